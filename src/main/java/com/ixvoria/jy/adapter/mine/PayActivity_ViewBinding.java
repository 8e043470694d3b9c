/*
 * Binds PayActivity's views from a source view onto its public fields. It routes clicks from the
 * back button, the Alipay icon, submit and both method rows to onViewClicked. Each clickable view
 * is kept in a field of its own so that unbind can detach its listener. unbind then clears all
 * eleven view fields and the target. The binding works once only: after unbind, a second call
 * throws.
 */
package com.ixvoria.jy.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeated unbind detects this and throws.
   */
  public PayActivity target;

  /**
   * This field and the four view fields below hold clickable views only so that unbind can remove
   * their click listeners.
   */
  public View viewImBack;

  public View view2131297021;

  public View view2131297023;

  public View view2131297587;

  public View view2131297955;

  /**
   * Must run on the UI thread. findRequiredView and the cast helpers throw an
   * IllegalStateException that includes the quoted description when an id is missing from source
   * or has the wrong view type. Every id bound here must therefore exist in the layout with the
   * expected type.
   */
  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // previous one, which keeps a fast double tap on submit from requesting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // Views without click handlers are found and cast in a single step.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.chZhifu = Utils.findRequiredViewAsType(source, R.id.ch_zhifu, "field 'chZhifu'", ImageView.class);

    // Clicks on the Alipay icon go to the same onViewClicked, whose switch treats them like the
    // lin_zhi row.
    view = Utils.findRequiredView(source, R.id.zhifubao, "field 'zhifubao' and method 'onViewClicked'");
    target.zhifubao = Utils.castView(view, R.id.zhifubao, "field 'zhifubao'", ImageView.class);
    view2131297955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131297587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.lin_wx, "field 'linWx' and method 'onViewClicked'");
    target.linWx = Utils.castView(view, R.id.lin_wx, "field 'linWx'", LinearLayout.class);
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.lin_zhi, "field 'linZhi' and method 'onViewClicked'");
    target.linZhi = Utils.castView(view, R.id.lin_zhi, "field 'linZhi'", LinearLayout.class);
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails fast instead of working on views that
    // were already released.
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.money = null;
    target.chZhifu = null;
    target.zhifubao = null;
    target.submit = null;
    target.linWx = null;
    target.linZhi = null;

    // Removing the listeners drops the anonymous listeners' references to the target activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    view2131297955.setOnClickListener(null);
    view2131297955 = null;
    view2131297587.setOnClickListener(null);
    view2131297587 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
  }
}
