/*
 * Attaches an OnlineAnswerActivity to its view tree with Butter Knife. It looks up thirteen views
 * by id and writes them into the activity's fields. The back button and the two tab labels also
 * get debouncing click listeners that forward to the activity's onViewClicked. unbind reverses
 * both steps and may run only once.
 */
package com.ixvoria.jy.layout.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.ixvoria.jy.view.NoScrollViewPager;

public class OnlineAnswerActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as already cleared; unbind checks it before doing anything
   * else.
   */
  public OnlineAnswerActivity target;

  /**
   * Only these three views get listeners, so only they are remembered for detaching in unbind.
   */
  public View imBackView;

  public View tvDownloadingView;

  public View tvDownloadedView;

  @UiThread
  public OnlineAnswerActivity_ViewBinding(final OnlineAnswerActivity target, View source) {
    this.target = target;

    View view;
    // The view is found, cast and kept in separate steps because the same instance is needed for
    // the field, for imBackView and for the listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    this.imBackView = view;
    // The debouncing listener forwards the clicked view, and onViewClicked picks the action by
    // comparing that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // The pager is typed as NoScrollViewPager, so the layout must declare that class at this id or
    // the lookup throws.
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", NoScrollViewPager.class);
    // The tab labels are wired to onViewClicked too, so whatever handles their clicks must still
    // behave correctly when that method receives them.
    view = Utils.findRequiredView(source, R.id.tv_downloading, "field 'tvDownloading' and method 'onViewClicked'");
    target.tvDownloading = Utils.castView(view, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
    this.tvDownloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The underline views are stored as plain View, with no cast, since only their visibility is
    // changed.
    target.lineDownloading = Utils.findRequiredView(source, R.id.line_downloading, "field 'lineDownloading'");
    view = Utils.findRequiredView(source, R.id.tv_downloaded, "field 'tvDownloaded' and method 'onViewClicked'");
    target.tvDownloaded = Utils.castView(view, R.id.tv_downloaded, "field 'tvDownloaded'", TextView.class);
    this.tvDownloadedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lineDownloaded = Utils.findRequiredView(source, R.id.line_downloaded, "field 'lineDownloaded'");
    // Each remaining view is required as well: a missing id throws here rather than leaving a null
    // field.
    target.vie = Utils.findRequiredView(source, R.id.vie, "field 'vie'");
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineAnswerActivity target = this.target;
    // The target is read into a local and cleared first, so a repeated unbind throws instead of
    // working on half-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.questionPager = null;
    target.tvDownloading = null;
    target.lineDownloading = null;
    target.tvDownloaded = null;
    target.lineDownloaded = null;
    target.vie = null;
    target.lin = null;
    target.red = null;

    // Each listener holds a reference to the activity, so it is removed before its view field is
    // dropped.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvDownloadingView.setOnClickListener(null);
    tvDownloadingView = null;
    tvDownloadedView.setOnClickListener(null);
    tvDownloadedView = null;
  }
}
