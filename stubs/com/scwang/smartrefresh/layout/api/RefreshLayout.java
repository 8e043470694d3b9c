// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (1.x is not served by any registry; 2.x has
// another package). Called under its obfuscated member names: f = finish load-more, a and g = finish refresh.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** finishLoadMore(success) */
    RefreshLayout f(boolean success);

    /** finishRefresh(success) */
    RefreshLayout a(boolean success);

    /** finishRefresh (CourseFragment calls it on the listener's argument) */
    RefreshLayout g();
}
