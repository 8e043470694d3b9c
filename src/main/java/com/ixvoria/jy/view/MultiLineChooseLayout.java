/*
 * setList rebuilds the labels together with a parallel list of selected flags. Every selection
 * change goes through setItemSelected, which stores the flag and repaints that one label.
 * onMeasure and onLayout run the same row-wrapping walk over the children, so a label breaks to
 * the next row at the same place in both when the width is the same.
 */
package com.ixvoria.jy.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out in rows that wrap to the next line; one label at a time is chosen (tap or
 * selectItem), the chosen one is drawn filled.
 */
public class MultiLineChooseLayout extends ViewGroup {

    /**
     * Both methods have empty defaults, so a listener overrides only the one it needs.
     */
    public interface OnItemClickListener {
        default void onItemClick(int position, String text) {
        }

        default void onItemSelected(int position, String text) {
        }
    }

    private static final int COLOR_SELECTED = 0xFF3A8CFB;
    private static final int COLOR_NORMAL_TEXT = 0xFF333333;
    private static final int COLOR_NORMAL_BG = 0xFFF2F3F5;

    private final List<TextView> items = new ArrayList<>();
    /**
     * Same indexes as items. Each entry is the state that paint draws.
     */
    private final List<Boolean> selected = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * An 8 dp gap, used both between labels in a row and between rows.
     */
    private final int spacing;

    public MultiLineChooseLayout(Context context) {
        this(context, null);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    private int dp(float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()));
    }

    public void setList(List<String> list) {
        removeAllViews();
        items.clear();
        selected.clear();
        // list must not be null, and every label starts unselected.
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final TextView tv = new TextView(getContext());
            tv.setText(list.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setPadding(dp(12), dp(6), dp(12), dp(6));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is applied before the listener runs, so the listener sees the
                    // new state. Both callbacks then get the same position and text.
                    selectItem(position);
                    if (listener != null) {
                        String text = tv.getText().toString();
                        listener.onItemClick(position, text);
                        listener.onItemSelected(position, text);
                    }
                }
            });
            items.add(tv);
            selected.add(false);
            paint(i);
            addView(tv);
        }
    }

    /** Chooses the label at position and clears the others. */
    public void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            setItemSelected(i, i == position);
        }
    }

    /** Sets one label's state; a position with no label (yet) is ignored. */
    public void setItemSelected(int position, boolean isSelected) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selected.set(position, isSelected);
        paint(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void paint(int i) {
        boolean on = selected.get(i);
        // A new rounded background with a 14 dp radius is made on every repaint, filled with the
        // selected or normal colour, with white text when selected.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        bg.setColor(on ? COLOR_SELECTED : COLOR_NORMAL_BG);
        TextView tv = items.get(i);
        tv.setBackground(bg);
        tv.setTextColor(on ? 0xFFFFFFFF : COLOR_NORMAL_TEXT);
        tv.setSelected(on);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every label stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A label moves to a new row only when it is not first in its row and would pass the
            // edge. A label wider than the space stays alone on its row. With maxWidth 300,
            // spacing 8 and labels 120 wide, the first two end at 248, and the third would reach
            // 376, so it starts row two.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            // x includes a trailing spacing, which is taken off to get the real row width.
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, h);
        }
        // An exact spec keeps its size. Otherwise the widest row plus padding is used.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final laid-out width rather than the spec, so it finds the same breaks as
        // onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
