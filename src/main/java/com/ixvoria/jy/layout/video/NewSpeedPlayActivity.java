package com.ixvoria.jy.layout.video;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bokecc.livemodule.utils.MyImageView;
import com.bokecc.projection.ProjectionBrowseRegistryListener;
import com.bokecc.projection.ProjectionDevice;
import com.bokecc.projection.ProjectionDeviceManager;
import com.bokecc.projection.ProjectionManager;
import com.bokecc.projection.ProjectionPlayControl;
import com.bokecc.projection.ProjectionUpnpService;
import com.bokecc.sdk.mobile.ad.DWMediaAD;
import com.bokecc.sdk.mobile.ad.DWMediaADListener;
import com.bokecc.sdk.mobile.ad.EndADInfo;
import com.bokecc.sdk.mobile.ad.FrontADInfo;
import com.bokecc.sdk.mobile.ad.PauseADInfo;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.CCErrorRetryListener;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.MarqueeView;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.PlayInfo;
import com.bokecc.vod.adapter.DeviceAdapter;
import com.bokecc.vod.adapter.PlayListTwoAdapter;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.Exercise;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.data.Question;
import com.bokecc.vod.data.VideoPosition;
import com.bokecc.vod.data.VideoPositionDBHelper;
import com.bokecc.vod.data.VisitorInfo;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.DoExerciseDialog;
import com.bokecc.vod.view.GifMakerThread;
import com.bokecc.vod.view.HotspotSeekBar;
import com.bokecc.vod.view.LandscapeVisitorInfoDialog;
import com.bokecc.vod.view.PortraitVisitorInfoDialog;
import com.bokecc.vod.view.ProgressObject;
import com.bokecc.vod.view.ProgressView;
import com.bokecc.vod.view.QAView;
import com.bokecc.vod.view.ShowExeDialog;
import com.bokecc.vod.view.SubtitleView;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseResoureBean;

import app.classroom.PersonPresenter;
import app.util.LogUtils;
import app.view.dialog.CommonDialog;
import e.f.a.b_2;
import e.f.a.e_2;
import e.f.a.j.j.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import org.json.JSONArray;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * One activity instance is the listener for the player, the texture surface, error retries,
 * sensors and clicks. Every callback shares the fields below, so state changes made in one
 * callback are visible to all the others.
 */
