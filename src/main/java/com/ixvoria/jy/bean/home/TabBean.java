/*
 * Bundles the fixed look of one tab. Every value is set once through the constructor and only read
 * afterwards, since there are no setters.
 */
package com.ixvoria.jy.bean.home;

import android.graphics.drawable.Drawable;

/**
 * One tab of the home screen's tab bar: its label, its icons (drawables, or resource ids when those are null)
 * and its text colours, selected and not.
 */
public class TabBean {
    private String title;
    private Drawable iconSelected;
    private Drawable icon;
    private int colorSelected;
    private int colorNormal;
    private int iconSelectedRes;
    private int iconRes;

    /**
     * Argument order matters here. Two Drawable and four int parameters sit side by side, so
     * swapping a selected value with a normal one still compiles but shows the wrong icon or
     * colour.
     */
    public TabBean(String title, Drawable iconSelected, Drawable icon, int colorSelected, int colorNormal,
                   int iconSelectedRes, int iconRes) {
        this.title = title;
        this.iconSelected = iconSelected;
        this.icon = icon;
        this.colorSelected = colorSelected;
        this.colorNormal = colorNormal;
        this.iconSelectedRes = iconSelectedRes;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIconSelected() {
        return iconSelected;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getColorSelected() {
        return colorSelected;
    }

    public int getColorNormal() {
        return colorNormal;
    }

    public int getIconSelectedRes() {
        return iconSelectedRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
