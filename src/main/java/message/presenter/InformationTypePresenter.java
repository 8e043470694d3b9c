/*
 * Fetches the message types of the centre, each with its latest text, and hands them to the view.
 * It uses getDatas, which takes a single parameter map and no query map. Otherwise it takes the
 * same path as the list presenter: the text is read once, error code -5 goes to ErrorHandler, and
 * anything else is parsed by Gson into InformationBean for onScuess. Failures become onFaile.
 */
package message.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.my.InformationBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Message centre: the message types, each with its latest text.
 */
public class InformationTypePresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public InformationTypePresenter(IView<Object> _view) {
        this.view = _view;
        dataImp = new RxJavaDataImp();
    }

    public void getInformationType(Map<String, Object> map) {
        dataImp.getDatas("https://student.api.school.example/person/msg_type", map, new Observer<ResponseBody>() {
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
                        // A non-integer error_code makes this cast throw, and the catch below
                        // reports that as onFaile.
                        int errorCode = (int) jsonData.get("error_code");
                        String info = jsonData.getString("msg");
                        // Only -5 stops here without telling the view; other error codes are still
                        // parsed as a normal InformationBean.
                        if (errorCode == -5) {
                            ErrorHandler.handleError(info);
                            return;
                        }
                    }
                    // Gson parses the original text again; fastjson was used only to look for
                    // error_code.
                    InformationBean informationBean = new Gson().fromJson(jsonStr, InformationBean.class);
                    view.onScuess(informationBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Transport errors skip parsing and reach the view with the throwable's message,
                // which may be null.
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
