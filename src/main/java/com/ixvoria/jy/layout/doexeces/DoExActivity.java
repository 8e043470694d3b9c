/*
 * Runs a practice-question screen inside a WebView. initView reads the launch extras and, when
 * resuming, replaces some of them with values from a JSON "content" extra. It then turns the OS
 * major version into a handset flag, builds a query string and loads the page. Once the page
 * finishes loading, a JSON object chosen by the tag extra is passed to the page's getDataByAndroid
 * function, and the page calls back through JsBridge.nativeShare. Load progress, the error
 * callbacks and the retry button switch the view between the WebView, a loading image and an error
 * panel, and the build methods share the params and paramsJson fields.
 */
package com.ixvoria.jy.layout.doexeces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.vod.R;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.bean.Bridge;
import com.ixvoria.jy.layout.my.MyTeacherActivity;
import com.ixvoria.jy.view.LollipopFixedWebView;

import app.util.NetworkUtils;
import app.util.SpUtils;

/**
 * 此类 练习做题 二级页面
 */
public class DoExActivity extends BaseActivity {

    //网络状态
    public boolean netOk = true;
    //页面加载
    public WebView loadedWebView;
    //设置标志是否正在重试
    public boolean retrying = false;

    // 页面链接
    public String pageUrl;
    /**
     * The WebView that shows the page; onDestroy sets it to null, and the retry handler checks for
     * that null before using it.
     */
    @BindView(R.id.webview)
    public LollipopFixedWebView webView;
    @BindView(R.id.dong)
    public ImageView dong;
    /**
     * Every use is guarded by a null check, either directly or through getAnimDrawable.
     */
    public AnimationDrawable animDrawable;
    @BindView(R.id.img_net)
    public ImageView imgNet;
    @BindView(R.id.text_one)
    public TextView textOne;
    @BindView(R.id.text_two)
    public TextView textTwo;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;
    @BindView(R.id.re_webs)
    public RelativeLayout reWebs;
    @BindView(R.id.error_layout)
    public FrameLayout errorLayout;
    @BindView(R.id.im_back)
    public RelativeLayout imBack;

    /**
     * Becomes 1 when the OS major version is below 6 and 0 otherwise, and is sent to the page as
     * handSetInfo.
     */
    public int osFlag =0;
    /**
     * Created with the activity on the UI thread; JsBridge and checkNetwork post their view
     * changes through it.
     */
    public final Handler handler = new Handler();

    /**
     * This and the other static accessors take the activity explicitly and are called from the
     * anonymous WebView clients and JsBridge; each setter returns the value it just stored.
     */
    public static boolean isNetOk(DoExActivity doExActivity) {
        return doExActivity.netOk;
    }

    public static WebView setLoadedWebView(DoExActivity doExActivity, WebView loadedWebView) {
        doExActivity.loadedWebView = loadedWebView;
        return doExActivity.loadedWebView;
    }

    public static boolean isRetrying(DoExActivity doExActivity) {
        return doExActivity.retrying;
    }

    public static AnimationDrawable getAnimDrawable(DoExActivity doExActivity) {
        return doExActivity.animDrawable;
    }

    public String bridgeName;

    public static String getBridgeName(DoExActivity doExActivity) {
        return doExActivity.bridgeName;
    }

    /**
     * The tag extra (1 to 4) decides which build method onPageFinished uses.
     */
    public static int getTag(DoExActivity doExActivity) {
        return doExActivity.tag;
    }

    public static boolean setNetOk(DoExActivity doExActivity, boolean netOk) {
        doExActivity.netOk = netOk;
        return doExActivity.netOk;
    }

    public static String setBridgeName(DoExActivity doExActivity, String bridgeName) {
        doExActivity.bridgeName = bridgeName;
        return doExActivity.bridgeName;
    }

    /**
     * Set from the type of each message the page sends through the bridge.
     */
    public int bridgeType;

