/*
 * The package-private constructor adds one mapper, so lookups fall through MergedDataBinderMapper
 * to it and to whatever it collects.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name: it registers the app module's mapper, which
 * collects the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixvoria.jy.DataBinderMapperImpl());
    }
}
