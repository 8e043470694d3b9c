package com.ixvoria.jy.layout.video;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.TextureView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.livemodule.utils.MyImageView;
import com.bokecc.projection.ProjectionControlCallback;
import com.bokecc.projection.ProjectionIResponse;
import com.bokecc.projection.ProjectionPlayControl;
import com.bokecc.sdk.mobile.play.CCErrorRetryListener;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.HotSpotInfo;
import com.bokecc.sdk.mobile.play.MarqueeAction;
import com.bokecc.sdk.mobile.play.MarqueeInfo;
import com.bokecc.sdk.mobile.play.OnAuthMsgListener;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.OnExercisesMsgListener;
import com.bokecc.sdk.mobile.play.OnHotspotListener;
import com.bokecc.sdk.mobile.play.OnQAMsgListener;
import com.bokecc.sdk.mobile.play.OnVisitMsgListener;
import com.bokecc.vod.HuodeApplication;
import com.bokecc.vod.adapter.PlayListTwoAdapter;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.Exercise;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.data.ObjectBox;
import com.bokecc.vod.data.Question;
import com.bokecc.vod.data.VideoPositionDBHelper;
import com.bokecc.vod.data.VisitorInfo;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.SubtitleView;
import com.ixvoria.jy.base.BaseApp;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseResoureBean;

