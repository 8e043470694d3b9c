/*
 * Wires OrderActivity's views to its fields and routes clicks on the back button and the two tab
 * containers to its onViewClicked. unbind then undoes that wiring. The constructor resolves each
 * id within source and fails on any view that is missing or of the wrong type. unbind may run only
 * once and nulls every field it set, along with the three click listeners.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  public OrderActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners without
   * reading the target's fields, which it has already cleared by then.
   */
  public View viewImBack;

  public View viewReNo;

  public View viewLinPay;

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", ViewPager.class);
    target.noPay = Utils.findRequiredViewAsType(source, R.id.no_pay, "field 'noPay'", TextView.class);
    // noPayView and payView are plain View fields, so they are found without a type cast.
    target.noPayView = Utils.findRequiredView(source, R.id.no_pay_view, "field 'noPayView'");
    view = Utils.findRequiredView(source, R.id.re_no, "field 'reNo' and method 'onViewClicked'");
    target.reNo = Utils.castView(view, R.id.re_no, "field 'reNo'", RelativeLayout.class);
    viewReNo = view;
    // Each forwarder captures target, which is why unbind must later remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.payView = Utils.findRequiredView(source, R.id.pay_view, "field 'payView'");
    view = Utils.findRequiredView(source, R.id.lin_pay, "field 'linPay' and method 'onViewClicked'");
    target.linPay = Utils.castView(view, R.id.lin_pay, "field 'linPay'", LinearLayout.class);
    viewLinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.questionPager = null;
    target.noPay = null;
    target.noPayView = null;
    target.reNo = null;
    target.pay = null;
    target.payView = null;
    target.linPay = null;

    // The listeners are removed through the views held here, since the matching target fields were
    // just set to null.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewReNo.setOnClickListener(null);
    viewReNo = null;
    viewLinPay.setOnClickListener(null);
    viewLinPay = null;
  }
}
