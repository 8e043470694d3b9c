/*
 * Runnable that sends one GET request to the stored url through HttpUtil and discards whatever
 * response comes back.
 */
package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.util.HttpUtil;

public class HttpGetTask implements Runnable {
    public final String url;

    public HttpGetTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        HttpUtil.retrieve(url, 5000, null, HttpUtil.HttpMethod.GET, false);
    }
}
