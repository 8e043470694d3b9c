/*
 * Sends feedback through FeedActivity, first as text only and then with a picture. Both entries
 * must appear in the history, and the picture row must open the photo viewer. The second test
 * submits whitespace with a picture, expects the local empty-content refusal, and succeeds once
 * real text is typed. Pictures never go through the picker UI: a small file is written to the
 * cache directory and handed to the activity's result callback as the picker's result, so the
 * upload runs on that file.
 */
package com.ixvoria.jy.layout.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import com.ixvoria.jy.R;

/** Feedback without and with a picture, and the feedback history. */
public class FeedbackJobTest extends MyJobs {

    @Test
    public void feedbackWithAPictureIsSentAndListed() throws Exception {
        signIn();
        FeedListActivity empty = launch(FeedListActivity.class);
        // A fresh account has no feedback, so the history starts on its empty panel; this also
        // proves that the rows checked at the end come from this test.
        waitFor("the empty history", () -> texts(empty).contains("空空如也"));
        FeedActivity feed = launch(FeedActivity.class);
        // A feedback type is picked before submitting, and the idle lets the selection apply.
        feed.findViewById(R.id.system_bug).performClick();
        idle(100);
        ((EditText) feed.findViewById(R.id.desc)).setText("闪退了一次");
        feed.findViewById(R.id.submit).performClick();
        waitForToast("提交成功");
        // Waits more than a second after the first submit so the second is not answered with the
        // app's cached reply.
        later();
        feed.findViewById(R.id.system_bug).performClick();
        idle(100);
        ((EditText) feed.findViewById(R.id.desc)).setText("视频播放卡顿");
        // A few bytes are enough; the file only has to exist so it can be uploaded and read back.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bug.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, 9, (byte) 0xff, (byte) 0xd9});
        }
        // Both the plain and the compressed path point to the file, and it is marked compressed,
        // so whichever path the activity reads finds it.
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getPath());
        m.setCompressPath(photo.getPath());
        m.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // Feeds the pick into the activity's result callback, as the picker would on return.
        feed.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertTrue(feed.findViewById(R.id.submit).isEnabled());
        later();
        feed.findViewById(R.id.submit).performClick();
        // A cleared description marks the end of the second send. A second success toast with the
        // same text could not be told apart from the first.
        waitFor("the form cleared", () -> ((EditText) feed.findViewById(R.id.desc)).getText().length() == 0);

        feed.findViewById(R.id.toolbar_right_test).performClick();
        Activity history = follow(feed);
        waitFor("both feedback rows", () -> texts(history).contains("视频播放卡顿") && texts(history).contains("闪退了一次"));
        // The type label is accepted either as the literal or as whatever text the type button
        // shows.
        assertTrue(texts(history), texts(history).contains("系统bug") || texts(history).contains(
                ((android.widget.TextView) feed.findViewById(R.id.system_bug)).getText().toString()));

        RecyclerView rows = history.findViewById(R.id.recy_feed_back);
        // Row 0 is the newest entry, the one with the picture, so its first image slot is shown.
        // Tapping it opens the viewer at one of one.
        assertTrue(row(rows, 0).findViewById(R.id.image1).isShown());
        row(rows, 0).findViewById(R.id.image1).performClick();
        Activity viewer = follow(history);
        assertEquals(PhotoViewActivity.class, viewer.getClass());
        assertTrue(texts(viewer), texts(viewer).contains("1/1"));
    }

    @Test
    public void aRefusedFeedbackWithAPictureGoesThroughOnceFixed() throws Exception {
        signIn();
        FeedActivity feed = launch(FeedActivity.class);
        feed.findViewById(R.id.other).performClick();
        idle(100);
        ((EditText) feed.findViewById(R.id.desc)).setText("  ");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "other.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, 7, (byte) 0xff, (byte) 0xd9});
        }
        LocalMedia m = new LocalMedia();
        // Only the compressed path is set for this pick.
        m.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        feed.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        feed.findViewById(R.id.submit).performClick();
        waitForToast("请填写反馈内容");
        ((EditText) feed.findViewById(R.id.desc)).setText("字幕不同步");
        // More than a second passes before the retry, so it is not answered with the cached
        // refusal.
        later();
        feed.findViewById(R.id.submit).performClick();
        waitForToast("提交成功");
    }
}
