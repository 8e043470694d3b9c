/*
 * Binds the about screen's twelve views onto AboutActivity's fields and sends clicks on the back,
 * check and privacy rows to onViewClicked. Every lookup is required, so construction fails if the
 * layout lacks any id. The three View fields exist so unbind can remove those listeners. unbind
 * clears target first and throws if called again.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs. Null marks the binding as already cleared.
   */
  public AboutActivity target;

  /**
   * Kept so unbind can remove this listener after the activity's field has been nulled. reView and
   * reYinsiView serve the same purpose.
   */
  public View imBackView;

  public View reView;

  public View reYinsiView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View, then cast, so the same instance fills the activity field and is
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Debounced so rapid repeat taps are dropped. The clicked view is passed on so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.loginHead = Utils.findRequiredViewAsType(source, R.id.login_head, "field 'loginHead'", ImageView.class);
    target.yuxue = Utils.findRequiredViewAsType(source, R.id.yuxue, "field 'yuxue'", TextView.class);
    target.jiancha = Utils.findRequiredViewAsType(source, R.id.jiancha, "field 'jiancha'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re, "field 're' and method 'onViewClicked'");
    target.re = Utils.castView(view, R.id.re, "field 're'", RelativeLayout.class);
    reView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.yinsi = Utils.findRequiredViewAsType(source, R.id.yinsi, "field 'yinsi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_yinsi, "field 'reYinsi' and method 'onViewClicked'");
    target.reYinsi = Utils.castView(view, R.id.re_yinsi, "field 'reYinsi'", RelativeLayout.class);
    reYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.str_copyright = Utils.findRequiredViewAsType(source, R.id.str_copyright, "field 'str_copyright'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled at once, so a repeat call fails on the null check.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.loginHead = null;
    target.yuxue = null;
    target.jiancha = null;
    target.re = null;
    target.yinsi = null;
    target.reYinsi = null;
    target.str_copyright = null;

    // Removing the listeners drops the reference to the activity that the anonymous listener
    // classes hold.
    imBackView.setOnClickListener(null);
    imBackView = null;
    reView.setOnClickListener(null);
    reView = null;
    reYinsiView.setOnClickListener(null);
    reYinsiView = null;
  }
}
