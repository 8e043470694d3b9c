/*
 * Shows an agreement page in a WebView and lets that page read agreement data back from the app.
 * initData reads the agreement id, type and course id from the launching Intent and the stored
 * token, then setupWebView builds the page URL from them and loads it. Links that stay on the
 * page's scheme, host and port load in place, and other links go to the system. The page reaches
 * getData through the "javatojs" bridge, which returns agreementList as JSON; onScuess fills that
 * list when a presenter result arrives with err equal to 0.
 */
package com.ixvoria.jy.layout.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.AgreementBean;
import com.ixvoria.jy.view.LollipopFixedWebView;

import app.util.SpUtils;
import presenter.ClassPresenter;

import java.util.List;

public class AgreementActivity extends BaseActivity implements IView{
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
    @BindView(R.id.webview)
    public LollipopFixedWebView webview;
    public int agreeType;
    public int courseId;
    public int agreeId;
    public String token;
    public String url;
    /**
     * Stays null until onScuess gets an AgreementBean with err 0, and getData serializes whatever
     * it holds at call time.
     */
    public List<AgreementBean.DataBean> agreementList;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_agreement;
    }


    @Override
    public void initView() {
         toolbarTitle.setText("");
    }

    @Override
    public void initData() {
        // The extras and the token must be read before setupWebView, because the URL is built from
        // these fields; a missing extra falls back to 0.
        Intent intent1 = this.getIntent();
        agreeId = intent1.getIntExtra("agreeId", 0);
        agreeType = intent1.getIntExtra("agree_type", 0);
        courseId = intent1.getIntExtra("cId", 0);
        token = SpUtils.getInstance(this).getString(Constants.token);
        basePresenter = new ClassPresenter(this);
        setupWebView();
    }
    @SuppressLint("JavascriptInterface")
    public void setupWebView() {
        WebSettings settings = webview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(20 * 1024 * 1024);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //以概览模式加载页面，使内容适应屏幕宽度
        webview.getSettings().setLoadWithOverviewMode(true);
        //设置   是否支持缩放手势
        webview.getSettings().setSupportZoom(true);
        //当webview 加载的网页过大的时候 自动设置网页的大小 使之适合手机屏幕
        webview.getSettings().setUseWideViewPort(true);
        // 设置是否使用内置的缩放机制  默认为false
        webview.getSettings().setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        //允许 Javascript 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.getJavaScriptCanOpenWindowsAutomatically();

        // Type 1 selects the index page and any other type, including the default 0, selects the
        // other page. For example, agreeId 5, type 1 and course 12 produce
        // index.html?agr_id=5&type=1&token=…&c_id=12.
        if (agreeType == 1) {
            url = "https://h5.example/xieyiH5/index.html?agr_id=" + agreeId + "&type=" + agreeType + "&token=" + token + "&c_id=" + courseId;
        } else {
            url = "https://h5.example/xieyiH5/Hindex.html?agr_id=" + agreeId + "&type=" + agreeType + "&token=" + token+ "&c_id=" + courseId;
        }
        webview.loadUrl(url);
        // Page scripts see this activity as the "javatojs" object, so they can call
        // javatojs.getData(n).
        webview.addJavascriptInterface(this,"javatojs");
        // 添加对网页打开方式进行设置
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (isAgreementPage(s)) {
                    webView.loadUrl(s);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用
                    }
                }
                // Returning true keeps the WebView from loading the URL on its own, so each link
                // takes exactly one of the two branches above.
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String description = "onReceivedError: " + error.getDescription();
            }


            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //拦截 Js 的 alert，不弹出窗口
                String logMessage = "onReceiveValuessss: " + message.toString();
                // The alert is acknowledged without showing a dialog, so the page's script carries
                // on as if the user had pressed OK.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                String logMessage = "onReceiveValuessssnnnnnnn: " + message.toString();
                // Cancelling makes window.confirm return false in the page, and no dialog is
                // shown.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                String logMessage = "onReceiveValuessssnnnnnnndddd: " + message.toString();
                // Cancelling makes window.prompt return null in the page.
                result.cancel();
                return true;
            }
        });
    }

    private boolean isAgreementPage(String target) {
        if (target == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    @OnClick({R.id.im_back})
    public void onViewClicked() {
        finish();
    }

    // 供网页 JS 调用，返回协议数据的 JSON
    @JavascriptInterface
    public String getData( int data ){
        String json=new Gson().toJson(agreementList);
        return  json;
    }

    @Override
    public void finish() {
        // Every view is detached from the window, the WebView included, before the activity
        // closes.
        ViewGroup view = (ViewGroup)getWindow().getDecorView();
        view.removeAllViews(); //finish之前 移除所有View

        super.finish();
    }

    @Override
    public void onDestroy() {
        if (webview != null) {
            // Passing true also clears the disk cache. Setting the field to null afterwards stops
            // later code from using a destroyed WebView.
            webview.clearCache(true);
            webview.destroy();
            webview = null;
        }

        super.onDestroy();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onScuess(Object bean) {
        if (bean instanceof AgreementBean){
            AgreementBean agreement=(AgreementBean)bean;
            int err = agreement.getErr();
            // Any other err value leaves agreementList as it was.
            if (err==0){
                agreementList = agreement.getData();
            }
        }
    }

    @Override
    public void onFaile(String e) {

    }
}
