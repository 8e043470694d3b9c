/*
 * Runs the launch screen and decides where the user goes next. The saved "yinsi" flag is read
 * first: while it is 0 a privacy dialog blocks start-up, and agreeing stores 1 and starts the app.
 * Start-up creates both presenters, asks for a version check, and after two seconds checks for a
 * saved token. With a token, signAgreement sends a request whose LoginBean reply, like the
 * UpdateBean from the version check, arrives in onScuess; failures arrive in onFaile. Both
 * callbacks send the user to login, home or interest selection from the same student fields, and
 * onScuess saves them first.
 */
package com.ixvoria.jy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bokecc.vod.R;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.home.UpdateBean;
import com.ixvoria.jy.bean.login.LoginBean;
import com.ixvoria.jy.layout.WebViewActivity;
import com.ixvoria.jy.layout.home.HomeActivity;
import com.ixvoria.jy.layout.login.InterestedActivity;
import com.ixvoria.jy.layout.login.LoginActivity;
import com.ixvoria.jy.layout.my.UserAgreementActivity;

import app.presenter.StudentInfoPresenter;
import app.presenter.UpdatePresenter;
import app.util.AppVersionUtils;
import app.util.DeviceUtils;
import app.util.GsonUtils;
import app.util.SpUtils;
import app.util.ToastUtil;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends BaseActivity<UpdatePresenter> implements IView {
    @BindView(R.id.phone)
    public TextView phone;
    /**
     * Created in startApp alongside basePresenter. It stays null until then, which is why
     * onDestroy checks it.
     */
    public StudentInfoPresenter agreementPresenter;
    /**
     * Kept so onDestroy can cancel it and stop checkLoginState running after the activity is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * Stores 1 under "yinsi" before starting, so the next launch skips the dialog and takes the
     * startApp(false) path in initData.
     */
    private void onAgreeClicked(AlertDialog alertDialog, View v) {
        SpUtils.getInstance(MainActivity.this).putInt("yinsi", 1);
        initAndStart();
        alertDialog.dismiss();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_main;
    }



    /**
     * The token goes into a separate header map with the key "Authorization". term_type is 3 on a
     * tablet and 4 otherwise, and is_agree_sign is always 1. The reply is handled by onScuess or
     * onFaile.
     */
    public void signAgreement() {
        String token = SpUtils.getInstance(this).getString(Constants.token);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        Map<String, Object> param = new HashMap<>();
        int i = DeviceUtils.isTablet(this) ? 3 : 4;
        param.put("term_type", i);
        param.put("is_agree_sign", 1);
        agreementPresenter.loadStudentInfo(map, param);
    }

    /**
     * The dialog cannot be cancelled, so one of its two buttons must close it. Any exception while
     * building or showing it is only printed, and the user then sees no dialog.
     */
    @SuppressLint("NewApi")
    public void showPrivacyDialog() {
        try {
            View viewDialog = LayoutInflater.from(this).inflate(R.layout.yinsitanchuang_two, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(viewDialog);
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            Button tiyan = viewDialog.findViewById(R.id.cha); //同意
            TextView dengluva = viewDialog.findViewById(R.id.denglu); //退出
            TextView yinsi = viewDialog.findViewById(R.id.yinsi);
            String name = getResources().getString(R.string.welcome);
            SpannableStringBuilder sp = new SpannableStringBuilder();
            sp.append(name);
            // The first "《" in the welcome text starts the first link, and the last one starts the
            // second. If the text has just one, both spans cover the same range. If it has none,
            // setSpan gets -1 and throws into the catch below.
            int start = name.indexOf("《");
            ClickableSpan mclickspan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    TextView tv = (TextView) widget;
                    String con = tv.getText().toString();
                    Intent intent = new Intent(MainActivity.this, UserAgreementActivity.class);
                    startActivity(intent);

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.dataApp));
                    ds.setUnderlineText(true);
                }

            };
            // Each link covers the six characters from its "《", so the text must have six
            // characters from that point.
            sp.setSpan(mclickspan, start, start + 6, 0);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#0054A7")), start, start + 6, 0);

            int start1 = name.lastIndexOf("《");
            ClickableSpan mclickspan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    TextView tv = (TextView) widget;
                    String con = tv.getText().toString();
                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.dataApp));
                    ds.setUnderlineText(true);
                }

            };
            sp.setSpan(mclickspan1, start1, start1 + 6, 0);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#0054A7")), start1, start1 + 6, 0);
            // Without LinkMovementMethod the ClickableSpans would be drawn but would not respond
            // to taps.
            yinsi.setMovementMethod(LinkMovementMethod.getInstance());
            yinsi.setText(sp, TextView.BufferType.SPANNABLE);

            dengluva.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    finish();
                }
            });
            tiyan.setOnClickListener(v -> onAgreeClicked(alertDialog, v));
            alertDialog.show();
            // The window exists only after show(), so the transparent background is set after it.
            Window window = alertDialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        // 0 means the dialog was never agreed to, which includes a first launch with nothing
        // saved.
        int yinsi = SpUtils.getInstance(this).getInt("yinsi");
        //判断是否第一次进
        if (yinsi == 0) {
            showPrivacyDialog();
        } else {
            // false skips BaseApp.initAbs. The true path, after agreement or a permission result,
            // calls it.
            startApp(false);
        }
    }

    @Override
    public void initView() {
        // Makes both system bars transparent while fitsSystemWindows keeps content clear of them.
        ImmersionBar statusBarAction = ImmersionBar.with(this);
        statusBarAction.transparentStatusBar();
        statusBarAction.transparentNavigationBar();
        statusBarAction.fitsSystemWindows(true);
        statusBarAction.init();
        // A saved "fourphone" number is shown if present; otherwise Constants.PHONE is used.
        String fourphone = SpUtils.getInstance(this).getString("fourphone");
        if (!TextUtils.isEmpty(fourphone)) {
            phone.setText("联系电话:" + fourphone);
        } else {
            phone.setText("联系电话:" + Constants.PHONE);
        }
    }

    /**
     * Gives true for an empty array, because no entry is PERMISSION_DENIED.
     */
    public final boolean allPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Reached from the two-second timer. With no token, the user goes to login and this screen
     * closes. Otherwise the agreement request is sent and navigation waits for its reply.
     */
    public void checkLoginState() {
        String token = SpUtils.getInstance(this).getString(Constants.token);
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            signAgreement();
        }
    }


    public final void initAndStart() {
        startApp(true);
    }

    /**
     * Called with true after agreement or a permission result, and with false on later launches.
     * Both presenters must exist before checkVersion here and before the timer's checkLoginState
     * uses agreementPresenter.
     */
    public final void startApp(boolean type) {
        if (type) {
            BaseApp.initAbs();
        }
        basePresenter = new UpdatePresenter(this);
        agreementPresenter = new StudentInfoPresenter(this);
        basePresenter.checkVersion();
        // Two seconds in total. The ticks are ignored, and only onFinish does anything.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                checkLoginState();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (agreementPresenter != null) {
            agreementPresenter.unDisposable();
        }
    }

    /**
     * Uses cached state instead of a reply. With no token, the user goes to login. is_stu "1" goes
     * home. For "2", the saved user_info decides: open orders go to the home tab 3, otherwise
     * is_select 1 goes to interest selection and 2 goes home. A missing user_info goes to login.
     * Any other is_stu or is_select value leaves this screen open.
     */
    @Override
    public void onFaile(String msg) {
        Intent intent;
        String token = SpUtils.getInstance(this).getString(Constants.token);
        if (!TextUtils.isEmpty(token)) {
            String is_stu = SpUtils.getInstance(this).getString("is_stu");
            if (is_stu.equals("1")) {
                intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            } else if (is_stu.equals("2")) {
                String userInfo = SpUtils.getInstance(this).getString("user_info");
                if (!TextUtils.isEmpty(userInfo)) {
                    LoginBean.DataBean dataBean = GsonUtils.fromJson(userInfo, LoginBean.DataBean.class);
                    if (dataBean != null) {
                        int count_order = dataBean.getCount_order();
                        int is_select = dataBean.getIs_select();
                        if (count_order > 0) {
                            intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            if (is_select == 1) {
                                intent = new Intent(this, InterestedActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                finish();
                            } else if (is_select == 2) {
                                intent = new Intent(this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            allPermissionsGranted(grantResults);
        }
        // Start-up runs for every request code and whatever was granted.
        initAndStart();
    }

    /**
     * Compares dotted versions part by part as numbers and returns the sign from Integer.compare:
     * -1, 0 or 1. Missing parts count as 0, so "1.2" equals "1.2.0", and "1.9.0" against "1.10.0"
     * stops at 9 versus 10 and returns -1.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        // Keeps the digits before the first non-digit, so "3-beta" gives 3, while "rc1" and a
        // missing index give the empty string and then 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    @Override
    public void onScuess(Object o) {
        // This callback serves both presenters, so the reply type chooses the branch.
        if (o instanceof UpdateBean) {
            UpdateBean bean = (UpdateBean) o;
            UpdateBean.InfoBean info = bean.getInfo();
            String highVer = info.getHighVer();   //获取到后台更新的版本号
            String version = AppVersionUtils.getInstance().getVersionName(this);//手机当前应用版本号
            String highVerUrl = info.getHighVerUrl();//下载链接
            // A missing server version returns before anything is stored, so values saved earlier
            // remain.
            if (highVer == null) {
                return;
            }
            // Compared part by part as numbers ("1.9.0" before "1.10.0"). A negative result
            // means the current version is older than the server's.
            int update = compareVersions(version, highVer);
            // Saved as text, for example "-1" when the installed version is older.
            SpUtils.getInstance(this).putString("update", update + "");
            SpUtils.getInstance(this).putString("highVersionsUrl", highVerUrl);
            String gsonString = GsonUtils.toJson(info);
            SpUtils.getInstance(this).putString(Constants.UPDATEANDROID, gsonString);
        } else if (o instanceof LoginBean) {
            LoginBean bean = (LoginBean) o;
            int err = bean.getErr();
            String msg = bean.getMsg();
            // A negative error_code sends the user back to login before err is checked.
            if (bean.getError_code() < 0) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
            if (err == 0) {
                LoginBean.DataBean data = bean.getData();
                if (data == null) {
                    return;
                }
                int is_stu = data.getIs_stu();
                int is_select = data.getIs_select();
                int is_help = data.getIs_help();
                SpUtils.getInstance(this).putInt("is_help", is_help);
                String like_pid = data.getLike_pid();
                String token = data.getToken();
                LoginBean.DataBean.UserBean user = data.getUser();
                String stu_phone = user.getStu_phone();
                int stu_id = user.getStu_id();
                int count_order = data.getCount_order();
                int fagliv = data.getFagliv();
                SpUtils.getInstance(this).putString(Constants.SHOWdirect, fagliv + "");
                // These saved values feed later launches: onFaile reads the token, is_stu and
                // user_info back.
                SpUtils.getInstance(this).putString(Constants.token, token);
                SpUtils.getInstance(MainActivity.this).putString("phone", stu_phone);
                SpUtils.getInstance(MainActivity.this).putString("stu_id", stu_id + "");
                SpUtils.getInstance(MainActivity.this).putString("inte_pid", like_pid + "");
                List<LoginBean.DataBean.PListBean> p_list = data.getP_list();
                String user_info = GsonUtils.toJson(data);
                SpUtils.getInstance(this).putString("user_info", user_info);
                String interest = new Gson().toJson(p_list);
                String like_list = SpUtils.getInstance(MainActivity.this).getString("like_list");
                // The last entry of p_list gives the trial id. An empty list leaves the previous
                // value.
                if (p_list.size() > 0)
                    SpUtils.getInstance(this).putString(Constants.trialPid, p_list.get(p_list.size() - 1).getId() + "");
                // like_list is written only while empty, so the first saved list is kept on later
                // logins.
                if (TextUtils.isEmpty(like_list)) {
                    SpUtils.getInstance(MainActivity.this).putString("like_list", interest);
                }
                SpUtils.getInstance(this).putString("is_stu", is_stu + "");
                // These rules match onFaile. is_stu 1 goes home. For 2, open orders go to home tab
                // 3, otherwise is_select picks interest selection or home. Other values leave this
                // screen open.
                if (is_stu == 1) {
                    Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else if (is_stu == 2) {
                    if (count_order > 0) {
                        Intent intent1 = new Intent(MainActivity.this, HomeActivity.class);
                        intent1.putExtra("tab", 3);
                        startActivity(intent1);
                        finish();
                    } else {
                        if (is_select == 1) {
                            Intent intent1 = new Intent(MainActivity.this, InterestedActivity.class);
                            intent1.putExtra("type", 1);
                            startActivity(intent1);
                            finish();
                        } else if (is_select == 2) {
                            Intent intent1 = new Intent(MainActivity.this, HomeActivity.class);
                            startActivity(intent1);
                            finish();
                        }
                    }
                }
            } else {
                // A non-zero err only shows the server message, and the user stays on this screen.
                ToastUtil.showToast(MainActivity.this, msg);
            }
        }
    }
}
