/*
 * Posts to the record_list endpoint and turns the reply into a CourseHistoryBean for the view,
 * after fastjson first checks it for an error_code. A -5 code is routed to ErrorHandler with the
 * reply's msg and stops there. Other codes, or no code at all, continue to Gson binding. Any read,
 * parse or cast failure, and any transport error, is reported through onFaile.
 */
package presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.CourseHistoryBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class HistoryPresenter extends BasePresenter {

    public final IView<Object> view;
    public RxJavaDataImp api;

    public HistoryPresenter(IView<Object> view) {
        this.view = view;
        api = new RxJavaDataImp();
    }

    public void requestHistory(Map<String, Object> params, Map<String, Object> header) {


        api.postData("https://student.api.school.example/newclass/record_list", params,header,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // Parsing happens before any emptiness check, so an empty body fails here or
                    // on containsKey and lands in the catch.
                    JSONObject aa=JSON.parseObject(result);
                    if(aa.containsKey("error_code")){
                        int code=(int)aa.get("error_code");
                        String msg=aa.getString("msg");
                        // Returning here means the view receives no callback for this response.
                        // Only ErrorHandler sees the msg, which getString returns as null if the
                        // key is absent.
                        if(code==-5){
                            ErrorHandler.handleError(msg);
                            return;
                        }
                    }
                    CourseHistoryBean json = new Gson().fromJson(result, CourseHistoryBean.class);
                    view.onScuess(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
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
