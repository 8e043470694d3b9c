package com.ixvoria.jy.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

    /** Waits on the main looper, as the app's observers run there, for the reply's body. */
    private static JsonObject await(AtomicReference<String> body, AtomicReference<Throwable> error) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (body.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull("request failed: " + error.get(), error.get());
        assertNotNull("no reply", body.get());
        return JsonParser.parseString(body.get()).getAsJsonObject();
    }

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

    private static JsonObject studentInfo(String token) throws Exception {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("term_type", 4);
        params.put("is_agree_sign", 1);
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        new RxJavaDataImp().getData("https://student.api.school.example/person/stu_info", headers, params, collect(body, error));
        return await(body, error);
    }

    @Test
    public void versionInfoComesOverHttp() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        new RxJavaDataImp().getData("http://dept.api.school.example/ver/android", collect(body, error));
        JsonObject info = await(body, error).getAsJsonObject("info");
        assertEquals("1.0.10", info.get("highVer").getAsString());
        assertEquals(1, info.get("needUpdate").getAsInt());
    }

    @Test
    public void studentComesOverHttpsForAKnownTokenAndMinusFiveForAnother() throws Exception {
        String token = server.signIn("13800000001", "e10adc3949ba59abbe56e057f20f883e");
        JsonObject reply = studentInfo(token);
        assertEquals(0, reply.get("err").getAsInt());
        JsonObject data = reply.getAsJsonObject("data");
        assertEquals("13800000001", data.getAsJsonObject("user").get("stu_phone").getAsString());
        assertEquals(token, data.get("token").getAsString());

        JsonObject refused = studentInfo("not-a-token");
        assertEquals(-5, refused.get("error_code").getAsInt());
        assertEquals(2, server.log().stream().filter(l -> l.startsWith("https GET student.api.school.example/person/stu_info")).count());
    }

    @Test
    public void aFailedRequestReachesOnErrorAndAnEmptyUrlIsRefused() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        new RxJavaDataImp().getData("http://dept.api.school.example/no/such/path", collect(body, error));
        long end = System.currentTimeMillis() + 20000;
        while (error.get() == null && body.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("404 should reach onError, got " + error.get(), error.get() instanceof HttpException);
        assertEquals(404, ((HttpException) error.get()).code());
        try {
            new RxJavaDataImp().getData("", collect(body, error));
            throw new AssertionError("an empty url must be refused");
        } catch (IllegalArgumentException expected) {
            // the presenters never send one
        }
    }
}
