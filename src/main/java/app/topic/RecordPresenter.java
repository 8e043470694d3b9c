/*
 * Serves two GET requests whose replies go to the same view. loadExamLog decodes the body straight
 * into RecodeBean. loadStudyStatistics first reads error_code with fastjson and hands negative
 * codes to ErrorHandler before decoding into StatisticsBean. Both register their subscriptions
 * through addDisposable. Exceptions inside onNext reach view.onFaile with the exception's message,
 * which may be null, just as transport errors do.
 */
package app.topic;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.my.StatisticsBean;
import com.ixvoria.jy.bean.topic.RecodeBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class RecordPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public RecordPresenter(IView<Object> view) {
        this.view = view;
        dataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Forwards the caller's headers and params unchanged. No paging or defaults are added here.
     */
    public void loadExamLog(Map<String, Object> headers, Map<String, Object> params) {
        dataImp.getData("https://student.api.example/newtopic/t_examlog", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @SuppressLint("NewApi")
            @Override
            public void onNext(ResponseBody responseBody) {
                String text;
                try {
                    text = responseBody.string();
                    Gson gson = new Gson();
                    // No error_code or data check precedes decoding, so any reply Gson can map,
                    // including an error reply, goes to onScuess.
                    RecodeBean courseInfoBean = gson.fromJson(text, RecodeBean.class);
                    view.onScuess(courseInfoBean);
                } catch (Exception e) {
                    // Failures are printed and reported to the view through onFaile.
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Screens the reply for an error code before decoding. A negative code goes to ErrorHandler
     * and the view gets no callback.
     */
    public void loadStudyStatistics(Map<String, Object> headers, Map<String, Object> params) {
        dataImp.getData("https://student.api.example/newtopic/h_study", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String text;
                try {
                    text = responseBody.string();
                    // The fastjson parse is used only to read error_code. Gson then decodes the
                    // untrimmed original text.
                    JSONObject object = JSON.parseObject(text.trim());
                    if (object.containsKey("error_code")) {
                        // getIntValue converts the stored value to int rather than casting the raw
                        // object.
                        int errorCode = object.getIntValue("error_code");
                        // Any negative code is treated as an error. For example, -5 or -1 goes to
                        // handleError and returns, while 0 or 200 continues to decoding.
                        if (errorCode < 0) {
                            String message = object.getString("msg");
                            ErrorHandler.handleError(message);
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    StatisticsBean courseInfoBean = gson.fromJson(text, StatisticsBean.class);
                    // Reached only when error_code is absent or not negative. Keys Gson cannot
                    // match are left at their defaults in StatisticsBean.
                    view.onScuess(courseInfoBean);
                } catch (Exception e) {
                    // Failures are printed and reported to the view through onFaile.
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
