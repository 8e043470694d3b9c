/*
 * Binds AccountCancellationActivity's back row, title and cancel row, and sends taps on the two
 * rows to onViewClicked through debounced listeners. unbind clears target first, nulls the three
 * activity fields and detaches both listeners. A second call throws.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  public AccountCancellationActivity target;

  public View imBackView;

  /**
   * Kept, like imBackView, so unbind can detach the listener after the activity's fields are
   * nulled.
   */
  public View accountCancelView;

  @UiThread
  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_cancel, "field 'account_cancel' and method 'onViewClicked'");
    target.account_cancel = Utils.castView(view, R.id.account_cancel, "field 'account_cancel'", TextView.class);
    accountCancelView = view;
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
    AccountCancellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.account_cancel = null;

    // Detaching drops the listeners' reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    accountCancelView.setOnClickListener(null);
    accountCancelView = null;
  }
}
