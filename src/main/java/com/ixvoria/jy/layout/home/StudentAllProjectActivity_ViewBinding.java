/*
 * Binds StudentAllProjectActivity's toolbar, list and network-error views to its fields and wires
 * the back view to its no-argument onViewClicked(). unbind() clears those fields, removes the back
 * listener and marks the binding as used, so a second call throws.
 */
package com.ixvoria.jy.layout.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class StudentAllProjectActivity_ViewBinding implements Unbinder {
  public StudentAllProjectActivity target;

  /**
   * The back view is kept here so unbind() can remove its listener after the activity's imBack
   * field is nulled.
   */
  public View viewImBack;

  @UiThread
  public StudentAllProjectActivity_ViewBinding(final StudentAllProjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mDong = Utils.findRequiredViewAsType(source, R.id.m_Dong, "field 'mDong'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // im_back is both stored as a RelativeLayout and made clickable. Its listener ignores the View
    // argument and calls onViewClicked() with no parameters.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  /**
   * Nulls target before clearing anything, so a repeat call fails at the guard. It then clears
   * nine activity fields and detaches the one listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudentAllProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDong = null;
    target.mRecyclerView = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
  }
}
