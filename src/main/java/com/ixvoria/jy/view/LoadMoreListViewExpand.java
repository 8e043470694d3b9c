/*
 * Extends an expandable list so that scrolling onto its last row shows a spinning footer and asks
 * a listener for more data. setLoadMoreListener stores the listener and installs a scroll listener
 * that inflates and adds that footer. onScrollStateChanged records the latest scroll state, and
 * onScroll combines it with the visible range to decide when to fire. After one request no further
 * request fires until canLoadMore is set true again.
 */
package com.ixvoria.jy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoria.jy.R;

public class LoadMoreListViewExpand extends android.widget.ExpandableListView {

    public interface LoadMoreListener {
        void onLoadMore(int page);
    }

    public static class LoadMoreScrollListener implements AbsListView.OnScrollListener {
        /**
         * Cleared after each request and never set back in this class, so a later request needs
         * some caller to set it true.
         */
        public boolean canLoadMore = true;
        public View footerView;
        public ImageView loadingImage;
        public AnimationDrawable loadingAnimation;
        public LoadMoreListViewExpand listView;
        /**
         * Passed to onLoadMore as its page argument.
         */
        public int threshold = 2;
        /**
         * Starts at 0, which equals SCROLL_STATE_IDLE, so onScroll callbacks before any user
         * scroll cannot trigger a load.
         */
        public int lastScrollState;

        @SuppressLint("InflateParams")
        public LoadMoreScrollListener(LoadMoreListViewExpand listView) {
            this.listView = listView;
            LayoutInflater inflater = (LayoutInflater)listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(R.layout.list_load_more_footer, null, false);
            loadingImage = (ImageView) footerView.findViewById(R.id.load_more_image);

            TextView loadingText = (TextView) footerView.findViewById(R.id.load_more_text);
            // The footer image's drawable must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            
            // 将底部加载布局添加到ListView
            listView.addFooterView(footerView);
        }

        public final void notifyLoadMore() {
            // Does nothing when no listener has been set.
            if (LoadMoreListViewExpand.getLoadMoreListener(listView) != null) {
                LoadMoreListViewExpand.getLoadMoreListener(listView).onLoadMore(threshold);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // When every row, footer included, is on screen there is nothing further to scroll to,
            // so the spinner is hidden and stopped.
            if (visibleItemCount == totalItemCount) {
                loadingImage.setVisibility(View.GONE);
                
                if (loadingAnimation.isRunning()) {
                    loadingAnimation.stop();  // 如果正在加载动画,则停止
                }
                
                return;
            } 
            
            // Example: first visible 10 with 5 visible and 15 in total gives 15 >= 15, so the last
            // row is on screen.
            boolean atBottom = firstVisibleItem + visibleItemCount >= totalItemCount;
            
            // 滑动到底部,并且可以继续加载更多
            if (canLoadMore && atBottom && lastScrollState != SCROLL_STATE_IDLE) {
                loadingImage.setVisibility(View.VISIBLE);
                
                if (!loadingAnimation.isRunning()) {
                    loadingAnimation.start(); // 如果没有正在加载动画,则开始
                }
            
                canLoadMore = false;  // 避免重复加载
                notifyLoadMore();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            lastScrollState = scrollState;
        }
    }

    public LoadMoreListener loadMoreListener;
    public LoadMoreScrollListener scrollListener;

    public LoadMoreListViewExpand(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListViewExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListViewExpand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public static LoadMoreListener getLoadMoreListener(LoadMoreListViewExpand expand) {
        return expand.loadMoreListener;
    }

    public final void init(Context context) {
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
        
        // 设置滚动监听
        scrollListener = new LoadMoreScrollListener(this);
        setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        super.setOnScrollListener(listener);
    }
}
