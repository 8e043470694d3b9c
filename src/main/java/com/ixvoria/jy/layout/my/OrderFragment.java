/*
 * Shows one tab of the user's orders, filtered by the state string passed in the arguments, and
 * lets the user pay an order or fetch and download its agreements. onResume asks OrderPresenter
 * for the list, and onScuess handles the two kinds of result: an OrderListBean fills the page's
 * RecyclerView, and a LookOrderBean opens a dialog listing one order's agreements. An agreement's
 * file is fetched in three steps: an access token, then a contract download URL, then a hidden
 * WebView whose DownloadListener passes the real file URL to FileDownloader. The finished file is
 * written under the app's external files directory and registered with the media scanner and the
 * system Downloads list. Load failures and empty lists swap the list for a shared message layout
 * with an optional retry button.
 */
package com.ixvoria.jy.layout.my;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixvoria.jy.adapter.mine.LookOrderListAdapter;
import com.ixvoria.jy.adapter.mine.OrderListAdapter;
import com.ixvoria.jy.adapter.mine.PayActivity;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.BaseFragment;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.live.LookOrderBean;
import com.ixvoria.jy.bean.my.OrderListBean;
import com.ixvoria.jy.layout.WebViewActivity;
import com.ixvoria.jy.layout.jiangyi.ShowPdfActivity;

import app.presenter2.OrderPresenter;
import app.util.FileDownloader;
import app.util.NetworkUtils;
import app.util.ScreenStateMonitor;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.contract.api.ContractApi;
import app.ui.popup.PermissionDialog;

