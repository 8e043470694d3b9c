/*
 * Downloads a URL with an asynchronous OkHttp call and streams the body into the file at strPath,
 * reporting through DownloadCallback. All callbacks run on OkHttp's background thread, so UI work
 * must be posted elsewhere. Transport failures and read or write errors both end in onError with
 * the exception message.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {


    public static void  downloadFile(String url,final String strPath,final DownloadCallback   callback) {
        okhttp3.Request req = new Request.Builder().url(url).build();
        // A new client is built for every download, so no connection pool or settings are shared
        // between downloads.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(req);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    final long total = response.body().contentLength();
                    File file = new File(strPath);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Computes the percentage of contentLength written so far; for example,
                        // 1024 of 4096 bytes gives 25. When the length is unknown, contentLength
                        // is -1 and the value is negative.
                        int progress = (int) (sum * 1.0f / total * 100);
                        callback.onProgress(progress);
                    }

                    fos.flush();
                    // Success is reported only after the whole body has been written and flushed.
                    // The streams are closed afterwards in finally.
                    callback.onSuccess(file.getAbsolutePath());
                } catch (final Exception e) {
                    callback.onError(e.getMessage());
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    
    /**
     * Receives the saved file's absolute path, an error message, or integer progress percentages,
     * one call per buffer read of up to 2048 bytes.
     */
    public interface DownloadCallback{
        void onSuccess(String path);
        void onError(String error);
        void onProgress(int progress);
    }
}
