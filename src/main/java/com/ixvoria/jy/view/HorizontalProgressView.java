/*
 * Draws a horizontal bar whose filled part grows with a progress percentage. It can show a rounded
 * track behind the bar, a start-to-end colour gradient on the fill and a percentage label above
 * it. Constructors read XML attributes into public fields and then create the shared paint. Most
 * setters update a field and request a redraw. Each onDraw recomputes both rectangles from the
 * current size and progress, then paints the track, the gradient fill and the text in that order.
 * The gradient is rebuilt on size changes and when either colour changes, and most settings plus
 * the current progress go into a Bundle across instance-state saves.
 */
package com.ixvoria.jy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.bokecc.vod.R;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

public class HorizontalProgressView extends View {
    /**
     * Interpolator code: 0 accelerate-decelerate, 1 linear, 2 accelerate, 3 decelerate, 4
     * overshoot; readAttributes stores the code without building an interpolator, which happens
     * only through setAnimateType.
     */
    public int animateType = 0;
    public int cornerRadius = 30;
    public LinearGradient gradient;
    /**
     * Stays null after construction until setAnimateType maps a code to an instance.
     */
    public Interpolator interpolator;
    public int textBottomOffset = 5;
    public float endProgress = 60.0f;
    /**
     * Field initializers run after View's constructor has returned, so getResources() is usable
     * here; readAttributes then overwrites these colours with XML values or the same defaults.
     */
    public int endColor = getResources().getColor(R.color.progress_end);
    public Context context;
    /**
     * Current fill in percent; setProgress applies no range check, and updateRects scales the
     * fill's right edge by progress / 100.
     */
    public float progress = 0.0f;
    public RectF progressRect;
    public int progressDuration = 1200;
    public int startColor = getResources().getColor(R.color.progress_start);
    public float startProgress = 0.0f;
    public boolean textMoved = true;
    public int textSize = 48;
    public int textColor = getResources().getColor(R.color.colorAccent);
    public Paint textPaint;
    public boolean textVisible = true;
    public Paint trackPaint;
    public int trackColor = getResources().getColor(R.color.progress_track);
    public RectF trackRect;
    /**
     * Bar thickness in pixels: both rectangles span from height/2 - paddingTop to height/2 +
     * paddingTop + trackWidth, so paddingTop 4 and trackWidth 6 give a 14-pixel-high bar.
     */
    public int trackWidth = 6;
    public boolean trackEnabled = false;

    public interface ProgressViewUpdateListener {
    }

    /**
     * Each code in 0–4 gets a fresh interpolator instance in the field; any other code leaves the
     * current interpolator as it is.
     */
    private void setObjectAnimatorType(int AnimatorType) {
        switch (AnimatorType) {
            case 4:
                if (this.interpolator != null) {
                    this.interpolator = null;
                }
                this.interpolator = new OvershootInterpolator();
                return;
            case 3:
                if (this.interpolator != null) {
                    this.interpolator = null;
                }
                this.interpolator = new DecelerateInterpolator();
                return;
            case 2:
                // Only replaced when an interpolator is already set
                if (this.interpolator == null) {
                    return;
                }
                this.interpolator = null;
                this.interpolator = new AccelerateInterpolator();
                return;
            case 1:
                if (this.interpolator != null) {
                    this.interpolator = null;
                }
                this.interpolator = new LinearInterpolator();
                return;
            case 0:
                if (this.interpolator != null) {
                    this.interpolator = null;
                }
                this.interpolator = new AccelerateDecelerateInterpolator();
                return;
            default:
                return;
        }
    }

    public HorizontalProgressView(Context context) {
        super(context);
        this.context = context;
        // With a null AttributeSet every read in readAttributes falls back to theme values or the
        // default passed to its getter.
        readAttributes(context, (AttributeSet) null);
        // Must run before the first onDraw, which uses trackPaint without a null check.
        initPaint();
    }