    public static int setBridgeType(DoExActivity doExActivity, int bridgeType) {
        doExActivity.bridgeType = bridgeType;
        return doExActivity.bridgeType;
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_ex;
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        // Missing int extras default to 0, and missing string extras (s_type, s_id, p_id) come
        // back as null.
        isDo = intent.getIntExtra("is_do", 0);
        type = intent.getIntExtra("type", 0);
        nId = intent.getIntExtra("n_id", 0);
        tDoType = intent.getIntExtra("t_dotype", 0);
        tqId = intent.getIntExtra("tq_id", 0);
        tag = intent.getIntExtra("tag", 0);
        sType = intent.getStringExtra("s_type");
        doAt = intent.getIntExtra("do_at", 0);
        style = intent.getIntExtra("style", 0);
        intent.getIntExtra("h_type", 0);
        // The extra key is spelled "countinue" and must match what the sender puts in the intent;
        // a value of 1 means continue the previous practice.
        continueFlag = intent.getIntExtra("countinue", 0);
        String jsonData = intent.getStringExtra("content");

        // The token has to be read before buildParams runs, because buildParams copies it into
        // both the query and the JSON.
        token = SpUtils.getInstance(this).getString(Constants.token);

        sId = intent.getStringExtra("s_id");
        pId = intent.getStringExtra("p_id");

        // When resuming, the JSON must hold integer tq_id, is_do, t_dotype and type; a missing key
        // unboxes null and throws, and a non-integer value fails the cast. s_type is kept as a raw
        // Object.
        if (continueFlag == 1) { //  继续上次练习
            JSONObject obj = JSON.parseObject(jsonData);
            tqId = (Integer) obj.get("tq_id");
            isDo = (Integer) obj.get("is_do");
            sTypeExtra = obj.get("s_type");
            tDoType = (Integer) obj.get("t_dotype");
            type = (Integer) obj.get("type");

        }

        //系统版本号
        String deviceOs = android.os.Build.VERSION.RELEASE;
        // Example: "5.1.1" splits to ["5","1","1"] and gives 5, so osFlag becomes 1; "10" splits
        // to ["10"] and gives 10, so osFlag becomes 0.
        if (!TextUtils.isEmpty(deviceOs)) {
            String[] osNumbers = deviceOs.split("\\.");
            if (osNumbers == null || osNumbers.length == 0) {
                //系统版本不是规则格式
                osFlag = Integer.valueOf(deviceOs);
            } else {
                // Every pass reads element 0, so osFlag ends up as the major version.
                for (int i = 0; i < osNumbers.length; i++) {
                    osFlag = Integer.valueOf(osNumbers[0]);
                }
            }

            //主版本号低于6时标记为1
            if (osFlag < 6) {
                osFlag = 1;
            } else {
                osFlag = 0;
            }

        }

        // Must run after the resume overrides so that resumed values reach the URL. The result
        // starts with "&", so it follows the handSetInfo value directly; it also sets paramsJson.
        query = buildParams();
        //进入做题页面的标签
        pageUrl = "https://topic.quizsite.example/?handSetInfo=" + osFlag + query;
        webView.loadUrl(pageUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setAppCacheMaxSize(1024 * 1024 * 20);//设置缓冲大小
        String appCacheDir = this.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The page reaches JsBridge as window.jsInterface and calls jsInterface.nativeShare with a
        // JSON string.
        webView.addJavascriptInterface(new JsBridge(), "jsInterface");

        webSettings.getJavaScriptCanOpenWindowsAutomatically();

        webView.setWebViewClient(new WebViewClient() {

            // 传给页面的参数
            public String jsParams;

            // Loads every navigation in this same WebView and returns true, so links never leave
            // the app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);


                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                setLoadedWebView(DoExActivity.this, view);//设置页面加载完成状态
                // netOk turns false only through the legacy onReceivedError, and the retry button
                // sets it back to true.
                if (isNetOk(DoExActivity.this)) {

                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // Tag 1 sends every field; 2 drops tq_id; 3 drops n_id and s_type; 4 drops
                    // tq_id, n_id, s_type and style. Only paramsJson is used here and the returned
                    // string is ignored. For any other tag jsParams keeps its earlier value, which
                    // is null before the first match.
                    if (getTag(DoExActivity.this) == 1) {
                        String data = buildParams();

                        jsParams = paramsJson.toJSONString();
                    } else if (getTag(DoExActivity.this) == 2) {
                        String data = buildParamsNoTqId();
                        jsParams = paramsJson.toJSONString();
                    } else if (getTag(DoExActivity.this) == 3) {
                        String data = buildParamsNoNId();
                        jsParams = paramsJson.toJSONString();
                    } else if (getTag(DoExActivity.this) == 4) {
                        String data = buildParamsMinimal();
                        jsParams = paramsJson.toJSONString();

                    }

                    // On KitKat and later the script is evaluated directly; older versions load a
                    // javascript: URL and then reload the page.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("javascript:getDataByAndroid(" + jsParams + ")", null);
                    } else {
                        webView.loadUrl("javascript:getDataByAndroid(" + jsParams + ")");
                        webView.reload();
                    }
                } else {
                    // Offline branch: stops the loading animation and hides the loading image
                    // without showing the page.
                    if (getAnimDrawable(DoExActivity.this) != null) {
                        getAnimDrawable(DoExActivity.this).stop();
                    }
                    dong.setVisibility(View.GONE);
                }

            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            // This legacy callback is the only place that marks the network as failed; the
            // request-based variant below only calls super.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                setNetOk(DoExActivity.this, false);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // A request whose URL contains both marker substrings gets an empty response (null
            // MIME type, encoding and data); every other request goes through normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                //在这里可以拦截url
                if (url.contains("meituan") && url.contains("ele")) {//拦截此类请求，返回空响应
                    return new WebResourceResponse(null, null, null);
                } else
                    return super.shouldInterceptRequest(view, url);

            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            // Page alerts are confirmed at once and never shown. Confirm and prompt dialogs are
            // cancelled below, so confirm() returns false and prompt() returns null in the page.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //retuen true 拦截弹框
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the loader is hidden, the page is shown and connectivity is checked
                // again, which can put the error panel back in place.
                if (newProgress == 100) {//加载完成

                    if (getAnimDrawable(DoExActivity.this) != null) {
                        getAnimDrawable(DoExActivity.this).stop();
                    }
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    //加载完成后每次对网络的监听
                    checkNetwork();
                } else {//加载中
                    // While a retry is running, the loading image is left alone here; the retry
                    // handler shows it itself when an animation exists.
                    if (!isRetrying(DoExActivity.this)) {
                        dong.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }


        });


    }

    @Override
    public void initData() {

    }


    public class JsBridge {

        @JavascriptInterface
        public void nativeShare(String string) {

            // The message needs a name field: a null name makes the equals checks below throw.
            // Names other than the four handled ones are ignored.
            Gson gson = new Gson();

            //解析js传过来的数据
            Bridge bridge = gson.fromJson(string, Bridge.class);
            setBridgeName(DoExActivity.this, bridge.getName());
            setBridgeType(DoExActivity.this, bridge.getType());

            if (getBridgeName(DoExActivity.this).equals("back")) {//返回
                finish();
            } else if (getBridgeName(DoExActivity.this).equals("error")) {
                // Shows the failure panel with the load-failed image and a retry button while
                // hiding the WebView.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                });
            } else if (getBridgeName(DoExActivity.this).equals("askTeacher")) { // 跳转至我的老师页面
                Intent i = new Intent(DoExActivity.this, MyTeacherActivity.class);
                startActivity(i);

            } else if (getBridgeName(DoExActivity.this).equals("onKeyDown")) {
                // 不做处理
            }


        }
    }


    /**
     * Along with type, tqId, nId and tDoType, this comes from the intent or, when resuming, from
     * the content JSON.
     */
    public int isDo;

    // 跳入方式
    public int tag;

    public int type;

    // 题目id
    public int tqId;

    // 页面链接的参数
    public String params;

    // 传给页面的参数 (getDataByAndroid)
    public JSONObject paramsJson;

    // 作业id
    public int nId;

    // 做题状态
    public int tDoType;

    // 学生id
    public String sId;

    public String pId;

    public String sType;

    public int style;

    public int doAt;

    /**
     * Kept as the raw Object from the parsed JSON and written as-is into the JSON and the query; a
     * null becomes the text "null" in the query.
     */
    public Object sTypeExtra;

    /**
     * Query built by buildParams in initView and appended to pageUrl.
     */
    public String query;

    public int continueFlag;



    /**
     * clearCache(true) also removes the cached files on disk. Setting webView to null makes the
     * retry handler's null check skip the reload after this point.
     */
    @Override
    public void onDestroy() {
        if (animDrawable != null){
            animDrawable.stop();
        }
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();

    }

    /**
     * Read from SpUtils under Constants.token in initView, before any build method runs.
     */
    public String token;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Acts only when there is no connection; when connected it leaves the views as they are. The
     * view assignments end with the no-network image and messages, and the retry button visible.
     */
    public void checkNetwork() {

        boolean connected = NetworkUtils.isNetworkConnected(this);

        if (!connected) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!connected) {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.img_no_network));
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
                    textOne.setText("您的网络好像出现了点问题");
                    textTwo.setText("点击按钮再试一下吧!");
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.img_no_network));
                    retry.setVisibility(View.VISIBLE);
                }
            });
        }



    }


    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                this.finish();
                break;
            case R.id.retry://重试，重新加载页面
                if (webView != null) {
                    // Resetting netOk lets the next onPageFinished pass the parameters again.
                    // retrying stops onProgressChanged from showing the loader, and the loader is
                    // restarted here only when an animation exists.
                    retrying = true;
                    netOk = true;
                    errorLayout.setVisibility(View.GONE);

                    webView.loadUrl(pageUrl);
                    webView.reload();
                    if (getAnimDrawable(DoExActivity.this) != null) {
                        animDrawable.start();
                        dong.setVisibility(View.VISIBLE);

                    }

                }
                break;
        }
    }


    //根据继续做题与否 构建 URL后边的参数

    public String buildParams() {
        // Puts the same fields into both a JSON object and an unencoded query string, with s_type
        // taken from sTypeExtra when resuming. Example: token "t", tDoType 1, isDo 0, type 2, tqId
        // 7, doAt 0, style 0, a null pId, sId "s", nId 3 and sType "a" give
        // "&token=t&t_dotype=1&is_do=0&type=2&tq_id=7&s_type=a&do_at=0&style=0&pid=null&sid=s&n_id=3".
        JSONObject json = new JSONObject();//做题传值
        try {
            json.put("token", token);
            json.put("t_dotype", tDoType);
            json.put("is_do", isDo);
            json.put("type", type);
            json.put("tq_id", tqId);
            json.put("do_at", doAt);
            json.put("style", style);
            json.put("pid", pId);
            json.put("sid", sId);
            json.put("n_id", nId);
            if (continueFlag == 1) {
                json.put("s_type", sTypeExtra);
                params = "&token=" + token + "&t_dotype=" + tDoType + "&is_do=" + isDo + "&type=" + type + "&tq_id=" + tqId + "&s_type=" + sTypeExtra + "&do_at=" + doAt + "&style=" + style + "&pid=" + pId + "&sid=" + sId + "&n_id=" + nId;
            } else {
                json.put("s_type", sType);
                params = "&token=" + token + "&t_dotype=" + tDoType + "&is_do=" + isDo + "&type=" + type + "&tq_id=" + tqId + "&s_type=" + sType + "&do_at=" + doAt + "&style=" + style + "&pid=" + pId + "&sid=" + sId + "&n_id=" + nId;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // paramsJson is assigned even when the try block fails partway, so it keeps whatever keys
        // were added before the failure.
        paramsJson = json;
        return params;
    }

    //缺少tqId的参数
    public String buildParamsNoTqId() {
        // Leaves out tq_id, and its string has no leading "&". The JSON takes s_type from
        // sTypeExtra when resuming, while the string always uses sType.
        JSONObject json = new JSONObject();//做题传值
        try {
            json.put("token", token);
            json.put("t_dotype", tDoType);
            json.put("is_do", isDo);
            json.put("type", type);
            json.put("n_id", nId);
            if (continueFlag == 1) {
                json.put("s_type", sTypeExtra);
            } else {
                json.put("s_type", sType);
            }
            json.put("do_at", doAt);
            json.put("style", style);
            json.put("pid", pId);
            json.put("sid", sId);
            params = "token=" + token + "&t_dotype=" + tDoType + "&is_do=" + isDo + "&type=" + type + "&n_id=" + nId + "&s_type=" + sType + "&do_at=" + doAt + "&style=" + style + "&pid=" + pId + "&sid=" + sId;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramsJson = json;
        return params;
    }

    //缺少nid的参数
    public String buildParamsNoNId() {
        // Leaves out n_id and s_type but keeps tq_id, style and do_at.
        JSONObject json = new JSONObject();//做题传值
        try {
            json.put("token", token);
            json.put("t_dotype", tDoType);
            json.put("is_do", isDo);
            json.put("type", type);
            json.put("tq_id", tqId);
            json.put("do_at", doAt);
            json.put("style", style);
            json.put("pid", pId);
            json.put("sid", sId);
            params = "token=" + token + "&t_dotype=" + tDoType + "&is_do=" + isDo + "&type=" + type + "&tq_id=" + tqId + "&do_at=" + doAt + "&style=" + style + "&pid=" + pId + "&sid=" + sId;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramsJson = json;
        return params;
    }

    //下边是无tqId无nId的参数
    public String buildParamsMinimal() {
        // Leaves out tq_id, n_id, s_type and style, and sends only the token, the type and status
        // fields, do_at and the two ids pid and sid.
        JSONObject json = new JSONObject();//做题传值
        try {
            json.put("token", token);
            json.put("t_dotype", tDoType);
            json.put("is_do", isDo);
            json.put("type", type);
            json.put("do_at", doAt);
            json.put("pid", pId);
            json.put("sid", sId);

            params = "token=" + token + "&t_dotype=" + tDoType + "&is_do=" + isDo + "&type=" + type + "&do_at=" + doAt + "&pid=" + pId + "&sid=" + sId;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramsJson = json;
        return params;
    }


}
