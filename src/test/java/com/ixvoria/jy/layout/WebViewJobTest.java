package com.ixvoria.jy.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        assertEquals(3004, shadowOf(page).getResultCode());
        assertEquals(2, shadowOf(page).getResultIntent().getIntExtra("results", 0));
    }
}
