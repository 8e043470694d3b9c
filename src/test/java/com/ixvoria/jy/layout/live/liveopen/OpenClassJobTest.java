/*
 * Tests the open-class page and its two child fragments, each hosted bare through
 * LiveJobBase.host. count tallies the server log lines that contain a path, so a test can prove a
 * request was sent, or was not. Most tests seed project 1 through signInWithProjects, because open
 * classes are filtered by the student's projects. A prospect (is_stu "2") is filtered by like_list
 * instead. Tests that tap a tab reset ViewUtils.lastClickTime first, because the tabs drop taps
 * less than a second apart.
 */
package com.ixvoria.jy.layout.live.liveopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.layout.live.LiveJobBase;
import com.ixvoria.jy.layout.login.LoginActivity;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

/** The "公开课" page of the second home tab: open classes, entering a live room, past classes and their replays. */
public class OpenClassJobTest extends LiveJobBase {

    /**
     * Substring match, so a path also counts when a query string follows it; the log keeps every
     * earlier request, so tests compare counts taken before and after a step.
     */
    private static long count(String path) {
        return server.log().stream().filter(l -> l.contains(path)).count();
    }

    @Test
    public void tabsSwitchBetweenOpenClassesAndPastClasses() {
        signInWithProjects();
        OpenListFragment page = new OpenListFragment();
        FragmentActivity a = host(page);
        View root = page.getView();
        // Waits for the open list to load first, so its first open_class request is already logged
        // before the switch.
        row(root, "第一讲 会计要素");
        app.util.ViewUtils.lastClickTime = 0;
        page.tvCallBack.performClick();
        idle(200);
        // The past tab shows its fragment and hides the other one; the selected tab gets the blue
        // colour and the other gets the grey one.
        assertTrue(page.openClassFragment.isHidden());
        assertFalse(page.openLookBackFragment.isHidden());
        assertEquals(ContextCompat.getColor(a, R.color.ff0066ff), page.tvCallBack.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(a, R.color.ff999999), page.tvOpen.getCurrentTextColor());
        row(root, "收入的确认与计量");
        // Baseline taken once the past list has loaded; switching back must add exactly one
        // open_class request.
        long before = count("/newclass/open_class");
        app.util.ViewUtils.lastClickTime = 0;   // the tabs take one tap a second
        page.tvOpen.performClick();
        idle(500);
        assertTrue(page.openLookBackFragment.isHidden());
        assertEquals("the open classes reload when shown again", before + 1, count("/newclass/open_class"));
    }

    @Test
    public void openClassesShowTodaysLiveAndUpcomingClassesOfTheStudentsProjects() {
        signInWithProjects();
        OpenClassFragment page = new OpenClassFragment();
        host(page);
        View root = page.getView();
        View live = row(root, "第一讲 会计要素");
        assertTrue(texts(live).contains("正在直播"));
        assertTrue(texts(live).contains("王老师"));
        assertTrue(texts(row(root, "合同的订立与效力")).contains("即将开播"));
        assertTrue(texts(root).contains("今日直播"));
        // A class of project 2 is left out because only project 1 was seeded for this student.
        assertFalse("project 2's class is not listed", texts(root).contains("金融市场体系"));
    }

