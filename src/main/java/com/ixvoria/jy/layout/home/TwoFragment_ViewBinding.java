/*
 * Binds TwoFragment's pager and two tab labels and forwards taps on both labels to onViewClicked;
 * unbind reverses this, and only once.
 */
package com.ixvoria.jy.layout.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoria.jy.R;

public class TwoFragment_ViewBinding implements Unbinder {
  public TwoFragment target;

  /**
   * courseTabView and openTabView are kept so unbind can detach their listeners.
   */
  public View courseTabView;

  public View openTabView;

  @UiThread
  public TwoFragment_ViewBinding(TwoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onViewClicked'");
    target.tvCourse = Utils.castView(view, R.id.tv_course, "field 'tvCourse'", TextView.class);
    courseTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    openTabView = view;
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
    TwoFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvCourse = null;
    target.tvOpen = null;

    // The listeners capture the constructor's target, so detaching them drops that reference as
    // well.
    courseTabView.setOnClickListener(null);
    courseTabView = null;
    openTabView.setOnClickListener(null);
    openTabView = null;
  }
}
