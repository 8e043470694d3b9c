/*
 * Launches CourseRecordActivity after signing in and reads its totals, its history fragment and
 * its track fragment. The first test waits for the totals, checks the history by period and opens
 * the first entry under today in the player. The second switches to the track with tvXiaozu and
 * reads the first day's session.
 */
package com.ixvoria.jy.layout.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

/** The listening record: totals, the history by period (each entry resumable) and the day-by-day track. */
public class StudyRecordJobTest extends JobTest {

    @Test
    public void totalsAndHistoryShowAndAnEntryResumesInThePlayer() {
        signIn();
        CourseRecordActivity a = launch(CourseRecordActivity.class);
        // Both conditions must hold: the totals panel visible and dayCo no longer empty, which
        // shows the totals have been filled in.
        waitFor("the totals", () -> a.ll.getVisibility() == View.VISIBLE && a.dayCo.getText().length() > 0);
        // 60 minutes on 3 days, 20 minutes a study day: hours rounded, as the screen shows them
        assertEquals("1", a.count.getText().toString());
        assertEquals("3", a.dayCo.getText().toString());
        assertEquals("1", a.eoDay.getText().toString());
        RecyclerView periods = a.historyFragment.courseRecordRecyclerView;
        waitFor("the history", () -> periods.getAdapter() != null);
        // The first three period rows are joined so that one order check covers each heading and
        // the lesson under it.
        String shown = texts(CourseTabJobTest.row(periods, 0)) + texts(CourseTabJobTest.row(periods, 1))
                + texts(CourseTabJobTest.row(periods, 2));
        assertTrue(shown, shown.indexOf("今天") < shown.indexOf("第二章 存货")
                && shown.indexOf("第二章 存货") < shown.indexOf("一周内")
                && shown.indexOf("一周内") < shown.indexOf("第一章 总论")
                && shown.indexOf("更早") < shown.indexOf("2025年真题精讲"));
        // Each period row nests its own RecyclerView, route_list, whose row 0 is the first entry
        // under today.
        RecyclerView today = CourseTabJobTest.row(periods, 0).findViewById(R.id.route_list);
        CourseTabJobTest.row(today, 0).performClick();
        Intent[] play = new Intent[1];
        waitFor("the player", () -> (play[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(NewSpeedPlayActivity.class.getName(), play[0].getComponent().getClassName());
        assertEquals("00000000000000000000000000005002", play[0].getStringExtra("videoId"));
    }

    @Test
    public void theTrackListsEachSessionByDay() {
        signIn();
        CourseRecordActivity a = launch(CourseRecordActivity.class);
        a.tvXiaozu.performClick();
        // The idle lets the track fragment create its list after the switch, before the list is
        // read once and kept in days.
        idle(200);
        RecyclerView days = a.trackFragment.courseRecordRecyclerView;
        waitFor("the track", () -> days != null && days.getAdapter() != null);
        String first = texts(CourseTabJobTest.row(days, 0));
        // A day row gives the session's length in minutes together with the lesson studied.
        assertTrue(first, first.contains("本次学习20分钟") && first.contains("第二章 存货"));
    }
}
