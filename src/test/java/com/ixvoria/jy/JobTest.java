/*
 * Base class for the job tests. Once per class it starts StandInServer on the app's hosts and
 * closes it afterwards. Before each test it clears static state that earlier tests leave behind in
 * the app and its libraries, grants permissions, reports a connected Wi-Fi network and marks the
 * terms as accepted. Tests then move like a user: launch a screen, idle or waitFor while replies
 * arrive, follow the screen the app opens, and read the visible texts with texts().
 */
package com.ixvoria.jy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.util.Md5Utils;
import butterknife.internal.DebouncingOnClickListener;
import app.util.SpUtils;
import app.util.ViewUtils;
import com.ixvoria.jy.base.Constants;
import standin.StandInServer;

/**
 * Base of the job tests: the stand-in backend on the app's hosts, a fresh app with its permissions granted on
 * Wi-Fi, and the few moves a user makes (launch, wait, follow the screen the app opens, read the screen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /** The seeded student of stubs/standin/standin-data.json. */
    protected static final String PHONE = "13800000001";
    /**
     * signIn() sends only its MD5, in the lowercase-hex form that UtilRulesTest pins.
     */
    protected static final String PASSWORD = "123456";

    /**
     * One server per test class, shared by all of its tests between startBackend and stopBackend.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    @Before
    public void freshApp() {
        SpUtils.instance = null;   // it keeps the first app's preferences in static fields
        clickable();
        freshFileRoots();
        ViewUtils.lastClickTime = 0;   // the app's own tap guard, kept in a static across tests
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so the app's network checks pass.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // 1 means the privacy terms were accepted, so launches skip the terms dialog; StartJobTest
        // sets 0 to see the dialog.
        sp().putInt("yinsi", 1);
    }

    /**
     * ButterKnife lets one click through, then waits for a main-looper post to allow the next; a test's end drops
     * that post, so each test starts with clicks allowed again.
     */
    private static void clickable() {
        try {
            java.lang.reflect.Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            // The field is static, hence the null target.
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** androidx's FileProvider keeps the first app's file roots in a static cache; each test's app has its own. */
    private static void freshFileRoots() {
        try {
            java.lang.reflect.Field f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static SpUtils sp() {
        return SpUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Signs the seeded student in at the stand-in and keeps what the app keeps after a login. */
    protected static String signIn() {
        // Gets a real token from the server, so later requests made with the stored token are
        // accepted.
        String token = server.signIn(PHONE, Md5Utils.md5(PASSWORD));
        // The token and account keys are written as a completed login leaves them, so screens
        // behave as for a returning student.
        sp().putString(Constants.token, token);
        sp().putString("phone", PHONE);
        sp().putString("stu_id", "1001");
        sp().putString("is_stu", "1");
        sp().putString("inte_pid", "1");
        sp().putString("like_list", "[{\"id\":1,\"name\":\"会计\"}]");
        return token;
    }

    protected static <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows lets its first requests come back.
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        idle(200);
        return a;
    }

    /** Runs the main looper for about ms of app time, letting network replies arrive meanwhile. */
    protected static void idle(long ms) {
        // Each step is 50 ms of looper time plus 20 ms of real sleep, so idle(200) takes four
        // steps. A length that is not a multiple of 50 rounds up: idle(120) runs three steps, or
        // 150 ms.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
    }

    /** Idles until the condition holds (at most 20 s of wall time). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The 20-second limit is measured on the wall clock, because replies arrive on real
        // threads.
        long end = System.nanoTime() + 20_000_000_000L;
        boolean met;
        // met keeps the last evaluation, so a condition that first holds right at the deadline
        // still passes.
        while (!(met = condition.getAsBoolean()) && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
        // The failure message includes the server's request log, showing which calls the app made.
        assertTrue("timed out waiting for " + what + "; the stand-in got " + server.log(), met);
    }

    /** Waits for the activity to start another one, then builds that one as Android would. */
    protected static Activity follow(Activity from) {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        waitFor("a screen opened from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> cls =
                    Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible texts under a view, joined with '|'. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    protected static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not visible hides its whole subtree, so none of its children are read.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped and every entry ends with '|'. A screen showing only 1.pdf
        // therefore reads "1.pdf|", and a blank screen reads "".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that the caller's loop can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
