/*
 * Loads an image URL with Glide and crops it to a circle. The container must be an ImageView, or
 * the cast throws ClassCastException.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void display(Context context, String url, View container) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) container);
    }
}
