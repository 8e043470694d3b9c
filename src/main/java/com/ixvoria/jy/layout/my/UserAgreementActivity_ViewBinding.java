/*
 * Binds the agreement screen's views from the given root view to the activity's fields and routes
 * taps on the back button and the index text to the activity's click handler. The constructor
 * expects every listed id to exist under the source view. unbind reverses the binding and may run
 * only once.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

// 用户协议
public class UserAgreementActivity_ViewBinding implements Unbinder {
  public UserAgreementActivity target;

  public View imBackView;

  public View indexView;

  @UiThread
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error carrying this description string if the id is missing
    // under source.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    // The raw view is kept so unbind can remove its listener after the activity's field is nulled.
    imBackView = view;
    // Both listeners call the same onViewClicked, so the activity must tell the back button and
    // the index apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.index, "field 'index' and method 'onViewClicked'");
    target.index = Utils.castView(view, R.id.index, "field 'index'", TextView.class);
    indexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.xie = Utils.findRequiredViewAsType(source, R.id.xie, "field 'xie'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // Clearing target first makes a second call throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.xie = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    indexView.setOnClickListener(null);
    indexView = null;
  }
}
