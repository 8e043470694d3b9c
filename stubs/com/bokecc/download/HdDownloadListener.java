// Stand-in for the video SDK's download listener (outside SDK, not served): progress, status, cancel and
// failure of one HdDownloader.
package com.bokecc.download;

public interface HdDownloadListener {
    void handleProcess(long downloaded, long total, String url);

    void handleStatus(String url, int status);

    void handleCancel(String url);

    void handleException(HdHuodeException exception, int status, String url);
}
