/*
 * Posts a course review and loads the course list, delivering a LiveStreamBean or a
 * CourseProlistBean to the IView given at construction. Both requests go through the shared
 * RxJavaDataImp with an Observer that registers its subscription via addDisposable and reads the
 * body once. submitReview first checks the text with fastjson for error_code -5 and sends it to
 * ErrorHandler; loadCourseList maps with Gson directly. Request failures and parse failures both
 * reach view.onFaile.
 */
package app.presenter.live;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.CourseProlistBean;
import com.ixvoria.jy.bean.live.LiveStreamBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ReviewCoursePresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public ReviewCoursePresenter(IView<Object> view) {
        this.view = view;
        // Shared by both methods; it must exist before either is called.
        dataImp=new RxJavaDataImp();

    }

    public void submitReview(Map<String,Object> param,Map<String,Object> header) {

        // postData sends the caller's header map with the params.
        dataImp.postData("https://api.learning.example/newclass/review", param,header,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String jsonArray = responseBody.string();
                    // fastjson parses trimmed text, while Gson below reads the untrimmed original.
                    com.alibaba.fastjson.JSONObject jsonObject1=JSON.parseObject(jsonArray.trim());
                    if (jsonObject1.containsKey("error_code")){

                        // The cast expects an integer error_code; a string or null value throws
                        // into the catch, which reports it to onFaile.
                        int error_code=(Integer) jsonObject1.get("error_code");
                        String message = jsonObject1.getString("msg");

                        // Only -5 is routed to ErrorHandler and stops; other codes still become a
                        // LiveStreamBean passed to onScuess.
                        if (error_code==-5){
                            ErrorHandler.handleError(message);
                            return;
                        }
                    }



                    Gson gson=new Gson();
                    LiveStreamBean learnCourseBean = gson.fromJson(jsonArray, LiveStreamBean.class);
                    view.onScuess(learnCourseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request failures pass their message, which may be null, to onFaile.
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }
//获取课程信息
    public void loadCourseList(Map<String,Object> param) {

        // Same endpoint and bean as the other loadCourseList methods, with no error_code check, so
        // every mappable body counts as success.
        dataImp.getDatas("https://api.learning.example/person/c_list", param,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String jsonArray = responseBody.string();
                    Gson gson=new Gson();
                    CourseProlistBean wholeListBean= gson.fromJson(jsonArray, CourseProlistBean.class);
                    view.onScuess(wholeListBean);

                } catch (Exception e) {
                    // Failures are printed and reported to the view through onFaile.
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only request failures arrive here; parse failures are reported from the catch
                // above.
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }





    /**
     * Empty; requests start only from submitReview or loadCourseList.
     */
    @Override
    public void start() {

    }
}
