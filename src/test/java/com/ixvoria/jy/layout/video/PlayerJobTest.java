/*
 * Tests NewSpeedPlayActivity by opening it with the same intents the app's screens send: built by
 * courseIntent or downloaded, or taken from the activity that a tapped lesson row or home replay
 * row started. Most tests sign in, wait until the player reports playing, tap controls by id, and
 * then check the player's position, play URL, definition code and texts, or the requests recorded
 * in the server log. since() limits a check to requests made after a point the test noted with the
 * log's size. Network state is set through the ConnectivityManager shadow, and choice dialogs are
 * answered by their button labels.
 */
package com.ixvoria.jy.layout.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bokecc.projection.ProjectionUpnpService;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.data.ObjectBox;
import io.objectbox.BoxStore;
import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.layout.course.CourseLessonsJobTest;
import com.ixvoria.jy.layout.course.CourseListActivity;
import com.ixvoria.jy.layout.course.CourseTabJobTest;
import com.ixvoria.jy.layout.download.DownloadCourseActivity;
import com.ixvoria.jy.layout.home.OneFragment;
import com.ixvoria.jy.layout.live.PlaybackJobTest;

/** The player's jobs, started as the course screens start it. */
public class PlayerJobTest extends VideoJobTest {

    /** The intent the course list sends for one lesson of a three-lesson course (v1, v2, v3; v3 has ads). */
    static Intent courseIntent(String videoId, int cordType, int time) {
        // Every lesson gets the same start time and ids prefixed "p-" and "s-", so requests can be
        // matched to a lesson; for example, v1 gets col id p-v1 and sid s-v1.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewSpeedPlayActivity.class);
        ArrayList<HuodeVideoInfo> list = new ArrayList<>();
        for (String id : new String[] {"v1", "v2", "v3"}) {
            HuodeVideoInfo info = new HuodeVideoInfo("第" + id + "讲", id, "600", "", "老师");
            info.setColId("p-" + id);
            info.setSid("s-" + id);
            info.setCid("p-" + id);
            info.setIs_coll(2);
            info.setStrTime(time);
            list.add(info);
        }
        // Only videoId, cord_typ and time vary between calls. cordType 2 with time 120 must start
        // the player at 120 seconds or later, as startsAtTheLecturePositionTheCourseGives checks.
        i.putExtra("videoId", videoId);
        i.putExtra("videoTitle", "第" + videoId + "讲");
        i.putExtra("tag", "1");
        i.putExtra("title", "会计基础");
        i.putExtra("strTimes", "0");
        i.putExtra("strTime", 600);
        i.putExtra("cord_typ", cordType);
        i.putExtra("strPlay_duration", 600);
        i.putExtra("cid", "p-" + videoId);
        i.putExtra("sid", "s-" + videoId);
        i.putExtra("type", 1);
        i.putExtra("is_coll", 2);
        i.putExtra("years", 2024);
        i.putParcelableArrayListExtra("videoDatas", list);
        i.putExtra("time", time);
        return i;
    }

