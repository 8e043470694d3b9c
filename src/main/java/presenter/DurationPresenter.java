/*
 * Requests course analysis data with getDatas, which takes no header map, then checks the reply
 * for an error_code before binding it to CourseDurationBean for the view. Code -5 is handed to
 * ErrorHandler and ends processing without any view callback. Read, parse or cast exceptions and
 * transport errors all reach onFaile.
 */
package presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.CourseDurationBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class DurationPresenter extends BasePresenter {

    public final IView<Object> view;
    public RxJavaDataImp api;

    public DurationPresenter(IView<Object> view) {
        this.view = view;
        api = new RxJavaDataImp();
    }


    /**
     * Only params are sent; unlike the other presenters, no header map is passed through.
     */
    public void requestDuration(Map<String, Object> params) {


        api.getDatas("https://student.api.school.example/newclass/analyse", params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // An empty body skips parsing entirely and notifies the view of nothing.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject aa=JSON.parseObject(result);
                        if(aa.containsKey("error_code")){
                            // A non-Integer error_code makes this cast throw, and the catch turns
                            // that into onFaile. A -5 code returns after ErrorHandler without ever
                            // reaching onScuess.
                            int code=(int)aa.get("error_code");
                            String msg=aa.getString("msg");
                            if(code==-5){
                                ErrorHandler.handleError(msg);
                                return;
                            }
                        }
                        CourseDurationBean json = new Gson().fromJson(result, CourseDurationBean.class);
                        view.onScuess(json);
                    }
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
}
