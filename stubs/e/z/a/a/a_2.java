// Stand-in for the OkHttpUtils-style request builder (a small HTTP helper on OkHttp, called here under its
// obfuscated names; no registry serves it): f() starts a GET, b() a POST form; the call runs on OkHttp 3 and
// its callback arrives on the main thread.
package e.z.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 {

    private static OkHttpClient client;
    private static Handler mainHandler;

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** GET builder */
    public static GetBuilder f() {
        return new GetBuilder();
    }

    /** POST form builder */
    public static PostFormBuilder b() {
        return new PostFormBuilder();
    }

    abstract static class Builder<B extends Builder<B>> {
        String url;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();

        /** add a parameter */
        @SuppressWarnings("unchecked")
        public B b(String key, String value) {
            params.put(key, value);
            return (B) this;
        }

        /** add a header */
        @SuppressWarnings("unchecked")
        public B a(String key, String value) {
            headers.put(key, value);
            return (B) this;
        }

        Request.Builder requestBuilder() {
            Request.Builder builder = new Request.Builder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
            return builder;
        }

        abstract Request build() throws Exception;
    }

    public static class GetBuilder extends Builder<GetBuilder> {
        /** url */
        public GetBuilder d(String url) {
            this.url = url;
            return this;
        }

        /** build */
        public RequestCall c() {
            return new RequestCall(this);
        }

        @Override
        Request build() {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            return requestBuilder().url(urlBuilder.build()).get().build();
        }
    }

    public static class PostFormBuilder extends Builder<PostFormBuilder> {
        /** url */
        public PostFormBuilder e(String url) {
            this.url = url;
            return this;
        }

        /** build */
        public RequestCall d() {
            return new RequestCall(this);
        }

        @Override
        Request build() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            return requestBuilder().url(url).post(form.build()).build();
        }
    }

    /** A built request, run with b(callback). */
    public static class RequestCall {
        /**
         * Unlike OkHttpUtils's RequestCall, this one has no cancel and no per-call timeouts; every
         * request goes through the one shared client with 10-second timeouts.
         */
        private final Builder<?> builder;

        RequestCall(Builder<?> builder) {
            this.builder = builder;
        }

        /** execute asynchronously; the callback runs on the main thread */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void b(final e.z.a.a.c.a_2 callback) {
            final Request request;
            try {
                request = builder.build();
            } catch (final Exception e) {
                mainHandler().post(() -> {
                    if (callback != null) callback.d(null, e);
                });
                return;
            }
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler().post(() -> {
                        if (callback != null) callback.d(request, e);
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response's code is : " + response.code());
                        }
                        final Object result = callback == null ? null : callback.f(response);
                        mainHandler().post(() -> {
                            if (callback != null) callback.e(result);
                        });
                    } catch (final Exception e) {
                        mainHandler().post(() -> {
                            if (callback != null) callback.d(request, e);
                        });
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
