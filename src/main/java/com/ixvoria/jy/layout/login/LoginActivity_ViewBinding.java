/*
 * Connects LoginActivity's fields to the views in its layout and sends taps on the clickable views
 * to onViewClicked. The constructor looks up each id in the source view and casts it to the
 * field's type. For each clickable view, it also keeps the view in its own field and attaches a
 * debouncing listener. unbind reverses all of this: it clears target, sets every bound field on
 * the activity to null and removes each stored listener, so it may be called only once.
 */
package com.ixvoria.jy.layout.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoria.jy.R;

/**
 * LoginActivity_ViewBinding类，用于绑定LoginActivity中的视图组件。
 * 它实现了Unbinder接口，用于解绑视图组件。
 */
public class LoginActivity_ViewBinding implements Unbinder {
    // 目标Activity对象，用于实际操作视图组件。
    public LoginActivity target;

    // 以下是设置了点击监听的视图组件
    public View view2131297146;
    /**
     * Each of these fields holds one clickable view, so unbind can still detach that view's
     * listener after the activity's own fields have been cleared.
     */
    public View view2131297142;
    public View view2131297147;
    public View view2131297157;
    public View view2131297155;
    public View view2131297151;
    public View view2131297895;
    public View view2131296768;
    public View view2131296471;

    /**
     * 构造函数，用于初始化视图绑定。
     *
     * @param target 目标Activity对象。
     * @param source 用于查找子视图的View对象。
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // target is kept so unbind can reach the activity later. A null target means the bindings
        // have already been cleared.
        this.target = target;
        View view;

        // 绑定登录图片视图组件
        target.loginImg = Utils.findRequiredViewAsType(source, R.id.login_img, "field 'loginImg'", ImageView.class);

        // 绑定账号输入框视图组件
        target.loginEd = Utils.findRequiredViewAsType(source, R.id.login_ed, "field 'loginEd'", EditText.class);

        // 绑定清除账号输入框按钮视图组件
        view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
        // For clickable views, the lookup and the cast are separate steps, so the raw view can be
        // stored and given a listener.
        target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
        view2131297146 = view;
        // Every clickable view routes to the same onViewClicked, which tells them apart by view
        // id. A new clickable id needs a listener here and a case in that switch.
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用目标Activity的onViewClicked方法处理点击事件
                target.onViewClicked(v);
            }
        });

        // 绑定验证码/密码输入框视图组件
        target.loginCodeDemoEd = Utils.findRequiredViewAsType(source, R.id.login_code_demo_ed, "field 'loginCodeDemoEd'", EditText.class);

        // 绑定登录按钮视图组件
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        // The login button's enabled state is changed by the activity's text watcher. The listener
        // stays attached whether or not the button is enabled.
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        view2131297142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用目标Activity的onViewClicked方法处理点击事件
                target.onViewClicked(v);
            }
        });

        // 绑定忘记密码按钮视图组件
        view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
        target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
        view2131297147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用目标Activity的onViewClicked方法处理点击事件
                target.onViewClicked(v);
            }
        });

        // 绑定注册按钮视图组件
        view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
        target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
        view2131297157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用目标Activity的onViewClicked方法处理点击事件
                target.onViewClicked(v);
            }
        });

        // 绑定loginRequest视图组件
        target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);

        // 绑定用户协议按钮视图组件
        view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
        target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
        view2131297155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用目标Activity的onViewClicked方法处理点击事件
                target.onViewClicked(v);
            }
        });

        // 绑定loginSum视图组件
        target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);

        // 绑定隐私政策按钮视图组件
        view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
        target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
        view2131297151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用目标Activity的onViewClicked方法处理点击事件
                target.onViewClicked(v);
            }
        });

        // 绑定登录方式切换按钮视图组件
        view = Utils.findRequiredView(source, R.id.verf_login, "field 'verfLogin' and method 'onViewClicked'");
        target.verfLogin = Utils.castView(view, R.id.verf_login, "field 'verfLogin'", TextView.class);
        view2131297895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用目标Activity的onViewClicked方法处理点击事件
                target.onViewClicked(v);
            }
        });

        // 绑定获取验证码按钮视图组件
        view = Utils.findRequiredView(source, R.id.get_verf, "field 'getVerf' and method 'onViewClicked'");
        target.getVerf = Utils.castView(view, R.id.get_verf, "field 'getVerf'", TextView.class);
        // The countdown in LoginActivity also turns this button's clickable and enabled state on
        // and off, while this listener stays attached the whole time.
        view2131296768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用目标Activity的onViewClicked方法处理点击事件
                target.onViewClicked(v);
            }
        });

        // 绑定显示/隐藏密码的复选框视图组件
        target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);

        // 绑定用户协议复选框视图组件
        target.checkbox = Utils.findRequiredViewAsType(source, com.bokecc.vod.R.id.checkbox, "field 'checkbox'", CheckBox.class);

        // 绑定联系电话视图组件
        view = Utils.findRequiredView(source, R.id.call_phone, "field 'call_phone' and method 'onViewClicked'");
        // Taps on the contact text reach onViewClicked, whose switch has no case for this id, so
        // only its default branch runs.
        target.call_phone = Utils.castView(view, R.id.call_phone, "field 'call_phone'", TextView.class);
        view2131296471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用目标Activity的onViewClicked方法处理点击事件
                target.onViewClicked(v);
            }
        });
    }

    /**
     * 解绑视图组件的方法。
     */
    @Override
    @CallSuper
    public void unbind() {
        // The activity is copied into a local variable so its fields can still be cleared after
        // this.target is set to null. A second call finds null and throws IllegalStateException.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first marks the bindings as cleared for any later call.
        this.target = null;

        // 将各个视图组件置为null
        target.loginImg = null;
        // Once these are null, activity code that still runs afterwards, such as the countdown's
        // callbacks, has to check the views for null.
        target.loginEd = null;
        target.loginEliminate = null;
        target.loginCodeDemoEd = null;
        target.loginBtn = null;
        target.loginForgetPassword = null;
        target.loginRegister = null;
        target.loginRequest = null;
        target.loginProtocol = null;
        target.loginSum = null;
        target.loginPolicy = null;
        target.verfLogin = null;
        target.getVerf = null;
        target.chPws = null;
        target.checkbox = null;
        target.call_phone = null;

        // 取消点击事件监听器
        view2131297146.setOnClickListener(null);
        // Listeners are removed before the references are dropped, so a tap arriving later no
        // longer reaches the activity.
        view2131297146 = null;
        view2131297142.setOnClickListener(null);
        view2131297142 = null;
        view2131297147.setOnClickListener(null);
        view2131297147 = null;
        view2131297157.setOnClickListener(null);
        view2131297157 = null;
        view2131297155.setOnClickListener(null);
        view2131297155 = null;
        view2131297151.setOnClickListener(null);
        view2131297151 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
        view2131296471.setOnClickListener(null);
        view2131296471 = null;
    }


}
