/*
 * Binds OpenListFragment's two tab labels and its container. Clicks on either label go to
 * onViewClicked along with the clicked view, so the fragment can switch on its id. The label views
 * are also kept here so that unbind can remove their listeners after nulling the fragment's
 * fields; a second unbind throws.
 */
package com.ixvoria.jy.layout.live.liveopen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoria.jy.R;

public class OpenListFragment_ViewBinding implements Unbinder {
  public OpenListFragment target;

  public View tvOpenView;

  public View tvCallBackView;

  @UiThread
  public OpenListFragment_ViewBinding(final OpenListFragment target, View source) {
    this.target = target;

    View view;
    // The same view object is stored both on the fragment and here; only the copy held here is
    // used later to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_back, "field 'tvCallBack' and method 'onViewClicked'");
    target.tvCallBack = Utils.castView(view, R.id.tv_call_back, "field 'tvCallBack'", TextView.class);
    tvCallBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpen = null;
    target.tvCallBack = null;
    target.viewPager = null;

    // Detaching the listeners stops later clicks from reaching the now-unbound fragment.
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvCallBackView.setOnClickListener(null);
    tvCallBackView = null;
  }
}
