/*
 * Runs a forgot-password screen: the user types an 11-digit phone, asks for an SMS code, enters a
 * new password twice and submits. The code link first asks the presenter whether the phone is
 * registered, and the answer comes back to onScuess as a HasRegistBean; "已存在" starts a resend
 * countdown when a network is present and sends the SMS request. Submit checks lengths and
 * equality, then forgetPassword sends MD5 hashes of both passwords. A RegistBean success whose
 * message is "密码修改成功" triggers loginWithNewPassword, and its LoginBean reply is saved through
 * SpUtils and routes onward. Four filled flags, set by one shared TextWatcher factory, gate the
 * submit button.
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
import com.ixvoria.jy.layout.home.HomeActivity;

import app.presenter2.LoginPresenter;
import app.util.ToastUtil;
import app.util.GsonUtils;
import app.util.Md5Utils;
import app.util.NetworkUtil;
import app.util.DeviceUtils;
import app.util.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The LoginPresenter type argument types the inherited basePresenter field, which every request
 * method here calls; the IView callbacks onScuess and onFaile receive its replies.
 */
public class PwsForgetActivity extends BaseActivity<LoginPresenter> implements IView {
    @BindView(R.id.login_forget_passwordLeftarrows)
    public ImageView loginForgetPasswordLeftarrows;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.login_text)
    public TextView loginText;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.login_eliminate)
    public ImageView loginEliminate;
    @BindView(R.id.et_checkCode)
    public EditText etCheckCode;
    @BindView(R.id.tv_checkCode)
    public TextView tvCheckCode;
    @BindView(R.id.bt_submit)
    public Button btSubmit;
    @BindView(R.id.lin)
    public LinearLayout lin;
    @BindView(R.id.new_pws)
    public EditText newPws;
    @BindView(R.id.ch_pws)
    public CheckBox chPws;
    @BindView(R.id.sure_new_pws)
    public EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    public CheckBox sureChPws;
    @BindView(R.id.login_cantGetVerificationCode)
    public TextView loginCantGetVerificationCode;
    /**
     * Each of these four flags mirrors whether its field is non-empty. Only afterTextChanged
     * writes them, and submit is enabled only when all four are true.
     */
    public boolean accountFilled; // 账号是否已经输入
    public boolean checkCodeFilled; // 验证码是否已经输入
    public boolean newPwsFilled;
    public boolean sureNewPwsFilled;
    /**
     * Set in onScuess each time a registered-phone reply arrives; onDestroy cancels it so ticks
     * stop after the screen is gone.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_pws_forget;
    }

    @Override
    public void initData() {
        // Passing this activity as the IView is what routes checkPhone, sendSms, forgetPassword
        // and login replies back into onScuess and onFaile.
        basePresenter = new LoginPresenter(this);

    }

    @Override
    public void initView() {
        // 为输入框添加文本变化监听器
        etAccount.addTextChangedListener(createTextWatcher(etAccount));
        etCheckCode.addTextChangedListener(createTextWatcher(etCheckCode));
        newPws.addTextChangedListener(createTextWatcher(newPws));
        sureNewPws.addTextChangedListener(createTextWatcher(sureNewPws));

        // Checked shows the new password as plain text through HideReturnsTransformationMethod,
        // unchecked masks it again, and the checkbox background swaps to match.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iphonepassw_xxxh_icon);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iphonepassw_open_xxxh_icon);
                }

                // 让光标保持在位置上
                newPws.setSelection(newPws.getText().length());
            }
        });

        // Same toggle for the confirm field, kept separate so each field can be revealed on its
        // own.
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.iphonepassw_xxxh_icon);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.iphonepassw_open_xxxh_icon);
                }

                // 让光标保持在位置上
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after a registered-phone reply, so it can be null here; nulling it
        // drops the reference to the anonymous timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Override
    public void onFaile(String msg) {
        // Hides the loading indicator from BaseActivity, then passes the message to netError from
        // the same base class.
        dismissLoading();
        netError(msg);
    }

    @Override
    public void onScuess(Object object) {
        // Three reply types arrive here and are told apart only by runtime type: RegistBean,
        // LoginBean from the automatic login, and HasRegistBean from the registration check.
        if (object instanceof RegistBean) {
            RegistBean loginBean = (RegistBean) object;
            int code = loginBean.getErr();
            // getData is read as extra error text; in both branches a non-empty data string is
            // toasted in place of msg.
            String errorMsg = loginBean.getData();
            String msg = loginBean.getMsg();
            if (code == 0) {//成功
                // unbind in the binding class nulls etAccount, so a reply that lands after the
                // views were released returns here without touching them.
                if (etAccount == null) {
                    return;
                }
                if (TextUtils.isEmpty(errorMsg)) {
                    // Only this exact message starts the automatic login; any other success
                    // message is just toasted. The toast below still shows after the login request
                    // is sent.
                    if (msg.equals("密码修改成功")) {
                        loginWithNewPassword();
                    }
                    ToastUtil.showToast(PwsForgetActivity.this, msg);
                } else {
                    ToastUtil.showToast(PwsForgetActivity.this, errorMsg);
                }
            } else {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showToast(PwsForgetActivity.this, msg);
                } else {
                    ToastUtil.showToast(PwsForgetActivity.this, errorMsg);
                }
            }
        } else if (object instanceof LoginBean) {

            LoginBean loginBean = (LoginBean) object;
            int code = loginBean.getErr();
            String msg = loginBean.getMsg();
            if (code == 0) {//成功
                LoginBean.DataBean dataBean = loginBean.getData();
                // A success reply with no data saves nothing and leaves this screen open.
                if (dataBean != null) {
                    int is_stu = dataBean.getIs_stu();
                    //0 报名 1 填写兴趣 2  pc加载
                    int is_select = dataBean.getIs_select();
                    int is_help = dataBean.getIs_help();
                    // is_help is stored as an int; the ids and flags below are stored as strings
                    // through concatenation, so stu_id 42 becomes "42".
                    SpUtils.getInstance(PwsForgetActivity.this).putInt("is_help", is_help);
                    //推荐班级id
                    String like_pid = dataBean.getLike_pid();
                    //班级列表
                    dataBean.getProjList();
                    //0-没有数据，大于0-有已报名数据
                    int count_order = dataBean.getCount_order();
                    String token = dataBean.getToken();

                    LoginBean.DataBean.UserBean user = dataBean.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();
                    int fagliv = dataBean.getFagliv();

                    // The whole DataBean is kept as JSON under "user_info", while p_list is
                    // serialized again on its own under "like_list".
                    String json = GsonUtils.toJson(dataBean);
                    SpUtils.getInstance(PwsForgetActivity.this).putString("user_info", json);
                    SpUtils.getInstance(PwsForgetActivity.this).putString(Constants.SHOWdirect, fagliv + "");
                    SpUtils.getInstance(PwsForgetActivity.this).putString(Constants.token, token);
                    SpUtils.getInstance(PwsForgetActivity.this).putString("phone", stu_phone);
                    SpUtils.getInstance(PwsForgetActivity.this).putString("stu_id", stu_id + "");
                    SpUtils.getInstance(PwsForgetActivity.this).putString("inte_pid", like_pid + "");
                    SpUtils.getInstance(PwsForgetActivity.this).putString("is_stu", is_stu + "");
                    List<LoginBean.DataBean.PListBean> p_list = dataBean.getP_list();
                    Gson gson = new Gson();
                    String json1 = gson.toJson(p_list);

                    SpUtils.getInstance(PwsForgetActivity.this).putString("like_list", json1);

                    // Routing: is_stu 1 goes home. is_stu 2 goes home on its third tab (题库) when
                    // count_order > 0; otherwise is_select 1 opens the interest screen and 2 goes
                    // home. Any other value leaves this screen open, with the data already saved.
                    if (is_stu == 1) {//已经报名情况下，不管填没填写兴趣都去首页
                        Intent intent = new Intent(PwsForgetActivity.this, HomeActivity.class);
                        startActivity(intent);
                    } else if (is_stu == 2) {//未报名情况下
                        if (count_order > 0) {//有已报名数据，跳到首页
                            Intent intent = new Intent(PwsForgetActivity.this, HomeActivity.class);
                            intent.putExtra("tab", 3);//跳转到首页的第3个标签
                            startActivity(intent);
                        } else {//无已报名数据，1跳转兴趣界面，2跳转首页
                            if (is_select == 1) {
                                Intent intent = new Intent(PwsForgetActivity.this, InterestedActivity.class);
                                intent.putExtra("type", 1);//登录以后填写页面
                                startActivity(intent);
                                return;
                            } else if (is_select == 2) {
                                Intent intent = new Intent(PwsForgetActivity.this, HomeActivity.class);
                                startActivity(intent);
                            } else {
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                    // Reached only from the two HomeActivity branches; the InterestedActivity
                    // branch returns first, so this screen stays below it.
                    finish();
                }
            } else {
                ToastUtil.showToast(PwsForgetActivity.this, msg);

            }

        } else if (object instanceof HasRegistBean) {
            HasRegistBean loginBean = (HasRegistBean) object;
            String msg2 = loginBean.getMsg();
            // The "不存在" reply is replaced by a sign-up prompt and toasted below; any other message
            // that isn't "已存在" is toasted unchanged.
            if (msg2.equals("不存在")) {//未注册
                msg2 = "该账号未注册，请先注册";
            } else if (msg2.equals("已存在")) {//已注册
                // The network check gates only the countdown; the SMS request below is sent in
                // every network case.
                int networkType = NetworkUtil.getNetworkType(PwsForgetActivity.this);
                // 1 表示无网络，0 和 2 表示网络可用
                if (networkType == NetworkUtil.TYPE_NONE) {
                    ToastUtil.showToast(PwsForgetActivity.this, "网络不可用，请检查网络");
                } else if (networkType == NetworkUtil.TYPE_WIFI || networkType == NetworkUtil.TYPE_MOBILE) {
                    // 61000 ms at 1000 ms steps; integer division truncates, so about 61000 left
                    // gives 61, shown as "60s", and 59800 left gives 59, shown as "59s".
                    countDownTimer = new CountDownTimer(61000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (tvCheckCode != null) {
                                // Disabled on every tick so further taps can't start another
                                // registration check while the countdown runs.
                                tvCheckCode.setClickable(false);
                                tvCheckCode.setEnabled(false);
                                long second = millisUntilFinished / 1000;
                                if (second == 61) {//第一次进来判断
                                    tvCheckCode.setText("60s后重新获取");
                                } else {
                                    tvCheckCode.setText(second + "s后重新获取");
                                }

                                tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }

                        }

                        @Override
                        public void onFinish() {
                            // Views may already be nulled by unbind when the timer ends, hence the
                            // guard before the link is restored.
                            if (tvCheckCode != null) {
                                tvCheckCode.setText("获取验证码");
                                tvCheckCode.setTextColor(Color.parseColor("#FF8440"));
                                tvCheckCode.setClickable(true);
                                tvCheckCode.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();
                }
                // Sends the SMS for the registered phone, then returns so the toast at the end of
                // this branch is skipped.
                sendCheckCode();
                return;

            }
            ToastUtil.showToast(PwsForgetActivity.this, msg2);
        }
    }

    public void loginWithNewPassword() {
        // Reads the phone and new password from the fields when the reset reply arrives, so both
        // must still hold what was submitted.
        String phone = etAccount.getText().toString();
        String pws = newPws.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 1);
        // The password is MD5-hashed, as in resetPassword. term_type is 3 on a tablet and 4
        // otherwise, and type and is_agree_sign are fixed at 1; the reply returns as a LoginBean.
        String md5 = Md5Utils.md5(pws);
        map.put("pass", md5);
        boolean pad = DeviceUtils.isTablet(PwsForgetActivity.this);
        if (pad) {
            map.put("term_type", 3);
        } else {
            map.put("term_type", 4);
        }
        map.put("is_agree_sign", 1);
        basePresenter.login(map);
    }


    /**
     * ButterKnife calls this through the DebouncingOnClickListener forwarders that the binding
     * class installs on each id listed here.
     */
    @OnClick({R.id.rl, R.id.login_eliminate, R.id.tv_checkCode, R.id.bt_submit, R.id.login_cantGetVerificationCode, R.id.ch_pws, R.id.sure_ch_pws})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl:
                finish();
                break;
            case R.id.login_eliminate:
                // Clears the account field and then hides the clear icon; the account flag is
                // updated by the TextWatcher as the text empties.
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.tv_checkCode:
                // 获取手机号
                String account = etAccount.getText().toString();
                // 验证手机号是否为11位
                if (account.length() == 0) {
                    ToastUtil.showToast(PwsForgetActivity.this, "请输入手机号");
                    return;
                }
                if (account.length() != 11) {
                    ToastUtil.showToast(PwsForgetActivity.this, "手机号格式不正确");
                    return;
                } else {
                    checkAccountRegistered();
                }
                break;
            case R.id.bt_submit:
                // The network type is checked before any input; with no network the toast shows
                // and nothing is validated.
                int networkType = NetworkUtil.getNetworkType(PwsForgetActivity.this);
                // 1 表示无网络，0 和 2 表示网络可用
                if (networkType == NetworkUtil.TYPE_NONE) {
                    ToastUtil.showToast(PwsForgetActivity.this, "网络不可用，请检查网络");
                    return;
                } else if (networkType == NetworkUtil.TYPE_WIFI || networkType == NetworkUtil.TYPE_MOBILE) {
                    // 获取手机号、验证码和密码
                    String account2 = etAccount.getText().toString();
                    String code = etCheckCode.getText().toString();
                    String newpws = newPws.getText().toString();
                    String snewpws = sureNewPws.getText().toString();
                    // 验证手机号是否为11位
                    if (account2.length() == 11) {

                    } else {
                        ToastUtil.showToast(PwsForgetActivity.this, "手机号格式不正确");
                        return;
                    }

                    // 验证密码是否为6到16位
                    if (newpws.length() < 6 || newpws.length() > 16) {
                        ToastUtil.showToast(PwsForgetActivity.this, "密码格式不正确");
                        return;
                    }

                    // 验证确认密码是否为6到16位
                    if (snewpws.length() < 6 || snewpws.length() > 16) {
                        ToastUtil.showToast(PwsForgetActivity.this, "密码格式不正确");
                        return;
                    }

                    // The comparison runs after both length checks, so the mismatch message
                    // appears only when both passwords already have valid lengths.
                    if (!newpws.equals(snewpws)) {
                        ToastUtil.showToast(PwsForgetActivity.this, "两次输入的密码不一致");

                        return;
                    }
                    // 符合要求，发送重置密码请求
                    resetPassword();
                }
                break;
            case R.id.login_cantGetVerificationCode:
                // 加载弹窗布局
                View root = LayoutInflater.from(PwsForgetActivity.this).inflate(R.layout.dialog_cant_get_code, null);

                // 创建AlertDialog.Builder
                AlertDialog.Builder builder = new AlertDialog.Builder(PwsForgetActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(root); // 将布局设置给弹出窗口

                builder.setCancelable(false); // 是否可以取消弹出窗口，这里设置为false表示不可以
                AlertDialog dialog = builder.create(); // 创建AlertDialog

                Button tv_know = root.findViewById(R.id.tv_know);
                tv_know.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog local is effectively final, which lets this listener close
                        // it; with setCancelable(false) this button is the way out.
                        dialog.dismiss();
                    }
                });
                dialog.show(); // 显示弹出窗口
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//确保布局中设置的圆角不被窗口的默认背景色覆盖
                break;
            default:
                break;
        }
    }

    /**
     * Sends the phone as typed; it is called only from the registered-phone branch of onScuess.
     */
    public void sendCheckCode() {
        Map<String, Object> map = new HashMap<>();
        String phone = etAccount.getText().toString();
        map.put("phone", phone);
        basePresenter.sendSms(map);
    }

    /**
     * The reply comes back to onScuess as a HasRegistBean, which decides whether the code is sent.
     */
    public void checkAccountRegistered() {
        Map<String, Object> map = new HashMap<>();
        String phone = etAccount.getText().toString();
        map.put("phone", phone);
        basePresenter.checkPhone(map);
    }

    /**
     * One factory serves all four fields; the captured view is compared by identity to choose
     * which flag and which eye toggle to update.
     */
    public final TextWatcher createTextWatcher(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (view == etAccount) {
                    accountFilled = editable.length() > 0; // 如果编辑框不为空，则表示账号已经输入
                    String account = etAccount.getText().toString();
                } else if (view == etCheckCode) {
                    checkCodeFilled = editable.length() > 0; // 如果编辑框不为空，则表示验证码已经输入
                    String code = etCheckCode.getText().toString();
                } else if (view == newPws) {
                    newPwsFilled = editable.length() > 0; // 如果编辑框不为空，则表示新密码已经输入
                    // The eye toggle is shown only while the field has text and is hidden again
                    // when it empties.
                    if (newPwsFilled) {
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                    String code = newPws.getText().toString();
                } else if (view == sureNewPws) {
                    sureNewPwsFilled = editable.length() > 0; // 如果编辑框不为空，则表示确认密码已经输入
                    if (sureNewPwsFilled) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                    String code = sureNewPws.getText().toString();
                }

                // Recomputed after every edit of any field; clearing the code field, for example,
                // sets checkCodeFilled false, which disables the button and dims it to 0.5 alpha.
                if (accountFilled && checkCodeFilled && newPwsFilled && sureNewPwsFilled) { // 如果所有输入框都已输入
                    btSubmit.setEnabled(true); // 设置按钮为可用状态
                    btSubmit.setAlpha(1);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.orange_button_shape));
                } else {
                    btSubmit.setEnabled(false); // 设置按钮为不可用状态
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
                }

            }
        };
    }

    /**
     * Both entries are hashed separately and sent as pass and pass1 with type 1. It is called only
     * after onViewClicked's length and match checks pass.
     */
    public void resetPassword() {
        Map<String, Object> map = new HashMap<>();
        String pws1 = newPws.getText().toString();
        String pws2 = sureNewPws.getText().toString();
        String md5p1 = Md5Utils.md5(pws1);
        String md5p2 = Md5Utils.md5(pws2);
        String phone = etAccount.getText().toString();
        String code = etCheckCode.getText().toString();
        map.put("phone", phone);
        map.put("code", code);
        map.put("pass", md5p1);
        map.put("pass1", md5p2);
        map.put("type", 1);
        basePresenter.forgetPassword(map);
    }


}
