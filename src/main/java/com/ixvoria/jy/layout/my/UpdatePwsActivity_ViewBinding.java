/*
 * Connects UpdatePwsActivity's annotated fields to the views in its layout and sends clicks on
 * back, get-code and submit to its onViewClicked. The constructor looks up, casts and assigns
 * every field, including the two show/hide checkboxes, and keeps the three clickable views so
 * their listeners can be removed. unbind nulls every field and listener, and it throws if it is
 * called a second time.
 */
package com.ixvoria.jy.layout.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class UpdatePwsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public UpdatePwsActivity target;

  /**
   * The three clickable views are kept separately because unbind must remove their listeners after
   * the activity's fields are nulled.
   */
  public View viewImBack;

  public View viewGetVerf;

  public View viewSubmit;

  @UiThread
  public UpdatePwsActivity_ViewBinding(final UpdatePwsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap
    // on a button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only assigned, with no listener; their text-change and check listeners are
    // attached by the activity in initData instead.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.edVerf = Utils.findRequiredViewAsType(source, R.id.ed_verf, "field 'edVerf'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verf, "field 'getVerf' and method 'onViewClicked'");
    target.getVerf = Utils.castView(view, R.id.get_verf, "field 'getVerf'", TextView.class);
    viewGetVerf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkboxes are bound last, so they are still null when the submit listener is attached;
    // nothing here uses them in between.
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    target.sure_ch_pws = Utils.findRequiredViewAsType(source, R.id.sure_ch_pws, "field 'sure_ch_pws'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.phone = null;
    target.edVerf = null;
    target.getVerf = null;
    target.newPws = null;
    target.sureNewPws = null;
    target.submit = null;
    target.chPws = null;
    target.sure_ch_pws = null;

    // Removing the listeners lets the views stop holding references to this binding's listener
    // objects, which call back into the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewGetVerf.setOnClickListener(null);
    viewGetVerf = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
