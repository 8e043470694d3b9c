/*
 * setItems pads the list and builds one TextView row per entry. While scrolling, onScrollChanged
 * maps the scroll offset to a row, recolours the rows and tells the listener. Lifting the finger
 * snaps the scroll to that row. setOffset must come before setItems, because the padding and the
 * measured height both read offset.
 */
package com.ixvoria.jy.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts (each item's toString) with {@code offset} empty rows above and below,
 * so 2 * offset + 1 rows show and the middle one is chosen. Indexes given and returned count those
 * leading empty rows: the first real item is at index offset.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_OTHER = 0xFFBBBBBB;

    private LinearLayout views;
    /**
     * Real items with offset empty strings on each side, kept in the same order as the child rows
     * so one index works for both.
     */
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 1;
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        // Every row is 40 dp tall, rounded to whole pixels, and all the scroll arithmetic uses
        // this height.
        itemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setItems(List<?> list) {
        items.clear();
        // With offset 1 and [a, b, c], this gives ["", a, b, c, ""].
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        if (list != null) {
            for (Object o : list) {
                items.add(String.valueOf(o));
            }
        }
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            tv.setText(item);
            views.addView(tv);
        }
        selectedIndex = offset;
        refreshColors();
    }

    /** Shows the real item at {@code position} (0 = first real item) in the middle. */
    public void setSeletion(int position) {
        final int p = position;
        selectedIndex = p + offset;
        refreshColors();
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout. Scrolling to p * itemHeight puts item p in the
                // middle row.
                smoothScrollTo(0, p * itemHeight);
            }
        });
    }

    /** Index of the chosen row, counting the offset empty rows before the first item. */
    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // exactly 2 * offset + 1 rows tall
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The scroll top is divided by the row height, rounded, and offset is added. With 120 px
        // rows and t 250, round(2.08) = 2, so the index is 3 when offset is 1.
        int position = Math.round(t / (float) itemHeight) + offset;
        // Only real items count, so positions inside the padding rows are ignored.
        if (position != selectedIndex && position >= offset && position < items.size() - offset) {
            selectedIndex = position;
            refreshColors();
            notifySelected();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // snap to the nearest row once the finger lifts
            post(new Runnable() {
                @Override
                public void run() {
                    // Sent on every lift, even when the chosen row did not change.
                    smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
                    notifySelected();
                }
            });
        }
        return handled;
    }

    @Override
    public void fling(int velocityY) {
        // a fling would stop between rows; the row is chosen on lift instead
        super.fling(velocityY / 3);
    }

    private void notifySelected() {
        // Nothing is sent before setItems has filled the list.
        if (onWheelViewListener != null && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            // Child rows and items share indexes, so i compares directly with selectedIndex.
            tv.setTextColor(i == selectedIndex ? COLOR_SELECTED : COLOR_OTHER);
        }
    }
}
