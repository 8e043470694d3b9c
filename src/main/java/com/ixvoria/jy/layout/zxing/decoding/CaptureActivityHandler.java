/*
 * Drives scanning from the main thread through a small state: PREVIEW while frames are being
 * decoded, SUCCESS after a hit, DONE after quitting. The constructor starts the decode thread and
 * the preview, then requests the first frame and focus. Results come back as DECODE_SUCCEEDED or
 * DECODE_FAILED, and only a failure requests another frame, so scanning stops at the first hit.
 * quitSynchronously stops the preview and ends the decode thread.
 */
package com.ixvoria.jy.layout.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixvoria.jy.layout.zxing.activity.CaptureActivity;
import com.ixvoria.jy.layout.zxing.view.ViewfinderResultPointCallback;

import java.util.Vector;

import camera.preview.CameraManager;

/**
 * Runs the scan on the main thread: starts the preview and the decode thread, asks the camera for a
 * frame and for auto focus, and hands a decoded code to the activity; a frame without a code asks
 * for the next one.
 */
public final class CaptureActivityHandler extends Handler {

    static final int AUTO_FOCUS = 1;
    static final int DECODE = 2;
    static final int DECODE_SUCCEEDED = 3;
    static final int DECODE_FAILED = 4;
    /**
     * These codes are shared with DecodeHandler, which reads DECODE and QUIT and answers with
     * DECODE_SUCCEEDED or DECODE_FAILED.
     */
    static final int QUIT = 5;

    static final String BARCODE_BITMAP = "barcode_bitmap";

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so results are handled on the UI thread whichever thread
        // builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
                new ViewfinderResultPointCallback(activity.getViewfinderView()));
        decodeThread.start();
        // Set to SUCCESS only so that the guard in restartPreviewAndDecode lets the first request
        // through.
        state = State.SUCCESS;
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // keep focusing while the preview runs
                if (state == State.PREVIEW) {
                    CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                // No new frame is requested here, so decoding stops after a hit, and the focus
                // loop ends at its next callback because the state is no longer PREVIEW.
                state = State.SUCCESS;
                Bitmap barcode = message.getData() == null ? null
                        : (Bitmap) message.getData().getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                // no code in that frame: decode the next one
                state = State.PREVIEW;
                CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.getInstance().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), QUIT);
        quit.sendToTarget();
        try {
            // Waits at most 500 ms for the decode thread to end; a timeout returns without an
            // error.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers can still see it.
            Thread.currentThread().interrupt();
        }
        // Drops results and focus callbacks still queued, so none of them reaches the activity
        // after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }
}
