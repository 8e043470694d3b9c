/*
 * Sends three POST requests through one shared RxJavaDataImp and reports each result to the same
 * view. The review reply becomes an OpenBackBean, and the new_class reply becomes either a
 * CourseTabBean or a LiveCourseBean, depending on which method was called. Every observer follows
 * the same steps: register the subscription, read the body once, convert it with Gson, deliver it
 * via onScuess, and send transport errors to onFaile. Since all results come through one onScuess,
 * only the bean's runtime type tells them apart.
 */
package presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.CourseTabBean;
import com.ixvoria.jy.bean.live.LiveCourseBean;
import com.ixvoria.jy.bean.live.OpenBackBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ClassReviewPresenter extends BasePresenter {

    public final IView<Object> view;
    /**
     * Shared by all three request methods and created once in the constructor.
     */
    public RxJavaDataImp api;

    public ClassReviewPresenter(IView<Object> view) {
        this.view = view;
        api = new RxJavaDataImp();
    }


    /**
     * Posts params and header to the review endpoint and delivers an OpenBackBean. A body that is
     * empty or fails to convert is only logged, so the view hears nothing.
     */
    public void requestReview(Map<String, Object> params, Map<String, Object> header) {


        api.postData("https://student.api.school.example/newclass/review_s", params,header,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // ResponseBody.string reads the whole body and closes it, so it can be called
                    // only once per response.
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject aa=JSON.parseObject(result);
                        OpenBackBean json = new Gson().fromJson(result, OpenBackBean.class);
                        view.onScuess(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage can be null, and that null is passed on unchanged to onFaile.
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }





    /**
     * Posts to the new_class endpoint and maps the reply onto CourseTabBean.
     */
    public void requestNewClass(Map<String, Object> params, Map<String, Object> header) {


        api.postData("https://student.api.school.example/newclass/new_class", params,header,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject aa=JSON.parseObject(result);
                        CourseTabBean json = new Gson().fromJson(result, CourseTabBean.class);
                        view.onScuess(json);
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
     * Hits the same new_class endpoint as requestNewClass with the same observer logic. Only the
     * target type differs, so the same JSON is read as LiveCourseBean.
     */
    public void requestLiveClass(Map<String, Object> params, Map<String, Object> header) {


        api.postData("https://student.api.school.example/newclass/new_class", params,header,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject aa=JSON.parseObject(result);
                        // Gson fills only the LiveCourseBean fields whose names match keys in the
                        // reply and ignores keys that do not match.
                        LiveCourseBean json = new Gson().fromJson(result, LiveCourseBean.class);
                        view.onScuess(json);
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

    @Override
    public void start() {
    }


}
