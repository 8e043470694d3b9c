// Stand-in for the video SDK's MarqueeView (outside SDK, not served): a view over the player that moves a text
// or an image along the marquee's actions (one animation per action, chained, repeated "loop" times; -1 without
// end). Also the static accessors the SDK's own marquee helpers use.
package com.bokecc.sdk.mobile.play;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends FrameLayout {

    /** Told when the marquee image cannot be loaded. */
    public interface OnMarqueeImgFailListener {
        void onLoadMarqueeImgFail();
    }

    private final TextView textView;
    private final ImageView imageView;
    private int type;
    private int repeatCount = -1;
    private int loopCount;
    private int index;
    private List<MarqueeAction> itemList = new ArrayList<>();
    private List<Animation> animationList = new ArrayList<>();
    private OnMarqueeImgFailListener listener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        imageView = new ImageView(context);
        textView.setVisibility(GONE);
        imageView.setVisibility(GONE);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLoop(int loop) {
        this.repeatCount = loop;
    }

    public void setMarqueeActions(ArrayList<MarqueeAction> actions) {
        this.itemList = actions == null ? new ArrayList<MarqueeAction>() : actions;
    }

    /** 1 text, 2 image. */
    public void setType(int type) {
        this.type = type;
    }

    public void setTextContent(String content) {
        textView.setText(content);
    }

    public void setTextFontSize(int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** "#RRGGBB". */
    public void setTextColor(String color) {
        textView.setTextColor(Color.parseColor(color));
    }

    /** Loads the image off the UI thread and shows it at the given size. */
    public void setMarqueeImage(final Activity activity, final String imageUrl, final int width, final int height) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(MarqueeView.this, imageUrl);
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            if (listener != null) {
                                listener.onLoadMarqueeImgFail();
                            }
                            return;
                        }
                        imageView.setImageBitmap(bitmap);
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.width = width;
                        lp.height = height;
                        imageView.setLayoutParams(lp);
                    }
                });
            }
        }).start();
    }

    /** Builds one animation per action and plays them in turn on the text (type 1) or the image (type 2). */
    public void start() {
        animationList = new ArrayList<>();
        for (MarqueeAction action : itemList) {
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, action.getStart_xpos(), Animation.RELATIVE_TO_PARENT, action.getEnd_xpos(),
                    Animation.RELATIVE_TO_PARENT, action.getStart_ypos(), Animation.RELATIVE_TO_PARENT, action.getEnd_ypos()));
            set.addAnimation(new AlphaAnimation(action.getStart_alpha(), action.getEnd_alpha()));
            set.setDuration(action.getDuration());
            set.setFillAfter(true);
            set.setAnimationListener(new ChainListener());
            animationList.add(set);
        }
        index = 0;
        loopCount = 0;
        if (animationList.isEmpty() || (type != 1 && type != 2)) {
            return;
        }
        textView.setVisibility(type == 1 ? VISIBLE : GONE);
        imageView.setVisibility(type == 2 ? VISIBLE : GONE);
        current().startAnimation(animationList.get(0));
    }

    private android.view.View current() {
        return type == 1 ? textView : imageView;
    }

    /** Starts the next action when one ends; after a full pass counts a loop and stops at the repeat count. */
    private class ChainListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            index++;
            if (index >= itemList.size()) {
                loopCount++;
                index = 0;
                if (repeatCount != -1 && repeatCount <= loopCount) {
                    return;
                }
            }
            if (index < animationList.size() && (type == 1 || type == 2)) {
                current().startAnimation(animationList.get(index));
            }
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public static Bitmap loadBitmap(MarqueeView view, String imageUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void incrementIndex(MarqueeView view) {
        view.index++;
    }

    public static int getIndex(MarqueeView view) {
        return view.index;
    }

    public static void setIndex(MarqueeView view, int index) {
        view.index = index;
    }

    public static List<MarqueeAction> getItemList(MarqueeView view) {
        return view.itemList;
    }

    public static List<Animation> getAnimationList(MarqueeView view) {
        return view.animationList;
    }

    public static int getType(MarqueeView view) {
        return view.type;
    }

    public static TextView getTextView(MarqueeView view) {
        return view.textView;
    }

    public static ImageView getImageView(MarqueeView view) {
        return view.imageView;
    }

    public static void incrementLoopCount(MarqueeView view) {
        view.loopCount++;
    }

    public static int getLoopCount(MarqueeView view) {
        return view.loopCount;
    }

    public static int getRepeatCount(MarqueeView view) {
        return view.repeatCount;
    }

    public static OnMarqueeImgFailListener getListener(MarqueeView view) {
        return view.listener;
    }
}
