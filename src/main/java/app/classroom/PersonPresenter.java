/*
 * Issues three kinds of GET request (add, record list and delete) through the shared dataImp,
 * using the caller's headers and params. Each reply is decoded into RegistBean and passed to
 * view.onScuess. All three methods report to the same view with the same bean type, so a caller
 * running more than one at once must tell the results apart by other means. On every path,
 * transport errors go to view.onFaile, while read or decode failures in onNext call
 * BaseApp.netErrors and leave the view without a callback.
 */
package app.classroom;

import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.login.RegistBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class PersonPresenter extends BasePresenter {
    /**
     * Fixed at construction and shared by all three requests. dataImp, by contrast, is public and
     * non-final, so callers can replace it after construction.
     */
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public PersonPresenter(IView<Object> view) {
        this.view = view;
        dataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * The caller owns both maps, and nothing is added to them here, so every key the endpoint
     * needs must already be in params.
     */
    public void addPerson(Map<String, Object> headers, Map<String, Object> params) {
        dataImp.getData("https://student.api.example/person/co_add", params, headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Each request registers its own subscription through the inherited addDisposable,
                // in the order the requests are made.
                addDisposable(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String text;
                try {
                    // string() reads the whole body at once. Any exception from that read, or from
                    // fromJson when the text does not match RegistBean, jumps to the catch below.
                    text = responseBody.string();
                    Gson gson = new Gson();
                    RegistBean courseInfoBean = gson.fromJson(text, RegistBean.class);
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

    /**
     * Decodes the record list into RegistBean too, the same type used by addPerson and
     * deletePerson.
     */
    public void loadRecords(Map<String, Object> headers, Map<String, Object> params) {
        dataImp.getData("https://student.api.example/newclass/new_record", params, headers, new Observer<ResponseBody>() {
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
                    RegistBean courseInfoBean = gson.fromJson(text, RegistBean.class);
                    view.onScuess(courseInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // getMessage() may be null, in which case the view receives null rather than a
                // text.
                view.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Like addPerson, passes the caller's maps through unchanged; any identifier of the entry to
     * remove must be supplied in params.
     */
    public void deletePerson(Map<String, Object> headers, Map<String, Object> params) {
        dataImp.getData("https://student.api.example/person/co_del", params, headers, new Observer<ResponseBody>() {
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
                    RegistBean courseInfoBean = gson.fromJson(text, RegistBean.class);
                    // No field of the reply is checked first, so whatever Gson maps from the text
                    // is reported as success.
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
