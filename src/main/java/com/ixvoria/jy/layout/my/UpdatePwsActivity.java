/*
 * Lets a signed-in user change their password using an SMS verification code sent to the phone
 * number stored in preferences. A shared TextWatcher factory tracks whether the code, new password
 * and confirmation fields are filled, and it enables the submit button only when all three are
 * non-empty. The get-code button starts a 60-second countdown and asks LoginPresenter to send the
 * SMS. Submit checks both password lengths and that they match, then sends MD5 hashes. Replies
 * arrive in onScuess, which either shows a toast or a non-cancelable success dialog that closes
 * the screen.
 */
package com.ixvoria.jy.layout.my;

import android.app.AlertDialog;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.login.RegistBean;

import app.presenter2.LoginPresenter;
import app.util.ToastUtil;
import app.util.ViewUtil;
import app.util.Md5Utils;
import app.util.NetworkUtil;
import app.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwsActivity extends BaseActivity<LoginPresenter> implements IView {

    /**
     * One flag for each input field (new password, confirmation, verification code), each set by
     * createInputWatcher. All three must be true before submit is enabled.
     */
    public boolean new_ps_filled= false;
    public boolean sure_new_ps_filled= false;
    public boolean filled= false;

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.toolbar_titles)
    public TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.ed_verf)

    public EditText edVerf;
    @BindView(R.id.get_verf)
    public TextView getVerf;
    @BindView(R.id.new_pws)
    public EditText newPws;
    @BindView(R.id.sure_new_pws)
    public EditText sureNewPws;
    @BindView(R.id.submit)
    public TextView submit;
    /**
     * Created again on each accepted code request, and cancelled in onDestroy so its callbacks
     * stop once the screen is gone.
     */
    public CountDownTimer countDownTimer;
    @BindView(R.id.ch_pws)
    public CheckBox chPws;
    @BindView(R.id.sure_ch_pws)
    public CheckBox sure_ch_pws;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_updata_pws;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("修改密码");
    }

    @Override
    public void initData() {
        basePresenter = new LoginPresenter(this);

        String phoneStr = SpUtils.getInstance(this).getString("phone");
        phone.setText("当前手机号:" + phoneStr);

        // Each field gets its own watcher from the same factory, and the watcher tells the fields
        // apart by the view passed in.
        edVerf.addTextChangedListener(createInputWatcher(edVerf));
        newPws.addTextChangedListener(createInputWatcher(newPws));
        sureNewPws.addTextChangedListener(createInputWatcher(sureNewPws));
        // Checking the box shows the new password in plain text and swaps the eye icon; unchecking
        // masks it again.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.open);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.close);
                }
                // Moves the cursor back to the end of the text after the transformation changes,
                // so typing continues after the last character.
                newPws.setSelection(newPws.getText().length());
            }
        });
        sure_ch_pws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.open);
                }else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.close);

                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });

    }

    /**
     * Compares inputView by reference against the three bound fields, so a view that is not one of
     * them only triggers the button update, with no flag changed.
     */
    public final TextWatcher createInputWatcher(final View inputView) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates only the flag belonging to the edited field; the other two keep the
                // values they got from earlier edits.
                if (inputView == edVerf) {
                     filled= s.length() > 0;
                    edVerf.getText().toString();
                } else if (inputView == newPws) {

                    new_ps_filled = s.length() > 0;
                    chPws.setVisibility(View.VISIBLE);
                    newPws.getText().toString();
                } else if (inputView == sureNewPws) {
                    sure_new_ps_filled = s.length() > 0;
                    sure_ch_pws.setVisibility(View.VISIBLE);
                    sureNewPws.getText().toString();
                }
                // Example: code "1234", new password "abc123" and an empty confirmation leave
                // submit disabled with the inactive background until the confirmation gets a
                // character.
                if (filled && new_ps_filled && sure_new_ps_filled) {
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.btn_bg));
                } else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.submit_bg));
                    // A show/hide box is shown on any edit of its field but hidden again only
                    // here, once that field is empty.
                    if(!new_ps_filled){
                        chPws.setVisibility(View.GONE);

                    }
                    if(!sure_new_ps_filled){
                        sure_ch_pws.setVisibility(View.GONE);

                    }
                }
            }
        };
    }



    @Override
    public void onFaile(String fail) {
        netError(fail);
    }

    @Override
    public void onScuess(Object object) {
        // err 0 with non-empty data shows data as a toast; err 0 with empty data opens the dialog
        // only when msg equals that exact literal. Any other err shows data, or msg when data is
        // empty.
        if (object instanceof RegistBean) {
            RegistBean registBean = (RegistBean) object;
            int err = registBean.getErr();
            String data = registBean.getData();
            String msg = registBean.getMsg();
            if (err == 0) {
                if (!TextUtils.isEmpty(data)) {
                    ToastUtil.showToast(this, data);
                } else {
                    // With err 0, empty data and any other msg, nothing at all is shown.
                    if (msg.equals("密码修改成功")) {
                        showSuccessDialog();
                    }
                }
            } else {
                if (!TextUtils.isEmpty(data)) {
                    ToastUtil.showToast(this, data);
                } else {
                    ToastUtil.showToast(this, msg);
                }
            }
        }
    }

    /**
     * Inflates a custom layout into an AlertDialog whose only way out is the confirm button, which
     * dismisses the dialog and finishes the activity.
     */
    public  void showSuccessDialog() {
        LayoutInflater inflater = LayoutInflater.from( this);
        View dialogView = inflater.inflate(R.layout.dialog_update_success, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        // Not cancelable, so back presses and outside taps do not close it; the user must press
        // confirm.
        builder.setCancelable(false);
        // 创建AlertDialog对象并显示
        AlertDialog dialog = builder.create();
        TextView confirmButton = dialogView.findViewById(R.id.confirm_button);
        TextView titleTextView = dialogView.findViewById(butterknife.R.id.title);
        confirmButton.setOnClickListener(v -> dismissAndFinish(dialog, v));
        dialog.show();
        // Set after show() so the window exists; the transparent background lets the custom
        // layout's own background show through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    /**
     * Dismisses before finishing, so the dialog is closed before the activity that owns it goes
     * away.
     */
    private void dismissAndFinish(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    @OnClick({R.id.im_back, R.id.get_verf, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.get_verf:
                int networkType = NetworkUtil.getNetworkType(this);
                // With no network only a toast appears and no countdown starts; the countdown
                // starts only for WiFi or mobile.
                if (networkType == NetworkUtil.TYPE_NONE) {
                    ToastUtil.showToast(this, "网络不可用，请检查网络");
                } else if (networkType == NetworkUtil.TYPE_WIFI || networkType == NetworkUtil.TYPE_MOBILE) {
                    // Runs for 60000 ms with a tick every 1000 ms, and disables the button on
                    // every tick so it cannot be pressed again during the countdown.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Checks for null because unbind sets getVerf to null, and a tick can
                            // still arrive after that.
                            if (getVerf != null) {
                                getVerf.setClickable(false);
                                getVerf.setEnabled(false);

                                // Adding 1 rounds up the whole seconds left: 59400 ms gives 59 + 1
                                // = 60, and 1500 ms gives 2. A first tick at exactly 60000 ms
                                // would give 61, which is shown as 60.
                                long secondsRemaining = millisUntilFinished / 1000 + 1;
                                if (secondsRemaining == 61) {
                                    getVerf.setText("60s后重新获取");
                                } else {
                                    getVerf.setText(secondsRemaining + "s后重新获取");
                                }
                                getVerf.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }
                        @Override
                        public void onFinish() {
                            if (getVerf != null) {
                                getVerf.setText("获取验证码");
                                getVerf.setTextColor(Color.parseColor("#FF8440"));
                                getVerf.setClickable(true);
                                getVerf.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();

                }
                // Reached after the network branch, so the SMS request is sent whichever branch
                // ran.
                requestVerifyCode();

                break;
            case R.id.submit:
                submitPassword();
                // Hides the keyboard after submitPassword returns, whether it sent a request or
                // stopped at a toast.
                ViewUtil.hideKeyboard(submit,this);
                break;
        }
    }


    /**
     * Reads the phone number from preferences again rather than from the on-screen text, which has
     * a label in front of it.
     */
    public void requestVerifyCode() {
        String phone = SpUtils.getInstance(this).getString("phone");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        basePresenter.sendSms(map);
    }

    /**
     * Checks the inputs in order and stops at the first problem, so one submit shows only one
     * toast.
     */
    public void submitPassword(){
        String ps_new = newPws.getText().toString();
        String sure_ps_new = sureNewPws.getText().toString();
        // Both lengths must be between 6 and 16 inclusive: "abc12" (5 characters) is rejected, and
        // "abc123" (6) passes.
        if (ps_new.length() < 6 || ps_new.length() > 16) {
            ToastUtil.showToast(this, "密码格式不正确");
            return;
        }
        if (sure_ps_new.length() < 6 || sure_ps_new.length() > 16) {
            ToastUtil.showToast(this, "密码格式不正确");
            return;
        }
        // The passwords are compared in plain text, and hashing happens only after they match.
        if (!ps_new.equals(sure_ps_new)) {
            ToastUtil.showToast(this, "两次输入的密码不一致");
        } else {
            Map<String, Object> map = new HashMap<>();
            String phone = SpUtils.getInstance(this).getString("phone");
           // Only MD5 hashes of the two passwords are sent, never the plain text.
           String md5NewPwd=Md5Utils.md5(ps_new);
           String md5SurePwd=Md5Utils.md5(sure_ps_new);
            map.put("phone", phone);
            map.put("code", edVerf.getText().toString());
            map.put("pass", md5NewPwd);
            map.put("pass1", md5SurePwd);
            // Type 1 is sent with every request from this screen, along with the phone number and
            // the code from the code field.
            map.put("type", 1);
            basePresenter.forgetPassword(map);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消倒计时，防止内存泄漏
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
