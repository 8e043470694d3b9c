/*
 * Drives phone-number registration: four input fields are watched so the submit button is enabled
 * only when all of them hold text, and a tap on the code link first asks the server whether the
 * number is registered. If it is not, a 60-second countdown starts and an SMS code is requested.
 * Submitting sends the register request, and certain success messages trigger an automatic login
 * with the same phone and password. All server replies come back through onScuess, which branches
 * on the reply's bean type; the login reply is saved to SpUtils and chooses the next screen.
 */
package com.ixvoria.jy.layout.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.HasRegistBean;
import com.ixvoria.jy.bean.login.LoginBean;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.layout.WebViewActivity;
import com.ixvoria.jy.layout.home.HomeActivity;
import com.ixvoria.jy.layout.my.UserAgreementActivity;

import app.presenter2.LoginPresenter;
import app.util.DeviceUtils;
import app.util.GsonUtils;
import app.util.Md5Utils;
import app.util.NetworkUtil;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity<LoginPresenter> implements IView {

    @BindView(R.id.et_account)
    public EditText etAccount;

    @BindView(R.id.et_check_code)
    public EditText etCheckCode;
    @BindView(R.id.loginCantGetVerificationCode)
    public TextView loginCantGetVerificationCode;
    @BindView(R.id.new_pws)
    public EditText newPws;
    @BindView(R.id.ch_pws)
    public CheckBox chPws;
    @BindView(R.id.sure_new_pws)
    public EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    public CheckBox sureChPws;
    @BindView(R.id.bt_submit)
    public TextView btSubmit;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.tv_check_code)
    public TextView tvCheckCode;
    @BindView(R.id.lin)
    public LinearLayout lin;
    @BindView(R.id.loginRequest)
    public TextView loginRequest;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.login_eliminate)
    public ImageView loginEliminate;
    @BindView(R.id.loginProtocol)
    public TextView loginProtocol;
    @BindView(R.id.loginPolicy)
    public TextView loginPolicy;
    @BindView(R.id.loginText)
    public TextView loginText;
    @BindView(R.id.login_sum)
    public TextView loginSum;
    @BindView(R.id.login_forget_password_leftarrows)
    public ImageView loginForgetPasswordLeftarrows;
    /**
     * Set to true by sendCheckCode and never reset here; once a code has been requested, a
     * successful register reply with an empty data field no longer shows its message as a toast.
     */
    public boolean codeSent = false;
    /**
     * Read from the launching intent in initData, defaulting to 0 when the extra is absent, and
     * sent as "pid" in the register request.
     */
    public int pid;
    /**
     * Read from the launching intent and sent as "p_name" in the register request; it stays null
     * if the extra is missing.
     */
    public String pname;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // Each of the four fields gets its own watcher instance bound to that field, so
        // afterTextChanged can tell which flag to update.
        etAccount.addTextChangedListener(createTextWatcher(etAccount));
        etCheckCode.addTextChangedListener(createTextWatcher(etCheckCode));
        newPws.addTextChangedListener(createTextWatcher(newPws));
        sureNewPws.addTextChangedListener(createTextWatcher(sureNewPws));
        // The checkbox toggles between plain and masked display of the new password; its
        // background swaps between the open and lock drawables to match.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.drawable.open);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.drawable.lock);
                }
                // Changing the transformation method can move the caret, so it is put back at the
                // end of the current text.
                newPws.setSelection(newPws.getText().length());
            }
        });

        // Same show/hide behaviour as above, applied to the confirmation field and its own
        // checkbox.
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.drawable.open);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.drawable.lock);
                }
                // Keeps the caret at the end of the confirmation text after the display changes.
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        pid = intent.getIntExtra("pid", 0);
        pname = intent.getStringExtra("pname");
        // The presenter is created here, and every request method (login, sendCheckCode,
        // checkPhoneRegistered, submitRegister) calls through basePresenter.
        basePresenter = new LoginPresenter(this);
    }

    /**
     * Builds a watcher for one field; only afterTextChanged does work, first updating that field's
     * filled flag and helper icon, then recomputing the submit button state from all four flags.
     */
    public final TextWatcher createTextWatcher(final View watched) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 检查哪个 EditText 发生了变化，并更新标志位
                if (watched == etAccount) {
                    // The flag only records non-empty text; the 11-digit phone rule is checked
                    // later, on submit.
                    accountFilled = s.length() > 0;
                    String account = etAccount.getText().toString();
                    if (isAccountFilled()) {
                        // The clear icon appears only while the account field has text; tapping it
                        // empties the field (see the login_eliminate case).
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (watched == etCheckCode) {
                    checkCodeFilled = s.length() > 0;
                    String checkCode = etCheckCode.getText().toString();
                } else if (watched == newPws) {
                    passwordFilled = s.length() > 0;
                    if (isPasswordFilled()) {
                        // The show/hide toggle for a password field is visible only while that
                        // field has text.
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                    String password = newPws.getText().toString();
                } else if (watched == sureNewPws) {
                    confirmPasswordFilled = s.length() > 0;
                    if (isConfirmPasswordFilled()) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                    String confirmPassword = sureNewPws.getText().toString();
                }

                // 检查各个 EditText 是否都有值，并更新按钮的有效性
                if (isAccountFilled() && isCheckCodeFilled() && isPasswordFilled() && isConfirmPasswordFilled()) {
                    // 所有 EditText 都有值
                    btSubmit.setEnabled(true);
                    // Enabled state is shown by full opacity and the orange background, and
                    // disabled by half opacity and the grey one. Example: if only the confirmation
                    // field is empty, the button stays disabled at 0.5 alpha.
                    btSubmit.setAlpha(1.0f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.orange_button_shape));
                } else {
                    // 有任意一个 EditText 没有值
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
                }
            }
        };
    }


    // 用于表示每个 EditText 是否有值的标志位
    public boolean accountFilled;
    /**
     * Each flag is written only by the watcher of its own field, so it reflects that field's
     * latest edit.
     */
    public boolean checkCodeFilled;
    public boolean passwordFilled;
    public boolean confirmPasswordFilled;

    /**
     * The four getters just return their flags; the watcher combines them to decide whether the
     * button is enabled.
     */
    private boolean isAccountFilled() {

        return accountFilled;
    }

    private boolean isCheckCodeFilled() {
        return checkCodeFilled;
    }

    private boolean isPasswordFilled() {
        return passwordFilled;
    }

    private boolean isConfirmPasswordFilled() {
        return confirmPasswordFilled;
    }

    @OnClick({R.id.bt_submit, R.id.tv_check_code, R.id.rl, R.id.login_cant_get_verification_code, R.id.login_policy, R.id.login_protocol, R.id.login_eliminate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The agreement checkbox is checked first; without it no network check or
                // validation runs and only the consent toast appears.
                if (checkbox.isChecked()) {
                    int networkStatus = NetworkUtil.getNetworkType(this);
                    // Only Wi-Fi or mobile network types proceed to validation; a status of 1
                    // shows the network toast, and any other value does nothing.
                    if (networkStatus == NetworkUtil.TYPE_WIFI || networkStatus == NetworkUtil.TYPE_MOBILE) {
                        // 获取各项输入内容
                        String account = etAccount.getText().toString();
                        String checkCode = etCheckCode.getText().toString();
                        String password = newPws.getText().toString();
                        String confirmPassword = sureNewPws.getText().toString();

                        // Checks run in order and the first failure stops the rest. The phone
                        // check is length only, so any 11 characters pass. Passwords must be 6 to
                        // 16 characters inclusive: "abc12" (5) fails, a 16-character one passes.
                        if (!(account.length() == 11)) {
                            // 处理手机号码格式不正确
                            ToastUtil.showToast(this, "请输入正确的手机号");
                        } else if (!(password.length() >= 6 && password.length() <= 16)) {
                            // 处理密码输入不正确
                            ToastUtil.showToast(this, "密码格式不正确");
                        } else if (!(confirmPassword.length() >= 6 && confirmPassword.length() <= 16)) {
                            // 处理密码输入不正确
                            ToastUtil.showToast(this, "密码格式不正确");
                        } else if (!(password.equals(confirmPassword))) {
                            // Both passwords are checked for length before they are compared, so a
                            // mismatch is reported only when both lengths are valid.
                            ToastUtil.showToast(this, "两次输入的密码不一致");
                        } else {
                            // 处理所有输入都正确的情况
                            submitRegister();
                        }


                    } else if (networkStatus == 1) {
                        ToastUtil.showToast(this, "网络不可用，请检查网络");
                    }


                } else {
                    Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_check_code:
                // The code link does not send an SMS directly: it validates the number, then
                // checkPhoneRegistered asks the server, and the HasRegistBean reply decides
                // whether to send.
                String account = etAccount.getText().toString();
                if (account.length() == 0) {
                    // 未输入手机号
                    ToastUtil.showToast(this, "请输入手机号");
                } else if (!(account.length() == 11)) {
                    // 处理手机号码格式不正确
                    ToastUtil.showToast(this, "手机号格式不正确");
                } else  {
                    checkPhoneRegistered();
                }

                break;
            case R.id.rl:
                // Tapping the top bar area closes the screen without any request.
                finish();
                break;
            case R.id.login_protocol:
                goTo(UserAgreementActivity.class);
                break;
            case R.id.login_policy:
                goTo(WebViewActivity.class);
                break;
            case R.id.login_cant_get_verification_code:
                View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_cant_get_verification_code, null);
                // The dialog is non-cancelable, so back or an outside tap will not close it; only
                // the check button in the inflated layout dismisses it.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder1.setView(dialogView);
                builder1.setCancelable(false);
                AlertDialog alertDialog = builder1.create();
                Button btnFail = dialogView.findViewById(R.id.check);
                btnFail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // 显示 AlertDialog
                alertDialog.show();
                // The window background is cleared after show so that only the inflated layout's
                // own background is visible.
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
            case R.id.login_eliminate:
                // Clearing the text also fires the account watcher, which resets accountFilled and
                // disables the submit button.
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onFaile(String error) {
        // Any failed request hides the loading indicator and passes the error to netError from the
        // base class.
        dismissLoading();
        netError(error);
    }

    @Override
    public void onScuess(Object t) {
        if (t instanceof RegistBean) {
            RegistBean registBean = (RegistBean) t;
            int err = registBean.getErr();
            String data = registBean.getData();
            String msg = registBean.getMsg();
            // tip is true when data is empty; the message shown then comes from msg, otherwise
            // from data.
            boolean tip = TextUtils.isEmpty(data);
            if (err == 0) {// 注册成功
                if (tip) {
                    // Only these two exact server messages trigger the automatic login; any other
                    // success text is only shown as a toast.
                    if (msg.equals("注册成功！请您通过该手机号码去登陆") || msg.equals("该手机号已注册过了")) {
                        login();
                    }
                    if (!codeSent) {

                        ToastUtil.showToast(this, msg);
                    }
                } else {
                    ToastUtil.showToast(this, data);
                }
            } else {
                if (tip) {
                    ToastUtil.showToast(this, msg);
                } else {
                    ToastUtil.showToast(this, data);
                }
            }
        } else if (t instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) t;
            int err = loginBean.getErr();
            String msg = loginBean.getMsg();
            if (err == 0) {
                LoginBean.DataBean data = loginBean.getData();
                if (data != null) {
                    int is_stu = data.getIs_stu();
                    int is_select = data.getIs_select();

                    int is_help = data.getIs_help();
                    // The login reply is saved field by field in SpUtils under fixed keys, with
                    // numbers stored as strings; the whole data bean is also saved as JSON under
                    // "user_info".
                    SpUtils.getInstance(RegisterActivity.this).putInt("is_help", is_help);
                    String like_pid = data.getLike_pid();
                    data.getProjList();
                    String token = data.getToken();
                    int count_order = data.getCount_order();
                    LoginBean.DataBean.UserBean user = data.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();
                    int fagliv = data.getFagliv();

                    SpUtils.getInstance(RegisterActivity.this).putString(Constants.SHOWdirect, fagliv + "");
                    SpUtils.getInstance(this).putString(Constants.token, token);
                    SpUtils.getInstance(this).putString("phone", stu_phone);
                    SpUtils.getInstance(this).putString("stu_id", stu_id + "");
                    SpUtils.getInstance(this).putString("inte_pid", like_pid + "");
                    SpUtils.getInstance(this).putString("is_stu", is_stu + "");
                    String user_info = GsonUtils.toJson(data);

                    SpUtils.getInstance(this).putString("user_info", user_info);
                    List<LoginBean.DataBean.PListBean> p_list = data.getP_list();

                    String like_list = new Gson().toJson(p_list);
                    SpUtils.getInstance(this).putString("like_list", like_list);
                    if (p_list.size() > 0) {
                        // The id of the last entry in p_list is saved as the trial pid, only when
                        // the list is not empty.
                        SpUtils.getInstance(RegisterActivity.this).putString(Constants.trialPid, "" + p_list.get(p_list.size() - 1).getId());
                    }
                    Intent intent = null;
                    // Routing: is_stu 1 goes to HomeActivity; is_stu 2 with orders goes to
                    // HomeActivity on tab 3; is_stu 2 without orders goes to InterestedActivity
                    // when is_select is 1, or to HomeActivity when it is 2. Every other
                    // combination returns and stays on this screen.
                    if (is_stu == 1) {
                        intent = new Intent(this, HomeActivity.class);
                    } else if (is_stu == 2) {
                        if (count_order > 0) {
                            intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                        } else {
                            if (is_select == 1) {

                                intent = new Intent(this, InterestedActivity.class);
                                intent.putExtra("type", 1);
                                // This path starts InterestedActivity and returns before finish(),
                                // so this screen stays on the back stack.
                                startActivity(intent);

                                return;

                            } else if (is_select == 2) {

                                intent = new Intent(this, HomeActivity.class);


                            } else {
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                    startActivity(intent);
                    // The screen finishes only after one of the HomeActivity intents is started.
                    finish();
                }
            } else {//登录失败
                ToastUtil.showToast(RegisterActivity.this, msg);
            }
        } else if (t instanceof HasRegistBean) {
            HasRegistBean hasRegistBean = (HasRegistBean) t;

            String msg = hasRegistBean.getMsg();

            if (TextUtils.isEmpty(msg)) {


            } else {
                // A "does not exist" reply means the number is free: the countdown starts and the
                // SMS code is requested at the same moment.
                if (msg.equals("不存在")) {
                    // 61000 ms with 1000 ms ticks. The first tick can report 61000, which divides
                    // to 61, so that case is shown as 60s; later ticks show the whole seconds
                    // left, e.g. 45500 ms shows 45s.
                    new CountDownTimer(61000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The null check keeps the timer from touching the view if the binding
                            // is gone while it is still running.
                            if (tvCheckCode != null) {
                                // The link stays disabled and grey for the whole countdown, so no
                                // second check or SMS request can start until onFinish.
                                tvCheckCode.setClickable(false);
                                tvCheckCode.setEnabled(false);
                                long sec = millisUntilFinished / 1000;
                                if (sec == 61) {
                                    tvCheckCode.setText("60s后重新获取");
                                } else {
                                    tvCheckCode.setText(sec + "s后重新获取");
                                }

                                tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }

                        }

                        @Override
                        public void onFinish() {
                            if (tvCheckCode != null) {
                                tvCheckCode.setText("获取验证码");
                                tvCheckCode.setTextColor(Color.parseColor("#FF8440"));
                                tvCheckCode.setClickable(true);
                                tvCheckCode.setEnabled(true);
                            }
                            // onFinish restores the link text, orange colour and clickability
                            // before cancelling the timer.
                            cancel();

                        }
                    }.start();
                    sendCheckCode();
                } else {
                    if (msg.equals("已存在")) {
                        // An "already exists" reply is replaced with a message telling the user to
                        // log in; any other non-empty message is shown as received.
                        msg = "该手机号已注册，请直接登录";
                    }
                    ToastUtil.showToast(this, msg);
                }
            }

        }
    }

    public void login() {
        String phone = etAccount.getText().toString();
        // The password comes from the new password field; the server receives it only after it is
        // passed through Md5Utils.md5.
        String code = newPws.getText().toString();
        int length = phone.length();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", 1);
        params.put("pass", Md5Utils.md5(code));

        boolean isMobile = DeviceUtils.isMobile(this);
        // term_type is 3 when DeviceUtils reports a mobile device and 4 otherwise; type 1 marks
        // this as a login request.
        int term_type = isMobile ? 3 : 4;
        params.put("term_type", term_type);

        params.put("is_agree_sign", 1);
        basePresenter.login(params);
    }

    public void sendCheckCode() {

        // The flag is set before the request is sent, so it is already true by the time any later
        // register reply is handled.
        codeSent = true;
        Map<String, Object> params = new HashMap<>();

        String phoneNumber = etAccount.getText().toString();
        params.put("phone", phoneNumber);
        basePresenter.sendSms(params);
    }


    /**
     * Only the phone is sent; the reply returns as a HasRegistBean and is handled in onScuess.
     */
    public void checkPhoneRegistered() {
        Map<String, Object> params = new HashMap<>();

        String phoneNumber = etAccount.getText().toString();
        params.put("phone", phoneNumber);

        basePresenter.checkPhone(params);
    }

    public void submitRegister() {
        Map<String, Object> params = new HashMap<>();
        String current_password_input = newPws.getText().toString();
        // Both password fields go through Md5Utils.md5 and are sent as "pass" and "pass1"; the
        // submit checks have already made sure they are equal.
        String NotEncryptcurrent_password_input = Md5Utils.md5(current_password_input);
        String new_password_input = sureNewPws.getText().toString();
        String NotEncryptnew_password_input = Md5Utils.md5(new_password_input);

        String phoneNumber = etAccount.getText().toString();
        {

            params.put("phone", phoneNumber);
            params.put("code", etCheckCode.getText().toString());
            params.put("pass", NotEncryptcurrent_password_input);
            params.put("pass1", NotEncryptnew_password_input);
            //type 类型 1=》登录 2=》注册
            params.put("type", 2);
            params.put("pid", pid);
            params.put("p_name", pname);
        }
        // The register parameters, marked with type 2, are sent through the presenter's
        // forgetPassword method, and the reply is handled as a RegistBean in onScuess.
        basePresenter.forgetPassword(params);
    }
}
