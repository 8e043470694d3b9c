/*
 * Runs the payment screen for one order: it reads the order id, bill number, company id and price
 * from the launching intent, shows the price, and lets the user pick WeChat or Alipay before
 * submitting. Submitting sends an authorized request through PayPresenter, choosing between two
 * endpoint pairs by bill number length, and results handed to onScuess are dispatched on their
 * bean type. Alipay order strings are paid on a worker thread and the outcome comes back through
 * the handler on the main thread. WeChat requests are handed to the WeChat app through wxApi. The
 * static Constants.APP_ID is rewritten in initData, in onResume and for NewWXPayBean responses,
 * and wxApi is recreated with it each time.
 */
package com.ixvoria.jy.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bokecc.vod.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvoria.jy.base.BaseActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.NewPayBean;
import com.ixvoria.jy.bean.NewWXPayBean;
import com.ixvoria.jy.bean.PayBean;
import com.ixvoria.jy.bean.PayResult;
import com.ixvoria.jy.bean.WXPayBean;

import app.presenter2.PayPresenter;
import app.util.Base64Util;
import app.util.DecimalUtil;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity<PayPresenter> implements IView {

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
    @BindView(R.id.money)
    public TextView money;
    @BindView(R.id.ch_zhifu)
    public ImageView chZhifu;
    @BindView(R.id.zhifubao)
    public ImageView zhifubao;
    @BindView(R.id.submit)
    public TextView submit;
    @BindView(R.id.lin_wx)
    public LinearLayout linWx;
    @BindView(R.id.lin_zhi)
    public LinearLayout linZhi;

    /**
     * Selected method: 0 is WeChat, the default until an Alipay row is tapped, and 1 is Alipay.
     * Only the submit branch reads it.
     */
    public int payType = 0;
    public String orderId;
    /**
     * Its length decides which endpoint pair submit uses, so it must be non-null by the time
     * submit is tapped.
     */
    public String billNo;

    /**
     * Recreated whenever Constants.APP_ID changes, so the registered id matches the app id of any
     * request sent through it.
     */
    public IWXAPI wxApi;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 10 marks an Alipay result map posted by payAlipay or payAlipayNew; other
            // messages are ignored.
            if (msg.what == 10) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // Only "9000" closes the screen, with result code 100 and no data intent. The
                    // extra is written to this activity's own launch intent. "6001" shows a cancel
                    // notice and keeps the screen open, and any other status does nothing, so the
                    // user can submit again.
                    getIntent().putExtra("type", 2);
                    setResult(100);
                    finish();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    Toast.makeText(PayActivity.this, "您已取消支付", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 支付宝支付
     *
     * @param info
     */
    private void payAlipay(final String info) {
        // payV2 blocks until the Alipay flow ends, so it must run off the main thread; onScuess
        // calls it from a new Thread. The true argument asks the SDK to show its loading
        // indicator.
        PayTask alipay = new PayTask(PayActivity.this);
        Map<String, String> result = alipay.payV2(info, true);
        Message msg = handler.obtainMessage();
        msg.what = 10;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * 支付宝支付
     *
     * @param info
     */
    private void payAlipayNew(final String info) {
        // Same flow as payAlipay, used for NewPayBean responses. Its result map also reaches the
        // handler under what 10.
        PayTask alipay = new PayTask(PayActivity.this);
        Map<String, String> result = alipay.payV2(info, true);
        Message msg = handler.obtainMessage();
        msg.what = 10;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_pay_layout;
    }

    @Override
    public void initData() {
        basePresenter = new PayPresenter(this);
        Intent paramIntent = getIntent();
        orderId = paramIntent.getStringExtra("orderid");
        billNo = paramIntent.getStringExtra("bill_no");
        int company_id = paramIntent.getIntExtra("company_id", 0);
        // company_id 1 picks the first WeChat app id. Any other value, including a missing extra
        // that defaults to 0, picks the second. The choice goes into the static Constants.APP_ID,
        // which TeacherAdapter also reads.
        if (company_id == 1) {
            Constants.APP_ID = "WX_APP_ID_PLACEHOLDER_1";
        } else {
            Constants.APP_ID = "WX_APP_ID_PLACEHOLDER_2";
        }
        wxApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // Registering makes this app id known to WeChat before any PayReq is sent through wxApi.
        wxApi.registerApp(Constants.APP_ID);
        // The price extra is parsed with Double.valueOf, so a missing or non-numeric value throws
        // here.
        String mobile = paramIntent.getStringExtra("price");
        // The value from divide2, called with 100.0 and scale 2, is rounded half-up to two places
        // with BigDecimal. A result of 10.0 is shown as "10.0" and 19.99 as "19.99", because
        // concatenation turns the double into text without trailing zeros.
        double v = DecimalUtil.divide2(Double.valueOf(mobile), 100.0, 2);
        BigDecimal b = new BigDecimal(v);
        double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        money.setText(f + "");
    }

    @Override
    public void initView() {
        toolbarTitle.setText("安全支付");
    }

    /**
     * Failures reported through IView are ignored, so a failed request leaves the screen unchanged
     * and shows no message.
     */
    @Override
    public void onFaile(String errMsg) {

    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, such as coming back from WeChat or Alipay. It
        // re-reads orderid, resets Constants.APP_ID from company_id and recreates wxApi, which
        // replaces any app id set from a NewWXPayBean response. bill_no is not re-read here.
        super.onResume();

        Intent paramIntent = getIntent();
        orderId = paramIntent.getStringExtra("orderid");
        int company_id = paramIntent.getIntExtra("company_id", 0);
        if (company_id == 1) {
            Constants.APP_ID = "WX_APP_ID_PLACEHOLDER_1";
        } else {
            Constants.APP_ID = "WX_APP_ID_PLACEHOLDER_2";
        }
        wxApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        wxApi.registerApp(Constants.APP_ID);
    }

    @Override
    public void onScuess(Object o) {
        // PayBean and NewPayBean carry a Base64-encoded Alipay order string, while WXPayBean and
        // NewWXPayBean carry WeChat prepay fields. Any other object is ignored.
        if (o instanceof PayBean) {
            PayBean bean = (PayBean) o;
            String msg = bean.getMsg();
            // err 0 means msg holds the encoded order string. Any other err means msg is text to
            // show the user.
            if (bean.getErr() == 0) {
                final String orderInfo = Base64Util.decodeBase64(msg);
                // Sets the "refsh" preference to "1" before the payment starts, whatever its
                // outcome turns out to be.
                SpUtils.getInstance(this).putString("refsh", "1");
                Runnable payRunnable = () -> payAlipay(orderInfo);
                //新建线程进入run方法
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.showToast(this, msg);
            }
        } else if (o instanceof NewPayBean) {
            NewPayBean bean = (NewPayBean) o;
            String msg = bean.getData();
            // Same as the PayBean branch, except the status is code and the payload is data. data
            // is shown as the message when code is non-zero.
            if (bean.getCode() == 0) {
                final String orderInfo = Base64Util.decodeBase64(msg);
                SpUtils.getInstance(this).putString("refsh", "1");
                Runnable payRunnable = () -> payAlipayNew(orderInfo);
                //新建线程进入run方法
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.showToast(this, msg);
            }
        } else if (o instanceof WXPayBean) {
            WXPayBean wxPayBean = (WXPayBean) o;
            int code = wxPayBean.getCode();
            WXPayBean.DataBean data = wxPayBean.getData();
            String msg = wxPayBean.getMsg();
            int err = wxPayBean.getErr();
            // With code 0, err 1 and a non-empty msg, the message is shown and payment stops. If
            // err is 1 but msg is empty, the branch still goes on to pay.
            if (code == 0) {
                if (err == 1) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToast(this, msg);
                        return;
                    }
                }
                // This check comes before the null check on data, so a missing WeChat app is
                // reported even when data is absent.
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(this, "您还未安装微信，无法进行支付。", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (data == null) return;
                PayReq req = new PayReq();
                req.appId = data.getAppId();
                req.partnerId = data.getMchId();
                req.prepayId = data.getPrepayId();
                // This fixed package value is what the WeChat SDK expects for app payments. The
                // other fields come from the server-signed prepay order and must be passed
                // unchanged for the signature to match.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = data.getNonceStr();
                req.timeStamp = data.getTimeStamp();
                req.sign = data.getPaySign();
                // sendReq only opens WeChat; the payment outcome is not delivered to this method.
                wxApi.sendReq(req);
            } else {
                ToastUtil.showToast(this, msg);
            }
        } else if (o instanceof NewWXPayBean) {
            NewWXPayBean wxPayBean = (NewWXPayBean) o;
            int code = wxPayBean.getCode();
            NewWXPayBean.DataBean data = wxPayBean.getData();
            String msg = wxPayBean.getMsg();
            int err = wxPayBean.getCode();
            if (code == 0) {
                if (err == 1) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToast(this, msg);
                        return;
                    }
                }

                if (data == null) return;
                // The response's appid replaces the static app id, and wxApi is rebuilt and
                // registered with it before the install check. This way the PayReq below goes
                // through an API registered for the same app id that the request carries.
                Constants.APP_ID = data.getAppid();
                wxApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
                wxApi.registerApp(Constants.APP_ID);
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(this, "您还未安装微信，无法进行支付。", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (data == null) return;
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getSign();
                wxApi.sendReq(req);
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    /**
     * The Alipay icon and the lin_zhi row share one case, so tapping either selects Alipay.
     */
    @OnClick({R.id.im_back, R.id.zhifubao, R.id.submit, R.id.lin_wx, R.id.lin_zhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.lin_wx:
                // The lin_wx row gives zhifubao the selected drawable and chZhifu the unselected
                // one; the Alipay case does the reverse.
                payType = 0;
                zhifubao.setBackgroundResource(R.drawable.icon_xuanzhong);
                chZhifu.setBackgroundResource(R.mipmap.charge_icon_not);
                break;
            case R.id.zhifubao:
            case R.id.lin_zhi:
                payType = 1;
                zhifubao.setBackgroundResource(R.mipmap.charge_icon_not);
                chZhifu.setBackgroundResource(R.drawable.icon_xuanzhong);
                break;
            case R.id.submit:
                // The stored token goes into the Authorization header of every payment request.
                String token = SpUtils.getInstance(this).getString(Constants.token);
                Map<String, Object> headMap = new HashMap<String, Object>();
                headMap.put("Authorization", token);
                Map<String, Object> params = new HashMap<>();
                params.put("order_id", orderId);
                // A bill number of 20 or more characters uses requestAliPay or requestNewWxPay and
                // also sends id equal to the order id. A 19-character bill number instead uses
                // requestPayOrder or requestWxPayOrder with only order_id.
                if (billNo.length() >= 20) {
                    params.put("id", orderId);
                    if (payType == 1) {
                        basePresenter.requestAliPay(headMap, params);
                    } else {
                        basePresenter.requestNewWxPay(headMap, params);
                    }
                } else {
                    params.put("order_id", orderId);
                    if (payType == 1) {
                        //支付宝支付
                        basePresenter.requestPayOrder(headMap, params);
                    } else {
                        //微信支付
                        basePresenter.requestWxPayOrder(headMap, params);
                    }
                }
                break;
        }
    }
}
