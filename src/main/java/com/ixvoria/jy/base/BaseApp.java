/*
 * Runs once per process. onCreate stores this application and its context in the static fields and
 * in the other libraries' AppContext holders, then tracks the foreground activity through
 * lifecycle callbacks. Work that needs privacy consent is gated: it runs here only when the stored
 * flag shows earlier agreement. Otherwise initAbs has to be called once consent is given.
 */
package com.ixvoria.jy.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.HuodeApplication;

import app.common.base.context.AppContext;
import app.util.SpUtils;
import app.util.ToastUtil;

/**
 * The application: holds the contexts that code without one of its own (the network layer, SpUtils, logs) uses.
 */
public class BaseApp extends HuodeApplication {

    public static Application app;
    public static Context mContext;
    // the activity in front (kept current by the lifecycle callbacks below)
    public static Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The application context, not an activity, is stored, so the static holders do not keep a
        // screen alive.
        mContext = getApplicationContext();
        DWApplication.setContext(mContext);
        AppContext.context = mContext;
        base.app.AppContext.context = mContext;
        common.global.base.context.AppContext.context = mContext;
        e.c.a.a.a_2.b = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                // The field is set on creation as well as on resume, so it is filled even before
                // the first activity is resumed.
                activity = a;
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                activity = a;
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // The field is cleared only when the destroyed activity is still the one held, so
                // destroying a background screen leaves the front one in place.
                if (activity == a) {
                    activity = null;
                }
            }
        });
        // a returning user agreed to the privacy terms in an earlier session
        if (SpUtils.getInstance(this).getInt("yinsi") == 1) {
            initAbs();
        }
    }

    /** starts what may only run once the user has agreed to the privacy terms */
    public static void initAbs() {
        startDRMServer();
    }

    /** a reply that could not be read: tells the user */
    public static void netErrors() {
        // Posting to the main looper lets this be called from a network thread, because a toast
        // must be shown from a looper thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(mContext, "网络异常,请稍后重试");
            }
        });
    }
}
