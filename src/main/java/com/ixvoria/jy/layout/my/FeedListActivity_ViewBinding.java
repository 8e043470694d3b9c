/*
 * Wires a FeedListActivity's views to its fields and sends clicks on the back and retry views to
 * its onViewClicked, then undoes all of it in unbind. The constructor looks up each view by id
 * under the given source view, casts it to the field's type and stores it on the target. It keeps
 * the two clickable views so their listeners can be removed later. unbind works once after
 * construction, and a second call throws because target is cleared first.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class FeedListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    public FeedListActivity target;

    /**
     * The back view is kept only so unbind can detach its click listener.
     */
    public View imBackClickView;

    public View retryClickView;

    @UiThread
    public FeedListActivity_ViewBinding(final FeedListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing under source, so every
        // id bound here must exist in the layout. The text names both the field and the click
        // method that depend on it.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackClickView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before its posted reset
        // runs, so a fast double tap on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.recyFeedBack = Utils.findRequiredViewAsType(source, R.id.recy_feed_back, "field 'recyFeedBack'", RecyclerView.class);
        target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        // Retry follows the same pattern as back: it is stored for unbind and debounced, and it
        // goes to the same onViewClicked, which tells the two apart by id.
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedListActivity target = this.target;
        // A second unbind throws here, before it can touch fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so activity code that runs after unbind must null-check any
        // view it uses.
        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.recyFeedBack = null;
        target.foot = null;
        target.refreshLayout = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // The listeners are removed because each one captures target.
        imBackClickView.setOnClickListener(null);
        imBackClickView = null;
        retryClickView.setOnClickListener(null);
        retryClickView = null;
    }
}
