package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.bokecc.vod.R;
import com.ixvoria.jy.view.LollipopFixedWebView;

public class AgreementActivity_ViewBinding implements Unbinder {
  public AgreementActivity target;

  public View imBackView;

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = c_2.a(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked();
      }
    });
    target.index = c_2.c(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = c_2.c(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = c_2.c(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = c_2.c(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.webview = c_2.c(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.webview = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
