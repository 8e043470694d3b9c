/*
 * setTabDate rebuilds one child per tab, each an icon over a label, and updateTabs repaints all of
 * them from currentTab. A tap either reselects the current tab or moves currentTab and then
 * notifies. setCurrentTab alone repaints without notifying. currentTab starts at 0 and is kept
 * across setTabDate, so a fresh bar shows the first tab selected.
 */
package com.ixvoria.jy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoria.jy.bean.home.TabBean;

import java.util.ArrayList;

/**
 * A bottom tab bar: one icon over a label per tab, the selected tab in its selected icon and colour.
 */
public class CustomizeTabLayout extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    private final ArrayList<TabBean> tabs = new ArrayList<>();
    private OnTabSelectListener mListener;
    private int currentTab;

    public CustomizeTabLayout(Context context) {
        this(context, null);
    }

    public CustomizeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setmListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setTabDate(ArrayList<TabBean> tabBeans) {
        tabs.clear();
        // tabBeans must not be null. Its entries are copied into tabs, so later changes to the
        // caller's list do not reach the bar.
        tabs.addAll(tabBeans);
        removeAllViews();
        int iconSize = dp(24);
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, dp(4), 0, dp(4));
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            title.setText(tabs.get(i).getTitle());
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            // Zero width with weight 1 splits the bar's width equally among the tabs.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        updateTabs();
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    private void updateTabs() {
        // Bounded by both counts. A call before setTabDate paints nothing, and a currentTab out of
        // range leaves every tab unselected.
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            TabBean tab = tabs.get(i);
            boolean selected = i == currentTab;
            LinearLayout item = (LinearLayout) getChildAt(i);
            // Relies on the child order built in setTabDate: icon first, title second.
            ImageView icon = (ImageView) item.getChildAt(0);
            TextView title = (TextView) item.getChildAt(1);
            // A drawable wins over a resource id. For example, a selected tab with no selected
            // drawable falls back to setImageResource(getIconSelectedRes()).
            if (selected && tab.getIconSelected() != null) {
                icon.setImageDrawable(tab.getIconSelected());
            } else if (!selected && tab.getIcon() != null) {
                icon.setImageDrawable(tab.getIcon());
            } else {
                icon.setImageResource(selected ? tab.getIconSelectedRes() : tab.getIconRes());
            }
            title.setTextColor(selected ? tab.getColorSelected() : tab.getColorNormal());
            item.setSelected(selected);
        }
    }

    private int dp(int value) {
        // The result is truncated toward zero, so 24 dp at density 1.5 gives 36 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
