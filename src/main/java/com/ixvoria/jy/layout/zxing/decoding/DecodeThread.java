/*
 * Builds the decode hints once in the constructor. When start() is called, run sets up a looper
 * and a DecodeHandler that take decode work on this thread. getHandler makes other threads wait on
 * the latch until run has made that handler. The latch is the only handoff, so getHandler must be
 * called after start() or it waits forever.
 */
package com.ixvoria.jy.layout.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.ixvoria.jy.layout.zxing.activity.CaptureActivity;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread the preview frames are decoded on; its handler is ready once getHandler returns.
 */
final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Hashtable<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
                 ResultPointCallback resultPointCallback) {
        this.activity = activity;
        // Holds up to three hints. Hashtable refuses null values, so resultPointCallback must not
        // be null, and characterSet is added only when it is present.
        hints = new Hashtable<>(3);
        // with no formats asked for, look for the same codes as a picked picture
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.addAll(EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    Handler getHandler() {
        try {
            // If the wait is interrupted, the interrupt flag is set again and the handler returned
            // may still be null.
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // A looper must exist on this thread before the handler is made. countDown follows the
        // assignment, so waiters always see the handler.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        // Blocks here handling messages until the looper is quit.
        Looper.loop();
    }
}
