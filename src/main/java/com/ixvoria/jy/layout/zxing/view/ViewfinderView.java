/*
 * Each onDraw reads the framing rect from the CameraManager singleton and schedules a redraw of
 * just that rect 30 ms later, so the animation keeps going while the view is drawn. Points come in
 * from the decode side through addPossibleResultPoint into a list. onDraw takes that list and
 * replaces it, so each batch is drawn once. Both methods lock whichever list they read from the
 * field.
 */
package com.ixvoria.jy.layout.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import camera.preview.CameraManager;

/**
 * Drawn over the camera preview: darkens all but the scanning frame, outlines the frame's corners,
 * moves a scan line down it and shows the points the decoder has just found.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 30L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF0066FF;
    private static final int POINT_COLOR = 0xC0FFBD21;
    private static final int MAX_RESULT_POINTS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * -1 lies outside any frame, so the first draw starts the line at frame.top.
     */
    private int scanLineTop = -1;
    private List<ResultPoint> possibleResultPoints = new ArrayList<>(5);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.getInstance();
        // With no camera or no frame yet, nothing is drawn and no redraw is scheduled.
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The +1 keeps the frame's right and bottom edge pixels out of the mask.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // Corner marks are 20 dp long and 4 dp thick, so at density 2 they are 40 by 8 px.
        int cornerLength = (int) (20 * density);
        int cornerWidth = (int) (4 * density);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // The line restarts at the top once it reaches the lower corner marks. Otherwise it moves
        // down 4 dp per draw.
        if (scanLineTop < frame.top || scanLineTop >= frame.bottom - cornerWidth) {
            scanLineTop = frame.top;
        } else {
            scanLineTop += (int) (4 * density);
        }
        canvas.drawRect(frame.left + cornerWidth, scanLineTop, frame.right - cornerWidth, scanLineTop + 2 * density, paint);

        Rect previewFrame = cameraManager.getFramingRectInPreview();
        List<ResultPoint> currentPoints = possibleResultPoints;
        if (!currentPoints.isEmpty() && previewFrame != null && previewFrame.width() > 0 && previewFrame.height() > 0) {
            // Points that arrive while the taken list is drawn go into this fresh list.
            possibleResultPoints = new ArrayList<>(5);
            // Maps preview-image coordinates onto the on-screen frame. With a 600 px frame over a
            // 300 px preview rect at left 50, a point at x 150 lands at frame.left + 200.
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();
            paint.setColor(POINT_COLOR);
            synchronized (currentPoints) {
                for (ResultPoint point : currentPoints) {
                    canvas.drawCircle(frame.left + (point.getX() - previewFrame.left) * scaleX,
                            frame.top + (point.getY() - previewFrame.top) * scaleY, 3 * density, paint);
                }
            }
        }

        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
            if (points.size() > MAX_RESULT_POINTS) {
                // Past 20 points, the list is cut to the newest 10. With 21 points, the first 11
                // are cleared.
                points.subList(0, points.size() - MAX_RESULT_POINTS / 2).clear();
            }
        }
    }
}
