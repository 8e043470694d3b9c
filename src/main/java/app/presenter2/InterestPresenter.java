/*
 * Loads a list with no parameters and updates a like setting, delivering the parsed replies to one
 * IView. Both methods read the body once, skip it entirely when it is null or empty, and otherwise
 * parse it with fastjson to check error_code. A value of -5 sends msg to ErrorHandler and stops;
 * any other body is mapped with Gson into InterestBean or RegistBean. Parse failures go to
 * BaseApp.netErrors, while transport errors go to the view through onFaile.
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
import com.ixvoria.jy.bean.login.InterestBean;
import com.ixvoria.jy.bean.login.RegistBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class InterestPresenter extends BasePresenter {
    /**
     * Final and not null-checked, so a null view given to the constructor makes the success and
     * error callbacks throw.
     */
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public InterestPresenter(IView<Object> _view) {
        this.view = _view;
        dataImp = new RxJavaDataImp();
    }

    /**
     * Uses the RxJavaDataImp.getData overload that takes only the endpoint and an observer, so no
     * parameters or headers are sent.
     */
    public void loadInterests() {
        dataImp.getData("https://student.api.school.example/loginnew/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody interestListBeanResponseBody) {
                try {
                    String s = interestListBeanResponseBody.string();
                    // TextUtils.isEmpty is true for null or an empty string; then neither onScuess
                    // nor onFaile is called and the view receives no reply.
                    if (!TextUtils.isEmpty(s)){
                        // Unlike the other presenters the text is not trimmed first, so it is
                        // handed to fastjson exactly as received.
                        JSONObject jsonData = JSON.parseObject(s);
                        if (jsonData.containsKey("error_code")) {
                            int errorCode = (int) jsonData.get("error_code");
                            String info = jsonData.getString("msg");
                            // Only -5 stops processing; other codes still reach the Gson mapping
                            // and the view.
                            if (errorCode == -5) {
                                ErrorHandler.handleError(info);
                                return;
                            }
                        }
                        InterestBean interestBean = new Gson().fromJson(s, InterestBean.class);
                        view.onScuess(interestBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A read or parse failure is reported through BaseApp.netErrors only and never
                    // reaches the view.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                message += "2121==========";
                view.onFaile(t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the four-argument getData overload with the caller's parameter and header maps; the
     * response rules match loadInterests but map into a RegistBean.
     */
    public void updateLike(Map<String, Object> map, Map<String, Object> headerMap) {
        dataImp.getData("https://student.api.school.example/person/up_like_pid", map, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    // The same empty-body guard applies, so an empty reply ends silently with no
                    // callback to the view.
                    if (!TextUtils.isEmpty(s)){
                        JSONObject jsonData = JSON.parseObject(s);
                        if (jsonData.containsKey("error_code")) {
                            int errorCode = (int) jsonData.get("error_code");
                            String info = jsonData.getString("msg");
                            if (errorCode == -5) {
                                ErrorHandler.handleError(info);
                                return;
                            }
                        }
                        RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                        view.onScuess(registBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in loadInterests, the view is not told about a read or parse failure
                    // here.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                message += "2223==========";
                // Transport errors are the one path in this class where the view always hears
                // about a failure.
                view.onFaile(t.getMessage());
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
