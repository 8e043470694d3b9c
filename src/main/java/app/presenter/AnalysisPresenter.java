/*
 * Fetches learning-analysis data, red-dot status and a personal list from the backend and passes
 * each parsed result to the IView given at construction. Each load method passes a URL and the
 * caller's parameter map to the shared RxJavaDataImp. The anonymous Observer it supplies registers
 * its subscription through addDisposable and reads the body once. It then checks the text with
 * fastjson for an error_code of -5, maps the same text to a bean with Gson and calls
 * view.onScuess. Results arrive asynchronously, after the load method has returned.
 */
package app.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.CourseDurationBean;
import com.ixvoria.jy.bean.course.PersonalBean;
import com.ixvoria.jy.bean.my.RedStatusBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The view receives plain Objects, so a caller tells results apart by bean type:
 * CourseDurationBean, RedStatusBean or PersonalBean.
 */
public class AnalysisPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public AnalysisPresenter(IView<Object> view) {
        this.view = view;
        // All three load methods send through this one instance, so it must exist before any of
        // them is called.
        dataImp=new RxJavaDataImp();


    }
/**分析数据*/
    public void loadAnalysis(Map<String, Object> param) {

        // getDatas takes only the URL and params, with no header map, unlike the getData and
        // postData variants used by the other presenters.
        dataImp.getDatas("https://api.learning.example/newclass/analyse", param,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription goes to the inherited addDisposable before any item arrives.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // string() consumes the OkHttp body, which can be read only once, so the text
                    // is kept in this local and reused for both the fastjson check and the Gson
                    // mapping.
                    String jsonArray = responseBody.string();
                    // An empty body ends here with no callback, so the view hears of neither
                    // success nor failure.
                    if(!TextUtils.isEmpty(jsonArray)){
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonArray);
                        if (jsonObject.containsKey("error_code")) {

                            // The cast expects error_code to be an integer; a string or null value
                            // throws, and the catch below only prints it, leaving the view without
                            // a callback.
                            int error_code = (Integer) jsonObject.get("error_code");
                            String message = jsonObject.getString("msg");

                            // Only -5 is intercepted, sent to ErrorHandler, and ends the call; any
                            // other code, such as 0 or -1, falls through and is delivered as a
                            // success bean.
                            if (error_code == -5) {
                                ErrorHandler.handleError(message);
                                return;
                            }
                        }
                        Gson gson=new Gson();
                        CourseDurationBean xzBean= gson.fromJson(jsonArray, CourseDurationBean.class);
                        view.onScuess(xzBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only failures of the request itself reach here; exceptions thrown while parsing
                // in onNext are caught there and never arrive.
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }

//获取红点信息
    public void loadRedStatus(Map<String, Object> param) {

        dataImp.getDatas("https://api.learning.example/blem/qstatus", param,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String jsonArray = responseBody.string();
                    if(!TextUtils.isEmpty(jsonArray)){
                        // fastjson parses trimmed text, but Gson below reads the untrimmed
                        // original.
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonArray.trim());
                        if (jsonObject.containsKey("error_code")) {

                            int error_code = (Integer) jsonObject.get("error_code");
                            String message = jsonObject.getString("msg");

                            if (error_code == -5) {
                                ErrorHandler.handleError(message);
                                return;
                            }
                        }
                        // A null or absent data field ends the call silently after the -5 check;
                        // for example, {"error_code":0} gets no callback.
                        if(jsonObject.get("data")==null)
                            return;
                        Gson gson=new Gson();
                        RedStatusBean wholeListBean= gson.fromJson(jsonArray, RedStatusBean.class);
                        view.onScuess(wholeListBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike loadAnalysis, a failure here also calls BaseApp.netErrors after
                    // printing.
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


    /**获取个人信息*/
    public void loadPersonalList(Map<String, Object> param) {
        // Uses postDatas rather than getDatas, still without a header map.
        dataImp.postDatas("https://api.learning.example/blem/u_list", param,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String jsonArray = responseBody.string();
                    // There is no empty-body check, so the text goes straight to fastjson, and any
                    // resulting exception is handled by the catch below.
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonArray.trim());
                    if (jsonObject.containsKey("error_code")) {

                        int error_code = (Integer) jsonObject.get("error_code");
                        String message = jsonObject.getString("msg");

                        if (error_code == -5) {
                            ErrorHandler.handleError(message);
                            return;
                        }
                    }
                    Gson gson=new Gson();
                    PersonalBean courseBean= gson.fromJson(jsonArray,PersonalBean.class);
                    view.onScuess(courseBean);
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

    /**
     * Empty; requests start only from the load methods.
     */
    @Override
    public void start() {

    }
}
