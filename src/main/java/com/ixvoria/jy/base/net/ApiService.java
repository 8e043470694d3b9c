/*
 * Retrofit interface that turns each call into a cold RxJava Observable of the raw ResponseBody,
 * and callers parse the bodies themselves. Every method except uploadFile takes its target as an
 * @Url argument. Retrofit resolves that argument against the base URL, so an absolute URL replaces
 * the base entirely. The overloads differ only in which of headers, query fields, form fields or a
 * raw body they attach.
 */
package com.ixvoria.jy.base.net;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Observable<ResponseBody> getData(@Url String url);
    /**
     * Each query map entry is appended as name=value, using the value's toString. Retrofit rejects
     * null keys or values.
     */
    @GET
    Observable<ResponseBody> getData(@Url String url,
                                     @QueryMap Map<String, Object> params);
    @GET
    Observable<ResponseBody> getData(@Url String url,
                                     @HeaderMap Map<String, Object> headers,
                                     @QueryMap Map<String, Object> params);



    @GET
    Observable<ResponseBody> getDatas(@HeaderMap Map<String, Object> headers,
                                      @Url String url);

    @POST
    Observable<ResponseBody> postData(@Url String url);

    @POST
    Observable<ResponseBody> postData(@Url String url,@Body RequestBody body);


    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@Url String url,
                                      @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> headers,
                                      @Url String url,
                                      @FieldMap Map<String, Object> params);

    /**
     * Sends a POST with no body, carrying only the given headers.
     */
    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> headers,
                                      @Url String url);
    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> headers,
                                      @Url String url,
                                      @Body RequestBody body);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postbody(@HeaderMap Map<String, Object> headers,
                                      @Url String url,
                                      @FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDatas(@HeaderMap Map<String, Object> headers,
                                       @Url String url,
                                       @FieldMap HashMap<String, Object> params);

    //文件下载使用@Streaming注解
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);



    /**
     * This is the only method with a fixed relative path. The file goes as a single multipart
     * part, alongside the given headers.
     */
    @Multipart
    @POST("file/user")
    Observable<ResponseBody> uploadFile(
            @Part MultipartBody.Part file,
            @HeaderMap Map<String, Object> headers);
}
