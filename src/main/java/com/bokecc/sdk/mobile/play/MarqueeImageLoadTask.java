/*
 * Background job that loads the marquee image from imageUrl through MarqueeView.loadBitmap, then
 * posts a MarqueeBitmapSetter with the result to the activity's UI thread.
 */
package com.bokecc.sdk.mobile.play;

import android.app.Activity;
import android.graphics.Bitmap;

public class MarqueeImageLoadTask implements Runnable {
    public final MarqueeView marqueeView;
    public final String imageUrl;
    public final Activity activity;
    public final int width;
    public final int height;

    public MarqueeImageLoadTask(MarqueeView marqueeView, String imageUrl,
            Activity activity, int width, int height) {
        this.marqueeView = marqueeView;
        this.imageUrl = imageUrl;
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        Bitmap imgBt = MarqueeView.loadBitmap(this.marqueeView, imageUrl);
        // When the activity is null or finishing, nothing is posted, so neither the image nor the
        // failure callback is delivered.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new MarqueeBitmapSetter(this, imgBt));
        }
    }

}
