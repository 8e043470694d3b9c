/*
 * Launches WebViewActivity three ways and reads its WebView through Robolectric's shadow: with no
 * extras, with type 2 and a signing URL, and with type 1 and a page that wants a file. The shadow
 * records the last loaded URL and the WebChromeClient in use. That lets a test call
 * onShowFileChooser itself and then answer the chooser the activity starts for a result.
 */
package com.ixvoria.jy.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;

/** The web page screen: the privacy policy, or a page handed over by the caller. */
public class WebViewJobTest extends JobTest {

    @Test
    public void withoutExtrasItShowsThePrivacyPolicy() {
        WebViewActivity page = launch(WebViewActivity.class);
        // With no type or url extra, the screen loads this fixed privacy policy address and its
        // title.
        assertEquals("http://app.example/privacy/CN.privacypolicy.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(texts(page).contains("示例应用隐私政策"));
    }

    @Test
    public void theSigningPageReportsBackWhenLeft() {
        String url = "http://sign-api.example/sign?contract_id=C1&bill_no=B1002-7";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", 2).putExtra("url", url);
        WebViewActivity page = launch(WebViewActivity.class, i);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(texts(page).contains("协议签署"));
        page.findViewById(R.id.im_back).performClick();
        assertTrue(page.isFinishing());
        // Leaving the signing page with its back button sets result code 3004 and puts 2 into the
        // results extra of the result Intent.
        assertEquals(3004, shadowOf(page).getResultCode());
        assertEquals(2, shadowOf(page).getResultIntent().getIntExtra("results", 0));
    }

    @Test
    public void aPhotoTakenForThePagesFileInputReachesThePage() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", 1).putExtra("url", "http://app.example/realname");
        WebViewActivity page = launch(WebViewActivity.class, i);
        Uri[][] got = new Uri[1][];
        // The callback lambda stores in got[0] whatever Uri array the page would receive. The
        // params describe a single-file input with one empty accept type and capture off.
        shadowOf((WebView) page.findViewById(R.id.webview)).getWebChromeClient().onShowFileChooser(page.webView,
                v -> got[0] = v, new WebChromeClient.FileChooserParams() {   // <input type="file">, no accept
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[] {""}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return null; }
                });
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Answering the chooser with RESULT_OK and an Intent with no data is how the camera
        // replies here. The page must then receive exactly the cameraImageUri the activity
        // prepared before starting the chooser.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent());   // the camera's reply
        assertArrayEquals(new Uri[] {page.cameraImageUri}, got[0]);
    }
}
