/*
 * Requests one page of handouts over POST and passes the Gson-decoded HandOutBean to the view.
 * loadHandOuts builds the form parameters. The anonymous observer then registers its subscription,
 * reads the whole body and decodes it. A transport failure reaches view.onFaile with the
 * throwable's message, which can be null. A read or decode failure only prints the trace and calls
 * BaseApp.netErrors, so the view gets neither callback.
 */
package app.classroom;

import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.jiangyi.HandOutBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class HandOutPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public HandOutPresenter(IView<Object> view) {
        this.view = view;
        dataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Each call builds a fresh map. For pageNum 2 and vsId "a1" it holds count "15" (a String),
     * page 2 (an Integer) and sid "a1".
     */
    public void loadHandOuts(int pageNum, String vsId, Map<String, Object> headers) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", "15");
        params.put("page", pageNum);
        params.put("sid", vsId);
        dataImp.postData("https://student.api.example/newclass/new_handout", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String text;
                try {
                    text = responseBody.string();
                    Gson gson = new Gson();
                    HandOutBean courseInfoBean = gson.fromJson(text, HandOutBean.class);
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
