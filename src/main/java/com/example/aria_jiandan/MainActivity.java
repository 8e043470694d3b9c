/*
 * Entry screen that registers itself with Aria's download module, sets its title and asks for
 * storage permissions. A denial shows a toast and finishes the activity. onClick opens one of
 * three activities depending on which view was tapped.
 */
package com.example.aria_jiandan;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.example.aria_jiandan.Base.BaseActivity;
import com.example.aria_jiandan.databinding.ActivityMainBinding;
import com.example.aria_jiandan.mutil.MultiDownloadedActivity;
import com.ixvoria.jy.layout.jiangyi.MultiTaskActivity;

import lib.common.app.permission.PermissionCallback;
import lib.common.app.permission.PermissionManager;
import lib.common.app.widget.toast.ToastUtils;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    public void initView(Bundle savedInstanceStates) {
        // The base initView runs first, before this screen's own setup.
        super.initView(savedInstanceStates);
        Aria.download(this).register();
        setTitle("多任务下载");
        // 判断系统是否为6.0或者以后的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 尚无写入权限时申请
            if (!PermissionManager.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // This request runs only on Android 6.0 and later, and only while write access is
                // missing; it asks for write and read together.
                PermissionManager.getInstance().requestPermissions(this, new PermissionCallback() {
                    @Override
                    public void onGranted(String... strings) {
                        // 用户同意授权
                    }

                    @Override
                    public void onDenied(String... strings) {
                        // 用户拒绝授权
                        ToastUtils.show(MainActivity.this, "没有文件读写权限");
                        // The screen closes on denial, so the user cannot continue without storage
                        // access.
                        finish();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

        }
        // This second request runs on every SDK level and whatever the check above found; it names
        // READ_EXTERNAL_STORAGE twice, and its denial also finishes the activity.
        PermissionManager.getInstance().requestPermissions(this, new PermissionCallback() {
            @Override
            public void onGranted(String... strings) {
                // 用户同意授权

            }

            @Override
            public void onDenied(String... strings) {
                // 用户拒绝授权
                ToastUtils.show(MainActivity.this, "没有文件读写权限");
                finish();
            }
        },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);


    }

    @Override
    public int getLayoutResId() {
        // activity_main is the layout whose binding type is ActivityMainBinding, matching this
        // class's type argument.
        return R.layout.activity_main;
    }



    /**
     * Picks a target by the id of the clicked view; any other id leaves intent null, so nothing is
     * started.
     */
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.num:
                intent = new Intent(MainActivity.this, MultiTaskActivity.class);
                break;
            case R.id.turn:
                intent = new Intent(MainActivity.this, DownloadedActivity.class);
                break;

            // The stop_all view opens MultiDownloadedActivity; no task is stopped here.
            case R.id.stop_all:
                intent = new Intent(MainActivity.this, MultiDownloadedActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

}
