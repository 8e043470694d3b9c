/*
 * Loads a list and posts a comment, delivering parsed replies to one IView. loadTeachers posts the
 * query map without headers via postDatas; postComment posts fields with headers via postDatanns.
 * Both read the body once and parse it with fastjson; any negative error_code, not just -5, sends
 * msg to ErrorHandler and stops. Otherwise Gson maps the text into TeacherBean or RegistBean. The
 * two methods differ in whether the view also hears about parse failures.
 */
package app.presenter2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.TeacherBean;
import com.ixvoria.jy.bean.login.RegistBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class TeacherListPresenter extends BasePresenter {

    /**
     * Final and unchecked for null, so it must be supplied by the constructor caller.
     */
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public TeacherListPresenter(IView<Object> _view) {
        this.view = _view;
        dataImp = new RxJavaDataImp();
    }


    /**
     * The query map is passed to postDatas unchanged, with no header map.
     */
    public void loadTeachers(Map<String, Object> queryMaps) {
        dataImp.postDatas("https://student.api.school.example/blem/t_list", queryMaps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody teacherBeanResponseBody) {
                try {
                    String jsonStr = teacherBeanResponseBody.string();
                    JSONObject jsonData = JSON.parseObject(jsonStr.trim());
                    if (jsonData.containsKey("error_code")) {
                        // getIntValue reads the code without a cast; for example, -1 or -5 is
                        // routed to ErrorHandler, while 0 or 1 falls through to the Gson mapping.
                        if (jsonData.getIntValue("error_code") < 0) {
                            ErrorHandler.handleError(jsonData.getString("msg"));
                            return;
                        }
                    }
                    // Reached when error_code is absent or zero or above.
                    TeacherBean teacherBean = new Gson().fromJson(jsonStr, TeacherBean.class);
                    view.onScuess(teacherBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                    // Here a failure triggers both BaseApp.netErrors and onFaile, so the view can
                    // stop waiting for the list.
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                message += "==========";
                view.onFaile(t.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the fields and the HashMap of headers through postDatanns, the same call
     * AskAgainPresenter uses, with the stricter negative-code check.
     */
    public void postComment(Map<String, Object> fildMap, HashMap<String, Object> headerMap) {
        dataImp.postDatanns("https://student.api.school.example/course/comment", fildMap, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    JSONObject jsonData = JSON.parseObject(jsonStr.trim());
                    if (jsonData.containsKey("error_code")) {
                        // The same rule as loadTeachers: any negative code is treated as an error
                        // and the view is not called.
                        if (jsonData.getIntValue("error_code") < 0) {
                            ErrorHandler.handleError(jsonData.getString("msg"));
                            return;
                        }
                    }

                    RegistBean registBean = new Gson().fromJson(jsonStr, RegistBean.class);
                    view.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike loadTeachers, a parse failure is reported only through
                    // BaseApp.netErrors and the view gets no callback.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                message += "==========";
                // The view receives the throwable's own message, which may be null.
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
