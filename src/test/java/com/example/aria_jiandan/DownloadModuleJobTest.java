/*
 * Drives the download module's screens end to end under Robolectric, with real Aria downloads from
 * the backend that JobTest starts. Each test opens the file list from MainActivity through files()
 * and taps rows to start downloads. It then waits on Aria's task records, on files under saved(),
 * or on the rows that MultiDownloadActivity shows. device() runs after JobTest.freshApp and clears
 * Aria's stored tasks, so every test starts with none.
 */
package com.example.aria_jiandan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.ixvoria.jy.layout.course.CourseTabJobTest.row;

import android.Manifest;
import android.app.Application;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.arialyy.aria.core.Aria;
import com.example.aria_jiandan.mutil.MultiDownloadActivity;
import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.layout.jiangyi.MultiTaskActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * The download module from its own menu, on Aria against the stand-in's file hosts: files downloaded to where the
 * module saves them, the downloading list following Aria's reports, the finished files listed and one handed to the
 * PDF view (drawing it needs pdfium's native library, which this machine lacks).
 */
public class DownloadModuleJobTest extends JobTest {

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);   // granted on install
        // Reports 65536 blocks with 32768 of them free and available, so the module sees room to
        // save into.
        ShadowStatFs.registerStats(app.getExternalFilesDir(""), 1 << 16, 1 << 15, 1 << 15);   // free space
        Aria.download(app).removeAllTask(true);   // Aria's task records outlive the test's app
        // Gives the task removal time to finish before the test starts new downloads.
        idle(200);
    }

    /** Where MultiTaskActivity saves: JiangYi/<videoTitle>/, and nothing sends a title. */
    private static File saved(String name) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "JiangYi/null/" + name);
    }

    private static MultiTaskActivity files(MainActivity menu) {
        menu.findViewById(R.id.num).performClick();
        // follow() waits until the menu has started the next screen and then builds it.
        return (MultiTaskActivity) follow(menu);
    }

    private static String row0(MultiDownloadActivity list) {
        // The visible texts of the first list row only, joined with '|', so the tests can match
        // one task's state.
        return texts(row(list.recyclerView, 0));
    }

    @Test
    public void twoFilesDownloadedFromTheMenuAreListedAsFinishedAndOneOpens() throws Exception {
        MainActivity menu = launch(MainActivity.class);
        // Pins the menu's visible labels in view-tree order before any navigation.
        assertEquals("多任务下载|已下载文件|已完成任务|", texts(menu));
        MultiTaskActivity files = files(menu);
        // Tapping a file-list row starts that file's download; these two rows give the two files
        // checked below.
        row(files.recyclerView, 0).performClick();
        row(files.recyclerView, 1).performClick();
        // The null check comes first, so counting works before Aria has any finished task to
        // report.
        waitFor("both downloads", () -> Aria.download(menu).getAllCompleteTask() != null
                && Aria.download(menu).getAllCompleteTask().size() == 2);
        // The sizes are 1 MiB and 512 KiB, which the finished list later shows as 1.00mb and
        // 512.00kb.
        assertEquals(1024 * 1024, saved("AsyncTask.pdf").length());
        assertEquals(512 * 1024, saved("1.pdf").length());

        menu.findViewById(R.id.stop_all).performClick();
        MultiDownloadActivity finished = (MultiDownloadActivity) follow(menu);
        idle(4000);   // a finished row's timer lists the screen's tasks again
        // Each row reads name, delete label, percent, size, state; both tasks are at 100% and
        // marked finished.
        assertEquals("AsyncTask.pdf|删除|100%|1.00mb|完成|1.pdf|删除|100%|512.00kb|完成|", texts(finished));

        menu.findViewById(R.id.turn).performClick();
        DownloadedActivity downloaded = (DownloadedActivity) follow(menu);
        // The downloaded-files list puts 1.pdf first, the reverse of the finished list above, so
        // row 0 below is 1.pdf.
        assertEquals("1.pdf|AsyncTask.pdf|", texts(downloaded));
        row(downloaded.recyclerView, 0).performClick();
        OpenFileActivity open = (OpenFileActivity) follow(downloaded);
        assertEquals("1.pdf|", texts(open));
        // Only visibility is checked here. The lines below prove the content by reading the saved
        // bytes instead.
        assertEquals(View.VISIBLE, open.pdfView.getVisibility());
        String pdf = new String(Files.readAllBytes(saved("1.pdf").toPath()), "US-ASCII");
        // The file starts with the PDF header and names itself, so it is the document served for
        // 1.pdf rather than an error page.
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("(1.pdf)"));
    }

    @Test
    public void theDownloadingListShowsProgressAndATaskPausedAndResumedFinishes() {
        MultiTaskActivity files = files(launch(MainActivity.class));
        row(files.recyclerView, 0).performClick();
        files.findViewById(com.bokecc.dwlivedemo.R.id.downloadingBtn).performClick();
        MultiDownloadActivity downloading = (MultiDownloadActivity) follow(files);
        // [1-9]\d matches 10% to 99%, and 暂停 (pause) is offered, so the task is mid-download.
        waitFor("progress", () -> row0(downloading).matches("AsyncTask.pdf\\|删除\\|[1-9]\\d%\\|1.00mb\\|暂停\\|"));
        // The row's button toggles the task: the first tap pauses it, and the label changes to 恢复
        // (resume).
        row(downloading.recyclerView, 0).findViewById(R.id.re_click).performClick();
        waitFor("the pause", () -> row0(downloading).endsWith("|恢复|"));
        // The .0.part file is measured after the pause and again 1.5 s later. Equal sizes show
        // that no bytes arrived while the task was paused.
        long part = saved("AsyncTask.pdf.0.part").length();
        idle(1500);
        assertEquals(part, saved("AsyncTask.pdf.0.part").length());
        // The second tap resumes the same task, which must then run to completion.
        row(downloading.recyclerView, 0).findViewById(R.id.re_click).performClick();
        waitFor("the finish", () -> row0(downloading).equals("AsyncTask.pdf|删除|100%|1.00mb|完成|"));
        assertEquals(1024 * 1024, saved("AsyncTask.pdf").length());
    }

    @Test
    public void aTaskResumedAfterAFinishedRowLeftTheListFinishesOnScreen() {
        MultiTaskActivity files = files(launch(MainActivity.class));
        // Starting 1.pdf first puts it at the top of the downloading list, which the next
        // assertion checks.
        row(files.recyclerView, 1).performClick();
        row(files.recyclerView, 0).performClick();
        files.findViewById(com.bokecc.dwlivedemo.R.id.downloadingBtn).performClick();
        MultiDownloadActivity downloading = (MultiDownloadActivity) follow(files);
        // The row's own text is the failure message, so a wrong order shows what was listed.
        assertTrue(row0(downloading), row0(downloading).startsWith("1.pdf|"));
        // Pauses the second row's task, so only 1.pdf keeps downloading.
        row(downloading.recyclerView, 1).findViewById(R.id.re_click).performClick();
        // When finished, 1.pdf's row leaves the list, which moves the paused task up to row 0.
        waitFor("the finished row gone", () -> downloading.adapter.getItemCount() == 1);
        // Resumes the paused task at its new position; it must still reach 完成 (done) on screen.
        row(downloading.recyclerView, 0).findViewById(R.id.re_click).performClick();
        waitFor("the finish", () -> row0(downloading).equals("AsyncTask.pdf|删除|100%|1.00mb|完成|"));
    }

    @Test
    public void cancellingAllTasksRemovesThemAndTheirFiles() {
        MultiTaskActivity files = files(launch(MainActivity.class));
        row(files.recyclerView, 1).performClick();
        // Waits for a partial file, so the cancel hits a download that is under way.
        waitFor("the download under way", () -> saved("1.pdf.0.part").length() > 0);
        files.findViewById(com.bokecc.dwlivedemo.R.id.allStopBtn).performClick();
        // Cancelling deletes the partial file, so its disappearance marks the cancel as done.
        waitFor("the file removed", () -> !saved("1.pdf.0.part").exists());
        files.findViewById(com.bokecc.dwlivedemo.R.id.downloadingBtn).performClick();
        MultiDownloadActivity downloading = (MultiDownloadActivity) follow(files);
        // No cancelled task is left for the downloading list to show.
        assertEquals(0, downloading.adapter.getItemCount());
        // The complete file was never written either.
        assertFalse(saved("1.pdf").exists());
    }
}
