/*
 * Sends live-related requests through one RxJavaDataImp built in the constructor, each with an
 * Observer that registers its subscription via addDisposable and maps the body text with Gson.
 * loadLiveNotice posts the caller's params and headers and delivers a LiveStreamBean to
 * view.onScuess, with transport errors going to view.onFaile. Neither method checks error_code.
 */
package app.presenter.live;

import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.login.RegistBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LivePresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public LivePresenter(IView<Object> view) {
        this.view = view;
        dataImp = new RxJavaDataImp();

    }

    /**
     * 连续听课天数
     */
    public void loadEstAdd(Map<String, Object> param) {
        // Uses getDatas with params only, on the same endpoint that CoursePresenter.loadEstAdd
        // calls.
        dataImp.getDatas("https://api.learning.example/newclass/est_add", param, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String jsonArray = responseBody.string();

                    Gson gson = new Gson();
                    RegistBean continDays = gson.fromJson(jsonArray, RegistBean.class);

                } catch (Exception e) {
                    e.printStackTrace();
                    // A read or parse failure calls BaseApp.netErrors after printing the trace.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**直播预告*/
    public void loadLiveNotice(Map<String, Object> param, Map<String, Object> header) {
        // postData sends the caller's header map along with the params.
        dataImp.postData("https://api.learning.example/newclass/live_not", param,header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String jsonArray = responseBody.string();

                    // With no empty check or error_code check, an error response that is valid
                    // JSON still reaches onScuess as a LiveStreamBean.
                    Gson gson = new Gson();
                    LiveStreamBean learnCourseBean = gson.fromJson(jsonArray, LiveStreamBean.class);
                    view.onScuess(learnCourseBean);
                } catch (Exception e) {
                    // Failures are only printed; the view receives no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only request failures reach onFaile; parse failures stay in the catch above.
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
