package com.ixvoria.jy.layout.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import com.ixvoria.jy.R;

/** The collections: collected classes grouped by project, and subjects with collected questions. */
public class CollectionJobTest extends MyJobs {

    private static RecyclerView inner(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                if (c instanceof RecyclerView) return (RecyclerView) c;
                RecyclerView r = inner(c);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static View shown(Fragment f) {
        return f.getView();
    }

    @Test
    public void collectedClassesAndSubjectsOpenTheirLists() {
        signIn();
        CollActivity coll = launch(CollActivity.class);
        waitFor("the collected classes", () -> shown(coll.classFragment) != null
                && texts(shown(coll.classFragment)).contains("2026会计实务精讲班"));
        RecyclerView groups = coll.classFragment.courseRecordRecyclerView;
        row(inner(row(groups, 0)), 1).performClick();
        Intent next = shadowOf(coll).getNextStartedActivity();
        assertEquals("com.ixvoria.jy.layout.course.CollectCourseListActivity", next.getComponent().getClassName());
        assertEquals("502", next.getStringExtra("coll_id"));
        assertEquals("http://app.example/class/502.png", sp().getString("class_url"));

        coll.findViewById(R.id.tv_xiaozu).performClick();
        waitFor("the collected subjects", () -> shown(coll.topicFragment) != null
                && texts(shown(coll.topicFragment)).contains("会计实务"));
        row(coll.topicFragment.courseRecordRecyclerView, 0).performClick();
        next = shadowOf(coll).getNextStartedActivity();
        assertEquals("11", next.getStringExtra("sid"));
        assertEquals("会计实务", next.getStringExtra("s_name"));
    }
}
