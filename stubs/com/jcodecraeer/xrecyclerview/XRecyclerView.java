// Stand-in for XRecyclerView (a RecyclerView with pull-to-refresh and load-more; not served by any registry).
// Pulling down at the top calls onRefresh, scrolling to the last row calls onLoadMore (unless there is no
// more data or a load is running); refreshComplete/loadMoreComplete end those states.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private final ArrowRefreshHeader refreshHeader = new ArrowRefreshHeader();
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private String loadingHint;
    private String noMoreHint;
    private final int touchSlop;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        // Stored only, like the hints at setFootViewText: this stub draws no refresh header or
        // loading footer, whereas the library's view shows both in these styles and texts.
        this.refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        this.loadingMoreProgressStyle = style;
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return refreshHeader;
    }

    public void setFootViewText(String loading, String noMore) {
        this.loadingHint = loading;
        this.noMoreHint = noMore;
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingData = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null
                || loadingData || noMore || refreshing) {
            return;
        }
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null || adapter.getItemCount() == 0) return;
        if (!canScrollVertically(1)) {
            loadingData = true;
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The pull is judged only from touch-down to release, more than four touch slops,
                // with nothing drawn, whereas the library's view drags a header down and refreshes
                // once it is pulled past that header's height.
                if (downY >= 0 && ev.getY() - downY > touchSlop * 4 && !canScrollVertically(-1)
                        && pullRefreshEnabled && loadingListener != null && !refreshing) {
                    refreshing = true;
                    noMore = false;
                    loadingListener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
