/*
 * Fetches a list with one GET, screens the JSON reply, and passes it to the view as a
 * CollBankBean. The observer first parses the trimmed text with fastjson only to inspect
 * error_code and data. The same text is decoded a second time with Gson only when both checks
 * pass. Code -5 goes to ErrorHandler.handleError with the reply's msg. A missing data field sends
 * a fixed failure text to onFaile.
 */
package app.topic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.CollBankBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CollectBankPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public CollectBankPresenter(IView<Object> view) {
        this.view = view;
        dataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void loadCollectBank(Map<String, Object> headers, Map<String, Object> params) {
        dataImp.getData("https://student.api.example/newtopic/t_clist", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String text;
                try {
                    text = responseBody.string();
                    JSONObject object = JSON.parseObject(text.trim());
                    // Only -5 is acted on. Any other code, such as -1 or 0, leaves the switch and
                    // continues to the data check.
                    if (object.containsKey("error_code")) {
                        int errorCode = (int)object.get("error_code");
                        String message = object.getString("msg");
                        switch (errorCode) {
                            case -5:
                                ErrorHandler.handleError(message);
                                return;
                        }
                    }
                    // get returns null both for an absent key and for JSON null. {"error_code":0}
                    // and {"data":null} both stop here with the fixed message.
                    if (object.get("data") == null) {
                        view.onFaile("失败");
                        return;
                    }
                    Gson gson = new Gson();
                    CollBankBean courseInfoBean = gson.fromJson(text, CollBankBean.class);
                    view.onScuess(courseInfoBean);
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
