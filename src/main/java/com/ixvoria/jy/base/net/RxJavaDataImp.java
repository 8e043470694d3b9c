/*
 * Wraps ApiService calls so that callers pass a URL, optional headers, parameters or a body, and
 * an Observer of the raw ResponseBody. Each method throws IllegalArgumentException synchronously
 * on an empty URL, before any request is made. Otherwise it runs the request on the io scheduler
 * and delivers results on the Android main thread. When a header or parameter map is null or
 * empty, most overloads fall back to a simpler overload, so one call may pass through several
 * methods. The Disposable handed to the observer's onSubscribe is the handle for cancelling.
 */
package com.ixvoria.jy.base.net;

import android.text.TextUtils;

import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.Constants;

import app.util.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 描述: RxJavaDataImp 实现类返回的都是 数据类 ResponseBody
 */
public class RxJavaDataImp {


    /**
     * Plain GET with no extra headers or query, and every other getData path ends here once its
     * maps are empty.
     */
    public void getData(String url, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }


        // subscribeOn puts the network call on an io thread. observeOn moves onNext, onError and
        // onComplete to the main thread, so the observer may touch views.
        ApiServiceManager.getManagerInstance().getApiService()
                .getData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getData(String url,
                        Map<String, Object>
                                params, Observer<ResponseBody> observer) {

        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        // For example, params {"page": 1} becomes ?page=1. A null or empty map goes to the
        // one-argument getData instead.
        if (params != null && params.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService()
                    .getData(url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else if (params == null || params.size() == 0) {
            getData(url, observer);
        }
    }

    public void getData(String url,
                        Map<String, Object> headers,
                        Map<String, Object>
                                params, Observer<ResponseBody> observer) {

        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        // Empty params fall to getDatas, which in turn falls to getData(url) if the headers are
        // empty too.
        if (params != null && params.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService()
                    .getData(url, headers, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else if (params == null || params.size() == 0) {
            getDatas(url, headers, observer);
        }
    }


    public void getDatas(String url,
                         Map<String, Object> headers,
                         Observer<ResponseBody> observer) {

        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        // Headers only: a GET that carries the header map and no query.
        if (headers != null && headers.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService()
                    .getDatas(headers, url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else if (headers == null || headers.size() == 0) {
            getData(url, observer);
        }
    }

    /**
     * Bodiless POST, which is the final fallback for the postData and postDatas overloads.
     */
    public void postData(String url, Observer<ResponseBody> observer) {

        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        ApiServiceManager.getManagerInstance().getApiService()
                .postData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void postData(String url, Map<String, Object>
            params, Observer<ResponseBody> observer) {

        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        // Empty or null params turn into a bodiless POST through postData(url, observer).
        if (params != null && params.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService()
                    .postData(url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            postData(url, observer);
        }
    }

    /**
     * Sends the given RequestBody unchanged, with no header fallback here.
     */
    public void postData(String url, RequestBody body, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        ApiServiceManager.getManagerInstance().getApiService()
                .postData(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void postData(String url,
                         Map<String, Object> headers,
                         Map<String, Object> params,
                         Observer<ResponseBody> observer) {

        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        // Only the headers decide the branch. With headers present, the params are form-encoded
        // even when empty. Without headers, postData(url, params) may drop further to a bodiless
        // POST.
        if (headers != null && headers.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService()
                    .postData(headers, url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            postData(url, params, observer);
        }
    }

    public void postData(String url,
                         Map<String, Object> headers,
                         RequestBody body,
                         Observer<ResponseBody> observer) {

        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        // With no headers this falls back to postData(url, body), so the body is still sent.
        if (headers != null && headers.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService()
                    .postData(headers, url, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            postData(url, body, observer);
        }
    }


    public void postDatas(String url,
                          Map<String, Object> headers,
                          Observer<ResponseBody> observer) {

        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        // Sends headers only, with no body. Without headers it becomes the plain postData(url).
        if (headers != null && headers.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService()
                    .postData(headers, url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            postData(url, observer);
        }
    }


    public void postDatas(String url,
                          Map<String, Object> headers,
                          HashMap<String, Object>
                                  params, Observer<ResponseBody> observer) {

        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        // For example, empty headers and empty params pass through postData(url, params) and end
        // as a bodiless POST.
        if (headers != null && headers.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService()
                    .postDatas(headers, url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            postData(url, params, observer);
        }
    }


    private HashMap<String, String> map;

    public void postDatanns(String url,
                            Map<String, Object> headers,
                            HashMap<String, Object>
                                    params, Observer<ResponseBody> observer) {

        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        // Unlike the other overloads, a missing header map is replaced by an empty HashMap. This
        // overload therefore always uses the postbody form endpoint and never falls back.
        if (headers != null && headers.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService()
                    .postbody(headers, url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            ApiServiceManager.getManagerInstance().getApiService()
                    .postbody(new HashMap<String, Object>(), url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }


    public void downloadFile(String url, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }

        ApiServiceManager.getManagerInstance().getApiService()
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void uploadFile(String url,
                           MultipartBody.Part file,
                           Observer<ResponseBody> observer) {
        // Reads the token saved under Constants.token and sends it as the Authorization header,
        // and this happens before the URL check.
        final String token = SpUtils.getInstance(BaseApp.mContext).getString(Constants.token);
        String volumeValue = ("uploadFile: " + token);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);


        if (TextUtils.isEmpty(url)) {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
        // Goes through getApiServices and the fixed file/user path declared on
        // ApiService.uploadFile.
        ApiServiceManager.getManagerInstance().getApiServices()
                .uploadFile(file, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
