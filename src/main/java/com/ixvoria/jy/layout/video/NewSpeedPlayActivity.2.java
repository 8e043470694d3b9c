package com.ixvoria.jy.layout.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bokecc.projection.ProjectionDevice;
import com.bokecc.projection.ProjectionPlayControl;
import com.bokecc.sdk.mobile.ad.FrontADInfo;
import com.bokecc.sdk.mobile.ad.PauseADInfo;
import com.bokecc.sdk.mobile.play.CCErrorRetryListener;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.MarqueeView;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.PlayInfo;
import com.bokecc.vod.adapter.DeviceAdapter;
import com.bokecc.vod.adapter.PlayListTwoAdapter;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.Exercise;
import com.bokecc.vod.data.Question;
import com.bokecc.vod.data.VisitorInfo;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.DoExerciseDialog;
import com.bokecc.vod.view.GifMakerThread;
import com.bokecc.vod.view.HotspotSeekBar;
import com.bokecc.vod.view.LandscapeVisitorInfoDialog;
import com.bokecc.vod.view.PortraitVisitorInfoDialog;
import com.bokecc.vod.view.ProgressView;
import com.bokecc.vod.view.QAView;
import com.bokecc.vod.view.ShowExeDialog;
import com.ixvoria.jy.base.data.IView;
import app.base.mvp.presenter.Presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.TreeMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Player activity that is its own listener for media player preparation, info, buffering,
 * completion and errors, for error retries, TextureView surface callbacks, sensor events and
 * clicks. All of those callbacks share the public state held in the fields below.
 */
public class NewSpeedPlayActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, CCErrorRetryListener, IMediaPlayer.OnErrorListener, OnDreamWinErrorListener, SensorEventListener, IView {

    public TextView titleText;
    public TextView subtitleText;
    public int seekTarget;
    public int adCountdown;
    public PlayListTwoAdapter playListAdapter;
    public Presenter presenter;
    public ImageView backIcon;
    public QAView qaView;
    public List<VisitorInfo> visitorInfos;
    public SensorManager sensorManager;
    public String coursePath;
    public ImageView fullscreenIcon;
    public TreeMap<Integer, Question> questionMap;
    public LandscapeVisitorInfoDialog landscapeVisitorDialog;
    public float touchStartX;
    public String downloadPath;
    public ImageView playIcon;
    public List<Exercise> exercises;
    public PortraitVisitorInfoDialog portraitVisitorDialog;
    public float touchStartY;
    public ImageView lockIcon;
    public ShowExeDialog exerciseDialog;
    public float touchLastX;
    public ImageView gifPreview;
    public DoExerciseDialog doExerciseDialog;
    public float touchLastY;
    public int currentDefinition;
    public ListView chapterList;
    public float touchMoveX;
    public TextureView textureView;
    public LinearLayout topBar;
    public int fastForwardStep;
    public float touchDistanceX;
    public LinearLayout bottomBar;
    public TreeMap<Integer, String> hotspotMap;
    public float touchDistanceY;
    public LinearLayout adLayout;
    public String courseTitle;
    public NetworkChangeReceiver connectionReceiver;
    public float seekStartX;
    public LinearLayout bufferLayout;
    public boolean isLive;
    public float seekStartY;
    public DownloadInfo downloadInfo;
    public LinearLayout endedLayout;
    public AudioManager audioManager;
    public int speedLevel;
    public LinearLayout gestureLayout;
    public String courseId;
    public boolean isBound;
    public int maxVolume;
    public LinearLayout audioLayout;
    public String courseName;
    public String currentVideoPath;
    public int currentVolume;
    public int collectState;
    public LinearLayout castLayout;
    public List<String> selectedIds;
    public TextView progressText;
    public LinearLayout errorLayout;
    public TextView castStatusText;
    public LinearLayout speedLayout;
    public List<ProjectionDevice> projectionDevices;
    public RelativeLayout errorPanel;
    public boolean isGifMaking;
    public DeviceAdapter deviceAdapter;
    public RelativeLayout controlContainer;
    public GifMakerThread gifThread;
    public ListView deviceList;
    public LinearLayout brightnessLayout;
    public HotspotSeekBar hotspotSeekBar;
    public File cacheFile;
    public ProgressBar brightnessBar;
    public ProgressView progressView;
    public LinearLayout volumeLayout;
    public Activity hostActivity;
    public ProgressBar volumeBar;
    public Surface surface;
    public MarqueeView marqueeView;
    public TextView errorText;
    public TextView retryButton;
    public TextView countdownText;
    public int seekPosition;
    public TextView timeText;
    public long lastPosition = 0L;
    public long startTime = 0L;
    /**
     * Starts at the player's normal definition and keeps it until setDefaultDefinition stores
     * another value.
     */
    public int defaultDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;
    public boolean fullscreen = false;
    public int errorRetryCount = 0;
    public boolean isErrorRetrying = false;
    public boolean isActive = false;
    public boolean autoPlay = true;
    public int adTimeoutMs = 15000;
    public int gifMinDurationMs = 3000;
    public int gifTickMs = 200;
    public int gifElapsedMs = 0;
    public boolean isCasting = false;
    public boolean longPressed = false;
    public boolean adShowing = false;
    public boolean controlsVisible = true;
    public int playMode = 2;
    public int currentSpeedLevel = 0;
    public String cacheKey = "";
    public int networkStatus = 1;
    public boolean isProjecting = false;
    public boolean isNetworkAvailable = true;
    /**
     * Boxed rather than int, so setSelectedLine can store null. Any code that unboxes it into an
     * int then throws NullPointerException. It starts at 0.
     */
    public Integer selectedLine = 0;
    /**
     * Created together with the activity, so getProjectionControl returns a non-null object unless
     * something assigns this public field.
     */
    public ProjectionPlayControl projectionControl = new ProjectionPlayControl();
    public long lastKnownDuration = 0L;
    public int maxBrightness = 100;
    public int currentBrightness = 0;
    public int brightnessLevel = 70;
    public boolean isPaused = false;
    public int clickPosition = -1;
    public boolean finishing = false;
    public boolean isPlayCompleted = false;
    public int networkState = 0;

