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

import binding.support.DebouncingClickListener;
import binding.support.ViewFinder;

import com.bokecc.vod.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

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

    target.loginForgetPasswordLeftarrows = ViewFinder.findRequiredViewAsType(source, R.id.login_forget_password_leftarrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = ViewFinder.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginText = ViewFinder.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.etAccount = ViewFinder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = ViewFinder.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    loginEliminateView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCheckCode = ViewFinder.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = ViewFinder.castView(view, R.id.tv_check_code, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = ViewFinder.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lin = ViewFinder.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = ViewFinder.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    loginCantGetVerificationCodeView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginRequest = ViewFinder.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = ViewFinder.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    loginProtocolView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginSum = ViewFinder.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
    target.loginPolicy = ViewFinder.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
    loginPolicyView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sureNewPws = ViewFinder.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    target.sureChPws = ViewFinder.findRequiredViewAsType(source, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
    target.newPws = ViewFinder.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    target.chPws = ViewFinder.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    target.checkbox = ViewFinder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
