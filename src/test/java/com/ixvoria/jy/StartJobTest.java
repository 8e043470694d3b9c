package com.ixvoria.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.ixvoria.jy.layout.home.HomeActivity;
import com.ixvoria.jy.layout.login.LoginActivity;

/** The entry screen: the privacy terms on first launch, then routing by the stored session. */
public class StartJobTest extends JobTest {

    @Test
    public void agreeingToTheTermsOnFirstLaunchLeadsToLogin() {
        sp().putInt("yinsi", 0);
        MainActivity main = launch(MainActivity.class);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(texts(terms.getWindow().getDecorView()).contains("《"));
        terms.findViewById(R.id.cha).performClick();
        assertEquals(1, sp().getInt("yinsi"));
        assertEquals(LoginActivity.class, follow(main).getClass());
    }

    @Test
    public void decliningTheTermsClosesTheApp() {
        sp().putInt("yinsi", 0);
        MainActivity main = launch(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.denglu).performClick();
        assertTrue(main.isFinishing());
        assertEquals(0, sp().getInt("yinsi"));
    }

    @Test
    public void aReturningStudentGoesHomeAndAVersionSmallerByNumberIsOffered() {
        signIn();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "1.0.9";   // the server offers 1.0.10
        Activity next = follow(launch(MainActivity.class));
        assertEquals(HomeActivity.class, next.getClass());
        assertEquals("-1", sp().getString("update"));
    }
}
