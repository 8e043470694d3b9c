/*
 * Launches the app under Robolectric, by default from MainActivity, or from the activity named in
 * the start system property. It builds each activity that the current one starts, idles in rounds,
 * and then reports the last screen. If a dialog is showing, the report uses that dialog's window
 * instead. It prints the class name and trimmed visible texts and writes a PNG of the screen. The
 * backend server runs for the whole walk and is closed by try-with-resources.
 */
package com.ixvoria.jy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The start (README): starts the stand-in backend, launches the app from its launcher activity under Robolectric,
 * follows the activities it starts, and prints the screen it lands on (activity, dialog, visible texts); a
 * picture of it goes to target/start-screen.png. Run by name only: {@code mvn -B -q test -Dtest=StartApp}; another
 * start is given by its activity, e.g. {@code -Dstart=com.example.aria_jiandan.MainActivity} (the download module).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            Class<? extends Activity> start =
                    Class.forName(System.getProperty("start", MainActivity.class.getName())).asSubclass(Activity.class);
            Activity current = Robolectric.buildActivity(start).setup().get();
            // Up to 60 rounds, each of 250 ms of looper time plus 50 ms of real sleep, so at most
            // 15 s of looper time when no screen changes.
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Intent next = shadowOf(current).getNextStartedActivity();
                // Intents without a component, for example implicit ones, are not followed.
                if (next != null && next.getComponent() != null) {
                    Class<? extends Activity> cls =
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    current = Robolectric.buildActivity(cls, next).setup().get();
                    // After each new screen at least 19 more rounds remain. A jump at round 50
                    // resets i to 40, and the loop then runs rounds 41 to 59. An earlier jump
                    // keeps its own i.
                    i = Math.min(i, 40);
                }
                Thread.sleep(50);
            }
            System.out.println("Screen: " + current.getClass().getName());
            View root = current.getWindow().getDecorView();
            // The most recent dialog wins over the activity only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                root = dialog.getWindow().getDecorView();
            }
            for (String t : texts(root, new ArrayList<String>())) System.out.println("  " + t);
            snapshot(root, new File("target/start-screen.png"));
            System.out.println("Picture: target/start-screen.png");
        }
    }

    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Blank texts are dropped, and line breaks become spaces so that each text prints on
            // one line.
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
        return out;
    }

    private static void snapshot(View v, File out) throws Exception {
        // The size is clamped to at least 1x1, since Bitmap.createBitmap rejects a zero width or
        // height, as an unmeasured view would give.
        int w = Math.max(1, v.getWidth()), h = Math.max(1, v.getHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // With GraphicsMode NATIVE, drawing produces real pixels, so the PNG shows the screen.
        v.draw(new Canvas(b));
        try (FileOutputStream f = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }
}
