/*
 * Serves a home screen's requests: a frame bean, a raw login response, posting a comment and
 * checking for an app update. Each method passes its maps to dataImp with an anonymous Observer
 * that hands its Disposable to BasePresenter.addDisposable and reads the response text. Any
 * negative error_code goes to ErrorHandler; otherwise the text is parsed with Gson or passed on as
 * is. Results and transport errors go to the single view, and a parse failure is either printed
 * alone or followed by BaseApp.netErrors(), depending on the method.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.home.FrameBean;
import com.ixvoria.jy.bean.home.UpdateBean;
import com.ixvoria.jy.bean.login.RegistBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class HomePresenter extends BasePresenter {

    /**
     * Receives every callback from all four methods; it is used without a null check, so the
     * constructor needs a non-null view.
     */
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public HomePresenter(IView<Object> iView) {
        this.view = iView;
        dataImp = new RxJavaDataImp();
    }

    /**
     * Mirrors CoursePresenter2.loadFrame: a FrameBean on success.
     */
    public void loadFrame(Map<String, Object> map) {
        dataImp.getDatas("https://student.api.school.example/course/if_frame", map,
                new Observer<ResponseBody>(

                ) {
                    @Override
                    public void onSubscribe(Disposable d) {
                       addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String sss = value.string();
                            String TAG = "onNext: ";
                            // The trimmed text goes to fastjson only; Gson below reads the
                            // untrimmed body.
                            JSONObject jsonObject = JSON.parseObject(sss.trim());
                            if (jsonObject.containsKey("error_code")) {
                                // getIntValue yields 0 for a null value, so a present but null
                                // error_code counts as no error; any negative code such as -5
                                // stops here after ErrorHandler.
                                int errorCode = jsonObject.getIntValue("error_code");
                                if (errorCode < 0) {
                                    String msg = jsonObject.getString
                                            ("msg");
                                    ErrorHandler.
                                            handleError(msg);
                                    return;
                                }
                            }
                            Gson gson = new Gson();
                            FrameBean bean;
                            bean = gson.fromJson(sss, FrameBean.class);
                            view.onScuess(bean);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A malformed body is printed and then reported through
                            // BaseApp.netErrors() rather than view.onFaile.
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
     * Unlike the other methods, no parameters are sent and the response is not mapped to a bean.
     */
    public void loadLogin() {
        dataImp.getData("https://student.api.school.example/login/get",
                new Observer<ResponseBody>(

                ) {
                    @Override
                    public void onSubscribe(Disposable d) {
                       addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String sss = value.string();
                            JSONObject jsonObject = JSON.parseObject(sss.trim());
                            if (jsonObject.containsKey("error_code")) {
                                int errorCode = jsonObject.getIntValue("error_code");
                                if (errorCode < 0) {
                                    String msg = jsonObject.getString
                                            ("msg");
                                    ErrorHandler.
                                            handleError(msg);
                                    return;
                                }
                            }
                            // The view receives the raw response string, not a parsed object, so
                            // its consumer must parse it.
                            view.onScuess(sss);
                        } catch (Exception ex) {
                            // A parse failure here is only printed; the view gets no callback.
                            ex.printStackTrace();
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
     * Posts the parameter map with the header map through postDatanns and reads the reply as a
     * RegistBean.
     */
    public void postComment(Map<String, Object> map, HashMap<String, Object> header) {
        dataImp.postDatanns("https://student.api.school.example/course/comment", map, header,
                new Observer<ResponseBody>(

                ) {
                    @Override
                    public void onSubscribe(Disposable d) {
                       addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String sss = value.string();
                            String TAG = "onNext: ";
                            JSONObject jsonObject = JSON.parseObject(sss.trim());
                            if (jsonObject.containsKey("error_code")) {
                                int errorCode = jsonObject.getIntValue("error_code");
                                if (errorCode < 0) {
                                    String msg = jsonObject.getString
                                            ("msg");
                                    ErrorHandler.
                                            handleError(msg);
                                    return;
                                }
                            }
                            Gson gson = new Gson();
                            RegistBean bean;
                            bean = gson.fromJson(sss, RegistBean.class);
                            view.onScuess(bean);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // As in loadFrame, a malformed reply triggers BaseApp.netErrors()
                            // after the stack trace.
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

    //检查更新
    public void checkVersion() {
        // Same handling as CoursePresenter2.checkVersion: a negative error_code goes to
        // ErrorHandler, and a bean is built only when info is present and not "".
        dataImp.getData("https://dept.api.school.example/ver/android",
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                       addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String data;
                        try {
                            data = responseBody.string();
                            JSONObject jsonObject = JSON.parseObject(data.trim());

                            if(jsonObject.containsKey("error_code")) {
                                int errorCode = jsonObject.getIntValue("error_code");
                                if (errorCode < 0) {
                                    String msg = jsonObject.getString("msg");
                                    ErrorHandler.handleError(msg);
                                    return;
                                }
                            }
                            // A missing info, or one equal to "", ends the call with no view
                            // callback; anything else lets Gson read the full body as an
                            // UpdateBean.
                            Object info = jsonObject.get("info");
                            if(info == null) {
                                return;
                            }
                            if(info.equals("")) {
                                return;
                            }
                            Gson gson = new Gson();
                            UpdateBean bean = gson.fromJson(data, UpdateBean.class);
                            view.onScuess(bean);
                        } catch (Exception e) {
                            // Errors while reading or mapping the update are printed only.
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

    @Override
    public void start() {

    }
}
