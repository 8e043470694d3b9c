/*
 * Checks for a new Android app version. checkUpdate requests the ver/android endpoint, which is on
 * a different host from the other presenters' endpoints. It parses the reply straight into an
 * UpdateBean for the view's onScuess, calls BaseApp.netErrors() when reading or parsing fails, and
 * sends transport errors to onFaile.
 */
package app.presenter2;

import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.home.UpdateBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class UpdateCheckPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp api;

    public UpdateCheckPresenter(IView<Object> view) {
        this.view = view;
        api = new RxJavaDataImp();
    }
//检查更新
    public void checkUpdate() {
        api.getData("https://dept.api.school.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // There is no error_code check, so whatever JSON the server returns is mapped
                    // onto UpdateBean as it is.
                    UpdateBean bean = new Gson().fromJson(result, UpdateBean.class);
                    view.onScuess(bean);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();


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
