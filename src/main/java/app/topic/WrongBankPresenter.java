/*
 * Fetches a wrong-answer bank with one GET, screens the JSON reply, and passes it to the view as a
 * WrongBankBean. The trimmed text is parsed with fastjson only to check error_code and data. Code
 * -5 goes to ErrorHandler.handleError with the reply's msg. A missing or null data field sends a
 * fixed failure text to onFaile. Otherwise the same text is decoded a second time with Gson. Read,
 * parse or decode failures call BaseApp.netErrors and give the view no callback.
 */
package app.topic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.topic.WrongBankBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class WrongBankPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public WrongBankPresenter(IView<Object> view) {
        this.view = view;
        dataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void loadWrongBank(Map<String, Object> headers, Map<String, Object> params) {
        dataImp.getData("https://student.api.example/newtopic/t_elist", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String text;
                try {
                    text = responseBody.string();
                    String logText = "onNext: " + text.toString();
                    // Trimming applies only to this check. Gson below decodes the untrimmed text.
                    JSONObject object = JSON.parseObject(text.trim());
                    if (object.containsKey("error_code")) {
                        int errorCode = (int)object.get("error_code");
                        String message = object.getString("msg");
                        // Only -5 is acted on. Other codes continue to the data check, so
                        // {"error_code":-1,"data":[]} is still decoded and reported as success.
                        switch (errorCode) {
                            case -5:
                                ErrorHandler.handleError(message);
                                return;
                        }
                    }
                    // An absent key and JSON null both read as null here. {"error_code":0} stops
                    // with the fixed failure text before any Gson work.
                    if (object.get("data") == null) {
                        view.onFaile("失败");
                        return;
                    }
                    Gson gson = new Gson();
                    WrongBankBean courseInfoBean = gson.fromJson(text, WrongBankBean.class);
                    // Reached only when data is present and not null, and the code is not -5.
                    view.onScuess(courseInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Transport errors bypass all checks above. The view receives the throwable's
                // message, which can be null.
                view.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
