/*
 * Hosts CourseFragment in a bare FragmentActivity after signing in and checks the course tab. The
 * tests cover the first subject's classes, a tap into CourseListActivity, resuming the last
 * lesson, the panel for non-students, a stale token, detaching during a refresh, and switching
 * subject through CoursePopup. host and row are public statics that other job tests use to put a
 * fragment on screen and to reach RecyclerView rows. Tests that need data wait for tabAdapter,
 * which is set once the class list has arrived.
 */
package com.ixvoria.jy.layout.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;
import com.ixvoria.jy.layout.login.LoginActivity;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;

/** The course tab: the student's subjects, the classes of one, and where a class leads. */
public class CourseTabJobTest extends JobTest {

    /** Hosts a fragment as the home screen's tab does (added to an activity's content). */
    public static <F extends Fragment> F host(F fragment) {
        // setup drives the activity to resumed, so the fragment added next runs through its
        // lifecycle right away.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction before returning instead of posting it. The 200 ms idle
        // then lets the fragment's first posted work run.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(200);
        return fragment;
    }

    /** Lays the list out so its rows exist, and returns row i. */
    public static View row(RecyclerView list, int i) {
        // findViewByPosition only finds rows that a measure and layout pass has created. The fixed
        // 1080 by 4000 pixel size gives the list room to bind the rows the tests read; a row
        // outside that space comes back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void classesOfTheFirstSubjectShowNewestYearFirstAndOpenTheirLessons() {
        signIn();
        CourseFragment tab = host(new CourseFragment());
        waitFor("the class list", () -> tab.tabAdapter != null);
        assertEquals("会计实务", tab.tvCourseSelect.getText().toString());
        String first = texts(row(tab.mRecyclerView, 0));
        assertTrue(first, first.contains("2026会计实务精讲班") && first.contains("精讲,基础") && first.contains("共3课次"));
        // the row shows the lesson last watched in this subject
        assertTrue(first, first.contains("第二章 存货") && first.contains("已看50%"));
        // After the tap, the stored subject id is the class's id 101, and CourseListActivity is
        // opened with stype 1.
        row(tab.mRecyclerView, 0).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("s_id"));
        assertEquals(1, next.getIntExtra("stype", 0));
        assertEquals("101", sp().getString(Constants.subjectId));
    }

    @Test
    public void theLastWatchedLessonResumesInThePlayerWhereItStopped() {
        signIn();
        CourseFragment tab = host(new CourseFragment());
        waitFor("the class list", () -> tab.tabAdapter != null);
        // Only the last-watched area of the row starts the player. It appears after a delay, hence
        // the polling, and the server log must show a /newclass/enable request along the way.
        row(tab.mRecyclerView, 0).findViewById(R.id.item_course_tab_last_layout).performClick();
        Intent[] next = new Intent[1];
        waitFor("the player", () -> (next[0] = shadowOf(tab.getActivity()).getNextStartedActivity()) != null);
        assertEquals(NewSpeedPlayActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("00000000000000000000000000005002", next[0].getStringExtra("videoId"));
        assertEquals(1200, next[0].getIntExtra("time", -1));
        assertEquals(3, next[0].getParcelableArrayListExtra("videoDatas").size());
        assertTrue(server.log().toString(), server.log().toString().contains("/newclass/enable?"));
    }

    @Test
    public void aNonStudentSeesTheContactPanel() {
        signIn();
        // is_stu is set to 2 before the fragment is hosted, so the tab shows the contact text with
        // Constants.PHONE instead of loading classes.
        sp().putString("is_stu", "2");
        CourseFragment tab = host(new CourseFragment());
        assertEquals(View.VISIBLE, tab.netLin.getVisibility());
        assertEquals("若需购买课程,联系" + Constants.PHONE, tab.textOne.getText().toString());
        // The loading dialog the tab opens must be closed again on this path as well.
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingTheTabDuringARefreshDoesNotCrash() {
        signIn();
        CourseFragment tab = host(new CourseFragment());
        waitFor("the class list", () -> tab.tabAdapter != null);
        // autoRefresh starts a reload, and detaching at once mirrors the home pager. The 2.5
        // second idle lets the reply arrive at a detached fragment; the test passes as long as
        // nothing throws.
        tab.refreshLayout.autoRefresh();
        tab.getFragmentManager().beginTransaction().detach(tab).commitNow();   // as the home pager does
        idle(2500);
    }

    @Test
    public void aTokenSignedInElsewhereSendsTheUserToLogin() {
        signIn();
        // signIn is done, but the stored token is replaced with one the server rejects. The
        // reply's message mentions another device, and LoginActivity is started from the
        // application context, which is why the application's shadow is asked for it.
        sp().putString(Constants.token, "stale");
        host(new CourseFragment());
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("其他设备"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void pickingASubjectOfAnotherProjectListsItsClasses() {
        signIn();
        CourseFragment tab = host(new CourseFragment());
        waitFor("the class list", () -> tab.tabAdapter != null);
        tab.tvCourseSelect.performClick();
        app.ui.popup.CoursePopup popup = (app.ui.popup.CoursePopup)
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tab 1 of the popup holds another project; picking its first subject must switch the
        // label and classes, store project id 2 and request c_course with s_id 21.
        popup.tableLayout.getTabAt(1).select();
        row(popup.recyclerView, 0).performClick();
        waitFor("the new subject's classes", () -> "金融市场基础知识".contentEquals(tab.tvCourseSelect.getText())
                && texts(row(tab.mRecyclerView, 0)).contains("2026金融市场精讲班"));
        assertEquals("2", sp().getString(Constants.projectId));
        assertTrue(server.log().toString().contains("c_course?s_id=21"));
    }
}
