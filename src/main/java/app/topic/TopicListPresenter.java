/*
 * Loads a topic list with one GET and passes it to the view as a PreviousPastBean. The observer
 * parses the text with fastjson to read error_code. Code -5 goes to ErrorHandler.handleError with
 * the reply's msg and stops; every other reply is decoded from the original text with Gson.
 * Failures inside onNext and transport errors both end in view.onFaile, so the view sees every
 * failure except the -5 path.
 */
package app.topic;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.topic.PreviousPastBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class TopicListPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public TopicListPresenter(IView<Object> view) {
        this.view = view;
        dataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Both maps come from the caller and are passed through as given, so any paging or filter
     * values must already be in params.
     */
    public void loadTopics(Map<String, Object> headers, Map<String, Object> params) {
        dataImp.getData("https://student.api.example/newtopic/t_list", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @SuppressLint("NewApi")
            @Override
            public void onNext(ResponseBody responseBody) {
                String text;
                try {
                    text = responseBody.string();
                    JSONObject object = JSON.parseObject(text);
                    if (object.containsKey("error_code")) {
                        // Reads error_code with a plain cast of the parsed value, so a value that
                        // is not an Integer throws and is handled by the catch below.
                        int errorCode = (int)object.get("error_code");
                        String message = object.getString("msg");
                        // Only -5 is diverted. A code such as -1 continues and is decoded like a
                        // normal reply.
                        switch (errorCode) {
                            case -5:
                                ErrorHandler.handleError(message);
                                return;
                        }
                    }
                    Gson gson = new Gson();
                    PreviousPastBean courseInfoBean = gson.fromJson(text, PreviousPastBean.class);
                    // There is no data check, so a reply lacking data is still delivered as
                    // success with the bean's unset fields.
                    view.onScuess(courseInfoBean);
                } catch (Exception e) {
                    // Failures here are printed and reported to the view through onFaile.
                    e.printStackTrace();
                    // e.getMessage() can be null, for instance for a NullPointerException, so the
                    // view may receive null.
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
