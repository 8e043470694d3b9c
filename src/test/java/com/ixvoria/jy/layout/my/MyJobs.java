package com.ixvoria.jy.layout.my;

import android.app.Dialog;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import com.ixvoria.jy.JobTest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the profile area's job tests share: the latest toast and dialog, and a look at the stand-in's answers. */
public abstract class MyJobs extends JobTest {

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        try {
            waitFor("toast " + text, () -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; latest toast " + toast() + "; stand-in got " + server.log());
        }
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void clickInDialog(int id) {
        View v = dialog().findViewById(id);
        v.performClick();
        idle(100);
    }

    /** What the stand-in answers a GET with the token (through the same proxy the app uses). */
    protected static String get(String url, String token) {
        Request.Builder b = new Request.Builder().url(url);
        if (token != null) b.header("Authorization", token);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The requests the stand-in got whose path ends with the given one. */
    protected static long calls(String path) {
        return server.log().stream().filter(l -> l.split("\\?")[0].endsWith(path)).count();
    }
}
