/*
 * Calls RxJavaDataImp the way presenters do, against a StandInServer that is started once for the
 * class and closed after it. collect turns an Observer's callbacks into two AtomicReferences, one
 * for the body text and one for the error. await then idles the main looper until either reference
 * is set, so callbacks posted to the main thread get run. The first test covers a GET with headers
 * and a POST without them; the second covers a 404 and an empty URL.
 */
package com.ixvoria.jy.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.Md5Utils;
import standin.StandInServer;

/** The app's network layer, as the presenters call it, against the stand-in backend on the app's fixed hosts. */
@RunWith(RobolectricTestRunner.class)
public class RxJavaDataImpTest {

    private static StandInServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    /**
     * onNext reads the body once with string(). A failure while reading is stored as the error, so
     * the test sees it just as it would an onError.
     */
    private static Observer<ResponseBody> collect(AtomicReference<String> body, AtomicReference<Throwable> error) {
        return new Observer<ResponseBody>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(ResponseBody value) {
                try {
                    body.set(value.string());
                } catch (Exception e) {
                    error.set(e);
                }
            }
            @Override public void onError(Throwable e) { error.set(e); }
            @Override public void onComplete() { }
        };
    }

    /**
     * The wait gives up after 20 seconds without failing by itself; the assertion that follows
     * then reports whatever body or error was collected.
     */
    private static void await(AtomicReference<String> body, AtomicReference<Throwable> error) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (error.get() == null && body.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void headersGoWithoutParamsAndAFormGoesWithoutHeaders() throws Exception {
        Map<String, Object> headers = new HashMap<>();
        // The Authorization value is a token from the server's own signIn, which is given the MD5
        // of the password rather than the password itself.
        headers.put("Authorization", server.signIn("13800000001", Md5Utils.md5("123456")));
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        new RxJavaDataImp().getData("https://student.api.school.example/person/my_address", headers,
                new HashMap<String, Object>(), collect(body, error));
        await(body, error);
        assertTrue("the token should go along, got " + body.get() + " / " + error.get(),
                body.get() != null && body.get().contains("\"err\":0"));

        // Clearing only body lets await wait for the second call; error keeps whatever the first
        // call left in it.
        body.set(null);
        new RxJavaDataImp().postDatanns("https://student.api.school.example/no/such/path",
                new HashMap<String, Object>(), new HashMap<String, Object>(), collect(body, error));
        await(body, error);
        // A 404 arrives through onError as retrofit2's HttpException. That shows the POST was sent
        // and answered, even though it carried an empty form and no headers.
        assertTrue("the post should be sent and answered 404, got " + error.get(), error.get() instanceof HttpException);
    }

    @Test
    public void aFailedRequestReachesOnErrorAndAnEmptyUrlIsRefused() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        new RxJavaDataImp().getData("http://dept.api.school.example/no/such/path", collect(body, error));
        // This is the same polling as await: 20 seconds at most, idling the main looper every 10
        // ms.
        long end = System.currentTimeMillis() + 20000;
        while (error.get() == null && body.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("404 should reach onError, got " + error.get(), error.get() instanceof HttpException);
        assertEquals(404, ((HttpException) error.get()).code());
        // An empty URL must throw IllegalArgumentException straight out of getData, before any
        // observer callback runs.
        try {
            new RxJavaDataImp().getData("", collect(body, error));
            throw new AssertionError("an empty url must be refused");
        } catch (IllegalArgumentException expected) {
            // the presenters never send one
        }
    }
}
