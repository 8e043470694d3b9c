/*
 * Loads the topic subject list from the student API with getDatas, passing one map, and shows it
 * through the view. The reply text is checked by fastjson for error_code -5, which goes to
 * ErrorHandler; any other reply is mapped by Gson onto TopicColl for onScuess. Read or parse
 * exceptions go to the view's onFaile here, where the other presenters only print them or send
 * them to BaseApp.netErrors.
 */
package app.presenter2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.my.TopicColl;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class TopicPresenter extends BasePresenter {
    public RxJavaDataImp dataImp;
    public final IView<Object> view;

    public TopicPresenter(IView<Object> setview){
        view=setview;
        dataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void requestTopicSubjects(Map<String,Object> map){
        dataImp.getDatas("https://student.api.school.example/newtopic/t_subject_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s=responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject.containsKey("error_code")){
                        int error_code  = (int) jsonObject.get("error_code");
                        String msg  = jsonObject.getString("msg");
                        // Only -5 returns early; any other code, for example -1, is still mapped
                        // onto TopicColl and shown.
                        if (error_code==-5){
                            ErrorHandler.handleError(msg);
                            return;
                        }
                    }
                    Gson gson=new Gson();
                    TopicColl topicColl= gson.fromJson(s,TopicColl.class);
                    view.onScuess(topicColl);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or cast failure reaches onFaile with the exception's message, the
                    // same path a network error takes.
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
