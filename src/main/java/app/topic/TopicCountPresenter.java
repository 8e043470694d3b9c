/*
 * Fetches topic counts with one GET and passes the reply to the view as an IntroduceBean. The
 * observer parses the text with fastjson to look at error_code. Only code -5 is diverted to
 * ErrorHandler.handleError with the reply's msg. The same text is then decoded with Gson.
 * Transport errors go to view.onFaile, while read, parse or decode failures call BaseApp.netErrors
 * and skip the view.
 */
package app.topic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.my.IntroduceBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class TopicCountPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public TopicCountPresenter(IView<Object> view) {
        this.view = view;
        dataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void loadTopicCount(Map<String, Object> headers, Map<String, Object> params) {
        dataImp.getData("https://student.api.example/newtopic/t_type_num", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String text;
                try {
                    text = responseBody.string();
                    // The text is not trimmed here before parsing. The parsed object is used only
                    // for the error check.
                    JSONObject object = JSON.parseObject(text);
                    if (object.containsKey("error_code")) {
                        int errorCode = (int)object.get("error_code");
                        String message = object.getString("msg");
                        // Only -5 stops processing. Any other code, for example -1, falls through,
                        // and the reply is still decoded and reported as success.
                        switch (errorCode) {
                            case -5:
                                ErrorHandler.handleError(message);
                                return;
                        }
                    }
                    Gson gson = new Gson();
                    // No data check precedes decoding, so a reply without data still reaches
                    // onScuess with whatever fields Gson could fill.
                    IntroduceBean introductionBean = gson.fromJson(text, IntroduceBean.class);
                    view.onScuess(introductionBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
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
