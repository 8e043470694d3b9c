/*
 * Robolectric tests for the download screens. SelectDownloadActivity queues ticked videos.
 * DownloadCourseActivity pages between downloaded and in-progress downloads.
 * AlreadyDownloadCourseListActivity plays or deletes one class's downloads. All three read the
 * same static downloader state: DownloadController's downloadingList and downloadedList, plus the
 * DataSet records. That state outlives a single test, so noDownloads empties it before each one.
 * Finished downloads are made by downloaded, which writes a record and an empty file. The tests
 * then check list sizes, whether files exist, toasts, and the intents the screens start, reading
 * the activities' view fields directly.
 */
package com.ixvoria.jy.layout.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;
import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.course.NewDownloadCoursePagerAdapter;
import com.ixvoria.jy.layout.course.CourseTabJobTest;
import com.ixvoria.jy.layout.video.NewSpeedPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * Downloads: picking a class's videos and queuing them with the video downloader, the downloading and
 * downloaded lists, offline play and deleting. The downloader itself (bytes from the video host) is the
 * video area's; finished downloads are set up here as it leaves them: a record in state 400 and its file.
 */
public class DownloadJobTest extends JobTest {

    @Before
    public void noDownloads() {
        // The method deletes index 0 repeatedly until each list is empty, so it never walks a list
        // while removing from it. The stored DownloadInfo records are cleared as well, because the
        // screens read them.
        DownloadController.init();
        while (!DownloadController.downloadingList.isEmpty()) DownloadController.deleteDownloadingInfo(0);
        while (!DownloadController.downloadedList.isEmpty()) DownloadController.deleteDownloadedInfo(0);
        for (DownloadInfo info : DataSet.getDownloadInfos()) DataSet.removeDownloadInfo(info);
    }

    /** The extras the player hands the picker (see the player's download button). */
    private static Intent picker() {
        // These are three lessons of class 101, sent as the parcelable list under videoDatas, the
        // same way the player would hand them over.
        ArrayList<HuodeVideoInfo> videos = new ArrayList<>();
        videos.add(new HuodeVideoInfo("第一章 总论", "00000000000000000000000000005001", "1800", "", "王老师"));
        videos.add(new HuodeVideoInfo("第二章 存货", "00000000000000000000000000005002", "2400", "", "王老师"));
        videos.add(new HuodeVideoInfo("第三章 固定资产", "00000000000000000000000000005003", "3000", "", "王老师"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectDownloadActivity.class);
        i.putParcelableArrayListExtra("videoDatas", videos);
        i.putExtra("stu_id", "1001");
        i.putExtra("proTitle", "会计");
        i.putExtra("proId", "1");
        i.putExtra("subjectId", "101");
        i.putExtra("subject", "2026会计实务精讲班");
        i.putExtra("course", "");
        i.putExtra("courseId", "101");
        return i;
    }

    /** A finished download of lesson n of class 101, with its file in the download folder. */
    private static DownloadInfo downloaded(String title, String subject) throws Exception {
        // The record is built in state FINISH with id "v-" plus the title, which is why the play
        // test expects the videoId "v-第二章 存货". The title doubles as the file name.
        DownloadInfo info = new DownloadInfo("v-" + title, title, 0, "", DownloadWrapper.FINISH, new Date(), 0);
        info.setFormat(".mp4");
        info.setProTitle("会计");
        info.setProId("1");
        info.setStuId("1001");
        info.setSubject(subject);
        info.setSubjectId("101");
        info.setCourseId("101");
        info.setCourse("");
        info.setVideoTime("1800");
        info.setEnd(1048576);
        // The file is title plus ".mp4" in the download folder. createNewFile returns false when
        // the file already exists, so this assertion requires that no file with that name is
        // present yet.
        assertTrue(new File(MultiUtils.createDownloadPath(), title + ".mp4").createNewFile());
        // The record is registered in both DataSet and downloadedList, which are the two places
        // the screens read.
        DataSet.addDownloadInfo(info);
        DownloadController.downloadedList.add(new DownloadWrapper(info));
        return info;
    }

    @Test
    public void tickedVideosAreQueuedInTheChosenQualityOnce() {
        signIn();
        SelectDownloadActivity a = launch(SelectDownloadActivity.class, picker());
        ListView list = a.downloadList;
        // Items 0 and 1 are ticked, so the first two lessons are queued and the third is not.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // This opens the quality choice and picks high, shown as "高清". Records queued after this
        // carry definition 20.
        a.downloadLayout.performClick();
        a.highDistinctOption.performClick();
        assertEquals("高清", a.distinctText.getText().toString());
        a.downloadButton.performClick();
        assertEquals("文件已加入下载队列", ShadowToast.getTextOfLatestToast());
        assertEquals(2, DownloadController.downloadingList.size());
        // Entries are queued in tick order, so index 1 holds the second lesson.
        DownloadInfo queued = DownloadController.downloadingList.get(1).getDownloadInfo();
        assertEquals("00000000000000000000000000005002", queued.getVideoId());
        assertEquals(20, queued.getDefinition());
        assertEquals("2026会计实务精讲班", queued.getSubject());
        assertEquals("101", queued.getCourseId());
        // Pressing download again with the same ticks adds nothing. The toast reports that the
        // file already exists and the list stays at two.
        a.downloadButton.performClick();
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(2, DownloadController.downloadingList.size());
        a.toolbarRightText.performClick();
        Intent manager = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadCourseActivity.class.getName(), manager.getComponent().getClassName());
        // The right toolbar text opens the manager with downing 1.
        assertEquals(1, manager.getIntExtra("downing", 0));
    }

