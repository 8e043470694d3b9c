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

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Shared loader; obtain it through getInstance() rather than the constructor.
 */
public class GlideImageLoader implements e.p.a.a.i0.b_2{

    public static GlideImageLoader instance;

    /**
     * Built lazily on first call; the second null check inside the lock keeps two threads that
     * both saw null from each constructing an instance.
     */
    public static GlideImageLoader getInstance() {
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
    @Override
    public void a(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // The builder is typed to GifDrawable, so the target receives the result as a GifDrawable,
        // as the trailing comment notes.
        e.f.a.e_2<GifDrawable> gifDrawableBuilder = e.f.a.b_2.u(context).d(); // 返回gif
        gifDrawableBuilder.b1(url);
        gifDrawableBuilder.X0(imageView);
    }

    @Override
    public void b(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Typed to Bitmap, so per the trailing comment a GIF source is shown as a still image.
        e.f.a.e_2<Bitmap> bitmapBuilder = e.f.a.b_2.u(context).b(); // 设置gif动态图展示静态图
        bitmapBuilder.b1(url);
        bitmapBuilder.x0(180, 180)
                .d()
                .F0(0.5f)
                .a(new e.f.a.n.e_2()
                        .y0(2131231208)
                )
                .U0(new e.f.a.n.h.b_2(imageView) {
                    @Override
                    public void g(Bitmap resource) {
                        // The bitmap is wrapped so its corners are rounded before it replaces the
                        // ImageView content.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius is in raw pixels, not dp, so the rounding looks smaller on
                        // denser screens.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void c(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        e.f.a.b_2.u(context)
                .i(url)
                .X0(imageView);
    }

    /**
     * 加载图片，适配长图方案
     */
    @Override
    public void d(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, final SubsamplingScaleImageView longImageView, e.p.a.a.l0.b_2 callback) {
        e.f.a.e_2<Bitmap> bitmapBuilder = e.f.a.b_2.u(context).b();
        bitmapBuilder.b1(url);
        // Exactly one of imageView and longImageView ends up visible, chosen by the decoded
        // bitmap's width and height.
        bitmapBuilder.U0(new e.f.a.n.h.e_2<Bitmap>(imageView) {
                    @Override
                    public void g(@Nullable Bitmap resource) {
                        // b() is reported on success and on failure alike, so each a() from
                        // onLoadStarted is matched by one b(), even when the bitmap is null.
                        if (callback != null) {
                            callback.b();
                        }

                        // A null bitmap leaves both views and their visibility untouched.
                        if (resource != null) {
                            // 结果判断是否是长图
                            boolean eqLongImage = e.p.a.a.q0.i_2.l(resource.getWidth(), resource.getHeight());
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
                                // The state passed here has scale 0, centre (0, 0) and orientation
                                // 0.
                                longImageView.D0(e.p.a.a.r0.e.e_2.b(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.b();
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.a();
                        }
                    }
                });
    }

    @Override
    public void e(@NonNull Context context, final @NonNull String url, final @NonNull ImageView imageView) {
        e.f.a.b_2.u(context)
                .i(url)
                .x0(200, 200)
                .d()
                .a(new e.f.a.n.e_2()
                        .y0(2131231208)
                )
                .X0(imageView);
    }


}