import okhttp3.Request;
import e.z.a.a.c.b_2;
import lib.common.app.permission.PermissionCallback;
import lib.common.app.permission.PermissionManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OrderFragment extends BaseFragment<OrderPresenter> implements IView {
    /**
     * Argument key for the order state; onCreate copies its value into state.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.data_questionbank)
    public RecyclerView dataQuestionBank;
    @BindView(R.id.foot)
    public ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.imgNet)
    public ImageView imgNet;
    @BindView(R.id.textOne)
    public TextView textOne;
    @BindView(R.id.textTwo)
    public TextView textTwo;
    @BindView(R.id.retry)
    public TextView retry;
    @BindView(R.id.net_lin)
    public LinearLayout netLin;
    /**
     * Order filter sent as the "state" request parameter and also handed to OrderListAdapter; it
     * stays null when the fragment was created without arguments.
     */
    public String state;


    /**
     * Reassigned by every call to showLookDialog, so it always refers to the most recently built
     * dialog.
     */
    public ImageView closeButton;
    /**
     * Only valid after showLookDialog has run; onScuess calls showLookDialog before it sets this
     * recycler's adapter.
     */
    public RecyclerView dialogRecycler;
    /**
     * Holds the download_url from the most recent contract response; each new request overwrites
     * it.
     */
    public String downloadUrl;

    public OrderFragment() {
    }

    /**
     * Both strings go into the argument Bundle, so they are restored after the fragment is
     * recreated; only param1 is later read into state.
     */
    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * 获取下载地址
     *
     * @param billNo 订单编号
     * @param agrId  协议id
     */
    public void requestDownloadUrl(String billNo, int agrId) {
        // Makes two requests in a chain: the token request's response is checked and stored, and
        // only then is the contract request made with billNo and agrId. When a response code is
        // not 0, the chain stops and nothing is shown to the user.
        ContractApi.fetchAccessToken(new b_2() {
            @Override
            public void d(Request request, Exception e) {
            }

            @Override
            public void e(String response) {
                try {
                    // A response is acted on only when its top-level "code" is 0; with any other
                    // code nothing further happens.
                    if (JSON.parseObject(response).getIntValue("code") == 0) {
                        // The "data" field holds a JSON object that is read again to get
                        // access_token, so the response is parsed twice.
                        String access_token = JSON.parseObject(JSON.parseObject(response).getString("data")).getString("access_token");

                        // The token is saved in SpUtils under the key "access_token" before the
                        // contract request starts.
                        SpUtils.getInstance(getContext()).putString("access_token", access_token);

                        // 2 下载PDF文件
                        ContractApi.downloadContract(new b_2() {
                            @Override
                            public void d(Request request, Exception e) {

                            }

                            @Override
                            public void e(String response2) {
                                // The contract response uses the same rule: only code 0 continues.
                                if (JSON.parseObject(response2).getIntValue("code") == 0) {
                                    // As with the token, "data" is parsed a second time to read
                                    // download_url.
                                    String data = JSON.parseObject(response2).getString("data");
                                    downloadUrl = JSON.parseObject(data).getString("download_url");
                                    // 用WebView加载下载地址，由下载回调取得文件
                                    WebView webView = new WebView(getActivity());
                                    webView.setWebViewClient(new WebViewClient());
                                    WebSettings settings = webView.getSettings();
                                    // 设置默认加载的可视范围是大视图
                                    settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                                    webView.loadUrl(downloadUrl);
                                    webView.setDownloadListener(new DownloadListener() {
                                        @Override
                                        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                                            // guessFileName builds the name from the
                                            // Content-Disposition header, the URL and the MIME
                                            // type; for example, a URL ending in /contract.pdf
                                            // with no header gives "contract.pdf".
                                            String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                                            startDownload(url, fileName);
                                        }
                                    });
                                }
                            }
                        }, billNo, agrId);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    // 系统回调,当需要申请的权限回调时调用
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1022) {
            boolean isAllGranted = allPermissionsGranted(grantResults);
        }
    }

    /**
     * Returns false on the first PERMISSION_DENIED entry; an empty array contains no denials, so
     * it returns true.
     */
    public final boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                // 有一个权限被拒绝
                return false;
            }
        }
        // 所有权限都被授权
        return true;
    }

    @Override
    public void initData() {
        // 请求数据的过程，
        basePresenter = new OrderPresenter(this);
        // The error and empty layout starts hidden, and only showNetworkError or showEmptyView
        // make it visible again.
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void initView(View view) {
    }

    public final void startDownload(String downloadUrl, String fileName) {
        // Files go to <app external files dir>/download/app/. startDownload builds the same path
        // again for the target file, so the two strings must stay identical.
        File directory = new File(BaseApp.app.getExternalFilesDir("").getAbsolutePath() + "/download/app/");
        if (!directory.exists()) {
            // mkdirs also creates any missing parent folders, so the target folder exists before
            // FileDownloader writes into it.
            directory.mkdirs();
        }
        FileDownloader.DownloadCallback callback = new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                // UI work is posted to the main thread through the activity captured here. If the
                // fragment is already detached when the download finishes, nothing is shown.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback receives a path string; if no file exists at that path,
                        // nothing is registered and no toast appears.
                        File destFile = new File(filePath);
                        if (!destFile.exists()) {
                            return;
                        }
                        // The FileProvider authority is the package name plus ".fileProvider", and
                        // it must match the authority of a declared provider, otherwise
                        // getUriForFile throws.
                        Uri destFileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", destFile);
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destFileUri));
                        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        // The file is registered in the system Downloads list with the MIME type
                        // always set to application/pdf. Media scanning is turned on and no
                        // notification is shown.
                        downloadManager.addCompletedDownload(destFile.getName(), destFile.getName(), true, "application/pdf", destFile.getAbsolutePath(), destFile.length(), false);
                        ToastUtil.showToast(activity,"下载成功");

                    }
                });
            }

            // Errors are not passed on, so a failed download gives the user no feedback.
            @Override
            public void onError(String msg) {
            }

            // Progress values are ignored; the user sees only the final success toast.
            @Override
            public void onProgress(int progress) {
            }
        };
        // The target file name is the one guessed from the WebView download, so a second download
        // with the same name goes to the same path.
        FileDownloader.downloadFile(downloadUrl, BaseApp.app.getExternalFilesDir("").getAbsolutePath() + "/download/app/" + fileName, callback);
    }

    /**
     * 展示网络异常或加载失败布局
     */
    public void showNetworkError() {
        // textOne is null once the bound views are cleared, so a failure that arrives after the
        // view is gone does nothing.
        if (textOne == null) {
            return;
        }
        // Chooses the message by connectivity: with no network it shows the no-network image and
        // text, and otherwise the generic load-failed ones.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.img_no_network));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.img_load_failed));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The retry button is made visible again because showEmptyView hides it.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // The list is hidden so that only the message layout shows.
        dataQuestionBank.setVisibility(View.GONE);

    }

    /**
     * 获取数据
     */
    public void loadData() {
        // The saved login token is sent as the Authorization header value.
        String token = SpUtils.getInstance(getContext()).getString(Constants.token);
        Map<String, Object> tokenMap = new HashMap<>();
        tokenMap.put("Authorization", token);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("state", state);
        String requestMessage = "getData: " + tokenMap.toString() + "===" + map2.toString();
        // onScuess handles an OrderListBean result, and onFaile handles a failure message.
        basePresenter.loadOrders(tokenMap, map2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 is the one onDetailClick uses when it starts PayActivity. Only result
        // code 100 from that screen changes the page.
        if (requestCode == 1002) {
            if (resultCode == 100) {
                // Constants.ORDERPAGER is a shared static pager; when it is set, its page at index
                // 1 is selected, and when it is null nothing happens.
                ViewPager orderPager = Constants.ORDERPAGER;
                if (orderPager != null) {
                    orderPager.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, state keeps its default null.
            state = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public void onFaile(String fail) {
        dismissLoading();
        // Called after dismissLoading so the loading indicator does not cover the error layout.
        showNetworkError();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, including the return from PayActivity, so paid
        // orders show their new state.
        loadData();
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // The response can arrive after the views are unbound, so the method returns early in that
        // case.
        if (dataQuestionBank == null) {
            return;
        }
        // Two result types are told apart here: OrderListBean fills the page, and LookOrderBean
        // opens the agreement dialog. Any other object is ignored.
        if (object instanceof OrderListBean) {
            OrderListBean orderBean = (OrderListBean) object;
            int err = orderBean.getErr();
            String msg = orderBean.getMsg();
            // A non-zero err only shows msg in a toast and leaves the current layout as it is.
            if (err == 0) {
                List<OrderListBean.DataBean> data = orderBean.getData();
                // A null or empty list switches to the empty layout instead of the list.
                if (data != null && data.size() > 0) {
                    dataQuestionBank.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);

                    // A new adapter and layout manager are set on each load. The click listeners
                    // below index into this response's data list, so positions refer to the
                    // current load.
                    OrderListAdapter listAdapter = new OrderListAdapter(getContext(), data, state);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(getContext()));
                    dataQuestionBank.setAdapter(listAdapter);
                    listAdapter.setOnItemClickListener(new OrderListAdapter.OrderActionListener() {
                        @Override
                        public void onDetailClick(View view, int position) {
                            int id = data.get(position).getId();
                            String realPrice = data.get(position).getReal_price();
                            int company_id = data.get(position).getCompany_id();
                            Intent intent = new Intent(getContext(), PayActivity.class);
                            // The order id is sent as a String, while company_id stays an int
                            // extra.
                            intent.putExtra("orderid", id + "");
                            intent.putExtra("price", realPrice);
                            intent.putExtra("company_id", company_id);
                            intent.putExtra("bill_no", data.get(position).getBill_no());
                            // The result comes back to onActivityResult with request code 1002.
                            startActivityForResult(intent, 1002);
                        }

                        @Override
                        public void onAgreeClick(View view, int position) {
                            // Both storage permissions must be held before the agreement list is
                            // requested. Otherwise only the permission dialog is shown, and the
                            // click must be repeated.
                            if (ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(getActivity(),
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){
                                int id = data.get(position).getId();
                                //开始加载订单协议
                                Map<String, Object> tokenMapQuestion = new HashMap<>();
                                tokenMapQuestion.put("Authorization", SpUtils.getInstance(getContext()).getString(Constants.token));
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("order_id", id);
                                // The agreement list for this order_id comes back to onScuess as a
                                // LookOrderBean.
                                basePresenter.loadAgreement(tokenMapQuestion,paramsMap);
                            }else {
                                // The dialog is titled "查看协议" and lists both storage permissions.
                                new PermissionDialog("查看协议",getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                            }
                        }
                    });

                } else {
                    showEmptyView();
                }
            } else {
                ToastUtil.showToast(getContext(), msg);
            }
        } else if (object instanceof LookOrderBean) {
            LookOrderBean lookOrderBean = (LookOrderBean) object;
            int err = lookOrderBean.getErr();
            String msg = lookOrderBean.getMsg();
            if (err == 0) {
                // An error or empty agreement list does nothing, so no dialog and no message are
                // shown.
                List<LookOrderBean.DataBean> data = lookOrderBean.getData();
                if (data != null && data.size() > 0) {
                    // This must run before dialogRecycler is used, because showLookDialog creates
                    // the dialog and assigns that field.
                    showLookDialog();
                    LookOrderListAdapter orderListAdapter = new LookOrderListAdapter(getContext(), data);
                    dialogRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    dialogRecycler.setAdapter(orderListAdapter);
                    orderListAdapter.setOnItemClickListener(new LookOrderListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // An empty url or the literal string "0" makes the item open nothing.
                            if (!TextUtils.isEmpty(data.get(position).getUrl())) {
                                if (!data.get(position).getUrl().equals("0")) {
                                    String clickMessage = "OnItemClick: " + "0000009999" + data.get(position).getUrl();
                                    Intent mIntent ;
                                    // The suffix check is case-sensitive: "a.pdf" opens
                                    // ShowPdfActivity, while "a.PDF" opens WebViewActivity.
                                    if(data.get(position).getUrl().endsWith(".pdf")){
                                        mIntent = new Intent(getContext(),  ShowPdfActivity.class);
                                    }else {
                                        mIntent = new Intent(getContext(), WebViewActivity.class);
                                    }
                                    mIntent.putExtra("url", data.get(position).getUrl());
                                    // Both viewers get the same extras: the url, type 3 and an
                                    // empty name.
                                    mIntent.putExtra("type", 3);
                                    mIntent.putExtra("name", "");
                                    startActivity(mIntent);

                                }
                            }

                        }

                        @Override
                        public void onViewClick(View view, int position) {
                            // Below API 23, storage permissions are granted at install, so only
                            // the url check applies.
                            int sdk_INT = Build.VERSION.SDK_INT;
                            if(sdk_INT>=23){
                                boolean READ_EXTERNAL_STORAGE = PermissionManager.getInstance().hasPermission(OrderFragment.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE);
                                boolean WRITE_EXTERNAL_STORAGE = PermissionManager.getInstance().hasPermission(OrderFragment.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                // If either permission is missing, a request is made whose
                                // listener onGranted() starts the same download. The return stops this
                                // click from also downloading at once.
                                if(!READ_EXTERNAL_STORAGE||!WRITE_EXTERNAL_STORAGE){
                                    PermissionManager.getInstance().requestPermissions(OrderFragment.this, new PermissionCallback() {
                                        @Override
                                        public void onGranted(String... permissions) {
                                            // After the grant, the same non-empty url check is
                                            // made before the download starts.
                                            if(! TextUtils.isEmpty(data.get(position).getUrl())){
                                                int agrId = data.get(position).getAgr_id();
                                                String billNo = data.get(position).getBill_no();
                                                requestDownloadUrl(billNo, agrId);
                                            }
                                        }

                                        @Override
                                        public void onDenied(String... permissions) {

                                        }
                                    } , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    return;
                                }else {
                                    // With both permissions already held, an empty url ends the
                                    // click without a download.
                                    if(TextUtils.isEmpty(data.get(position).getUrl())){
                                        return;
                                    }
                                }
                            }else {
                                if(TextUtils.isEmpty(data.get(position).getUrl())){
                                    return;
                                }
                            }

                            // The download is keyed by agr_id and bill_no; the item's url only has
                            // to be non-empty and is not itself downloaded.
                            int agrId = data.get(position).getAgr_id();
                            String billNo = data.get(position).getBill_no();
                            requestDownloadUrl(billNo, agrId);
                        }
                    });

                }
            }
        }
    }

    @OnClick({R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        // net_lin is bound to this method too, but only a click on the retry button shows loading
        // and reloads.
        if (view.getId() == R.id.retry) {
            showLoading();
            loadData();
        }

    }

    /**
     * 展示空布局
     */
    public void showEmptyView() {
        // Reuses the error layout with the "no orders" text and a different image and text colour,
        // and hides both textTwo and the retry button.
        dataQuestionBank.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无订单");
        textOne.setTextColor(getResources().getColor(R.color.order_empty_text));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.img_topic_locked);
        retry.setVisibility(View.GONE);
    }


    /**
     * Each call builds a new non-cancelable dialog, and the closeButton and dialogRecycler fields
     * are reassigned to the new dialog's views.
     */
    public void showLookDialog() {
        // 加载自定义布局
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_agreement_list, null);
        // 创建自定义对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        // 设置对话框点击空白处不能取消
        builder.setCancelable(false);

        // 创建对话框
        AlertDialog alertDialog = builder.create();
        // The enter and exit animation is set on the window before the dialog is shown.
        alertDialog.getWindow().setWindowAnimations(R.style.dialog_agreement_anim);
        // 获取自定义布局中的关闭按钮
        closeButton = dialogView.findViewById(R.id.close_button);
        dialogRecycler = dialogView.findViewById(R.id.dialog_Recycler);
        TextView title = dialogView.findViewById(R.id.dialog_title);
        // 屏幕状态变化时关闭对话框
        ScreenStateMonitor screenStateMonitor = new ScreenStateMonitor(getContext());
        // The dialog closes on any of the three screen events: screen on, screen off or user
        // present.
        screenStateMonitor.setListener(new ScreenStateMonitor.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onScreenOff() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onUserPresent() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        // The monitor is unregistered on every dismissal, whether from the close button or a
        // screen event.
        alertDialog.setOnDismissListener(dialog -> screenStateMonitor.unregisterListener());

        // 为关闭按钮设置点击事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭对话框
                alertDialog.dismiss();
            }
        });

        // 如果对话框没有显示，则显示它
        if (!alertDialog.isShowing()) {
            // The dialog was just created, so this check finds it not showing and shows it.
            alertDialog.show();
        }
        // 设置对话框的背景为透明
        Window window = alertDialog.getWindow();
        // Throws NullPointerException if the dialog has no window; otherwise its background is
        // made transparent so only the custom layout shows.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

}
