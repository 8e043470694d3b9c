/*
 * Wraps three requests for one view. A GET fetches the collection list, delivered as CollListBean.
 * Two POSTs go to the new_class endpoint and are delivered as CourseTabBean or LiveCourseBean.
 * Only the collection call inspects the reply with fastjson before binding it, diverting
 * error_code -5 to ErrorHandler. In all three, an exception while reading or binding is reported
 * through onFaile, so the view learns of failures except on the -5 path and when a POST reply is
 * empty.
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
import com.ixvoria.jy.bean.my.CollListBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CollectionPresenter extends BasePresenter {

    public final IView<Object> view;
    public RxJavaDataImp api;

    public CollectionPresenter(IView<Object> view) {
        this.view = view;
        api = new RxJavaDataImp();
    }


    public void requestCollections(Map<String, Object> params, Map<String, Object> header) {


        api.getData("https://student.api.school.example/person/co_list", params,header,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // No emptiness check precedes this parse, so an empty or malformed body ends
                    // in the catch block and is reported via onFaile.
                    JSONObject aa=JSON.parseObject(result);
                    if(aa.containsKey("error_code")){
                        // The cast unboxes the parsed value. If fastjson produced something other
                        // than an Integer, the ClassCastException falls to the catch and becomes
                        // onFaile.
                        int code=(int)aa.get("error_code");
                        String msg=aa.getString("msg");
                        // For -5 the msg goes to ErrorHandler.handleError and the method returns,
                        // so neither onScuess nor onFaile fires for this response. Any other code
                        // falls through and is bound to CollListBean like a normal reply.
                        if(code==-5){
                            ErrorHandler.handleError(msg);
                            return;
                        }
                    }
                    CollListBean json = new Gson().fromJson(result, CollListBean.class);
                    view.onScuess(json);
                } catch (Exception e) {
                    e.printStackTrace();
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





    public void requestCourseTabs(Map<String, Object> params, Map<String, Object> header) {


        api.postData("https://student.api.school.example/newclass/new_class", params,header,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // An empty body skips both callbacks, leaving the view without any result for
                    // this call.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject aa=JSON.parseObject(result);
                        CourseTabBean json = new Gson().fromJson(result, CourseTabBean.class);
                        view.onScuess(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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




    /**
     * Same endpoint and observer as requestCourseTabs; only the bean type differs.
     */
    public void requestLiveCourses(Map<String, Object> params, Map<String, Object> header) {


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
                        LiveCourseBean json = new Gson().fromJson(result, LiveCourseBean.class);
                        view.onScuess(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

}
