/*
 * Fetches two question lists from the student API and hands each parsed result to a view.
 * requestQuestList goes through getData with two maps, requestPersonalList through postDatas with
 * one. Both read the body once and check the raw JSON with fastjson for an error_code of exactly
 * -5, which is routed to ErrorHandler. Any other reply is mapped with Gson onto QuestListBean or
 * PersonalBean for onScuess. Transport errors reach onFaile, and read, parse or cast failures are
 * printed and passed to BaseApp.netErrors.
 */
package app.presenter2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.PersonalBean;
import com.ixvoria.jy.bean.my.QuestListBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class QuestionPresenter extends BasePresenter {
    public RxJavaDataImp dataImp;
    public final IView<Object> view;

    public QuestionPresenter(IView<Object> setview){
        view=setview;
        dataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void requestQuestList(Map<String,Object> map,Map<String,Object> maps){
        dataImp.getData("https://student.api.school.example/blem/qlist", map,maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject= JSON.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")){
                        // The cast works only if fastjson produced an Integer; a quoted value such
                        // as "-5" throws ClassCastException, which the catch below turns into
                        // BaseApp.netErrors.
                        int error_code  = (int) jsonObject.get("error_code");
                        String msg  = jsonObject.getString("msg");
                        // Only -5 is intercepted: a reply with error_code -1 or 0 still goes on to
                        // Gson and reaches onScuess as a QuestListBean.
                        if (error_code==-5){
                            ErrorHandler.handleError(msg);
                            return;
                        }

                    }
                    Gson gson=new Gson();
                    QuestListBean baseBeans= gson.fromJson(string,QuestListBean.class);
                    view.onScuess(baseBeans);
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

    /**
     * Takes a single map and sends it with postDatas; the error handling and the -5 rule match
     * requestQuestList, with PersonalBean as the reply type.
     */
    public void requestPersonalList(Map<String,Object> map){
        dataImp.postDatas("https://student.api.school.example/blem/u_list",map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string=responseBody.string();
                    // Trimming affects only the fastjson check; Gson below parses the original
                    // text.
                    JSONObject jsonObject= JSON.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")){
                        int error_code  = (int) jsonObject.get("error_code");
                        String msg  = jsonObject.getString("msg");
                        if (error_code==-5){
                            ErrorHandler.handleError(msg);
                            return;
                        }

                    }
                    Gson gson=new Gson();
                    PersonalBean paperBean= gson.fromJson(string,PersonalBean.class);
                    // The view is called without a null check, so this presenter needs a non-null
                    // view from its constructor.
                    view.onScuess(paperBean);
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
}
