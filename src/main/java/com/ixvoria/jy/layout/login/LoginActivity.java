/*
 * Drives the login screen: the user enters a phone number and then either a password or an SMS
 * code, and the screen sends a parameter map to LoginPresenter, whose replies come back through
 * onFaile and onScuess. Two text watchers keep the phoneInputted and pwdInputted flags current,
 * and the login button is enabled only while both are set. loginMode picks whether the login
 * button runs loginByPassword or loginByVerifyCode, and switching modes clears both inputs and
 * changes how the second field accepts and shows text. Asking for a code first calls
 * checkAccountExists, and only a reply saying the account exists starts the countdown and calls
 * requestVerifyCode. A successful login writes the user data to SpUtils and opens the next screen,
 * chosen from the user's status fields.
 */
package com.ixvoria.jy.layout.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvoria.jy.R;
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
import app.util.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录页  LoginActivity
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements IView {
    /**
     * Set by the watcher on loginEd from the current text length. Together with pwdInputted it
     * decides whether the login button is enabled.
     */
    public boolean phoneInputted; // 手机号是否已输入
    /**
     * Set by the watcher on loginCodeDemoEd in both modes, so it means the second field is not
     * empty, whether it holds a password or a code.
     */
    public boolean pwdInputted; // 密码是否已输入
    /**
     * Only the values 1 and 2 are used. The mode toggle in onViewClicked flips between them, and
     * the login button dispatches on this value.
     */
    public int loginMode = 1; // 默认登录方式：1密码、2验证码
    /**
     * Set to true by requestVerifyCode and never reset in this class. From then on, a RegistBean
     * reply without a data string is dropped silently in onScuess.
     */
    public boolean codeRequested = false; // 是否已请求发送验证码
    
    @BindView(R.id.login_img)
    public ImageView loginImg;
    @BindView(R.id.login_ed)
    public EditText loginEd; // 手机号输入框
    @BindView(R.id.login_eliminate)
    public ImageView loginEliminate; // 清除手机号输入框内容的按钮
    @BindView(R.id.login_code_demo_ed)
    public EditText loginCodeDemoEd; // 验证码/密码输入框
    @BindView(R.id.login_btn)
    public TextView loginBtn; // 登录按钮
    @BindView(R.id.login_forget_password)
    public TextView loginForgetPassword; // 忘记密码按钮
    @BindView(R.id.login_register)
    public TextView loginRegister; // 注册按钮
    @BindView(R.id.login_request)
    public TextView loginRequest;
    @BindView(R.id.login_protocol)
    public TextView loginProtocol; // 用户协议
    @BindView(R.id.login_sum)
    public TextView loginSum;
    @BindView(R.id.login_policy)
    public TextView loginPolicy; // 隐私政策
    @BindView(R.id.verf_login)
    public TextView verfLogin; // 登录方式切换按钮
    @BindView(R.id.get_verf)
    public TextView getVerf; // 获取验证码按钮
    @BindView(R.id.ch_pws)
    public CheckBox chPws; // 显示/隐藏密码的复选框
    @BindView(R.id.checkbox)
    public CheckBox checkbox; // 用户协议复选框
    @BindView(R.id.call_phone)
    public TextView call_phone; // 联系电话

    public String callPhoneContent; // 联系电话文本
    public SpannableStringBuilder callPhoneText; // 联系电话显示文本
    /**
     * Created in onScuess each time an account-exists reply arrives. onDestroy cancels it so its
     * callbacks stop touching the button after the activity ends.
     */
    public CountDownTimer countDownTimer; // 验证码倒计时定时器

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // The presenter must exist before any click handler runs, because every request method
        // calls basePresenter directly.
        basePresenter = new LoginPresenter(this); // 初始化Presenter

        // 用户协议复选框监听
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Left empty on purpose: the agreement box is read with isChecked only when the login
            // button is pressed.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    @Override
    public void initView() {
        // 设置状态栏样式
        ImmersionBar bar = ImmersionBar.with(this);
        // fitsSystemWindows keeps the content below the transparent status bar. init applies the
        // settings chosen before it, so it comes last.
        bar.fitsSystemWindows(true);
        bar.transparentStatusBar();
        bar.init();

        // 密码显示/隐藏切换监听
        chPws.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // When checked, the password shows as plain text. When unchecked, it is masked again.
            togglePasswordVisible(buttonView, isChecked);
        });

        // 为手机号和密码输入框添加文本变化监听
        loginCodeDemoEd.addTextChangedListener(createTextWatcher(loginCodeDemoEd));
        // Both inputs use the same watcher factory. The returned watcher tells them apart by
        // comparing the view it was given with the two fields.
        loginEd.addTextChangedListener(createTextWatcher(loginEd));

        // 获取联系电话号码并设置显示
        String fourText = SpUtils.getInstance(this).getString("fourphone");
        // A saved "fourphone" value takes the place of Constants.PHONE as the second number.
        // Constants.PHONES is shown in both cases.
        if (!TextUtils.isEmpty(fourText)) {
            callPhoneContent = "联系电话:" + Constants.PHONES + " " + fourText;
        } else {
            callPhoneContent = "联系电话:" + Constants.PHONES + " " + Constants.PHONE;
        }
        callPhoneText = new SpannableStringBuilder(callPhoneContent);
        // LinkMovementMethod lets link spans in the contact text respond to taps. It is installed
        // before the text is set.
        call_phone.setMovementMethod(LinkMovementMethod.getInstance());
        call_phone.setText(callPhoneText);
    }

    /**
     * 密码显示/隐藏切换方法
     * @param buttonView 复选框按钮
     * @param isChecked 是否选中
     */
    private void togglePasswordVisible(CompoundButton buttonView, boolean isChecked) {
        // Swapping the transformation method moves the cursor, so afterwards the selection is put
        // back at the end and typing continues after the last character.
        if (isChecked) {
            // 显示明文密码
            loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            chPws.setBackgroundResource(R.mipmap.iphonepassw_xxxh_icon);
        } else {
            // 隐藏密码为点
            loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            chPws.setBackgroundResource(R.mipmap.iphonepassw_open_xxxh_icon);
        }
        // 设置光标到末尾
        loginCodeDemoEd.setSelection(loginCodeDemoEd.getText().length());
    }

    /**
     * 创建通用的文本变化监听器
     * @param editText 输入框
     * @return TextWatcher
     */
    public final TextWatcher createTextWatcher(View editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 处理手机号输入框的显示/隐藏清除按钮
                if (editText == loginEd) {
                    // For loginEd, the clear button is visible only while the field has text.
                    phoneInputted = s.length() > 0;
                    String phoneStr = loginEd.getText().toString();
                    if (phoneInputted) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } 
                // 处理密码输入框的显示/隐藏切换按钮
                else if (editText == loginCodeDemoEd) {
                    pwdInputted = s.length() > 0;
                    String pwdStr = loginCodeDemoEd.getText().toString();
                    // In code mode (2) the visibility toggle stays hidden whatever is typed,
                    // matching the mode switch, which hid it.
                    if (loginMode == 1) {
                        if (pwdInputted) {
                            chPws.setVisibility(View.VISIBLE);
                        } else {
                            chPws.setVisibility(View.GONE);
                        }
                    }
                }

                // 根据输入框填写情况设置登录按钮可用状态
                if (phoneInputted && pwdInputted) {
                    loginBtn.setEnabled(true);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.home_shadow_except));
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.butn_shape));
                }
            }
        };
    }

    /**
     * 密码登录方法
     */
    public void loginByPassword() {
        // Validates locally before any request: the phone must be exactly 11 characters and the
        // password 6 to 16. For example, a 5-character password shows the format toast and nothing
        // is sent. The password goes into the map only as its MD5 hash, under "pass".
        String phoneStr = loginEd.getText().toString();
        String pws = loginCodeDemoEd.getText().toString();
        // 手机号验证
        if (phoneStr.length() != 11) {
            ToastUtil.showToast(LoginActivity.this, "手机号格式不正确");
            return;
        }
        // 密码验证
        if (pws.length() < 6 || pws.length() > 16) {
            ToastUtil.showToast(LoginActivity.this, "密码格式不正确");
            return;
        }

        // The loading dialog shown here is dismissed in onFaile or onScuess, whichever the
        // presenter calls back.
        showLoading(); // 显示加载对话框
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneStr);
        map.put("type", 1); // 1表示密码登录
        map.put("pass", Md5Utils.md5(pws));
        // 终端类型：3pad 4手机
        boolean isPad = DeviceUtils.isTablet(LoginActivity.this);
        if (isPad) {
            map.put("term_type", 3);
        } else {
            map.put("term_type", 4);
        }
        // Always 1, because onViewClicked calls the login methods only while the agreement
        // checkbox is checked.
        map.put("is_agree_sign", 1); // 是否同意隐私协议

        // 调用Presenter的登录方法
        basePresenter.login(map);
    }

    /**
     * 验证码登录方法
     */
    public void loginByVerifyCode() {
        // Only the phone length is checked here. The code is sent exactly as typed, under
        // veri_code, with type 2.
        String phoneStr = loginEd.getText().toString();
        String verCode = loginCodeDemoEd.getText().toString(); // 验证码
        // 手机号验证
        if (phoneStr.length() != 11) {
            ToastUtil.showToast(LoginActivity.this, "手机号格式不正确");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneStr);
        map.put("type", 2); // 2表示验证码登录
        map.put("veri_code", verCode); // 验证码
        // 终端类型：3pad 4手机
        boolean isPad = DeviceUtils.isTablet(LoginActivity.this);
        if (isPad) {
            map.put("term_type", 3);
        } else {
            map.put("term_type", 4);
        }
        map.put("is_agree_sign", 1); // 是否同意隐私协议
        // 调用Presenter的登录方法
        basePresenter.login(map);
    }

    /**
     * 请求发送验证码
     */
    public void requestVerifyCode() {
        // The flag is set before the request, so the RegistBean reply to sendSms is already
        // treated as a reply to a code request.
        codeRequested = true;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", loginEd.getText().toString());
        // 调用Presenter的发送验证码方法
        basePresenter.sendSms(map);
    }

    /**
     * 检查账号是否存在
     */
    public void checkAccountExists() {
        // The reply comes back to onScuess as a HasRegistBean, and that branch decides whether to
        // start the countdown and send the SMS.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", loginEd.getText().toString());
        // 调用Presenter的检查手机号方法
        basePresenter.checkPhone(map);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and dropped here so no onTick or onFinish runs against a
        // destroyed screen.
        super.onDestroy();
        // 清理倒计时定时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onFaile(String msg) {
        // Either outcome dismisses the loading dialog. netError takes care of showing the failure
        // message.
        dismissLoading();
        netError(msg);
    }

    @Override
    public void onScuess(Object data) {
        // The reply is dispatched on its runtime type. A reply of any other type returns without
        // showing anything.
        dismissLoading();
        // Holds the toast text for the branches that fall through to the single ToastUtil call at
        // the end. Branches that return early show their own toast or nothing.
        String registMsg = null;

        if (data instanceof RegistBean) {
            RegistBean model = (RegistBean) data;
            int err = model.getErr();
            String logMsg = model.getData();
            registMsg = model.getMsg();
            // A non-empty data string is shown as a toast and ends the handling.
            if (!TextUtils.isEmpty(logMsg)) {
                ToastUtil.showToast(LoginActivity.this, logMsg);
                return;
            }
            // 已请求过验证码时不显示消息提示
            if (codeRequested) {
                return;
            }
        } else if (data instanceof LoginBean) {
            // 登录响应处理
            LoginBean model = (LoginBean) data;
            int err = model.getErr();
            String logMsg = model.getMsg();
            // err 0 means success. Any other value shows the reply's msg as a toast.
            if (err == 0) {
                // 登录成功，获取用户数据
                LoginBean.DataBean datas = model.getData();
                // If data is null, nothing is stored and the login screen stays open.
                if (datas != null) {
                    int isStu = datas.getIs_stu();
                    int isSelect = datas.getIs_select();
                    int isHelp = datas.getIs_help();

                    SpUtils.getInstance(LoginActivity.this).putInt("is_help", isHelp);
                    String likePid = datas.getLike_pid();
                    datas.getProjList();
                    String token = datas.getToken(); // 登录token
                    LoginBean.DataBean.UserBean user = datas.getUser(); // 用户信息

                    // user is used without a null check, so a successful reply is expected to
                    // include it.
                    String phone = user.getStu_phone(); // 手机号
                    int stuId = user.getStu_id(); // 学员ID
                    String photoUrl = user.getStu_file();
                    String stuName = user.getStu_name(); // 姓名
                    int count_order = datas.getCount_order(); // 订单数
                    int isFagliv = datas.getFagliv();

                    // 保存用户信息到本地存储
                    SpUtils.getInstance(LoginActivity.this).putString(Constants.SHOWdirect, isFagliv + "");
                    // Numbers are saved as strings. For example, a stu_id of 42 is stored as "42".
                    SpUtils.getInstance(LoginActivity.this).putString(Constants.token, token);
                    SpUtils.getInstance(LoginActivity.this).putString("phone", phone);
                    SpUtils.getInstance(LoginActivity.this).putString("stu_id", stuId + "");
                    SpUtils.getInstance(LoginActivity.this).putString("stu_file", photoUrl);
                    SpUtils.getInstance(LoginActivity.this).putString("nickname", stuName);
                    SpUtils.getInstance(LoginActivity.this).putString("inte_pid", likePid + "");
                    
                    List<LoginBean.DataBean.PListBean> list = datas.getP_list();
                    Gson gson = new Gson();
                    // p_list is stored as a JSON array under like_list, and the whole data object
                    // is stored as JSON under user_info.
                    String likeList = gson.toJson(list);
                    SpUtils.getInstance(LoginActivity.this).putString("like_list", likeList);
                    String userData = GsonUtils.toJson(datas);
                    SpUtils.getInstance(LoginActivity.this).putString("user_info", userData);
                    
                    // 保存最后一个班级的ID
                    if (list.size() > 0) {
                        // The id of the last entry in p_list becomes trialPid. With three entries,
                        // index 2 is used. An empty list leaves any earlier stored value in place.
                        int trialPid = list.get(list.size() - 1).getId();
                        SpUtils.getInstance(LoginActivity.this).putString(Constants.trialPid, trialPid + "");
                    }
                    SpUtils.getInstance(LoginActivity.this).putString("is_stu", isStu + "");

                    // 根据用户状态决定跳转页面
                    Intent intent = null;
                    // Routing: is_stu 1 goes to the home screen. is_stu 2 checks the order count
                    // first, then is_select. Any other value stays on the login screen with no
                    // message.
                    if (isStu == 1) {
                        intent = new Intent(LoginActivity.this, HomeActivity.class);
                    } else if (isStu == 2) {
                        if (count_order > 0) {
                            // 进入首页第3个标签
                            intent = new Intent(LoginActivity.this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                        } else if (isSelect == 1) {
                            // InterestedActivity opens without finish, so the login screen stays
                            // in the back stack.
                            Intent intent1 = new Intent(LoginActivity.this, InterestedActivity.class);
                            intent1.putExtra("type", 1);
                            startActivity(intent1);
                            return;
                        } else if (isSelect == 2) {
                            intent = new Intent(LoginActivity.this, HomeActivity.class);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    // finish removes the login screen, so pressing back from the home screen does
                    // not return here.
                    startActivity(intent);
                    finish(); // 关闭登录页面
                }
                return;
            } else {
                // 登录失败，显示错误信息
                ToastUtil.showToast(LoginActivity.this, logMsg);
                return;
            }
        } else if (data instanceof HasRegistBean) {
            // 检查手机号返回信息处理
            HasRegistBean model = (HasRegistBean) data;
            String msg = model.getMsg();

            if (!TextUtils.isEmpty(msg)) {
                // Branches on the text of msg: "不存在" shows the registration prompt, "已存在" starts
                // the countdown and the SMS request, and any other text is shown as is. An empty
                // msg shows nothing.
                if (msg.contains("不存在")) {
                    // 账号不存在，提示用户注册
                    registMsg = "该账号未注册，请先注册";
                } else if (msg.contains("已存在")) {
                    // 账号已存在，启动验证码倒计时定时器
                    int countDownTime = 61;
                    // A total of 61 × 1000 = 61000 ms, with a tick every 1000 ms.
                    countDownTimer = new CountDownTimer(countDownTime * 1000, 1000) {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onTick(long millisUntilFinished) {
                            // If the view binding has been unbound, getVerf is null, so ticks
                            // after that change nothing.
                            if (getVerf != null) {
                                getVerf.setClickable(false);
                                getVerf.setEnabled(false);
                                long second = millisUntilFinished / 1000;
                                // Integer division turns 61000 ms into 61, which is displayed as
                                // 60s so the label never reads above 60. For example, 45500 ms
                                // shows as 45s.
                                if (second == 61) {
                                    getVerf.setText("60s后重新获取");
                                } else {
                                    getVerf.setText(second + "s后重新获取");
                                }
                                getVerf.setTextColor(Color.parseColor("#9E9FA9")); // 灰色
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The button is restored to its clickable, enabled state with its
                            // original label once the countdown runs out.
                            if (getVerf != null) {
                                getVerf.setText("获取验证码");
                                getVerf.setTextColor(Color.parseColor("#FF8440")); // 橙色
                                getVerf.setClickable(true);
                                getVerf.setEnabled(true);
                            }
                            cancel();
                        }
                    };
                    countDownTimer.start();

                    // 请求发送验证码
                    requestVerifyCode();
                    return;
                } else {
                    registMsg = msg;
                }
            } else {
                return;
            }
        } else {
            return;
        }
        // Reached by a RegistBean with no data string before any code request, and by
        // HasRegistBean messages that fall into the registration-prompt or other-text cases.
        ToastUtil.showToast(LoginActivity.this, registMsg);
    }

    // 按钮点击事件处理
    @OnClick({R.id.login_eliminate, R.id.login_btn, R.id.login_forget_password, R.id.login_register,
            R.id.login_protocol, R.id.login_policy, R.id.verf_login, R.id.get_verf, R.id.call_phone})
    public void onViewClicked(View view) {
        // ViewUtils rejects taps that come too close together. This check runs in addition to the
        // debouncing listeners attached by the binding.
        if (!ViewUtils.isClickAllowed()) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.login_eliminate: // 清除手机号输入框
                loginEd.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.login_btn: // 登录按钮
                // The agreement checkbox must be checked before either login method runs.
                // Otherwise only a toast appears.
                if (checkbox.isChecked()) { // 同意用户协议
                    if (loginMode == 1) {
                        loginByPassword(); // 密码登录
                    } else if (loginMode == 2) {
                        loginByVerifyCode(); // 验证码登录
                    }
                } else {
                    // 未同意用户协议，提示用户
                    Toast.makeText(LoginActivity.this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_forget_password: // 忘记密码
                intent = new Intent(LoginActivity.this, PwsForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.login_register: // 注册
                intent = new Intent(LoginActivity.this, InterestedActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.login_protocol: // 用户协议
                // 跳转到用户协议页面
                goTo(UserAgreementActivity.class);
                break;
            case R.id.login_policy: { // 隐私政策
                // Network types other than none, Wi-Fi or mobile fall through with no message and
                // no navigation.
                int type = NetworkUtil.getNetworkType(LoginActivity.this);
                if (type == NetworkUtil.TYPE_NONE) {
                    ToastUtil.showToast(LoginActivity.this, "网络不可用，请检查网络");
                } else if (type == NetworkUtil.TYPE_WIFI || type == NetworkUtil.TYPE_MOBILE) {
                    goTo(WebViewActivity.class);
                }
                break;
            }
            case R.id.verf_login: // 切换登录方式按钮
                // Switching modes clears both inputs, so text typed in one mode never carries into
                // the other. The watcher then resets both flags and disables the login button.
                if (loginMode == 1) {
                    // 从密码登录切换到验证码登录
                    loginMode = 2;
                    loginCodeDemoEd.setHint("请输入验证码"); // 设置验证码提示
                    verfLogin.setText("账号密码登录"); // 切换按钮文字
                    // 清空输入框
                    loginEd.setText("");
                    loginCodeDemoEd.setText("");
                    loginEd.clearFocus();
                    loginCodeDemoEd.clearFocus();
                    loginForgetPassword.setVisibility(View.GONE); // 隐藏忘记密码按钮
                    // Codes are typed on a numeric keyboard and shown unmasked.
                    loginCodeDemoEd.setInputType(InputType.TYPE_CLASS_NUMBER); // 设置为数字输入
                    getVerf.setVisibility(View.VISIBLE); // 显示获取验证码按钮
                    chPws.setVisibility(View.GONE); // 隐藏密码显示/隐藏按钮
                    // 设置为明文显示
                    loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 从验证码登录切换到密码登录
                    loginMode = 1;
                    loginCodeDemoEd.setHint("请输入密码"); // 设置密码提示
                    verfLogin.setText("验证码登录"); // 切换按钮文字
                    // 清空输入框
                    loginEd.setText("");
                    loginCodeDemoEd.setText("");
                    loginEd.clearFocus();
                    loginCodeDemoEd.clearFocus();
                    loginForgetPassword.setVisibility(View.VISIBLE); // 显示忘记密码按钮
                    // In password mode, the key listener below lets through only ASCII letters and
                    // digits.
                    loginCodeDemoEd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD); // 设置为密码输入
                    // 设置键盘只允许字母和数字
                    loginCodeDemoEd.setKeyListener(new DigitsKeyListener() {
                        @Override
                        public char[] getAcceptedChars() {
                            String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                            char[] data = digits.toCharArray();
                            return data;
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    });
                    // The get-code button is hidden in password mode, so a code can only be
                    // requested in mode 2.
                    getVerf.setVisibility(View.GONE); // 隐藏获取验证码按钮
                    // 设置为密文显示
                    loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.get_verf: { // 获取验证码按钮
                int type = NetworkUtil.getNetworkType(LoginActivity.this);
                if (type == NetworkUtil.TYPE_NONE) {
                    ToastUtil.showToast(LoginActivity.this, "网络不可用，请检查网络");
                } else if (type == NetworkUtil.TYPE_WIFI || type == NetworkUtil.TYPE_MOBILE) {
                    String phoneStr = loginEd.getText().toString();
                    // An empty phone number prompts for input, exactly 11 characters starts the
                    // account check, and any other length shows the format toast. For example, 10
                    // digits shows the format toast.
                    if (phoneStr.length() == 0) {
                        ToastUtil.showToast(LoginActivity.this, "请输入手机号");
                    } else if (phoneStr.length() == 11) {
                        checkAccountExists(); // 检查账号是否存在
                    } else {
                        ToastUtil.showToast(LoginActivity.this, "手机号格式不正确");
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
