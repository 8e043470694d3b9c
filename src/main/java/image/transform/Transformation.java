package image.transform;

import android.graphics.Bitmap;

/**
 * Image transformation interface.
 *
 */
public interface Transformation {

    /**
     * Transform the original bitmap.
     *
     * @param bitmap original bitmap
     * @return transformed bitmap
     */
    Bitmap transform(Bitmap bitmap);

    /**
     * Returns the key identifying this transformation.
     */
    String getKey();
}
