/*
 * Pull-to-refresh lives in onTouchEvent: a header grows from zero height as the user drags down at
 * the top, and on release it either starts a refresh or collapses. Load-more starts from a footer
 * tap, or from the scroll listener when scrolling stops on the last row. The refreshing and
 * loadingMore flags block repeat callbacks, and each other, until the matching stop method clears
 * them.
 */
package com.ixvoria.jy.view.xview.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * An ExpandableListView with pull-to-refresh (drag the top of the list down and let go) and
 * load-more (a footer shown once setPullLoadEnable(true); reaching it or tapping it loads more).
 * The listener hears onRefresh/onLoadMore once until stopRefresh/stopLoadMore.
 */
public class XExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface LoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header grows by half the finger's travel, so dragging 100 px adds 50 px.
     */
    private static final float PULL_RATIO = 0.5f;

    private final TextView headerView;
    private final TextView footerView;
    /**
     * 50 dp: the header height that arms a refresh, also used as the footer's height.
     */
    private final int refreshHeight;
    private LoadListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * -1 means no drag is in progress.
     */
    private float lastY = -1;
    private int headerHeight;

    public XExpandableListView(Context context) {
        this(context, null);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        headerView = makeTextView(context, "下拉刷新");
        setHeaderHeight(0);
        // The header is not selectable and starts hidden at zero height.
        addHeaderView(headerView, null, false);
        footerView = makeTextView(context, "查看更多");
        footerView.setHeight(refreshHeight);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The list listens to its own scrolling. A later setOnScrollListener call replaces this
        // and stops scroll-triggered loading.
        super.setOnScrollListener(this);
    }

    private static TextView makeTextView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setXListViewListener(LoadListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        // An unchanged value returns early, so the footer is never added twice.
        if (enable == pullLoadEnable) {
            return;
        }
        pullLoadEnable = enable;
        if (enable) {
            addFooterView(footerView, null, false);
        } else {
            removeFooterView(footerView);
            // Cleared so that enabling again can load again.
            loadingMore = false;
        }
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerView.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(0, height);
        headerView.setHeight(headerHeight);
        headerView.setVisibility(headerHeight == 0 ? View.GONE : View.VISIBLE);
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    // A move with no down seen before starts the drag here, with zero delta.
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Only acts at the top of the list. Once the header shows, upward moves shrink it
                // as well, and setHeaderHeight clamps it at zero.
                if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || deltaY > 0)) {
                    setHeaderHeight(headerHeight + (int) (deltaY * PULL_RATIO));
                    headerView.setText(headerHeight >= refreshHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the header row in view while it grows.
                    setSelection(0);
                    // Consumed so the list itself does not scroll during the pull.
                    return true;
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                lastY = -1;
                if (!refreshing && headerHeight > 0) {
                    // At or past the threshold, the header is pinned at refreshHeight and
                    // onRefresh fires once. Short of it, the header collapses.
                    if (headerHeight >= refreshHeight) {
                        refreshing = true;
                        headerView.setText("正在刷新...");
                        setHeaderHeight(refreshHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this holds when the list comes to rest with
        // its last row, the footer, in view.
        if (scrollState == SCROLL_STATE_IDLE && pullLoadEnable && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
