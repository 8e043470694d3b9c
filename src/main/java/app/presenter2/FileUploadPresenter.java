/*
 * Uploads a multipart file and posts a new item, delivering the parsed replies to a single IView.
 * Both methods share one pattern: subscribe through RxJavaDataImp, register the Disposable with
 * the base class, and read the body as text. The text is parsed with fastjson to test error_code,
 * returning early through ErrorHandler on -5, and then mapped with Gson into the bean for that
 * call. Because both calls report to the same view, the view must tell an UploadFileBean apart
 * from a RegistBean. Every failure path ends in onFaile.
 */
package app.presenter2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;
import com.ixvoria.jy.bean.home.UploadFileBean;
import com.ixvoria.jy.bean.login.RegistBean;

import app.util.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class FileUploadPresenter extends BasePresenter {
    /**
     * Shared by both requests and final, so results of an upload and of addItem arrive through the
     * same onScuess and onFaile callbacks.
     */
    public final IView<Object> view;
    public RxJavaDataImp dataImp;
    //构造方法
    public FileUploadPresenter(IView<Object> _view) {
        this.view = _view;
        dataImp = new RxJavaDataImp();
    }

    /**
     * The caller builds the multipart part; this method passes the literal "1" and the part to
     * RxJavaDataImp.uploadFile unchanged.
     */
    public void uploadFile(MultipartBody.Part body) {
        dataImp.uploadFile("1", body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody listResponseBody) {
                try {
                    String jsonStr = listResponseBody.string();
                    // The trimmed text is parsed only for the error check; the untrimmed jsonStr
                    // is what Gson maps below.
                    JSONObject jsonData = JSON.parseObject(jsonStr.trim());
                    if (jsonData.containsKey("error_code")) {
                        int errorCode = (int) jsonData.get("error_code");
                        String info = jsonData.getString("msg");
                        // A response with error_code -5 goes to ErrorHandler with its msg, and the
                        // view hears nothing for that upload.
                        if (errorCode == -5) {
                            ErrorHandler.handleError(info);
                            return;
                        }
                    }
                    // Reached when error_code is absent or is any value other than -5, so the view
                    // must inspect the UploadFileBean itself for other codes.
                    UploadFileBean uploadFileBean = new Gson().fromJson(jsonStr, UploadFileBean.class);
                    view.onScuess(uploadFileBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Covers a failed body read, a non-JSON body, a non-Integer error_code and
                    // Gson mapping errors alike.
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                message += "3233==========";
                view.onFaile(t.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same response handling as uploadFile, but the reply is mapped into a RegistBean; both maps
     * go to postData in the order received.
     */
    public void addItem(Map<String, Object> map, Map<String, Object> headerMap) {
        dataImp.postData("https://student.api.school.example/person/f_add",map,headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody listResponseBody) {
                try {
                    String jsonStr = listResponseBody.string();
                    // A missing or malformed body throws here and is reported through onFaile
                    // rather than ErrorHandler.
                    JSONObject jsonData = JSON.parseObject(jsonStr.trim());
                    if (jsonData.containsKey("error_code")) {
                        int errorCode = (int) jsonData.get("error_code");
                        String info = jsonData.getString("msg");
                        // Only -5 is intercepted; for example, error_code 1 still yields a
                        // RegistBean passed to onScuess.
                        if (errorCode == -5) {
                            ErrorHandler.handleError(info);
                            return;
                        }
                    }
                    RegistBean registbean = new Gson().fromJson(jsonStr, RegistBean.class);
                    view.onScuess(registbean);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                String message = t.getMessage();
                message += "3131==========";
                // The view receives the original throwable message, not the locally built string.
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
