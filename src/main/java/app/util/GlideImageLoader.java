/*
 * Implements the picture selector's ImageEngine with Glide, with one method for each way the
 * selector shows media: GIFs, folder covers, grid thumbnails and full previews. Each call builds a
 * new Glide request tied to the given context, and the shared instance holds no other state. The
 * preview overload decodes a bitmap first so it can measure it. It then shows the image in either
 * the plain ImageView or the subsampling long-image view and hides the other one. It reports the
 * start and end of loading through the optional callback.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.ixvoria.jy.R;

public class GlideImageLoader implements ImageEngine {

    /**
     * Holds the instance that getInstance hands out; the class has no other fields, so one object
     * can serve every caller.
     */
    public static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }

        }

        return instance;
    }

    /**
     * 加载图片
     */
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif makes Glide decode the URL as an animated GifDrawable rather than as a still
        // bitmap.
        RequestBuilder<GifDrawable> gifDrawableBuilder = Glide.with(context).asGif(); // 返回gif
        gifDrawableBuilder.load(url);
        gifDrawableBuilder.into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        RequestBuilder<Bitmap> bitmapBuilder = Glide.with(context).asBitmap(); // 设置gif动态图展示静态图
        bitmapBuilder.load(url);
        // The 180x180 target is scaled by sizeMultiplier(0.5f), so the cover is decoded at about
        // 90x90 and then center-cropped. The placeholder shows until the image arrives.
        bitmapBuilder.override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder)
                )
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // setResource is overridden so that the decoded bitmap is wrapped in a
                        // rounded drawable rather than being set directly.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The corner radius is 8 pixels with no dp conversion, so the visible
                        // rounding varies with screen density.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // A plain load with no size override or placeholder; Glide sizes the image to the
        // ImageView.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片，适配长图方案
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, final SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Decoding as a Bitmap rather than a Drawable gives direct access to the width and height
        // for the long-image test.
        RequestBuilder<Bitmap> bitmapBuilder = Glide.with(context).asBitmap();
        bitmapBuilder.load(url);
        // The target is bound to imageView, but setResource decides which of the two views
        // actually receives the bitmap.
        bitmapBuilder.into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // onHideLoading() is reported on success and on failure alike, so each onShowLoading() from
                        // onLoadStarted is matched by one onHideLoading(), even when the bitmap is null.
                        if (callback != null) {
                            callback.onHideLoading();
                        }

                        // A null resource leaves the visibility and content of both views
                        // unchanged.
                        if (resource != null) {
                            // 结果判断是否是长图
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // After these two lines exactly one of the two views is visible,
                            // whichever kind of image came before.
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            // 长图则显示长图控件否则显示普通控件
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                // ImageViewState(0, (0,0), 0) restores no earlier zoom or
                                // position: scale 0, centre (0,0) and orientation 0.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The base class puts errorDrawable on imageView, and the callback then
                        // ends the loading indicator so that a failed load does not leave it
                        // showing.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The base class shows the placeholder on imageView before the loading
                        // indicator is started.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }
                });
    }

    @Override
    public void loadGridImage(@NonNull Context context, final @NonNull String url, final @NonNull ImageView imageView) {
        // Grid thumbnails are decoded at 200x200 and center-cropped, without the size multiplier
        // or rounded corners used for folder covers.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder)
                )
                .into(imageView);
    }


}
