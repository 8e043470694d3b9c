/*
 * Creates, updates and deletes delivery addresses for an EditAddressActivity. Each of the three
 * methods passes two maps, map and bodymap, to RxJavaDataImp.getData with its own endpoint, and
 * all three handle the reply the same way. An empty body is ignored, error_code -5 is routed to
 * ErrorHandler, and anything else is parsed into a RegistBean for the activity's onScuess.
 * Transport errors go to onFaile. Every callback into the activity is null-checked, but the
 * ErrorHandler path runs whether or not an activity is set.
 */
package app.presenter2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.layout.my.EditAddressActivity;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class EditAddressPresenter extends BasePresenter {

    /**
     * This is the concrete activity rather than an IView; the callbacks below skip it when it is
     * null.
     */
    public EditAddressActivity activity;
    public RxJavaDataImp api;

    public EditAddressPresenter(EditAddressActivity activity) {
        this.activity = activity;
        api = new RxJavaDataImp();
    }


    /**
     * Sends the delete request; map and bodymap are forwarded to getData unchanged, in that order.
     */
    public void deleteAddress(Map<String, Object> map, Map<String, Object> bodymap) {
        api.getData("https://student.api.school.example/person/del_address", map, bodymap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // TextUtils.isEmpty is true for null or "", so an empty reply produces no
                    // callback at all.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSON.parseObject(result.trim());
                        if (jsonObject.containsKey("error_code")) {
                            int code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // Only -5 is intercepted; a reply with -1, for example, is parsed as a
                            // RegistBean and reported through onScuess.
                            if (code == -5) {
                                ErrorHandler.handleError(msg);
                                return;
                            }
                        }
                        RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                        if (activity != null) {
                            activity.onScuess(bean);
                        }
                    }
                } catch (Exception e) {
                    // A malformed body, or an error_code that fails the int cast, ends here; the
                    // activity receives neither onScuess nor onFaile.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The null check covers the case where activity has been set to null before the
                // request fails.
                if (activity != null) {
                    activity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
//添加地址
    public void addAddress(Map<String, Object> map, Map<String, Object> bodymap) {
        // Uses the same reply handling as deleteAddress; only the endpoint differs.
        api.getData("https://student.api.school.example/person/add_address", map, bodymap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if (!TextUtils.isEmpty(result)) {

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
                        if (activity != null) {
                            activity.onScuess(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

//更新地址
    public void updateAddress(Map<String, Object> map, Map<String, Object> bodymap) {
        // Runs the same flow again against the update_address endpoint.
        api.getData("https://student.api.school.example/person/update_address", map, bodymap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    if (!TextUtils.isEmpty(result)) {

                        JSONObject jsonObject = JSON.parseObject(result.trim());
                        if (jsonObject.containsKey("error_code")) {
                            int code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            if (code == -5) {
                                ErrorHandler.handleError(msg);
                                return;
                            }
                        }
                        // Gson parses the untrimmed text; the trim above affects only the fastjson
                        // check.
                        RegistBean bean = new Gson().fromJson(result, RegistBean.class);
                        if (activity != null) {
                            activity.onScuess(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null) {
                    activity.onFaile(e.getMessage());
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
