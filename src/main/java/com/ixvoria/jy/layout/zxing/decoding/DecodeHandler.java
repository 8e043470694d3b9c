/*
 * Runs on the decode thread. Each DECODE message carries a frame with its width and height, which
 * decode rotates, reads with ZXing and reports back to the activity's handler, while QUIT stops
 * the thread's loop. The reader is reset after every frame so that no state carries into the next
 * one.
 */
package com.ixvoria.jy.layout.zxing.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixvoria.jy.layout.zxing.activity.CaptureActivity;

import java.util.Hashtable;

import camera.preview.CameraManager;
import camera.preview.YuvPreviewSource;

/**
 * Decodes one preview frame (on the decode thread) and tells the activity's handler whether a code
 * was found.
 */
final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader;
    private boolean running = true;

    DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        // Binds to the looper of the constructing thread, so the handler must be built on the
        // decode thread after that thread has a looper.
        super(Looper.myLooper());
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // After QUIT, any messages still queued are ignored.
        if (!running) {
            return;
        }
        switch (message.what) {
            case CaptureActivityHandler.DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case CaptureActivityHandler.QUIT:
                running = false;
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * The frame comes from a landscape camera under a portrait screen: it is turned by 90 degrees
     * first, so the code is read the way the user sees it.
     */
    private void decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) of a width-wide frame lands at row x, column height-1-y of a
                // height-wide frame: with width 4 and height 3, pixel (0, 0) goes to index 2 and
                // pixel (3, 2) to index 9.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int rotatedWidth = height;
        int rotatedHeight = width;

        Result rawResult = null;
        YuvPreviewSource source = null;
        try {
            source = CameraManager.getInstance().buildLuminanceSource(rotated, rotatedWidth, rotatedHeight);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            // Any ReaderException or IllegalArgumentException leaves rawResult null, and the frame
            // is then reported as failed.
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException | IllegalArgumentException re) {
            // no code in this frame
        } finally {
            multiFormatReader.reset();
        }

        Handler handler = activity.getHandler();
        if (handler == null) {
            // With no handler the result is dropped, and no next frame is requested from here.
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            // source is always set when rawResult is, since the result is read from it.
            bundle.putParcelable(CaptureActivityHandler.BARCODE_BITMAP, source.renderCroppedGreyscaleBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(handler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
