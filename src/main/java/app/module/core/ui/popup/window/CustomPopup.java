/*
 * Builder collects layout, size, background, animation, focus and dim level, and build(context)
 * inflates the layout and creates the PopupWindow at once. The listener is called inside that
 * construction, so views are wired before build returns and before show. show lowers the alpha of
 * the hosting Activity's window, and the dismiss listener puts it back to 1.0. setWindowAlpha
 * unwraps ContextWrapper layers to reach that Activity; with no Activity behind the context,
 * nothing is dimmed.
 */
package app.module.core.ui.popup.window;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window built from a layout: the listener fills the inflated content, show() puts it at
 * the bottom of the anchor's window and dims the screen behind it until it is dismissed.
 */
public class CustomPopup {

    public interface OnPopupInflatedListener {
        void onPopupInflated(PopupWindow popup, View contentView, int layoutId);
    }

    private final PopupWindow popupWindow;
    private final Context context;
    private final float backgroundAlpha;

    private CustomPopup(Context context, Builder builder) {
        this.context = context;
        this.backgroundAlpha = builder.backgroundAlpha;
        // With a null root the layout's own root size attributes are ignored; the window's size
        // comes from the builder, WRAP_CONTENT by default.
        View contentView = LayoutInflater.from(context).inflate(builder.layoutId, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focusable);
        if (builder.background != null) {
            popupWindow.setBackgroundDrawable(builder.background);
        }
        popupWindow.setOutsideTouchable(true);
        // 0 means none was chosen, which keeps PopupWindow's default animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        // Runs however the popup closes, so the dimming is undone on outside taps and back as well
        // as dismiss().
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        if (builder.listener != null) {
            builder.listener.onPopupInflated(popupWindow, contentView, builder.layoutId);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Shows the popup at the bottom of the anchor's window. */
    public void show(View anchor) {
        // Dims before showing. The default 1.0 leaves the window as it is, while e.g. 0.5 shows
        // the activity at half opacity behind the popup.
        setWindowAlpha(backgroundAlpha);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        Context c = context;
        // Walks base contexts until an Activity appears, e.g. through a theme wrapper around the
        // activity; an application context ends the loop without one.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) c).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) c).getWindow().setAttributes(lp);
        }
    }

    public static class Builder {
        /**
         * Must be set through contentLayout before build, because the default 0 names no layout.
         */
        private int layoutId;
        private int animationStyle;
        private Drawable background;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private OnPopupInflatedListener listener;
        private boolean focusable = true;
        private float backgroundAlpha = 1.0f;

        public Builder contentLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setListener(OnPopupInflatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        /**
         * Each call inflates a new view and window from the current settings, so one builder can
         * build several popups.
         */
        public CustomPopup build(Context context) {
            return new CustomPopup(context, this);
        }
    }
}
