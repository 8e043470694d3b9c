/*
 * The constructor builds title, tip and arrow as three children in one row and fills the title and
 * tip from layout attributes. Afterwards, setItemTip and setItemTipColor change only the tip, and
 * the whole row takes the click.
 */
package com.ixvoria.jy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoria.jy.R;

/**
 * One clickable settings row: a title on the left, a tip (the current value or a hint) on the
 * right and an arrow. Title and first tip come from the layout (siv_title, siv_tip).
 */
public class SettingItemView extends LinearLayout {

    public TextView titleView;
    public TextView tipView;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tipView = new TextView(context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        TextView arrow = new TextView(context);
        arrow.setText(">");
        // When the view is built from code with no attributes, the title and tip stay empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
            titleView.setText(a.getString(R.styleable.SettingItemView_siv_title));
            tipView.setText(a.getString(R.styleable.SettingItemView_siv_tip));
            // The TypedArray is released once both strings have been read.
            a.recycle();
        }
        // Set after the attributes, so the grey holds until setItemTipColor is called.
        tipView.setTextColor(0xFF999999);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the tip fill the space between the title and the arrow,
        // with its text at the end.
        addView(tipView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemTip(String tip) {
        tipView.setText(tip);
    }

    /**
     * @param colorRes a colour resource id
     */
    public void setItemTipColor(int colorRes) {
        // Passing a colour value instead of a resource id makes the resource lookup fail.
        tipView.setTextColor(getResources().getColor(colorRes));
    }

    public void setOnItemClickListener(OnClickListener listener) {
        // The listener is set on the row itself, so a tap anywhere on the row fires it.
        setOnClickListener(listener);
    }
}
