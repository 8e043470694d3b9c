/*
 * Covers the entry screen MainActivity. With the terms flag at 0 it shows the terms dialog, whose
 * links open pages served by the backend, and whose two buttons either accept and go to login or
 * decline and close the app. A stored session sends the student home, where the update offer
 * downloads an APK and hands it to the installer. A start screen destroyed at once must open
 * nothing.
 */
package com.ixvoria.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import com.ixvoria.jy.layout.WebViewActivity;
import com.ixvoria.jy.layout.home.HomeActivity;
import com.ixvoria.jy.layout.login.LoginActivity;
import com.ixvoria.jy.layout.my.UserAgreementActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The entry screen: the privacy terms on first launch, then routing by the stored session and the update offered. */
public class StartJobTest extends JobTest {

    /** What the stand-in serves at the address the web view loaded. */
    private static String served(WebView page) throws IOException {
        // Fetches the page again with a separate client and returns its body, so the test checks
        // what the web view was pointed at.
        String url = shadowOf(page).getLastLoadedUrl();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The URL is the failure message, so a bad address shows up in the report.
            assertEquals(url, 200, r.code());
            return r.body().string();
        }
    }

    @Test
    public void theTermsLinksOpenTheirPagesAndAgreeingLeadsToLogin() throws IOException {
        sp().putInt("yinsi", 0);
        MainActivity main = launch(MainActivity.class);
        Dialog terms = ShadowDialog.getLatestDialog();
        TextView text = terms.findViewById(R.id.yinsi);
        // The spans come in text order: links[0] opens the user agreement and links[1] the privacy
        // policy, as the two assertions below confirm.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        // Each follow() takes one started screen, so the second link's screen is read separately.
        assertTrue(served(((UserAgreementActivity) follow(main)).xie).contains("<title>用户协议</title>"));
        links[1].onClick(text);
        assertTrue(served(((WebViewActivity) follow(main)).webView).contains("<title>示例应用隐私政策</title>"));
        // This button accepts the terms: it stores 1 under yinsi and opens the login screen.
        terms.findViewById(R.id.cha).performClick();
        assertEquals(1, sp().getInt("yinsi"));
        assertEquals(LoginActivity.class, follow(main).getClass());
    }

    @Test
    public void decliningTheTermsClosesTheApp() {
        sp().putInt("yinsi", 0);
        MainActivity main = launch(MainActivity.class);
        // The other button declines: the app finishes and the flag stays 0, so the dialog returns
        // on the next launch.
        ShadowDialog.getLatestDialog().findViewById(R.id.denglu).performClick();
        assertTrue(main.isFinishing());
        assertEquals(0, sp().getInt("yinsi"));
    }

    @Test
    public void leavingTheStartScreenAtOnceOpensNoOtherScreen() {
        // Destroyed right after setup, before any delayed move to the next screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        // 2.5 s of looper time goes past the point where the start screen would normally move on,
        // yet nothing may start.
        idle(2500);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aReturningStudentGoesHomeWhereTheOfferedUpdateIsDownloaded() throws IOException {
        // A stored session makes the start screen route to HomeActivity instead of the login
        // screen.
        signIn();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "1.0.9";   // the server offers 1.0.10
        Activity next = follow(launch(MainActivity.class));
        assertEquals(HomeActivity.class, next.getClass());
        // By this point the app has stored -1 under update.
        assertEquals("-1", sp().getString("update"));
        // Storage is marked mounted before the tap, so the download can save its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Several dialogs can be showing, so the update dialog is picked out as the one holding
        // the update button.
        Dialog update = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_resubmit_updata) != null).findFirst().get();
        update.findViewById(R.id.tv_resubmit_updata).performClick();   // 立即更新
        Intent[] install = new Intent[1];
        waitFor("the installer", () -> (install[0] = shadowOf(next).getNextStartedActivity()) != null);
        // The installer is requested with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "app-1.0.10.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            // The archive opens as a zip and its entry has the full 64 KiB, so the whole file
            // arrived where the app saves it.
            assertEquals(64 * 1024, zip.getEntry("assets/update.bin").getSize());
        }
    }
}