    public HorizontalProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        initPaint();
    }

    public HorizontalProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
        initPaint();
    }

    public void setAnimateType(int animateType) {
        this.animateType = animateType;
        setObjectAnimatorType(this.animateType);
    }

    public void setEndColor(@ColorInt int endColor) {
        this.endColor = endColor;
        // Built from the current size; before layout the width and height are 0, but onSizeChanged
        // rebuilds the gradient with the stored colours once the view is sized.
        this.gradient = new LinearGradient(getPaddingLeft() - 50, 
            getHeight() - getPaddingTop() - 50, getWidth() - getPaddingRight(), 
            (getHeight() / 2) + getPaddingTop() + this.trackWidth, this.startColor, this.endColor, 
            Shader.TileMode.CLAMP);
        invalidateView();
    }

    public void setEndProgress(float endProgress) {
        // Accepts 0 to 100 inclusive; anything else throws before the field changes.
        if (endProgress < 0.0f || endProgress > 100.0f) {
            throw new IllegalArgumentException("Illegal progress value, please change it!");
        }
        this.endProgress = endProgress;
        invalidateView();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateView();
    }

    public void setProgressCornerRadius(int cornerRadius) {
        // The argument is in dp and is stored as pixels, whereas readAttributes stores XML
        // dimensions already resolved to pixels.
        this.cornerRadius = DensityUtil.dp2px(context, cornerRadius);
        invalidateView();
    }

    public void setProgressDuration(int progressDuration) {
        // No redraw is requested here, and the same holds for the text colour, text movement and
        // bottom offset setters below; their values show at the next onDraw triggered elsewhere.
        this.progressDuration = progressDuration;
    }

    public void setProgressTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    public void setProgressTextMoved(boolean isTextMoved) {
        this.textMoved = isTextMoved;
    }

    public void setProgressTextPaddingBottom(int textBottomOffset) {
        // Converted from dp; this gap lifts the label's baseline above the bar's top edge.
        this.textBottomOffset = DensityUtil.dp2px(context, textBottomOffset);
    }

    public void setProgressTextSize(int textSize) {
        // The argument is in sp and is stored as pixels.
        this.textSize = DensityUtil.sp2px(context, textSize);
        invalidateView();
    }

    public void setProgressTextVisibility(boolean textVisible) {
        this.textVisible = textVisible;
        invalidateView();
    }

    public void setProgressViewUpdateListener(ProgressViewUpdateListener progressViewUpdateListener) {
    }

    public void setStartColor(@ColorInt int startColor) {
        this.startColor = startColor;
        this.gradient = new LinearGradient(getPaddingLeft() - 50, 
            getHeight() - getPaddingTop() - 50, getWidth() - getPaddingRight(), 
            (getHeight() / 2) + getPaddingTop() + this.trackWidth, this.startColor, this.endColor, 
            Shader.TileMode.CLAMP);
        invalidateView();
    }

    public void setStartProgress(float startProgress) {
        if (startProgress < 0.0f || startProgress > 100.0f) {
            throw new IllegalArgumentException("Illegal progress value, please change it!");
        }
        this.startProgress = startProgress;
        // Moves the fill back to the new start as well.
        this.progress = this.startProgress;
        invalidateView();
    }

    public void setTrackColor(@ColorInt int trackColor) {
        this.trackColor = trackColor;
        invalidateView();
    }

    public void setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
        invalidateView();
    }

    public void setTrackWidth(int trackWidth) {
        this.trackWidth = DensityUtil.dp2px(context, trackWidth);
        invalidateView();
    }

    public final void initPaint() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; this single paint draws both the track and the gradient
        // fill.
        this.trackPaint = new Paint(1);
        this.trackPaint.setStyle(Paint.Style.FILL);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // The styleable array comes from this app's R while the indices below come from the
        // imported R, so both must describe the same attribute order for each read to land on the
        // right attribute.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ixvoria.jy.R.styleable.HorizontalProgressView);
        // Progress bounds are read as integers, and unlike the setters no 0–100 check is applied
        // here.
        this.startProgress = typedArray.getInt(R.styleable.HorizontalProgressView_hpv_startProgress, 0);
        this.endProgress = typedArray.getInt(R.styleable.HorizontalProgressView_hpv_endProgress, 60);
        this.startColor = typedArray.getColor(R.styleable.HorizontalProgressView_hpv_startColor, getResources().getColor(R.color.progress_start));
        this.endColor = typedArray.getColor(R.styleable.HorizontalProgressView_hpv_endColor, getResources().getColor(R.color.progress_end));
        this.trackEnabled = typedArray.getBoolean(R.styleable.HorizontalProgressView_hpv_hasTrack, false);
        this.textColor = typedArray.getColor(R.styleable.HorizontalProgressView_hpv_progressTextColor, getResources().getColor(R.color.colorAccent));
        this.textSize = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressView_hpv_progressTextSize, getResources().getDimensionPixelSize(R.dimen.progress_text_size));
        this.trackWidth = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressView_hpv_trackWidth, getResources().getDimensionPixelSize(R.dimen.progress_track_width));
        this.animateType = typedArray.getInt(R.styleable.HorizontalProgressView_hpv_animateType, 0);
        this.trackColor = typedArray.getColor(R.styleable.HorizontalProgressView_hpv_trackColor, getResources().getColor(R.color.progress_track));
        this.textVisible = typedArray.getBoolean(R.styleable.HorizontalProgressView_hpv_progressTextVisible, true);
        this.progressDuration = typedArray.getInt(R.styleable.HorizontalProgressView_hpv_progressDuration, 1200);
        this.cornerRadius = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressView_hpv_cornerRadius, getResources().getDimensionPixelSize(R.dimen.progress_corner_radius));
        // Falls back to the progress_corner_radius dimension, the same default the corner radius
        // uses.
        this.textBottomOffset = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressView_hpv_textOffsetBottom, getResources().getDimensionPixelSize(R.dimen.progress_corner_radius));
        this.textMoved = typedArray.getBoolean(R.styleable.HorizontalProgressView_hpv_textMoved, true);
        String obj = "progressDuration: " + Integer.toString(this.progressDuration);
        // Recycling returns the array to the pool, so it has to follow the last read.
        typedArray.recycle();
        // Drawing starts from the start position.
        this.progress = this.startProgress;
    }

    public final void invalidateView() {
        invalidate();
    }

    public final void drawTrack(Canvas canvas) {
        if (this.trackEnabled) {
            // The paint is shared with the fill, so the gradient shader left from the previous
            // frame is cleared or the track would be painted with the gradient instead of
            // trackColor.
            this.trackPaint.setShader(null);
            this.trackPaint.setColor(this.trackColor);
            canvas.drawRoundRect(this.trackRect, 
                this.cornerRadius, this.cornerRadius, this.trackPaint);
        }
    }

    public final void updateRects() {
        // Example: width 1000, height 100, padding 0, trackWidth 6, startProgress 0 and progress
        // 50 give progressRect (0, 50, 490, 56) and trackRect (0, 50, 980, 56); at progress 100
        // the fill reaches 980, the track's end, and startProgress 20 moves the fill's left edge
        // to 20 * 1060 / 100 = 212.
        this.progressRect = new RectF(
            getPaddingLeft() + this.startProgress * (getWidth() - getPaddingLeft() - getPaddingRight() + 60) / 100.0f,
            (getHeight() / 2) - getPaddingTop(), 
            (getWidth() - getPaddingRight() - 20) * (this.progress / 100.0f), 
            (getHeight() / 2) + getPaddingTop() + this.trackWidth);
        this.trackRect = new RectF(getPaddingLeft(),
                (getHeight() / 2) - getPaddingTop(),
                getWidth() - getPaddingRight() - 20,
                (getHeight() / 2) + getPaddingTop() + this.trackWidth);
    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rectangles are rebuilt before every draw, so size and progress changes need no separate
        // bookkeeping.
        updateRects();
        drawTrack(canvas);
        // Set after drawTrack because drawTrack clears the shader on the same paint.
        this.trackPaint.setShader(this.gradient);
        canvas.drawRoundRect(this.progressRect, 
            this.cornerRadius, this.cornerRadius, this.trackPaint);
        drawProgressText(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle, as written by onSaveInstanceState, is unpacked; any other state goes
        // straight to View.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            this.startProgress = bundle.getFloat("start_progress");
            this.endProgress = bundle.getFloat("end_progress");
            this.startColor = bundle.getInt("start_color");
            this.endColor = bundle.getInt("end_color");
            this.animateType = bundle.getInt("animate_type");
            this.textBottomOffset = bundle.getInt("text_bottom_offset");
            this.trackEnabled = bundle.getBoolean("track_state");
            this.cornerRadius = bundle.getInt("corner_radius");
            this.trackColor = bundle.getInt("track_color");
            this.trackWidth = bundle.getInt("track_width");
            this.textVisible = bundle.getBoolean("text_visibility");
            this.textColor = bundle.getInt("text_color");
            this.textSize = bundle.getInt("text_size");
            this.progressDuration = bundle.getInt("progress_duration");
            // Restored through setProgress so that one redraw is requested after all other fields
            // are in place.
            setProgress(bundle.getFloat("progress_value"));
            // View gets back its own nested state under the key it was saved with.
            super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    @Nullable
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // View's own state is nested inside the Bundle so superclass state survives; the keys
        // below must match those read in onRestoreInstanceState, and textMoved is not among them.
        bundle.putParcelable("saved_state", super.onSaveInstanceState());
        bundle.putFloat("start_progress", this.startProgress);
        bundle.putFloat("end_progress", this.endProgress);
        bundle.putInt("start_color", this.startColor);
        bundle.putInt("end_color", this.endColor);
        bundle.putInt("animate_type", this.animateType);
        bundle.putBoolean("track_state", this.trackEnabled);
        bundle.putInt("track_width", this.trackWidth);
        bundle.putInt("track_color", this.trackColor);
        bundle.putBoolean("text_visibility", this.textVisible);
        bundle.putInt("text_color", this.textColor);
        bundle.putInt("text_size", this.textSize);
        bundle.putInt("progress_duration", this.progressDuration);
        bundle.putInt("corner_radius", this.cornerRadius);
        bundle.putInt("text_bottom_offset", this.textBottomOffset);
        bundle.putFloat("progress_value", getProgress());
        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: width 1000, height 100, padding 0 and trackWidth 6 give a gradient from (-50,
        // 50) to (1000, 56), a nearly horizontal ramp; CLAMP repeats the end colours beyond those
        // points.
        this.gradient = new LinearGradient(getPaddingLeft() - 50, 
                getHeight() - getPaddingTop() - 50, getWidth() - getPaddingRight(), 
                (getHeight() / 2) + getPaddingTop() + this.trackWidth, this.startColor, this.endColor, 
                Shader.TileMode.CLAMP);
    }

    public final void drawProgressText(Canvas canvas) {
        if (this.textVisible) {
            // A new paint is built on each visible draw, so it always carries the current text
            // size and colour.
            this.textPaint = new Paint(1);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextSize(this.textSize);
            this.textPaint.setColor(this.textColor);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            // The label truncates progress to an int, so 49.9 reads 49%. With textMoved the x
            // centre follows the fill: the content width minus 28 dp, times progress / 100, plus
            // 10 dp; otherwise it is fixed at (width - paddingLeft) / 2. The baseline sits
            // textBottomOffset pixels above the bar's top edge.
            canvas.drawText((((int) this.progress) + "%"), 
                this.textMoved ? ((((float) (((getWidth() - getPaddingLeft()) - getPaddingRight()) - 
                    DensityUtil.dp2px(this.context, 28.0f))) * (this.progress / 100.0f)) + 
                    DensityUtil.dp2px(this.context, 10.0f)) : (float) ((getWidth() - getPaddingLeft()) / 2), 
                        (getHeight() / 2) - getPaddingTop() - this.textBottomOffset, this.textPaint);
        }
    }
}
