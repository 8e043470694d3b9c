/*
 * Downloads one HTTP resource into a local file and reports status, progress, cancellation and
 * errors to an HdDownloadListener. It resumes from the bytes already on disk by sending a Range
 * header. start() and resume() run download() on a new thread, and any exception goes to
 * handleError. handleError reschedules runDownload on a Timer after period milliseconds until
 * retryCount passes reconnectLimit, then sets PAUSE and reports the error. pause(), cancel() and
 * setToWaitStatus() act from their own threads: they set stopped, max out retryCount and
 * disconnect, so the read loop and any pending retry stop. All these threads share status,
 * stopped, retryCount and downloadedLength.
 */
package com.bokecc.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class HdDownloader {
    private String url;// 下载地址
    /**
     * Holds one of WAIT, DOWNLOAD, PAUSE or FINISH. The read loop checks it while other threads
     * change it.
     */
    private int status;
    public static final int WAIT = 100;// 初始状态
    public static final int DOWNLOAD = 200;// 正在下载状态
    public static final int PAUSE = 300;// 暂停状态
    public static final int FINISH = 400;// 完成状态
    private HttpURLConnection connection;
    private Thread thread;// 下载线程

    private File file;// 要写入的文件
    /**
     * Serves as both the Range start and the file seek offset, so it must match the bytes really
     * written.
     */
    private long downloadedLength;// 目前已经下载的文件长度
    private long totalLength;// 文件总长度
    private HdDownloadListener listener;

    private final int bufferSize = 30 * 1024;// 缓冲器大小
    private int timeOut = 10000;// 连接超时时间

    private int reconnectLimit = 10;// 链接异常后 最大重连次数限制
    /**
     * handleError raises this once per failure. pause, cancel and setToWaitStatus set it to the
     * limit so that no further retry is scheduled.
     */
    private int retryCount = 0;//重试计数器
    private boolean stopped = false;//停止重连标记

    private Timer timer = new Timer();
    /**
     * At most one retry is pending, because scheduleRetry cancels the previous task before it
     * creates a new one.
     */
    private TimerTask retryTask;
    /**
     * Delay in milliseconds before a scheduled retry runs.
     */
    public long period = 3000;

    public boolean https = true;

    /**
     * 初始化下载地址和目标文件
     */
    public HdDownloader(String url, String filePath) {
        this.url = url;
        this.status = WAIT;
        this.file = new File(filePath);
        //因为可能存在之前下载了一部分的情况，所以先加载
        loadFileLength();
    }

    /**
     * File.length() returns 0 for a missing file, so a fresh download starts at byte 0 while an
     * existing partial file is continued.
     */
    private void loadFileLength() {
        long fileLength = file.length();
        //上次记录的有效文件继续下载
        if (fileLength >= 0)
            downloadedLength = fileLength;
    }

    /**
     * With reconnectLimit 10, failures 1 to 10 each schedule a retry, and the 11th sets PAUSE and
     * reports the error. Once stopped is set, failures are dropped without notice.
     */
    private void handleError(String msgLog, String msg, HdErrorCode code) {
        if (stopped)
            return;
        if (++retryCount <= reconnectLimit) {
            if (status == DOWNLOAD || status == WAIT) {//只有在这两种状态的时候才会重试，执行了停止后就不会再重试了
                scheduleRetry();
                return;
            }
        }
        status = PAUSE;

        if (listener == null) return;
        HdHuodeException huodeException = new HdHuodeException(code, msgLog, msg + code.name());
        listener.handleException(huodeException, status, url);
        notifyStatus();
    }

    /**
     * Serves both the start() thread and timer retries. It maps each exception type to an init
     * error code, and the connection is closed whatever happens.
     */
    private void runDownload() {
        try {
            try {
                if (false == stopped)
                    download();
            } catch (HdHuodeException e) {
                handleError(e.getDetailMessage(), e.getMessage(), e.getErrorCode());
            } catch (IOException e) {
                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_INIT_IOEXCEPTION);
            } catch (JSONException e) {
                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_INIT_JSONEXCEPTION);
            } catch (NullPointerException e) {
                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_INIT_NULLPOINTEREXCEPTION);
            } catch (Exception e) {
                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_INIT_EXCEPTION);
            }
        } finally {
            disconnect3();
        }

    }

    private void cancelRetry() {
        if (retryTask != null) {
            retryTask.cancel();
        }
    }

    private void scheduleRetry() {
        cancelRetry();
        retryTask = new TimerTask() {
            @Override
            public void run() {
                runDownload();
            }
        };
        // This is a one-shot run on the timer's thread, not on this.thread.
        timer.schedule(retryTask, period);

    }

    private void resetState() {
        this.stopped = false;
        this.retryCount = 0;
    }

    /**
     * 关闭连接
     */
    private void disconnect3() {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (NullPointerException e) {
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }
    }

    private void download() throws HdHuodeException, IOException, JSONException {

        // A finished download only re-reports its status and never reconnects.
        if (status == FINISH) {
            notifyStatus();
            return;
        }

        status = DOWNLOAD;// 状态改为正在下载
        notifyStatus();

        // 检测 文件是否存在
        if (file == null) {
            throw new HdHuodeException(HdErrorCode.DOWNLOAD_FILE_IS_NULL, "downloader has end <= 0 or file == null",
                    "file is null.");
        } else if (status != DOWNLOAD)
            return;

        InputStream is = null;
        RandomAccessFile faccess = null;

        try {
            URL url2 = new URL(url);
            connection = HdSSLClient.getUrlConnection(url, url2);
            connection.setReadTimeout(timeOut);
            connection.setConnectTimeout(timeOut);
            connection.setRequestProperty("user-agent", HdUtil.getUserAgent());
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            connection.setRequestProperty("Accept-Language", "zh-CN");
            connection.setRequestProperty("Referer", "https://union.player.example/flash/player.swf");

            // 设置断点续传
            if (downloadedLength > 0) {
                connection.setRequestProperty("Range", "bytes=" + downloadedLength + "-");
            }
            connection.setRequestMethod("GET");
            connection.connect();

            // 获取 http 请求响应
            int responseCode = connection.getResponseCode();

            // A 416 response means the requested range is past the end of the resource, so the
            // file is treated as complete.
            if (responseCode == 416) {//与之前的文件长度对不上的时候，直接停止下载
                status = FINISH;
                notifyStatus();
                return;
            } else if (responseCode >= 400) {
                // The url is kept so scheduled retries and a later resume() can reconnect.
                throw new HdHuodeException(HdErrorCode.DOWNLOAD_RESPONSECODE_ERROR, "http responseCode is" + responseCode,
                        "http connection fail!");
            } else {
                // A 200 response ignores the Range, so writing restarts at 0. For example, offset
                // 1000 with a 206 response and Content-Length 4000 gives a total of 5000. A
                // missing header makes parseLong throw, and that exception reaches handleError
                // like any other.
                if (responseCode != HttpURLConnection.HTTP_PARTIAL)
                    downloadedLength = 0;// 服务器未按 Range 返回，从头写入
                String contentLength = connection.getHeaderField("Content-Length");
                // 获取远程文件大小
                this.totalLength = downloadedLength + Long.parseLong(contentLength);

            }

            // 以读写方式打开文件
            faccess = new RandomAccessFile(file, "rwd");

            // 把文件访问指向文件末尾
            faccess.seek(downloadedLength);

            // 设置读取数据的流
            is = connection.getInputStream();
            byte[] buffer = new byte[bufferSize];
            int hasRead = 0;

            // The loop ends when status leaves DOWNLOAD (finish, pause or wait) or when stopped is
            // set.
            while (status == DOWNLOAD && !stopped) {

                hasRead = 0;
                // Fills the whole buffer unless the stream ends, so short writes happen only at
                // the end.
                while (hasRead < bufferSize) {
                    int c = is.read(buffer, hasRead, bufferSize - hasRead);
                    if (c == -1)
                        break;
                    hasRead += c;
                }

                // An empty read before FINISH means the stream ended early. The resulting
                // IOException leads to a retry, which resumes from downloadedLength.
                if (hasRead == 0)
                    throw new IOException("stream ended at " + downloadedLength + " of " + this.totalLength);

                faccess.write(buffer, 0, hasRead);// 写入文件

                downloadedLength += hasRead;// 增加下载长度

                // The positive checks keep a zero total from counting as finished. FINISH also
                // ends the loop after the progress callback below.
                if (downloadedLength >= this.totalLength && downloadedLength > 0 && this.totalLength > 0) {
                    status = FINISH;
                    notifyStatus();
                    downloadedLength = this.totalLength;
                }

                // Fires after every chunk, including the final one.
                if (listener != null)
                    listener.handleProcess(downloadedLength, this.totalLength, url);

            }

        } catch (IOException e) {
            // Rethrown so that the caller's catch blocks can choose the error code.
            throw e;

        } finally {// 关闭各接口
            try {
                if (faccess != null)
                    faccess.close();
                if (is != null)
                    is.close();
                disconnect3();
            } catch (IOException e) {
            }
        }

    }

    /**
     * The pending retry is cancelled on the caller's thread. Because stopped is set before the
     * disconnect, handleError ignores any failure the disconnect causes in the read loop.
     */
    public void cancel() {
        cancelRetry();
        new Thread(new Runnable() {
            @Override
            public void run() {
                stopped = true;
                retryCount = reconnectLimit;
                // A finished download is not reported as cancelled.
                if (status == FINISH)
                    return;
                disconnect3();
                if (listener == null)
                    return;
                listener.handleCancel(url);
            }
        }).start();

    }

    public int getStatus() {
        return status;
    }

    /**
     * 暂停下载
     */
    public void pause() {
        cancelRetry();
        new Thread(new Runnable() {
            @Override
            public void run() {
                status = PAUSE;
                stopped = true;
                retryCount = reconnectLimit;
                disconnect3();
                notifyStatus();
            }
        }).start();

    }

    /**
     * 重置下载进度
     */
    public void reset() {
        // The counters are cleared and the partial file deleted; the url stays, so the next
        // download fetches it again from byte 0 without a Range header.
        downloadedLength = 0;// 目前已经下载的文件长度
        totalLength = 0;// 文件总长度
        file.delete();
        // WAIT lets start() and resume() accept the downloader again.
        status = WAIT;
    }

    /**
     * 继续下载
     */
    public void resume() {
        this.stopped = false;
        // resume() calls download() directly and reports RESUME error codes, but the retries it
        // schedules go through runDownload and report INIT codes. Without a url it falls back to
        // start().
        if (status == PAUSE || status == WAIT) {
            cancelRetry();
            if (url == null) {
                status = WAIT;
                start();
                return;
            }
            // If the previous thread is still alive, no new thread starts, although stopped has
            // already been cleared.
            if (thread == null || !thread.isAlive()) {
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            try {
                                resetState();
                                download();
                            } catch (HdHuodeException e) {
                                handleError(e.getDetailMessage(), e.getMessage(), e.getErrorCode());
                            } catch (IOException e) {
                                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_RESUME_IOEXCEPTION);
                            } catch (JSONException e) {
                                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_RESUME_JSONEXCEPTION);
                            } catch (NullPointerException e) {
                                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_RESUME_NULLPOINTEREXCEPTION);
                            } catch (Exception e) {
                                handleError(HdUtil.getDetailMessage(e), e.getMessage(), HdErrorCode.DOWNLOAD_RESUME_EXCEPTION);
                            }

                        } finally {
                            disconnect3();
                        }

                    }
                });
                thread.start();
            }
        }
    }

    /**
     * 开始下载
     */
    public void start() {
        this.stopped = false;
        // Calls made while status is DOWNLOAD or FINISH do nothing apart from clearing stopped.
        if (status == PAUSE || status == WAIT) {
            cancelRetry();
            if (thread == null || !thread.isAlive()) {
                thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        resetState();
                        runDownload();
                    }
                });
                thread.start();
            }
        }
    }


    public void setDownloadListener(HdDownloadListener listener) {
        this.listener = listener;
    }

    public void setReconnectLimit(int reconnectLimit) {

        // Values outside 0 to 100 are ignored. With 0, the first failure is reported at once with
        // no retry.
        if (reconnectLimit >= 0 && reconnectLimit <= 100)
            this.reconnectLimit = reconnectLimit;
    }

    public void setTimeOut(int timeOut) {
        // Accepts 5000 to 30000 ms and ignores other values. The value is used for both connect
        // and read timeouts.
        if (timeOut >= 5000 && timeOut <= 30000)
            this.timeOut = timeOut;
    }

    /**
     * 强制停止下载并回到等待状态
     */
    public void setToWaitStatus() {
        // Stops the download like pause(), but leaves the status at WAIT instead of PAUSE.
        cancelRetry();
        new Thread(new Runnable() {
            @Override
            public void run() {

                stopped = true;
                retryCount = reconnectLimit;
                if (connection != null) {
                    connection.disconnect();
                }
                status = WAIT;
                notifyStatus();
            }
        }).start();

    }

    /**
     * Listener calls run on whichever thread changed the status.
     */
    private void notifyStatus() {
        if (listener == null)
            return;
        listener.handleStatus(url, status);
    }

    private void clearUrl() {
        this.url = null;
    }

    /**
     * This value is not range-checked and applies to the next retry that gets scheduled.
     */
    public void setDownloadRetryPeriod(long period) {
        this.period = period;

    }

    public void setHttps(boolean https) {
        this.https = https;
    }
}
