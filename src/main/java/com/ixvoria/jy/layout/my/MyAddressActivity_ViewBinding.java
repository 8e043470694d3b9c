package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.bokecc.vod.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  public MyAddressActivity target;

  /**
   * Kept so unbind can remove the click listener from each clicked view.
   */
  public View imBackView;

  public View submitView;

  public View toolbarRightTestView;

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = c_2.a(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarTitles = c_2.c(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = c_2.c(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = c_2.b(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = c_2.a(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyAddress = c_2.c(source, R.id.recy_address, "field 'recyAddress'", RecyclerView.class);
    target.imAdd = c_2.c(source, R.id.im_add, "field 'imAdd'", ImageView.class);
    target.text = c_2.c(source, R.id.text, "field 'text'", TextView.class);
    view = c_2.b(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = c_2.a(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // noAddressRe is looked up by a raw id, the same number used in its @BindView.
    target.noAddressRe = c_2.c(source, 2131297223, "field 'noAddressRe'", RelativeLayout.class);
    target.texttwo = c_2.c(source, R.id.texttwo, "field 'texttwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.recyAddress = null;
    target.imAdd = null;
    target.text = null;
    target.submit = null;
    target.noAddressRe = null;
    target.texttwo = null;

    // Listeners are removed after the fields are cleared, so the anonymous handlers no longer
    // reach the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
  }
}
