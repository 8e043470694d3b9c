/*
 * Drives registration and password reset from the login screen. pickInterest and tap are reused by
 * InterestJobTest and LoginJobTest. tap gets past the screens' one-tap-a-second throttle by moving
 * ViewUtils.lastClickTime far into the past. pickInterest lays the interest list out by hand so
 * that its rows exist as child views. Each flow asks the test server for an SMS code, types it
 * back and submits. It then checks that the server accepts the new password's MD5 through
 * server.signIn.
 */
package com.ixvoria.jy.layout.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import app.util.Md5Utils;
import app.util.ViewUtils;
import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.layout.home.HomeActivity;

/** Registering a new account and resetting a forgotten password, from the login screen. */
public class AccountJobTest extends JobTest {

    /** Taps the first project of the interest group at row. */
    static void pickInterest(Activity interests, int row) {
        RecyclerView list = interests.findViewById(R.id.recyclerView);
        // The adapter must hold more items than row, or getChildAt(row) below would have no row to
        // return.
        waitFor("the interests", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        // The explicit measure and layout give the list its child views, so getChildAt(row) can
        // find the row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ((ViewGroup) list.getChildAt(row).findViewById(R.id.chooseLayout)).getChildAt(0).performClick();
        // Submitting after the pick is what starts the next screen, which callers follow.
        tap(interests, R.id.submit);
    }

    /** A tap a second after the last one (these screens drop quicker taps). */
    static void tap(Activity screen, int id) {
        // Half of Long.MIN_VALUE leaves room for subtracting it from the current time without
        // overflow: a millisecond clock near 1.7e12 minus it stays below Long.MAX_VALUE, whereas
        // Long.MIN_VALUE itself would wrap the difference negative.
        ViewUtils.lastClickTime = Long.MIN_VALUE / 2;
        // Lets pending main-looper work settle before the click.
        idle(50);
        screen.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registeringPicksAnInterestThenLogsInAsANonStudent() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.login_register);
        Activity interests = follow(login);
        assertEquals(InterestedActivity.class, interests.getClass());
        pickInterest(interests, 1);
        Activity register = follow(interests);
        assertEquals(RegisterActivity.class, register.getClass());
        // Picking the first project of row 1 passes project id 2 on to registration.
        assertEquals(2, register.getIntent().getIntExtra("pid", 0));
        String phone = "13800000077";
        type(register, R.id.et_account, phone);
        tap(register, R.id.tv_check_code);
        waitFor("the SMS code", () -> server.smsCode(phone) != null);
        type(register, R.id.et_check_code, server.smsCode(phone));
        type(register, R.id.new_pws, "abc123");
        type(register, R.id.sure_new_pws, "abc123");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        tap(register, R.id.bt_submit);
        assertEquals(HomeActivity.class, follow(register).getClass());
        // A newly registered account is stored as a non-student ("2"); the reset test below ends
        // as a student ("1").
        assertEquals("2", sp().getString("is_stu"));
        assertNotNull(server.signIn(phone, Md5Utils.md5("abc123")));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        String phone = "13800000002";
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.login_forget_password);
        Activity reset = follow(login);
        assertEquals(PwsForgetActivity.class, reset.getClass());
        type(reset, R.id.et_account, phone);
        tap(reset, R.id.tv_checkCode);
        waitFor("the SMS code", () -> server.smsCode(phone) != null);
        type(reset, R.id.et_checkCode, server.smsCode(phone));
        type(reset, R.id.new_pws, "654321");
        type(reset, R.id.sure_new_pws, "654321");
        tap(reset, R.id.bt_submit);
        assertEquals(HomeActivity.class, follow(reset).getClass());
        assertEquals("1", sp().getString("is_stu"));
        assertNotNull(server.signIn(phone, Md5Utils.md5("654321")));
    }
}
