// Stand-in for the live SDK's entry point (outside code that no registry serves): only the members the app calls.
// startLogin checks the room login against the backend: POST https://api.learning.example/newclass/live_login,
// form roomid, userid, viewername, viewertoken; reply {"err":0,"msg":..,"data":{"room":{"id","name"},
// "viewer":{"id","name"}}}. The answer reaches the listener on the main thread.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DWLive {

    static final String LOGIN_URL = "https://api.learning.example/newclass/live_login";

    private static final DWLive INSTANCE = new DWLive();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private RoomInfo roomInfo;
    private Viewer viewer;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /** the room of the last successful login, null before */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** the viewer of the last successful login, null before */
    public Viewer getViewer() {
        return viewer;
    }

    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        final LoginInfo info = loginInfo;
        if (listener == null) {
            return;
        }
        if (info == null || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getUserId())
                || TextUtils.isEmpty(info.getViewerToken())) {
            fail(listener, "登录失败：直播间参数不完整");
            return;
        }
        FormBody.Builder form = new FormBody.Builder()
                .add("roomid", info.getRoomId())
                .add("userid", info.getUserId())
                .add("viewertoken", info.getViewerToken());
        if (info.getViewerName() != null) {
            form.add("viewername", info.getViewerName());
        }
        Request request = new Request.Builder().url(LOGIN_URL).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, "登录失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        fail(listener, "登录失败：HTTP " + response.code());
                        return;
                    }
                    JSONObject json = new JSONObject(body);
                    if (json.optInt("err", -1) != 0) {
                        String msg = json.optString("msg");
                        fail(listener, TextUtils.isEmpty(msg) ? "登录失败" : msg);
                        return;
                    }
                    JSONObject data = json.optJSONObject("data");
                    JSONObject room = data == null ? null : data.optJSONObject("room");
                    JSONObject user = data == null ? null : data.optJSONObject("viewer");
                    final RoomInfo newRoom = new RoomInfo(
                            room == null ? info.getRoomId() : room.optString("id", info.getRoomId()),
                            room == null ? "" : room.optString("name"));
                    final Viewer newViewer = new Viewer(
                            user == null ? info.getUserId() : user.optString("id", info.getUserId()),
                            user == null ? info.getViewerName() : user.optString("name", info.getViewerName()));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            roomInfo = newRoom;
                            viewer = newViewer;
                            listener.onLogin(new TemplateInfo(), newViewer, newRoom, new PublishInfo());
                        }
                    });
                } catch (IOException | JSONException e) {
                    fail(listener, "登录失败：" + e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final DWLiveLoginListener listener, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onException(new DWLiveException(message));
            }
        });
    }
}
