// Stand-in for PullToRefreshRecyclerView's listener (the library is not served by any registry).
package com.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
