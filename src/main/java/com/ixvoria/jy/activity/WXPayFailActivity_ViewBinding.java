/*
 * Fills WXPayFailActivity's five view fields from a source view and sends taps on the back area to
 * onViewClicked; unbind undoes both and may be called only once. Every lookup is required, so a
 * missing id or a widget of the wrong type throws while the binding is being built rather than
 * leaving a null field.
 */
package com.ixvoria.jy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class WXPayFailActivity_ViewBinding implements Unbinder {
  public WXPayFailActivity target;

  /**
   * Kept apart from the activity's own field so that unbind can still reach the view to remove its
   * listener after target's fields are nulled.
   */
  public View imBackView;

  @UiThread
  public WXPayFailActivity_ViewBinding(final WXPayFailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the imBack field and the click handler, which is why the view is
    // fetched untyped and then cast.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so one quick double tap does not
    // run finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;

    // Detaching the listener drops the anonymous class's reference to target, so the view no
    // longer keeps the activity reachable.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
