// Stand-in for XRecyclerView's default refresh header (the library is not served by any registry): keeps
// whether the last-refresh time is shown.
package com.jcodecraeer.xrecyclerview;

public class ArrowRefreshHeader {
    private boolean refreshTimeVisible;

    public void setRefreshTimeVisible(boolean visible) {
        // Only stores the flag and draws nothing, whereas the library's header is a view that
        // shows or hides its time line.
        this.refreshTimeVisible = visible;
    }
}
