/*
 * init and get share one static store; get opens it on demand, and a second call to init leaves
 * the existing store in place.
 */
package com.bokecc.vod.data;

import android.content.Context;

import com.bokecc.vod.HuodeApplication;

import io.objectbox.BoxStore;

/**
 * Holds the app's one ObjectBox store (video positions, downloads, uploads). It is opened on
 * first use, so only the jobs that store something open it.
 */
public class ObjectBox {

    private static BoxStore boxStore;

    public static synchronized void init(Context context) {
        if (boxStore == null) {
            // The application context keeps the long-lived store from holding on to an Activity.
            boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        }
    }

    public static synchronized BoxStore get() {
        if (boxStore == null) {
            // Falls back to the context that HuodeApplication exposes, so code can call get
            // without calling init first.
            init(HuodeApplication.getContext());
        }
        return boxStore;
    }
}
