// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener under its obfuscated name.
package e.r.a.b.d;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b_2 {
    void b(@NonNull RefreshLayout refreshLayout);
}
