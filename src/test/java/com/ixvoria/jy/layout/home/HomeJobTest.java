/*
 * Robolectric tests for HomeActivity, its four tabs and the subject picker. Each test seeds shared
 * preferences before launching: token, student flag, cached project list, or update details. It
 * then waits for text, dialogs, toasts, preference values or started intents, and checks the
 * server log through asked. Unlike the question-bank tests, asked here searches the whole log, so
 * a request sent by an earlier test also counts. tap defeats the click debounce by moving the last
 * click far into the past rather than setting it to zero.
 */
package com.ixvoria.jy.layout.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.Md5Utils;
import app.util.ViewUtils;
import com.ixvoria.jy.adapter.live.LivePlaybackCourseAdapter;
import com.ixvoria.jy.layout.GlobalActivity;
import com.ixvoria.jy.layout.course.CourseListActivity;
import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.bean.course.CourseProlistBean;
import com.ixvoria.jy.layout.login.LoginActivity;

/** The home shell and its four tabs, for a signed-in student. */
public class HomeJobTest extends JobTest {

    /**
     * Every logged line is searched as a plain substring match, not only this test's lines.
     */
    private static boolean asked(String path) {
        for (String line : server.log()) if (line.contains(path)) return true;
        return false;
    }

    /** A tap a second after the last one (the tabs drop quicker taps). */
    private static void tap(View v) {
        // Long.MIN_VALUE / 2 pushes the last click far into the past without overflow. For any
        // clock reading t from 0 up to below 2^62, t − (MIN_VALUE / 2) = t + 2^62, which stays
        // below Long.MAX_VALUE. Subtracting MIN_VALUE itself would wrap around to a negative
        // value.
        ViewUtils.lastClickTime = Long.MIN_VALUE / 2;
        idle(50);
        v.performClick();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // The width is exactly 1000 and the height at most 4000, so the list can wrap its content.
        // It is then laid out at 1000 by 4000 so that rows within that height are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static RecyclerView firstList(View v) {
        // This is a depth-first, pre-order search that returns the first RecyclerView found, or
        // null when there is none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static HomeActivity home() {
        // Launching with no extras opens the first tab.
        return launch(HomeActivity.class);
    }

