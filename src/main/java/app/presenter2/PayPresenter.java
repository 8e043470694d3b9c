/*
 * Starts payment orders against two backends and passes the parsed order data to a view. The older
 * WeChat and generic order calls use getData against the student API and map the reply straight
 * onto WXPayBean or PayBean. The newer Alipay and WeChat calls use postData against the payments
 * host and first inspect the raw JSON with fastjson, sending any negative error_code to
 * ErrorHandler before Gson builds NewPayBean or NewWXPayBean. In every call the Disposable goes to
 * addDisposable, transport errors reach onFaile with the throwable's message, and read or parse
 * exceptions are printed and passed to BaseApp.netErrors.
 */
package app.presenter2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.NewPayBean;
import com.ixvoria.jy.bean.NewWXPayBean;
import com.ixvoria.jy.bean.PayBean;
import com.ixvoria.jy.bean.WXPayBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class PayPresenter extends BasePresenter {
    public RxJavaDataImp dataImp;
    /**
     * Fixed at construction; only the two newer handlers check it for null before each callback.
     */
    public final IView<Object> view;

    public PayPresenter(IView<Object> setview){
        view=setview;
        dataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Requests a WeChat order without any error_code check, so any JSON body Gson can map onto
     * WXPayBean is passed to onScuess.
     */
    public void requestWxPayOrder(Map<String,Object> map,Map<String,Object> maps){
        dataImp.getData("https://student.api.school.example/order/appwxpay_order", map,maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Gson gson=new Gson();
                    WXPayBean baseBeans= gson.fromJson(string,WXPayBean.class);
                    view.onScuess(baseBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                    // After printing, a failure to read the body or map the JSON is reported
                    // through BaseApp.netErrors rather than onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as requestWxPayOrder against the generic order endpoint, with PayBean as the reply
     * type.
     */
    public void requestPayOrder(Map<String,Object> map,Map<String,Object> maps){
        dataImp.getData("https://student.api.school.example/order/apppay_order", map,maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Gson gson=new Gson();
                    PayBean baseBeans= gson.fromJson(string,PayBean.class);
                    view.onScuess(baseBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //阿里支付宝新接口
    public void requestAliPay(Map<String,Object> map,Map<String,Object> maps){
        // Calls postData instead of getData, against the payments host rather than the student
        // API.
        dataImp.postData("https://crm.api.payments.example/sale_pay_student/self_ali_m", map,maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    String paperStr=result.string();
                    // Whitespace is trimmed only for this fastjson check; Gson below still gets
                    // the untrimmed string.
                    JSONObject jsonObject= JSON.parseObject(paperStr.trim());
                    // Only a present, negative error_code stops the flow. For example, -5 sends
                    // msg to ErrorHandler.handleError and returns without touching the view, while
                    // 0 or a missing key continues to the Gson mapping.
                    if (jsonObject.containsKey("error_code")){
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code<0){
                            String msg=jsonObject.getString("msg");
                            ErrorHandler.handleError(msg);
                            return;
                        }
                    }
                    Gson gson =new Gson();
                    NewPayBean paperBean= gson.fromJson(paperStr,NewPayBean.class);
                    // The null check lets a presenter built with a null view run this request
                    // without throwing here.
                    if (view!=null){
                        view.onScuess(paperBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                if (view!=null){
                    view.onFaile(e.getMessage());
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }
    //微信支付新接口
        public void requestNewWxPay(Map<String,Object> map,Map<String,Object> maps){
        // Mirrors requestAliPay step for step, with the WeChat endpoint and NewWXPayBean as the
        // reply type.
        dataImp.postData("https://crm.api.payments.example/sale_pay_student/self_wx_m", map,maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject= JSON.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")){
                        int error_code = jsonObject.getIntValue("error_code");
                        // As in requestAliPay, any code below zero, for example -1, ends here with
                        // msg passed to ErrorHandler, and the view gets no callback.
                        if (error_code<0){
                            String msg=jsonObject.getString("msg");
                            ErrorHandler.handleError(msg);
                            return;
                        }
                    }
                    Gson gson=new Gson();
                    NewWXPayBean  baseBeans= gson.fromJson(string,NewWXPayBean.class);
                    if (view!=null){
                        view.onScuess(baseBeans);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view!=null){
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
