/*
 * Shows the account-cancellation screen. Tapping the cancel row opens a confirmation dialog,
 * confirming sends the stored token through CancelAccountPresenter, and the reply arrives in
 * onScuess. When err is 0, it deletes the local cache directory, resets preferences, opens the
 * login screen and finishes both this screen and the activity held in Constants.Activity. Any
 * other code only shows a failure toast. The presenter is created in initData, which must have run
 * before confirming.
 */
package com.ixvoria.jy.layout.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.layout.login.LoginActivity;

import common.global.base.context.AppContext;
import com.gyf.immersionbar.ImmersionBar;
import app.presenter2.CancelAccountPresenter;
import app.util.FileUtils;
import app.util.SpUtils;

import java.io.File;

public class AccountCancellationActivity extends BaseActivity<CancelAccountPresenter> implements IView {
    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.account_cancel)
    public TextView account_cancel;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_account_cancellation;
    }


    @OnClick({R.id.im_back,R.id.account_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.account_cancel:
                showConfirmDialog("确定要注销账号吗?", "取消", "确定", 1, "注销账号");



                break;
        }


    }

    @Override
    public void initView() {

        // Makes the status and navigation bars transparent, with dark status text on blue, and
        // fits content to the system windows. init applies these settings, so it must be called
        // last.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.transparentNavigationBar();
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.keyboardEnable(false);
        immersionBar.init();
    }

    @Override
    public void initData() {
        basePresenter = new CancelAccountPresenter(this);
        toolbarTitle.setText("账号注销");
    }


    @Override
    public void onScuess(Object object) {
        // Replies that are not RegistBean are ignored.
        if(object instanceof RegistBean){
            RegistBean registBean = (RegistBean) object;
            if(registBean.getErr()==0){
                Toast.makeText(this,"账号注销成功",Toast.LENGTH_SHORT).show();
                // Deletes the cache2 directory under the app's external files directory.
                FileUtils.deleteDirectory(new File(AppContext.context.getExternalFilesDir(""),"cache2"));
                // clear runs before putInt, so the yinsi flag set to 1 is the only preference left
                // after the wipe.
                SpUtils.getInstance(this).clear();
                SpUtils.getInstance(this).putInt("yinsi", 1);
                startActivity(new Intent(this, LoginActivity.class));
                // Constants.Activity may be null, in which case only this screen is finished.
                Activity activity = Constants.Activity;
                if (activity != null) {
                    activity.finish();

                }
                finish();

            }else{
                Toast.makeText(this,"账号注销失败",Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onFaile(String string) {

    }

    /**
     * Fills a dialog that cannot be cancelled from the given strings. The cancel button only
     * dismisses it, and the positive button goes through onConfirmCancel.
     */
    public void showConfirmDialog(String title, String cancelStr, String positiveStr, int horizontalType, String dialogNotice) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.mine_account_cancellation_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        TextView cancel = inflate.findViewById(R.id.cancel);
        TextView positive = inflate.findViewById(R.id.positive);

        TextView titleTv = inflate.findViewById(R.id.title);

        TextView tv = inflate.findViewById(R.id.tv);
        titleTv.setText(title);
        cancel.setText(cancelStr);
        positive.setText(positiveStr);

        tv.setText(dialogNotice);

        cancel.setOnClickListener(view -> dialog.dismiss());
        positive.setOnClickListener(view -> {
            onConfirmCancel(dialog,view);
        });
        dialog.show();
        // getWindow is read after show. The transparent background replaces the default dialog
        // window background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Dismisses the dialog first, so a second tap cannot send another request.
     */
    private void onConfirmCancel(AlertDialog dialog, View view){
        dialog.dismiss();
        //发送账号注销接口
        basePresenter.cancelAccount(BaseActivity.returnToken(this));
    }
}
