/*
 * Binds NewJiangYiActivity's views in ButterKnife style. The constructor looks up each required
 * view in source by id, casts it and stores it in the activity's public field. It also sends
 * clicks on the back container to onViewClicked through a debouncing listener. unbind reverses
 * this: it nulls every field, detaches the click listener and clears target, so a second unbind
 * throws IllegalStateException. The activity's null checks on textOne and img test fields that
 * become null here.
 */
package com.ixvoria.jy.layout.jiangyi;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewJiangYiActivity_ViewBinding implements Unbinder {
    public NewJiangYiActivity target;

    /**
     * Kept apart from the target's fields so unbind can still remove the listener after those
     * fields are nulled.
     */
    public View imBackView;

    @UiThread
    public NewJiangYiActivity_ViewBinding(final NewJiangYiActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. The description text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // The debouncing listener drops a click that follows too quickly after another, so a fast
        // double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.xrecy = Utils.findRequiredViewAsType(source, R.id.xrecy, "field 'xrecy'", XRecyclerView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
        target.rights = Utils.findRequiredViewAsType(source, R.id.rights, "field 'rights'", TextView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewJiangYiActivity target = this.target;
        // target doubles as the bound flag: null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.toolbarTitle = null;
        target.xrecy = null;
        target.img = null;
        target.shoucang = null;
        target.rights = null;
        target.rlToolbar = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.ll = null;

        // Done last, through the kept reference, because target.imBack is already null by this
        // point.
        imBackView.setOnClickListener(null);
        imBackView = null;
    }
}
