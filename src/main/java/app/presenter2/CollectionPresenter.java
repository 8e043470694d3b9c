/*
 * Loads the user's collected-class list. loadCollections passes the map to the coll_class_list
 * endpoint and parses the reply into a CollProBean for the view's onScuess. An error_code of -5 is
 * diverted to ErrorHandler, and transport errors are reported through onFaile.
 */
package app.presenter2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.my.CollProBean;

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

    public void loadCollections(Map<String, Object> map) {
        api.getDatas("https://student.api.school.example/person/coll_class_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // The text is neither trimmed nor checked for emptiness before fastjson parses
                    // it; if parsing fails or yields no object, the exception lands in the catch
                    // below and only the trace is printed.
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.containsKey("error_code")) {
                        int code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        // Only -5 short-circuits; any other code is still handed to Gson and
                        // delivered through onScuess.
                        if (code == -5) {
                            ErrorHandler.handleError(msg);
                            return;
                        }
                    }
                    CollProBean bean = new Gson().fromJson(result, CollProBean.class);
                    view.onScuess(bean);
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
