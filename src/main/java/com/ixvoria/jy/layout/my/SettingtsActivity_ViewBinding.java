/*
 * Connects SettingtsActivity to its inflated layout. The constructor looks up each view by id
 * through ButterKnife's Utils and assigns it to the matching public field, and it gives the
 * clickable ones a DebouncingOnClickListener. The views that carry listeners are also kept in this
 * object's fields, because unbind() clears the activity's fields first and then still needs those
 * views to remove the listeners. unbind() assumes the constructor completed, since it calls
 * setOnClickListener on every kept view without a null check.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

/**
 * Binds SettingtsActivity's fields and sends clicks on six ids to onViewClicked. unbind() undoes all of
 * it.
 */
public class SettingtsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target so unbind() can reach its fields. The constructor sets it, and it is the only
   * link from this object back to the activity.
   */
  public SettingtsActivity activity;

  /**
   * Each clickable view is kept here so that unbind() can detach its listener.
   */
  public View imBackView;

  public View updatePwsView;

  public View clearCacheView;

  public View aboutView;

  public View exitLoginView;

  public View accountCancelView;

  @UiThread
  public SettingtsActivity_ViewBinding(final SettingtsActivity target, View source) {
    activity = target;

    View view;
    // A view that is both a field and a click target is fetched once with findRequiredView and
    // then cast, so the same instance gets the field and the listener. Views without a handler use
    // findRequiredViewAsType instead.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener drops clicks that come right after another, so a quick double tap
    // does not run onViewClicked twice, for example opening two screens through goTo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned. They get no listener, so nothing about them is kept here for
    // unbind().
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.updatePws = Utils.findRequiredViewAsType(source, R.id.update_pws, "field 'updatePws'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_pws_re, "field 'updatePwsRe' and method 'onViewClicked'");
    target.updatePwsRe = Utils.castView(view, R.id.update_pws_re, "field 'updatePwsRe'", RelativeLayout.class);
    updatePwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cacheTest = Utils.findRequiredViewAsType(source, R.id.cache_test, "field 'cacheTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache_re, "field 'clearCacheRe' and method 'onViewClicked'");
    target.clearCacheRe = Utils.castView(view, R.id.clear_cache_re, "field 'clearCacheRe'", RelativeLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_re, "field 'aboutRe' and method 'onViewClicked'");
    target.aboutRe = Utils.castView(view, R.id.about_re, "field 'aboutRe'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
    // exit_login is cast to TextView, while the other clickable rows are RelativeLayouts. Each
    // cast has to match the view type declared in the layout.
    target.exitLogin = Utils.castView(view, R.id.exit_login, "field 'exitLogin'", TextView.class);
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // account_cancellation has no field on the activity. Only its view is kept, and unbind() still has
    // to clear its listener.
    view = Utils.findRequiredView(source, R.id.account_cancellation, "method 'onViewClicked'");
    accountCancelView = view;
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
    // unbind() may run only once. activity is nulled on the first call, so a second call throws.
    SettingtsActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Every field the constructor assigned on the activity is nulled here, so the activity no
    // longer refers to these views.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.updatePws = null;
    target.updatePwsRe = null;
    target.cacheTest = null;
    target.clearCacheRe = null;
    target.version = null;
    target.aboutRe = null;
    target.exitLogin = null;

    // Listeners are removed through the views kept in this object, because the activity's fields
    // are already null by this point.
    imBackView.setOnClickListener(null);
    imBackView = null;
    updatePwsView.setOnClickListener(null);
    updatePwsView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    accountCancelView.setOnClickListener(null);
    accountCancelView = null;
  }
}
