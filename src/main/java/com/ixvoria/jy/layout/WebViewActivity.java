/*
 * Shows a web page in a WebView picked by the "type" extra and answers the page's file-upload
 * requests with the camera, a video recorder or the gallery. initData chooses the page and, for
 * types 1 and 2, installs a chrome client. That client stores the page's callback in
 * filePathCallbacks and launches a capture or chooser activity. onActivityResult then routes the
 * returned URIs back to the stored callback by request code, and clears it so each request is
 * answered once. The back button and the JavaScript bridge both set a result code keyed to type
 * before finishing.
 */
package com.ixvoria.jy.layout;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.view.LollipopFixedWebView;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.im_back)
    public RelativeLayout imBack;
    @BindView(R.id.index)
    public TextView index;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    public TextView toolbarRightTest;
    @BindView(R.id.webview)
    public LollipopFixedWebView webView;
    @BindView(R.id.pdfview)
    public PDFView pdfview;
    public ValueCallback<Uri[]> filePathCallbacks;
    public ValueCallback<Uri> filePathCallback;
    /**
     * Request code for the image chooser started by startImageChooser; onActivityResult tests it
     * after the fixed codes 100 and 120.
     */
    public int fileChooserRequestCode = 1234;
    /**
     * Recomputed on every onShowFileChooser call; true only when some accept type is non-empty and
     * no accept type contains "image".
     */
    public boolean isVideoMode = false;
    public ValueCallback<Uri> uriCallback;
    /**
     * File URI the camera app is told to write to; it is handed back as the result when the
     * chooser returns no intent data, and it is the target of the media-scan broadcast.
     */
    public Uri cameraImageUri;
    /**
     * Read from the "type" extra with default 0: 1 and 2 get the full settings and upload support,
     * 3 loads the given URL with an empty title, and anything else loads the fixed privacy page.
     */
    public int type;
    public Intent activityIntent;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void initData() {
        activityIntent = getIntent();
        String urls = activityIntent.getStringExtra("url");
        type = activityIntent.getIntExtra("type", 0);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//启用js
        // Only these two types get the chrome client, the bridge and a client that keeps
        // navigation in this view; the other branches rely on WebView defaults with only
        // JavaScript enabled.
        if (type == 1 || type == 2) {
            webView.loadUrl(urls);
            if (type == 1) {
                toolbarTitle.setText("实名认证");
            } else {
                toolbarTitle.setText("协议签署");
            }
            // Serves cached resources whenever a copy exists, even an expired one, and goes to the
            // network only on a cache miss.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存
            settings.setLoadsImagesAutomatically(true);//图片加载
            settings.setUseWideViewPort(true);

            settings.setLoadWithOverviewMode(true);

            settings.setJavaScriptEnabled(true);
            // Local files may be loaded, but pages opened from file URLs may not read other files
            // or reach other origins.
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setSupportZoom(true);
            webView.setWebChromeClient(new FileChooserChromeClient());
            // Exposes JavascriptBridge to page script as "android", so the page can call
            // android.get("1") to close this screen.
            webView.addJavascriptInterface(new  JavascriptBridge(), "android");
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                    super.onReceivedClientCertRequest(view, request);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

        } else if(type ==3){
            toolbarTitle.setText("");
            webView.loadUrl(urls);
        }else {
            toolbarTitle.setText("示例应用隐私政策");
            String pdfUrl = "http://app.example/privacy/CN.privacypolicy.html";
            webView.loadUrl(pdfUrl);
        }


    }

    @Override
    public void initView() {
        // initData also sets a title in each of its branches.
        toolbarTitle.setText("示例应用隐私政策");
    }

    public class FileChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            isVideoMode = false;
            for (int i = 0; i < acceptTypes.length; i++) {
                if (acceptTypes[i].contains("image")) {
                    isVideoMode = false;
                    break;
                } else if (!acceptTypes[i].isEmpty()) {
                    isVideoMode = true;
                }
            }
            // Returning true below commits this activity to calling the stored callback later,
            // which onActivityResult does.
            WebViewActivity.this.filePathCallbacks = filePathCallback;
            if (isVideoMode) {
                startVideoCapture();
            } else {
                startImageChooser();
            }
            return true;
        }

    }

    public final void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks for high quality, and the duration limit is in seconds, so recordings
        // stop at 15 seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// 设置视频质量
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);// 限制录制的时长
        // Code 120 sends the recording to the video branch of onActivityResult.
        this.startActivityForResult(intent, 120);
    }

    public final void startImageChooser() {
        // 创建自定义相机拍摄的照片存储路径
        String imageStorageDir = BaseApp.app.getExternalFilesDir("") + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // The photo is named by the current time so each capture gets its own file under the app's
        // external Pictures directory.
        cameraImageUri = Uri.fromFile(new File(imageStorageDir + fileName));
        // 创建启动自定义相机的intent
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // 创建光启动文件查找的Intent
        Intent filesystem = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(filesystem, "Image Chooser");
        // Adds the camera as an extra entry in the same chooser dialog that lists the gallery
        // pickers.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        this.startActivityForResult(chooser, this.fileChooserRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            if (filePathCallback == null && filePathCallbacks == null) {
                return;
            }

            // Null unless the activity returned OK with an intent.
            Uri result = (intent != null && resultCode == RESULT_OK) ? intent.getData() : null;
            if (filePathCallbacks != null) {
                handleLollipopResult(requestCode, resultCode, intent);
                return;
            }
            if (filePathCallback == null) {
                return;
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        } else if (requestCode == 120) {

            if (filePathCallback == null && filePathCallbacks == null) {
                return;
            }
            Uri result = (intent != null && resultCode == RESULT_OK) ? intent.getData() : null;
            if (filePathCallbacks != null) {
                if (resultCode == RESULT_OK) {
                    // On success the recorded video's URI is delivered as a one-element array; on
                    // cancel an empty array is delivered instead of null.
                    filePathCallbacks.onReceiveValue(new Uri[]{result});
                } else {
                    // Cancel
                    filePathCallbacks.onReceiveValue(new Uri[]{});
                }

                filePathCallbacks = null;
                return;
            }
            if (filePathCallback == null) {
                return;
            }
            // The single-URI callback receives Uri.EMPTY on cancel rather than null.
            filePathCallback.onReceiveValue(resultCode == RESULT_OK ? result : Uri.EMPTY);
            filePathCallback = null;
        } else if (requestCode == fileChooserRequestCode) {
            // uriCallback is checked before filePathCallbacks, so when both are set only the
            // single-URI callback is answered.
            if (uriCallback != null) {
                handleSingleChooserResult(resultCode, intent);
            } else if (filePathCallbacks != null) {
                handleArrayChooserResult(resultCode, intent);
            } else {
                // Reached when no callback is pending, so the result has no one to receive it.
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void handleSingleChooserResult(int resultCode, Intent intent) {
        // A camera capture writes to EXTRA_OUTPUT and comes back with a null intent, while a
        // gallery pick brings its URI in getData.
        if (RESULT_OK == resultCode) {
            // The scan broadcast goes out on any OK result, including a gallery pick, always
            // naming cameraImageUri.
            notifyMediaScanner();

            if (intent == null) {
                // 自定义的拍照的结果
                uriCallback.onReceiveValue(cameraImageUri);
            } else {
                // 文件选择的结果
                Uri result = intent.getData();
                if (result != null) {
                    uriCallback.onReceiveValue(result);
                } else {
                    uriCallback.onReceiveValue(null);
                }
            }
        } else {
            uriCallback.onReceiveValue(null);
        }
        // Cleared so that a later result cannot answer a request that is already finished.
        uriCallback = null;
    }

    public final void handleArrayChooserResult(int resultCode, Intent intent) {
        // Left null on cancel, which the WebView takes as no file chosen.
        Uri[] results = null;
        if (RESULT_OK == resultCode) {
            notifyMediaScanner();

            if (intent == null) {
                results = new Uri[]{cameraImageUri};
                filePathCallbacks.onReceiveValue(results);
            } else {
                Uri result = intent.getData();
                if (result != null) {
                    results = new Uri[]{result};
                    filePathCallbacks.onReceiveValue(results);
                } else {
                    // An OK result whose intent has no data also falls back to the camera file.
                    filePathCallbacks.onReceiveValue(new Uri[]{cameraImageUri});
                }
            }
        } else {
            filePathCallbacks.onReceiveValue(results);
        }
        filePathCallbacks = null;
    }

    public final void notifyMediaScanner() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraImageUri);
        sendBroadcast(mediaScanIntent);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // Types 1 and 2 return codes 3001 and 3004 on the launching intent, which still carries
        // its url and type extras; other types finish without setting a result.
        if(type==1){//实名认证  返回
            Intent intent = getIntent();
            intent.putExtra("results", 1);
            setResult(3001, intent);
        }else if(type==2){//提交协议  返回
            Intent intent = getIntent();
            intent.putExtra("results", 2);
            setResult(3004, intent);
        }
        finish();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleLollipopResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 100 with a pending array callback is handled; anything else returns
        // without touching the callback.
        if (requestCode != 100 || filePathCallbacks == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select results arrive as ClipData, one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces the ClipData array, so three clip items plus a
                // data string yield a single URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallbacks.onReceiveValue(results);
        filePathCallbacks = null;
    }

    /**
     * Methods here run when page script calls them through the "android" name registered in
     * initData.
     */
    public class JavascriptBridge {
        @JavascriptInterface//为 JS 暴露的方法（api 17 及以上）
        public void get(String openapi) {//注意：要与js保持一致
            // Only the string "1" acts, and text that is not a whole number makes Integer.valueOf
            // throw NumberFormatException.
            if(Integer.valueOf(openapi)==1){
                if(type==1){//实名认证  返回
                    Intent intent = getIntent();
                    intent.putExtra("results", 1);
                    setResult(3001, intent);
                }else if(type==2){//提交协议  返回
                    Intent intent = getIntent();
                    intent.putExtra("results", 2);
                    setResult(3004, intent);
                }

                finish();
            }
        }

    }
}
