/*
 * Tests the downloading page of DownloadCourseActivity together with DownloadService. Each test
 * queues entries through DownloadController or DataSet and opens the page with the "downing"
 * extra. Robolectric only records a started service, so the test then starts by hand the service
 * the page asked for. The list is read after forcing a measure and layout of the fragment's root,
 * and the checks cover DownloadController's downloading and downloaded lists, the files in the
 * download path and the texts shown.
 */
package com.ixvoria.jy.layout.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.Date;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadService;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;
import com.ixvoria.jy.R;
import com.ixvoria.jy.layout.download.DownloadCourseActivity;

/** The downloads in progress: the "下载中" page and the service that runs them. */
public class DownloadsJobTest extends VideoJobTest {

    /**
     * Set only by downloadingPage, so it stays null in a test that never opened the page.
     */
    private ServiceController<DownloadService> service;

    @After
    public void stopService() {
        // Destroys the service started by downloadingPage; the null check covers tests that never
        // started one.
        if (service != null) service.destroy();
    }

    /**
     * Queues a download whose title is "第" + id + "讲", so "v1" gives "第v1讲". The same title plus
     * ".mp4" is the file name the tests look for under the download path. The remaining arguments
     * are fixed course values shared by every entry.
     */
    static void queue(String videoId) {
        DownloadController.newinsertDownloadInfos(videoId, MultiUtils.getVerificationCode(), "第" + videoId + "讲", 0, "",
                10, "会计", "1001", "1", "会计基础", "11", "会计实务", "11", "0");
    }

    /** The downloading page, with the service its resume started running as Android would run it. */
    DownloadCourseActivity downloadingPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent(app, DownloadCourseActivity.class).putExtra("downing", 1);
        DownloadCourseActivity a = launch(DownloadCourseActivity.class, i);
        // The recorded start request is taken, checked to name DownloadService, and then used to
        // create and start the service; startCommand(0, 1) passes flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        return a;
    }

    static ListView list(DownloadCourseActivity a) {
        View root = a.downloadingFragment.getView();
        // The fragment's root is measured and laid out at 1080 by 1920 pixels so that the ListView
        // has child rows to read and click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find((ViewGroup) root);
    }

    /**
     * Looks only at the direct children of g, not deeper, and returns null when none of them is a
     * ListView.
     */
    private static ListView find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof ListView) return (ListView) g.getChildAt(i);
        }
        return null;
    }

    @Test
    public void downloadsTheQueueIntoTheDownloadFolder() {
        signIn();
        queue("v1");
        DownloadCourseActivity a = downloadingPage();
        assertTrue(texts(list(a)), texts(list(a)).contains("第v1讲"));
        // Waits until the service has moved the entry into downloadedList.
        waitFor("the download to finish", () -> DownloadController.downloadedList.size() == 1);
        File file = new File(MultiUtils.createDownloadPath(), "第v1讲.mp4");
        // The file must be over 256 KiB, and its length must equal the end offset stored on the
        // download info.
        assertTrue(file.length() > 256 * 1024);
        assertEquals(file.length(), DownloadController.downloadedList.get(0).getDownloadInfo().getEnd());
        idle(300);
        // A finished download leaves the downloading page, so no rows remain once the page has
        // refreshed.
        assertEquals(0, list(a).getCount());
    }

    @Test
    public void aDownloadStoredAsRunningRunsAgainAfterARestart() {
        signIn();
        // An entry stored with status DOWNLOAD and no queue() call; opening the page must run it
        // to the end.
        DownloadInfo info = new DownloadInfo("v1", "第v1讲", 0, "", DownloadWrapper.DOWNLOAD, new Date(), 10);
        info.setFormat(".mp4");
        DataSet.addDownloadInfo(info);
        downloadingPage();
        waitFor("the download to finish", () -> DownloadController.downloadedList.size() == 1);
    }

    @Test
    public void aTapPausesAWaitingDownloadAndDeleteRemovesIt() {
        signIn();
        queue("v2");
        DownloadCourseActivity a = downloadingPage();
        // Outside edit mode, a tap on the row's lin_all pauses the waiting download; the idle
        // gives the page time to show the paused state.
        list(a).getChildAt(0).findViewById(R.id.lin_all).performClick();
        idle(2500);
        assertTrue(texts(list(a)), texts(list(a)).contains("已暂停"));
        assertEquals(DownloadWrapper.PAUSE, DownloadController.downloadingList.get(0).getStatus());
        // The paused download must have left no file under the download path.
        assertFalse(new File(MultiUtils.createDownloadPath(), "第v2讲.mp4").exists());
        // The right toolbar text turns on edit mode, shown by its label changing to "取消". In that
        // mode the same row tap selects the row, and the delete button shows the count, as in
        // "删除(1)".
        a.toolbarRightTest.performClick();
        assertEquals("取消", a.toolbarRightTest.getText().toString());
        list(a).getChildAt(0).findViewById(R.id.lin_all).performClick();
        TextView delete = findText(a.downloadingFragment.getView(), "删除(1)");
        assertTrue(texts(a.downloadingFragment.getView()), delete != null);
        delete.performClick();
        idle(300);
        assertTrue(DownloadController.downloadingList.isEmpty());
    }

    @Test
    public void aDownloadUntickedAfterSelectAllIsKeptWhenTheOthersAreDeleted() {
        signIn();
        queue("v2");
        queue("v3");
        DownloadCourseActivity a = downloadingPage();
        a.toolbarRightTest.performClick();
        // "全选" ticks both rows, so the delete button reads "删除(2)" until row 1 is unticked, which
        // drops it to "删除(1)".
        findText(a.downloadingFragment.getView(), "全选").performClick();
        list(a).getChildAt(1).findViewById(R.id.lin_all).performClick();
        TextView delete = findText(a.downloadingFragment.getView(), "删除(1)");
        assertTrue(texts(a.downloadingFragment.getView()), delete != null);
        delete.performClick();
        idle(300);
        // Only the row still ticked, v2, is deleted, so v3 is left at the head of the downloading
        // list.
        assertEquals("第v3讲", DownloadController.downloadingList.get(0).getDownloadInfo().getTitle());
    }

    @Test
    public void aTrialVideoIsRefusedAndItsDownloadStops() {
        signIn();
        queue("v4");
        DownloadCourseActivity a = downloadingPage();
        // Waits until the service has requested v4's file from the server and the entry's status
        // has become PAUSE.
        waitFor("the refused download", () -> server.log().stream().anyMatch(l -> l.contains("/vod/v4.mp4"))
                && DownloadController.downloadingList.get(0).getStatus() == DownloadWrapper.PAUSE);
        // The idle lets the list refresh so the paused text is shown.
        idle(1100);
        assertTrue(texts(list(a)), texts(list(a)).contains("已暂停"));
        assertFalse(new File(MultiUtils.createDownloadPath(), "第v4讲.mp4").exists());
        assertTrue(DownloadController.downloadedList.isEmpty());
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; contentEquals
     * compares against the CharSequence, so styled text matches too. It returns null when none
     * matches.
     */
    static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
