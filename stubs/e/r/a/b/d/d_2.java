// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener under its obfuscated name.
package e.r.a.b.d;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface d_2 {
    void d(@NonNull RefreshLayout refreshLayout);
}
