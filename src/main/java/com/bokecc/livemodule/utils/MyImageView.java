/*
 * The three constructors only pass through to AppCompatImageView; setImageURL is the one addition.
 */
package com.bokecc.livemodule.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that loads its picture from a URL.
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURL(String url) {
        // Null or empty URLs are ignored, leaving the current picture in place.
        if (url == null || url.isEmpty()) {
            return;
        }
        // Glide loads off the main thread and then sets the result on this view.
        Glide.with(getContext()).load(url).into(this);
    }
}
