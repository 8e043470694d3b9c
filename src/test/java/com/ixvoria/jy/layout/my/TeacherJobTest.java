/*
 * Signs in, opens MyTeacherActivity and waits until its texts show the supervisor's phone number
 * and name. It then drives the rating dialog: confirming with nothing chosen must give a toast
 * asking for a choice, and confirming after tapping row 1 of the dialog's list must succeed.
 */
package com.ixvoria.jy.layout.my;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import com.ixvoria.jy.R;

/** My study supervisor: the contact card and rating the supervisor. */
public class TeacherJobTest extends MyJobs {

    /**
     * Depth-first search that visits children in index order, so the first RecyclerView found
     * wins; it returns null when the tree holds none.
     */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void supervisorIsShownAndRated() {
        signIn();
        MyTeacherActivity teacher = launch(MyTeacherActivity.class);
        waitFor("the supervisor", () -> texts(teacher).contains("13900000501"));
        assertTrue(texts(teacher), texts(teacher).contains("wang_teacher"));
        // The dialog's confirm button has the same id, go_evalute, so it is looked up in the
        // dialog's decor view and not in the activity.
        teacher.findViewById(R.id.go_evalute).performClick();
        idle(100);
        View box = dialog().getWindow().getDecorView();
        box.findViewById(R.id.go_evalute).performClick();
        assertTrue("请选择满意度".equals(toast()));
        // The satisfaction choices are rows of the first RecyclerView inside the dialog.
        row(recycler(box), 1).performClick();
        box.findViewById(R.id.go_evalute).performClick();
        waitForToast("评价成功");
    }
}
