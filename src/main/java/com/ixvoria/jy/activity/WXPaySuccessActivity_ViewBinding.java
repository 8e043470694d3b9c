/*
 * Fills WXPaySuccessActivity's six view fields from a source view and gives the back area and the
 * success text one debounced click listener each, both calling onViewClicked with the tapped view.
 * unbind may run only once; it nulls the activity's fields and detaches both listeners. A missing
 * id or a mismatched widget type throws while the binding is being built.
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

public class WXPaySuccessActivity_ViewBinding implements Unbinder {
  public WXPaySuccessActivity target;

  /**
   * imBackView and successView hold the two clickable views apart from the activity's fields, so
   * unbind can still reach them after those fields are cleared.
   */
  public View imBackView;

  public View successView;

  @UiThread
  public WXPaySuccessActivity_ViewBinding(final WXPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so onViewClicked can switch on its id to tell the two
        // sources apart.
        target.onViewClicked(clicked);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // The shared local view is reused for the second clickable lookup, after the plain TextView
    // fields have been bound.
    view = Utils.findRequiredView(source, R.id.success, "field 'success' and method 'onViewClicked'");
    target.success = Utils.castView(view, R.id.success, "field 'success'", TextView.class);
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.success = null;

    // The listeners are cleared after target's fields, so neither view still refers to the
    // activity through its anonymous listener.
    imBackView.setOnClickListener(null);
    imBackView = null;
    successView.setOnClickListener(null);
    successView = null;
  }
}
