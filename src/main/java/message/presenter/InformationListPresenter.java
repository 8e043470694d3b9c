/*
 * Fetches the message list for the caller's query parameters and hands the result to the view. The
 * body is read once as text and checked with fastjson for error code -5, which goes to
 * ErrorHandler instead of the view. Otherwise Gson parses the same text into InformationListBean
 * for onScuess. An exception while reading or parsing, or a transport error, reaches the view as
 * onFaile with a message.
 */
package message.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.my.InformationListBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Message centre: the messages of one type (params: type).
 */
public class InformationListPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public InformationListPresenter(IView<Object> _view) {
        this.view = _view;
        dataImp = new RxJavaDataImp();
    }

    public void getInformationList(Map<String, Object> map, Map<String, Object> params) {
        dataImp.getData("https://student.api.school.example/person/msg_list", map, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody listResponseBody) {
                try {
                    String jsonStr = listResponseBody.string();
                    JSONObject jsonData = JSON.parseObject(jsonStr.trim());
                    if (jsonData.containsKey("error_code")) {
                        // The cast works only when error_code was parsed as an integer; any other
                        // type throws here and ends up in the catch below as onFaile.
                        int errorCode = (int) jsonData.get("error_code");
                        String info = jsonData.getString("msg");
                        // Only -5 is diverted, and the view then hears nothing. Every other error
                        // code still falls through to the Gson parse and onScuess.
                        if (errorCode == -5) {
                            ErrorHandler.handleError(info);
                            return;
                        }
                    }
                    // Gson parses the untrimmed text a second time; the fastjson object served
                    // only the error check.
                    InformationListBean informationListBean = new Gson().fromJson(jsonStr, InformationListBean.class);
                    view.onScuess(informationListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception message can be null, and null is then what the view receives.
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Network and HTTP failures bypass the parsing above and go straight to the view.
                view.onFaile(t.getMessage());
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
