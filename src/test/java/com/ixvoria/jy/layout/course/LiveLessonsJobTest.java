/*
 * Opens LiveLessonActivity for live class 102 and checks both pages of its pager: page 0 holds
 * coming lessons and page 1 holds replays. list waits until a page's fragment has a view and the
 * RecyclerView found by id has an adapter, because the pages load asynchronously. Rows are then
 * reached through CourseTabJobTest.row. Booking, joining the lesson on air and opening a replay
 * are each judged by the toast, server log entry or started screen they lead to.
 */
package com.ixvoria.jy.layout.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.course.LiveLessonPagerAdapter;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

/** A live class: its coming lessons (book one, join one on air) and the replays of past ones. */
public class LiveLessonsJobTest extends JobTest {

    private LiveLessonActivity open() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveLessonActivity.class);
        i.putExtra("s_id", "102");
        i.putExtra("s_name", "2026会计实务直播班");
        return launch(LiveLessonActivity.class, i);
    }

    private static RecyclerView list(LiveLessonActivity a, int page, int id) {
        LiveLessonPagerAdapter pages = (LiveLessonPagerAdapter) a.courseLivelessonQuestionPager.getAdapter();
        RecyclerView[] r = new RecyclerView[1];
        // getItem returns the page's fragment, whose view stays null until the pager creates it.
        // That is why the view is tested before the id lookup.
        waitFor("the list of page " + page, () -> pages.getItem(page).getView() != null
                && (r[0] = pages.getItem(page).getView().findViewById(id)).getAdapter() != null);
        return r[0];
    }

    @Test
    public void comingLessonsShowTheirStateAndOneCanBeBooked() {
        LiveLessonActivity a = open();
        RecyclerView coming = list(a, 0, R.id.course_audition_recycler_view);
        // Row 0 is on air and row 1 about to start. Row 2 can be booked, and the booking is made
        // from its state view, not from the row.
        assertTrue(texts(CourseTabJobTest.row(coming, 0)).contains("直播中"));
        assertTrue(texts(CourseTabJobTest.row(coming, 1)).contains("即将开播"));
        TextView book = CourseTabJobTest.row(coming, 2).findViewById(R.id.state);
        assertEquals("预约", book.getText().toString());
        book.performClick();
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("预约成功,请注意开播提醒", ShadowToast.getTextOfLatestToast());
        // The booking reaches the server as to_order with the lesson id 7005.
        assertTrue(server.log().toString().contains("/newclass/to_order?id=7005"));
    }

    @Test
    public void joiningTheLessonOnAirEntersItsRoom() {
        LiveLessonActivity a = open();
        CourseTabJobTest.row(list(a, 0, R.id.course_audition_recycler_view), 0).performClick();
        // follow returns the LivePlayActivity that the tap on row 0 opened, so the room's texts
        // can be read.
        Activity room = follow(a);
        assertEquals(LivePlayActivity.class, room.getClass());
        assertTrue(texts(room), texts(room).contains("会计实务直播班第三讲"));
        // The viewer is the signed-in user's phone number with its middle digits masked.
        assertTrue(texts(room), texts(room).contains("观看者：138****0001"));
        // The teacher must come from the tapped row 0, so the room is filled from that lesson
        // rather than from the last row bound.
        assertTrue("the teacher of the lesson tapped, not of the last row", texts(room).contains("讲师：王老师"));
    }

    @Test
    public void aReplayOpensThePlayerAndOneStillBeingMadeSaysSo() {
        LiveLessonActivity a = open();
        RecyclerView replays = list(a, 1, R.id.course_livelesson_recyclerView);
        // The adapter holds one row more than there are replays, so two replays give a count of
        // three.
        assertEquals(2, replays.getAdapter().getItemCount() - 1);
        CourseTabJobTest.row(replays, 1).performClick();
        // Row 1's replay is still being generated. Tapping it only shows this toast; the next
        // started activity is therefore the one from row 0.
        assertEquals("回放生成中，请耐心等待", ShadowToast.getTextOfLatestToast());
        CourseTabJobTest.row(replays, 0).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("00000000000000000000000000007001", play.getStringExtra("videoId"));
        // A replay opens the same NewSpeedPlayActivity as recorded lessons, with type 2 and the
        // replay's zero-padded id 7001.
        assertEquals(2, play.getIntExtra("type", 0));
    }
}
