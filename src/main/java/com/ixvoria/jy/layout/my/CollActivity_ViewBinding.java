/*
 * Butter Knife binding for CollActivity. The constructor finds the two tab labels, the fragment
 * container, the title and the back button in the source layout and assigns them to the activity's
 * fields. Each of the three clickable views gets its own debouncing listener that forwards the
 * clicked view to onViewClicked. unbind nulls the activity's fields, then removes the listeners
 * through the views it kept, and throws if the bindings were already cleared.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class CollActivity_ViewBinding implements Unbinder {
  public CollActivity target;

  public View tvZhaoshengView;

  public View tvXiaozuView;

  public View ivBackView;

  @UiThread
  public CollActivity_ViewBinding(final CollActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so a
    // layout missing the tab fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tvZhaosheng' and method 'onViewClicked'");
    target.tvZhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tvZhaosheng'", TextView.class);
    tvZhaoshengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tvXiaozu' and method 'onViewClicked'");
    target.tvXiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tvXiaozu'", TextView.class);
    tvXiaozuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.im_back, "field 'ivBack'", RelativeLayout.class);
    ivBackView = view;
    // The listener passes the view itself because onViewClicked switches on its id.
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
    CollActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhaosheng = null;
    target.tvXiaozu = null;
    target.rankMain = null;
    target.toolbarTitle = null;
    target.ivBack = null;

    // The listeners are removed through the stored views because the activity's fields were nulled
    // just above.
    tvZhaoshengView.setOnClickListener(null);
    tvZhaoshengView = null;
    tvXiaozuView.setOnClickListener(null);
    tvXiaozuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
