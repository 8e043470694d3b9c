/*
 * Backs the sign-in screens with four requests through RxJavaDataImp.getData: sending an SMS code,
 * checking a phone number, logging in and resetting a forgotten password. Each request turns the
 * reply body into a bean (RegistBean, HasRegistBean, LoginBean or RegistBean) that is passed to
 * the view's onScuess, and every transport error goes to onFaile. Only login and forgetPassword
 * inspect error_code first, diverting -5 to ErrorHandler; sendSms and checkPhone hand the raw
 * reply straight to Gson. The presenter holds no state of its own beyond view and api, so the view
 * decides the order of calls.
 */
package app.presenter2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.HasRegistBean;
import com.ixvoria.jy.bean.login.LoginBean;
import com.ixvoria.jy.bean.login.RegistBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LoginPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp api;

    public LoginPresenter(IView<Object> view) {
        this.view = view;
        api = new RxJavaDataImp();
    }

    /**
     * The reply is parsed into a RegistBean with no error_code check, so a server-side error
     * reaches onScuess as an ordinary bean.
     */
    public void sendSms(Map<String, Object> map) {
        api.getData("https://student.api.school.example/login/sms", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if (!TextUtils.isEmpty(result)) {
                        // If Gson cannot parse the body, it throws into the catch below, which
                        // only prints the trace.
                        RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                        view.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Sends map to the loginnew/ck_phone endpoint; the answer is typed as a HasRegistBean.
     */
    public void checkPhone(Map<String, Object> map) {
        api.getData("https://student.api.school.example/loginnew/ck_phone", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if (!TextUtils.isEmpty(result)) {

                        HasRegistBean bean = new Gson().fromJson(result, HasRegistBean.class);
                        view.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
//登录
    public void login(Map<String, Object> map) {
        api.getData("https://student.api.school.example/loginnew/login", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the body, so the text is kept in result for both parsers.
                    String result = value.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.containsKey("error_code")) {
                            int code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // Only -5 stops the flow; other error codes still reach onScuess
                            // inside a LoginBean.
                            if (code == -5) {
                                ErrorHandler.handleError(msg);
                                return;
                            }
                        }
                        LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                        view.onScuess(bean);
                    }
                } catch (Exception e) {
                    // Login is the only request in this file that also calls BaseApp.netErrors()
                    // when the body cannot be handled.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the throwable's message is passed on, so a null message reaches onFaile as
                // null.
                view.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
//忘记密码
    public void forgetPassword(Map<String, Object> map) {
        // Handles -5 the same way as login, but a parse failure here is only printed, with no
        // BaseApp.netErrors() call.
        api.getData("https://student.api.school.example/loginnew/forget_pass", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.containsKey("error_code")) {
                            int code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            if (code == -5) {
                                ErrorHandler.handleError(msg);
                                return;
                            }
                        }

                        RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                        view.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Left empty; a request starts only when the view calls one of the methods above.
     */
    @Override
    public void start() {

    }

}
