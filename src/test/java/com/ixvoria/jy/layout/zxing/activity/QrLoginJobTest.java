/*
 * Drives the scanner-to-PC login flow end to end against the login server the tests reach. A test
 * signs in, asks the server for a fresh code with pc, and hands that text to
 * CaptureActivity.handleDecode through scan, which expects the scanner to finish and open
 * ScannerSureActivity. Taps go through tap, and the outcome is read back from the server's
 * qr_login_check reply. The tests expect its err to be 2 before allowing or after cancelling, and
 * 0 after allowing. The other cases check that an expired code offers a rescan, and that a foreign
 * code or a refused token opens nothing.
 */
package com.ixvoria.jy.layout.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;

import app.util.ViewUtils;

/**
 * Logging a PC in by scanning its QR code. The camera is a device this machine lacks: the tests start from the
 * decoded text, handed to the scanner as its decoder does.
 */
public class QrLoginJobTest extends JobTest {

    /**
     * The phone is on vibrate, so the scanner builds no beep player (on this JVM Robolectric can't close the raw
     * sound file's descriptor without java.io opened to it).
     */
    @Before
    public void onVibrate() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    /** What the PC's login page asks the stand-in: path relative to the login host; the whole reply. */
    private static JSONObject pc(String pathAndQuery) throws Exception {
        // pathAndQuery is appended unencoded, so the uuid goes into the query exactly as the
        // server gave it.
        URL url = new URL("https://student.api.school.example/loginnew/" + pathAndQuery);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = url.openStream()) {
            byte[] buf = new byte[4096];
            // read gives -1 at end of stream, which ends the loop. The bytes become text only once
            // all are in, so a UTF-8 character split across two 4096-byte reads stays whole.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        return JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
    }

    /** Scans the text and returns the confirm screen the scanner opens. */
    private static ScannerSureActivity scan(String text) {
        CaptureActivity capture = launch(CaptureActivity.class);
        // Calls the decoder's callback directly, with no raw bytes or result points.
        capture.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        Activity next = follow(capture);
        // The scanner must have closed itself after handing the code on. The cast below fails the
        // test if anything other than the confirm screen opened.
        assertTrue(capture.isFinishing());
        return (ScannerSureActivity) next;
    }

    private static void tap(Activity a, int id) {
        // Zeroed before each click, so no earlier click's time is left in ViewUtils when
        // performClick runs.
        ViewUtils.lastClickTime = 0;
        a.findViewById(id).performClick();
    }

    @Test
    public void scanningThePcCodeThenAllowingLogsThePcIn() throws Exception {
        signIn();
        String uuid = pc("qr_login_uuid").getString("data");
        ScannerSureActivity sure = scan(uuid);
        assertEquals(uuid, sure.getIntent().getStringExtra("uuid"));
        assertTrue(texts(sure).contains("允许登录"));
        // Before the phone allows, the PC's check still gives err 2.
        assertEquals(2, pc("qr_login_check?uuid=" + uuid).getIntValue("err"));

        tap(sure, R.id.tv_sure_login);
        // waitFor polls until the screen finishes, so the PC check below runs only after the allow
        // step has closed it.
        waitFor("the confirm screen to close", sure::isFinishing);
        JSONObject pcLogin = pc("qr_login_check?uuid=" + uuid);
        assertEquals(0, pcLogin.getIntValue("err"));
        // After allowing, err turns 0 and data is a 32-character string.
        assertEquals(32, pcLogin.getString("data").length());
    }

    @Test
    public void cancellingLeavesThePcSignedOut() throws Exception {
        signIn();
        String uuid = pc("qr_login_uuid").getString("data");
        ScannerSureActivity sure = scan(uuid);
        tap(sure, R.id.tv_cancle_login);
        assertTrue(sure.isFinishing());
        // The 300 ms idle gives any request that cancelling might send time to land before the
        // check, which must still give err 2.
        idle(300);
        assertEquals(2, pc("qr_login_check?uuid=" + uuid).getIntValue("err"));
    }

    @Test
    public void anExpiredCodeOffersARescan() {
        signIn();
        ScannerSureActivity sure = scan("YXL2" + "00000000");
        // This code leads to tag 1 on the confirm screen, the expired case, where the sure button
        // starts a new scan instead of allowing.
        assertEquals(1, sure.getIntent().getIntExtra("tag", 0));
        assertTrue(texts(sure).contains("登录信息已过期，请重新尝试登录"));
        tap(sure, R.id.tv_sure_login);
        Intent next = shadowOf(sure).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(sure.isFinishing());
    }

    @Test
    public void aCodeNotForLoginAsksToScanAgain() {
        signIn();
        CaptureActivity capture = launch(CaptureActivity.class);
        // The request count before decoding. An equal count afterwards shows the foreign code
        // reached no server endpoint.
        int before = server.log().size();
        capture.handleDecode(new Result("https://example.org/", null, null, BarcodeFormat.QR_CODE), null);
        idle(300);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, server.log().size());
        assertEquals(null, shadowOf(capture).getNextStartedActivity());
    }

    @Test
    public void aCodeScannedWithARefusedTokenOpensNothing() {
        signIn();
        // Replaces the token signIn saved, so the scanner's request goes out with a token the
        // server refuses.
        sp().putString(com.ixvoria.jy.base.Constants.token, "not-a-token");
        CaptureActivity capture = launch(CaptureActivity.class);
        capture.handleDecode(new Result("YXL2" + "00000000", null, null, BarcodeFormat.QR_CODE), null);
        // A full second of idle lets the refused request come back. The scanner then stays open
        // and starts nothing.
        idle(1000);
        assertEquals(null, shadowOf(capture).getNextStartedActivity());
        assertTrue(!capture.isFinishing());
    }
}