    @Test
    public void theTabExtraOpensThatTabCountedFromOne() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab", 3);
        HomeActivity home = launch(HomeActivity.class, i);
        // The tab extra is counted from one, so tab 3 gives ViewPager item 2. A later launch
        // without the extra lands on item 0.
        assertEquals(2, home.viewPager.getCurrentItem());
        assertEquals(0, home().viewPager.getCurrentItem());
        // After launch, the service phone number from the server is stored in preferences under
        // "fourphone".
        waitFor("the service phone", () -> "400-000-0000".equals(sp().getString("fourphone")));
    }

    @Test
    public void backAsksBeforeLeaving() {
        signIn();
        HomeActivity home = home();
        // onKeyDown is called directly with a null event, so only the key code reaches the
        // handler. The positive button of the confirm dialog finishes the activity.
        home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(home.getString(R.string.contentQuitApp)));
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(home.isFinishing());
    }

    @Test
    public void anOlderVersionGetsTheUpdatePrompt() {
        signIn();
        // update "-1" and a JSON body with needUpdate 1 lead to the update dialog. Several dialogs
        // may be open at once, so every shown dialog is searched, and |= keeps the result true
        // once any dialog shows "1.0.10".
        sp().putString("update", "-1");
        sp().putString(Constants.UPDATEANDROID,
                "{\"highVer\":\"1.0.10\",\"highVerUrl\":\"http://app.example/a.apk\",\"needUpdate\":1,"
                        + "\"mustUpdate\":0,\"updateContent\":\"修复\"}");
        home();
        boolean shown = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown |= d.isShowing() && texts(d.getWindow().getDecorView()).contains("1.0.10");
        }
        assertTrue(shown);
    }

    @Test
    public void aMissingUpdateFileIsNotHandedToTheInstaller() {
        signIn();
        sp().putString("update", "-1");
        // The update URL comes from highVersionsUrl, and the JSON here has no highVerUrl. External
        // storage is reported as mounted so that the download is attempted.
        sp().putString("highVersionsUrl", "http://app.example/a.apk");   // not on the server
        sp().putString(Constants.UPDATEANDROID,
                "{\"highVer\":\"1.0.10\",\"needUpdate\":1,\"mustUpdate\":0,\"updateContent\":\"修复\"}");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        HomeActivity home = home();
        ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.update_retry) != null)
                .findFirst().get().findViewById(R.id.update_retry).performClick();
        waitFor("the failed download", () -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, nothing must have been started from home.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anUnsignedContractIsFoundThroughTheSigningService() {
        // This signs in a second account directly, and isSign is reset to 0 so that the wait can
        // see it change.
        String token = server.signIn("13800000002", Md5Utils.md5(PASSWORD));
        sp().putString(Constants.token, token);
        sp().putString("stu_id", "1002");
        sp().putString("is_stu", "1");
        Constants.isSign = 0;
        home();
        // On timeout, the failure is replaced with the whole server log, showing which requests
        // were made.
        try { waitFor("the contract check", () -> Constants.isSign != 0); } catch (AssertionError e) { throw new AssertionError(server.log().toString()); }
        assertEquals(1, Constants.isSign);
        // Both requests to the signing service must appear: the access token request and the
        // contract check.
        assertTrue(asked("sign-api.example/api/v1/getAccessToken"));
        assertTrue(asked("sign-api.example/api/v1/inspectContract"));
    }

    @Test
    public void firstTabShowsTheExamCountdownAndAsksForATeacherRating() {
        signIn();
        HomeActivity home = home();
        waitFor("the rating dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(home).contains("距离考试还有"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView types = dialog.findViewById(R.id.evaluate_type_recycler_view);
        // Measuring with 0 for both specs means UNSPECIFIED. A layout at 1000 by 1000 follows so
        // that the type rows exist before the first one is tapped.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        types.getChildAt(0).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        waitFor("the rating's reply", () -> "评价成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void nonStudentsSeeTheStudentsOnlyNotice() {
        signIn();
        // The flag is set after signIn, so home reads this value.
        sp().putString("is_stu", "2");
        assertTrue(texts(home()).contains("仅对学员开放"));
    }

    @Test
    public void questionBankTabShowsTheFirstSubjectAndKeepsSubjectLists() {
        signIn();
        HomeActivity home = home();
        TextView subject = home.findViewById(R.id.data_tab_text);
        waitFor("the subject", () -> "会计实务".equals(subject.getText().toString()));
        waitFor("the replays and exam dates", () -> asked("/newtopic/t_first"));
        idle(500);
        // The cached project list is stored as JSON under PROJECTLIST, and its first project keeps
        // both of its subjects.
        List<CourseProlistBean.DataBean> cached = app.util.GsonUtils.fromJsonList(
                sp().getString(Constants.PROJECTLIST), CourseProlistBean.DataBean.class);
        assertEquals(2, cached.get(0).getSubject_list().size());
        tap(home.findViewById(R.id.rl_chapter));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GlobalActivity.class.getName(), next.getComponent().getClassName());
        // rl_chapter opens GlobalActivity with the first subject's id "11" as mParam1. This is the
        // same launch the question-bank tests make.
        assertEquals("11", next.getStringExtra("mParam1"));
    }

    @Test
    public void profileTabShowsTheNameAndTheUnreadDot() {
        String token = server.signIn("13800000002", Md5Utils.md5(PASSWORD));
        sp().putString(Constants.token, token);
        sp().putString("is_stu", "1");
        HomeActivity home = home();
        TextView name = home.findViewById(R.id.name);
        // The name shows the phone number with its middle four digits masked: 13800000002 becomes
        // 138****0002.
        waitFor("the profile", () -> "138****0002".equals(name.getText().toString()));
        waitFor("the red dot", () -> home.findViewById(R.id.red_imgonline).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTokenUsedElsewhereSendsTheUserToLogin() {
        // The token is unknown to the server. The expected result is the login screen and a toast
        // mentioning another device.
        sp().putString(Constants.token, "0123456789abcdef0123456789abcdef");
        sp().putString("is_stu", "1");
        home();
        waitFor("the login screen", () -> {
            // The started intent is read from the application's shadow rather than the home
            // activity's.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("其他设备"));
    }

    @Test
    public void pickingASubjectReturnsItToTheCaller() {
        // One project with subjects 11 and 12 is cached by hand, and old_select_sid marks 11 as
        // the current subject.
        sp().putString(Constants.PROJECTLIST, "[{\"id\":1,\"name\":\"会计\",\"subject_list\":"
                + "[{\"s_id\":11,\"s_name\":\"会计实务\",\"s_pid\":1},{\"s_id\":12,\"s_name\":\"经济法\",\"s_pid\":1}]}]");
        sp().putString(Constants.projectId, "1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StudentAllProjectActivity.class)
                .putExtra("old_select_sid", "11");
        StudentAllProjectActivity pick = launch(StudentAllProjectActivity.class, i);
        RecyclerView list = pick.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ViewGroup choices = list.getChildAt(0).findViewById(R.id.cmc_choose);
        // Tapping the second choice picks "经济法". The picker finishes with result code 201, and in
        // the returned list the picked subject comes first in the project's subject list.
        choices.getChildAt(1).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(201, shadowOf(pick).getResultCode());
        @SuppressWarnings("unchecked")
        List<CourseProlistBean.DataBean> result =
                (List<CourseProlistBean.DataBean>) shadowOf(pick).getResultIntent().getSerializableExtra("result");
        assertEquals("经济法", result.get(0).getSubject_list().get(0).getS_name());
    }
}
