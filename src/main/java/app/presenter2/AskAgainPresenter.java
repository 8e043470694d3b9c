/*
 * Posts a request carrying a field map and a header map, and hands the server's reply to a
 * FloorView. The constructor stores the view and creates its own RxJavaDataImp. askAgain registers
 * the subscription with the base class, reads the body once, and maps it with Gson into a
 * RegistBean for onScuess. Read or parse failures go to BaseApp.netErrors rather than to the view,
 * while transport errors reach onFaile.
 */
package app.presenter2;

import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.view.FloorView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class AskAgainPresenter  extends BasePresenter {
    /**
     * Public and not final, so it may be null or be replaced; both callbacks check it before use,
     * and a null view simply drops the result.
     */
    public FloorView view;
    public RxJavaDataImp dataImp;

    public AskAgainPresenter(FloorView floorview) {
        this.view = floorview;
        dataImp = new RxJavaDataImp();


    }

    public void askAgain(Map<String,Object> map, HashMap<String,Object> headerMap) {
        dataImp.postDatanns("https://student.api.school.example/blem/qagain",map,headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Passing the Disposable to BasePresenter.addDisposable lets the base class track
                // the in-flight request for this presenter.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody liveListBeanResponseBody) {
                try {
                    // An OkHttp ResponseBody can be consumed only once, so the text is captured in
                    // s before any parsing.
                    String s = liveListBeanResponseBody.string();
                                    // No error_code check happens here: any JSON body Gson accepts
                                    // becomes a RegistBean and goes straight to the view.
                                    RegistBean loginBean = new Gson().fromJson(s, RegistBean.class);
                    if (view!=null){
                        view.onScuess(loginBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Body or parse failures are reported only through BaseApp.netErrors, so the
                    // view gets neither callback in that case.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                message += "zzzz==========";
                if (view!=null){
                    // The view receives the throwable's own message, which can be null.
                    view.onFaile(t.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
