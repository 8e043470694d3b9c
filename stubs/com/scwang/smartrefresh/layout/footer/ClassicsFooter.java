// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (1.x is not served by any registry): a line of text
// under the list that shows "loading" while more rows load and the no-more-data text (static
// REFRESH_FOOTER_NOTHING, which the app sets) once the list has ended; hidden otherwise.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ClassicsFooter extends AppCompatTextView {

    /** text shown once there is no more data */
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";
    /** text shown while more data loads */
    public static String LOADING = "正在加载...";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setVisibility(View.GONE);
    }

    /** shows the state the layout is in: loading, no more data, or neither */
    public void showState(boolean loading, boolean noMoreData) {
        // Idle, the footer is hidden with GONE, whereas the library's footer stays laid out below
        // the content and comes into view when pulled up or loading.
        if (loading) {
            setText(LOADING);
            setVisibility(View.VISIBLE);
        } else if (noMoreData) {
            setText(REFRESH_FOOTER_NOTHING);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
