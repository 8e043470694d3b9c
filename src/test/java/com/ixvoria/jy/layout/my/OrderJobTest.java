/*
 * Follows orders from the list to checkout. payFor finds the unpaid page, taps a row's details and
 * returns the intent started for a result, which is then launched as PayActivity. The first
 * payment option ends with the app-not-installed toast. The second is proven by its request and
 * the refsh flag; the test then posts result messages to the activity's handler itself and passes
 * the result code back to the order list, which must switch to the paid page. A paid order's
 * agreement is opened as a PDF and downloaded, and an already paid order is refused at checkout.
 */
package com.ixvoria.jy.layout.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import com.ixvoria.jy.R;
import com.ixvoria.jy.adapter.mine.PayActivity;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.layout.jiangyi.ShowPdfActivity;

/**
 * Orders and paying one. The WeChat and Alipay apps can't be had here: the tests go up to the SDK call and check
 * how the result screens route; nothing marks an order paid.
 */
public class OrderJobTest extends MyJobs {

    /**
     * Order pages are told apart by their state field, "0" for unpaid and "1" for paid as used
     * below; this throws if no fragment with that state is attached.
     */
    private static OrderFragment page(OrderActivity orders, String state) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && state.equals(((OrderFragment) f).state)) return (OrderFragment) f;
        }
        throw new AssertionError("no order page " + state);
    }

    /** Opens the orders, waits for the unpaid ones and taps the order at position i; returns the pay request. */
    private static ShadowActivity.IntentForResult payFor(OrderActivity orders, int i) {
        OrderFragment unpaid = page(orders, "0");
        waitFor("the unpaid orders", () -> unpaid.getView() != null && texts(unpaid.getView()).contains("金融全程班"));
        // The details button starts checkout for a result, and the request is read from the shadow
        // instead of being launched.
        row(unpaid.dataQuestionBank, i).findViewById(R.id.order_details).performClick();
        return shadowOf(orders).getNextStartedActivityForResult();
    }

    @Test
    public void unpaidOrderOpensCheckoutAndWeChatNeedsTheApp() {
        signIn();
        OrderActivity orders = launch(OrderActivity.class);
        Intent pay = payFor(orders, 0).intent;
        assertEquals("9001", pay.getStringExtra("orderid"));
        // Checkout is launched with the exact intent the list built, so its extras are what the
        // list would really send.
        PayActivity checkout = launch(PayActivity.class, pay);
        // The amount is shown as a decimal string, here with one decimal place.
        assertEquals("1280.0", ((TextView) checkout.findViewById(R.id.money)).getText().toString());
        checkout.findViewById(R.id.submit).performClick();
        // No payment app is installed under the test, so after the order request the activity
        // stops at this toast; a count of exactly one shows the request was sent once.
        waitForToast("您还未安装微信，无法进行支付。");
        assertEquals(1, calls("/order/appwxpay_order"));
    }

    @Test
    public void alipayOrderGoesToTheSdkAndSuccessShowsThePaidPage() {
        signIn();
        OrderActivity orders = launch(OrderActivity.class);
        ShadowActivity.IntentForResult request = payFor(orders, 1);
        PayActivity checkout = launch(PayActivity.class, request.intent);
        checkout.findViewById(R.id.lin_zhi).performClick();
        idle(100);
        // Tapping the second option sets payType to 1 before submitting.
        assertEquals(1, checkout.payType);
        checkout.findViewById(R.id.submit).performClick();
        // The activity sets refsh to "1" when it hands off, the first sign that the SDK call was
        // reached.
        waitFor("the Alipay hand-off", () -> "1".equals(sp().getString("refsh")));
        assertEquals(1, calls("/sale_pay_student/self_ali_m"));

        // The SDK's reply is simulated by posting message 10 with a result map. Status 6001 toasts
        // the cancel text and keeps checkout open.
        Message cancelled = checkout.handler.obtainMessage(10, status("6001"));
        checkout.handler.sendMessage(cancelled);
        idle(100);
        assertEquals("您已取消支付", toast());
        assertTrue(!checkout.isFinishing());
        // Status 9000 gives the success toast and sets result code 100.
        checkout.handler.sendMessage(checkout.handler.obtainMessage(10, status("9000")));
        idle(100);
        assertEquals("支付成功", toast());
        assertEquals(100, shadowOf(checkout).getResultCode());
        // The order list gets that result by hand, as it would when checkout closes, and must move
        // its pager to the second page and load paid orders.
        shadowOf(orders).receiveResult(request.intent, 100, null);
        idle(100);
        // Constants.ORDERPAGER is a static reference to the order pager, read here to see the page
        // switch.
        assertEquals(1, Constants.ORDERPAGER.getCurrentItem());
        OrderFragment paid = page(orders, "1");
        waitFor("the paid orders", () -> paid.getView() != null && texts(paid.getView()).contains("经济法冲刺班"));
        // The unpaid order must not appear among the paid ones.
        assertTrue(!texts(paid.getView()).contains("金融全程班"));
    }

    @Test
    public void paidOrderOpensAndDownloadsItsAgreement() throws IOException {
        signIn();
        OrderActivity orders = launch(OrderActivity.class);
        // Selecting the paid tab loads its orders.
        orders.findViewById(R.id.lin_pay).performClick();
        OrderFragment paid = page(orders, "1");
        waitFor("the paid orders", () -> paid.getView() != null && texts(paid.getView()).contains("经济法冲刺班"));
        row(paid.dataQuestionBank, 0).findViewById(R.id.agree).performClick();
        // The agreement list lives in a dialog built by the fragment, so the wait checks the
        // fragment's dialogRecycler and its adapter.
        waitFor("the agreement list", () -> paid.dialogRecycler != null && paid.dialogRecycler.getAdapter() != null);
        row(paid.dialogRecycler, 0).performClick();
        ShowPdfActivity pdf = (ShowPdfActivity) follow(orders);
        assertEquals("http://h5.example/agreement/7001.pdf", pdf.getIntent().getStringExtra("url"));
        // The viewer writes the PDF to temp.pdf in the external files dir. A non-empty file and a
        // visible view together mean it was fetched and shown.
        File shown = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "temp.pdf");
        waitFor("the agreement", () -> shown.length() > 0 && pdf.pdfview.getVisibility() == View.VISIBLE);
        assertTrue(new String(Files.readAllBytes(shown.toPath()), "US-ASCII").contains("Agreement 7001 JY20251201"));

        row(paid.dialogRecycler, 0).findViewById(R.id.viewButton).performClick();
        waitFor("the download address", () -> paid.downloadUrl != null);
        assertEquals("http://h5.example/agreement/7001.pdf", paid.downloadUrl);
        // Called directly with the captured address because the web view loads nothing under the
        // test; the file lands under download/app with the given name.
        paid.startDownload(paid.downloadUrl, "7001.pdf");   // the web view's download listener (it loads nothing here)
        waitForToast("下载成功");
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "download/app/7001.pdf");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "US-ASCII").contains("Agreement 7001"));
    }

    @Test
    public void paidOrderIsRefusedAtCheckout() {
        signIn();
        // The checkout intent is built by hand for an order the server already counts as paid.
        Intent pay = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderid", "9003").putExtra("price", "56000").putExtra("company_id", 1)
                .putExtra("bill_no", "JY20251201");
        PayActivity checkout = launch(PayActivity.class, pay);
        checkout.findViewById(R.id.lin_zhi).performClick();
        idle(100);
        checkout.findViewById(R.id.submit).performClick();
        waitForToast("订单不存在或已支付");
        // The refusal comes before any hand-off, so refsh is still empty.
        assertEquals("", sp().getString("refsh"));
    }

    /**
     * The result map the handler reads; only resultStatus varies between calls.
     */
    private static Map<String, String> status(String s) {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", s);
        m.put("result", "");
        m.put("memo", "");
        return m;
    }
}
