/*
 * An AttachCallback for CourseHistroyAdapter that declares no members, shared through INSTANCE.
 */
package course.callback;

import com.ixvoria.jy.adapter.course.CourseHistroyAdapter;

public final class CourseHistoryCallback implements CourseHistroyAdapter.AttachCallback{

    public static final CourseHistoryCallback INSTANCE = new CourseHistoryCallback();

}
