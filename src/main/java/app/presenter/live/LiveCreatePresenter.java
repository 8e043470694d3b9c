/*
 * Posts a request to create a live class with caller-supplied parameters and headers, and delivers
 * the response as a LiveVideoBean to the IView given at construction. The result arrives
 * asynchronously through the Observer. No error_code check is made, so any body Gson can map is
 * reported as success.
 */
package app.presenter.live;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.live.LiveVideoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LiveCreatePresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public LiveCreatePresenter(IView<Object> view) {

        this.view = view;
        // The one RxJavaDataImp used by createLive, built here before any call.
        dataImp=new RxJavaDataImp();

    }

    public void createLive(Map<String,Object> param,Map<String,Object> header) {

        // postData is the posting variant that also takes a header map.
        dataImp.postData("https://api.learning.example/newclass/new_class", param,header,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // string() consumes the body, so it is read once into this local.
                    String jsonArray = responseBody.string();
                    if(!TextUtils.isEmpty(jsonArray)){
                        com.alibaba.fastjson.JSONObject jsonObject1=JSON.parseObject(jsonArray);
                        Gson gson=new Gson();
                        LiveVideoBean hotCities = gson.fromJson(jsonArray, LiveVideoBean.class);
                        view.onScuess(hotCities);

                    }


                } catch (Exception e) {
                    // A read or parse failure is only printed; the view receives no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only failures of the request itself reach the view through onFaile.
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
