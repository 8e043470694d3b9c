/*
 * Draws a horizontal pill-shaped progress bar. onMeasure stores the chosen size in measuredWidth
 * and measuredHeight, and onDraw reads those fields. onDraw paints a rounded background at full
 * size, then a gradient-filled bar covering currentCount/maxCount of that width. setCurrentCount
 * clamps the value and redraws. setMaxCount only stores its value, so a new maximum shows on the
 * next draw.
 */
package com.ixvoria.jy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bokecc.vod.R;

public class BubbleProgressView extends View {
    public Context context;
    public float maxCount = 100;
    public float currentCount;
    public int measuredWidth;
    public int measuredHeight;
    public LinearGradient gradient;

    public BubbleProgressView(Context context) {
        super(context);
        setContext(context);
    }

    public BubbleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public BubbleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    /**
     * Builds the gradient on first use, from x=1 to the view's width at that moment and down to
     * measuredHeight, then reuses it; later size changes do not rebuild it.
     */
    private LinearGradient getLinearGradient(){
        if (gradient==null){
            gradient = new LinearGradient(1, 0, getWidth(), measuredHeight,
                    new int[]{context.getResources().getColor(R.color.bules),
                            context.getResources().getColor(R.color.bulet)},
                    null,
                    Shader.TileMode.CLAMP);
        }
        return gradient;
    }

    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero, for example 15 dp at density 2.75 gives 41.25 + 0.5 = 41.75,
        // truncated to 41.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    public float getMaxCount() {
        return maxCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true); //消除锯齿

        // Corner radius of half the height makes each end a full semicircle.
        int radius = measuredHeight/2;
        //背景
        paint.setColor(getResources().getColor(R.color.bluez));
        RectF rect1 = new RectF(0,0,measuredWidth,measuredHeight);
        canvas.drawRoundRect(rect1, radius, radius, paint);

        //进度
        float percent =  currentCount/maxCount;

        // For example, width 300 with 40 of 100 gives a bar ending at x = 120.
        RectF rect2 = new RectF(0,0,measuredWidth*percent,measuredHeight);

        paint.setColor(getResources().getColor(R.color.weight));
        paint.setShader(getLinearGradient());
        canvas.drawRoundRect(rect2, radius, radius, paint);

        //进度右侧的直角
        if (maxCount!=currentCount){
            // When not full, a plain rectangle over the last radius pixels squares off the bar's
            // right end, so only the left end stays round; with end 120 and radius 20 it covers
            // 100 to 120.
            RectF rect3 = new RectF(measuredWidth*percent-radius,0,measuredWidth*percent,measuredHeight);

            paint.setShader(getLinearGradient());
            canvas.drawRect(rect3,paint);

        }
    }

    @Override
    public void onMeasure(int wMeasureSpec, int hMeasureSpec) {
        int widthMode = MeasureSpec.getMode(wMeasureSpec);
        int widthSize = MeasureSpec.getSize(wMeasureSpec);
        int heightMode = MeasureSpec.getMode(hMeasureSpec);
        int heightSize = MeasureSpec.getSize(hMeasureSpec);
        // An UNSPECIFIED width measures as 0.
        if(widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST){
            measuredWidth = widthSize;
        }else{
            measuredWidth = 0;
        }
        // Only EXACTLY uses the given height; AT_MOST and UNSPECIFIED fall back to 15 dp.
        if(heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED){
            measuredHeight = heightSize;
        }else{
            measuredHeight = dpToPx(15);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setCurrentCount(float currentCount) {
        // Values above maxCount are cut to maxCount, which also makes the square-end step in
        // onDraw skip at full; values below zero are stored unchanged.
        this.currentCount = currentCount>maxCount?maxCount:currentCount;
        invalidate();
    }

    /**
     * Does not call invalidate or re-clamp currentCount.
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }
}
