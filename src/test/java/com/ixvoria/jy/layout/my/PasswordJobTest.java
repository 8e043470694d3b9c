/*
 * Changes the seeded account's password with an SMS code, in its own class because the old
 * password stops working. The first test requests a code, reads it from the server and enters it
 * in a fresh screen. After the success dialog the new password signs in and the old one doesn't.
 * The second test shows a five-character password refused locally and a wrong code refused by the
 * server.
 */
package com.ixvoria.jy.layout.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;

import app.util.Md5Utils;
import com.ixvoria.jy.R;

/** Changing the password with an SMS code (its own class: it changes the seeded student's password). */
public class PasswordJobTest extends MyJobs {

    /**
     * Launches a new screen, types the code and the same value into both password fields, submits,
     * and returns the screen for later checks.
     */
    private static UpdatePwsActivity typed(String code, String pass) {
        UpdatePwsActivity pws = launch(UpdatePwsActivity.class);
        ((EditText) pws.findViewById(R.id.ed_verf)).setText(code);
        ((EditText) pws.findViewById(R.id.new_pws)).setText(pass);
        ((EditText) pws.findViewById(R.id.sure_new_pws)).setText(pass);
        pws.findViewById(R.id.submit).performClick();
        return pws;
    }

    @Test
    public void smsCodeChangesThePassword() {
        signIn();
        UpdatePwsActivity pws = launch(UpdatePwsActivity.class);
        pws.findViewById(R.id.get_verf).performClick();
        waitFor("an SMS code", () -> server.smsCode(PHONE) != null);
        // The screen used to request the code is closed, because typed() always launches its own.
        pws.finish();
        pws = typed(server.smsCode(PHONE), "654321");
        waitFor("the success dialog", () -> dialog() != null && dialog().isShowing());
        clickInDialog(R.id.confirm_button);
        assertEquals(true, pws.isFinishing());
        // The server compares MD5 hashes, so the new password must sign in and the old one must
        // return null.
        assertNotNull(server.signIn(PHONE, Md5Utils.md5("654321")));
        assertNull(server.signIn(PHONE, Md5Utils.md5(PASSWORD)));
    }

    @Test
    public void wrongCodeIsRefusedAndShort() {
        signIn();
        typed("000000", "12345");
        // Checked without waiting: the length rule fires on the click, before any request.
        assertEquals("密码格式不正确", toast());
        typed("000000", "abcdef");
        // Six letters pass the local check, so the server's code check answers.
        waitForToast("验证码错误");
    }
}
