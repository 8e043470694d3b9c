/*
 * Opens a live class and loads the course list, delivering a LiveStreamBean or a CourseProlistBean
 * to the IView given at construction. Both methods go through the shared RxJavaDataImp with an
 * Observer that registers its subscription via addDisposable, reads the body once and maps it with
 * Gson. Neither checks error_code, so any mappable response is reported as success. Both request
 * failures and parse failures reach view.onFaile.
 */
package app.presenter.live;

import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.CourseProlistBean;
import com.ixvoria.jy.bean.live.LiveStreamBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class OpenClassPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public OpenClassPresenter(IView<Object> view) {

        this.view = view;
        // Shared by both methods; created before any request.
        dataImp=new RxJavaDataImp();

    }

    public void openClass(Map<String,Object> param,Map<String,Object> header) {

        // postData with the caller's header map.
        dataImp.postData("https://api.learning.example/newclass/open_class", param,header,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // string() consumes the body, so it is read once and then mapped.
                    String jsonArray = responseBody.string();
                        Gson gson=new Gson();
                        LiveStreamBean hotCities = gson.fromJson(jsonArray, LiveStreamBean.class);
                        view.onScuess(hotCities);


                } catch (Exception e) {
                    // Read or parse failures are printed and reported to the view through onFaile.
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
    public void loadCourseList(Map<String, Object> param) {

        // Same endpoint and bean as CoursePresenter.loadCourseList, but with no empty check or
        // error_code check, so a -5 response is also delivered through onScuess.
        dataImp.getDatas("https://api.learning.example/person/c_list", param,new Observer<ResponseBody>() {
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
                    e.printStackTrace();
                    // Read or parse failures are also reported to the view here.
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
     * Empty; nothing runs until a method is called.
     */
    @Override
    public void start() {

    }
}
