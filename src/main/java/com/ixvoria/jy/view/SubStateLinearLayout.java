/*
 * A vertical LinearLayout that listens for clicks on the child views stored in subViews. It turns
 * each click into that view's index in the sparse array and passes it to an optional item
 * listener. subData holds download entities, and getSubData hands out that same list. All three
 * constructors set vertical orientation and create an empty view map.
 */
package com.ixvoria.jy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.arialyy.aria.core.download.DownloadEntity;

import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

public class SubStateLinearLayout extends LinearLayout implements View.OnClickListener {

    /**
     * May stay null, in which case clicks are ignored.
     */
    public OnItemClickListener itemClickListener;
    public List<DownloadEntity> subData = new LinkedList<>();
    /**
     * onClick reports a view's array index, not its key, so positions depend on key order.
     */
    public SparseArray<View> subViews;

    public SubStateLinearLayout(Context context) {
        super(context);
        new WeakHashMap<>();
        subViews = new SparseArray<>();
        setOrientation(VERTICAL);
    }

    public SubStateLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new WeakHashMap<>();
        subViews = new SparseArray<>();
        setOrientation(VERTICAL);
    }

    public SubStateLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new WeakHashMap<>();
        subViews = new SparseArray<>();
        setOrientation(VERTICAL);
    }

    public List<DownloadEntity> getSubData() {
        return subData;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null){
            // indexOfValue compares by identity and returns -1 for a view that is not stored in
            // subViews.
            itemClickListener.onItemClick(subViews.indexOfValue(v), v);
        }
    }

   //设置点击事件
    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        itemClickListener = OnItemClickListener;
    }

    public void setOnShowCallback(ShowCallback callback) {
    }

    //定义监听接口
    public interface OnItemClickListener {
        /**
         * The position is the clicked view's index within subViews, or -1 if it is not registered.
         */
        void onItemClick(int position, View v);
    }

    public interface ShowCallback {
    }

}
