/*
 * Runs the settings screen. It shows the app version and the current cache size, and sends each
 * tap on a bound row either to another screen or to a confirmation dialog. The dialog carries an
 * int type, which reaches handleDialogResult unchanged when the right-hand button is tapped, so
 * the type chosen in onViewClicked decides the action. Clearing the cache keeps the user on this
 * screen and resets the size label. Logging out calls SpUtils clear, opens the login screen, and
 * finishes both this activity and the one held in Constants.Activity.
 */
package com.ixvoria.jy.layout.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.layout.login.LoginActivity;

import app.util.AppVersionUtils;
import app.util.CacheUtil;
import app.util.FileUtils;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.io.File;

public class SettingtsActivity extends BaseActivity {

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.toolbar_titles)
    public TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;
    @BindView(R.id.update_pws)
    public TextView updatePws;
    @BindView(R.id.update_pws_re)
    public RelativeLayout updatePwsRe;
    /**
     * Shows the size string from CacheUtil. After a clear, handleDialogResult writes a fixed text
     * here without measuring the cache again.
     */
    @BindView(R.id.cache_test)
    public TextView cacheTest;
    @BindView(R.id.clear_cache_re)
    public RelativeLayout clearCacheRe;
    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.about_re)
    public RelativeLayout aboutRe;
    @BindView(R.id.exit_login)
    public TextView exitLogin;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // The label is the version name with a leading v, so a version name of 2.3.1 shows as
        // v2.3.1.
        String appVersionName = AppVersionUtils.getInstance().getVersionName(this);
        version.setText("v" + appVersionName);
        // The size is read once, when the screen sets up its data. After that, only the
        // clear-cache branch below changes this label.
        String totalCacheSize = CacheUtil.getTotalCacheSize(this);
        cacheTest.setText(totalCacheSize);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("设置");
    }

    /**
     * Each id listed here needs a case in the switch below. The binding class attaches one
     * listener per id, and account_cancellation has a listener but no field on this activity.
     */
    @OnClick({R.id.im_back, R.id.update_pws_re, R.id.clear_cache_re,R.id.about_re, R.id.exit_login, R.id.account_cancellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.update_pws_re:
                goTo(UpdatePwsActivity.class);
                break;
            case R.id.clear_cache_re:
                // Type 1 selects the cache branch of handleDialogResult. The four strings are only
                // displayed.
                showConfirmDialog("确定要清除缓存吗?", "取消", "清除", 1, "清除缓存");
                break;
            case R.id.about_re:
                goTo(AboutActivity.class);
                break;
            case R.id.exit_login:
                // Type 2 selects the logout branch. Any value other than 1 would take the same
                // branch.
                showConfirmDialog("确定要退出吗?", "取消", "退出", 2, "退出登录");
                break;
            case R.id.account_cancellation:
                goTo(AccountCancellationActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a dialog from dialog_setting_confirm. The left button only dismisses it, and the
     * right button passes type on. Since setCancelable(false) is set, back does not close it and
     * one of the two buttons must be tapped.
     */
    public void showConfirmDialog(String title, String leftText, String rightText, final int type, String content) {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_setting_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(layout);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        // The buttons and texts are looked up in the inflated dialog layout, not in the activity's
        // own views.
        TextView textLeft = layout.findViewById(R.id.textLeft);
        TextView textRight = layout.findViewById(R.id.textRight);
        TextView title1 = (TextView) layout.findViewById(R.id.title);
        TextView content1 = (TextView) layout.findViewById(R.id.content);
        title1.setText(title);
        textLeft.setText(leftText);
        textRight.setText(rightText);
        content1.setText(content);
        textLeft.setOnClickListener(v -> alertDialog.dismiss());
        textRight.setOnClickListener(v -> handleDialogResult(alertDialog, type, v));
        alertDialog.show();
        // Made transparent so only the inflated layout's own background is visible around the
        // content.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // type 1 clears the cache, any other type logs out
    private void handleDialogResult(AlertDialog dialog, int type, View view) {
        // Dismissed first in both branches, before the logout branch finishes the activity that
        // owns the dialog.
        dialog.dismiss();
        if (type == 1) {
            CacheUtil.clearCache(this);
            ToastUtil.showToastCenter(this,"清除成功!");
            // A fixed text is set instead of calling CacheUtil.getTotalCacheSize again.
            cacheTest.setText("0k");
        } else {
            try {
                // A failure deleting cache2 under the app's external files directory is only
                // printed, so logout still goes on.
                FileUtils.deleteDirectory(new File(BaseApp.app.getExternalFilesDir(""),"cache2"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            SpUtils.getInstance(this).clear();
            // After the clear, the yinsi key is written back as 1, so that one value survives
            // logout.
            SpUtils.getInstance(this).putInt("yinsi",1);
            startActivity(new Intent(this, LoginActivity.class));
            // Constants.Activity is a shared static reference to another activity. It is finished
            // when it is set, so that screen does not stay open behind the login screen.
            if (Constants.Activity!=null)
                Constants.Activity.finish();
            finish();

        }
    }
}
