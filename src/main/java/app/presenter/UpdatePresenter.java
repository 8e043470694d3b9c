/*
 * Checks for an app update without screening for an error code. checkVersion requests the version
 * endpoint through dataImp.getData and hands the Disposable to BasePresenter.addDisposable. It
 * maps the body with Gson into an UpdateBean for view.onScuess only when the info field is present
 * and not "". Transport and parse failures are printed or ignored, so the view only ever hears
 * about success.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.home.UpdateBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class UpdatePresenter extends BasePresenter {

    public final IView<Object> view;
    public RxJavaDataImp dataImp;
    public UpdatePresenter(IView<Object> iView) {
        this.view = iView;
        dataImp = new RxJavaDataImp();
    }

    //检查更新
    public void checkVersion() {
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
                            // No error_code check comes first, so an error reply is judged only by
                            // its info field.
                            Object info = jsonObject.get("info");
                            // A missing info, or one equal to "", returns without calling the
                            // view.
                            if(info == null) {
                                return;
                            }
                            if(info.equals("")) {
                                return;
                            }
                            String TAG = "onNext: ";
                            Gson gson = new Gson();
                            UpdateBean bean = gson.fromJson(data, UpdateBean.class);
                            view.onScuess(bean);
                        } catch (Exception e) {
                            // Parse failures are only printed.
                            e.printStackTrace();
                        }

                    }

                    // Left empty, so a network failure produces no callback at all.
                    @Override
                    public void onError(Throwable e) {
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
