/*
 * Applies the result of a MarqueeImageLoadTask on the UI thread. A non-null bitmap is shown in the
 * marquee's image view at the task's width and height. A null bitmap is reported through
 * onLoadMarqueeImgFail, but only when a listener is set.
 */
package com.bokecc.sdk.mobile.play;

import android.graphics.Bitmap;
import android.view.ViewGroup;

public class MarqueeBitmapSetter implements Runnable {

    public final MarqueeImageLoadTask imageLoadTask;
    public final Bitmap bitmap;

    public MarqueeBitmapSetter(MarqueeImageLoadTask imageLoadTask,
            Bitmap bitmap) {
        this.imageLoadTask = imageLoadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            MarqueeView.getImageView(imageLoadTask.marqueeView).setImageBitmap(bitmap);
            // The layout params are read, edited and set back so the new size takes effect; the
            // image view must already have layout params, or lp.width throws.
            ViewGroup.LayoutParams lp = MarqueeView.getImageView(imageLoadTask.marqueeView).getLayoutParams();
            lp.width = imageLoadTask.width;
            lp.height = imageLoadTask.height;
            MarqueeView.getImageView(imageLoadTask.marqueeView).setLayoutParams(lp);
        } else {
            if (MarqueeView.getListener(imageLoadTask.marqueeView) != null) {
                MarqueeView.getListener(imageLoadTask.marqueeView).onLoadMarqueeImgFail();
            }
        }
    }

}
