/*
 * Loads an image file as a bitmap scaled down by a power of two so that neither side exceeds 1000
 * pixels. It reads the file twice: the first pass reads only the bounds, and the second decodes
 * the pixels.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapUtil {
    static {
        new ArrayList<Bitmap>();
    }

    public static Bitmap loadSampledBitmap(String file) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(file)));
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();

        float reqSize = 1000;
        int outputZoomPower = 0;
        // Counts halvings until both sides fit. For example, a 4000x3000 image stops after 2
        // shifts (1000x750), so inSampleSize becomes 2^2 = 4.
        while(options.outWidth>>outputZoomPower>reqSize || options.outHeight>>outputZoomPower>reqSize) {
            outputZoomPower++;
        }

        // The first stream was closed after the bounds pass, so the real decode needs a fresh
        // stream opened from the start of the file.
        bis = new BufferedInputStream(new FileInputStream(new File(file)));
        options.inSampleSize = (int) Math.pow(2, outputZoomPower);
        options.inJustDecodeBounds = false;
        Bitmap sampledBitmap = BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        return sampledBitmap;
    }
}
