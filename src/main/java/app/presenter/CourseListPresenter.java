/*
 * Fetches a course list for a view. loadCourseList sends the caller's parameter map through
 * dataImp, and the anonymous Observer reads the response body as text and screens it for a server
 * error code. It then has Gson turn the text into a CourseProlistBean for view.onScuess. Each
 * subscription is handed to BasePresenter.addDisposable, and both transport errors and parse
 * failures end in view.onFaile.
 */
package app.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.course.CourseProlistBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseListPresenter extends BasePresenter {

    /**
     * Receives every result and failure from this presenter; it is fixed at construction and used
     * without a null check, so it must be non-null.
     */
    public final IView<Object> view;
    public RxJavaDataImp dataImp;

    public CourseListPresenter(IView<Object> iView) {
        this.view = iView;
        dataImp = new RxJavaDataImp();

    }

    /**
     * Returns at once; the outcome arrives later through the Observer callbacks below.
     */
    public void loadCourseList(Map<String, Object> map) {
        dataImp.getDatas("https://student.api.school.example/person/c_list", map,
                new Observer<ResponseBody>(

                ) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // ResponseBody.string() consumes the body, so the text is kept in sss
                            // and reused for both fastjson and Gson.
                            String sss = value.string();
                            // An empty body is skipped with no callback, so the view hears nothing
                            // in that case.
                            if(!TextUtils.isEmpty(sss)) {
                                JSONObject jsonObject = JSON.parseObject(sss);
                                if (jsonObject.containsKey("error_code")) {
                                    // Only -5 is diverted to ErrorHandler; any other code, for
                                    // example -3, still goes on to Gson and onScuess. A
                                    // non-Integer value makes this cast throw, which lands in the
                                    // catch and becomes onFaile.
                                    int errorCode = (int) jsonObject.get("error_code");
                                    String msgA = jsonObject.getString("msg");
                                    if (errorCode == -5) {
                                        ErrorHandler.handleError(msgA);
                                        return;
                                    }
                                }
                                Gson gson = new Gson();
                                CourseProlistBean bean;
                                bean = gson.fromJson(sss, CourseProlistBean.class);
                                view.onScuess(bean);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            view.onFaile(ex.getMessage());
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