    /** The player as a tap on row i of a recorded class's lesson list opens it. */
    NewSpeedPlayActivity fromLessons(String classId, int i) {
        // Opens the lesson list for classId, waits until its adapter is set, taps row i and opens
        // the activity that tap started, so the player gets exactly the intent the list builds.
        CourseListActivity list = launch(CourseListActivity.class, CourseLessonsJobTest.lessons(classId, "课程"));
        waitFor("the lessons", () -> list.adapter != null);
        CourseTabJobTest.row(list.copySowCatalogueRecyclerView, i).performClick();
        return open(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Returns only once the player plays; tests that expect it not to play, on mobile data or
     * without a network, call open directly.
     */
    NewSpeedPlayActivity playing(String videoId, int cordType, int time) {
        NewSpeedPlayActivity a = open(courseIntent(videoId, cordType, time));
        waitFor("the video to play", () -> a.player.isPlaying());
        return a;
    }

    /** Taps the button of the latest choice dialog that reads label. */
    static void choose(String label) {
        // Only the most recent dialog is searched, so this must follow the tap that opens it; the
        // idle lets the choice take effect.
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = find((ViewGroup) d.getWindow().getDecorView(), label);
        assertTrue("no choice " + label + " in " + texts(d.getWindow().getDecorView()), b != null);
        b.performClick();
        idle(200);
    }

    /**
     * Depth-first search for the first Button whose text equals label. A match inside a subgroup
     * is found by searching that subgroup twice, once to test for it and once to return it.
     */
    private static Button find(ViewGroup g, String label) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof Button && label.contentEquals(((Button) v).getText())) return (Button) v;
            if (v instanceof ViewGroup && find((ViewGroup) v, label) != null) return find((ViewGroup) v, label);
        }
        return null;
    }

    /** The first request for path the stand-in got after the first n requests, or null. */
    static String since(int n, String path) {
        List<String> log = server.log();
        return log.subList(n, log.size()).stream().filter(l -> l.contains(path)).findFirst().orElse(null);
    }

    @Test
    public void playsACourseVideoOnline() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        idle(1500);
        String seen = texts(a);
        // "10:00" matches the 600-second length given in the intent, and "共3课次" the three lessons
        // in videoDatas.
        assertTrue(seen, seen.contains("共3课次") && seen.contains("会计基础") && seen.contains("10:00"));
        assertTrue(a.player.getCurrentPosition() > 0);
    }

    @Test
    public void aTrialLessonShowsItsMessageAndStopsWhenItsFreeTimeIsOver() {
        signIn();
        // Row 2 of class 103 gives a trial tip of two seconds. The player must stop by itself at
        // 2000 ms or later and show the ended layout.
        NewSpeedPlayActivity a = fromLessons("103", 2);
        waitFor("the trial tip and message",
                () -> texts(a).contains("可试看0分钟2秒") && texts(a).contains("试看结束，购买课程后观看完整视频"));
        waitFor("the trial's end", () -> !a.player.isPlaying());
        assertTrue(a.player.getCurrentPosition() >= 2000);
        assertEquals(View.VISIBLE, a.endedLayout.getVisibility());
    }

    @Test
    public void pausesAndPlaysAgain() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        a.findViewById(R.id.player_iv_play_pause).performClick();
        idle(300);
        assertFalse(a.player.isPlaying());
        // The position taken after the pause must not move during a further second.
        long at = a.player.getCurrentPosition();
        idle(1000);
        assertEquals(at, a.player.getCurrentPosition());
        a.findViewById(R.id.player_iv_play_pause).performClick();
        idle(300);
        assertTrue(a.player.isPlaying());
    }

    @Test
    public void nextLessonReportsStudyTimeAndPlaysTheNext() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        // The clock text is compared as a string. Anything not starting with "00:0" is at least
        // ten seconds; otherwise "00:03" sorts at or above "00:02" and passes, while "00:01"
        // fails.
        waitFor("two seconds played", () -> !a.currentTimeText.getText().toString().startsWith("00:0")
                || a.currentTimeText.getText().toString().compareTo("00:02") >= 0);
        // Noting the log size first means only the study record sent by the next-lesson tap is
        // examined.
        int before = server.log().size();
        a.findViewById(R.id.player_iv_next_video).performClick();
        waitFor("the next lesson", () -> a.player.isPlaying() && a.player.getPlayInfo() != null
                && a.player.getPlayInfo().getPlayUrl().contains("/vod/v2."));
        waitFor("a study record", () -> since(before, "/newclass/new_record?") != null);
        String rec = since(before, "/newclass/new_record?");
        // The record must be for the lesson being left, v1 with sid s-v1, and lecture_at must not
        // be 0.
        assertTrue(rec, rec.contains("url=v1") && rec.contains("s_id=s-v1") && !rec.contains("lecture_at=0&"));
        assertEquals("第v2讲", a.nameView.getText().toString());
    }

    @Test
    public void collectsAndUncollects() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        int before = server.log().size();
        // The same lv_rla button toggles: the first tap sends co_add with play_id p-v1, and the
        // second sends co_del with s_id p-v1. Both are looked up from the same starting point in
        // the log.
        a.findViewById(R.id.lv_rla).performClick();
        waitFor("the collect call", () -> since(before, "/person/co_add?") != null);
        String add = since(before, "/person/co_add?");
        assertTrue(add, add.contains("play_id=p-v1"));
        a.findViewById(R.id.lv_rla).performClick();
        waitFor("the uncollect call", () -> since(before, "/person/co_del?") != null);
        String del = since(before, "/person/co_del?");
        assertTrue(del, del.contains("s_id=p-v1"));
    }

    @Test
    public void changesSpeedAndDefinition() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        a.findViewById(R.id.player_tv_speed).performClick();
        choose("1.5X");
        assertEquals("1.5X", a.speedText.getText().toString());
        idle(1000);
        a.findViewById(R.id.player_tv_definition).performClick();
        choose("高清");
        // The switch is complete once the player plays again with definition code 20; a position
        // still past 1000 ms shows playback did not restart from 0.
        waitFor("the high definition", () -> a.player.isPlaying() && a.player.getDefinitionCode() == 20);
        assertTrue(texts(a), texts(a).contains("高清"));
        assertTrue(a.player.getCurrentPosition() > 1000);
    }

    @Test
    public void aLessonPickedAfterADefinitionSwitchStartsAt0() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        // v1 is past 3 seconds when the definition changes, so a v2 start under 2000 ms shows that
        // position is not carried into the next lesson.
        waitFor("three seconds played", () -> a.currentPosition >= 3000);
        a.findViewById(R.id.player_tv_definition).performClick();
        choose("高清");
        waitFor("the high definition", () -> a.player.isPlaying() && a.player.getDefinitionCode() == 20);
        a.findViewById(R.id.player_tv_select_video).performClick();
        choose("第v2讲");
        waitFor("lesson v2", () -> a.player.isPlaying() && a.player.getPlayInfo().getPlayUrl().contains("/vod/v2."));
        assertTrue("at " + a.player.getCurrentPosition(), a.player.getCurrentPosition() < 2000);
    }

    @Test
    public void castingFindsNoTv() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The projection service is created by Robolectric, and its binder is registered so the
        // player's bind to it succeeds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ProjectionUpnpService.class),
                Robolectric.buildService(ProjectionUpnpService.class).create().get().onBind(null));
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        a.findViewById(R.id.player_iv_projection).performClick();
        idle(300);
        // Opening the casting panel pauses playback and shows the current Wi-Fi.
        assertFalse(a.player.isPlaying());
        assertTrue(texts(a), texts(a).contains("当前WIFI"));
        assertTrue(a.wifiNameText.getCurrentTextColor() != Color.WHITE);
        // After nine seconds without any answer, the device list must still be empty.
        idle(9000);
        assertEquals(0, a.deviceListView.getCount());
    }

    @Test
    public void resumesWhereTheLessonWasLeftAndAnUnwatchedOneStartsAt0() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        waitFor("three seconds played", () -> a.currentPosition >= 3000);
        // opened.remove(0) takes the first opened controller and takes it through pause, stop and
        // destroy. The new player must resume v1 at 3 s or later, while v2, never watched, starts
        // near 0.
        opened.remove(0).pause().stop().destroy();
        NewSpeedPlayActivity again = playing("v1", 1, 0);
        assertTrue("at " + again.player.getCurrentPosition(), again.player.getCurrentPosition() >= 3000);
        again.findViewById(R.id.player_tv_select_video).performClick();
        choose("第v2讲");
        waitFor("lesson v2", () -> again.player.isPlaying()
                && again.player.getPlayInfo().getPlayUrl().contains("/vod/v2."));
        assertTrue("at " + again.player.getCurrentPosition(), again.player.getCurrentPosition() < 2000);
    }

    @Test
    public void startsAtTheLecturePositionTheCourseGives() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 2, 120);
        assertTrue("at " + a.player.getCurrentPosition(), a.player.getCurrentPosition() >= 120_000);
    }

    @Test
    public void aLessonWithAdsShowsTheFrontAdThenPlaysOnceAndItsPauseAdOpensItsLink() {
        signIn();
        int before = server.log().size();
        NewSpeedPlayActivity a = fromLessons("103", 1);
        // Lesson row 1 of class 103 has ads: the front ad plays first with a countdown, then a
        // skip text appears, and then lesson v3 plays.
        waitFor("the ad's countdown", () -> a.isAdPlaying && texts(a).contains("广告剩余"));
        assertTrue(a.player.getPlayInfo().getPlayUrl().endsWith("/ad/front1.mp4"));
        waitFor("the skip", () -> texts(a).contains("跳过广告"));
        waitFor("the lesson", () -> !a.isAdPlaying && a.player.isPlaying()
                && a.player.getPlayInfo().getPlayUrl().contains("/vod/v3."));
        idle(2500);
        // Exactly one vod_auth request for v3 since the player opened, so the lesson is fetched
        // once and not again after the ad.
        assertEquals(1, server.log().subList(before, server.log().size()).stream()
                .filter(l -> l.contains("vod_auth?videoid=v3&")).count());
        assertTrue("at " + a.player.getCurrentPosition(), a.player.getCurrentPosition() >= 2000);
        a.findViewById(R.id.player_iv_play_pause).performClick();
        // Pausing loads the pause ad's picture; tapping it must start an activity whose data is
        // the ad's link.
        waitFor("the pause ad's picture", () -> a.pauseAdImage.getDrawable() instanceof BitmapDrawable);
        a.pauseAdImage.performClick();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals("http://h5.example/ad/2", link.getDataString());
    }

    @Test
    public void asksBeforePlayingOnMobileData() {
        signIn();
        // On mobile data the player must not play until the "继续播放" choice is tapped.
        onNetwork(ConnectivityManager.TYPE_MOBILE);
        NewSpeedPlayActivity a = open(courseIntent("v1", 1, 0));
        assertFalse(a.player.isPlaying());
        choose("继续播放");
        waitFor("the video to play", () -> a.player.isPlaying());
    }

    @Test
    public void withoutNetworkOffersARetryThatPlaysOnceBack() {
        signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the player shows its error text. Once Wi-Fi is set, the retry
        // must start playback.
        shadowOf(cm).setActiveNetworkInfo(null);
        NewSpeedPlayActivity a = open(courseIntent("v1", 1, 0));
        assertEquals("请检查你的网络连接", a.errorText.getText().toString());
        onNetwork(ConnectivityManager.TYPE_WIFI);
        a.retryText.performClick();
        waitFor("the video to play", () -> a.player.isPlaying());
    }

    /**
     * Makes the active network a connected one of the given type, so the player's network check
     * sees Wi-Fi or mobile data.
     */
    static void onNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void downloadsTheLessonFromTheSettings() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        a.findViewById(R.id.player_iv_more_settings).performClick();
        // The first download choice stores a DownloadInfo for v1 with the course subject. The
        // second finds it and shows a different toast.
        choose("下载");
        assertEquals("文件已加入下载队列", ShadowToast.getTextOfLatestToast());
        DownloadInfo info = DataSet.getDownloadInfo("v1");
        assertEquals("会计基础", info.getSubject());
        a.findViewById(R.id.player_iv_more_settings).performClick();
        choose("下载");
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());
    }

    /** A finished download of lesson v1 in the store, and the intent its row in the download list sends. */
    static Intent downloaded() {
        // Stores a DownloadInfo for v1 in DataSet and builds the extras a downloaded row sends,
        // including isLocalPlay and the info's own download path.
        DownloadInfo info = new DownloadInfo("v1", "第v1讲", 0, "", 400, new Date(), 10);
        info.setFormat(".mp4");
        info.setSubject("会计基础");
        DataSet.addDownloadInfo(info);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewSpeedPlayActivity.class);
        i.putExtra("videoId", "v1");
        i.putExtra("isLocalPlay", true);
        i.putExtra("videoTitle", "第v1讲");
        i.putExtra("format", ".mp4");
        i.putExtra("downloadInfo", info);
        i.putExtra("downloadPosition", 0);
        i.putExtra("time", 0);
        i.putExtra("path", info.getDownloadPath());
        return i;
    }

    @Test
    public void playsADownloadedLessonOffline() throws Exception {
        signIn();
        File file = new File(MultiUtils.createDownloadPath(), "第v1讲.mp4");
        // A 4096-byte file is written at the download path. The play URL must be its absolute
        // path, and the player must save a current time on the stored info.
        Files.write(file.toPath(), new byte[4096]);
        NewSpeedPlayActivity a = open(downloaded());
        waitFor("the file to play", () -> a.player.isPlaying());
        assertEquals(file.getAbsolutePath(), a.player.getPlayInfo().getPlayUrl());
        waitFor("the position kept on the download", () -> DataSet.getDownloadInfo("v1").getCurrentTime() > 0);
    }

    @Test
    public void aDownloadWhoseFileIsGoneIsQueuedAgain() {
        signIn();
        // downloaded() is used without writing the file, so the player finds it missing. The page
        // is launched first; the player must then close, leave downloadedList empty and put v1
        // back in the downloading list.
        Intent row = downloaded();
        launch(DownloadCourseActivity.class);
        NewSpeedPlayActivity a = open(row);
        waitFor("the player to close", a::isFinishing);
        assertEquals("文件已损坏,正在重新下载", ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadController.downloadedList.isEmpty());
        assertEquals("v1", DownloadController.downloadingList.get(0).getDownloadInfo().getVideoId());
    }

    @Test
    public void aLessonShowsItsLengthAndBackReportsTheStudyTime() {
        signIn();
        NewSpeedPlayActivity a = fromLessons("101", 2);
        waitFor("a second played", () -> a.currentPosition >= 1000);
        // Row 2 of class 101 shows 50:00. After back, the study record must carry cid=5003 and
        // total_at=3000, which is 50 minutes in seconds.
        assertEquals("50:00", a.totalTimeText.getText().toString());
        a.findViewById(R.id.player_iv_back).performClick();
        waitFor("the player to close", a::isFinishing);
        assertTrue(server.log().stream().anyMatch(l -> l.contains("new_record?") && l.contains("cid=5003")
                && l.contains("total_at=3000")));
    }

    @Test
    public void aReplayOnTheHomeTabPlays() {
        signIn();
        // The home tab fragment is hosted, its replay row is tapped and the intent that tap
        // started is opened; 100:00 is the replay's length.
        OneFragment home = CourseTabJobTest.host(new OneFragment());
        PlaybackJobTest.anyRow(home.getView(), "固定资产折旧").performClick();
        NewSpeedPlayActivity a = open(PlaybackJobTest.started(home.getActivity()));
        waitFor("the replay to play", () -> a.player.isPlaying() && a.currentPosition >= 1000);
        assertEquals("100:00", a.totalTimeText.getText().toString());
    }

    @Test
    public void aTapTogglesTheControlsAndTheLockKeepsThemHidden() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        View video = a.findViewById(R.id.rl_play_video);
        // A tap on the video hides the controls and a second tap shows them. Once locked, a tap
        // hides them but the lock icon stays, and fullscreen asks for landscape.
        video.performClick();
        assertEquals(View.GONE, a.backIcon.getVisibility());
        video.performClick();
        assertEquals(View.VISIBLE, a.backIcon.getVisibility());
        a.findViewById(R.id.player_iv_lock).performClick();
        video.performClick();
        assertEquals(View.GONE, a.backIcon.getVisibility());
        assertEquals(View.VISIBLE, a.lockIcon.getVisibility());
        a.findViewById(R.id.player_iv_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }

    @Test
    public void switchesToAudioAndBackKeepingThePosition() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        waitFor("two seconds played", () -> a.currentPosition >= 2000);
        // The audio switch must play the same lesson's .pcm URL from at least the position
        // reached; tapping again goes back to the .mp4.
        a.findViewById(R.id.player_iv_switch_to_audio).performClick();
        waitFor("the audio", () -> a.player.isPlaying() && a.player.getPlayInfo().getPlayUrl().contains("/vod/v1.pcm"));
        assertTrue("at " + a.player.getCurrentPosition(), a.player.getCurrentPosition() >= 2000);
        a.findViewById(R.id.player_iv_switch_to_audio).performClick();
        waitFor("the video", () -> a.player.isPlaying() && a.player.getPlayInfo().getPlayUrl().contains("/vod/v1.mp4"));
    }

    @Test
    public void recordsAGifUntilStopped() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        // create_gif shows the recording tip, and stop_gif starts the recording. After three
        // seconds the tip changes; a second stop_gif starts making the gif.
        a.findViewById(R.id.player_iv_create_gif).performClick();
        assertTrue(texts(a), texts(a).contains("录制3s，即可分享"));
        a.findViewById(R.id.player_iv_stop_gif).performClick();
        assertTrue(a.isGifRecording);
        waitFor("three seconds recorded", () -> "点击停止，即可生成gif图片".contentEquals(a.gifTipText.getText()));
        a.findViewById(R.id.player_iv_stop_gif).performClick();
        idle(100);
        assertEquals("制作中，请等待...", a.gifTipText.getText().toString());
        // No decoder draws frames here: the maker reports that it got none.
        waitFor("the maker's answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("制作gif出错"));
    }

    @Test
    public void theEpisodeListSwitchesLessons() {
        signIn();
        NewSpeedPlayActivity a = playing("v1", 1, 0);
        // Choosing v2 from the episode list must play it and rename the title.
        a.findViewById(R.id.player_tv_select_video).performClick();
        choose("第v2讲");
        waitFor("lesson v2", () -> a.player.isPlaying() && a.player.getPlayInfo() != null
                && a.player.getPlayInfo().getPlayUrl().contains("/vod/v2."));
        assertEquals("第v2讲", a.nameView.getText().toString());
    }
}
