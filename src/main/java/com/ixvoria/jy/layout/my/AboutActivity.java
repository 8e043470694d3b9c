/*
 * Shows the about screen with a privacy entry and a manual update check, and runs the whole update
 * path. A tap on the check row calls the presenter's checkUpdate, and the reply arrives in
 * onScuess. onScuess may open a dialog offering the new version, and confirming it downloads the
 * APK with OkHttp into the app's external files directory, then hands the file to the system
 * installer. The presenter is created in initData, so the check row works only after that has run.
 * OkHttp callbacks run off the main thread, so dialog and install work is posted back with
 * runOnUiThread.
 */
package com.ixvoria.jy.layout.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.home.UpdateBean;
import com.ixvoria.jy.layout.WebViewActivity;

import app.presenter2.UpdateCheckPresenter;
import app.util.AppVersionUtils;
import app.util.SpUtils;
import app.util.ToastUtil;
import common.global.base.context.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AboutActivity extends BaseActivity<UpdateCheckPresenter>implements
    IView {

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
  @BindView(R.id.login_head)
  public ImageView loginHead;
  @BindView(R.id.yuxue)
  public TextView yuxue;
  @BindView(R.id.jiancha)
  public TextView jiancha;
  @BindView(R.id.re)
  public RelativeLayout re;
  @BindView(R.id.yinsi)
  public TextView yinsi;
  @BindView(R.id.re_yinsi)
  public RelativeLayout reYinsi;
  @BindView(R.id.str_copyright)
  public TextView str_copyright;

  /**
   * Result of compareVersions for the local and server version names. A value below zero is one of
   * the two conditions for showing the update dialog.
   */
  public int versionDiff;
  /**
   * Download address from the last update reply, passed on to the dialog's buttons.
   */
  public String updateUrl;

  /**
   * Handles the three ids bound to this method. Any other id falls through with no effect.
   */
  @OnClick({R.id.im_back,R.id.re,R.id.re_yinsi})
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.im_back:
      finish();
      break;

    case R.id.re:
      // Needs basePresenter from initData. The reply comes back through onScuess.
      basePresenter.checkUpdate();
      break;

    case R.id.re_yinsi:
      //隐私
            goTo(WebViewActivity.class);
      break;
    }
  }


  @Override
  public int getActivityLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  public void initView() {

    toolbarTitle.setText("关于示例课堂app");



  }

  @Override
  public void initData() {
    basePresenter = new UpdateCheckPresenter(this);

    // The range ends at the current year read from Calendar, so it follows the device clock
    // without a rebuild.
    str_copyright.setText("Copyright @ " + 2019 + "-" + getCurrentYear());
  }

  @Override
  public void onScuess(Object object) {



    // Replies that are not UpdateBean, or that carry no info, are ignored, so no toast appears for
    // them.
    if(object instanceof UpdateBean) {
      UpdateBean secretKeyBean = (UpdateBean) object;
      UpdateBean.InfoBean info = secretKeyBean.getInfo();
      if(info!=null){
        String highVer = info.getHighVer();
        // Both conditions must hold for the dialog: versionDiff below zero and needUpdate equal to
        // 1. Otherwise the latest-version toast shows, even when needUpdate is 0 and the local
        // version is older.
        String localVer=AppVersionUtils.getInstance().getVersionName(this);

        updateUrl = info.getHighVerUrl();
        versionDiff = com.ixvoria.jy.MainActivity.compareVersions(localVer, highVer);
        int needUpdate=info.getNeedUpdate();
        int mustUpdate=info.getMustUpdate();
        String content=info.getUpdateContent();
        // Holds the same highVer value, shown with a leading V. For example, highVer 2.1.0
        // displays as V2.1.0.
        String importantVer=info.getHighVer();


        if(Integer.valueOf(this.versionDiff)<0&&needUpdate==1){
          showUpdateDialog(updateUrl,content,mustUpdate,importantVer);
        }else{
          ToastUtil.showToast(this,"当前版本为最新版本");
        }
      }
    }
  }

  /**
   * Builds the update dialog, which cannot be cancelled. When mustUpdate is 1 only the load button
   * shows, so the dialog cannot be closed without downloading. Any other value shows the update
   * and later buttons instead.
   */
  private void showUpdateDialog(String updateUrl, String content,int mustUpdate,String importantVer) {
    View inflate = LayoutInflater.from(this).inflate(R.layout.mine_app_update_dialog, null);

    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
    builder.setView(inflate);

    builder.setCancelable(false);
    AlertDialog dialog = builder.create();

    TextView later = inflate.findViewById(R.id.later);
    TextView load = inflate.findViewById(R.id.load_now);
    TextView updateLater = inflate.findViewById(R.id.update);
    TextView version = inflate.findViewById(R.id.version);
    TextView  version_descripption= inflate.findViewById(R.id.version_descripption);
    ProgressBar progressBar = inflate.findViewById(R.id.progress);

    if(mustUpdate==1){
      //强制更新
      load.setVisibility(View.VISIBLE);
      updateLater.setVisibility(View.GONE);
      later.setVisibility(View.GONE);
    }else{
      load.setVisibility(View.GONE);
      updateLater.setVisibility(View.VISIBLE);
      later.setVisibility(View.VISIBLE);
    }
    version_descripption.setText(content);
    version.setText("V"+importantVer);

    // The load and update buttons start the same download and differ only in which one is visible.
    load.setOnClickListener(view -> onDownloadClicked(progressBar, updateUrl, dialog, view));


    updateLater.setOnClickListener(view -> onUpdateNowClicked(progressBar, updateUrl, dialog, view));

      later.setOnClickListener(view -> onLaterClicked(dialog, view));


    // getWindow is read after show. The transparent background replaces the default dialog window
    // background.
    dialog.show();
    Window window = dialog.getWindow();
    Objects.requireNonNull(window);
    window.setBackgroundDrawableResource(android.R.color.transparent);
  }

  /**
   * Builds a view Intent for a downloaded APK, or returns null when no file exists at the path.
   */
  public static class ApkInstaller {
    /**
     * 获取安装界面的Intent
     */
    public static Intent createInstallIntent(Context context, String apkFilePath) {
      File apkFile = new File(apkFilePath);
      if (!apkFile.exists()) {
        return null;
      }
      Intent intent = new Intent(Intent.ACTION_VIEW);
      //给目标应用一个临时授权
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      // NEW_TASK lets the Intent be started from a context that is not an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Uri apkUri;
      //7.0增加FileProvider
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // The authority is the package name plus .fileProvider. It must match a FileProvider
        // declared for the app, or getUriForFile throws.
        String authority = context.getPackageName() + ".fileProvider";
        apkUri = FileProvider.getUriForFile(context, authority, apkFile);
      } else {
        apkUri = Uri.fromFile(apkFile);
      }
      // The APK MIME type routes this view Intent to the package installer.
      intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
      return intent;
    }
  }

  /**
   * 下载apk文件
   */
  private void downloadApk(String url, final ProgressBar progressBar, final AlertDialog dialog) {
    // A new client is built for each download. enqueue runs the call asynchronously, and both
    // callbacks run on an OkHttp worker thread.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .build();
    Request request = new Request.Builder().url(url).get().build();
    okHttpClient.newCall(request).enqueue(new Callback() {


      @Override
      public void onFailure(Call call, IOException e) {
        String errormessage = "onFailure: ";
        errormessage += e.getMessage();
        // Failure hides the progress bar, dismisses the dialog and shows a retry toast on the main
        // thread. The same path also handles non-success HTTP statuses.
        runOnUiThread(() -> {
          if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
          }
          dialog.dismiss();
          ToastUtil.showToast(AboutActivity.this, "下载失败，请稍后重试");
        });
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // A non-success status closes the response and reuses onFailure with the code in the
        // message, for example HTTP 404.
        if (!response.isSuccessful()) {
          response.close();
          onFailure(call, new IOException("HTTP " + response.code()));
          return;
        }


        ResponseBody body = response.body();
        InputStream in = body.byteStream();
        int b;
        String filePathUrl = url;

        byte[] buf = new byte[1024];
        // The saved file is named after the last path segment of the URL, so a URL ending in
        // app-2.1.0.apk saves as app-2.1.0.apk.
        String[] split = filePathUrl.split("/");
        if (split != null) {
          String fileName = split[split.length - 1];
          // When external storage is not mounted, the body is not read and nothing is posted back
          // to the screen.
          if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(AppContext.context.getExternalFilesDir(""), fileName);

            runOnUiThread(() -> {
              recordLength(body);
            });

            FileOutputStream fos = new FileOutputStream(file);
            //当前下载的文件长度
            int current = 0;

            while ((b = in.read(buf)) != -1) {
              fos.write(buf, 0, b);
              current += b;
              // Progress is bytes so far divided by the total length, as a percentage truncated to
              // int. For example, 512000 of 2048000 bytes gives 25.
              int progress = (int) ((current * 1.0f / contentLength) * 100);

              if (progressBar != null) {
              progressBar.setProgress(progress);
              }

              String logginprcess = "onResponse: ";
              logginprcess += progress;
            }
            fos.close();
            in.close();
            // Install is posted only after the whole body is written and both streams are closed.
            runOnUiThread(() -> installApk(progressBar, dialog, file));
          }
        }
      }
      // Total body length, set by recordLength and used as the divisor for the progress
      // percentage.
      public long contentLength;
      private void recordLength(ResponseBody body) {
        contentLength = body.contentLength();
      }
      // Hides the progress bar and dismisses the dialog, then starts the installer Intent built by
      // ApkInstaller for the saved file.
      private void installApk(ProgressBar progressBar, AlertDialog dialog, File file) {
        if (progressBar != null) {
          //隐藏下载进度条
          progressBar.setVisibility(View.GONE);
          //关闭弹窗
          dialog.dismiss();
        }
        //执行安装
        String filePath = file.getAbsolutePath();
        Intent apkIntent = ApkInstaller.createInstallIntent(AboutActivity.this, filePath);
        startActivity(apkIntent);
      }
    });

  }

  private void onDownloadClicked(ProgressBar progressBar,String  updateUrl,AlertDialog dialog,View view){
    progressBar.setVisibility(View.VISIBLE);
    downloadApk(updateUrl, progressBar, dialog);
  }
  private void onUpdateNowClicked(ProgressBar progressBar,String  updateUrl,AlertDialog dialog,View view){
    progressBar.setVisibility(View.VISIBLE);
    downloadApk(updateUrl, progressBar, dialog);
  }
  /**
   * Choosing later stores an empty string under the update preference key and closes the dialog
   * without downloading.
   */
  private void onLaterClicked(AlertDialog dialog,View view){
    SpUtils.getInstance(this).putString("update", "");
    dialog.dismiss();
  }


  @Override
  public void onFaile(String string) {

  }

  public static int getCurrentYear() {
    return Calendar.getInstance().get(Calendar.YEAR);
  }



}
