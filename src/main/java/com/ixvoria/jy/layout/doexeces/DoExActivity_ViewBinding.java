/*
 * Connects DoExActivity's view fields to their layout views by id and sends clicks on the retry
 * and back views to onViewClicked. The constructor must run before the activity touches those
 * fields. unbind later nulls the fields and removes both click listeners so the views are
 * released.
 */
package com.ixvoria.jy.layout.doexeces;

import android.view.View;
import android.widget.FrameLayout;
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
import com.ixvoria.jy.view.LollipopFixedWebView;

/**
 * 做题二级页面
 */

public class DoExActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; set to null by unbind, which is how a second unbind call is
     * detected.
     */
    public DoExActivity target;

    @UiThread
    public DoExActivity_ViewBinding(DoExActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
        target.dong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'dong'", ImageView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        // Looked up as a plain View first because the same instance becomes both the retry field
        // and the click target.
        View view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        // Kept so unbind can remove the listener after the activity fields are cleared.
        retryClickView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap cannot trigger onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.reWebs = Utils.findRequiredViewAsType(source, R.id.re_webs, "field 'reWebs'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DoExActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.dong = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.reWebs = null;
        target.errorLayout = null;
        target.imBack = null;

        retryClickView.setOnClickListener(null);
        retryClickView = null;
        imBackClickView.setOnClickListener(null);
        imBackClickView = null;
    }

    public View retryClickView;
    public View imBackClickView;
}
