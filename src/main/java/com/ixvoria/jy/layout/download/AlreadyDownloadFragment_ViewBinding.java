/*
 * Binds and releases the views of AlreadyDownloadFragment in ButterKnife's style. The constructor
 * looks up each view id in the source view and stores the typed view in the matching public field
 * of the fragment. unbind clears every one of those fields, so the fragment drops its references
 * to the view tree, and it refuses to run a second time.
 */
package com.ixvoria.jy.layout.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixvoria.jy.R;

public class AlreadyDownloadFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a repeated call.
     */
    public AlreadyDownloadFragment target;

    @UiThread
    public AlreadyDownloadFragment_ViewBinding(AlreadyDownloadFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing from the layout or its view has
        // another type; the quoted field name is used in that error.
        target.alreadyDownloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.already_download_recycler_view, "field 'alreadyDownloadRecyclerView'", RecyclerView.class);
        target.alreadyDownloadFoot = Utils.findRequiredViewAsType(source, R.id.already_download_foot, "field 'alreadyDownloadFoot'", ClassicsFooter.class);
        target.courseLivelessonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_livelesson_refreshLayout, "field 'courseLivelessonRefreshLayout'", SmartRefreshLayout.class);
        target.alreadyDownloadFramelayout = Utils.findRequiredViewAsType(source, R.id.already_download_framelayout, "field 'alreadyDownloadFramelayout'", FrameLayout.class);
        target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
        target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
        target.alreadyDownloadEmptyBtn = Utils.findRequiredViewAsType(source, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn'", TextView.class);
        target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlreadyDownloadFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's null checks, such as the one at the top of loadData, see
        // unbound views.
        target.alreadyDownloadRecyclerView = null;
        target.alreadyDownloadFoot = null;
        target.courseLivelessonRefreshLayout = null;
        target.alreadyDownloadFramelayout = null;
        target.alreadyDownloadImg = null;
        target.alreadyDownloadEmptyText = null;
        target.alreadyDownloadEmptyBtn = null;
        target.alreadyDownloadRl = null;
    }
}
