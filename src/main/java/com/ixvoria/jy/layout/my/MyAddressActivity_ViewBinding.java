/*
 * Binds MyAddressActivity's views by id and sends clicks on the back button, the toolbar's
 * right-hand text and the submit button to its onViewClicked. Those are the three ids listed in
 * that method's OnClick annotation. unbind clears the fields and listeners and throws if called a
 * second time.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind sees that and throws.
   */
  public MyAddressActivity target;

  /**
   * These hold the clickable views so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  public View imBackView;

  public View submitView;

  public View toolbarRightTestView;

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener lets one click through and ignores further clicks until the current
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // toolbar_right_test is clickable here; MyAddressActivity.initView makes it visible and gives
    // it the add-address text.
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyAddress = Utils.findRequiredViewAsType(source, R.id.recy_address, "field 'recyAddress'", RecyclerView.class);
    target.imAdd = Utils.findRequiredViewAsType(source, R.id.im_add, "field 'imAdd'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // submit is bound both as a field and as a click source, because onViewClicked reads its
    // current text to decide between retrying and adding an address.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.noAddressRe = Utils.findRequiredViewAsType(source, R.id.no_address_re, "field 'noAddressRe'", RelativeLayout.class);
    target.texttwo = Utils.findRequiredViewAsType(source, R.id.texttwo, "field 'texttwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails at the check above instead of
    // clearing the fields again.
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

    // Each anonymous listener holds the activity, so removing them means the views no longer keep
    // it reachable.
    imBackView.setOnClickListener(null);
    imBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
  }
}
