/*
 * Connects InterestedActivity's annotated fields to views found under a given root view, and sends
 * clicks on im_back, net_lin and submit to onViewClicked. The constructor fills every field and
 * keeps the three clickable views. unbind reverses this by nulling the activity's fields and
 * removing those listeners, and it may run only once. After it runs, the activity's view fields
 * are null, which is what onFaile's textOne check guards against.
 */
package com.ixvoria.jy.layout.login;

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

public class InterestedActivity_ViewBinding implements Unbinder {
    /**
     * The target is held until unbind; null means the bindings have already been cleared.
     */
    public InterestedActivity target;

    /**
     * These three views are kept only so that unbind can remove their click listeners.
     */
    public View imBackView;
    public View netLinView;
    public View submitView;

    @UiThread
    public InterestedActivity_ViewBinding(final InterestedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This looks up the view and casts it in one step, failing if the view is missing or has a
        // different type.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.dong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'dong'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        // The error panel is routed to onViewClicked, which has no case for net_lin, so tapping it
        // changes nothing.
        view = Utils.findRequiredView(source, R.id.net_lin, "field 'netLin' and method 'onViewClicked'");
        target.netLin = Utils.castView(view, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        netLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // ll and rl are both RelativeLayouts; the activity toggles them as a pair between the
        // error state and the list state.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterestedActivity target = this.target;
        // Calling unbind a second time throws instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.dong = null;
        target.recyclerView = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.submit = null;
        target.ll = null;
        target.rl = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the anonymous click classes.
        imBackView.setOnClickListener(null);
        imBackView = null;
        netLinView.setOnClickListener(null);
        netLinView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
