// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener under its obfuscated name.
package e.r.a.b.d;

import androidx.annotation.NonNull;

import e.r.a.b.a.j_2;

public interface d_2 {
    void d(@NonNull j_2 refreshLayout);
}
