// Stand-in for PullToRefreshRecyclerView (a RecyclerView with footer views, pull-to-refresh and load-more; not
// served by any registry), called under its obfuscated member names: j = add a footer view, o = start loading
// more (calls the listener's onLoadMore), p = loading more finished, n = the list has no more data.
// Footer views follow the adapter's rows.
package com.androidkun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.callback.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshRecyclerView extends RecyclerView {

    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;

    private final List<View> footerViews = new ArrayList<>();
    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loading;
    private boolean noMore;
    private FooterAdapter wrapper;
    private final int touchSlop;
    private float downY = -1;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    /** addFooterView */
    public void j(View footer) {
        footerViews.add(footer);
        if (wrapper != null) wrapper.notifyDataSetChanged();
    }

    /** the list has no more data: loading stops */
    public void n() {
        loading = false;
        noMore = true;
    }

    /** load more now: ends in the listener's onLoadMore (skipped while a load is running) */
    public void o() {
        if (loading || listener == null) return;
        loading = true;
        noMore = false;
        listener.onLoadMore();
    }

    /** loading more finished */
    public void p() {
        loading = false;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        wrapper = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && !noMore && !canScrollVertically(1)
                && wrapper != null && wrapper.inner.getItemCount() > 0) {
            o();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && ev.getY() - downY > touchSlop * 4 && !canScrollVertically(-1)
                        && pullRefreshEnabled && listener != null) {
                    listener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** the caller's adapter followed by the footer views */
    private class FooterAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
                    notifyItemRangeChanged(start, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int rows = inner.getItemCount();
            if (position >= rows) return FOOTER_TYPE_BASE + (position - rows);
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int index = viewType - FOOTER_TYPE_BASE;
            if (index >= 0 && index < footerViews.size()) {
                FrameLayout holderView = new FrameLayout(parent.getContext());
                holderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                View footer = footerViews.get(index);
                if (footer.getParent() instanceof ViewGroup) ((ViewGroup) footer.getParent()).removeView(footer);
                holderView.addView(footer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(holderView) { };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
        }
    }
}
