/*
 * Fetches two kinds of records and delivers them to one IView: loadAgreement maps the reply into a
 * LookOrderBean, and loadOrders into an OrderListBean. Both send caller-supplied parameter and
 * header maps through RxJavaDataImp.getData and register the Disposable with the base class. Only
 * loadOrders inspects error_code and diverts -5 to ErrorHandler; loadAgreement maps any body
 * directly. Read or parse failures go to BaseApp.netErrors, and transport errors to onFaile.
 */
package app.presenter2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.live.LookOrderBean;
import com.ixvoria.jy.bean.my.OrderListBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class OrderPresenter extends BasePresenter {
    /**
     * Receives both bean types through onScuess, so the view must check the runtime type to tell
     * the two replies apart.
     */
    public final IView<Object> view;
    public RxJavaDataImp dataImp;
    //构造方法
    public OrderPresenter(IView<Object> _view) {
        this.view = _view;
        dataImp = new RxJavaDataImp();
    }

    /**
     * No error_code inspection is done here, so a server error body is still mapped into a
     * LookOrderBean and delivered as success.
     */
    public void loadAgreement(Map<String, Object> params, Map<String, Object> headerMap) {
        dataImp.getData("https://student.api.school.example/agreement/agree_sign_list", params,headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    // Gson tolerates missing fields, so a JSON error body usually yields a bean
                    // with default values rather than an exception.
                    LookOrderBean lookOrderBean = new Gson().fromJson(s, LookOrderBean.class);
                    view.onScuess(lookOrderBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures here go only to BaseApp.netErrors; the view gets no onFaile call
                    // for them.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                message += "bbb==========";
                view.onFaile(t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same parameter and header handling as loadAgreement, with the extra error_code check before
     * mapping.
     */
    public void loadOrders(Map<String, Object> map, Map<String, Object> headerMap) {
        dataImp.getData("https://student.api.school.example/person/my_order",map,headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // Trimmed text is parsed only to inspect error_code; Gson later maps the
                    // untrimmed jsonStr.
                    JSONObject jsonData = JSON.parseObject(jsonStr.trim());
                    if (jsonData.containsKey("error_code")) {
                        int errorCode = (int) jsonData.get("error_code");
                        String info = jsonData.getString("msg");
                        // For example, error_code -5 goes to ErrorHandler with msg, while
                        // error_code -2 is still mapped and delivered.
                        if (errorCode == -5) {
                            ErrorHandler.handleError(info);
                            return;
                        }
                    }
                    OrderListBean orderListBean = new Gson().fromJson(jsonStr, OrderListBean.class);
                    view.onScuess(orderListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A non-JSON body or a non-Integer error_code ends here rather than reaching
                    // the view.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                message += "xxx==========";
                view.onFaile(t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 开始
     */
    @Override
    public void start() {

    }


}
