/*
 * Sends an account-cancellation request with the caller's params and reports the server's answer
 * to the view's onScuess as a RegistBean. A negative error_code goes to ErrorHandler with the
 * server's msg. Parse failures and transport errors both end in BaseApp.netErrors(), so nothing in
 * this file calls the view's onFaile.
 */
package app.presenter2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.login.RegistBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CancelAccountPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp api;

    public CancelAccountPresenter(IView<Object> view) {
        this.view = view;
        api = new RxJavaDataImp();
    }
//注销用户
    public void  cancelAccount(Map<String, Object> params) {
        api.getDatas("https://student.api.school.example/person/cancellation", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // There is no emptiness check first; a body that does not parse into a JSON
                    // object raises an exception, and the catch below turns it into
                    // BaseApp.netErrors().
                    JSONObject jsonObject = JSON.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code")) {
                        // getIntValue coerces the value to an int, so any negative code, such as
                        // -5 or -1, takes the error branch, while 0 or a positive code goes on to
                        // the Gson parse.
                        int error = jsonObject.getIntValue("error_code");
                        if (error < 0) {
                            String msg = jsonObject.getString("msg");
                            ErrorHandler.handleError(msg);
                            return;
                        }
                    }

                    RegistBean registBean = new Gson().fromJson(result, RegistBean.class);
                    view.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                BaseApp.netErrors();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void start() {

    }

}
