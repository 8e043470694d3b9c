/*
 * Wires PwsForgetActivity's view fields and click handlers the way ButterKnife expects. The
 * constructor finds each view by id in source, casts it to its field's type and assigns it. For
 * the seven clickable views it also keeps the view and installs a debouncing listener that
 * forwards to onViewClicked. unbind reverses this by nulling the activity's fields and removing
 * those listeners, and it may run only once.
 */
package com.ixvoria.jy.layout.login;

import android.view.View;
import android.widget.Button;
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

/**
 * Holds the activity until unbind, which nulls this reference first so that a second call can be
 * detected.
 */
public class PwsForgetActivity_ViewBinding implements Unbinder {
  public PwsForgetActivity target;

  /**
   * These seven view references exist only so that unbind can detach the click listeners it
   * installed.
   */
  public View rlClickView;

  public View loginEliminateView;

  public View tvCheckCodeView;

  public View btSubmitView;

  public View loginCantGetCodeView;

  public View chPwsView;

  public View sureChPwsView;

  @UiThread
  public PwsForgetActivity_ViewBinding(PwsForgetActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, and the quoted description names the field in the
    // error message.
    target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, R.id.login_forget_passwordLeftarrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    View view;
    // Found and cast in two steps because the raw view is also kept and given a click listener,
    // unlike the plain field lookups.
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlClickView = view;
    // DebouncingOnClickListener ignores a second click that comes before the first has been handled,
    // so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    loginEliminateView = view;
    // Each clickable view gets its own forwarder, and all of them call the same onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_checkCode, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_checkCode, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tv_checkCode, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_cantGetVerificationCode, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cantGetVerificationCode, "field 'loginCantGetVerificationCode'", TextView.class);
    loginCantGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    // The checkbox gets this click forwarder in addition to the checked-change listener that
    // initView sets.
    view = Utils.findRequiredView(source, R.id.ch_pws, "field 'chPws' and method 'onViewClicked'");
    target.chPws = Utils.castView(view, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    chPwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_ch_pws, "field 'sureChPws' and method 'onViewClicked'");
    target.sureChPws = Utils.castView(view, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
    sureChPwsView = view;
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
    PwsForgetActivity target = this.target;
    // A second call throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the activity's late callbacks, such as onScuess and the
    // countdown, detect released views through their null checks.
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
    target.newPws = null;
    target.chPws = null;
    target.sureNewPws = null;
    target.sureChPws = null;

    // Removing each listener drops the views' references to the forwarders, which hold the
    // activity.
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    loginEliminateView.setOnClickListener(null);
    loginEliminateView = null;
    tvCheckCodeView.setOnClickListener(null);
    tvCheckCodeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    loginCantGetCodeView.setOnClickListener(null);
    loginCantGetCodeView = null;
    chPwsView.setOnClickListener(null);
    chPwsView = null;
    sureChPwsView.setOnClickListener(null);
    sureChPwsView = null;
  }
}
