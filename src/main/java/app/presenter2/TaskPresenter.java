/*
 * Serves the task and question screens: it loads the project list, submits a question, uploads a
 * file and polls a red-dot status. Each method registers its subscription with BasePresenter,
 * reads the reply once as text and delivers a typed bean (ProjectBean, RegistBean, UploadFileBean
 * or RedStatusBean) to the view's onScuess. Transport errors reach onFaile with the throwable's
 * message. Every method except loadProjects first checks error_code and sends -5 to ErrorHandler,
 * and each one calls BaseApp.netErrors() when the body cannot be processed. The api field is
 * shared by all four, and loadProjects replaces it, so any later call uses that new instance.
 */
package app.presenter2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.home.UploadFileBean;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.bean.my.ProjectBean;
import com.ixvoria.jy.bean.my.RedStatusBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class TaskPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp api;

    public TaskPresenter(IView<Object> view) {
        this.view = view;
        api = new RxJavaDataImp();
    }

    /**
     * Overwrites the api created in the constructor before sending the request; the project-list
     * call takes no parameters.
     */
    public void loadProjects() {//获取项目列表
        api = new RxJavaDataImp();
        api.getData("https://student.api.school.example/login/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // There is no error_code check here; any JSON that Gson can map becomes a
                    // ProjectBean for onScuess.
                    ProjectBean bean = new Gson().fromJson(result, ProjectBean.class);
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
//提交
    public void submitQuestion(Map<String, Object> map, HashMap<String, Object> bodymap) {
        // The query map and bodymap go to postDatanns, the only call in this file that uses that
        // method.
        api.postDatanns("https://student.api.school.example/blem/qsubmit", map, bodymap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // There is no emptiness check; an empty or non-object body fails while parsing
                    // and lands in the catch, which also calls BaseApp.netErrors().
                    JSONObject jsonObject = JSON.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (code == -5) {
                            ErrorHandler.handleError(msg);
                            return;
                        }
                    }
                    RegistBean bean = new Gson().fromJson(result, RegistBean.class);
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
//上传文件
    public void uploadFile(MultipartBody.Part filePart) {
        // No URL is given here; the file part is passed along with the literal "1" as the first
        // argument.
        api.uploadFile("1", filePart, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    JSONObject jsonObject = JSON.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int code = (int) jsonObject.get("error_code");
                        String msg = jsonObject.getString("msg");
                        if (code == -5) {
                            ErrorHandler.handleError(msg);
                            return;
                        }
                    }
                    UploadFileBean bean = new Gson().fromJson(result, UploadFileBean.class);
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
//获取小红点状态
    public void loadRedStatus(Map<String, Object> map) {
        api.getDatas("https://student.api.school.example/blem/qstatus", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // This is the only method in the file that, besides the emptiness check, also
                    // requires a data member before reporting.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSON.parseObject(result.trim());
                        if (jsonObject.containsKey("error_code")) {
                            // A numeric error_code other than -5, such as -1, passes on and is
                            // then judged by the data check below.
                            int code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            if (code == -5) {
                                ErrorHandler.handleError(msg);
                                return;
                            }
                        }
                        Object data = jsonObject.get("data");
                        // A reply with no data member, or with data set to JSON null, returns here
                        // without any view callback.
                        if (data == null) return;
                        RedStatusBean bean = new Gson().fromJson(result, RedStatusBean.class);
                        view.onScuess(bean);
                    }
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
     * Left empty; nothing is loaded until one of the methods above is called.
     */
    @Override
    public void start() {

    }
}
