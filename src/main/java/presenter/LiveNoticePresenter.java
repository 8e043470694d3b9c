/*
 * Posts to the live_notice endpoint and delivers the reply as a CourseLiveBean through onScuess.
 * Transport errors go to the view's onFaile. Exceptions while reading or converting the body go to
 * BaseApp.netErrors instead, so the view never sees them.
 */
package presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.CourseLiveBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LiveNoticePresenter extends BasePresenter {

    public final IView<Object> view;
    public RxJavaDataImp api;

    public LiveNoticePresenter(IView<Object> view) {
        this.view = view;
        api = new RxJavaDataImp();
    }


    public void requestLiveNotice(Map<String, Object> params, Map<String, Object> header) {


        api.postData("https://student.api.school.example/newclass/live_notice", params,header,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is tracked by the inherited addDisposable, like every other
                // request in these presenters.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // An empty body produces no view callback and no netErrors call.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject aa=JSON.parseObject(result);
                        CourseLiveBean json = new Gson().fromJson(result, CourseLiveBean.class);
                        view.onScuess(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures here go to the app-wide BaseApp.netErrors rather than the view, so
                    // a view waiting on this request cannot rely on onFaile for malformed replies.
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

    @Override
    public void start() {
    }


}
