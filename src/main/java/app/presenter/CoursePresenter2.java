/*
 * Groups several course-related requests that share one pattern. Each method passes its parameter
 * map, and for some a header map, to dataImp. An anonymous Observer hands its Disposable to
 * BasePresenter.addDisposable, reads the body as a string, checks the JSON for an error_code, then
 * maps the same text with Gson into a bean for view.onScuess. The methods differ in the bean type,
 * in which error codes they send to ErrorHandler (only -5, or any negative), and in what follows a
 * parse failure: some call BaseApp.netErrors(), others only print the stack trace. No state is
 * shared between calls besides view and dataImp.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.TeacherBean;
import com.ixvoria.jy.bean.home.FrameBean;
import com.ixvoria.jy.bean.home.ProjectBean;
import com.ixvoria.jy.bean.home.UpdateBean;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.live.PlaybackCourseBean;
import com.ixvoria.jy.bean.login.RegistBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class CoursePresenter2 extends BasePresenter {

    /**
     * Single callback target for every method here; only postPlayback checks it for null before
     * use.
     */
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public CoursePresenter2(IView<Object> iView) {
        this.view = iView;
        dataImp = new RxJavaDataImp();

    }

    /**
     * Sends the header map alongside the parameters; a successful reply becomes a LiveStreamBean.
     */
    public void postPlayback(Map<String, Object> map, Map<String, Object> header) {
        dataImp.postData("https://student.api.school.example/newclass/playback", map, header,
                new Observer<ResponseBody>(

                ) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // string() reads and consumes the body, so the text is held once and
                            // fed to both parsers.
                            String sss = value.string();
                            JSONObject jsonObject = JSON.parseObject(sss);
                            if (jsonObject.containsKey("error_code")) {
                                // Only -5 short-circuits to ErrorHandler; another code such as -2
                                // is still parsed as a LiveStreamBean. A non-Integer error_code
                                // makes the cast throw into the catch.
                                int errorCode = (int) jsonObject.get("error_code");
                                String msgA = jsonObject.getString("msg");
                                if (errorCode == -5) {
                                    ErrorHandler.handleError(msgA);
                                    return;
                                }
                            }
                            Gson gson = new Gson();
                            LiveStreamBean bean;
                            bean = gson.fromJson(sss, LiveStreamBean.class);
                            // Guards against a null view given to the constructor; the other
                            // methods call view without this check.
                            if (view != null) {
                                view.onScuess(bean);
                            }
                        } catch (Exception ex) {
                            // A parse failure is only printed, so the view gets neither success
                            // nor failure for it.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request and handling as HomePresenter.loadFrame, yielding a FrameBean.
     */
    public void loadFrame(Map<String, Object> map) {
        dataImp.getDatas("https://student.api.school.example/course/if_frame", map,
                new Observer<ResponseBody>(

                ) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String sss = value.string();
                            String TAG = "onNext: ";
                            // trim() strips whitespace around the body before fastjson parses it;
                            // Gson below is given the untrimmed text.
                            JSONObject jsonObject = JSON.parseObject(sss.trim());
                            if (jsonObject.containsKey("error_code")) {
                                // getIntValue converts the value to int, so a numeric string also
                                // works where a cast would throw. Any negative code, for example
                                // -1 or -5, goes to ErrorHandler and ends the callback.
                                int errorCode = jsonObject.getIntValue("error_code");
                                if (errorCode < 0) {
                                    String msg = jsonObject.getString
                                            ("msg");
                                    ErrorHandler.
                                            handleError(msg);
                                    return;
                                }
                            }
                            Gson gson = new Gson();
                            FrameBean bean;
                            bean = gson.fromJson(sss, FrameBean.class);
                            view.onScuess(bean);
                        } catch (Exception ex) {
                            // Unlike postPlayback, a malformed body here also triggers
                            // BaseApp.netErrors() after the stack trace.
                            ex.printStackTrace();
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
     * Yields a ProjectBean; the error handling matches loadFrame, including BaseApp.netErrors() on
     * a parse failure.
     */
    public void loadTopics(Map<String, Object> map) {
        dataImp.getDatas("https://student.api.school.example/newtopic/t_first", map,
                new Observer<ResponseBody>(

                ) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String sss = value.string();
                            JSONObject jsonObject = JSON.parseObject(sss.trim());
                            if (jsonObject.containsKey("error_code")) {
                                int errorCode = jsonObject.getIntValue("error_code");
                                if (errorCode < 0) {
                                    String msg = jsonObject.getString
                                            ("msg");
                                    ErrorHandler.
                                            handleError(msg);
                                    return;
                                }
                            }
                            Gson gson = new Gson();
                            ProjectBean bean;
                            bean = gson.fromJson(sss, ProjectBean.class);
                            view.onScuess(bean);
                        } catch (Exception ex) {
                            ex.printStackTrace();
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

    // 获取回放视频的详情
    public void loadPlaybackCourse(Map<String, Object> map) {
        // Requested through postDatas with the parameter map only, no header map.
        dataImp.postDatas("https://student.api.school.example/newclass/curr_back", map,
                new Observer<ResponseBody>(

                ) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String sss = value.string();
                            JSONObject jsonObject = JSON.parseObject(sss.trim());
                            if (jsonObject.containsKey("error_code")) {
                                // Here too only -5 goes to ErrorHandler; other negative codes
                                // continue to the err check below.
                                int errorCode = (int) jsonObject.get("error_code");
                                String msgA = jsonObject.getString("msg");
                                if (errorCode == -5) {
                                    ErrorHandler.handleError(msgA);
                                    return;
                                }
                            }
                            // err must be present and numeric. If it is missing, get returns null
                            // and unboxing throws, which the catch only prints, so the view gets
                            // no callback. err equal to 1 reports a fixed failure message; any
                            // other value, such as 0, goes on to parsing.
                            int err = (int) jsonObject.get("err");
                            if (err == 1) {
                                view.onFaile("加载失败");
                                return;
                            }
                            String TAG = "onNext:";
                            Gson gson = new Gson();
                            PlaybackCourseBean bean;
                            bean = gson.fromJson(sss, PlaybackCourseBean.class);
                            view.onScuess(bean);
                        } catch (Exception ex) {
                            // Parse and cast failures are printed only; no view callback follows.
                            ex.printStackTrace();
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
     * Yields a TeacherBean; a negative error_code goes to ErrorHandler, and a parse failure is
     * printed without telling the view.
     */
    public void loadTeachers(Map<String, Object> map) {
        dataImp.postDatas("https://student.api.school.example/blem/t_list", map,
                new Observer<ResponseBody>(

                ) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String sss = value.string();
                            JSONObject jsonObject = JSON.parseObject(sss.trim());
                            if (jsonObject.containsKey("error_code")) {
                                int errorCode = jsonObject.getIntValue("error_code");
                                if (errorCode < 0) {
                                    String msg = jsonObject.getString
                                            ("msg");
                                    ErrorHandler.
                                            handleError(msg);
                                    return;
                                }
                            }
                            Gson gson = new Gson();
                            TeacherBean bean;
                            bean = gson.fromJson(sss, TeacherBean.class);
                            view.onScuess(bean);
                        } catch (Exception ex) {
                            ex.printStackTrace();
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
     * Sent through postDatanns with both maps; the reply is read as a RegistBean, the same
     * handling HomePresenter.postComment uses.
     */
    public void postComment(Map<String, Object> map, HashMap<String, Object> header) {
        dataImp.postDatanns("https://student.api.school.example/course/comment", map, header,
                new Observer<ResponseBody>(

                ) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String sss = value.string();
                            String TAG = "onNext: ";
                            JSONObject jsonObject = JSON.parseObject(sss.trim());
                            if (jsonObject.containsKey("error_code")) {
                                int errorCode = jsonObject.getIntValue("error_code");
                                if (errorCode < 0) {
                                    String msg = jsonObject.getString
                                            ("msg");
                                    ErrorHandler.
                                            handleError(msg);
                                    return;
                                }
                            }
                            Gson gson = new Gson();
                            RegistBean bean;
                            bean = gson.fromJson(sss, RegistBean.class);
                            view.onScuess(bean);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // After printing, BaseApp.netErrors() is the only reaction to a
                            // malformed reply; the view is not called.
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

    //检查更新
    public void checkVersion() {
        // Takes no parameters; the request goes through getData with only the endpoint.
        dataImp.getData("https://dept.api.school.example/ver/android",
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String data;
                        try {
                            data = responseBody.string();
                            JSONObject jsonObject = JSON.parseObject(data.trim());
                            if(jsonObject.containsKey("error_code")) {
                                int errorCode = jsonObject.getIntValue("error_code");
                                if (errorCode < 0) {
                                    String msg = jsonObject.getString("msg");
                                    ErrorHandler.handleError(msg);
                                    return;
                                }
                            }
                            // info decides whether a bean is built. A missing info ends the call
                            // silently, as does one equal to "", so the view hears nothing. Any
                            // other value, such as an object, lets the whole body go to Gson as an
                            // UpdateBean.
                            Object info = jsonObject.get("info");
                            if(info == null) {
                                return;
                            }
                            // equals is called on the Object, so only a String equal to ""
                            // matches; an empty JSON object or array does not, and parsing
                            // continues.
                            if(info.equals("")) {
                                return;
                            }
                            Gson gson = new Gson();
                            UpdateBean bean = gson.fromJson(data, UpdateBean.class);
                            view.onScuess(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Transport errors report the exception message, whereas UpdatePresenter
                    // leaves onError empty.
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
