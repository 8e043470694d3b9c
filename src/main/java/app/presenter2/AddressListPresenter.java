/*
 * Fetches the user's address list for an IView. loadAddressList sends the caller's map to the
 * my_address endpoint through RxJavaDataImp, reads the reply body as text and turns it into an
 * AddressListBean, which goes to onScuess. A reply whose error_code is -5 goes to ErrorHandler
 * instead. Transport failures reach onFaile with the throwable's message.
 */
package app.presenter2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.my.AddressListBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AddressListPresenter extends BasePresenter {
    public final IView<Object> view;
    public RxJavaDataImp api;

    public AddressListPresenter(IView<Object> view) {
        this.view = view;
        api = new RxJavaDataImp();
    }

    public void loadAddressList(Map<String, Object> map) {
        api.getDatas("https://student.api.school.example/person/my_address", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to BasePresenter so that it is tracked along with the
                // presenter's other requests.
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() consumes the body, so the text is read once and kept
                    // for both the fastjson check and the Gson parse.
                    String result = value.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSON.parseObject(result.trim());
                        if (jsonObject.containsKey("error_code")) {
                            int code = (int) jsonObject.get("error_code");
                            String msg = jsonObject.getString("msg");
                            // Only -5 stops here; another code such as -1 falls through, is still
                            // parsed into an AddressListBean and is passed to onScuess.
                            if (code == -5) {
                                ErrorHandler.handleError(msg);
                                return;
                            }
                        }
                        AddressListBean bean = new Gson().fromJson(result, AddressListBean.class);
                        view.onScuess(bean);
                    }
                } catch (Exception e) {
                    // A malformed body, or an error_code that fails the int cast above, ends here
                    // after the trace is printed; neither view callback runs.
                    e.printStackTrace();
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
