/*
 * Chooses the bitmap decode sample size from bounds already measured into a BitmapFactory.Options.
 */
package lib.image.main.util;

import android.graphics.BitmapFactory;

public class ImageSizeUtil {

    /**
     * The smallest power-of-two sample size that brings the picture (options holds its bounds) within
     * reqWidth by reqHeight.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 4000x3000 picture with a 1000x1000 request tries 1, then 2, then 4; at 4 the
        // sizes are 1000x750, both within range, so the result is 4. A request of 0 keeps doubling
        // until the sample exceeds that side.
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
