/*
 * Connects UpdateNickActivity's annotated fields to the views in its inflated layout and routes
 * its three clickable views to onViewClicked. The constructor looks up each view by id, casts it
 * to the field's type, and stores it on the target. unbind reverses this by nulling every field
 * and detaching the listeners, and it may run only once per binding.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class UpdateNickActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it becomes null once unbind has run.
   */
  public UpdateNickActivity target;

  public View viewImBack;

  public View viewToolbarRightTest;

  public View viewClose;

  @UiThread
  public UpdateNickActivity_ViewBinding(final UpdateNickActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id, so renaming an id in the layout breaks binding at startup.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // Butter Knife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession before passing one on to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are only looked up and cast, so no reference to them is kept for
    // unbind.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    viewToolbarRightTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing, since target was set to null
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.name = null;
    target.close = null;

    // The three stored views are the only ones given listeners, so they are the only ones whose
    // listeners need removing here.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewToolbarRightTest.setOnClickListener(null);
    viewToolbarRightTest = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
