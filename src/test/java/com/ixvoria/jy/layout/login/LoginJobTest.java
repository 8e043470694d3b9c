/*
 * Covers both modes of the login screen. typed fills phone and password, ticks the agreement
 * checkbox and taps login through AccountJobTest.tap, which clears the click throttle. It returns
 * the login activity, so callers follow() it to the next screen or read its toasts. The SMS tests
 * first switch to code login through verf_login, then request a code that they read back from the
 * test server.
 */
package com.ixvoria.jy.layout.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.layout.home.HomeActivity;

/** Logging in with phone and password, as the user does it on the login screen. */
public class LoginJobTest extends JobTest {

    /**
     * Launches a fresh login screen each call, so state from an earlier attempt doesn't carry
     * over.
     */
    static LoginActivity typed(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_ed)).setText(phone);
        ((EditText) login.findViewById(R.id.login_code_demo_ed)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        AccountJobTest.tap(login, R.id.login_btn);
        return login;
    }

    @Test
    public void passwordLoginOpensHomeAndKeepsTheToken() {
        Activity home = follow(typed(PHONE, PASSWORD));
        assertEquals(HomeActivity.class, home.getClass());
        // A successful login stores a 32-character token and the student id from the reply.
        assertEquals(32, sp().getString(Constants.token).length());
        assertEquals("1001", sp().getString("stu_id"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        typed(PHONE, "654321");
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("错误"));
        // After the refused password the stored token stays empty, so nothing signed in is left
        // behind.
        assertEquals("", sp().getString(Constants.token));
    }

    @Test
    public void smsCodeLoginOpensHome() {
        LoginActivity login = launch(LoginActivity.class);
        // Switches to SMS-code login before the phone is typed and a code is requested.
        AccountJobTest.tap(login, R.id.verf_login);
        ((EditText) login.findViewById(R.id.login_ed)).setText(PHONE);
        AccountJobTest.tap(login, R.id.get_verf);
        waitFor("the SMS code", () -> server.smsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.login_code_demo_ed)).setText(server.smsCode(PHONE));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        AccountJobTest.tap(login, R.id.login_btn);
        assertEquals(HomeActivity.class, follow(login).getClass());
        assertEquals("1", sp().getString("is_stu"));
    }

    @Test
    public void anUnknownPhoneGetsNoCodeAndIsToldToRegister() {
        LoginActivity login = launch(LoginActivity.class);
        AccountJobTest.tap(login, R.id.verf_login);
        ((EditText) login.findViewById(R.id.login_ed)).setText("13800000099");
        AccountJobTest.tap(login, R.id.get_verf);
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该账号未注册，请先注册", ShadowToast.getTextOfLatestToast());
        // No code is recorded for the unknown phone, so the server refused before sending one.
        assertEquals(null, server.smsCode("13800000099"));
    }
}
