/*
 * Loads the consecutive-day count, a course's table of contents and a course list, and delivers
 * each as a bean to the IView given at construction. Each method starts an asynchronous request
 * through the shared RxJavaDataImp with an Observer that registers its subscription via
 * addDisposable. The Observer reads the body once, checks it with fastjson for error_code -5, and
 * otherwise maps the same text with Gson and calls view.onScuess. How each method reports a
 * failure differs, as noted at each catch.
 */
package app.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.ClassBean;
import com.ixvoria.jy.bean.course.CourseProlistBean;
import com.ixvoria.jy.bean.course.EstAddBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Results reach the view as Objects: EstAddBean, ClassBean or CourseProlistBean.
 */
public class CoursePresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public CoursePresenter(IView<Object> view) {
        this.view = view;
        // Shared by all load methods; created before any request can be made.
        dataImp=new RxJavaDataImp();


    }
/**连续听课天数*/
    public void loadEstAdd(Map<String,Object> param) {

        // There is no empty-body check here, so an empty response goes straight to parsing, and
        // its exception is only printed.
        dataImp.getDatas("https://api.learning.example/newclass/est_add", param,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String jsonArray = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(jsonArray);
                    if (jsonObject.containsKey("error_code")) {

                        // The cast expects an integer error_code; any other type, or null, throws
                        // into the catch below.
                        int error_code = (Integer) jsonObject.get("error_code");
                        String message = jsonObject.getString("msg");

                        // Only -5 goes to ErrorHandler and stops; every other error_code is still
                        // mapped to EstAddBean and reported as success.
                        if (error_code == -5) {
                            ErrorHandler.handleError(message);
                            return;
                        }
                        }
                        Gson gson=new Gson();
                        EstAddBean xzBean= gson.fromJson(jsonArray, EstAddBean.class);
                        view.onScuess(xzBean);


                } catch (Exception e) {
                    // Failures are only printed; the view receives no callback for them.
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
//目录
    public void loadCourseContent(Map<String,Object> param,Map<String, Object> header) {

        // getData, unlike getDatas, also takes a header map that the caller supplies on each call.
        dataImp.getData("https://api.learning.example/newclass/c_course", param,header,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // The body can be read only once, so this string is reused for both parsers.
                    String jsonArray = responseBody.string();
                    // An empty body skips both parsing and callbacks entirely.
                    if(!TextUtils.isEmpty(jsonArray)){
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonArray);
                        if (jsonObject.containsKey("error_code")) {

                            int error_code = (Integer) jsonObject.get("error_code");
                            String message = jsonObject.getString("msg");

                            if (error_code == -5) {
                                ErrorHandler.handleError(message);
                                return;
                            }
                        }
                        Gson gson=new Gson();
                        ClassBean xzBean= gson.fromJson(jsonArray, ClassBean.class);
                        view.onScuess(xzBean);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Here a parse failure reaches the view through onFaile, unlike loadEstAdd,
                    // whose catch only prints.
                    view.onFaile(e.getMessage());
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

    /**课程列表*/
    public void loadCourseList(Map<String,Object> param) {

        // Calls the same endpoint and maps to the same bean as loadCourseList in
        // OpenClassPresenter and ReviewCoursePresenter, but this version checks error_code first.
        dataImp.getDatas("https://api.learning.example/person/c_list", param,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String jsonArray = responseBody.string();
                    if(!TextUtils.isEmpty(jsonArray)){
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonArray);
                        if (jsonObject.containsKey("error_code")) {

                            int error_code = (Integer) jsonObject.get("error_code");
                            String message = jsonObject.getString("msg");

                            // A -5 response stops at ErrorHandler; any other code still produces a
                            // CourseProlistBean.
                            if (error_code == -5) {
                                ErrorHandler.handleError(message);
                                return;
                            }
                        }

                        Gson gson=new Gson();
                        CourseProlistBean wholeListBean= gson.fromJson(jsonArray, CourseProlistBean.class);
                        view.onScuess(wholeListBean);

                    }



                } catch (Exception e) {
                    // Exceptions, including a failed cast above, are printed and reported to the
                    // view through onFaile.
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors pass their message, which may be null, to onFaile.
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Empty; nothing happens until a load method is called.
     */
    @Override
    public void start() {

    }
}
