/*
 * Sends a GET to the enable endpoint through RxJavaDataImp, parses the reply into a ForbiddenBean
 * with Gson, and hands it to the view's onScuess. Transport errors go to onFaile. The subscription
 * is registered with the inherited disposable tracking as soon as it starts.
 */
package presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.ForbiddenBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ClassEnablePresenter extends BasePresenter {

    public final IView<Object> view;
    public RxJavaDataImp api;

    public ClassEnablePresenter(IView<Object> view) {
        this.view = view;
        api = new RxJavaDataImp();
    }


    public void requestEnable(Map<String, Object> params, Map<String, Object> header) {


        api.getData("https://student.api.school.example/newclass/enable", params,header,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the inherited addDisposable, so it is tracked
                // together with this presenter's other requests.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // An empty body, or an exception caught below, is only dropped or logged, and
                    // the view gets neither onScuess nor onFaile in those cases.
                    if (!TextUtils.isEmpty(result)) {
                        ForbiddenBean json = new Gson().fromJson(result, ForbiddenBean.class);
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
