// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface under its obfuscated name, the type its
// refresh and load-more listeners receive (see com.scwang.smartrefresh.layout.api.RefreshLayout).
package e.r.a.b.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface j_2 extends RefreshLayout {
    /** finishRefresh (CourseFragment calls it on the listener's argument) */
    j_2 g();
}
