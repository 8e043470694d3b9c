/*
 * Draws the bar itself and handles no touch. Three rectangles for background, buffered and played
 * share a thin strip through the vertical centre, with hotspot dots drawn on top. Progress is in
 * milliseconds against max, while hotspot keys are in seconds against durationSeconds, so both
 * scales must be set for the dots to line up with the played part. Every setter calls invalidate,
 * so onDraw always uses the latest values.
 */
package com.bokecc.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;
import java.util.TreeMap;

/**
 * The player's progress bar: played part, buffered part, and dots at the hotspot times.
 */
public class HotspotSeekBar extends View {

    private final Paint backPaint = new Paint();
    private final Paint bufferPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final Paint hotspotPaint = new Paint();
    private int progress;
    /**
     * Starts at 1 and is clamped to at least 1, so onDraw never divides by zero.
     */
    private int max = 1;
    private int secondaryProgress;
    private boolean hotspotShown = true;
    private TreeMap<Integer, String> hotspots = new TreeMap<>();
    private long durationSeconds;

    public HotspotSeekBar(Context context) {
        this(context, null);
    }

    public HotspotSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(Color.parseColor("#66FFFFFF"));
        bufferPaint.setColor(Color.parseColor("#AAFFFFFF"));
        progressPaint.setColor(Color.parseColor("#FF6F00"));
        hotspotPaint.setColor(Color.parseColor("#2196F3"));
    }

    /** position and duration in ms. */
    public void setProgress(int progress, int max) {
        this.progress = progress;
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** hotspot seconds → description; duration in seconds. */
    public void setHotSpotPosition(TreeMap<Integer, String> hotspots, long durationSeconds) {
        // null is replaced by an empty map, so onDraw can iterate without a check.
        this.hotspots = hotspots == null ? new TreeMap<Integer, String>() : hotspots;
        this.durationSeconds = durationSeconds;
        invalidate();
    }

    public void clearHotSpots() {
        hotspots = new TreeMap<>();
        invalidate();
    }

    public void setHotspotShown(boolean shown) {
        hotspotShown = shown;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        // The strip is 6 px tall and centred vertically.
        float top = getHeight() / 2f - 3;
        float bottom = getHeight() / 2f + 3;
        canvas.drawRect(0, top, w, bottom, backPaint);
        // Buffered is drawn before played, so the played part covers it; both fills are capped at
        // the full width.
        canvas.drawRect(0, top, w * Math.min(1f, secondaryProgress / (float) max), bottom, bufferPaint);
        // E.g. progress 30000 against max 60000 on a 400 px view fills 200 px.
        canvas.drawRect(0, top, w * Math.min(1f, progress / (float) max), bottom, progressPaint);
        // A duration of 0 or less draws no dots, which also avoids dividing by zero.
        if (hotspotShown && durationSeconds > 0) {
            for (Map.Entry<Integer, String> entry : hotspots.entrySet()) {
                // A hotspot at 50 s in a 200 s video on a 400 px view lands at x = 100; keys past
                // the duration fall outside the view.
                float x = w * entry.getKey() / (float) durationSeconds;
                canvas.drawCircle(x, getHeight() / 2f, 5, hotspotPaint);
            }
        }
    }
}