    @Test
    public void aRefusedTokenShowsTheRetryPanel() {
        signInWithProjects();
        // Overwrites the token after sign-in so the server refuses it; this page answers with its
        // retry panel and failure text.
        sp().putString(Constants.token, "not-a-token");
        OpenClassFragment page = new OpenClassFragment();
        host(page);
        waitFor("the retry panel", () -> page.netLin.getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", page.textOne.getText().toString());
    }

    @Test
    public void aProspectSeesTheOpenClassesOfTheProjectsLiked() {
        signIn();
        // is_stu "2" marks a non-student, whose open classes follow like_list, here project 2
        // only.
        sp().putString("is_stu", "2");
        sp().putString("like_list", "[{\"id\":2,\"name\":\"金融\"}]");
        OpenClassFragment page = new OpenClassFragment();
        host(page);
        row(page.getView(), "金融市场体系");
        assertFalse(texts(page.getView()).contains("第一讲 会计要素"));

        // Project 3 has no open classes, so a fresh fragment shows the empty panel and its
        // message.
        sp().putString("like_list", "[{\"id\":3,\"name\":\"其他\"}]");
        OpenClassFragment none = new OpenClassFragment();
        host(none);
        waitFor("the empty panel", () -> none.courseRecordEmptyRl.getVisibility() == View.VISIBLE);
        assertEquals("暂无公开课哦～", none.courseRecordEmptyText.getText().toString());
    }

    @Test
    public void aRefusedTokenOnPastClassesAsksForALoginAgain() {
        signInWithProjects();
        sp().putString(Constants.token, "not-a-token");
        OpenLookBackFragment page = new OpenLookBackFragment();
        host(page);
        Intent[] next = new Intent[1];
        // The login start is read from the application's shadow, where this start is recorded,
        // rather than from the host activity's shadow.
        waitFor("the login screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void tappingALiveClassLogsIntoItsRoomAndOpensTheLiveRoom() {
        signInWithProjects();
        OpenClassFragment page = new OpenClassFragment();
        FragmentActivity a = host(page);
        row(page.getView(), "第一讲 会计要素").performClick();
        // The tap first logs into the class's room on the server, then starts the live room, which
        // follow returns.
        Activity room = follow(a);
        assertEquals(LivePlayActivity.class, room.getClass());
        String shown = texts(room);
        assertTrue(shown, shown.contains("会计实务公开课直播间"));
        assertTrue(shown, shown.contains("讲师：王老师"));
        assertTrue(shown, shown.contains("观看者：138****0001"));
        // The room user id from the room-login reply is kept under "liveuid".
        assertEquals("U3001", sp().getString("liveuid"));
    }

    @Test
    public void withoutCameraAndMicrophoneTheRoomIsNotEntered() {
        signInWithProjects();
        // With camera and microphone denied, the tap ends in a dialog, as the next assertions
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        OpenClassFragment page = new OpenClassFragment();
        FragmentActivity a = host(page);
        row(page.getView(), "第一讲 会计要素").performClick();
        idle(500);
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // No live_login request at all shows the room login is never attempted without the
        // permissions.
        assertEquals(0, count("/newclass/live_login"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void tappingAPastClassOpensThePlayerWithItsCoursesReplays() {
        signInWithProjects();
        OpenLookBackFragment page = new OpenLookBackFragment();
        FragmentActivity a = host(page);
        View root = page.getView();
        View past = row(root, "收入的确认与计量");
        // The past row shows the lesson's length in minutes.
        assertTrue(texts(past), texts(past).contains("时长:90分钟"));
        past.performClick();
        Intent[] next = new Intent[1];
        waitFor("the player", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        Intent i = next[0];
        assertEquals(NewSpeedPlayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("V9004REPLAY", i.getStringExtra("videoId"));
        assertEquals("收入的确认与计量", i.getStringExtra("videoTitle"));
        // Besides the video, the intent carries the lesson id ("cid"), the course id ("sid"),
        // playback 1 and a years value; videoDatas holds only this one replay.
        assertEquals("9004", i.getStringExtra("cid"));
        assertEquals("501", i.getStringExtra("sid"));
        assertEquals(1, i.getIntExtra("playback", 0));
        assertEquals(2026, i.getIntExtra("years", 0));
        ArrayList<HuodeVideoInfo> list = i.getParcelableArrayListExtra("videoDatas");
        assertEquals(1, list.size());
        assertEquals("V9004REPLAY", list.get(0).getVideoId());
        // As on the home tab, opening a replay stores the course id as the current subject id.
        assertEquals("501", sp().getString(Constants.subjectId));
    }

    @Test
    public void aReplayStillBeingMadeOnlySaysSo() {
        signInWithProjects();
        OpenLookBackFragment page = new OpenLookBackFragment();
        FragmentActivity a = host(page);
        View making = row(page.getView(), "物权法基础");
        assertTrue(texts(making).contains("回放生成中"));
        making.performClick();
        idle(300);
        assertEquals("回放生成中，请耐心等待", ShadowToast.getTextOfLatestToast());
        // The in-progress replay only toasts: no review_s request is made and no screen is
        // started.
        assertEquals(0, count("/newclass/review_s"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
