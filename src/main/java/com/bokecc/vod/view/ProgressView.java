/*
 * Fills a bar in proportion to the shared ProgressObject's duration over max. It never advances
 * the value itself: the recording updates the object, and onDraw schedules another draw every 100
 * ms while the view is visible to pick up the change.
 */
package com.bokecc.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar showing how far the GIF recording has come (of 15 s).
 */
public class ProgressView extends View {

    private final Paint paint = new Paint();
    private ProgressObject progressObject;
    /**
     * Defaults to 15000 ms; a value of 0 or less stops drawing.
     */
    private int max = 15000;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF9800"));
    }

    public void setProgressObject(ProgressObject progressObject) {
        this.progressObject = progressObject;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressObject == null || max <= 0) {
            return;
        }
        // E.g. 7500 ms of 15000 on a 300 px view fills 150 px; past max the bar stays full.
        float width = getWidth() * Math.min(1f, progressObject.getDuration() / (float) max);
        canvas.drawRect(0, 0, width, getHeight(), paint);
        // the recording advances on its own timer: redraw while shown
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(100);
        }
    }
}