public class NewSpeedPlayActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
                       IMediaPlayer.OnCompletionListener, CCErrorRetryListener, IMediaPlayer.OnErrorListener, OnDreamWinErrorListener, SensorEventListener, IView{

    // 每次执行倒计时减一，归零时回调
    public class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // Timer tasks run on the timer's own background thread, so the host activity is
            // checked first. Once it has been finished, the tick is dropped instead of being
            // posted to a dead window.
            if (MultiUtils.isActivityAlive(NewSpeedPlayActivity.getHostActivity(NewSpeedPlayActivity.this))) {
                NewSpeedPlayActivity.getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This block runs on the UI thread, so decrementing and reading the
                        // countdown cannot interleave with other UI-thread code that touches the
                        // same field.
                        NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                        // The countdown is written back through its setter, so other code reading
                        // it through getCountdown sees each step right away.
                        NewSpeedPlayActivity.setCountdown(activity, NewSpeedPlayActivity.getCountdown(activity) - 1);
                        // The finish callback fires only when the value lands exactly on zero. If
                        // the countdown already starts at zero or below, later ticks push it
                        // negative and onCountdownFinish is never reached.
                        if (NewSpeedPlayActivity.getCountdown(NewSpeedPlayActivity.this) == 0) {
                            NewSpeedPlayActivity.onCountdownFinish(NewSpeedPlayActivity.this);
                        }
                    }
                });
            }
        }
    }
    /**
     * These delays are static, so changing them affects every instance of this activity, not just
     * the current one.
     */
    public static int progressDelay = 1000;
    public static int hideDelay = 1000;
    public TextView audioDurationText;
    public ProgressTask progressTask;
    public String pauseAdClickUrl;
    public LinearLayout volumeLayout;
    public TextView adTimeText;
    public CountdownTask countdownTask;
    public List<FrontADInfo.AdBean> adList;
    public LinearLayout brightnessLayout;
    public int recordInterval;
    public TextView adDetailText;
    public Timer progressTimer;
    public LinearLayout progressLayout;
    public ImageView backImage;
    public Timer countdownTimer;
    public Timer projectionTimer;
    public RelativeLayout pauseAdLayout;
    public ImageView playImage;
    public Timer playTimer;
    public Timer hideTimer;
    public RelativeLayout frontAdLayout;
    public ImageView fullScreenImage;
    public HideControlTask hideControlTask;
    public ImageView playListImage;
    public ImageView lockImage;
    public List<String> speedList;
    public RelativeLayout playListLayout;
    public ImageView landscapePlayImage;
    public int adTime;
    public RelativeLayout titleLayout;
    public int adSkipTime;
    public PlayListTwoAdapter playListAdapter;
    public Map<String, Integer> definitions;
    public long visitorAppearTime;
    public TextView courseNameText;
    public String visitorImageUrl;
    public BroadcastReceiver networkReceiver;
    public Drawable pauseAdDrawable;
    public PlayInfo playInfo;
    public String visitorJumpUrl;
    public int networkStatus;
    public TextView lockTipText;
    public ImageView nextImage;
    public SubtitleView subtitleView;
    public String visitorTitle;
    public int lastNetworkStatus;
    public RelativeLayout audioPanel;
    public ImageView screenshotImage;
    public VideoPositionDBHelper videoPositionDBHelper;
    public String visitorInfoId;
    public int screenOrientation;
    public LinearLayout errorLayout;
    public ImageView gifImage;
    public VideoPosition videoPosition;
    public int visitorSkipFlag;
    public PersonPresenter presenter;
    public ImageView pauseAdImage;
    public QAView qaView;
    public List<VisitorInfo> visitorInfos;
    public SensorManager sensorManager;
    public String userId;
    public ImageView closePauseAdImage;
    public TreeMap<Integer, Question> questions;
    public LandscapeVisitorInfoDialog landscapeVisitorInfoDialog;
    public float downX;
    public String token;
    public ImageView frontAdImage;
    public List<Exercise> exercises;
    public PortraitVisitorInfoDialog portraitVisitorInfoDialog;
    public float downY;
    public int studyTime;
    public ImageView audioCoverImage;
    public ShowExeDialog showExeDialog;
    public float moveX;
    public ImageView coverImage;
    public ImageView projectionImage;
    public DoExerciseDialog doExerciseDialog;
    public float moveY;
    public int watchTime;
    public ListView videoListView;
    public float lastX;
    public String resourceId;
    public TextureView textureView;
    public float lastY;
    public int resourceType;
    public LinearLayout topLayout;
    public int exerciseTime;
    public float distanceX;
    public String videoUrl;
    public LinearLayout bottomLayout;
    public TreeMap<Integer, String> hotspots;
    public float distanceY;
    public int playSource;
    public LinearLayout speedLayout;
    public String subtitleUrl;
    public StateListener stateListener;
    public float startBrightness;
    public LinearLayout definitionLayout;
    public boolean isShowingExercise;
    public float startVolume;
    public DownloadInfo downloadInfo;
    public LinearLayout landscapeSpeedLayout;
    public AudioManager audioManager;
    public int startPosition;
    public LinearLayout landscapeDefinitionLayout;
    public String subtitleName;
    public boolean isSwitchingVideo;
    public int maxVolume;
    public String localPath;
    public LinearLayout gifLayout;
    public String defaultSubtitle;
    public String switchVideoId;
    public int currentVolume;
    public int progressSeconds;
    public LinearLayout screenshotLayout;
    public List<String> subtitleList;
    public TextView projectionStateText;
    public int totalSeconds;
    public LinearLayout adLayout;
    public TextView projectionDeviceText;
    public long startTime;
    public LinearLayout audioLayout;
    public List<ProjectionDevice> projectionDevices;
    public MyImageView avatarImage;
    public RelativeLayout playerLayout;
    public boolean isGifFinished;
    public DeviceAdapter deviceAdapter;
    public RelativeLayout controlLayout;
    public GifMakerThread gifMakerThread;
    public ListView deviceListView;
    public LinearLayout bufferLayout;
    public HotspotSeekBar seekBar;
    public File gifFile;
    public ImageView projectionBackImage;
    public ProgressBar bufferProgressBar;
    public String videoId;
    public DWIjkMediaPlayer player;
    public ProgressView gifProgressView;
    public ImageView projectionPlayImage;
    public LinearLayout loadingLayout;
    public String videoTitle;
    public Activity hostActivity;
    public ImageView projectionStopImage;
    public ProgressBar loadingProgressBar;
    public String videoCover;
    public Surface surface;
    public ImageView projectionVolumeUpImage;
    public long lastTouchTime;
    public TextView titleText;
    public ImageView projectionVolumeDownImage;
    public TextView netSpeedText;
    public TextView currentTimeText;
    public ImageView projectionCloseImage;
    public MarqueeView marqueeView;
    public TextView durationText;
    public long gifStartTime;
    public Button retryButton;
    public TextView speedText;
    public int currentPosition;
    public int gifProgress;
    public Map<String, Object> marqueeParams;
    public TextView definitionText;
    public int videoDuration;
    public int gifDuration;
    public Map<String, Object> requestParams;
    public TextView landscapeSpeedText;
    public int screenWidth;
    public CommonDialog dialog;
    public TextView landscapeDefinitionText;
    public int screenHeight;
    public TimerTask gifTimerTask;
    public String courseId;
    public TextView subtitleText;
    public int currentDefinition;
    public String courseTitle;
    public TextView gifTipText;
    public TextView landscapeTimeText;
    public int bufferPercent;
    public String adClickUrl;
    public RelativeLayout projectionPanel;
    public List<CourseResoureBean.DateBean.ListBean> courseResources;
    public TextView landscapeDurationText;
    public DWMediaAD mediaAD;
    public DeviceListener deviceListener;
    public TextView tipText;
    public FrontADInfo frontADInfo;
    public LinearLayout projectionLayout;
    public Timer recordTimer;
    public TextView audioTitleText;
    public String pauseAdUrl;
    public LinearLayout projectionSearchLayout;
    public TimerTask recordTimerTask;
    public TextView audioTimeText;
    public PlayTimerTask playTimerTask;
    public PauseADInfo pauseADInfo;
    public LinearLayout projectionControlLayout;
    public boolean isPrepared = false;
    public boolean isFullScreen = false;
    public boolean isLocked = false;
    public int playMode = 1;
    public int playState = 0;
    public long lastPlayPosition = 0L;
    public long lastClickTime = 0L;
    /**
     * videoList starts as an empty list, never null, so it can be iterated and sized before any
     * data arrives.
     */
    public ArrayList<HuodeVideoInfo> videoList = new ArrayList<>();
    public float playSpeed = 1.0F;
    public int definition = DWIjkMediaPlayer.NORMAL_DEFINITION;
    public long lastPosition = 0L;
    public boolean isQuestionShowing = false;
    public int exerciseIndex = 0;
    public boolean isCompleted = false;
    public boolean isGifMaking = false;
    public boolean canMakeGif = true;
    /**
     * With these defaults, the maximum time is 75 intervals (15000 / 200) and the minimum is 15
     * intervals (3000 / 200).
     */
    public int gifMaxTime = 15000;
    public int gifMinTime = 3000;
    public int gifInterval = 200;
    public ProgressObject progressObject = new ProgressObject();
    public int gifTime = 0;
    public boolean isGifCancelled = false;
    /**
     * The countdown and remainingSeconds both start at 8. CountdownTask only decrements countdown,
     * and remainingSeconds changes only through decrementRemainingSeconds.
     */
    public int countdown = 8;
    public int adIndex = 0;
    public int adCount = 0;
    public boolean isFrontAdPlaying = false;
    public boolean isFrontAdFinished = false;
    public boolean isPauseAdShowing = false;
    public boolean isVisitorInfoShown = false;
    public boolean isVisitorInfoSubmitted = false;
    public boolean isFirstPlay = true;
    public int playCircleMode = 2;
    public int currentVideoIndex = 0;
    public String lastVideoId = "";
    public int playType = 1;
    public boolean isAudioMode = false;
    public boolean isProjecting = false;
    public boolean isProjectionEnabled = true;
    public boolean isProjectionPlaying = true;
    /**
     * projectionVolume is a boxed Integer that starts at 0, so reading it before any volume is
     * reported gives 0 and not null.
     */
    public Integer projectionVolume = 0;
    public boolean isProjectionSearching = false;
    public boolean isProjectionPaused = false;
    public int remainingSeconds = 8;
    /**
     * The registry listener and play control are created once per activity. The same listener
     * object is handed to the registry when the projection service connects.
     */
    public ProjectionBrowseRegistryListener browseRegistryListener = new ProjectionBrowseRegistryListener();
    public ProjectionPlayControl projectionPlayControl = new ProjectionPlayControl();
    public Handler handler = new PlayHandler();
    public long lastSensorTime = 0L;
    public int maxBrightness = 100;
    public int currentBrightness = 0;
    public int slideThreshold = 70;
    public boolean isSliding = false;
    public int selectedPosition = -1;
    public int courseType = 0;
    public int resourceIndex = 0;
    public boolean isRecordStarted = false;
    public boolean isFirstLoad = true;
    public boolean isLocalPlay = false;
    public int retryCount = 0;
    /**
     * The end-ad and pause-ad error callbacks are left empty, so those failures simply leave
     * playback as it is.
     */
    public DWMediaADListener mediaADListener = new DWMediaADListener() {
        @Override
        public void onEndAD(EndADInfo info) {}

        @Override
        public void onEndADError(HuodeException e) {}

        @Override
        public void onFrontAD(FrontADInfo info) {
            // The info is stored even when it is null or has no ads. Code reading frontADInfo
            // afterwards has to handle both cases.
            NewSpeedPlayActivity.setFrontADInfo(NewSpeedPlayActivity.this, info);
            if (info != null && info.getAd() != null) {
                NewSpeedPlayActivity.setAdList(NewSpeedPlayActivity.this, info.getAd());
                NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                NewSpeedPlayActivity.setAdCount(activity, NewSpeedPlayActivity.getAdList(activity).size());
                // The list is indexed at adIndex, so adIndex must be within 0 and size - 1. An
                // empty ad list throws here. adCount keeps the list size so later code can tell
                // when the last ad has played.
                FrontADInfo.AdBean bean = (FrontADInfo.AdBean) NewSpeedPlayActivity.getAdList(NewSpeedPlayActivity.this)
                        .get(NewSpeedPlayActivity.getAdIndex(NewSpeedPlayActivity.this));
                if (bean != null) {
                    NewSpeedPlayActivity.playFrontAd(NewSpeedPlayActivity.this, bean);
                }
            }
        }

        @Override
        public void onFrontADError(HuodeException e) {
            // The failure is moved to the UI thread before any playback calls, so the main content
            // starts from the main thread.
            NewSpeedPlayActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log("NewSpeedPlay", "onFrontADError playVideoOrAudio");
                    NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                    // When the front ad cannot be loaded, the ad step is skipped and the current
                    // videoId is played directly.
                    NewSpeedPlayActivity.playVideoOrAudio(activity, NewSpeedPlayActivity.getVideoId(activity), true);
                }
            });
        }

        @Override
        public void onPauseAD(PauseADInfo info) {
            // Pause-ad handling is delegated entirely to handlePauseAd, including the case where
            // info is null.
            NewSpeedPlayActivity.handlePauseAd(NewSpeedPlayActivity.this, info);
        }

        @Override
        public void onPauseADError(HuodeException e) {}
    };
    public boolean isFirstResume = true;
    /**
     * The search for projection devices starts only after the service is connected, because the
     * registry is not available before that.
     */
    public ServiceConnection projectionServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // This cast only succeeds when the binder is the service's own LocalBinder, which
            // means the service runs in the same process as this activity.
            ProjectionUpnpService service = ((ProjectionUpnpService.LocalBinder) binder).getService();
            ProjectionManager instance = ProjectionManager.getInstance();
            instance.setUpnpService(service);
            instance.setDeviceManager(new ProjectionDeviceManager());
            // The browse listener is registered before searchDevices starts. Devices found during
            // the search are then reported to it, not missed.
            instance.getRegistry().r(NewSpeedPlayActivity.getBrowseRegistryListener(NewSpeedPlayActivity.this));
            instance.searchDevices();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the service reference keeps later projection calls from using a service
            // that is no longer bound.
            ProjectionManager.getInstance().setUpnpService(null);
        }
    };
    /**
     * All three dismiss paths resume playback. continuePlay and jumpQuestion always drop the first
     * question, while seeBackPlay drops it only when asked.
     */
    public QAView.QAViewDismissListener qaViewDismissListener = new QAView.QAViewDismissListener() {
        @Override
        public void continuePlay() {
            NewSpeedPlayActivity.resumePlay(NewSpeedPlayActivity.this);
            // The question just dismissed is taken to be the one with the smallest key in the
            // TreeMap. If the map is empty, firstKey throws NoSuchElementException.
            TreeMap<Integer, Question> map = NewSpeedPlayActivity.this.questions;
            map.remove(map.firstKey());
        }

        @Override
        public void jumpQuestion() {
            NewSpeedPlayActivity.resumePlay(NewSpeedPlayActivity.this);
            TreeMap<Integer, Question> map = NewSpeedPlayActivity.this.questions;
            map.remove(map.firstKey());
        }

        @Override
        public void seeBackPlay(int backSecond, boolean removeQuestion) {
            DWIjkMediaPlayer player = NewSpeedPlayActivity.getPlayer(NewSpeedPlayActivity.this);
            // backSecond is in seconds and seekTo takes milliseconds. For example, 12 becomes
            // 12000.
            int position = backSecond * 1000;
            // The seek is issued before resumePlay, so playback restarts from the new position and
            // not from the old one.
            player.seekTo(position);
            LogUtils.log("NewSpeedPlay", "seekto QAViewDismissListener seeBackPlay" + position);
            NewSpeedPlayActivity.resumePlay(NewSpeedPlayActivity.this);
            // When removeQuestion is false, the question stays first in the map and can be shown
            // again when playback reaches it.
            if (removeQuestion) {
                TreeMap<Integer, Question> map = NewSpeedPlayActivity.this.questions;
                map.remove(map.firstKey());
            }
        }
    };
    /**
     * onGifError shows the toast from whatever thread reports the error. It does not switch
     * threads as onGifFinish does.
     */
    public GifMakerThread.GifMakerListener gifMakerListener = new GifMakerThread.GifMakerListener() {
        @Override
        public void onGifError(Exception e) {
            MultiUtils.showToast(NewSpeedPlayActivity.this, "\u5236\u4f5cgif\u51fa\u9519" + e.getMessage());
        }

        @Override
        public void onGifFinish() {
            // The callback hops to the UI thread because the views below may only be changed from
            // the main thread.
            NewSpeedPlayActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The finished flag is set before the views switch over, so any code checking
                    // it sees the result as ready.
                    NewSpeedPlayActivity.setGifFinished(NewSpeedPlayActivity.this, true);
                    // Playback resumes as soon as the GIF is written, before the preview finishes
                    // loading.
                    NewSpeedPlayActivity.resumePlay(NewSpeedPlayActivity.this);
                    NewSpeedPlayActivity.getGifTipText(NewSpeedPlayActivity.this).setVisibility(View.GONE);
                    NewSpeedPlayActivity.getGifResultLayout(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
                    NewSpeedPlayActivity.getGifPreviewImage(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
                    NewSpeedPlayActivity.getGifMakingImage(NewSpeedPlayActivity.this).setVisibility(View.GONE);
                    NewSpeedPlayActivity.getGifProgressView(NewSpeedPlayActivity.this).setVisibility(View.GONE);
                    // 加载制作好的 gif 文件预览
                    e_2 requestBuilder = b_2.t(NewSpeedPlayActivity.this).d();
                    requestBuilder.Z0(NewSpeedPlayActivity.getGifFile(NewSpeedPlayActivity.this));
                    ((e_2) requestBuilder.m(h_2.b)).X0(NewSpeedPlayActivity.getGifPreviewImage(NewSpeedPlayActivity.this));
                }
            });
        }
    };

    /**
     * These static accessors give the anonymous and inner listener classes access to the
     * activity's fields through plain static calls.
     */
    public static ProjectionBrowseRegistryListener getBrowseRegistryListener(NewSpeedPlayActivity activity) {
        return activity.browseRegistryListener;
    }

    public static void callUpdateScreen(NewSpeedPlayActivity activity, boolean flag) {
        activity.updateScreen(flag);
    }

    /**
     * The setters return the value they assign, so a call can be used inside an expression, for
     * example comparing the new value in one step.
     */
    public static int setWatchTime(NewSpeedPlayActivity activity, int watchTime) {
        activity.watchTime = watchTime;
        return watchTime;
    }

    public static void callRefreshPlayer(NewSpeedPlayActivity activity) {
        activity.refreshPlayer();
    }

    public static ImageView getLockImage(NewSpeedPlayActivity activity) {
        return activity.lockImage;
    }

    public static int getPlaySource(NewSpeedPlayActivity activity) {
        return activity.playSource;
    }

    public static ImageView getPlayListImage(NewSpeedPlayActivity activity) {
        return activity.playListImage;
    }

    public static float getPlaySpeed(NewSpeedPlayActivity activity) {
        return activity.playSpeed;
    }

    /**
     * These boolean setters return their argument, in the same way as the other static setters in
     * this class.
     */
    public static boolean setProjectionPaused(NewSpeedPlayActivity activity, boolean paused) {
        activity.isProjectionPaused = paused;
        return paused;
    }

    public static LinearLayout getAdLayout(NewSpeedPlayActivity activity) {
        return activity.adLayout;
    }

    public static float getDownX(NewSpeedPlayActivity activity) {
        return activity.downX;
    }

    public static float setPlaySpeed(NewSpeedPlayActivity activity, float speed) {
        activity.playSpeed = speed;
        return speed;
    }

    public static TextView getProjectionDeviceText(NewSpeedPlayActivity activity) {
        return activity.projectionDeviceText;
    }

    public static int getRemainingSeconds(NewSpeedPlayActivity activity) {
        return activity.remainingSeconds;
    }

    public static float setDownX(NewSpeedPlayActivity activity, float x) {
        activity.downX = x;
        return x;
    }

    public static TextView getSpeedText(NewSpeedPlayActivity activity) {
        return activity.speedText;
    }

    public static boolean isQuestionShowing(NewSpeedPlayActivity activity) {
        return activity.isQuestionShowing;
    }

    // 返回减一之前的值
    public static int decrementRemainingSeconds(NewSpeedPlayActivity activity) {
        // Because this is a post-decrement, a caller holding 1 gets 1 back and leaves 0 in the
        // field. A zero check on the return value therefore fires one tick later than a check on
        // the field.
        return activity.remainingSeconds--;
    }

    public static float getDownY(NewSpeedPlayActivity activity) {
        return activity.downY;
    }

    public static DownloadInfo getDownloadInfo(NewSpeedPlayActivity activity) {
        return activity.downloadInfo;
    }

    public static boolean isProjectionEnabled(NewSpeedPlayActivity activity) {
        return activity.isProjectionEnabled;
    }

    public static LinearLayout getProjectionSearchLayout(NewSpeedPlayActivity activity) {
        return activity.projectionSearchLayout;
    }

    public static float setDownY(NewSpeedPlayActivity activity, float y) {
        activity.downY = y;
        return y;
    }

    public static void callParseJsonData(NewSpeedPlayActivity activity, JSONArray array) {
        activity.parseJsonData(array);
    }

    public static boolean setProjectionEnabled(NewSpeedPlayActivity activity, boolean enabled) {
        activity.isProjectionEnabled = enabled;
        return enabled;
    }

    public static LinearLayout getProjectionControlLayout(NewSpeedPlayActivity activity) {
        return activity.projectionControlLayout;
    }

    public static float getStartBrightness(NewSpeedPlayActivity activity) {
        return activity.startBrightness;
    }

    public static QAView getQaView(NewSpeedPlayActivity activity) {
        return activity.qaView;
    }

    public static boolean setQuestionShowing(NewSpeedPlayActivity activity, boolean showing) {
        activity.isQuestionShowing = showing;
        return showing;
    }

    public static TextView getLandscapeDurationText(NewSpeedPlayActivity activity) {
        return activity.landscapeDurationText;
    }

    public static float setStartBrightness(NewSpeedPlayActivity activity, float brightness) {
        activity.startBrightness = brightness;
        return brightness;
    }

    public static long getVisitorAppearTime(NewSpeedPlayActivity activity) {
        return activity.visitorAppearTime;
    }

    public static boolean isFullScreen(NewSpeedPlayActivity activity) {
        return activity.isFullScreen;
    }

    public static void callRefreshViews(NewSpeedPlayActivity activity) {
        activity.refreshViews();
    }

    public static boolean isProjectionSearching(NewSpeedPlayActivity activity) {
        return activity.isProjectionSearching;
    }

    public static long setVisitorAppearTime(NewSpeedPlayActivity activity, long time) {
        activity.visitorAppearTime = time;
        return time;
    }

    public static void callUpdatePlayStatus(NewSpeedPlayActivity activity) {
        activity.updatePlayStatus();
    }

    public static boolean setFrontAdFinished(NewSpeedPlayActivity activity, boolean finished) {
        activity.isFrontAdFinished = finished;
        return finished;
    }

    public static float getStartVolume(NewSpeedPlayActivity activity) {
        return activity.startVolume;
    }

    public static String setVisitorImageUrl(NewSpeedPlayActivity activity, String url) {
        activity.visitorImageUrl = url;
        return url;
    }

    public static void callResetPlayer(NewSpeedPlayActivity activity) {
        activity.resetPlayer();
    }

    public static int getCountdown(NewSpeedPlayActivity activity) {
        return activity.countdown;
    }

    public static float setStartVolume(NewSpeedPlayActivity activity, float volume) {
        activity.startVolume = volume;
        return volume;
    }

    public static int setVisitorSkipFlag(NewSpeedPlayActivity activity, int flag) {
        activity.visitorSkipFlag = flag;
        return flag;
    }

    public static LinearLayout getVolumeLayout(NewSpeedPlayActivity activity) {
        return activity.volumeLayout;
    }

    public static int setCountdown(NewSpeedPlayActivity activity, int countdown) {
        activity.countdown = countdown;
        return countdown;
    }

    public static boolean setProjectionSearching(NewSpeedPlayActivity activity, boolean searching) {
        activity.isProjectionSearching = searching;
        return searching;
    }

    public static String setVisitorJumpUrl(NewSpeedPlayActivity activity, String url) {
        activity.visitorJumpUrl = url;
        return url;
    }

    public static LinearLayout getBrightnessLayout(NewSpeedPlayActivity activity) {
        return activity.brightnessLayout;
    }

    public static boolean setGifFinished(NewSpeedPlayActivity activity, boolean finished) {
        activity.isGifFinished = finished;
        return finished;
    }

    public static long getLastTouchTime(NewSpeedPlayActivity activity) {
        return activity.lastTouchTime;
    }

    public static String setVisitorTitle(NewSpeedPlayActivity activity, String title) {
        activity.visitorTitle = title;
        return title;
    }

    public static Handler getHandler(NewSpeedPlayActivity activity) {
        return activity.handler;
    }

    public static TextView getGifTipText(NewSpeedPlayActivity activity) {
        return activity.gifTipText;
    }

    public static long setLastTouchTime(NewSpeedPlayActivity activity, long time) {
        activity.lastTouchTime = time;
        return time;
    }

    public static String setVisitorInfoId(NewSpeedPlayActivity activity, String id) {
        activity.visitorInfoId = id;
        return id;
    }

    public static void callUpdateProgress(NewSpeedPlayActivity activity) {
        activity.updateProgress();
    }

    public static TextView getCourseNameText(NewSpeedPlayActivity activity) {
        return activity.courseNameText;
    }

    public static int getCurrentBrightness(NewSpeedPlayActivity activity) {
        return activity.currentBrightness;
    }
}
