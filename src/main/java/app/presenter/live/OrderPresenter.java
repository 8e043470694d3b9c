/*
 * Submits an order with caller-supplied parameters and headers, and delivers the reply as a
 * RegistBean to the IView given at construction. The request runs asynchronously through
 * RxJavaDataImp, and the Observer registers its subscription via addDisposable. There is no
 * error_code check, so any body Gson can map counts as success.
 */
package app.presenter.live;

import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.login.RegistBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class OrderPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public OrderPresenter(IView<Object> view) {
        this.view = view;
        dataImp=new RxJavaDataImp();

    }
/**
 * 提交订单
 * **/
    public void submitOrder(Map<String,Object> param,Map<String,Object> header) {

        // Uses getData, the variant that takes a header map, not one of the post methods.
        dataImp.getData("https://api.learning.example/newclass/to_order", param,header,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // The body is read once here; string() consumes it.
                    String jsonArray = responseBody.string();
                    Gson gson=new Gson();
                    RegistBean wholeListBean= gson.fromJson(jsonArray, RegistBean.class);
                    view.onScuess(wholeListBean);

                } catch (Exception e) {
                    // Parse failures are only printed, so the view receives no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only request failures reach onFaile.
                view.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Empty; the order is sent only by submitOrder.
     */
    @Override
    public void start() {

    }
}
