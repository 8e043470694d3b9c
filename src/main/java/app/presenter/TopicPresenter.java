/*
 * Loads a topic list for a TopicFragment. loadTopics sends the parameter and header maps through
 * dataImp.getData, and the Observer keeps its Disposable in this presenter's own
 * CompositeDisposable rather than through addDisposable. On a negative error_code it hands the
 * message to fragment.startLogin instead of ErrorHandler; otherwise Gson maps the text into a
 * TopicBean for fragment.onScuess. Transport errors go to fragment.onFaile and parse failures to
 * BaseApp.netErrors().
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.home.TopicBean;
import com.ixvoria.jy.layout.doexeces.TopicFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class TopicPresenter extends BasePresenter {
    /**
     * Holds a concrete fragment rather than an IView; every use below is null-checked.
     */
    public TopicFragment fragment;
    public RxJavaDataImp dataImp;
    /**
     * Holds only the latest subscription: onSubscribe replaces it with a new instance each time,
     * so earlier Disposables are no longer reachable through it.
     */
    public CompositeDisposable disposables;

    public TopicPresenter(TopicFragment context) {
        this.fragment = context;
        dataImp = new RxJavaDataImp();
    }

    public void loadTopics(Map<String, Object> map, Map<String, Object> header) {
        dataImp.getData("https://student.api.school.example/newtopic/t_list", map, header,
                new Observer<ResponseBody>(

                ) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A new container is created per subscription, so at this point the
                        // condition on the next line is always true.
                        disposables = new CompositeDisposable();
                        if(disposables != null && !disposables.isDisposed()) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String sss = value.string();
                            JSONObject jsonObject = JSON.parseObject(sss.trim());
                            if (jsonObject.containsKey("error_code")) {
                                // Any negative code, for example -5, stops here; a missing
                                // error_code key skips this check entirely.
                                int errorCode = jsonObject.getIntValue("error_code");
                                if (errorCode < 0) {
                                    String msg = jsonObject.getString
                                            ("msg");
                                    if (fragment != null) {
                                        // BaseApp.activity is passed together with the server's
                                        // msg.
                                        fragment.startLogin(BaseApp.activity, msg);
                                    }
                                    return;
                                }
                            }
                            Gson gson = new Gson();
                            TopicBean bean;
                            bean = gson.fromJson(sss, TopicBean.class);
                            if (fragment != null) {
                                fragment.onScuess(bean);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (fragment != null) {
                            fragment.onFaile(e.getMessage());
                        }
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
