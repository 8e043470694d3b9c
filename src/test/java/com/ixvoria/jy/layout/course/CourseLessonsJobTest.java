/*
 * Opens CourseListActivity for one recorded class through the Intent from lessons, which other
 * tests reuse. The test then checks the rows and what a tap starts. A seeded class lists its
 * lessons with their watched share and length. An unknown class id is refused by the server, and
 * the screen then shows the server's message as a toast and its error panel with a visible retry
 * button.
 */
package com.ixvoria.jy.layout.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

/** The lessons of one recorded class, as the course tab opens them. */
public class CourseLessonsJobTest extends JobTest {

    /**
     * stype 1 and years 2026 are always the same; only the class id and the name differ between
     * callers.
     */
    public static Intent lessons(String classId, String name) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class);
        i.putExtra("stype", 1);
        i.putExtra("s_id", classId);
        i.putExtra("s_name", name);
        i.putExtra("years", 2026);
        return i;
    }

    @Test
    public void lessonsShowProgressAndOpenThePlayerAtTheLastPosition() {
        signIn();
        CourseListActivity list = launch(CourseListActivity.class, lessons("101", "2026会计实务精讲班"));
        waitFor("the lessons", () -> list.adapter != null);
        String first = texts(CourseTabJobTest.row(list.copySowCatalogueRecyclerView, 0));
        assertTrue(first, first.contains("第一章 总论") && first.contains("王老师") && first.contains("已看100%"));
        String second = texts(CourseTabJobTest.row(list.copySowCatalogueRecyclerView, 1));
        assertTrue(second, second.contains("已看50%") && second.contains("时长：40分钟"));
        CourseTabJobTest.row(list.copySowCatalogueRecyclerView, 1).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("00000000000000000000000000005002", play.getStringExtra("videoId"));
        // time carries the resume position. 1200 is half of 40 minutes in seconds (2400 / 2),
        // which agrees with the row's 已看50%.
        assertEquals(1200, play.getIntExtra("time", -1));
        // The player gets the whole list of three lessons in videoDatas, not just the one tapped.
        assertEquals(3, play.getParcelableArrayListExtra("videoDatas").size());
    }

    @Test
    public void aRefusedClassShowsTheServersMessageAndTheErrorPanel() {
        signIn();
        // Class 999 makes the server answer with 课程不存在, which the screen shows unchanged as a
        // toast.
        CourseListActivity list = launch(CourseListActivity.class, lessons("999", "无"));
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.netLin.getVisibility());
        assertEquals("数据加载失败", list.textOne.getText().toString());
        assertTrue("the retry button can be seen", list.retry.isShown());
    }
}
