/*
 * Draws a circular progress indicator: a full ring, an arc starting at the top whose sweep is
 * progress as a share of 360 degrees, and a centered percentage label. Only the two-argument
 * constructor reads styled attributes; the others leave colors, sizes and initialProgress at zero
 * before initPaints copies them into the paints. initPaints must run after those fields are set.
 * setProgress either sets the sweep at once or animates it over three seconds. During animation
 * the label follows sweepAngle rather than progress.
 */
package com.ixvoria.jy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import com.ixvoria.jy.R;

import java.text.DecimalFormat;

public class CircleProgressBar extends View {
    //文字画笔
    public Paint textPaint ;
    //文字的颜色
    public int textColor ;
    //文字的尺寸
    public float textSize;
    //圆的画笔
    public Paint circlePaint;
    //圆的颜色
    public int circleColor;
    //圆的宽度
    public float circleWidth;
    //圆弧的画笔
    public Paint arcPaint;
    //圆弧的颜色
    public int arcColor;
    //圆弧的宽度
    public float arcWidth;

    public int defaultWidth = 100;
    public int defaultHeight = 100;
    public float sweepAngle;
    public int progress;

    //刚进来时候的进度
    public int initialProgress;

    public boolean animate = false;

    public CircleProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        textColor = attributes.getColor(R.styleable.CircleProgressBar_cpb_textColor, Color.BLACK);
        // Read as a plain float, so the value reaches setTextSize as raw pixels.
        textSize = attributes.getFloat(R.styleable.CircleProgressBar_cpb_textSize, 80);
        circleColor = attributes.getColor(R.styleable.CircleProgressBar_cpb_circleColor, Color.LTGRAY);
        circleWidth = attributes.getFloat(R.styleable.CircleProgressBar_cpb_circleWidth, 10);
        arcColor = attributes.getColor(R.styleable.CircleProgressBar_cpb_arcColor, Color.MAGENTA);
        arcWidth = attributes.getFloat(R.styleable.CircleProgressBar_cpb_arcWidth, 10);
        initialProgress = attributes.getInt(R.styleable.CircleProgressBar_cpb_progress, 0);
        animate = attributes.getBoolean(R.styleable.CircleProgressBar_cpb_progressAnimate, false);
        // Recycles the TypedArray once all attributes are read, since it must not be used after
        // this.
        attributes.recycle();

        initPaints();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    //初始化
    public final void initPaints() {
        //文字画笔设置
        textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        //圆的画笔
        circlePaint = new Paint();
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(circleWidth);
        //圆弧的画笔
        arcPaint = new Paint();
        arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(arcWidth);

        // 初始设置
        progress = initialProgress;
        // Computed in int arithmetic before becoming a float, so 33 gives 11880 / 100 = 118
        // degrees, not 118.8.
        sweepAngle = initialProgress*360/100;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getWidth()/2;
        int centerY = getHeight()/2;
        // Subtracting the stroke width keeps the stroke inside the view; a 100 by 100 view with
        // stroke 10 gives radius 40, and the arc uses the same bounds.
        float radius =Math.min(centerX,centerY) - circlePaint.getStrokeWidth();
        canvas.drawCircle(centerX,centerY,radius,circlePaint);

        //绘制圆弧
         /*
            arg1 第一个点的X坐标
            arg2 第一个点的Y坐标
            arg3 第二个点的X坐标
            arg4 第二个点的Y坐标
            startAngle 就是开始的角度
            sweepAngle 是扫过的角度的大小
            useCenter 是否使用绘制中心
         */
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                270, sweepAngle, false, arcPaint);


        // Shows up to two decimals and drops trailing zeros.
        DecimalFormat df = new DecimalFormat("0.##");

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the text's full height is centered on centerY instead of resting
        // on it.
        float newY = centerY + ((fm.bottom - fm.top) / 2 - fm.bottom); // 重新测量的Y坐标
        // When animating, the label is derived from the current sweep, so 180 degrees shows 50%;
        // otherwise it is the stored integer progress.
        String str=animate?(df.format(sweepAngle*100/360)+"%"):(progress+"%");

        //第一个参数为绘制的文字；
        //第二个参数为文字的中心X坐标；
        //第三个参数为文字的基线Y坐标；
        //第四个参数为画笔
        canvas.drawText(str,centerX,newY,textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only AT_MOST modes are replaced with the 100 px defaults; EXACTLY and UNSPECIFIED keep
        // the size set by super.onMeasure.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthMeasureSpec, defaultHeight);
        }
    }
    public void setProgress(final int progress) {
        // Stored first so the non-animated label in onDraw shows it.
        this.progress = progress;
        if(animate) {
            // Runs 0 to 100 as a fraction of the target; each frame sets sweep = val / 100 × 360 ×
            // progress / 100 in float, so progress 50 at val 50 gives 90 degrees. The accelerate
            // interpolator makes the arc start slowly and speed up.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 100);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (Float) animation.getAnimatedValue();
                    //按比例绘制
                    sweepAngle = ((val / 100) * 360 * progress / 100);
                    invalidate();
                }
            });
            animator.setDuration(3000);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();
        } else {
            // Integer arithmetic as in initPaints, so 33 gives 118 degrees.
            sweepAngle = progress*360/100;
            invalidate();
        }
    }
}
