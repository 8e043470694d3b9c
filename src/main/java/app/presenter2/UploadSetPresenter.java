/*
 * Uploads a multipart file and posts a settings request, delivering parsed replies to one IView.
 * Each method subscribes through RxJavaDataImp, registers its Disposable with the base class,
 * reads the body once and maps it with Gson straight into UploadFileBean or RegistBean. No
 * error_code inspection or ErrorHandler routing happens in this class. Read or parse failures go
 * to BaseApp.netErrors, and transport errors reach the view through onFaile.
 */
package app.presenter2;

import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.home.UploadFileBean;
import com.ixvoria.jy.bean.login.RegistBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class UploadSetPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;
    //构造方法
    public UploadSetPresenter(IView<Object> _view) {
        this.view = _view;
        dataImp = new RxJavaDataImp();
    }
    /**
     * Makes the same uploadFile call as FileUploadPresenter, with the literal "1" and the caller's
     * part, but hands every parsed reply to the view.
     */
    public void uploadFile(MultipartBody.Part body) {
        dataImp.uploadFile("1", body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody listResponseBody) {
                try {
                    String jsonStr = listResponseBody.string();
                    // Any JSON body, including one carrying an error code, becomes an
                    // UploadFileBean, so the view must check its contents itself.
                    UploadFileBean uploadFileBean = new Gson().fromJson(jsonStr, UploadFileBean.class);
                    view.onScuess(uploadFileBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed read or parse is not reported to the view, which then receives no
                    // callback for this upload.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                message += "yyy==========";
                view.onFaile(t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Both maps are supplied by the caller and forwarded to postData together with the endpoint.
     */
    public void setUserInfo(Map<String,Object> fileMap, Map<String, Object> headermap) {
        dataImp.postData("https://student.api.school.example/blem/u_set",headermap,fileMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // No error check precedes this mapping, so server error replies reach onScuess
                    // as a RegistBean.
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    view.onScuess(registBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                message += "iii==========";
                // Only transport-level errors reach the view here, with the throwable's own
                // message.
                view.onFaile(t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 开始
     */
    @Override
    public void start() {

    }


}
