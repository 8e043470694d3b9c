// Stand-in for the video SDK's player DWIjkMediaPlayer (outside SDK on ijkplayer, not served). A plain player:
// it decodes and draws nothing and fetches nothing from the vendor; it keeps the state of one medium and reports
// over (Robolectric-controllable) time what a player reports: prepareAsync -> onPrepared, plus one authorisation
// message for a video id (the vendor asks the app's backend: GET https://api.learning.example/newclass/vod_auth?
// videoid=..&verificationcode=.., reply {"err":0,"data":{"enable":1|0,"freetime":s,"msg":".."}}; err != 0 or a
// failed request refuses, with no free time) or a downloaded file (authorised: only videos authorised whole are
// served for download), none for a bare data source such as an ad;
// position = start + elapsed time x speed while playing; seekTo -> onSeekComplete; the end -> onCompletion;
// nothing to play -> onError. All callbacks come on the main thread.
// The medium's length and size come from its MP4 header: a readable local MP4 file's, or for an online video the
// head of the file the vendor serves for it (GET https://union.player.example/vod/<id>.mp4, fetched while
// preparing); otherwise (no such file, not an MP4) a nominal length (system property dwplayer.duration.ms,
// default 10 min) and 1280x720. An online video offers two definitions of the same medium.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWIjkMediaPlayer implements IMediaPlayer {
    public static final int NORMAL_DEFINITION = 10;
    public static final int HIGH_DEFINITION = 20;

    private static final long NOMINAL_DURATION_MS = Long.getLong("dwplayer.duration.ms", 10 * 60 * 1000L);

    static final String AUTH_URL = "https://api.learning.example/newclass/vod_auth";
    static final String MEDIA_URL = "https://union.player.example/vod/";
    private static final int HEAD_BYTES = 64 * 1024;
    private static final okhttp3.OkHttpClient CLIENT = new okhttp3.OkHttpClient();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnDreamWinErrorListener onDreamWinErrorListener;
    private CCErrorRetryListener errorRetryListener;
    private OnQAMsgListener qaMsgListener;
    private OnVisitMsgListener visitMsgListener;
    private OnExercisesMsgListener exercisesMsgListener;
    private OnAuthMsgListener authMsgListener;
    private OnHotspotListener hotspotListener;

    private boolean autoPlay;
    private String customId;
    private String clientId;
    private int drmServerPort;
    private Surface surface;

    // the medium: an online video id, a data source URL/path or a downloaded file (one at a time)
    private String videoId;
    private String dataSource;
    private String offlinePath;
    private boolean sourceChanged;
    private boolean authPending;
    private String verificationCode;

    private MediaMode mediaMode = MediaMode.VIDEO;
    private boolean audioPlay;
    private int defaultDefinition = NORMAL_DEFINITION;
    private int definition = NORMAL_DEFINITION;
    private LinkedHashMap<String, Integer> definitions = new LinkedHashMap<>();

    private boolean preparing;
    private int prepareCount;
    private boolean prepared;
    private boolean playing;
    private boolean renderingReported;
    private long durationMs;
    private int videoWidth;
    private int videoHeight;
    private long basePositionMs;
    private long anchorUptimeMs;
    private float speed = 1.0f;
    private long errorPos;
    private PlayInfo playInfo;

    private final Runnable completionCheck = new Runnable() {
        @Override
        public void run() {
            boolean completed;
            synchronized (DWIjkMediaPlayer.this) {
                completed = playing && positionNow() >= durationMs;
                if (completed) {
                    basePositionMs = durationMs;
                    playing = false;
                } else {
                    scheduleCompletion();
                }
            }
            if (completed && onCompletionListener != null) {
                onCompletionListener.onCompletion(DWIjkMediaPlayer.this);
            }
        }
    };

    public DWIjkMediaPlayer() {
    }

    // ---- listeners

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener l) {
        onDreamWinErrorListener = l;
    }

    public void setErrorRetryListener(CCErrorRetryListener l) {
        errorRetryListener = l;
    }

    public void setOnQaMsgListener(OnQAMsgListener l) {
        qaMsgListener = l;
    }

    public void setOnVisitMsgListener(OnVisitMsgListener l) {
        visitMsgListener = l;
    }

    public void setOnExercisesMsgListener(OnExercisesMsgListener l) {
        exercisesMsgListener = l;
    }

    public void setOnAuthMsgListener(OnAuthMsgListener l) {
        authMsgListener = l;
    }

    public void setOnHotspotListener(OnHotspotListener l) {
        hotspotListener = l;
    }

    // ---- settings

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDRMServerPort(int port) {
        this.drmServerPort = port;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** An online video (null clears it); the user id, API key and verification code are only passed on. */
    public synchronized void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode,
            Context context) {
        // The user id, API key and context passed in are not kept or sent anywhere, and only the
        // video id and verification code are stored. The vendor's player needs the user id and API
        // key to reach the vendor's servers for the video.
        this.videoId = videoId;
        this.verificationCode = verificationCode;
        this.dataSource = null;
        this.offlinePath = null;
        this.sourceChanged = true;
        this.authPending = !TextUtils.isEmpty(videoId);
    }

    public synchronized void setDataSource(String path) throws IOException {
        this.dataSource = path;
        this.offlinePath = null;
        this.authPending = false;
        this.sourceChanged = true;
    }

    public synchronized void setOfflineVideoPath(String path, Context context) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("no such file: " + path);
        }
        this.offlinePath = path;
        this.dataSource = null;
        this.videoId = null;
        this.sourceChanged = true;
        this.authPending = true;
    }

    public synchronized void setDefaultDefinition(int definition) {
        this.defaultDefinition = definition;
    }

    /** Chooses a definition; after a reset of the same medium it loads that definition itself. */
    public void setDefinition(Context context, int definition) throws IOException {
        boolean reload;
        synchronized (this) {
            this.definition = definition;
            reload = !sourceChanged && !prepared && !preparing && hasSource();
        }
        if (reload) {
            prepareAsync();
        }
    }

    public void setDefaultPlayMode(MediaMode mode, OnPlayModeListener listener) {
        synchronized (this) {
            this.mediaMode = mode;
        }
        if (listener != null) {
            listener.onPlayMode(mode);
        }
    }

    public synchronized void setAudioPlay(boolean audioPlay) {
        this.audioPlay = audioPlay;
    }

    public synchronized void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        basePositionMs = positionNow();
        anchorUptimeMs = SystemClock.uptimeMillis();
        this.speed = speed;
        if (playing) {
            scheduleCompletion();
        }
    }

    // ---- control

    public void prepareAsync() {
        String online;
        int preparation;
        synchronized (this) {
            if (preparing) {
                return;
            }
            preparing = true;
            prepared = false;
            playing = false;
            sourceChanged = false;
            preparation = ++prepareCount;
            online = TextUtils.isEmpty(offlinePath) && TextUtils.isEmpty(dataSource) ? videoId : null;
        }
        if (!TextUtils.isEmpty(online)) {
            fetchHead(online, preparation);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                finishPrepare(null);
            }
        });
    }

    /** Fetches the head of the file served for an online video, then finishes this preparation with it. */
    private void fetchHead(String id, final int preparation) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(MEDIA_URL + id + ".mp4").get().build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                finishWithHead(preparation, null);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                File head = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        byte[] bytes = response.body().bytes();
                        head = File.createTempFile("dwplayer", ".mp4");
                        java.nio.file.Files.write(head.toPath(),
                                java.util.Arrays.copyOf(bytes, Math.min(bytes.length, HEAD_BYTES)));
                    }
                } catch (IOException e) {
                    // no head: the nominal length stays
                } finally {
                    response.close();
                }
                finishWithHead(preparation, head);
            }
        });
    }

    private void finishWithHead(final int preparation, final File head) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean current;
                synchronized (DWIjkMediaPlayer.this) {
                    current = preparation == prepareCount;
                }
                if (current) {
                    finishPrepare(head);
                }
                if (head != null) {
                    head.delete();
                }
            }
        });
    }

    /** Asks the backend whether the video may be watched whole; the answer reaches the listener on the main thread. */
    private void requestAuth(String id, final OnAuthMsgListener listener) {
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get(AUTH_URL).newBuilder()
                .addQueryParameter("videoid", id)
                .addQueryParameter("verificationcode", verificationCode == null ? "" : verificationCode)
                .build();
        CLIENT.newCall(new okhttp3.Request.Builder().url(url).get().build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                deliverAuth(listener, 0, 0, "授权验证失败");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    org.json.JSONObject o = new org.json.JSONObject(response.body() == null ? "" : response.body().string());
                    org.json.JSONObject d = o.optJSONObject("data");
                    if (o.optInt("err", 1) != 0 || d == null) {
                        deliverAuth(listener, 0, 0, o.optString("msg", "授权验证失败"));
                    } else {
                        deliverAuth(listener, d.optInt("enable"), d.optInt("freetime"), d.optString("msg"));
                    }
                } catch (IOException | org.json.JSONException e) {
                    deliverAuth(listener, 0, 0, "授权验证失败");
                }
            }
        });
    }

    private void deliverAuth(final OnAuthMsgListener listener, final int enable, final int freeTime, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthMsg(enable, freeTime, msg, null);
            }
        });
    }

    private void finishPrepare(File head) {
        boolean ok;
        boolean auth;
        synchronized (this) {
            if (!preparing) {
                return;
            }
            preparing = false;
            ok = loadMedium(head);
            auth = ok && authPending;
            authPending = false;
            if (ok) {
                prepared = true;
                renderingReported = false;
                anchorUptimeMs = SystemClock.uptimeMillis();
                if (autoPlay) {
                    startLocked();
                }
            } else {
                errorPos = basePositionMs;
            }
        }
        if (!ok) {
            if (onErrorListener != null) {
                onErrorListener.onError(this, MEDIA_ERROR_IO, 0);
            }
            return;
        }
        if (auth && authMsgListener != null) {
            String id;
            synchronized (this) {
                id = offlinePath == null ? videoId : null;
            }
            if (id == null) {
                authMsgListener.onAuthMsg(1, 0, "", null);
            } else {
                requestAuth(id, authMsgListener);
            }
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        reportRenderingStart();
    }

    public void start() {
        synchronized (this) {
            if (!prepared || playing) {
                return;
            }
            if (basePositionMs >= durationMs) {
                basePositionMs = 0;
            }
            startLocked();
        }
        reportRenderingStart();
    }

    private void startLocked() {
        anchorUptimeMs = SystemClock.uptimeMillis();
        playing = true;
        scheduleCompletion();
    }

    /** The first frame of a prepared video is reported once it plays. */
    private void reportRenderingStart() {
        synchronized (this) {
            if (!playing || renderingReported || isAudio()) {
                return;
            }
            renderingReported = true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(DWIjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    public synchronized void pause() {
        if (!playing) {
            return;
        }
        basePositionMs = positionNow();
        playing = false;
        handler.removeCallbacks(completionCheck);
    }

    /** Pauses without counting the pause in the play statistics (this stand-in keeps none). */
    public void pauseWithoutAnalyse() {
        pause();
    }

    public synchronized void stop() {
        pause();
        prepared = false;
        preparing = false;
    }

    /** Back to idle at position 0; the medium and listeners stay. */
    public synchronized void reset() {
        playing = false;
        prepared = false;
        preparing = false;
        basePositionMs = 0;
        durationMs = 0;
        playInfo = null;
        handler.removeCallbacksAndMessages(null);
    }

    public synchronized void release() {
        reset();
        videoId = null;
        dataSource = null;
        offlinePath = null;
        onPreparedListener = null;
        onInfoListener = null;
        onBufferingUpdateListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onSeekCompleteListener = null;
        onDreamWinErrorListener = null;
        authMsgListener = null;
    }

    public void seekTo(long positionMs) {
        synchronized (this) {
            long target = Math.max(0, positionMs);
            if (prepared) {
                target = Math.min(target, durationMs);
            }
            basePositionMs = target;
            anchorUptimeMs = SystemClock.uptimeMillis();
            if (!prepared) {
                return;
            }
            if (playing) {
                scheduleCompletion();
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(DWIjkMediaPlayer.this);
                }
            }
        });
    }

    /** Restarts the played/paused time counters of the play statistics (this stand-in keeps none). */
    public void resetPlayedAndPausedTime() {
    }

    // ---- queries

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized long getCurrentPosition() {
        return positionNow();
    }

    public synchronized long getDuration() {
        return prepared ? durationMs : 0;
    }

    public synchronized long getErrorPos() {
        return errorPos;
    }

    public synchronized int getVideoWidth() {
        return prepared ? videoWidth : 0;
    }

    public synchronized int getVideoHeight() {
        return prepared ? videoHeight : 0;
    }

    public synchronized int getDefinitionCode() {
        return definition;
    }

    public synchronized Map<String, Integer> getDefinitions() {
        return new LinkedHashMap<>(definitions);
    }

    public synchronized PlayInfo getPlayInfo() {
        return playInfo;
    }

    // ---- inside

    private boolean hasSource() {
        return !TextUtils.isEmpty(videoId) || !TextUtils.isEmpty(dataSource) || !TextUtils.isEmpty(offlinePath);
    }

    private boolean isAudio() {
        return audioPlay || mediaMode == MediaMode.AUDIO;
    }

    private long positionNow() {
        long pos = basePositionMs;
        if (playing) {
            pos += (long) ((SystemClock.uptimeMillis() - anchorUptimeMs) * speed);
        }
        return prepared ? Math.min(pos, durationMs) : pos;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionCheck);
        long remaining = Math.max(0, durationMs - positionNow());
        handler.postDelayed(completionCheck, (long) Math.ceil(remaining / speed));
    }

    /**
     * Reads the medium's length, size, definitions and URL (an online video's length and size from the head of its
     * served file, when there is one); false when there is nothing to play.
     */
    private boolean loadMedium(File head) {
        definitions = new LinkedHashMap<>();
        String url;
        File file = null;
        if (!TextUtils.isEmpty(offlinePath)) {
            file = new File(offlinePath);
            url = offlinePath;
            definitions.put("\u6e05\u6670", definition);
        } else if (!TextUtils.isEmpty(dataSource)) {
            url = dataSource;
            if (dataSource.startsWith("file://")) {
                file = new File(dataSource.substring("file://".length()));
            } else if (dataSource.startsWith("/")) {
                file = new File(dataSource);
            }
            definitions.put("\u6e05\u6670", definition);
        } else if (!TextUtils.isEmpty(videoId)) {
            definitions.put("\u6807\u6e05", NORMAL_DEFINITION);
            definitions.put("\u9ad8\u6e05", HIGH_DEFINITION);
            if (!definitions.containsValue(definition)) {
                definition = definitions.containsValue(defaultDefinition) ? defaultDefinition : NORMAL_DEFINITION;
            }
            url = MEDIA_URL + videoId + (isAudio() ? ".pcm" : ".mp4") + "?definition=" + definition;
            file = head;
        } else {
            return false;
        }
        if (file != null && !file.isFile()) {
            return false;
        }
        durationMs = NOMINAL_DURATION_MS;
        videoWidth = 1280;
        videoHeight = 720;
        if (file != null) {
            readMp4Header(file);
        }
        playInfo = new PlayInfo(url, definition);
        return true;
    }

    /** Takes the length from the moov/mvhd box and the size from the first video track's tkhd box. */
    private void readMp4Header(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long moov = findBox(in, 0, in.length(), "moov");
            if (moov < 0) {
                return;
            }
            long moovEnd = moov + boxSize(in, moov);
            long mvhd = findBox(in, moov + 8, moovEnd, "mvhd");
            if (mvhd >= 0) {
                in.seek(mvhd + 8);
                int version = in.readUnsignedByte();
                in.skipBytes(3 + (version == 1 ? 16 : 8));
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                if (timescale > 0 && duration > 0) {
                    durationMs = duration * 1000 / timescale;
                }
            }
            for (long trak = findBox(in, moov + 8, moovEnd, "trak"); trak >= 0;
                    trak = findBox(in, trak + boxSize(in, trak), moovEnd, "trak")) {
                long tkhd = findBox(in, trak + 8, trak + boxSize(in, trak), "tkhd");
                if (tkhd < 0) {
                    continue;
                }
                in.seek(tkhd + 8);
                int version = in.readUnsignedByte();
                in.skipBytes(3 + (version == 1 ? 32 : 20) + 8 + 8 + 36);
                int width = in.readInt() >>> 16;
                int height = in.readInt() >>> 16;
                if (width > 0 && height > 0) {
                    videoWidth = width;
                    videoHeight = height;
                    break;
                }
            }
        } catch (IOException | RuntimeException e) {
            // not an MP4: the nominal length and size stay
        }
    }

    private static long boxSize(RandomAccessFile in, long at) throws IOException {
        in.seek(at);
        long size = in.readInt() & 0xffffffffL;
        if (size == 1) {
            in.skipBytes(4);
            size = in.readLong();
        }
        return size < 8 ? Long.MAX_VALUE / 2 : size;
    }

    private static long findBox(RandomAccessFile in, long from, long to, String type) throws IOException {
        long at = from;
        while (at + 8 <= to) {
            long size = boxSize(in, at);
            in.seek(at + 4);
            byte[] name = new byte[4];
            in.readFully(name);
            if (type.equals(new String(name, "ISO-8859-1"))) {
                return at;
            }
            at += size;
        }
        return -1;
    }
}