    @Test
    public void theManagerShowsDownloadsInProgressAndThoseDoneByClass() throws Exception {
        signIn();
        downloaded("第一章 总论", "2026会计实务精讲班");
        downloaded("第二章 存货", "2026会计实务精讲班");
        // This adds an in-progress entry for lesson three with the same class fields, next to the
        // two finished ones.
        DownloadController.newinsertDownloadInfos("00000000000000000000000000005003", "", "第三章 固定资产", 0, "", 0,
                "会计", "1001", "1", "2026会计实务精讲班", "101", "", "101", "3000");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DownloadCourseActivity.class);
        i.putExtra("downing", 1);
        DownloadCourseActivity a = launch(DownloadCourseActivity.class, i);
        NewDownloadCoursePagerAdapter pages = (NewDownloadCoursePagerAdapter) a.downloadCourseQuestionPager.getAdapter();
        assertEquals(2, pages.getCount());
        // With downing 1, the page at index 1 is the downloading list, and the edit label "编辑" is
        // shown.
        Fragment downloading = pages.getItem(1);
        waitFor("the downloading list", () -> texts(downloading.getView()).contains("第三章 固定资产"));
        assertEquals("编辑", a.toolbarRightTest.getText().toString());
        // The test switches to page 0 and gives it time to build. The downloaded fragment's
        // adapter stays null until then, which the wait checks.
        a.downloadCourseQuestionPager.setCurrentItem(0);
        idle(200);
        AlreadyDownloadFragment done = (AlreadyDownloadFragment) pages.getItem(0);
        waitFor("the downloaded list", () -> done.adapter != null);
        String shown = texts(done.getView());
        // Finished downloads are grouped by class. The two records with the same subject show as
        // one entry with project "会计", the class name, and the count "2个视频".
        assertTrue(shown, shown.contains("会计") && shown.contains("2026会计实务精讲班") && shown.contains("2个视频"));
    }

    @Test
    public void aDownloadWithoutSubjectIsDroppedWithItsFile() throws Exception {
        signIn();
        downloaded("第一章 总论", "2026会计实务精讲班");
        // This record has a null subject.
        downloaded("第二章 存货", null);
        DownloadCourseActivity a = launch(DownloadCourseActivity.class);
        AlreadyDownloadFragment done = (AlreadyDownloadFragment)
                ((NewDownloadCoursePagerAdapter) a.downloadCourseQuestionPager.getAdapter()).getItem(0);
        waitFor("the downloaded list", () -> done.adapter != null);
        // When the manager opens, the record without a subject is removed from downloadedList and
        // its file is deleted. One record remains, counted as "1个视频".
        assertEquals(1, DownloadController.downloadedList.size());
        assertFalse(new File(MultiUtils.createDownloadPath(), "第二章 存货.mp4").exists());
        assertTrue(texts(done.getView()), texts(done.getView()).contains("1个视频"));
    }

    @Test
    public void aTapOnTheTabBarKeepsTheManagerOpen() {
        // The test does not sign in. A click on the tab layout view itself, rather than on a tab,
        // must leave the activity running.
        DownloadCourseActivity a = launch(DownloadCourseActivity.class);
        a.downloadCourseTabLayout.performClick();
        assertFalse(a.isFinishing());
    }

    @Test
    public void aVideoUntickedAfterSelectAllIsKeptWhenTheOthersAreDeleted() throws Exception {
        signIn();
        downloaded("第一章 总论", "2026会计实务精讲班");
        downloaded("第二章 存货", "2026会计实务精讲班");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AlreadyDownloadCourseListActivity.class);
        i.putExtra("courseTitle", "2026会计实务精讲班");
        i.putExtra("courseId", "101");
        AlreadyDownloadCourseListActivity a = launch(AlreadyDownloadCourseListActivity.class, i);
        // Following the test's name, the steps are: the toolbar text turns on editing,
        // collectCourseListRlText ticks every row, the click on row 1 unticks the second lesson,
        // and collectCourseListRlAlltext deletes the rows still ticked. Only the first lesson
        // goes, and the second lesson's record and file stay.
        a.toolbarRightTest.performClick();
        idle(100);
        a.collectCourseListRlText.performClick();
        idle(100);
        CourseTabJobTest.row(a.collectCourseListRecyclerView, 1).performClick();
        idle(100);
        a.collectCourseListRlAlltext.performClick();
        idle(100);
        assertEquals(1, DownloadController.downloadedList.size());
        assertTrue(new File(MultiUtils.createDownloadPath(), "第二章 存货.mp4").exists());
    }

    @Test
    public void aDownloadedVideoPlaysOfflineAndDeletingRemovesRecordAndFile() throws Exception {
        signIn();
        downloaded("第一章 总论", "2026会计实务精讲班");
        downloaded("第二章 存货", "2026会计实务精讲班");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AlreadyDownloadCourseListActivity.class);
        i.putExtra("courseTitle", "2026会计实务精讲班");
        i.putExtra("courseId", "101");
        AlreadyDownloadCourseListActivity a = launch(AlreadyDownloadCourseListActivity.class, i);
        RecyclerView list = a.collectCourseListRecyclerView;
        assertTrue(texts(CourseTabJobTest.row(list, 1)).contains("第二章 存货"));
        // Outside edit mode, a row click starts NewSpeedPlayActivity with isLocalPlay true and the
        // record's video id.
        CourseTabJobTest.row(list, 1).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("isLocalPlay", false));
        assertEquals("v-第二章 存货", play.getStringExtra("videoId"));
        // The same edit, select-all and delete steps, with nothing unticked, empty both
        // downloadedList and DataSet and delete both files.
        a.toolbarRightTest.performClick();
        idle(100);
        a.collectCourseListRlText.performClick();
        idle(100);
        a.collectCourseListRlAlltext.performClick();
        idle(100);
        assertTrue(DownloadController.downloadedList.isEmpty());
        assertTrue(DataSet.getDownloadInfos().isEmpty());
        assertFalse(new File(MultiUtils.createDownloadPath(), "第一章 总论.mp4").exists());
        assertFalse(new File(MultiUtils.createDownloadPath(), "第二章 存货.mp4").exists());
    }
}
