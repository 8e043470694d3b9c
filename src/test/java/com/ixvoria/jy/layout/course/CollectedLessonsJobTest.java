/*
 * Tests the collected-lessons screen of one collection: opening a lesson in the player, deleting
 * every lesson, and deleting one. open() signs in, launches the screen for collection 101 and
 * waits for its adapter, and each test then drives the list and checks the started intent, the
 * server's request log or the adapter. The two deleting tests change collections that other tests
 * also read on the server, so each ends by adding back, through collectAgain, every lesson it
 * deleted.
 */
package com.ixvoria.jy.layout.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

/** The lessons a student collected in one class: play one, or delete them. */
public class CollectedLessonsJobTest extends JobTest {

    /**
     * Signs in before launching, so the stored token that collectAgain later sends already exists.
     * It polls until the adapter is set because the list arrives after the launch returns.
     */
    private CollectCourseListActivity open() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CollectCourseListActivity.class);
        i.putExtra("coll_id", "101");
        i.putExtra("name", "2026会计实务精讲班");
        CollectCourseListActivity a = launch(CollectCourseListActivity.class, i);
        waitFor("the collected lessons", () -> a.adapter != null);
        return a;
    }

    @Test
    public void aCollectedLessonOpensInThePlayer() {
        CollectCourseListActivity a = open();
        // Index 1 is the second row.
        assertTrue(texts(CourseTabJobTest.row(a.collectCourseListRecyclerView, 1)).contains("第二章 存货"));
        CourseTabJobTest.row(a.collectCourseListRecyclerView, 1).findViewById(R.id.cd_item_category).performClick();
        Intent[] play = new Intent[1];
        // A one-slot array holds the intent because the lambda can only capture effectively final
        // locals. Robolectric's getNextStartedActivity removes the intent it returns.
        waitFor("the player", () -> (play[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(NewSpeedPlayActivity.class.getName(), play[0].getComponent().getClassName());
        assertEquals("00000000000000000000000000005002", play[0].getStringExtra("videoId"));
        assertEquals("5002", play[0].getStringExtra("cid"));
    }

    @Test
    public void deletingEveryCollectedLessonClosesTheScreen() throws InterruptedException {
        CollectCourseListActivity a = open();
        // The toolbar button switches the list to selecting; the idle waits let each tap take
        // effect before the next one.
        a.toolbarRightTest.performClick();
        idle(100);
        a.collectCourseListRlText.performClick();
        idle(100);
        // After select-all, the delete label counts the checked rows, so both lessons give 删除(2).
        assertEquals("删除(2)", a.collectCourseListRlAlltext.getText().toString());
        a.collectCourseListRlAlltext.performClick();
        waitFor("the screen to close", a::isFinishing);
        // Both ids go in one request as repeated s_id parameters. The log is the assertion
        // message, so a failure prints what was actually sent.
        assertTrue(server.log().toString(), server.log().toString().contains("/person/co_del/?s_id=5001&s_id=5002"));
        Thread.sleep(1100);   // the app answers a GET from its HTTP cache for one second
        // Copying the first screen's intent reopens the same collection with the same extras.
        CollectCourseListActivity again = launch(CollectCourseListActivity.class, new Intent(a.getIntent()));
        waitFor("the empty view", () -> "还没有收藏课程哦～".contentEquals(again.textOne.getText()));
        collectAgain(5001, 5002);
    }

    @Test
    public void aDeletedLessonLeavesTheListOnTheMainThread() {
        CollectCourseListActivity a = open();
        a.toolbarRightTest.performClick();
        idle(100);
        // Checks only the row at index 1, the lesson with cid 5002 in the first test.
        CourseTabJobTest.row(a.collectCourseListRecyclerView, 1).findViewById(R.id.cd_item_category).performClick();
        idle(100);
        java.util.List<Thread> removers = new java.util.Vector<>();
        // Swaps in a copy of the checked states that records the calling thread on each remove,
        // keeping the current checks.
        a.adapter.checkedStates = new java.util.ArrayList<Boolean>(a.adapter.checkedStates) {
            @Override
            public Boolean remove(int index) {
                removers.add(Thread.currentThread());
                return super.remove(index);
            }
        };
        a.collectCourseListRlAlltext.performClick();
        waitFor("the row to go", () -> a.adapter.getItemCount() == 2);
        // Expects exactly one remove, made on the thread running the test.
        assertEquals(java.util.Collections.singletonList(Thread.currentThread()), removers);
        collectAgain(5002);
    }

    /** Puts the seeded collections back as the player's collect button does, for the other tests. */
    private static void collectAgain(int... lessons) {
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        for (int id : lessons) {
            // Sends the stored token as the Authorization header, so signIn must have run first.
            okhttp3.Request r = new okhttp3.Request.Builder()
                    .url("https://student.api.example/person/co_add?lecture_at=1&type=1&play_id=" + id)
                    .header("Authorization", sp().getString(com.ixvoria.jy.base.Constants.token)).build();
            // try-with-resources closes each response, and an IOException becomes an
            // AssertionError so the test fails.
            try (okhttp3.Response ignored = http.newCall(r).execute()) {
                assertEquals(200, ignored.code());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }
}
