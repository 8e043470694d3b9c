/*
 * Checks the two tabs of the collections screen. A lesson collected the way the player does must
 * list its class on the first tab. Opening that class and deleting its lesson closes the lesson
 * list and drops the class from a reloaded tab. A collected question must list only its subject on
 * the second tab, and tapping that subject starts the question list with the subject's id and
 * name. The last test destroys the screen mid-refresh and passes if the delayed end throws
 * nothing.
 */
package com.ixvoria.jy.layout.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import com.ixvoria.jy.R;
import com.ixvoria.jy.layout.course.CollectCourseListActivity;
import com.ixvoria.jy.layout.doexeces.ExerciseJobTest;

/** The collections: the classes of the collected lessons by project, and the subjects of collected questions. */
public class CollectionJobTest extends MyJobs {

    /**
     * Depth-first search for the first RecyclerView nested under v, excluding v itself. Each class
     * row holds its own inner list, and that inner list's row is what gets clicked.
     */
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

    /**
     * The fragment's root view, null until the fragment has created it; the waits test for null
     * first because the tab may not be built yet.
     */
    private static View shown(Fragment f) {
        return f.getView();
    }

    @Test
    public void aCollectedLessonListsItsClassUntilItIsDeletedThere() {
        String token = signIn();
        get("https://student.api.example/person/co_add?lecture_at=1&type=1&play_id=5021", token);   // the player's 收藏
        CollActivity coll = launch(CollActivity.class);
        waitFor("the collected classes", () -> shown(coll.classFragment) != null
                && texts(shown(coll.classFragment)).contains("2026经济法精讲班"));
        assertTrue(texts(shown(coll.classFragment)).contains("2026会计实务精讲班"));
        // Inside the first class row, the inner list's second row is clicked; its collection id
        // travels as the coll_id extra checked below.
        row(inner(row(coll.classFragment.courseRecordRecyclerView, 0)), 1).performClick();
        CollectCourseListActivity lessons = (CollectCourseListActivity) follow(coll);
        assertEquals("121", lessons.getIntent().getStringExtra("coll_id"));
        waitFor("the collected lesson", () -> lessons.adapter != null);
        assertTrue(texts(lessons).contains("第一章 法律基础"));
        // Three taps in order (toolbar action, then the two bottom controls) remove the class's
        // only lesson, and the list then closes itself. The short idles let each tap take effect
        // before the next.
        lessons.toolbarRightTest.performClick();
        idle(100);
        lessons.collectCourseListRlText.performClick();
        idle(100);
        lessons.collectCourseListRlAlltext.performClick();
        waitFor("the emptied class to close", lessons::isFinishing);

        // Passes more than a second so the reopened screen fetches the collections again instead
        // of reusing the cached reply.
        later();
        CollActivity again = launch(CollActivity.class);
        waitFor("the collected classes", () -> shown(again.classFragment) != null
                && texts(shown(again.classFragment)).contains("2026会计实务精讲班"));
        // Only the deleted class's title is gone; the other class stays.
        assertTrue(!texts(shown(again.classFragment)).contains("经济法精讲班"));
    }

    @Test
    public void theSubjectOfACollectedQuestionOpensItsQuestions() throws Exception {
        String token = signIn();
        // Collects a question through the quiz page's own endpoint, so its subject appears on the
        // second tab.
        ExerciseJobTest.page("/q/collect", "token", token, "id", "2211", "on", "1");   // the quiz page's 收藏
        CollActivity coll = launch(CollActivity.class);
        // The second tab must be selected before its fragment has a view to wait on.
        coll.findViewById(R.id.tv_xiaozu).performClick();
        waitFor("the collected subjects", () -> shown(coll.topicFragment) != null
                && texts(shown(coll.topicFragment)).contains("金融市场基础知识"));
        // Only subjects with a collected question appear; the other seeded subject stays off the
        // list.
        assertTrue(!texts(shown(coll.topicFragment)).contains("会计实务"));
        row(coll.topicFragment.courseRecordRecyclerView, 0).performClick();
        // The click only starts the question list, and its intent is read without launching it.
        Intent next = shadowOf(coll).getNextStartedActivity();
        assertEquals("21", next.getStringExtra("sid"));
        assertEquals("金融市场基础知识", next.getStringExtra("s_name"));
    }

    @Test
    public void leavingRightAfterPullingTheQuestionsDownIsSafe() {
        signIn();
        // Building the controller directly instead of using launch keeps the lifecycle in the
        // test's hands, so the screen can be destroyed mid-refresh.
        org.robolectric.android.controller.ActivityController<CollActivity> c =
                org.robolectric.Robolectric.buildActivity(CollActivity.class).setup();
        c.get().findViewById(R.id.tv_xiaozu).performClick();
        idle(200);
        c.get().topicFragment.courseRecordRefreshLayout.autoRefresh();
        c.pause().stop().destroy();
        // There is no assertion: the test passes as long as running the delayed callbacks after
        // destruction throws nothing.
        idle(1100);   // the pull's delayed end runs now
    }
}
