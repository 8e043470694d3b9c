/*
 * Draws a thin horizontal progress bar with the current progress value as text riding at the
 * progress point, the reached part drawn before the text and the unreached part after it. Colours,
 * sizes, text offset and text visibility come from XML attributes read in initAttrs, over dp and
 * sp defaults. onMeasure sets contentWidth, the width inside the padding, and onDraw lays
 * everything out along that width. The height is derived from the bar and text sizes unless the
 * parent fixes it exactly.
 */
package com.ixvoria.jy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.ixvoria.jy.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {

    /**
     * 进度文字可见时的属性值
     */
    private static final int VISIBLE = 0;
    /**
     * 自定义的画笔对象
     */
    public Paint paint = new Paint();
    /**
     * 进度文字的颜色
     */
    public int textColor = 0xfffc00d1;
    /**
     * 这个变量表示自定义的进度条在绘制时，绘制进度文字的大小
     */
    public int textSize = sp2px(10);
    /**
     * 绘制进度文字所在位置和绘制图形的图标之间的距离
     */
    public int textMargin = dp2px(10);
    /**
     * 已到达部分进度条的厚度
     */
    public int reachBarHeight = dp2px(2);
    /**
     * 绘制进度条的颜色
     */
    public int reachColor = 0xfffc00d1;
    /**
     * 绘制未被披绘色区域的颜色
     */
    public int unreachColor = 0xffd3d6da;
    /**
     * 绘制未被披绘色区域的厚度
     */
    public int unreachBarHeight = dp2px(2);

    /**
     * 控制着是否要绘制百分比的文字图形状状态
     */
    public boolean textVisible = true;
    /**
     * 当前内容区域的宽度
     */
    public int contentWidth;

    /**
     * 构造方法中对属性就行填充，在类的使用中可以使用xml进行xml文件中的属性对类的具体对象进行设置
     *
     * @param context
     * @param attrs
     */
    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // Delegates with a defStyle of 0, so the same setup runs for both constructors.
        this(context, attrs, 0);
    }

    /**
     * 函数的具体主体内容，用于处理设置的属性内容
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Field initializers such as sp2px(10) run after super returns, so resources are
        // available. initAttrs then overrides them with any XML values.
        initAttrs(attrs);                         //初始化自定义控件属性值
        // The paint is set only after initAttrs, so it uses the resolved size and colour, not the
        // defaults.
        paint.setTextSize(textSize);            //初始化画笔对象的文本大小和文本颜色
        paint.setColor(textColor);
    }

    /**
     * 绘制进度条和进度文字
     *
     * @param canvas
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        // 就不用减去paddingleft和paddingright了
        canvas.save();
        // Moves the origin to the left padding and the vertical centre, so y = 0 is the bar line
        // and x runs from 0 to contentWidth.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        // 百分比
        final float radio = getProgress() * 1.0f / getMax(); // 当前进度在当前控件上的位置
        // Example: contentWidth 400, progress 50, max 100 gives a ratio of 0.5 and progressX 200.
        final float progressX = (int) (contentWidth * radio); // 目前进度处的绝对位置
        // The text is the raw progress value followed by a percent sign.
        final String progressText = getProgress() + "%"; // 文字
        final float progressTextWidth = paint.measureText(progressText);// 文字长度
        // ascent is negative, so this is minus half the text height; drawing the baseline at its
        // negation centres the text on the bar line.
        final float progressTextHeight = (paint.descent() + paint.ascent()) / 2;

        boolean noNeedUnrech = false;       // 是否不需要画未到达部分
        float unreachWidth = 0;             // 文字绘制的起点

        // 如果到了最后
        if (progressX + progressTextWidth > contentWidth) {
            // Example: contentWidth 400, progressX 380, text width 30 gives 410 > 400, so the text
            // starts at 370 and the unreached bar is skipped.
            unreachWidth = contentWidth - progressTextWidth;
            noNeedUnrech = true;
        } else {
            unreachWidth = progressX;
        }

        // The reached line stops half the margin before the text; textMargin / 2 is integer
        // division, so a margin of 11 leaves 5.
        final float endX = unreachWidth - textMargin / 2;
        // Near zero progress the end lands at or left of the origin, and no reached line is drawn.
        if (endX > 0) {
            paint.setColor(reachColor);
            paint.setStrokeWidth(reachBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }
        // draw text
        if (textVisible) {
            paint.setColor(textColor);
            canvas.drawText(progressText, unreachWidth, -progressTextHeight, paint);
        }
        // draw unreach bar
        if (!noNeedUnrech) {
            // The unreached line starts half the margin after the text's right edge; with
            // progressX 200, a text width of 30 and a margin of 10, it starts at 235.
            final float unreachStartX = unreachWidth + textMargin / 2 + progressTextWidth;
            paint.setColor(unreachColor);
            paint.setStrokeWidth(unreachBarHeight);
            canvas.drawLine(unreachStartX, 0, contentWidth, 0, paint);
        }
        canvas.restore();
    }

    /**
     * 测量控件大小，宽度取测量规格的大小，高度由measureHeight计算
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新测量一下高度,不要自动测量了
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), measureHeight(heightMeasureSpec));
        // 当前的测量区域就是除去Padding之外的内容区域
        contentWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    /**
     * 根据设置的宽和高属性或者进度条目前的状态,进行相应的大小进行计算
     *
     * @param measureSpec
     * @return
     */
    public final int measureHeight(int measureSpec) {
        // Example: a bar height of 2, a text height of 14 and padding of 4 and 4 give 22. Under
        // AT_MOST with size 18 the result is clamped to 18, and EXACTLY always returns the given
        // size.
        int result = 0;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode != View.MeasureSpec.EXACTLY) {
            // 所占的区域
            int textHeight = (int) (paint.descent() - paint.ascent());
            //最终高度
            result = Math.max(reachBarHeight, unreachBarHeight);
            result = Math.max(Math.abs(textHeight), result);
            result += getPaddingBottom() + getPaddingTop();
            if (mode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        } else {
            result = size;
        }
        return result;
    }

    /**
     * 为自定义控件的属性赋值
     *
     * @param attrs
     */
    public final void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        // 从xml中获取自定义控件属性的定义--字体的颜色
        textColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, 0xfffc00d1);
        // 获取相关的标签值
        textSize = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize);
        // With no reached colour set, it follows the resolved text colour.
        reachColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, textColor);
        unreachColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, 0xffd3d6da);
        reachBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachBarHeight);
        unreachBarHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height, unreachBarHeight);
        textMargin = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, textMargin);
        // 获取可见性
        if (ta.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0) != VISIBLE) {
            // Only the value 0 keeps the text visible; any other value hides it.
            textVisible = false;
        }
        // The TypedArray must be recycled after its last read and must not be used afterwards.
        ta.recycle();
    }

    /**
     * 指定SP单位,就是由指定的Sp单位值转化为实际的像点数值(px)
     *
     * @param spValue
     * @return
     */
    public int sp2px(int spValue) {
        // The cast truncates toward zero, so fractional pixel results are dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    /**
     * 由指定的dp单位转化为实际的像点数值(px)
     *
     * @param dpValue
     * @return
     */
    public int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }
}
