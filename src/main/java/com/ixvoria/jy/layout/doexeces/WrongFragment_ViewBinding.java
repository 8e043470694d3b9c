/*
 * Binds WrongFragment's view fields to views found by id in a source view, and sends clicks on the
 * img_net and retry views to the fragment's onViewClicked. The constructor does every lookup at
 * once. unbind clears the same fields and detaches both listeners, so a binding can be cleared
 * only once. The two clickable views are also kept in this object's own fields, because unbind
 * must still reach them after the fragment's fields are set to null.
 */
package com.ixvoria.jy.layout.doexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.ixvoria.jy.view.xview.expand.XExpandableListView;

public class WrongFragment_ViewBinding implements Unbinder {
    public WrongFragment target;

    public View imgNetView;
    public View retryView;

    /**
     * Each lookup is required: if any of the ten ids is missing from the layout, or the view has
     * another type, construction fails with an exception that quotes the field description.
     */
    @UiThread
    public WrongFragment_ViewBinding(final WrongFragment target, View source) {
        this.target = target;

        target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", XExpandableListView.class);
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        // The view is fetched untyped first so that the same reference can be cast into the field,
        // kept for unbind and given the listener.
        View view = Utils.findRequiredView(source, R.id.img_net, "field 'imgNet' and method 'onViewClicked'");
        target.imgNet = Utils.castView(view, R.id.img_net, "field 'imgNet'", ImageView.class);
        imgNetView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WrongFragment target = this.target;
        // A second call finds target already null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.rl_toolbar = null;
        target.toolbarTitles = null;
        target.expand = null;
        target.index = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Removing the listeners drops the fragment reference that each anonymous class captured.
        imgNetView.setOnClickListener(null);
        imgNetView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
