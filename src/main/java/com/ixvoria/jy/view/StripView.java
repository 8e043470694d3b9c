/*
 * Draws a vertical bar gauge: horizontal tick lines across the whole view, a solid track column
 * centred in the padded width, and a gradient column that rises from the bottom to a fraction of
 * the padded height. Style values are read once from XML attributes in the constructor. The
 * gradient shader is built in onSizeChanged from the content height at that moment, so it depends
 * on the measured size. onDraw paints ticks, then track, then gradient, so each later layer covers
 * the earlier ones.
 */
package com.ixvoria.jy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.ixvoria.jy.R;

// 条状视图
public class StripView extends View {
    public Paint fillPaint;
    public int fillColor;

    public Paint gradientPaint;
    public int gradientStartColor;
    public int gradientEndColor;

    public Paint tickPaint;
    /**
     * Column width in pixels, shared by the track and the gradient column, which are both centred
     * horizontally inside the padding.
     */
    public float stripWidth;


    public float contentPercent;// 显示内容的百分比
    public float cornerRadius;
    public int tickCount; //刻度个数

    /**
     * Only valid during readAttributes, which recycles it before returning.
     */
    public TypedArray attributes;

    public StripView(Context context) {
        this(context, null);
    }

    public StripView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here with a null attribute set and style 0. Attributes
     * are read before the paints are set up.
     */
    public StripView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);

        // 填充paint
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);

        // 刻度paint
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(getColorCompat(R.color.strip_tick));
        tickPaint.setStrokeWidth(10);
    }

    // 画背景条
    public final void drawSolidBar(Canvas canvas) {
        fillPaint.setColor(fillColor);
        int viewLeft = getPaddingLeft();
        int viewTop = getPaddingTop();
        int viewBottom = getHeight() - getPaddingBottom();
        float useWidth = getUsefulWidth();

        // Offset that centres the column, e.g. useWidth 100 and stripWidth 40 give 30, so the
        // track spans 30 to 70 past the left padding.
        float barLeftWidthAdjust = (useWidth - stripWidth) / 2;

        canvas.drawRect(viewLeft + barLeftWidthAdjust, viewTop,
                viewLeft + barLeftWidthAdjust + stripWidth, viewBottom, fillPaint);
    }

    // 渐变色条
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void drawGradientBar(Canvas canvas) {
        // A zero or negative fraction draws nothing; getContentHeight would give an empty or
        // inverted rectangle.
        if (contentPercent <= 0) {
            return;
        }

        int viewLeft = getPaddingLeft();
        int viewBottom = getHeight() - getPaddingBottom();
        float contentHeight = getContentHeight();

        float backWidth = getUsefulWidth();
        float barLeftWidthAdjust = (backWidth - stripWidth) / 2;

        //将条分成两部分，下面是不带圆角的矩形，上面是个圆角的矩形，从而表现出圆角的视觉效果
        int bottom = 20;
        int roundHeight = 40;
        // The plain rectangle starts 20 px below the top of the content, and the rounded rectangle
        // covers the top 40 px, so they overlap by 20 px and the lower corners are hidden. E.g.
        // viewBottom 500 and contentHeight 400 give a rectangle from 120 to 500 and a rounded cap
        // from 100 to 140.
        canvas.drawRect(viewLeft + barLeftWidthAdjust, viewBottom - contentHeight + bottom,
                viewLeft + barLeftWidthAdjust + stripWidth, viewBottom, gradientPaint);
        canvas.drawRoundRect(new RectF(viewLeft + barLeftWidthAdjust, viewBottom - contentHeight,
                viewLeft + barLeftWidthAdjust + stripWidth, viewBottom - contentHeight  + roundHeight), cornerRadius, cornerRadius, gradientPaint);
    }

    //画刻度
    public final void drawTicks(Canvas canvas){
        for (int i = 0; i < tickCount; i ++){
            // Integer spacing with the first line at y 0 and none at the bottom edge, e.g. height
            // 300 and 4 ticks give lines at 0, 75, 150 and 225, each 4 px tall. A count of 0 skips
            // the loop, so no division happens.
            int height = getHeight() / tickCount * i;
            canvas.drawRect(0, height - 2, getWidth(), height + 2, tickPaint);
        }
    }

    public final int getColorCompat(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    // 获取属性值
    public void readAttributes(Context context, AttributeSet attrs) {
        attributes = context.obtainStyledAttributes(attrs, R.styleable.StripView);
        // Strip width defaults to 40 px.
        contentPercent = attributes.getFloat(R.styleable.StripView_sv_percent, 0.8f);

        fillColor = attributes.getColor(R.styleable.StripView_sv_trackColor, getColorCompat(R.color.strip_fill));
        attributes.getColor(R.styleable.StripView_sv_trackColor, getColorCompat(R.color.strip_fill_alt));
        gradientStartColor = attributes.getColor(R.styleable.StripView_sv_startColor, getColorCompat(R.color.strip_gradient_start));
        gradientEndColor = attributes.getColor(R.styleable.StripView_sv_endColor, getColorCompat(R.color.strip_gradient_end));
        // A default radius of 0 gives square corners on the cap.
        cornerRadius = attributes.getDimension(R.styleable.StripView_sv_radius, 0);
        stripWidth = attributes.getDimension(R.styleable.StripView_sv_stripWidth, 40);
        // Default 0, so no ticks are drawn unless the attribute is set.
        tickCount = attributes.getInteger(R.styleable.StripView_sv_tickCount, 0);

        attributes.recycle();
    }

    /**
     * Padded height scaled by the fraction, e.g. 400 × 0.8 = 320. It uses measured sizes, so it is
     * 0 before the first measure.
     */
    public float getContentHeight() {
        return getUsefulHeight() * contentPercent;
    }

    // 获取可用高度
    public int getUsefulHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    // 获取可用宽度
    public int getUsefulWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTicks(canvas);
        drawSolidBar(canvas);
        drawGradientBar(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 设置渐变色
        LinearGradient gradient = new LinearGradient(0, 0, 0, getContentHeight(),
                gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
    }

    /**
     * Values above 1 are capped. Negative values pass through, and drawGradientBar then draws
     * nothing.
     */
    public void setContentPercent(float contentPercent) {
        this.contentPercent = Math.min(contentPercent, 1);
        requestLayout();
        invalidate();
    }
}
