/*
 * Cancels the signed-in account through the confirm dialog and checks every effect: the success
 * toast, the hand-off to the login screen, the cleared stored token, and that the server now
 * refuses the old phone and password. It runs in its own class because the seeded account no
 * longer exists afterwards.
 */
package com.ixvoria.jy.layout.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import app.util.Md5Utils;
import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.layout.login.LoginActivity;

/** Cancelling the account (its own class: the seeded student is gone afterwards). */
public class CancelAccountJobTest extends MyJobs {

    @Test
    public void cancelledAccountSignsOutAndCannotSignInAgain() {
        signIn();
        AccountCancellationActivity cancel = launch(AccountCancellationActivity.class);
        cancel.findViewById(R.id.account_cancel).performClick();
        clickInDialog(R.id.positive);
        waitForToast("账号注销成功");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", sp().getString(Constants.token));
        // The server's sign-in takes the MD5 of the password, as the app sends it; null means the
        // credentials are no longer accepted.
        assertNull(server.signIn(PHONE, Md5Utils.md5(PASSWORD)));
    }
}