    /**
     * Timer-driven countdown that ends playback. Each run lowers the countdown by one and calls
     * exitPlayer once it reaches zero. With a countdown of 3, the third tick exits.
     */
    public class CountdownTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask.run executes on the timer's background thread. The liveness check is made
            // on hostActivity, the same activity used to post below. When that activity is no
            // longer alive, the tick is dropped, so the countdown does not move and exitPlayer is
            // not called.
            if (MultiUtils.isActivityAlive(hostActivity)) {
                // Views may only be touched on the main thread, so the decrement and the exit
                // check are posted there. Running there also keeps them from interleaving with
                // other main-thread handlers that read or write the same countdown.
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                        setCountdown(activity, getCountdown(activity) - 1);
                        // The count is tested for equality with zero right after the decrement.
                        // exitPlayer therefore runs on the tick that takes the count from 1 to 0.
                        if (getCountdown(NewSpeedPlayActivity.this) == 0) {
                            exitPlayer();
                        }
                    }
                });
            }
        }
    }

    /**
     * Turns playback-state broadcasts into handler messages, so the reaction runs through the
     * activity's handler instead of inside onReceive. Playing maps to 1, paused to 2 and stopped
     * to 3. Whatever handles these messages has to use the same codes.
     */
    public class PlaybackStateReceiver extends BroadcastReceiver {
        public PlaybackStateReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction can return null. Each comparison below calls equals on the string literal,
            // so a null or unrecognised action matches nothing and the broadcast is ignored
            // without error.
            String action = intent.getAction();

            // The branches are exclusive, so each broadcast sends at most one message.
            if ("com.bokecc.vod.action.playing".equals(action)) {
                getHandler(NewSpeedPlayActivity.this).sendEmptyMessage(1);
            } else if ("com.bokecc.vod.action.paused_playback".equals(action)) {
                getHandler(NewSpeedPlayActivity.this).sendEmptyMessage(2);
            } else if ("com.bokecc.vod.action.stopped".equals(action)) {
                getHandler(NewSpeedPlayActivity.this).sendEmptyMessage(3);
            }
        }
    }

    // Static accessors used by nested and anonymous classes.

    public static boolean getLongPressed(NewSpeedPlayActivity activity) {
        return activity.longPressed;
    }

    public static boolean getNetworkAvailable(NewSpeedPlayActivity activity) {
        return activity.isNetworkAvailable;
    }

    public static LinearLayout getAudioLayout(NewSpeedPlayActivity activity) {
        return activity.audioLayout;
    }

    /**
     * Each setter in this group returns the value it just stored. A caller can assign and use the
     * value in one expression, the way a Java assignment expression behaves.
     */
    public static int setCurrentBrightness(NewSpeedPlayActivity activity, int currentBrightness) {
        activity.currentBrightness = currentBrightness;
        return currentBrightness;
    }

    public static boolean setLongPressed(NewSpeedPlayActivity activity, boolean longPressed) {
        activity.longPressed = longPressed;
        return longPressed;
    }

    public static boolean setNetworkAvailable(NewSpeedPlayActivity activity, boolean available) {
        activity.isNetworkAvailable = available;
        return available;
    }

    public static ImageView getBackIcon(NewSpeedPlayActivity activity) {
        return activity.backIcon;
    }

    public static boolean getPaused(NewSpeedPlayActivity activity) {
        return activity.isPaused;
    }

    /**
     * Returns the activity's own list, not a copy, so changes made through the result show up in
     * the activity. The return type is raw, so callers must cast elements to VisitorInfo
     * themselves.
     */
    public static List getVisitorInfos(NewSpeedPlayActivity activity) {
        return activity.visitorInfos;
    }

    public static LinearLayout getTopBar(NewSpeedPlayActivity activity) {
        return activity.topBar;
    }

    public static ImageView getFullscreenIcon(NewSpeedPlayActivity activity) {
        return activity.fullscreenIcon;
    }

    public static boolean setPaused(NewSpeedPlayActivity activity, boolean paused) {
        activity.isPaused = paused;
        return paused;
    }

    public static long getLastPosition(NewSpeedPlayActivity activity) {
        return activity.lastPosition;
    }

    public static Integer getSelectedLine(NewSpeedPlayActivity activity) {
        return activity.selectedLine;
    }

    public static ProgressView getProgressView(NewSpeedPlayActivity activity) {
        return activity.progressView;
    }

    public static int getBrightnessLevel(NewSpeedPlayActivity activity) {
        return activity.brightnessLevel;
    }

    /**
     * Same as getVisitorInfos: the field's own list under a raw type, with elements to be cast to
     * Exercise by the caller.
     */
    public static List getExercises(NewSpeedPlayActivity activity) {
        return activity.exercises;
    }

    public static Integer setSelectedLine(NewSpeedPlayActivity activity, Integer selectedLine) {
        activity.selectedLine = selectedLine;
        return selectedLine;
    }

    public static File getCacheFile(NewSpeedPlayActivity activity) {
        return activity.cacheFile;
    }

    public static int setBrightnessLevel(NewSpeedPlayActivity activity, int brightnessLevel) {
        activity.brightnessLevel = brightnessLevel;
        return brightnessLevel;
    }

    public static long setLastPosition(NewSpeedPlayActivity activity, long lastPosition) {
        activity.lastPosition = lastPosition;
        return lastPosition;
    }

    public static ImageView getGifPreview(NewSpeedPlayActivity activity) {
        return activity.gifPreview;
    }

    public static int getGifElapsedMs(NewSpeedPlayActivity activity) {
        return activity.gifElapsedMs;
    }

    public static boolean getCasting(NewSpeedPlayActivity activity) {
        return activity.isCasting;
    }

    public static int getPlayMode(NewSpeedPlayActivity activity) {
        return activity.playMode;
    }

    public static RelativeLayout getControlContainer(NewSpeedPlayActivity activity) {
        return activity.controlContainer;
    }

    public static int setGifElapsedMs(NewSpeedPlayActivity activity, int gifElapsedMs) {
        activity.gifElapsedMs = gifElapsedMs;
        return gifElapsedMs;
    }

    public static int getSeekPosition(NewSpeedPlayActivity activity) {
        return activity.seekPosition;
    }

    public static int setPlayMode(NewSpeedPlayActivity activity, int playMode) {
        activity.playMode = playMode;
        return playMode;
    }

    public static TextView getErrorText(NewSpeedPlayActivity activity) {
        return activity.errorText;
    }

    public static int getGifTickMs(NewSpeedPlayActivity activity) {
        return activity.gifTickMs;
    }

    public static int setSeekPosition(NewSpeedPlayActivity activity, int seekPosition) {
        activity.seekPosition = seekPosition;
        return seekPosition;
    }

    public static int getCurrentSpeedLevel(NewSpeedPlayActivity activity) {
        return activity.currentSpeedLevel;
    }

    public static int setDefaultDefinition(NewSpeedPlayActivity activity, int definition) {
        activity.defaultDefinition = definition;
        return definition;
    }

    public static int getGifMinDurationMs(NewSpeedPlayActivity activity) {
        return activity.gifMinDurationMs;
    }

    public static int getMaxBrightness(NewSpeedPlayActivity activity) {
        return activity.maxBrightness;
    }

    public static int setCurrentSpeedLevel(NewSpeedPlayActivity activity, int speedLevel) {
        activity.currentSpeedLevel = speedLevel;
        return speedLevel;
    }

    public static void callPlayNextVideo(NewSpeedPlayActivity activity) {
        activity.playNextVideo();
    }

    public static int getAdTimeoutMs(NewSpeedPlayActivity activity) {
        return activity.adTimeoutMs;
    }

    public static LinearLayout getVolumeLayout(NewSpeedPlayActivity activity) {
        return activity.volumeLayout;
    }

    public static String getCacheKey(NewSpeedPlayActivity activity) {
        return activity.cacheKey;
    }

    public static Surface getSurface(NewSpeedPlayActivity activity) {
        return activity.surface;
    }

    public static void callUpdatePlayState(NewSpeedPlayActivity activity) {
        activity.updatePlayState();
    }

    public static LinearLayout getBrightnessLayout(NewSpeedPlayActivity activity) {
        return activity.brightnessLayout;
    }

    public static String setCacheKey(NewSpeedPlayActivity activity, String cacheKey) {
        activity.cacheKey = cacheKey;
        return cacheKey;
    }

    /**
     * Reads the system auto-rotate setting. Only the value 1 counts as enabled; any other stored
     * value counts as disabled.
     */
    public static boolean isAutoRotationEnabled(Context context) {
        // Defaults to 0, so a device where the setting does not exist reports auto-rotation as off
        // instead of throwing. The lookup exception is only printed, never rethrown.
        int status = 0;
        try {
            status = android.provider.Settings.System.getInt(context.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status == 1;
    }

    public static void callSwitchScreen(NewSpeedPlayActivity activity, boolean landscape) {
        activity.switchScreen(landscape);
    }

    public static int getNetworkState(NewSpeedPlayActivity activity) {
        return activity.networkState;
    }

    public static ProjectionPlayControl getProjectionControl(NewSpeedPlayActivity activity) {
        return activity.projectionControl;
    }

    public static TextView getTitleText(NewSpeedPlayActivity activity) {
        return activity.titleText;
    }

    public static int getNetworkStatus(NewSpeedPlayActivity activity) {
        return activity.networkStatus;
    }

    public static int setNetworkState(NewSpeedPlayActivity activity, int networkState) {
        activity.networkState = networkState;
        return networkState;
    }

    public static void callSetScreenBrightness(NewSpeedPlayActivity activity, Activity targetActivity, int brightness) {
        activity.setScreenBrightness(targetActivity, brightness);
    }

    public static TextView getSubtitleText(NewSpeedPlayActivity activity) {
        return activity.subtitleText;
    }

    public static int setNetworkStatus(NewSpeedPlayActivity activity, int networkStatus) {
        activity.networkStatus = networkStatus;
        return networkStatus;
    }

    public static int getSeekTarget(NewSpeedPlayActivity activity) {
        return activity.seekTarget;
    }

    public static ProgressBar getVolumeBar(NewSpeedPlayActivity activity) {
        return activity.volumeBar;
    }

    public static MarqueeView getMarqueeView(NewSpeedPlayActivity activity) {
        return activity.marqueeView;
    }

    public static boolean getFinishing(NewSpeedPlayActivity activity) {
        return activity.finishing;
    }

    public static boolean setProjecting(NewSpeedPlayActivity activity, boolean projecting) {
        activity.isProjecting = projecting;
        return projecting;
    }

    public static int setSeekTarget(NewSpeedPlayActivity activity, int seekTarget) {
        activity.seekTarget = seekTarget;
        return seekTarget;
    }

    public static int getMaxVolume(NewSpeedPlayActivity activity) {
        return activity.maxVolume;
    }

    /**
     * Takes a raw TreeMap, so the compiler does not check that keys are Integer and values are
     * String. A map of another shape is stored as it is, and only fails with ClassCastException
     * when an element is later read as those types.
     */
    public static TreeMap setHotspotMap(NewSpeedPlayActivity activity, TreeMap map) {
        activity.hotspotMap = map;
        return map;
    }

    public static int getSpeedLevel(NewSpeedPlayActivity activity) {
        return activity.speedLevel;
    }

    public static LinearLayout getEndedLayout(NewSpeedPlayActivity activity) {
        return activity.endedLayout;
    }

    public static int getErrorRetryCount(NewSpeedPlayActivity activity) {
        return activity.errorRetryCount;
    }

    public static int setMaxVolume(NewSpeedPlayActivity activity, int maxVolume) {
        activity.maxVolume = maxVolume;
        return maxVolume;
    }

    public static int setCollectState(NewSpeedPlayActivity activity, int collectState) {
        activity.collectState = collectState;
        return collectState;
    }

    public static void callExitPlayer(NewSpeedPlayActivity activity) {
        activity.exitPlayer();
    }

    public static TextView getRetryButton(NewSpeedPlayActivity activity) {
        return activity.retryButton;
    }

    public static Activity getHostActivity(NewSpeedPlayActivity activity) {
        return activity.hostActivity;
    }

    public static AudioManager getAudioManager(NewSpeedPlayActivity activity) {
        return activity.audioManager;
    }

    public static boolean getErrorRetrying(NewSpeedPlayActivity activity) {
        return activity.isErrorRetrying;
    }

    public static TextView getTimeText(NewSpeedPlayActivity activity) {
        return activity.timeText;
    }

    public static void callResetHideTimer(NewSpeedPlayActivity activity) {
        activity.resetHideTimer();
    }

    public static int setErrorRetryCount(NewSpeedPlayActivity activity, int count) {
        activity.errorRetryCount = count;
        return count;
    }

    public static int getCurrentVolume(NewSpeedPlayActivity activity) {
        return activity.currentVolume;
    }

    public static boolean setErrorRetrying(NewSpeedPlayActivity activity, boolean retrying) {
        activity.isErrorRetrying = retrying;
        return retrying;
    }

    public static int getAdCountdown(NewSpeedPlayActivity activity) {
        return activity.adCountdown;
    }

    public static TextView getCountdownText(NewSpeedPlayActivity activity) {
        return activity.countdownText;
    }

    public static Presenter getPresenter(NewSpeedPlayActivity activity) {
        return activity.presenter;
    }

    public static ProgressBar getBrightnessBar(NewSpeedPlayActivity activity) {
        return activity.brightnessBar;
    }

    public static long getStartTime(NewSpeedPlayActivity activity) {
        return activity.startTime;
    }

    public static int setAdCountdown(NewSpeedPlayActivity activity, int countdown) {
        activity.adCountdown = countdown;
        return countdown;
    }

    public static int getClickPosition(NewSpeedPlayActivity activity) {
        return activity.clickPosition;
    }

    public static PlayListTwoAdapter getPlayListAdapter(NewSpeedPlayActivity activity) {
        return activity.playListAdapter;
    }

    public static TextView getSkipAdText(NewSpeedPlayActivity activity) {
        return activity.skipAdText;
    }

    public static void callPrepareVideo(NewSpeedPlayActivity activity) {
        activity.prepareVideo();
    }

    // Returns the value before decrementing.
    public static int decrementAdCountdown(NewSpeedPlayActivity activity) {
        // With adCountdown at 5, this returns 5 and leaves 4 in the field. A caller that compares
        // the result with 0 therefore sees one more step than a caller that reads the field after
        // the call.
        return activity.adCountdown--;
    }

    public static String getCourseName(NewSpeedPlayActivity activity) {
        return activity.courseName;
    }

    public static int setSpeedIndex(NewSpeedPlayActivity activity, int speedIndex) {
        activity.speedIndex = speedIndex;
        return speedIndex;
    }

    public static float getTouchLastX(NewSpeedPlayActivity activity) {
        return activity.touchLastX;
    }

    public static void callFinishPlay(NewSpeedPlayActivity activity) {
        activity.finishPlay();
    }

    public static int getAdSkipCountdown(NewSpeedPlayActivity activity) {
        return activity.adSkipCountdown;
    }

    public static String getCourseTitle(NewSpeedPlayActivity activity) {
        return activity.courseTitle;
    }

    public static String setPlaySpeedText(NewSpeedPlayActivity activity, String playSpeedText) {
        activity.playSpeedText = playSpeedText;
        return playSpeedText;
    }

    public static float setTouchLastX(NewSpeedPlayActivity activity, float value) {
        activity.touchLastX = value;
        return value;
    }

    public static boolean setBound(NewSpeedPlayActivity activity, boolean bound) {
        activity.isBound = bound;
        return bound;
    }

    public static int setAdSkipCountdown(NewSpeedPlayActivity activity, int countdown) {
        activity.adSkipCountdown = countdown;
        return countdown;
    }

    public static void callReleasePlayer(NewSpeedPlayActivity activity) {
        activity.releasePlayer();
    }

    public static String getVideoId(NewSpeedPlayActivity activity) {
        return activity.videoId;
    }

    public static float getTouchLastY(NewSpeedPlayActivity activity) {
        return activity.touchLastY;
    }

    public static void callPlayVideo(NewSpeedPlayActivity activity) {
        activity.playVideo();
    }

    // Returns the value before decrementing.
    public static int decrementAdSkipCountdown(NewSpeedPlayActivity activity) {
        // Same post-decrement rule as decrementAdCountdown: a value of 3 returns 3 and leaves 2 in
        // adSkipCountdown.
        return activity.adSkipCountdown--;
    }

    public static long getPlayedTime(NewSpeedPlayActivity activity) {
        return activity.playedTime;
    }

    public static String setVideoId(NewSpeedPlayActivity activity, String videoId) {
        activity.videoId = videoId;
        return videoId;
    }

    public static float setTouchLastY(NewSpeedPlayActivity activity, float value) {
        activity.touchLastY = value;
        return value;
    }

    public static FrontADInfo getFrontADInfo(NewSpeedPlayActivity activity) {
        return activity.frontADInfo;
    }

    public static TextView getCurrentTimeText(NewSpeedPlayActivity activity) {
        return activity.currentTimeText;
    }

    public static long setPlayedTime(NewSpeedPlayActivity activity, long playedTime) {
        activity.playedTime = playedTime;
        return playedTime;
    }

    public static String getVideoTitle(NewSpeedPlayActivity activity) {
        return activity.videoTitle;
    }

    public static float getTouchMoveX(NewSpeedPlayActivity activity) {
        return activity.touchMoveX;
    }

    public static FrontADInfo setFrontADInfo(NewSpeedPlayActivity activity, FrontADInfo frontADInfo) {
        activity.frontADInfo = frontADInfo;
        return frontADInfo;
    }

    public static boolean getControlsVisible(NewSpeedPlayActivity activity) {
        return activity.controlsVisible;
    }

    public static TextView getVideoTitleText(NewSpeedPlayActivity activity) {
        return activity.videoTitleText;
    }

    public static String setVideoTitle(NewSpeedPlayActivity activity, String videoTitle) {
        activity.videoTitle = videoTitle;
        return videoTitle;
    }

    public static float setTouchMoveX(NewSpeedPlayActivity activity, float value) {
        activity.touchMoveX = value;
        return value;
    }

    public static List getFrontAdBeans(NewSpeedPlayActivity activity) {
        return activity.frontAdBeans;
    }

    public static void callLoadAds(NewSpeedPlayActivity activity) {
        activity.loadAds();
    }

    public static HotspotSeekBar getHotspotSeekBar(NewSpeedPlayActivity activity) {
        return activity.hotspotSeekBar;
    }

    public static String getVideoCover(NewSpeedPlayActivity activity) {
        return activity.videoCover;
    }

    public static boolean getLive(NewSpeedPlayActivity activity) {
        return activity.isLive;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it are visible through
     * getFrontAdBeans. The raw type leaves element types unchecked.
     */
    public static List setFrontAdBeans(NewSpeedPlayActivity activity, List list) {
        activity.frontAdBeans = list;
        return list;
    }

    public static long setVideoDuration(NewSpeedPlayActivity activity, long duration) {
        activity.videoDuration = duration;
        return duration;
    }

    /**
     * Returns the field's own list under a raw ArrayList type. Callers cast elements themselves,
     * and any change they make alters the activity's list.
     */
    public static ArrayList getVideoList(NewSpeedPlayActivity activity) {
        return activity.videoList;
    }

    public static String setVideoCover(NewSpeedPlayActivity activity, String videoCover) {
        activity.videoCover = videoCover;
        return videoCover;
    }

    public static float getTouchMoveY(NewSpeedPlayActivity activity) {
        return activity.touchMoveY;
    }

    public static int setFrontAdIndex(NewSpeedPlayActivity activity, int index) {
        activity.frontAdIndex = index;
        return index;
    }

    public static PlayInfo getPlayInfo(NewSpeedPlayActivity activity) {
        return activity.playInfo;
    }

    public static boolean callHasQuestionAt(NewSpeedPlayActivity activity, int position) {
        return activity.hasQuestionAt(position);
    }

    public static String setCurrentVideoName(NewSpeedPlayActivity activity, String name) {
        activity.currentVideoName = name;
        return name;
    }

    public static float setTouchMoveY(NewSpeedPlayActivity activity, float value) {
        activity.touchMoveY = value;
        return value;
    }

    public static int getFrontAdCount(NewSpeedPlayActivity activity) {
        return activity.frontAdCount;
    }

    public static void callHideControls(NewSpeedPlayActivity activity) {
        activity.hideControls();
    }

    public static void callShowControls(NewSpeedPlayActivity activity) {
        activity.showControls();
    }

    public static int setCurrentPosition(NewSpeedPlayActivity activity, int position) {
        activity.currentPosition = position;
        return position;
    }

    public static float getTouchDistanceX(NewSpeedPlayActivity activity) {
        return activity.touchDistanceX;
    }

    public static void callShowFrontAd(NewSpeedPlayActivity activity, FrontADInfo.AdBean bean) {
        activity.showFrontAd(bean);
    }

    public static boolean callHasExerciseAt(NewSpeedPlayActivity activity, long position) {
        return activity.hasExerciseAt(position);
    }

    public static boolean getAdShowing(NewSpeedPlayActivity activity) {
        return activity.adShowing;
    }

    public static DWIjkMediaPlayer getPlayer(NewSpeedPlayActivity activity) {
        return activity.player;
    }

    public static float setTouchDistanceX(NewSpeedPlayActivity activity, float value) {
        activity.touchDistanceX = value;
        return value;
    }

    public static PauseADInfo setPauseADInfo(NewSpeedPlayActivity activity, PauseADInfo pauseADInfo) {
        activity.pauseADInfo = pauseADInfo;
        return pauseADInfo;
    }

    public static void callChangeDefinition(NewSpeedPlayActivity activity, int definition) {
        activity.changeDefinition(definition);
    }

}
