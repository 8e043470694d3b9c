/*
 * Binds the register screen's views from an inflated layout onto a RegisterActivity's fields, and
 * sends clicks on seven of them to its single onViewClicked handler. Every lookup is required, so
 * the constructor fails as soon as an id is missing from the source view. The View fields keep the
 * clickable views apart from the activity's fields, so unbind can detach their listeners after
 * those fields are nulled. unbind may run only once: it clears target first, and a second call
 * throws.
 */
package com.ixvoria.jy.layout.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and a null value is what marks the
   * binding as already cleared.
   */
  public RegisterActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The six View fields below serve the
   * same purpose for their own views.
   */
  public View rlView;

  public View loginEliminateView;

  public View tvCheckCodeView;

  public View btSubmitView;

  public View loginCantGetVerificationCodeView;

  public View loginProtocolView;

  public View loginPolicyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, R.id.login_forget_password_leftarrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    // Reused for each clickable view. It is looked up as a plain View first so the same instance
    // can be cast into the activity field and also kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlView = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id. The same pattern repeats for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    loginEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tv_check_code, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    loginCantGetVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    loginProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
    target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
    loginPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two password fields, their check boxes and the last check box are plain lookups, and no
    // listeners are set on them here.
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    target.sureChPws = Utils.findRequiredViewAsType(source, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so a second unbind finds null and
    // fails on the check below.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.loginForgetPasswordLeftarrows = null;
    target.rl = null;
    target.loginText = null;
    target.etAccount = null;
    target.loginEliminate = null;
    target.etCheckCode = null;
    target.tvCheckCode = null;
    target.btSubmit = null;
    target.lin = null;
    target.loginCantGetVerificationCode = null;
    target.loginRequest = null;
    target.loginProtocol = null;
    target.loginSum = null;
    target.loginPolicy = null;
    target.sureNewPws = null;
    target.sureChPws = null;
    target.newPws = null;
    target.chPws = null;
    target.checkbox = null;

    // Listeners are removed through the kept View fields because the anonymous listeners hold
    // target. Each field is then nulled, which is why unbind cannot safely run twice and why the
    // null check guards it.
    rlView.setOnClickListener(null);
    rlView = null;
    loginEliminateView.setOnClickListener(null);
    loginEliminateView = null;
    tvCheckCodeView.setOnClickListener(null);
    tvCheckCodeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    loginCantGetVerificationCodeView.setOnClickListener(null);
    loginCantGetVerificationCodeView = null;
    loginProtocolView.setOnClickListener(null);
    loginProtocolView = null;
    loginPolicyView.setOnClickListener(null);
    loginPolicyView = null;
  }
}
