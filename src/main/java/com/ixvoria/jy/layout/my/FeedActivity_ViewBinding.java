/*
 * ButterKnife binding for FeedActivity. The constructor looks up each annotated view in the
 * layout, casts it into the activity's field, and wires the clickable ones to onViewClicked;
 * unbind reverses all of it. The activity's fields are valid only between construction and unbind,
 * after which they are null. Each clickable view is also kept in a field here so unbind can remove
 * its listener.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

/**
 * Holds the activity until unbind; a null value marks the binding as released.
 */
public class FeedActivity_ViewBinding implements Unbinder {
  public FeedActivity target;

  /**
   * The eight clickable views, kept only so unbind can detach their listeners.
   */
  public View imBackView;
  public View toolbarRightTestView;
  public View productRecommendationsView;
  public View studyRecommendationsView;
  public View systemBugView;
  public View complaintView;
  public View otherView;
  public View submitView;

  @UiThread
  public FeedActivity_ViewBinding(FeedActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so rapid
    // repeated taps are filtered before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_recommendations, "field 'productRecommendations' and method 'onViewClicked'");
    target.productRecommendations = Utils.castView(view, R.id.product_recommendations, "field 'productRecommendations'", TextView.class);
    productRecommendationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_recommendations, "field 'studyRecommendations' and method 'onViewClicked'");
    target.studyRecommendations = Utils.castView(view, R.id.study_recommendations, "field 'studyRecommendations'", TextView.class);
    studyRecommendationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_bug, "field 'systemBug' and method 'onViewClicked'");
    target.systemBug = Utils.castView(view, R.id.system_bug, "field 'systemBug'", TextView.class);
    systemBugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint, "field 'complaint' and method 'onViewClicked'");
    target.complaint = Utils.castView(view, R.id.complaint, "field 'complaint'", TextView.class);
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
    target.photoRecy = Utils.findRequiredViewAsType(source, R.id.photo_recy, "field 'photoRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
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
    FeedActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The null checks in FeedActivity.onScuess rely on these fields being nulled here.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.productRecommendations = null;
    target.studyRecommendations = null;
    target.systemBug = null;
    target.complaint = null;
    target.other = null;
    target.desc = null;
    target.photoRecy = null;
    target.submit = null;

    // With the listeners detached, a late click can no longer reach the released activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    productRecommendationsView.setOnClickListener(null);
    productRecommendationsView = null;
    studyRecommendationsView.setOnClickListener(null);
    studyRecommendationsView = null;
    systemBugView.setOnClickListener(null);
    systemBugView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
