/*
 * Shared base for the profile-area job tests, built on JobTest, which supplies sign-in, launching,
 * waiting and the server. Before each test it clears the app's static HTTP client so a new one
 * with an empty cache is built, and later() covers the app's own one-second reply reuse within a
 * test. The helpers read what the app showed (latest toast and dialog, a list row, a view found by
 * its text, a pending login start) or ask the server directly, either with a plain GET or by
 * counting the requests it logged for a path.
 */
package com.ixvoria.jy.layout.my;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import com.ixvoria.jy.JobTest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the profile area's job tests share: the latest toast and dialog, and a look at the stand-in's answers. */
public abstract class MyJobs extends JobTest {

    /**
     * The app keeps one HTTP client (and its response cache) in a static field, which outlives a test's app here:
     * each test starts with a new one, as a fresh app would.
     */
    @org.junit.Before
    public void freshHttpClient() throws ReflectiveOperationException {
        // The field is static, so the receiver given to set is null; renaming mManager in
        // ApiServiceManager breaks every test in this area here.
        java.lang.reflect.Field f =
                com.ixvoria.jy.base.net.ApiServiceManager.class.getDeclaredField("mManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Lets a second and more pass (app and wall time): the app reuses a cached reply younger than a second. */
    protected static void later() {
        // Both clocks move: idle advances the app's scheduler and the sleep advances wall time, so
        // whichever one the cache reads is past a second.
        idle(1100);
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the runner still sees it.
            Thread.currentThread().interrupt();
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        try {
            // Compares only with the latest toast, so an earlier toast with the same text
            // satisfies the wait if nothing has been shown since.
            waitFor("toast " + text, () -> text.equals(toast()));
        } catch (AssertionError e) {
            // On timeout the failure adds the last toast and the server's request log, to show
            // what the app did instead.
            throw new AssertionError(e.getMessage() + "; latest toast " + toast() + "; stand-in got " + server.log());
        }
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void clickInDialog(int id) {
        // Throws NullPointerException if no dialog has been shown or the id isn't in it; the 100
        // ms idle lets the click's work run.
        View v = dialog().findViewById(id);
        v.performClick();
        idle(100);
    }

    /** Lays the list out and returns its row at position i (null if there is none). */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, int i) {
        // Without a measure and layout pass the RecyclerView binds no holders, so every position
        // would come back null. The width is fixed at 1080 and the height capped at 4000, so rows
        // beyond that height stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // The layout is at least 4000 tall even when the measured height is smaller.
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 4000));
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    /** Clicks the first visible view under root whose text is the given one. */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view showing " + text + " in " + texts(root));
        v.performClick();
        idle(100);
    }

    private static View find(View v, String text) {
        // Matches the whole text, not a substring, depth-first, so the first match in child order
        // wins.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits until the app has opened the login screen (the signed-out path). */
    protected static void waitForLogin() {
        waitFor("the login screen", () -> {
            // Peeking leaves the started intent queued, unlike getNextStartedActivity, and only
            // the class name's suffix is compared.
            android.content.Intent next = org.robolectric.Shadows.shadowOf(
                    org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith(".LoginActivity");
        });
    }

    /** What the stand-in answers a GET with the token (through the same proxy the app uses). */
    protected static String get(String url, String token) {
        // Uses a new OkHttpClient, not the app's, so the app's cache is untouched; a null token
        // sends no Authorization header, as for the avatar fetch.
        Request.Builder b = new Request.Builder().url(url);
        if (token != null) b.header("Authorization", token);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        } catch (IOException e) {
            // IO failures become assertion failures, so callers need not declare them.
            throw new AssertionError(e);
        }
    }

    /** The requests the stand-in got whose path ends with the given one. */
    protected static long calls(String path) {
        // Each log line is cut at its first '?' before the end of the path is matched, so
        // "/person/add_address?x=1" counts for "/person/add_address".
        return server.log().stream().filter(l -> l.split("\\?")[0].endsWith(path)).count();
    }
}
