/*
 * Drives the handout flow on Robolectric against the test server that JobTest serves. open()
 * launches the list screen for a class id, and the tests wait for its adapter to fill, check and
 * tap a row, then follow the started activity into ShowPdfActivity. The PDF checks stop at the
 * bytes written to temp.pdf in the app's external files directory, plus the PDF view becoming
 * visible. A second test points ShowPdfActivity straight at a port where nothing listens, to reach
 * its retry panel. A third uses a class id that has no handouts.
 */
package com.ixvoria.jy.layout.jiangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.layout.course.CourseTabJobTest;

import java.io.File;
import java.nio.file.Files;

/**
 * A class's handouts: the list, then one handout downloaded and handed to the PDF view (its rendering is a
 * native renderer that can't run on the JVM, so the test stops at the file the view is given).
 */
public class HandoutJobTest extends JobTest {

    /**
     * Builds the intent the list screen reads its class id from (the "sid" extra) and launches it;
     * both list tests sign in before calling it.
     */
    private static NewJiangYiActivity open(String classId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewJiangYiActivity.class);
        i.putExtra("sid", classId);
        return launch(NewJiangYiActivity.class, i);
    }

    @Test
    public void aHandoutIsDownloadedAndHandedToThePdfView() throws Exception {
        signIn();
        NewJiangYiActivity list = open("101");
        // The adapter fills only after the reply arrives, so looking up a row before this wait
        // could find no child views.
        waitFor("the handouts", () -> list.adapter.getItemCount() > 0);
        assertTrue(texts(CourseTabJobTest.row(list.xrecy, 1)).contains("第二章 存货讲义"));
        // Row index 1 is the second row; the text check above pins which handout it holds before
        // it is clicked.
        CourseTabJobTest.row(list.xrecy, 1).performClick();
        Activity pdf = follow(list);
        assertEquals(ShowPdfActivity.class, pdf.getClass());
        assertTrue(texts(pdf), texts(pdf).contains("第二章 存货讲义"));
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "temp.pdf");
        // Both conditions are needed: a non-empty file shows the download was written, and the
        // visible view shows the screen has reached the point of showing it.
        waitFor("the handout file", () -> file.length() > 0 && ((ShowPdfActivity) pdf).pdfview.getVisibility() == View.VISIBLE);
        // Decoding as US-ASCII keeps the "%PDF-" header and the plain-text marker comparable, even
        // though the rest of the file is binary.
        String head = new String(Files.readAllBytes(file.toPath()), "US-ASCII");
        assertTrue(head.startsWith("%PDF-") && head.contains("Handout 9002"));
    }

    @Test
    public void aHandoutThatCannotBeFetchedOffersARetry() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowPdfActivity.class);
        i.putExtra("url", "http://127.0.0.1:1/handout.pdf");   // nothing listens there: the connection fails
        i.putExtra("name", "handout.pdf");
        ShowPdfActivity pdf = launch(ShowPdfActivity.class, i);
        // The retry panel shows only after the connection attempt has failed; by then the progress
        // bar must also be gone, as checked next.
        waitFor("the retry", () -> pdf.netLin.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pdf.progressbar.getVisibility());
    }

    @Test
    public void aClassWithoutHandoutsShowsTheEmptyView() {
        signIn();
        NewJiangYiActivity list = open("121");
        // A class with no handouts shows the empty image together with the shoucang view instead
        // of rows.
        waitFor("the empty view", () -> list.img.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.shoucang.getVisibility());
    }
}
