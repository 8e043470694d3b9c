/*
 * Binds ScannerSureActivity's views by id and sends clicks on the two cancel views and the sure
 * button to its onViewClicked; unbind reverses all of it. A required view missing from the layout
 * makes binding throw with a message naming the field. Clicks pass through debouncing listeners,
 * so taps repeated in quick succession are dropped.
 */
package com.ixvoria.jy.layout.zxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class ScannerSureActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a second unbind finds null and throws.
     */
    public ScannerSureActivity target;

    /**
     * References to the clickable views are kept apart from the target's fields so unbind can
     * still remove their listeners after those fields are nulled.
     */
    public View ivCancleView;
    public View tvCancleLoginView;
    public View tvSureLoginView;

    @UiThread
    public ScannerSureActivity_ViewBinding(final ScannerSureActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onViewClicked'");
        target.ivCancle = Utils.castView(view, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
        ivCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pc = Utils.findRequiredViewAsType(source, R.id.pc, "field 'pc'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure_login, "field 'tvSureLogin' and method 'onViewClicked'");
        target.tvSureLogin = Utils.castView(view, R.id.tv_sure_login, "field 'tvSureLogin'", TextView.class);
        tvSureLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle_login, "field 'tvCancleLogin' and method 'onViewClicked'");
        target.tvCancleLogin = Utils.castView(view, R.id.tv_cancle_login, "field 'tvCancleLogin'", TextView.class);
        tvCancleLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScannerSureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancle = null;
        target.pc = null;
        target.tvSureLogin = null;
        target.tvCancleLogin = null;
        target.text = null;

        ivCancleView.setOnClickListener(null);
        ivCancleView = null;
        tvSureLoginView.setOnClickListener(null);
        tvSureLoginView = null;
        tvCancleLoginView.setOnClickListener(null);
        tvCancleLoginView = null;
    }
}
