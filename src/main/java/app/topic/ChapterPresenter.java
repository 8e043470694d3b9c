/*
 * Fetches chapter data with one GET and passes the Gson-decoded ChapterBean to the view. The
 * observer registers its subscription, reads the body and decodes it with no field checks.
 * Transport errors go to view.onFaile; read or decode failures go to BaseApp.netErrors instead of
 * the view.
 */
package app.topic;

import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.topic.ChapterBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ChapterPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public ChapterPresenter(IView<Object> view) {
        this.view = view;
        dataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void loadChapters(Map<String, Object> headers, Map<String, Object> params) {
        dataImp.getData("https://student.api.example/newtopic/t_s_typeReList", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String text;
                try {
                    // The text is decoded without inspecting error_code or data. An error reply
                    // that still fits ChapterBean's shape therefore reaches onScuess.
                    text = responseBody.string();
                    Gson gson = new Gson();
                    ChapterBean courseInfoBean = gson.fromJson(text, ChapterBean.class);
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
