/*
 * Runs the two steps of a QR login against the student API and reports each parsed reply to the
 * view given at construction. Each step passes its two maps and a fixed URL to the shared
 * RxJavaDataImp's getData and hands the subscription's Disposable to the inherited addDisposable.
 * It then reads the body as text, maps it with Gson onto RegistBean and delivers it through
 * onScuess, while stream errors go to onFaile.
 */
package app.presenter2;

import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.login.RegistBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LoginPresenter2 extends BasePresenter {
    public RxJavaDataImp dataImp;
    public final IView<Object> view;

    public LoginPresenter2(IView<Object> setview){
        view=setview;
        dataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Sends the scan step; the caller builds both maps, which go unchanged to getData along with
     * the scan URL.
     */
    public void requestQrLogin(Map<String,Object> map,Map<String,Object> maps){
        dataImp.getData("https://student.api.school.example/loginnew/qr_login_scan", map,maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp lets a body be read only once, so the text is kept in a local for
                    // Gson.
                    String string = responseBody.string();
                    Gson gson=new Gson();
                    RegistBean baseBeans= gson.fromJson(string,RegistBean.class);
                    view.onScuess(baseBeans);
                } catch (Exception e) {
                    // Failures to read or parse are printed here, and the view gets neither
                    // onScuess nor onFaile for them.
                    e.printStackTrace();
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


    /**
     * Confirms the login with the same flow as requestQrLogin; only the URL differs, and the reply
     * is again a RegistBean.
     */
    public void confirmQrLogin(Map<String,Object> map,Map<String,Object> maps){
        dataImp.getData("https://student.api.school.example/person/qr_login_cfmd", map,maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Gson gson=new Gson();
                    RegistBean baseBeans= gson.fromJson(string,RegistBean.class);
                    view.onScuess(baseBeans);
                } catch (Exception e) {
                    e.printStackTrace();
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
