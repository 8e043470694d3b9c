// Stand-in for ObjectBox's IdGetter under the obfuscated name the app's generated entity files use
// (f.a.h.b_2); a sub-interface of the real io.objectbox.internal.IdGetter (objectbox-java 3.8.0).
package f.a.h;

import io.objectbox.internal.IdGetter;

public interface b_2<T> extends IdGetter<T> {
}
