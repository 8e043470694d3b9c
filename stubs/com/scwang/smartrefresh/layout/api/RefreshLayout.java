// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (1.x is not served by any registry; 2.x has
// another package).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishRefresh();
}
