/*
 * Wires MyTeacherActivity's views to its fields and its click handler, and later undoes that
 * wiring. The constructor looks up each view by id inside source and stores it on the target. Four
 * of those views get a listener that forwards clicks to target.onViewClicked. unbind reverses all
 * of this exactly once, clearing the target's fields and those four listeners; a second call
 * throws.
 */
package com.ixvoria.jy.layout.my;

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

public class MyTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  public MyTeacherActivity target;

  /**
   * Kept apart from target.imBack so unbind can still detach the listener after the target's
   * fields are nulled; viewPhones, viewRetry and viewGoEvalute serve the same role.
   */
  public View viewImBack;

  public View viewPhones;

  public View viewRetry;

  public View viewGoEvalute;

  @UiThread
  public MyTeacherActivity_ViewBinding(final MyTeacherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is absent from source, so a
    // layout missing any of these ids stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout and fails with the field name
    // otherwise.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // The debouncing listener drops a click that follows another before it re-enables, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgKong = Utils.findRequiredViewAsType(source, R.id.img_kong, "field 'imgKong'", ImageView.class);
    target.classTeacher = Utils.findRequiredViewAsType(source, R.id.class_teacher, "field 'classTeacher'", TextView.class);
    target.zixun = Utils.findRequiredViewAsType(source, R.id.zixun, "field 'zixun'", TextView.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phones, "field 'phones' and method 'onViewClicked'");
    target.phones = Utils.castView(view, R.id.phones, "field 'phones'", TextView.class);
    viewPhones = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // Same pattern as the other three clickable views; all four share one onViewClicked, which
    // receives the clicked view so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.go_evalute, "field 'go_evalute' and method 'onViewClicked'");
    target.go_evalute = Utils.castView(view, R.id.go_evalute, "field 'go_evalute'", TextView.class);
    viewGoEvalute = view;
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
    MyTeacherActivity target = this.target;
    // A second call finds target already null and throws, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above rejects any later call.
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.imgKong = null;
    target.classTeacher = null;
    target.zixun = null;
    target.kong = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarRightTest = null;
    target.phones = null;
    target.recy = null;
    target.retry = null;
    target.lin = null;
    target.go_evalute = null;

    // Each anonymous listener captured target, so removing them stops the views from keeping the
    // activity reachable.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewPhones.setOnClickListener(null);
    viewPhones = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewGoEvalute.setOnClickListener(null);
    viewGoEvalute = null;
  }
}
