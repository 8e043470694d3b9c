/*
 * Drives WeChat's payment result through the app's screens. resultScreen launches
 * WXPayEntryActivity and hands it a PayResp carrying the chosen errCode: 0 for a paid order, -2
 * for a cancelled one. It then checks that the entry screen finishes and returns the screen it led
 * to. Only the success test signs in first, and it goes on from the success screen to
 * HomeActivity.
 */
package com.ixvoria.jy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.R;
import com.ixvoria.jy.layout.home.HomeActivity;
import com.ixvoria.jy.wxapi.WXPayEntryActivity;

/**
 * WeChat's payment result. WeChat itself can't run here: the entry screen gets the result it would hand over,
 * and the success and failure screens follow from it.
 */
public class WXPayJobTest extends JobTest {

    private static Activity resultScreen(int errCode) {
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        // The entry screen must close itself once it holds a result; follow then yields the screen
        // it started in its place.
        assertTrue(entry.isFinishing());
        return follow(entry);
    }

    @Test
    public void aPaidOrderShowsSuccessAndLeadsHome() {
        signIn();
        Activity success = resultScreen(0);
        assertEquals(WXPaySuccessActivity.class, success.getClass());
        assertTrue(texts(success).contains("支付成功"));
        success.findViewById(R.id.success).performClick();
        assertEquals(HomeActivity.class, follow(success).getClass());
    }

    @Test
    public void aCancelledPaymentShowsFailure() {
        Activity fail = resultScreen(-2);
        assertEquals(WXPayFailActivity.class, fail.getClass());
        assertTrue(texts(fail).contains("支付失败"));
    }
}
