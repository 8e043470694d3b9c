// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener under its obfuscated name.
package e.r.a.b.d;

import androidx.annotation.NonNull;

import e.r.a.b.a.j_2;

public interface b_2 {
    void b(@NonNull j_2 refreshLayout);
}
