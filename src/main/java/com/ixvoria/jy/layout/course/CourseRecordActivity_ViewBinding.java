/*
 * ButterKnife view binding for CourseRecordActivity. The constructor finds each annotated view in
 * the source layout, writes it into the activity's public fields, and routes clicks on the two
 * tabs and the back button to onViewClicked. The views that carry a listener are also kept here,
 * so unbind can detach them after it nulls the activity's fields. The constructor needs the layout
 * to be in place already.
 */
package com.ixvoria.jy.layout.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

/**
 * Binds the activity's views and click handlers. unbind() undoes the binding once.
 */
public class CourseRecordActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, so a non-null value means the binding is still live.
   */
  public CourseRecordActivity target;

  public View tvZhaoshengView;

  public View tvXiaozuView;

  /**
   * The back button has no field in the activity; this reference exists only so unbind can remove
   * its listener.
   */
  public View backView;

  @UiThread
  public CourseRecordActivity_ViewBinding(final CourseRecordActivity target, View source) {
    this.target = target;

    View view;
    // The two tabs need both a field and a click handler. Their views are also kept here so unbind()
    // can detach the listeners.
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tvZhaosheng' and method 'onViewClicked'");
    target.tvZhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tvZhaosheng'", TextView.class);
    tvZhaoshengView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // the view to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tvXiaozu' and method 'onViewClicked'");
    target.tvXiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tvXiaozu'", TextView.class);
    tvXiaozuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup fails with the quoted field description if the id is missing from the layout or
    // the view has another type, so a layout mismatch shows up at bind time.
    target.eoDay = Utils.findRequiredViewAsType(source, R.id.eo_day, "field 'eoDay'", TextView.class);
    target.dayCo = Utils.findRequiredViewAsType(source, R.id.day_co, "field 'dayCo'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.courseTopline = Utils.findRequiredViewAsType(source, R.id.course_topline, "field 'courseTopline'", LinearLayout.class);
    target.courseZhu = Utils.findRequiredViewAsType(source, R.id.course_zhu, "field 'courseZhu'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Only a click handler is needed for this id, so the view is found without a cast.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    backView = view;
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
    CourseRecordActivity target = this.target;
    // Target is checked and cleared before anything else, so a second unbind throws instead of
    // touching the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, which is the state its netLin
    // checks guard against.
    target.tvZhaosheng = null;
    target.tvXiaozu = null;
    target.eoDay = null;
    target.dayCo = null;
    target.count = null;
    target.courseTopline = null;
    target.courseZhu = null;
    target.ll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.toolbarTitle = null;

    // The anonymous listeners hold the activity through the captured target, so removing them
    // stops the views from keeping the activity reachable.
    tvZhaoshengView.setOnClickListener(null);
    tvZhaoshengView = null;
    tvXiaozuView.setOnClickListener(null);
    tvXiaozuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