import app.classroom.PersonPresenter;
import app.util.LogUtils;
import app.util.SpUtils;
import video.adapter.VideoAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NewSpeedPlayActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, CCErrorRetryListener, IMediaPlayer.OnErrorListener, OnDreamWinErrorListener,
        SensorEventListener, IView {
    public int playTime;
    public TextView courseTitleView;
    public RelativeLayout courseInfoLayout;
    public RelativeLayout courseActionLayout;
    public PlayerTimerTask playerTimerTask;
    public ImageView collectIcon;
    public List<String> videoIds;
    public ImageView downloadButton;
    public PlayListTwoAdapter playListTwoAdapter;
    public TextView videoTitleView;
    public BroadcastReceiver playbackReceiver;
    public Drawable labelDrawable;
    public int lastSensorX;
    public TextView courseCountView;
    public SubtitleView subtitleView;
    public int lastSensorY;
    public VideoPositionDBHelper positionDbHelper;
    public int lastSensorZ;
    public VideoAdapter videoAdapter;
    public List<VisitorInfo> visitorInfos;
    public SensorManager sensorManager;
    public String cid;
    public TreeMap<Integer, Question> questions;
    public float touchDownX;
    public String sid;
    public List<Exercise> exercises;
    public int courseType;
    public float touchDownY;
    public int isCollected;
    public ListView playListView;
    public float touchMoveX;
    public String classImageUrl;
    public float touchMoveY;
    public int years;
    public LinearLayout loadingLayout;
    public float dragDistanceX;
    public float dragDistanceY;
    public int playback;
    public String verificationCode;
    public float brightnessStart;
    public boolean isLocalPlay;
    public float volumeStart;
    public DownloadInfo downloadInfo;
    public AudioManager audioManager;
    public int downloadPosition;
    public LinearLayout audioLayout;
    public String localVideoPath;
    public int currentVolume;
    public String downloadPath;
    public String videoFormat;
    public int maxVolume;
    public List<String> selectedIds;
    public int cordType;
    public MyImageView classImageView;
    public File localFile;
    public ImageView fullScreenIcon;
    public ProgressBar volumeProgress;
    public String videoId;
    public DWIjkMediaPlayer player;
    public String videoTitle;
    public Activity hostActivity;
    public ProgressBar brightnessProgress;
    public String videoCover;
    public ImageView castButton;
    public TextView playerTitleView;
    public Map<String, Object> params;
    public Map<String, Object> headers;
    public PersonPresenter presenter;
    public TimerTask timerTask;
    public String tag;
    public int currentIndex;
    public String courseTitle;
    public int brightness;
    public List<CourseResoureBean.DateBean.ListBean> videoList;
    public boolean isAudio = false;
    public int playPosition = 0;
    public ArrayList<HuodeVideoInfo> videoInfos = new ArrayList<>();
    public boolean isFullscreen = false;
    public boolean autoPlay = true;
    public boolean isCasting = false;
    public Integer brightnessLevel = 0;
    public int hideDelaySeconds = 8;
    public ProjectionPlayControl projectionPlayControl = new ProjectionPlayControl();
    public Handler handler = new PlaybackHandler();
    public int maxBrightness = 100;
    public int clickPosition = -1;

    /**
     * Draws the image vertically centred on the text line.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Centre of the text line is y + (ascent + descent) / 2; subtracting half the image
            // height centres the image on it. Example: ascent -28, descent 8, y 100 gives (8 + 100
            // + 100 - 28) / 2 = 90; a 48 px tall image then starts at 90 - 24 = 66.
            int transY = (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
            // Save and restore keep the translation from shifting whatever the canvas draws after
            // this span.
            canvas.save();
            // The extra -3 lifts the image 3 px above true centre, so the example above draws at
            // 63.
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Runs on the timer thread. Each tick lowers the countdown by one on the UI thread and exits
     * the player when it reaches exactly zero.
     */
    public class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // The timer can fire after the host activity has finished, so nothing is posted unless
            // it is still alive.
            if (MultiUtils.isActivityAlive(NewSpeedPlayActivity.getHostActivity(NewSpeedPlayActivity.this))) {
                NewSpeedPlayActivity.getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                        NewSpeedPlayActivity.setCountdown(activity, NewSpeedPlayActivity.getCountdown(activity) - 1);
                        if (NewSpeedPlayActivity.getCountdown(NewSpeedPlayActivity.this) == 0) {
                            NewSpeedPlayActivity.callExitPlayer(NewSpeedPlayActivity.this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Turns the three playback-state broadcasts into handler messages 1 (playing), 2 (paused) and
     * 3 (stopped). Any other action is ignored.
     */
    public class PlaybackStateReceiver extends BroadcastReceiver {
        public PlaybackStateReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Handler handler;
            int what;
            if ("com.bokecc.vod.action.playing".equals(action)) {
                handler = NewSpeedPlayActivity.getHandler(NewSpeedPlayActivity.this);
                what = 1;
            } else if ("com.bokecc.vod.action.paused_playback".equals(action)) {
                handler = NewSpeedPlayActivity.getHandler(NewSpeedPlayActivity.this);
                what = 2;
            } else {
                if (!"com.bokecc.vod.action.stopped".equals(action)) {
                    return;
                }
                handler = NewSpeedPlayActivity.getHandler(NewSpeedPlayActivity.this);
                what = 3;
            }
            // The handler does the actual work, so this receiver itself touches no views.
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Reads the launch extras and fills the views. All view fields used here must already be bound
     * before this runs.
     */
    public final void initView() {
        presenter = new PersonPresenter(this);
        String token = SpUtils.getInstance(this).getString("token");
        String isStudent = SpUtils.getInstance(this).getString("is_stu");
        params = new HashMap<>();
        (headers = new HashMap<>()).put("Authorization", token);
        videoId = getIntent().getStringExtra("videoId");
        LogUtils.error("NewSpeedPlay", "initView: " + videoId);
        cid = getIntent().getStringExtra("cid");
        sid = getIntent().getStringExtra("sid");
        this.tag = getIntent().getStringExtra("tag");
        videoTitle = getIntent().getStringExtra("videoTitle");
        videoCover = getIntent().getStringExtra("videoCover");
        courseTitle = getIntent().getStringExtra("title");
        videoFormat = getIntent().getStringExtra("format");
        playback = getIntent().getIntExtra("playback", 0);
        // -1 means no position was passed.
        clickPosition = getIntent().getIntExtra("clickPosition", -1);
        isCollected = getIntent().getIntExtra("is_coll", 0);
        isLocalPlay = getIntent().getBooleanExtra("isLocalPlay", false);
        downloadPath = getIntent().getStringExtra("path");
        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra("downloadInfo");
        downloadPosition = getIntent().getIntExtra("downloadPosition", 0);
        // The extra is read under the key "cord_typ"; it defaults to 1 when absent.
        cordType = getIntent().getIntExtra("cord_typ", 1);
        playTime = getIntent().getIntExtra("time", 0);
        LogUtils.error("NewSpeedPlay", "initView: getStrTime" + playTime);
        videoList = (ArrayList<CourseResoureBean.DateBean.ListBean>) getIntent().getSerializableExtra("videoList");
        getIntent().getStringExtra("strTimes");
        courseType = getIntent().getIntExtra("type", 0);
        years = getIntent().getIntExtra("years", 0);
        getIntent().getIntExtra("strPlay_duration", 0);
        classImageUrl = SpUtils.getInstance(this).getString("class_url");
        videoTitleView.setText(videoTitle);
        if (!TextUtils.isEmpty(classImageUrl)) {
            classImageView.setImageURL(classImageUrl);
        }
        playerTitleView.setText(videoTitle);
        ImageView view;
        int imageRes;
        if (isCollected == 1) {
            view = collectIcon;
            imageRes = com.bokecc.vod.R.mipmap.collect_lighten_img;
        } else {
            view = collectIcon;
            imageRes = com.bokecc.vod.R.mipmap.collect_nolighten_img;
        }
        view.setImageResource(imageRes);
        // Only the exact format ".mp3", with its leading dot, switches to the audio layout.
        if (!TextUtils.isEmpty(videoFormat) && videoFormat.equals(".mp3")) {
            isAudio = true;
            audioLayout.setVisibility(View.VISIBLE);
        }
        selectedIds = new ArrayList<>();
        ArrayList<HuodeVideoInfo> videoDatas = getIntent().getParcelableArrayListExtra("videoDatas");
        videoInfos = videoDatas;
        // The playlist is built only when at least one video is passed. Otherwise videoIds stays
        // null and currentIndex keeps its old value.
        if (videoDatas != null && videoDatas.size() > 0) {
            videoIds = new ArrayList<>();
            for (int i = 0; i < videoInfos.size(); i++) {
                courseCountView.setText("\u5171" + videoInfos.size() + "\u8bfe\u6b21");
                // Null entries are skipped here, so videoIds lines up index for index with
                // videoInfos only when the list holds no nulls.
                if (videoInfos.get(i) != null) {
                    videoIds.add(videoInfos.get(i).getVideoId());
                }
            }
            courseTitleView.setText(courseTitle);
            BaseAdapter adapter;
            // A student ("1") watching a non-playback video gets VideoAdapter. is_stu "2" or any
            // playback gets the labelled title and PlayListTwoAdapter. Any other combination sets
            // no adapter.
            if (isStudent.equals("1") && playback == 0) {
                // indexOf gives -1 when videoId is not in the list.
                currentIndex = videoIds.indexOf(videoId);
                VideoAdapter listAdapter = new VideoAdapter(this, videoInfos, cordType);
                adapter = listAdapter;
                videoAdapter = listAdapter;
                playListView.setAdapter(adapter);
            } else if (isStudent.equals("2") || playback == 1) {
                Resources resources;
                int drawableRes;
                // The label image differs between playback 0 and playback 1.
                if (playback == 0) {
                    resources = getResources();
                    drawableRes = 2131623951;
                } else {
                    resources = getResources();
                    drawableRes = 2131624061;
                }
                labelDrawable = resources.getDrawable(drawableRes);
                // The label is drawn at a fixed 40 x 16 dp, whatever the drawable's own size.
                int width = DensityUtil.dp2px(this, 40.0F);
                int height = DensityUtil.dp2px(this, 16.0F);
                // Two leading spaces: the first carries the image span and the second leaves a gap
                // before the title.
                String titleText = "  " + videoTitle;
                SpannableString string = new SpannableString(titleText);
                labelDrawable.setBounds(0, 0, width, height);
                // The leading space is replaced by the label image
                string.setSpan(new CenteredImageSpan(labelDrawable), 0, 1, 1);
                // Adds 12 px between lines so wrapped titles get room around the label; the
                // multiplier stays at 1.
                videoTitleView.setLineSpacing(12.0F, 1.0F);
                videoTitleView.setText(string);
                // In this mode the course info and action rows are hidden.
                courseInfoLayout.setVisibility(View.GONE);
                courseActionLayout.setVisibility(View.GONE);
                currentIndex = videoIds.indexOf(videoId);
                PlayListTwoAdapter twoAdapter = new PlayListTwoAdapter(this, videoInfos, playback);
                adapter = twoAdapter;
                playListTwoAdapter = twoAdapter;
                playListView.setAdapter(adapter);
            }
        }
        // "audio" is the audio service and stream 3 is the music stream. The volume bar runs from
        // 0 to the device's step count for that stream.
        maxVolume = (audioManager = (AudioManager) getSystemService("audio")).getStreamMaxVolume(3);
        currentVolume = audioManager.getStreamVolume(3);
        volumeProgress.setMax(maxVolume);
        volumeProgress.setProgress(currentVolume);
        brightness = MultiUtils.getSystemBrightness(hostActivity);
        // The brightness bar always runs from 0 to maxBrightness, which starts at 100.
        brightnessProgress.setMax(maxBrightness);
        brightnessProgress.setProgress(brightness);
        verificationCode = MultiUtils.getVerificationCode();
        positionDbHelper = new VideoPositionDBHelper(ObjectBox.get());
        initControls();
        // "sensor" is the sensor service, type 1 is the accelerometer and rate 2 is the UI delay.
        // This activity stays registered until it is unregistered elsewhere.
        SensorManager systemService = (SensorManager) getSystemService("sensor");
        sensorManager = systemService;
        if (systemService != null) {
            systemService.registerListener(this, systemService.getDefaultSensor(1), 2);
        }
    }

    /**
     * The field is not cleared. A second call is harmless because cancelling a TimerTask again has
     * no effect.
     */
    public final void cancelTimerTask() {
        TimerTask task = this.timerTask;
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * All listeners are attached before the video is loaded or prepared, so no early callback is
     * missed.
     */
    public final void initPlayer() {
        LogUtils.error("NewSpeedPlay", "initPlayer");
        (player = new DWIjkMediaPlayer()).setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        player.setErrorRetryListener(this);
        player.setAutoPlay(true);
        player.setCustomId("HIHA2019");
        String stuId = SpUtils.getInstance(this).getString("stu_id");
        player.setClientId("xueyuan" + stuId);
        subtitleView.getSubtitlesInfo(player);
        player.setOnQaMsgListener(new OnQAMsgListener() {
            @Override
            public void onQAMessage(JSONArray array) {
                NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                // Questions are parsed only from the first message. Later messages are ignored
                // while the map exists.
                if (activity.questions == null) {
                    activity.questions = new TreeMap<>();
                    NewSpeedPlayActivity.parseQuestions(NewSpeedPlayActivity.this, array);
                }
            }
        });
        player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mediaPlayer) {
                // Stay paused while a question popup is open
                if (NewSpeedPlayActivity.getQaView(NewSpeedPlayActivity.this) != null
                        && NewSpeedPlayActivity.getQaView(NewSpeedPlayActivity.this).isPopupWindowShown()) {
                    NewSpeedPlayActivity.getPlayer(NewSpeedPlayActivity.this).pauseWithoutAnalyse();
                }
            }
        });
        // The list is created before its listener is set, because every callback appends to it.
        visitorInfos = new ArrayList<>();
        player.setOnVisitMsgListener(new OnVisitMsgListener() {
            @Override
            public void onVisitMsg(int visitTime, String courseId, int selectedIndex, String vodId, String viewId,
                    String sourceUrl, JSONArray array) {
                // The visit time arrives in seconds and is stored in milliseconds, e.g. 30 becomes
                // 30000.
                NewSpeedPlayActivity.setStartPosition(NewSpeedPlayActivity.this, visitTime * 1000);
                NewSpeedPlayActivity.setCourseId(NewSpeedPlayActivity.this, courseId);
                NewSpeedPlayActivity.setSelectedIndex(NewSpeedPlayActivity.this, selectedIndex);
                NewSpeedPlayActivity.setVodId(NewSpeedPlayActivity.this, vodId);
                NewSpeedPlayActivity.setViewId(NewSpeedPlayActivity.this, viewId);
                NewSpeedPlayActivity.setSourceUrl(NewSpeedPlayActivity.this, sourceUrl);
                if (array != null && array.length() > 0) {
                    NewSpeedPlayActivity.setHasVisitorInfo(NewSpeedPlayActivity.this, true);
                    for (int i = 0; i < array.length(); i++) {
                        // An entry that fails to parse is skipped and the rest are still added.
                        // Repeated messages keep appending.
                        try {
                            VisitorInfo info = new VisitorInfo(array.getJSONObject(i));
                            NewSpeedPlayActivity.getVisitorInfos(NewSpeedPlayActivity.this).add(info);
                        } catch (JSONException e) {}
                    }
                }
            }
        });
        // Created before the listener for the same reason as visitorInfos; bad entries are
        // skipped.
        exercises = new ArrayList<>();
        player.setOnExercisesMsgListener(new OnExercisesMsgListener() {
            @Override
            public void onExercisesMessage(JSONArray array) {
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            Exercise exercise = new Exercise(array.getJSONObject(i));
                            NewSpeedPlayActivity.getExercises(NewSpeedPlayActivity.this).add(exercise);
                        } catch (JSONException e) {}
                    }
                }
            }
        });
        player.setOnAuthMsgListener(new OnAuthMsgListener() {
            @Override
            public void onAuthMsg(int enable, int freeWatchTime, String message, MarqueeInfo marqueeInfo) {
                // The callback updates views, so its body runs on the UI thread.
                NewSpeedPlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity.setAuthEnable(NewSpeedPlayActivity.this, enable);
                        NewSpeedPlayActivity.setFreeWatchTime(NewSpeedPlayActivity.this, freeWatchTime);
                        NewSpeedPlayActivity.setAuthMessage(NewSpeedPlayActivity.this, message);
                        // enable 0 means not authorised. The free-watch tip appears only when some
                        // free time is left, but its text is always set.
                        if (NewSpeedPlayActivity.getAuthEnable(NewSpeedPlayActivity.this) == 0) {
                            if (NewSpeedPlayActivity.getFreeWatchTime(NewSpeedPlayActivity.this) > 0) {
                                NewSpeedPlayActivity.getFreeWatchTipView(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
                            }
                            // Free time is given in seconds, e.g. 150 shows as 2 minutes 30
                            // seconds.
                            int minutes = NewSpeedPlayActivity.getFreeWatchTime(NewSpeedPlayActivity.this) / 60;
                            int seconds = NewSpeedPlayActivity.getFreeWatchTime(NewSpeedPlayActivity.this) % 60;
                            NewSpeedPlayActivity.getFreeWatchTipView(NewSpeedPlayActivity.this)
                                    .setText("\u53ef\u8bd5\u770b" + minutes + "\u5206\u949f" + seconds
                                    + "\u79d2\uff0c\u8d2d\u4e70\u4f1a\u5458\u67e5\u770b\u5b8c\u6574\u7248");
                        }
                        NewSpeedPlayActivity.getAuthMessageView(NewSpeedPlayActivity.this)
                                .setText(NewSpeedPlayActivity.getAuthMessage(NewSpeedPlayActivity.this));
                        MarqueeInfo info = marqueeInfo;
                        if (info != null) {
                            String type = info.getType();
                            int loop = marqueeInfo.getLoop();
                            ArrayList<MarqueeAction> action = marqueeInfo.getAction();
                            NewSpeedPlayActivity.getMarqueeView(NewSpeedPlayActivity.this).setLoop(loop);
                            NewSpeedPlayActivity.getMarqueeView(NewSpeedPlayActivity.this).setMarqueeActions(action);
                            MarqueeInfo.TextBean textBean = marqueeInfo.getTextBean();
                            MarqueeInfo.ImageBean imageBean = marqueeInfo.getImageBean();
                            if (!TextUtils.isEmpty(type) && type.equals("text")) {
                                // Marquee type 1 is text and type 2 is image; any other type sets
                                // neither.
                                NewSpeedPlayActivity.getMarqueeView(NewSpeedPlayActivity.this).setType(1);
                                if (textBean != null) {
                                    String content = textBean.getContent();
                                    if (!TextUtils.isEmpty(content)) {
                                        NewSpeedPlayActivity.getMarqueeView(NewSpeedPlayActivity.this).setTextContent(content);
                                    }
                                    int font_size = textBean.getFont_size();
                                    NewSpeedPlayActivity.getMarqueeView(NewSpeedPlayActivity.this).setTextFontSize(font_size);
                                    String color = textBean.getColor();
                                    // Colour comes as AARRGGBB; keep only the RGB part
                                    if (!TextUtils.isEmpty(color) && color.length() == 8) {
                                        // Example: "FF336699" becomes "#336699".
                                        String rgbColor = "#" + color.substring(2, 8);
                                        if (rgbColor.length() == 7) {
                                            NewSpeedPlayActivity.getMarqueeView(NewSpeedPlayActivity.this).setTextColor(rgbColor);
                                        }
                                    }
                                }
                            } else if (!TextUtils.isEmpty(type) && type.equals("image")) {
                                NewSpeedPlayActivity.getMarqueeView(NewSpeedPlayActivity.this).setType(2);
                                if (imageBean != null) {
                                    NewSpeedPlayActivity.getMarqueeView(NewSpeedPlayActivity.this)
                                            .setMarqueeImage(NewSpeedPlayActivity.getHostActivity(NewSpeedPlayActivity.this),
                                            imageBean.getImage_url(), imageBean.getWidth(), imageBean.getHeight());
                                }
                            }
                        }
                    }
                });
            }
        });
        player.setOnHotspotListener(new OnHotspotListener() {
            @Override
            public void onHotSpotInfo(LinkedHashMap<Integer, HotSpotInfo> map) {}

            @Override
            public void onHotspots(TreeMap<Integer, String> map) {
                NewSpeedPlayActivity.setHotspots(NewSpeedPlayActivity.this, map);
            }
        });
        // The DRM port must be set before the offline file is opened and prepared.
        player.setDRMServerPort(HuodeApplication.getDrmServerPort());
        if (isLocalPlay) {
            loadingLayout.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
            castButton.setVisibility(View.GONE);
            // Default local file is <files dir>/ExampleSchool/<title><format>. downloadPath
            // replaces the directory and is joined without a separator, so it must end with "/".
            // Example: "/sdcard/dl/" + "Lesson1" + ".mp4".
            localVideoPath = getFilesDir().getAbsolutePath().concat("/").concat("ExampleSchool/").concat(videoTitle).concat(videoFormat);
            if (!TextUtils.isEmpty(downloadPath)) {
                localVideoPath = downloadPath.concat(videoTitle).concat(videoFormat);
            }
            // If opening the file throws, the loading view stays visible and prepareAsync still
            // runs.
            try {
                player.setOfflineVideoPath(localVideoPath, hostActivity);
                loadingLayout.setVisibility(View.GONE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The DRM server's local-play state is reset before preparing, and the order matters.
            BaseApp.getDRMServer().resetLocalPlay();
            player.prepareAsync();
            startPlayback();
        } else {
            // Online videos load through playNextVideo instead of an offline path.
            playNextVideo();
        }
    }

    /**
     * Overlays are hidden only after the cast device confirms the stop, on the UI thread. A
     * failure leaves them as they are.
     */
    public final void stopProjection() {
        projectionPlayControl.stop(new ProjectionControlCallback() {
            @Override
            public void fail(ProjectionIResponse response) {}

            @Override
            public void success(ProjectionIResponse response) {
                NewSpeedPlayActivity.getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity.hideOverlays(NewSpeedPlayActivity.this);
                    }
                });
            }
        });
    }
}
