/*
 * Plays a lesson's video or audio, online or from a downloaded file, through one DWIjkMediaPlayer
 * drawn on a TextureView. It adds front and pause ads, timed questions, exercises, visitor-info
 * forms, GIF capture and casting to network renderers. onCreate registers the network and
 * cast-state receivers, binds the views, reads the launching Intent and builds the player. It then
 * either opens the offline file or goes through checkNetworkAndLoad, requestAds and the ad
 * listener to playVideoOrAudio. Several java.util.Timer tasks (VideoTask, CountdownTask,
 * AdCountdownTask, DeviceSearchTask, PositionQueryTask and the study timer) run off the main
 * thread and post their view work back with runOnUiThread, while PlaybackHandler carries
 * cast-state changes. Most state lives in public fields that nested and anonymous classes reach
 * through static accessors. The position of each video is kept through VideoPositionDBHelper, and
 * study time is reported through PersonPresenter.
 */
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import org.json.JSONArray;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import com.bokecc.projection.ProjectionBaseClingResponse;
import com.bokecc.projection.ProjectionControlCallback;
import com.bokecc.projection.ProjectionControlReceiveCallback;
import com.bokecc.projection.ProjectionIResponse;
import com.bokecc.projection.ProjectionVolumeResponse;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.inter.ExeOperation;
import com.bokecc.vod.inter.ExercisesContinuePlay;
import com.bokecc.vod.inter.MoreSettings;
import com.bokecc.vod.view.CheckNetworkDialog;
import com.bokecc.vod.view.ExerciseGuideDialog;
import com.bokecc.vod.view.MoreSettingsDialog;
import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;
import app.util.SpUtils;
import org.json.JSONException;
import android.content.res.Configuration;
import android.text.TextUtils;
import com.bokecc.projection.ProjectionDeviceList;
import com.bokecc.projection.ProjectionDeviceListChangedListener;
import com.bokecc.projection.ProjectionIDevice;
import com.bokecc.vod.inter.CommitOrJumpVisitorInfo;
import com.bokecc.vod.inter.IsUseMobieNetwork;
import com.bokecc.vod.view.IsUseMobileNetworkDialog;
import java.util.Collection;
import android.content.res.Resources;
import android.text.SpannableString;
import android.widget.BaseAdapter;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.sdk.mobile.play.HotSpotInfo;
import com.bokecc.sdk.mobile.play.MarqueeAction;
import com.bokecc.sdk.mobile.play.MarqueeInfo;
import com.bokecc.sdk.mobile.play.OnAuthMsgListener;
import com.bokecc.sdk.mobile.play.OnExercisesMsgListener;
import com.bokecc.sdk.mobile.play.OnHotspotListener;
import com.bokecc.sdk.mobile.play.OnQAMsgListener;
import com.bokecc.sdk.mobile.play.OnVisitMsgListener;
import com.bokecc.vod.HuodeApplication;
import com.bokecc.vod.data.ObjectBox;
import com.ixvoria.jy.base.BaseApp;
import video.adapter.VideoAdapter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.content.IntentFilter;
import android.hardware.Sensor;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.bokecc.sdk.mobile.play.OnPlayModeListener;
import java.util.Iterator;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;
import com.bokecc.vod.inter.SelectSpeed;
import com.bokecc.vod.view.SelectSpeedDialog;
import com.ixvoria.jy.layout.download.SelectDownloadActivity;
import app.util.NetworkUtil;
import app.util.ToastUtil;
import android.annotation.SuppressLint;
import android.hardware.SensorEvent;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.layout.download.AlreadyDownloadFragment;
import android.graphics.SurfaceTexture;
import com.bokecc.vod.inter.SelectDefinition;
import com.bokecc.vod.inter.SelectVideo;
import com.bokecc.vod.view.SelectDefinitionDialog;
import com.bokecc.vod.view.SelectVideoDialog;
import app.util.DateUtil;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import com.bokecc.projection.ProjectionPositionResponse;
import app.util.PercentUtil;
import org.fourthline.cling.support.model.PositionInfo;

/**
 * The activity is its own click, surface-texture, player-event, error-retry and accelerometer
 * listener. It also receives presenter results through IView (onScuess and onFaile), so every
 * callback in this class shares the same fields.
 */
public class NewSpeedPlayActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
                       IMediaPlayer.OnCompletionListener, CCErrorRetryListener, IMediaPlayer.OnErrorListener, OnDreamWinErrorListener, SensorEventListener, IView{


    /**
     * Auto-hide countdown for the control bars, scheduled once a second by startCountdown. Each
     * tick lowers countdown on the UI thread, and when the value lands exactly on 0 it calls
     * callExitPlayer, which hides the bars but keeps the activity open. Example: startCountdown
     * sets 8, so the bars hide about 8 seconds later. If showViews puts countdown back to 8 in the
     * meantime, the count starts over. This task does not cancel its timer, so after 0 the value
     * keeps falling below zero and the hide is not repeated.
     */
    public class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // A tick that arrives after the host activity has gone posts no UI work, so nothing
            // touches views of a finished activity.
            if (MultiUtils.isActivityAlive(getHostActivity(NewSpeedPlayActivity.this))) {
                getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                        setCountdown(activity, getCountdown(activity) - 1);
                        if (getCountdown(NewSpeedPlayActivity.this) == 0) {
                            callExitPlayer(NewSpeedPlayActivity.this);
                        }
                    }
                });
            }
        }
    }

    public static int progressDelay = 1000;

    public static int hideDelay = 1000;

    public TextView audioDurationText;

    public TimerTask progressTask;

    public String pauseAdClickUrl;

    public LinearLayout volumeLayout;

    public TextView adTimeText;

    /**
     * The auto-hide task that is currently scheduled; kept so cancelCountdown can stop it before
     * startCountdown schedules a fresh one.
     */
    public CountdownTask countdownTask;

    /**
     * Front-ad entries from the last onFrontAD reply. They are played in order by adIndex, and
     * adCount holds their number.
     */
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

    public ImageView playListImage;

    public ImageView lockImage;

    public List<String> speedList;

    public RelativeLayout playListLayout;

    public ImageView landscapePlayImage;

    /**
     * Seconds left in the front ad, shown in adTimeText. playFrontAd sets it from
     * FrontADInfo.getTime, AdCountdownTask lowers it only while the player is actually playing,
     * and onPrepared may shorten it to the ad's real length.
     */
    public int adCountdown;

    public RelativeLayout titleLayout;

    /**
     * Seconds until the skip-ad text becomes active. AdCountdownTask lowers it while playing and
     * stops at 0, and the text then switches to its enabled label.
     */
    public int adSkipTime;

    public PlayListTwoAdapter playListAdapter;

    /**
     * Definition label to definition code, taken from player.getDefinitions() in onPrepared for
     * non-live videos. playVideoOrAudio reuses the value of the first entry when it reloads, and
     * showDefinitionDialog offers all entries.
     */
    public Map<String, Integer> definitions;

    /**
     * Position in milliseconds at which the visitor-info form is due, set from the visit message's
     * seconds times 1000. Both VideoTask and isNearMarkPosition compare against it.
     */
    public long visitorAppearTime;

    public TextView courseNameText;

    public String visitorImageUrl;

    public BroadcastReceiver networkReceiver;

    public Drawable pauseAdDrawable;

    public PlayInfo playInfo;

    public String visitorJumpUrl;

    /**
     * Network state code from MultiUtils.getNetWorkStatus or from NetworkChangeReceiver. 0 leads
     * to the no-network error, 2 to the mobile-data dialog in checkNetworkAndLoad, and 1 and 3 are
     * what the receiver stores for wifi and for wifi plus mobile.
     */
    public int networkStatus = 1;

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

    /**
     * Skip setting from the visit message, passed unchanged to both visitor-info dialogs.
     */
    public int visitorSkipFlag;

    public PersonPresenter presenter;

    public ImageView pauseAdImage;

    public QAView qaView;

    public List<VisitorInfo> visitorInfos;

    public SensorManager sensorManager;

    public String userId;

    public ImageView closePauseAdImage;

    /**
     * Pending questions keyed by show time in seconds. A TreeMap keeps firstKey as the earliest
     * pending question, and each closed question is removed from the front, so the next one
     * becomes due. The map is null until the first QA message arrives and again after
     * clearQuestionData.
     */
    public TreeMap<Integer, Question> questionMap;

    public LandscapeVisitorInfoDialog landscapeVisitorInfoDialog;

    public float downX;

    public String token;

    public ImageView frontAdImage;

    /**
     * Exercises in the order the player sent them. Only element 0 is checked by hasExerciseAt and
     * shown by showDoExerciseDialog, and it is removed once the user finishes it.
     */
    public List<Exercise> exercises;

    public PortraitVisitorInfoDialog portraitVisitorInfoDialog;

    public float downY;

    /**
     * Last value written by updateStudyTime, which the study timer calls with 0 on each run.
     */
    public int studyTime;

    public ImageView audioCoverImage;

    public ShowExeDialog exerciseDialog;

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

    public String playSource;

    public LinearLayout speedLayout;

    public String subtitleUrl;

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

    public List<ProjectionDevice> deviceList;

    public MyImageView avatarImage;

    public RelativeLayout playerLayout;

    /**
     * Set true by gifMakerListener when the GIF thread reports that the file is written.
     */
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

    /**
     * The only player instance, created in initPlayer. Ads, lessons, audio and video switches and
     * definition changes all reuse it through stop, reset and prepareAsync cycles, so each of
     * those paths has to reattach surface afterwards.
     */
    public DWIjkMediaPlayer player;

    public ProgressView progressView;

    public ImageView projectionPlayImage;

    public LinearLayout loadingLayout;

    public String videoTitle;

    /**
     * Set to this in onCreate before anything else runs. Timer tasks test it with
     * MultiUtils.isActivityAlive and post their UI work through it.
     */
    public Activity hostActivity;

    public ImageView projectionStopImage;

    public ProgressBar loadingProgressBar;

    public String videoCover;

    /**
     * Wraps the TextureView's SurfaceTexture once it is available; must be passed to the player
     * again after every reset, as playFrontAd, playVideoOrAudio and the definition dialog do.
     */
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

    /**
     * Time of the last captured GIF frame. onSurfaceTextureUpdated takes a new frame only when
     * more than 100 ms have passed since then.
     */
    public long gifStartTime;

    public TextView retryButton;

    public TextView speedText;

    /**
     * Playback position in milliseconds. VideoTask refreshes it every second from the player, and
     * it is what updateLastPlayPosition writes for playType 1.
     */
    public long currentPosition = 0L;

    /**
     * Milliseconds of GIF recorded so far; each GIF timer tick adds gifInterval to it.
     */
    public int gifRecordTime = 0;

    public Map<String, Object> marqueeParams;

    public TextView definitionText;

    /**
     * Duration in milliseconds from player.getDuration() in onPrepared, used for the seekbar and
     * the saved download progress.
     */
    public long videoDuration = 0L;

    public int gifDuration;

    public Map<String, Object> requestParams;

    public TextView landscapeSpeedText;

    public int screenWidth;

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

    public TextView tipText;

    /**
     * Last front-ad reply; playFrontAd reads the skip flag, skip time, ad time and click flag from
     * it when an ad starts.
     */
    public FrontADInfo frontADInfo;

    public LinearLayout projectionLayout;

    public Timer recordTimer;

    public TextView audioTitleText;

    public LinearLayout projectionSearchLayout;

    public TimerTask recordTimerTask;

    public TextView audioTimeText;

    /**
     * Pause-ad reply. When playOrPauseVideo pauses, it shows the first entry's image and keeps
     * that entry's click URL.
     */
    public PauseADInfo pauseADInfo;

    public LinearLayout projectionControlLayout;

    /**
     * True from onPrepared until resetPlaybackState runs at the next load. Position saving,
     * onResume restarting, the download screen and the video-area tap all wait for it.
     */
    public boolean isPrepared = false;

    /**
     * True while the landscape layout is in use. setLandscapeLayout and the sensor handler set it,
     * setPortrait clears it, and back handling, control visibility and video sizing branch on it.
     */
    public boolean forceLandscape = false;

    /**
     * Screen lock. While true, a tap on the video only shows the lock icon instead of the control
     * bars.
     */
    public boolean isLocked = false;

    /**
     * Last mode passed to setVideoSize (0 fill, 1 original, 2 three quarters, 3 half); handed to
     * the settings dialog.
     */
    public int playMode = 1;

    /**
     * Passed unchanged to MoreSettingsDialog.
     */
    public int playState = 0;

    /**
     * Resume position in milliseconds, from the saved row or from strTime. onPrepared seeks here
     * when no switch position is pending.
     */
    public long lastPlayPosition = 0L;

    public long lastClickTime = 0L;

    public ArrayList<HuodeVideoInfo> videoList = new ArrayList<>();

    /**
     * Applied to the player on every load and on every definition change, so the chosen speed
     * survives reloads.
     */
    public float playSpeed = 1.0F;

    public int definition = DWIjkMediaPlayer.NORMAL_DEFINITION;

    /**
     * Position kept before a definition or audio/video switch. onPrepared seeks to it first and
     * then sets it back to 0, and playVideoOrAudio clears it when resetProgress is true.
     */
    public long lastPosition = 0L;

    public boolean isQuestionShowing = false;

    public int exerciseIndex = 0;

    /**
     * Cleared by resetPlaybackState at every load.
     */
    public boolean isCompleted = false;

    /**
     * True between startGifRecord and finishGifRecord; frames are captured only while it is set.
     */
    public boolean isGifRecording = false;

    public boolean canMakeGif = true;

    /**
     * Longest GIF recording in milliseconds. With gifInterval 200, the timer calls finishGifRecord
     * after 75 ticks.
     */
    public int gifMaxTime = 15000;

    /**
     * Shortest GIF in milliseconds. The stop button is ignored below it (checkGifRecordTime), and
     * the stop icon and tip change once it is reached.
     */
    public int gifMinDuration = 3000;

    /**
     * Period of the GIF timer in milliseconds and the amount added to gifRecordTime on each tick.
     */
    public int gifInterval = 200;

    /**
     * Shared with progressView through initControls; its duration follows gifRecordTime, so the
     * progress view shows the recording length.
     */
    public ProgressObject progressObject = new ProgressObject();

    public boolean isGifCancelled = false;

    /**
     * Seconds until the control bars auto-hide; startCountdown and showViews put it back to 8.
     */
    public int countdown = 8;

    /**
     * Index of the front ad now playing. onCompletion and playVideoAfterAd advance it, and
     * requestAds and onPrepared reset it to 0.
     */
    public int adIndex = 0;

    /**
     * Number of front ads in adList; onCompletion plays another ad while adIndex is below it.
     */
    public int adCount = 0;

    /**
     * True from playFrontAd until playVideoAfterAd, playNextVideo or onCompletion's move to the
     * next video. While true, no position is saved, onPrepared drops the resume point, and a tap
     * on the video opens the ad link.
     */
    public boolean isAdPlaying = false;

    public boolean isFrontAdFinished = false;

    public boolean isPauseAdShowing = false;

    public boolean isVisitorInfoShown = false;

    public boolean isVisitorInfoSubmitted = false;

    public boolean isFirstPlay = true;

    public int playCircleMode = 2;

    /**
     * Index of videoId in videoIds and videoInfos. playNextVideo advances it and wraps to 0, and
     * playVideoOrAudio sets it from the matching entry.
     */
    public int currentIndex = 0;

    public String lastVideoId = "";

    /**
     * From the "cord_typ" extra. When it is not 1, the resume point and the saved position come
     * from strTime instead of the position database.
     */
    public int playType = 1;

    /**
     * True while audio-only playback is chosen. It is set for ".mp3" files, by the audio/video
     * switch, by the settings dialog, and by the setFullscreen accessor, which writes this field.
     */
    public boolean isAudioMode = false;

    /**
     * True while casting. It changes back handling, the play/pause button and the landscape
     * controls, and onDestroy stops the renderer when it is still set.
     */
    public boolean isProjecting = false;

    public boolean isProjectionEnabled = true;

    public boolean isProjectionPlaying = true;

    /**
     * Renderer volume last read or sent. adjustVolume moves it by 2 per press and keeps it at 0 or
     * above.
     */
    public Integer projectionVolume = 0;

    public boolean isProjectionSearching = false;

    /**
     * True after the renderer reported a pause. The play/pause button calls playProjection when it
     * is true and pauseProjection when it is false.
     */
    public boolean isProjectionPaused = false;

    public int remainingSeconds = 8;

    public ProjectionBrowseRegistryListener browseRegistryListener = new ProjectionBrowseRegistryListener();

    public ProjectionPlayControl projectionPlayControl = new ProjectionPlayControl();

    /**
     * Created as a field initializer while the activity is constructed on the main thread, so its
     * messages are handled there. The messages are 1 playing, 2 paused, 3 ended and 4 failed.
     */
    public Handler handler = new PlaybackHandler();

    /**
     * Time of the last accepted orientation reading; sensor changes within 1000 ms after it are
     * ignored.
     */
    public long lastSensorTime = 0L;

    /**
     * Top of the brightness scale. brightnessProgress uses it as its maximum, and openPlayerPage
     * divides by 100 to get the window value.
     */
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
     * Receives the replies to requestAds. A non-empty front-ad list starts ad playback at adIndex,
     * while an empty reply or an error loads the lesson at once. The end-ad callbacks and the
     * pause-ad error do nothing.
     */
    public DWMediaADListener mediaADListener = new DWMediaADListener() {
        @Override
        public void onEndAD(EndADInfo info) {}

        @Override
        public void onEndADError(HuodeException e) {}

        @Override
        public void onFrontAD(FrontADInfo info) {
            // Stored before the checks so playFrontAd can read the skip, time and click flags from
            // it, even when the list turns out empty.
            NewSpeedPlayActivity.setFrontADInfo(NewSpeedPlayActivity.this, info);
            if (info != null && info.getAd() != null && !info.getAd().isEmpty()) {
                NewSpeedPlayActivity.this.adList = info.getAd();
                NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                activity.adCount = activity.adList.size();
                // The list is indexed at adIndex, so adIndex must be within 0 and size - 1. An
                // empty ad list never reaches this point. adCount keeps the list size so later
                // code can tell when the last ad has played.
                FrontADInfo.AdBean bean = NewSpeedPlayActivity.this.adList
                        .get(NewSpeedPlayActivity.this.adIndex);
                if (bean != null) {
                    NewSpeedPlayActivity.this.playFrontAd(bean);
                }
            } else {
                // playVideoOrAudio changes views, so the lesson load is posted to the UI thread.
                NewSpeedPlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                        activity.playVideoOrAudio(NewSpeedPlayActivity.isAudioMode(activity), true);
                    }
                });
            }
        }

        @Override
        public void onFrontADError(HuodeException e) {
            NewSpeedPlayActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.verbose("NewSpeedPlay", "onFrontADError playVideoOrAudio");
                    NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                    activity.playVideoOrAudio(NewSpeedPlayActivity.isAudioMode(activity), true);
                }
            });
        }

        @Override
        public void onPauseAD(PauseADInfo info) {
            // Only stored here; playOrPauseVideo shows it the next time playback is paused.
            NewSpeedPlayActivity.this.pauseADInfo = info;
        }

        @Override
        public void onPauseADError(HuodeException e) {}
    };

    public boolean isFirstResume = true;

    /**
     * Bound by bindProjectionService. On connect it hands the service to ProjectionManager,
     * installs a fresh device manager, registers browseRegistryListener with the registry and
     * starts a device search. On disconnect the manager's service is cleared.
     */
    public ServiceConnection projectionServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ProjectionUpnpService service = ((ProjectionUpnpService.LocalBinder) binder).getService();
            ProjectionManager instance = ProjectionManager.getInstance();
            instance.setUpnpService(service);
            instance.setDeviceManager(new ProjectionDeviceManager());
            instance.getRegistry().r(NewSpeedPlayActivity.getBrowseRegistryListener(NewSpeedPlayActivity.this));
            instance.searchDevices();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ProjectionManager.getInstance().setUpnpService(null);
        }
    };

    /**
     * Callbacks from QAView when a question closes. Continue and jump both toggle playback back on
     * and drop the earliest question, so hasQuestionAt stops firing for it. seeBackPlay seeks back
     * by whole seconds and drops the question only when removeQuestion is true.
     */
    public QAView.QAViewDismissListener qaViewDismissListener = new QAView.QAViewDismissListener() {
        @Override
        public void continuePlay() {
            NewSpeedPlayActivity.this.playOrPauseVideo();
            TreeMap<Integer, Question> map = NewSpeedPlayActivity.this.questionMap;
            // Removing the first key is what lets VideoTask move on; if the question stayed, the
            // next tick would pause and show it again.
            map.remove(map.firstKey());
        }

        @Override
        public void jumpQuestion() {
            NewSpeedPlayActivity.this.playOrPauseVideo();
            TreeMap<Integer, Question> map = NewSpeedPlayActivity.this.questionMap;
            map.remove(map.firstKey());
        }

        @Override
        public void seeBackPlay(int backSecond, boolean removeQuestion) {
            DWIjkMediaPlayer player = NewSpeedPlayActivity.getPlayer(NewSpeedPlayActivity.this);
            // Question offsets are in seconds and the player seeks in milliseconds; backSecond 30
            // seeks to 30000.
            int position = backSecond * 1000;
            player.seekTo(position);
            LogUtils.verbose("NewSpeedPlay", "seekto QAViewDismissListener seeBackPlay" + position);
            NewSpeedPlayActivity.this.playOrPauseVideo();
            if (removeQuestion) {
                TreeMap<Integer, Question> map = NewSpeedPlayActivity.this.questionMap;
                map.remove(map.firstKey());
            }
        }
    };

    /**
     * Receives GifMakerThread results. An error shows a toast with the exception message, and a
     * finished file resumes playback and loads the GIF into gifPreviewImage with Glide.
     */
    public GifMakerThread.GifMakerListener gifMakerListener = new GifMakerThread.GifMakerListener() {
        @Override
        public void onGifError(Exception e) {
            MultiUtils.showToast(NewSpeedPlayActivity.this, "\u5236\u4f5cgif\u51fa\u9519" + e.getMessage());
        }

        @Override
        public void onGifFinish() {
            // The GIF thread reports completion off the UI thread, so the view changes are posted.
            NewSpeedPlayActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NewSpeedPlayActivity.setGifFinished(NewSpeedPlayActivity.this, true);
                    // Toggles playback back on; finishGifRecord left the player running while the
                    // file was written, so this toggle depends on the state at that moment.
                    NewSpeedPlayActivity.this.playOrPauseVideo();
                    NewSpeedPlayActivity.getGifTipText(NewSpeedPlayActivity.this).setVisibility(View.GONE);
                    NewSpeedPlayActivity.this.gifLayout.setVisibility(View.VISIBLE);
                    NewSpeedPlayActivity.this.gifPreviewImage.setVisibility(View.VISIBLE);
                    NewSpeedPlayActivity.this.gifImage.setVisibility(View.GONE);
                    NewSpeedPlayActivity.this.progressView.setVisibility(View.GONE);
                    // 加载制作好的 gif 文件预览
                    RequestBuilder requestBuilder = Glide.with(NewSpeedPlayActivity.this).asGif();
                    requestBuilder.load(NewSpeedPlayActivity.this.gifFile);
                    ((RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(NewSpeedPlayActivity.this.gifPreviewImage);
                }
            });
        }
    };


    /**
     * The static get/set pairs below let nested and anonymous classes reach fields. Each setter
     * returns the value it stored, so a call can sit inside an expression.
     */
    public static ProjectionBrowseRegistryListener getBrowseRegistryListener(NewSpeedPlayActivity activity) {
        return activity.browseRegistryListener;
    }



    public static int setWatchTime(NewSpeedPlayActivity activity, int watchTime) {
        activity.watchTime = watchTime;
        return watchTime;
    }



    public static ImageView getLockImage(NewSpeedPlayActivity activity) {
        return activity.lockImage;
    }


    public static String getPlaySource(NewSpeedPlayActivity activity) {
        return activity.playSource;
    }


    public static ImageView getPlayListImage(NewSpeedPlayActivity activity) {
        return activity.playListImage;
    }


    public static float getPlaySpeed(NewSpeedPlayActivity activity) {
        return activity.playSpeed;
    }


    public static boolean setProjectionPaused(NewSpeedPlayActivity activity, boolean getPaused) {
        activity.isProjectionPaused = getPaused;
        return getPaused;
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


    public static boolean forceLandscape(NewSpeedPlayActivity activity) {
        return activity.forceLandscape;
    }



    public static boolean isProjectionSearching(NewSpeedPlayActivity activity) {
        return activity.isProjectionSearching;
    }


    public static long setVisitorAppearTime(NewSpeedPlayActivity activity, long time) {
        activity.visitorAppearTime = time;
        return time;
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


    /**
     * Forwards to clearQuestionData, which drops questions, hotspots, visitor data and exercises
     * and resets subtitles.
     */
    public static void callResetPlayer(NewSpeedPlayActivity activity) {
        activity.clearQuestionData();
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


    /**
     * Forwards to hideTipViews; the retry handlers call it to clear the tip icon and texts before
     * reloading.
     */
    public static void callUpdateProgress(NewSpeedPlayActivity activity) {
        activity.hideTipViews();
    }


    public static TextView getCourseNameText(NewSpeedPlayActivity activity) {
        return activity.courseNameText;
    }


    public static int getCurrentBrightness(NewSpeedPlayActivity activity) {
        return activity.currentBrightness;
    }

    /**
     * Target the retry handlers clear to 0 before reloading.
     */
    public int seekTarget = 0;

    public ImageView backIcon;

    public String coursePath;

    public ImageView fullscreenIcon;

    public LandscapeVisitorInfoDialog landscapeVisitorDialog;

    public float touchStartX;

    public String downloadPath;

    public ImageView playIcon;

    public PortraitVisitorInfoDialog portraitVisitorDialog;

    public float touchStartY;

    public ImageView lockIcon;

    public float touchLastX;

    public ImageView gifPreviewImage;

    public float touchLastY;

    public ListView chapterList;

    public float touchMoveX;

    public LinearLayout topBar;

    /**
     * Second within the current video used as the start or resume point. It comes from the "time"
     * extra or the playlist entry, and VideoTask rewrites it every second as currentPosition /
     * 1000.
     */
    public int strTime;

    public float touchDistanceX;

    public RelativeLayout bottomBar;

    /**
     * Seekbar hotspots from the player; onPrepared hands them to hotspotSeekBar with the duration
     * in seconds.
     */
    public TreeMap<Integer, String> hotspotMap;

    public float touchDistanceY;

    /**
     * Registered in registerNetworkReceiver and unregistered in onDestroy.
     */
    public NetworkChangeReceiver connectionReceiver;

    public float seekStartX;

    public boolean isLive;

    public float seekStartY;

    public LinearLayout endedLayout;

    public int speedLevel;

    public LinearLayout gestureLayout;

    /**
     * Set when buffering starts or an error happens with no network, and by NetworkChangeReceiver
     * when wifi is back; buffering end clears it for non-live videos. resumePlayback reloads only
     * while it is true.
     */
    public boolean isBound = false;

    public String courseName;

    public String currentVideoPath;

    /**
     * Collect state of the current video. updateCollectState stores 1 or 2 only, and the collect
     * button in onClick adds the video when the state is 2 and removes it for any other value.
     */
    public int collectState;

    public LinearLayout castLayout;

    public List<String> selectedIds;

    public TextView progressText;

    public TextView castStatusText;

    public RelativeLayout errorPanel;

    public RelativeLayout controlContainer;

    public HotspotSeekBar hotspotSeekBar;

    public File cacheFile;

    public ProgressBar brightnessBar;

    public ProgressBar volumeBar;

    public TextView errorText;

    public TextView countdownText;

    public int seekPosition;

    public TextView timeText;

    /**
     * Definition code the player reports as default in onPrepared, or the one last picked in the
     * definition dialog. It selects the label shown in definitionText and the preselected row of
     * the dialog.
     */
    public int defaultDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;

    public int errorRetryCount = 0;

    /**
     * Cleared in onErrorRetryEnd and by resumePlayback; resumePlayback reloads only while it is
     * true.
     */
    public boolean isErrorRetrying = false;

    /**
     * Used by the sensor handler. It becomes true after an accepted orientation reading, and the
     * portrait branches act only when it is already true. onPause and onDestroy clear it.
     */
    public boolean isActive = false;

    /**
     * While true, onBackPressed walks through its panels and layouts. When false, a back press
     * releases the player and closes the activity. resetToInitialState sets it true.
     */
    public boolean autoPlay = true;

    public int adTimeoutMs = 15000;

    public boolean longPressed = false;

    /**
     * True once visitor-info entries have arrived. While it is set and the form has not been
     * shown, VideoTask holds playback at visitorAppearTime. The form's commit and jump clear it,
     * and so does cancelCountTimers.
     */
    public boolean adShowing = false;

    public boolean controlsVisible = true;

    public int currentSpeedLevel = 0;

    public String cacheKey = "";

    /**
     * In adjustVolume, true means the renderer volume has not been read yet. After the first
     * reading it is cleared, so later presses step from projectionVolume without asking again.
     */
    public boolean getNetworkAvailable = true;

    public Integer selectedLine = 0;

    public long lastKnownDuration = 0L;

    public int brightnessLevel = 70;

    /**
     * Set after playback errors. VideoTask skips all of its work while it is true, and the retry
     * buttons and the exercise "listen" choice clear it.
     */
    public boolean getPaused = false;

    public int clickPosition = -1;

    public boolean finishing = false;

    public boolean isPlayCompleted = false;


    /**
     * Turns cast-state broadcasts into handler messages: 1 playing, 2 paused, 3 stopped. The
     * transitioning action is also registered but matches none of the branches, so it sends
     * nothing.
     */
    public class PlaybackStateReceiver extends BroadcastReceiver {
        public PlaybackStateReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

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
        return activity.getNetworkAvailable;
    }


    public static LinearLayout getAudioLayout(NewSpeedPlayActivity activity) {
        return activity.audioLayout;
    }


    public static int setCurrentBrightness(NewSpeedPlayActivity activity, int currentBrightness) {
        activity.currentBrightness = currentBrightness;
        return currentBrightness;
    }


    public static boolean setLongPressed(NewSpeedPlayActivity activity, boolean longPressed) {
        activity.longPressed = longPressed;
        return longPressed;
    }


    public static boolean setNetworkAvailable(NewSpeedPlayActivity activity, boolean available) {
        activity.getNetworkAvailable = available;
        return available;
    }


    public static ImageView getBackIcon(NewSpeedPlayActivity activity) {
        return activity.backIcon;
    }


    public static boolean getPaused(NewSpeedPlayActivity activity) {
        return activity.getPaused;
    }


    public static List getVisitorInfos(NewSpeedPlayActivity activity) {
        return activity.visitorInfos;
    }


    public static LinearLayout getTopBar(NewSpeedPlayActivity activity) {
        return activity.topBar;
    }


    public static ImageView getFullscreenIcon(NewSpeedPlayActivity activity) {
        return activity.fullscreenIcon;
    }


    public static boolean setPaused(NewSpeedPlayActivity activity, boolean getPaused) {
        activity.getPaused = getPaused;
        return getPaused;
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
        return activity.gifPreviewImage;
    }


    public static int getGifElapsedMs(NewSpeedPlayActivity activity) {
        return activity.gifRecordTime;
    }


    public static boolean getCasting(NewSpeedPlayActivity activity) {
        return activity.isProjecting;
    }


    public static int getPlayMode(NewSpeedPlayActivity activity) {
        return activity.playMode;
    }


    public static RelativeLayout getControlContainer(NewSpeedPlayActivity activity) {
        return activity.controlContainer;
    }


    public static int setGifElapsedMs(NewSpeedPlayActivity activity, int gifRecordTime) {
        activity.gifRecordTime = gifRecordTime;
        return gifRecordTime;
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
        return activity.gifInterval;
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
        return activity.gifMinDuration;
    }


    public static int getMaxBrightness(NewSpeedPlayActivity activity) {
        return activity.maxBrightness;
    }


    public static int setCurrentSpeedLevel(NewSpeedPlayActivity activity, int speedLevel) {
        activity.currentSpeedLevel = speedLevel;
        return speedLevel;
    }


    /**
     * Forwards to checkNetworkAndLoad, so the no-network retry checks the network again and
     * requests ads again rather than moving to another video.
     */
    public static void callPlayNextVideo(NewSpeedPlayActivity activity) {
        activity.checkNetworkAndLoad();
    }


    public static int getAdTimeoutMs(NewSpeedPlayActivity activity) {
        return activity.adTimeoutMs;
    }


    public static String getCacheKey(NewSpeedPlayActivity activity) {
        return activity.cacheKey;
    }


    public static Surface getSurface(NewSpeedPlayActivity activity) {
        return activity.surface;
    }



    public static String setCacheKey(NewSpeedPlayActivity activity, String cacheKey) {
        activity.cacheKey = cacheKey;
        return cacheKey;
    }


    /**
     * Reads the system auto-rotate switch. It returns true only when the value is 1, and false
     * when the setting cannot be found.
     */
    public static boolean isAutoRotationEnabled(Context context) {
        int status = 0;
        try {
            status = android.provider.Settings.System.getInt(context.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status == 1;
    }



    public static int getNetworkState(NewSpeedPlayActivity activity) {
        return activity.networkStatus;
    }


    public static ProjectionPlayControl getProjectionControl(NewSpeedPlayActivity activity) {
        return activity.projectionPlayControl;
    }


    public static TextView getTitleText(NewSpeedPlayActivity activity) {
        return activity.titleText;
    }


    public static int getNetworkStatus(NewSpeedPlayActivity activity) {
        return activity.networkStatus;
    }


    public static int setNetworkState(NewSpeedPlayActivity activity, int networkStatus) {
        activity.networkStatus = networkStatus;
        return networkStatus;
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


    public static PersonPresenter getPresenter(NewSpeedPlayActivity activity) {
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



    // Returns the value before decrementing.
    public static int decrementAdCountdown(NewSpeedPlayActivity activity) {
        return activity.adCountdown--;
    }


    public static String getCourseName(NewSpeedPlayActivity activity) {
        return activity.courseName;
    }



    public static float getTouchLastX(NewSpeedPlayActivity activity) {
        return activity.touchLastX;
    }



    public static int getAdSkipCountdown(NewSpeedPlayActivity activity) {
        return activity.adSkipTime;
    }


    public static String getCourseTitle(NewSpeedPlayActivity activity) {
        return activity.courseTitle;
    }



    public static float setTouchLastX(NewSpeedPlayActivity activity, float value) {
        activity.touchLastX = value;
        return value;
    }


    public static boolean setBound(NewSpeedPlayActivity activity, boolean isBound) {
        activity.isBound = isBound;
        return isBound;
    }


    public static int setAdSkipCountdown(NewSpeedPlayActivity activity, int countdown) {
        activity.adSkipTime = countdown;
        return countdown;
    }



    public static String getVideoId(NewSpeedPlayActivity activity) {
        return activity.videoId;
    }


    public static float getTouchLastY(NewSpeedPlayActivity activity) {
        return activity.touchLastY;
    }



    // Returns the value before decrementing.
    public static int decrementAdSkipCountdown(NewSpeedPlayActivity activity) {
        return activity.adSkipTime--;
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



    public static String setVideoTitle(NewSpeedPlayActivity activity, String videoTitle) {
        activity.videoTitle = videoTitle;
        return videoTitle;
    }


    public static float setTouchMoveX(NewSpeedPlayActivity activity, float value) {
        activity.touchMoveX = value;
        return value;
    }


    public static List getFrontAdBeans(NewSpeedPlayActivity activity) {
        return activity.adList;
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


    public static List setFrontAdBeans(NewSpeedPlayActivity activity, List list) {
        activity.adList = list;
        return list;
    }


    public static long setVideoDuration(NewSpeedPlayActivity activity, long duration) {
        activity.videoDuration = duration;
        return duration;
    }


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
        activity.adIndex = index;
        return index;
    }


    public static PlayInfo getPlayInfo(NewSpeedPlayActivity activity) {
        return activity.playInfo;
    }


    public static boolean callHasQuestionAt(NewSpeedPlayActivity activity, int position) {
        return activity.hasQuestionAt(position);
    }



    public static float setTouchMoveY(NewSpeedPlayActivity activity, float value) {
        activity.touchMoveY = value;
        return value;
    }


    public static int getFrontAdCount(NewSpeedPlayActivity activity) {
        return activity.adCount;
    }


    public static void callHideControls(NewSpeedPlayActivity activity) {
        activity.showQuestion();
    }


    public static void callShowControls(NewSpeedPlayActivity activity) {
        activity.downloadVideo();
    }


    public static int setCurrentPosition(NewSpeedPlayActivity activity, int position) {
        activity.currentPosition = position;
        return position;
    }


    public static float getTouchDistanceX(NewSpeedPlayActivity activity) {
        return activity.touchDistanceX;
    }


    public static void callShowFrontAd(NewSpeedPlayActivity activity, FrontADInfo.AdBean bean) {
        activity.playFrontAd(bean);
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



    /**
     * The AdCountdownTask currently scheduled on adTimer.
     */
    public AdCountdownTask hideTask;

    /**
     * Timer that runs VideoTask. startGifTimer schedules the GIF tick on it too, so
     * cancelVideoTimer also stops a running GIF tick, and no GIF tick is scheduled while it is
     * null.
     */
    public Timer taskTimer;

    public ImageView backButton;

    public Timer deviceSearchTimer;

    public RelativeLayout seekOverlay;

    public DeviceSearchTask deviceSearchTask;

    public ImageView castIcon;

    public ImageView lockButton;

    public RelativeLayout qaPanel;

    public ImageView nextIcon;

    public ImageView fullscreenIcon2;

    public ImageView definitionButton;

    public ImageView coverImage2;

    public String selectedDeviceName;

    public ImageView speedIcon;

    public ImageView backIcon2;

    public ImageView fullscreenIcon3;

    public LinearLayout bottomPanel;

    public LinearLayout bottomBar2;

    /**
     * From MultiUtils.getVerificationCode in initView; passed to the player and to download
     * records.
     */
    public String verificationCode;

    public LinearLayout contentLayout;

    public List<String> definitionNames;

    public TextView countText;

    public int duration;

    public File downloadFile;

    public ImageView playOrPauseButton;

    public ProgressBar bufferBar;

    public ImageView captureButton;

    public int playerHeight;

    public TextView timeText2;

    public int playerTopMargin;

    /**
     * Native video height in pixels from onPrepared; every size method does nothing while it is 0.
     */
    public int videoHeight;

    public int videoWidth;

    /**
     * From the "title" extra; sent with download records.
     */
    public String subjectName;

    public TextView bufferText;

    /**
     * System brightness on a 0 to 100 scale read in initView, shown in brightnessProgress and
     * passed to the settings dialog.
     */
    public int brightness;

    public String currentAudioUrl;

    public RelativeLayout castPanel;

    /**
     * DWMediaAD from the last requestAds call; a new one is built for every video.
     */
    public DWMediaAD mediaAd;

    public PositionQueryTask positionQueryTask;

    public LinearLayout llProjectionSearching;

    public Timer clockTimer;

    public TextView qualityOptionLabel;

    public String ccTag;

    public TextView episodeNameLabel;

    public VideoTask videoTask;

    public LinearLayout catalogLayout;

    /**
     * Playlist entries. initView replaces this list with the Intent's "videoDatas" list, which is
     * null when the extra is absent.
     */
    public ArrayList<HuodeVideoInfo> videoInfos = new ArrayList<>();

    public boolean isFirstPrepare = true;

    public int bufferTimeoutMs = 15000;

    public int hideControlDelayMs = 3000;

    /**
     * When true, onResume restarts a prepared video, and showExerciseDialog toggles playback as
     * the dialog opens.
     */
    public boolean isPlayVideo = true;

    public boolean canShowExercise = true;


    public static void callStartVideoTimer(NewSpeedPlayActivity activity) {
        activity.startVideoTimer();
    }



    public static float getTouchStartY(NewSpeedPlayActivity activity) {
        return activity.touchStartY;
    }


    public static SubtitleView getSubtitleView(NewSpeedPlayActivity activity) {
        return activity.subtitleView;
    }


    public static ShowExeDialog getExerciseDialog(NewSpeedPlayActivity activity) {
        return activity.exerciseDialog;
    }


    public static boolean isAudioMode(NewSpeedPlayActivity activity) {
        return activity.isAudioMode;
    }


    public static float setTouchStartY(NewSpeedPlayActivity activity, float value) {
        activity.touchStartY = value;
        return value;
    }


    public static void callSetPortrait(NewSpeedPlayActivity activity) {
        activity.setPortrait();
    }


    public static DoExerciseDialog getDoExerciseDialog(NewSpeedPlayActivity activity) {
        return activity.doExerciseDialog;
    }


    public static boolean setFullscreen(NewSpeedPlayActivity activity, boolean fullscreen) {
        activity.isAudioMode = fullscreen;
        return fullscreen;
    }


    public static DeviceAdapter getDeviceAdapter(NewSpeedPlayActivity activity) {
        return activity.deviceAdapter;
    }


    public static void callSetupPlayerUi(NewSpeedPlayActivity activity) {
        activity.showProjectionLayout();
    }


    public static boolean isForceLandscape(NewSpeedPlayActivity activity) {
        return activity.forceLandscape;
    }


    public static void callSwitchPlaybackSource(NewSpeedPlayActivity activity, boolean audioOnly, boolean restart) {
        activity.playVideoOrAudio(audioOnly, restart);
    }


    public static LinearLayout getProjectionSearchingLayout(NewSpeedPlayActivity activity) {
        return activity.llProjectionSearching;
    }


    public static void callShowPlaybackControls(NewSpeedPlayActivity activity) {
        activity.showPlaybackControls();
    }



    public static List getCourseList(NewSpeedPlayActivity activity) {
        return activity.courseResources;
    }


    public static void callCancelControlTimer(NewSpeedPlayActivity activity) {
        activity.cancelControlTimer();
    }


    public static List getDeviceList(NewSpeedPlayActivity activity) {
        return activity.deviceList;
    }


    public static void callShowExerciseDialog(NewSpeedPlayActivity activity) {
        activity.showExerciseDialog();
    }


    public static String setSelectedDeviceName(NewSpeedPlayActivity activity, String name) {
        activity.selectedDeviceName = name;
        return name;
    }


    public static RelativeLayout getCastPanel(NewSpeedPlayActivity activity) {
        return activity.castPanel;
    }


    /**
     * Returns to the portrait layout. It shows the fullscreen, lock and GIF buttons, hides the
     * landscape-only ones, clears the fullscreen flag and requests portrait. It then puts the
     * error panel back to the top margin and height that setLandscapeLayout saved, and resizes the
     * video for the portrait area. Before any landscape call both saved values are 0.
     */
    public final void setPortrait() {
        LogUtils.verbose("NewSpeedPlay", "setPortrait:");
        fullscreenIcon.setVisibility(View.VISIBLE);

        errorLayout.setVisibility(View.GONE);

        backIcon.setVisibility(View.GONE);
        speedIcon.setVisibility(View.GONE);
        fullscreenIcon2.setVisibility(View.GONE);
        nextIcon.setVisibility(View.GONE);

        lockIcon.setVisibility(View.VISIBLE);
        captureButton.setVisibility(View.VISIBLE);
        hotspotSeekBar.setHotspotShown(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The error panel is resized to the portrait player area (portraitTopMargin and
        // portraitHeight), so it covers the player rather than the screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) errorPanel.getLayoutParams();
        layoutParams.topMargin=portraitTopMargin;
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height=portraitHeight;
        errorPanel.setLayoutParams(layoutParams);
        // Recomputes the TextureView size for the 200 dp portrait area, since the landscape size
        // would overflow it.
        setPortraitVideoSize();
        forceLandscape = false;
    }


    /**
     * Stops the projection device-search countdown. A cancelled java.util.Timer cannot schedule
     * again, which is why startDeviceSearchTimer always builds a new Timer.
     */
    public final void cancelControlTimer() {
        if (deviceSearchTimer != null) {
            deviceSearchTimer.cancel();
        }
        if (deviceSearchTask != null) {
            deviceSearchTask.cancel();
        }
    }


    /**
     * 取消定时任务
     */
    public final void cancelVideoTimer() {
        // Because the GIF tick is scheduled on taskTimer, cancelling it here also stops a GIF
        // recording's timer.
        LogUtils.verbose("NewSpeedPlay","cancelVideoTimer");
        if (taskTimer != null)
            taskTimer.cancel();
        if (videoTask != null)
            videoTask.cancel();
    }


    // 0 铺满屏幕，1 原始比例，2 缩小至75%，3 缩小至50%
    public final void setVideoSize(int mode) {
        // playMode is stored even when the size cannot be computed yet (videoHeight 0), so the
        // settings dialog still shows the last choice.
        playMode = mode;
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
            int height = MultiUtils.getScreenHeight(hostActivity);
            // First fits the height to the screen and scales the width by the video's aspect
            // ratio. Example: a 1280x720 video on a 2340x1080 landscape screen gives height 1080
            // and width 1280*1080/720 = 1920, and mode 2 then gives 1440x810.
            int width = videoWidth * height / videoHeight;
            int screenWidth = MultiUtils.getScreenWidth(hostActivity);
            // Too wide for the screen: fit the width instead. Example: 2520x1080 video on a
            // 2340-wide screen gives width 2340 and height 1080*2340/2520 = 1002 in integer
            // division.
            if (width > screenWidth) {
                height = videoHeight * screenWidth / videoWidth;
                width = screenWidth;
            }
            if (mode == 0) {
                // Mode 0 ignores the aspect ratio and stretches to the full screen.
                height = MultiUtils.getScreenHeight(hostActivity);
                width = MultiUtils.getScreenWidth(hostActivity);
            } else if (mode == 1) {
                height *= 1;
                width *= 1;
            } else if (mode == 2) {
                height = (int) (height * 0.75);
                width = (int) (width * 0.75);
            } else if (mode == 3) {
                height = (int) (height * 0.5);
                width = (int) (width * 0.5);
            }
            layoutParams.height = height;
            layoutParams.width = width;
            textureView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Marks the playlist entry whose id equals videoId. Both the entry and the field get 1 when
     * collectState is 1 and 2 for any other value, and nothing changes when no entry matches.
     */
    public void updateCollectState(int collectState) {
        if (videoInfos != null && videoInfos.size() > 0) {
            for (int i = 0; i < videoInfos.size(); i++) {
                HuodeVideoInfo huodeVideoInfo = videoInfos.get(i);
                if (huodeVideoInfo != null && huodeVideoInfo.getVideoId().equals(videoId)) {
                    huodeVideoInfo.setIs_coll(collectState == 1 ? 1 : 2);
                    this.collectState = collectState == 1 ? 1 : 2;
                }
            }
        }

    }


    /**
     * Queues the current video for download unless DataSet already has a record for videoId. The
     * record carries several values read from SpUtils, the player's current definition code, and
     * strTime as the start second.
     */
    public final void downloadVideo() {
        currentAudioUrl = videoTitle;

        if (!isAudioMode) {
            currentAudioUrl = currentAudioUrl + "";

        }
        // Duplicates are found by videoId alone, so a second request at another definition is also
        // refused.
        boolean repeat = DataSet.hasDownloadInfo(videoId);
        if (repeat) {
            MultiUtils.showToast(hostActivity, "文件已存在");
        } else {

            String stu_id = SpUtils.getInstance(this).getString("stu_id");
            String downloadProName = SpUtils.getInstance(this).getString(Constants.downloadingProName);
            String downloadProId = SpUtils.getInstance(this).getString(Constants.downloadingProId);
            String subJectId = SpUtils.getInstance(this).getString(Constants.subjectId);
            String course2 = SpUtils.getInstance(this).getString("course");
            String courseId = SpUtils.getInstance(this).getString("courseId");
            LogUtils.verbose("NewSpeedPlay", "downloadFile: " + player.getDefinitionCode() + "====" + downloadProName + "===" + stu_id + "===" + subjectName + "==" + subJectId + "==" + course2 + "===" + courseId + "===" + strTime);
            if (isAudioMode) {
                DownloadController.newinsertDownloadInfos(videoId, verificationCode, videoTitle, 0, videoCover, player.getDefinitionCode(), downloadProName, stu_id, downloadProId, subjectName, subJectId, course2, courseId, strTime + "");
            } else {
                DownloadController.newinsertDownloadInfos(videoId, verificationCode, videoTitle, 0, videoCover, player.getDefinitionCode(), downloadProName, stu_id, downloadProId, subjectName, subJectId, course2, courseId, strTime + "");
            }
            MultiUtils.showToast(hostActivity, "文件已加入下载队列");

        }
    }


    /**
     * ImageSpan that draws its image centred on the text line rather than sitting on the baseline;
     * initView uses it for the course or replay label in front of the title.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text centre is the midpoint between y + descent and y + ascent (ascent is
            // negative), and subtracting half the image height puts the image's middle there.
            // Example: y 40, ascent -30, descent 8 gives (48 + 10) / 2 = 29, and a 16 px image
            // starts at 29 - 8 = 21.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            canvas.save();
            // Raised a further 3 px on top of the centred value.
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }


    /**
     * Opens the first pending exercise, so exercises must not be empty (VideoTask calls it only
     * after hasExerciseAt). Finishing it removes that exercise and toggles playback. With
     * continueVideo true, playback is also toggled at once; VideoTask passes true while the video
     * plays, which pauses it. The guide dialog opens whenever MultiUtils.getIsReadExerciseGuide()
     * returns false.
     */
    public final void showDoExerciseDialog(boolean continueVideo) {
        doExerciseDialog = new DoExerciseDialog(hostActivity, exercises.get(0), videoId, new ExercisesContinuePlay() {
            @Override
            public void continuePlay() {
                getExercises(NewSpeedPlayActivity.this).remove(0);
                NewSpeedPlayActivity.this.playOrPauseVideo();
            }
        });
        doExerciseDialog.show();
        if (continueVideo) {
            playOrPauseVideo();
        }
        if (!MultiUtils.getIsReadExerciseGuide()) {
            new ExerciseGuideDialog(hostActivity).show();
        }
    }


    /**
     * Restarts the auto-hide count at 8 with a tick every 1000 ms and the first tick at once. The
     * old timer is cancelled first because each call starts a new Timer thread.
     */
    public final void startCountdown() {
        cancelCountdown();
        countdown = 8;
        countdownTimer = new Timer();
        countdownTask = new CountdownTask();
        countdownTimer.schedule(countdownTask, 0, 1000);

    }

    /**
     * Sets this window's brightness from a 0 to 100 value. screenBrightness takes 0.0 to 1.0, so
     * 70 becomes 0.7, and the system setting is left unchanged.
     */
    public final void openPlayerPage(Activity hostActivity, int brightness) {
        Window window = hostActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = (brightness * 1.0f) / 100;
        window.setAttributes(lp);
    }


    /**
     * Changes the cast renderer's volume by 2. The current volume is read from the renderer only
     * on the first press, because getNetworkAvailable is cleared then; later presses step from
     * projectionVolume. Example: at 1, a down press gives -1, which is raised to 0. There is no
     * upper clamp here. The new value is sent inside the receive callback, because the read result
     * arrives there.
     */
    public final void adjustVolume(boolean volumeUp) {

        projectionPlayControl.getVolume(new ProjectionControlReceiveCallback() {
            @Override
            public void fail(ProjectionIResponse projectionIResponse) {
            }

            @Override
            public void receive(ProjectionIResponse projectionIResponse) {
                if (getNetworkAvailable(NewSpeedPlayActivity.this)) {
                    ProjectionBaseClingResponse volumeResponse = (ProjectionVolumeResponse) projectionIResponse;
                    NewSpeedPlayActivity.this.projectionVolume = (Integer) volumeResponse.getResponse();
                    setNetworkAvailable(NewSpeedPlayActivity.this, false);
                }
                int volume = volumeUp ? NewSpeedPlayActivity.this.projectionVolume + 2 : NewSpeedPlayActivity.this.projectionVolume - 2;
                NewSpeedPlayActivity.this.projectionVolume = volume;
                if (NewSpeedPlayActivity.this.projectionVolume < 0) {
                    NewSpeedPlayActivity.this.projectionVolume = 0;
                }
                getProjectionControl(NewSpeedPlayActivity.this).setVolume(NewSpeedPlayActivity.this.projectionVolume, new ProjectionControlCallback() {
                    @Override
                    public void fail(ProjectionIResponse projectionIResponse) {
                    }

                    @Override
                    public void success(ProjectionIResponse projectionIResponse) {
                    }
                });
            }

            @Override
            public void success(ProjectionIResponse projectionIResponse) {
            }
        });
    }


    /**
     * Opens the settings dialog with the current subtitle choice, mode, size mode and brightness;
     * its callbacks route back into this activity. exitPlayer hides the control bars while the
     * dialog is up, and dismissing it shows the playback controls again.
     */
    public final void showMoreSettings() {
        int definitionCode = subtitleView.getSelectedSubtitle();
        String curCHText = subtitleView.getFirstSubName();
        String curENText = subtitleView.getSecondSubName();
        String isStudent = SpUtils.getInstance(this).getString("is_stu");
        Dialog settingsDialog = new MoreSettingsDialog(playState,isStudent,hostActivity, isAudioMode, playMode, definitionCode, curCHText, curENText, brightness, new MoreSettings() {

            @Override
            public void checkNetWork() {
             // The network check needs playInfo, which exists only after onPrepared; before that
             // the tap does nothing.
             if(getPlayInfo(NewSpeedPlayActivity.this)!=null){
                 new CheckNetworkDialog(getHostActivity(NewSpeedPlayActivity.this),getVideoId(NewSpeedPlayActivity.this),getPlayInfo(NewSpeedPlayActivity.this)).show();
             }
            }

            @Override
            public void downloadVideo() {
                callShowControls(NewSpeedPlayActivity.this);

            }

            @Override
            public void landScapeProjection() {
                // Casting is set up from the portrait layout, so the layout is switched before the
                // cast panel opens.
                callSetPortrait(NewSpeedPlayActivity.this);
                callSetupPlayerUi(NewSpeedPlayActivity.this);
            }

            @Override
            public void playAudioOrVideo() {
                if (NewSpeedPlayActivity.this.isLocalPlay) {
                    MultiUtils.showToast(getHostActivity(NewSpeedPlayActivity.this),"本地播放不支持切换");
                    return;
                }
                // The position is kept in lastPosition so onPrepared can seek back to it after the
                // switch; the reload below passes false so it is not cleared.
                setLastPosition(NewSpeedPlayActivity.this, getPlayer(NewSpeedPlayActivity.this).getCurrentPosition());
                if (isAudioMode(NewSpeedPlayActivity.this)) {
                    setFullscreen(NewSpeedPlayActivity.this, false);
                } else {
                    setFullscreen(NewSpeedPlayActivity.this, true);
                }
                LogUtils.verbose("NewSpeedPlay", "playAudioOrVideo playVideoOrAudio");
                callSwitchPlaybackSource(NewSpeedPlayActivity.this, isAudioMode(NewSpeedPlayActivity.this), false);
            }

            @Override
            public void setBrightness(int brightnessValue) {
                NewSpeedPlayActivity.this.openPlayerPage(NewSpeedPlayActivity.this, brightnessValue);
            }

            @Override
            public void setSubTitle(int code) {
                getSubtitleView(NewSpeedPlayActivity.this).setSubtitle(code);
            }

            @Override
            public void setVideoSize(int size) {
                NewSpeedPlayActivity.this.setVideoSize(size);
            }
        });
        settingsDialog.show();
        exitPlayer();
        settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callShowPlaybackControls(NewSpeedPlayActivity.this);
            }
        });
    }


    /**
     * Adds each question keyed by its show time. A malformed entry is skipped and the rest still
     * load. Two questions with the same show time leave only the later one. questionMap must
     * already exist; the QA listener creates it just before calling.
     */
    public final void parseQuestions(JSONArray jsonArray) {
        for (int index = 0; index < jsonArray.length(); index++) {
            try {
                Question question = new Question(jsonArray.getJSONObject(index));
                questionMap.put(question.getShowTime(), question);
            } catch (JSONException e) {

            }
        }
    }


    /**
     * Offers doing the exercise or listening again. Listening seeks to exerciseShowTime
     * (milliseconds, stored by hasExerciseAt), toggles playback and clears the error-pause flag.
     * When isPlayVideo is true, playback is toggled as the dialog opens.
     */
    public final void showExerciseDialog() {
        exerciseDialog = new ShowExeDialog(hostActivity, new ExeOperation() {
            @Override
            public void doExe() {
                NewSpeedPlayActivity.this.showDoExerciseDialog(false);
            }

            @Override
            public void listenClass() {
                getPlayer(NewSpeedPlayActivity.this).seekTo(NewSpeedPlayActivity.this.exerciseShowTime);
                LogUtils.verbose("NewSpeedPlay","seekto ShowExeDialog" + NewSpeedPlayActivity.this.exerciseShowTime);
                NewSpeedPlayActivity.this.playOrPauseVideo();
                setPaused(NewSpeedPlayActivity.this, false);
            }
        });
        exerciseDialog.show();
        if (isPlayVideo) {
            playOrPauseVideo();
        }
    }


    /**
     * Shows the bottom bars. While casting the bar is semi-transparent and the lock and GIF
     * buttons are hidden. Otherwise the bar is black and those buttons show only in portrait.
     */
    public final void showPlaybackControls() {
        bottomPanel.setVisibility(View.VISIBLE);
        bottomBar2.setVisibility(View.VISIBLE);
        if (player.isPlaying()) {
            lockButton.setImageResource(R.drawable.ic_audio);
        }
        if (isProjecting) {
            bottomBar2.setBackgroundColor(getResources().getColor(R.color.black_50));
            lockIcon.setVisibility(View.INVISIBLE);
            captureButton.setVisibility(View.INVISIBLE);

        } else {
            if (!forceLandscape) {
                lockIcon.setVisibility(View.VISIBLE);
                captureButton.setVisibility(View.VISIBLE);
            }
            bottomBar2.setBackgroundColor(getResources().getColor(R.color.black));
        }
        backButton.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the top bar and shows the content area; the error and no-network paths call it
     * together with resetPlayback before setting their messages.
     */
    public final void refreshPlayerView() {
        topBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Delay before the first study-timer run and period between runs, in milliseconds (with
     * countTimerPeriod below).
     */
    public static int countTimerDelay = 1000;

    public static int countTimerPeriod = 1000;

    public LinearLayout deviceListLayout;

    public LinearLayout projectionUnsupportedLayout;

    public Timer adTimer;

    public ImageView tipIcon;

    public Drawable pauseDrawable;

    public ImageView fullPortraitIcon;

    //缓存数据库
    public VideoPositionDBHelper positionDbHelper;

    /**
     * Position row for the current video. getLastVideoPosition loads or creates it, and
     * updateLastPlayPosition writes it; no save happens while it is null.
     */
    public VideoPosition lastVideoPosition;

    public String mCurrentCourseName;

    public ImageView gifRecordButton;

    public ImageView fullLandscapeIcon;

    public LinearLayout playControlLayout;

    public TreeMap<Integer, String> timePoints;

    public LinearLayout bottomControlLayout;

    public LinearLayout speedControlLayout;

    public TextView wifiNameText;

    public ProgressBar loadingProgress;

    public ProgressBar bufferProgress;

    public TextView hintText;

    public long gifRecordStart;

    public TextView totalTimeText;

    public TextView tipActionText;

    public TimerTask gifTask;

    public TextView retryText;



    public boolean playCompleted = false;

    /**
     * Cleared by both choices of the mobile-network dialog.
     */
    public boolean isSeeking = false;

    public boolean gifStopped = true;

    /**
     * Set by startTimer. onPrepared starts the ad countdown only while it is false, so an ad that
     * is prepared again does not get a second timer.
     */
    public boolean frontAdShown = false;

    /**
     * Follows the last toggle in playOrPauseVideo; showProjectionLayout pauses the video only when
     * it is true.
     */
    public boolean isPlaying = true;

    public boolean canShowProjection = true;

    public boolean canSearchDevice = true;

    /**
     * Seconds left in a projection device search. DeviceSearchTask lowers it once a second and
     * shows the list when it reaches 0.
     */
    public int deviceSearchCountdown = 8;

    public boolean playPaused = false;

    /**
     * Seconds of actual playback counted by the study timer; reportStudyTime sends it as "dur" and
     * resets it to 0.
     */
    public int studyDuration = 0;

    public boolean screenLocked = false;

    public boolean firstPlay = true;


    //显示问答
    public final void showQuestion() {
        // Returns early while the popup is already shown, so VideoTask's second-by-second checks
        // do not open it twice. The QAView is built once for the activity, with the videoId
        // current at that time.
        QAView view = qaView;
        if (view != null && view.isPopupWindowShown()) {
            return;
        }
        if (qaView == null) {
            qaView = new QAView(this, videoId);
            qaView.setQAViewDismissListener(qaViewDismissListener);
        }
        TreeMap<Integer, Question> map = questionMap;
        if (map != null) {
            // firstEntry needs a non-empty map; VideoTask calls this only after hasQuestionAt has
            // checked the size.
            qaView.setQuestion(map.firstEntry().getValue());
            qaView.show(getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }


    //结束gif录制
    public final void finishGifRecord() {
        // Ends recording. It stops the frame thread and the tick and changes the tip to the
        // "making" text; the thread later reports through gifMakerListener. A second call does
        // nothing because the flag is cleared first.
        if (isGifRecording) {
            isGifRecording = false;
            GifMakerThread thread = this.gifMakerThread;
            if (thread != null) {
                thread.stopGif();
            }
            cancelGifTask();
            // Also reached from the GIF timer thread when the maximum is hit, so the text change
            // is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NewSpeedPlayActivity.getGifTipText(NewSpeedPlayActivity.this).setText("制作中，请等待...");
                }
            });
        }
    }


    //显示投屏界面
    public final void showProjectionLayout() {
        // coursePath is filled in onPrepared from playInfo, so casting cannot open before the
        // first load finishes. The video is paused before the panel covers it.
        if (coursePath == null) {
            MultiUtils.showToast(hostActivity, "视频尚未加载完毕，请稍后重试");
            return;
        }
        if (isPlaying) {
            playOrPauseVideo();
        }
        canShowProjection = true;
        canSearchDevice = true;
        // URLs containing ".pcm?" get the "not supported" notice instead of the device list.
        if (coursePath.contains(".pcm?")) {
            projectionUnsupportedLayout.setVisibility(View.VISIBLE);
        } else {
            MultiUtils.setStatusBarColor(hostActivity, R.color.theme_highlight, true);
            projectionLayout.setVisibility(View.VISIBLE);
            deviceListLayout.setVisibility(View.VISIBLE);
            showNetworkName();
            // Binds the cast service and starts a search on each opening of the panel. The adapter
            // is created only once, so the list and adapter survive closing and reopening.
            bindProjectionService();
            startProjectionSearch();
            if (deviceAdapter == null) {
                deviceList = new ArrayList<>();
                DeviceAdapter adapter = deviceAdapter = new DeviceAdapter(hostActivity, deviceList);
                deviceListView.setAdapter(adapter);
            }
            refreshDeviceList();
            // Device events come from the registry off the UI thread; the list and adapter are
            // changed only in posted runnables.
            browseRegistryListener.setOnDeviceListChangedListener(new ProjectionDeviceListChangedListener() {
                @Override
                public void onDeviceAdded(ProjectionIDevice device) {
                    NewSpeedPlayActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NewSpeedPlayActivity.getDeviceList(NewSpeedPlayActivity.this).add((ProjectionDevice) device);
                            NewSpeedPlayActivity.getDeviceAdapter(NewSpeedPlayActivity.this).notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onDeviceRemoved(ProjectionIDevice device) {
                    NewSpeedPlayActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NewSpeedPlayActivity.getDeviceList(NewSpeedPlayActivity.this).remove(device);
                            NewSpeedPlayActivity.getDeviceAdapter(NewSpeedPlayActivity.this).notifyDataSetChanged();
                        }
                    });
                }
            });
            deviceSearchCountdown = 8;
            // startProjectionSearch already started a device timer; this call cancels it and
            // starts a new one, so only one countdown runs.
            startDeviceSearchTimer();
        }
    }


    //错误重试
    public final void checkNetworkAndLoad() {
        // Reads the network state again on each call. With no network it shows the error view, and
        // its retry calls this method again through callPlayNextVideo.
        networkStatus = MultiUtils.getNetWorkStatus(hostActivity);
        LogUtils.verbose("NewSpeedPlay", "getAdInfo");
        int state = networkStatus;
        if (state == 0) {
            refreshPlayerView();
            resetPlayback();
            errorText.setText("请检查你的网络连接");
            retryText.setText("重试");
            retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewSpeedPlayActivity.setSeekTarget(NewSpeedPlayActivity.this, 0);
                    NewSpeedPlayActivity.setPaused(NewSpeedPlayActivity.this, false);
                    NewSpeedPlayActivity.callUpdateProgress(NewSpeedPlayActivity.this);
                    NewSpeedPlayActivity.callPlayNextVideo(NewSpeedPlayActivity.this);
                }
            });
            return;
        }
        // State 2 asks the user first. Continuing requests the ads (then plays), and exiting
        // finishes the activity. Both clear the dragging flag.
        if (state == 2) {
            Dialog dialog = new IsUseMobileNetworkDialog(hostActivity, new IsUseMobieNetwork() {
                @Override
                public void continuePlay() {
                    NewSpeedPlayActivity.this.requestAds();
                    NewSpeedPlayActivity.this.isSeeking = false;
                }

                @Override
                public void exit() {
                    NewSpeedPlayActivity.this.finish();
                    NewSpeedPlayActivity.this.isSeeking = false;
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return;
        }
        // Any other network state goes straight to requestAds.
        requestAds();
    }


    /**
     * Shows the control bars and puts the auto-hide count back to 8; a CountdownTask that is
     * already running keeps ticking from that value. Landscape icons appear only in landscape
     * while not casting.
     */
    public final void showViews() {
        LogUtils.verbose("NewSpeedPlay", "showViews");//显示控件
        countdown = 8;
        hideAllPanels();
        if (forceLandscape && !isProjecting) {
            fullLandscapeIcon.setVisibility(View.VISIBLE);
        } else {
            fullLandscapeIcon.setVisibility(View.GONE);
        }
        if (isAudioMode) {
            fullPortraitIcon.setVisibility(View.GONE);
        } else if (forceLandscape && !isProjecting) {
            fullPortraitIcon.setVisibility(View.VISIBLE);
        }
        backIcon.setVisibility(View.VISIBLE);
    }


    //刷新投屏设备列表
    public final void refreshDeviceList() {
        // Replaces the list contents with ProjectionManager's current renderers and publishes them
        // to ProjectionDeviceList. deviceAdapter must exist, which showProjectionLayout ensures
        // before the first call.
        Collection<ProjectionDevice> dmrDevices = ProjectionManager.getInstance().getDmrDevices();
        ProjectionDeviceList.getInstance().setClingDeviceList(dmrDevices);
        List<ProjectionDevice> devices = this.deviceList;
        if (devices != null) {
            // Removing a list from itself empties it.
            devices.removeAll(devices);
        }
        if (dmrDevices != null) {
            this.deviceList.addAll(dmrDevices);
            deviceAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows the visitor form at most once per video. It needs to be within one second after
     * visitorAppearTime, to have entries, to have adShowing set, and to have no form already open.
     * The orientation picks the dialog class. Commit and jump clear adShowing and resume unless
     * adAwaitVisible is set, and cancelling the form closes the activity.
     */
    public final void showVisitorInfoDialog() {
        if (isVisitorInfoShown) {
            // 如果已经显示，则不做任何处理
            return;
        }

        // 检查是否接近广告时间
        if (isNearMarkPosition((int) currentPosition)) {
            List<VisitorInfo> list = visitorInfos;
            if (list != null && list.size() > 0) {
                Dialog dialog;
                DialogInterface.OnCancelListener listener;
                // 如果是横屏状态
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (landscapeVisitorInfoDialog != null && landscapeVisitorInfoDialog.isShowing()) {
                        return;
                    }
                    if (portraitVisitorInfoDialog != null && portraitVisitorInfoDialog.isShowing()) {
                        return;
                    }
                    if (!adShowing) {
                        return;
                    }
                    // 创建并显示横屏对话框
                    landscapeVisitorInfoDialog = new LandscapeVisitorInfoDialog(hostActivity, videoId, visitorImageUrl, visitorTitle, visitorInfoId, visitorJumpUrl, visitorSkipFlag, visitorInfos, new CommitOrJumpVisitorInfo() {
                        @Override
                        public void commit() {
                            NewSpeedPlayActivity.this.adShowing = false;
                            // adAwaitVisible keeps playback paused after the form closes.
                            if (!NewSpeedPlayActivity.this.adAwaitVisible) {
                                NewSpeedPlayActivity.this.playOrPauseVideo();
                            }
                        }

                        @Override
                        public void jump() {
                            NewSpeedPlayActivity.this.adShowing = false;
                            if (!NewSpeedPlayActivity.this.adAwaitVisible) {
                                NewSpeedPlayActivity.this.playOrPauseVideo();
                            }
                        }
                    });
                    landscapeVisitorInfoDialog.setCanceledOnTouchOutside(false);
                    isVisitorInfoShown = true; // 更新标志为已显示
                    landscapeVisitorInfoDialog.show();
                    dialog = landscapeVisitorInfoDialog;
                    listener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            NewSpeedPlayActivity.this.finish();
                        }
                    };
                } else {
                    // 如果是竖屏状态
                    if (portraitVisitorInfoDialog != null && portraitVisitorInfoDialog.isShowing()) {
                        return;
                    }
                    if (landscapeVisitorInfoDialog != null && landscapeVisitorInfoDialog.isShowing()) {
                        return;
                    }
                    if (!adShowing) {
                        return;
                    }
                    // 创建并显示竖屏对话框
                    portraitVisitorInfoDialog = new PortraitVisitorInfoDialog(hostActivity, videoId, visitorImageUrl, visitorTitle, visitorInfoId, visitorJumpUrl, visitorSkipFlag, visitorInfos, new CommitOrJumpVisitorInfo() {
                        @Override
                        public void commit() {
                            NewSpeedPlayActivity.this.adShowing = false;
                            if (!NewSpeedPlayActivity.this.adAwaitVisible) {
                                NewSpeedPlayActivity.this.playOrPauseVideo();
                            }
                        }

                        @Override
                        public void jump() {
                            NewSpeedPlayActivity.this.adShowing = false;
                            if (!NewSpeedPlayActivity.this.adAwaitVisible) {
                                NewSpeedPlayActivity.this.playOrPauseVideo();
                            }
                        }
                    });
                    portraitVisitorInfoDialog.setCanceledOnTouchOutside(false);
                    isVisitorInfoShown = true; // 更新标志为已显示
                    portraitVisitorInfoDialog.show();
                    dialog = portraitVisitorInfoDialog;
                    listener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            NewSpeedPlayActivity.this.finish();
                        }
                    };
                }
                // Cancelling the form (for example with back) closes the whole player.
                dialog.setOnCancelListener(listener);
                // Toggles playback, which pauses the video that VideoTask was playing when the
                // form opened.
                playOrPauseVideo();
            }
        }
    }


    //读取上次播放位置
    public final void getLastVideoPosition() {
        // Loads the saved resume point for videoId into lastPlayPosition. If no row exists, a row
        // at 0 is created in memory; it is written only later by updateLastPlayPosition. For
        // playType other than 1 the start comes from strTime in seconds, so strTime 95 gives 95000
        // ms.
        LogUtils.verbose("NewSpeedPlay", " getLastVideoPostion");
        LogUtils.verbose("NewSpeedPlay", " videoId:" + videoId);
        String id = videoId;
        // With a null videoId, nothing is read and lastVideoPosition keeps its previous value.
        if (id != null) {
            VideoPosition videoPosition = positionDbHelper.getVideoPosition(id);
            lastVideoPosition = videoPosition;
            if (videoPosition == null) {
                // For an empty id the method returns with lastVideoPosition null, so saves for
                // this load are skipped.
                if (TextUtils.isEmpty(videoId)) {
                    return;
                }
                VideoPosition position = lastVideoPosition = new VideoPosition(videoId, 0);
                lastPlayPosition = 0;
                if (playType != 1) {
                    position.setPosition(strTime * 1000);
                    int seconds = strTime;
                    currentPosition = seconds * 1000;
                    lastPlayPosition = seconds * 1000;
                }
            } else {
                lastPlayPosition = videoPosition.getPosition();
                if (playType != 1) {
                    lastPlayPosition = strTime * 1000;
                    LogUtils.verbose("NewSpeedPlay",
                            "getLastVideoPostion: " + lastVideoPosition.getPosition() + "==" + playType + "===" + lastPlayPosition + "===" + strTime);
                }
            }
        }
    }


    //计时器
    public final void startTimer() {
        // Starts AdCountdownTask with its first tick at once and a tick every 1000 ms.
        // frontAdShown keeps onPrepared from starting it a second time for the same ad.
        frontAdShown = true;
        cancelAdTimer();
        adTimer = new Timer();
        AdCountdownTask task = hideTask = new AdCountdownTask();
        adTimer.schedule(task, 0L, 1000L);
    }


    //显示当前网络
    public final void showNetworkName() {
        // State 0 shows the no-network text and state 2 the hotspot text. Any other state shows
        // the wifi name when it can be read and otherwise leaves the previous text in place.
        int netWorkStatus = MultiUtils.getNetWorkStatus(hostActivity);
        networkStatus = netWorkStatus;
        TextView textView;
        String text;
        if (netWorkStatus == 0) {
            textView = this.wifiNameText;
            text = "当前无网络连接";
        } else {
            if (netWorkStatus != 2) {
                String connectWifiName = MultiUtils.getConnectWifiName(hostActivity);
                if (!TextUtils.isEmpty(connectWifiName)) {
                    this.wifiNameText.setText("当前WIFI:" + connectWifiName);
                }
                return;
            }
            textView = this.wifiNameText;
            text = "当前是手机热点";
        }
        textView.setText(text);
    }


    //开始录制gif
    public final void startGifRecord() {
        // Refuses to start while the previous GIF thread is still writing. The file is named by
        // the current time under the app's external files directory. Playback is started if
        // paused, because frames are taken in onSurfaceTextureUpdated only when new frames are
        // drawn.
        Thread thread = this.gifMakerThread;
        if (thread != null && thread.isAlive()) {
            MultiUtils.showToast(hostActivity, "处理中，请稍候");
            return;
        }
        gifFile = new File(getExternalFilesDir("").getPath() + "/DemoApp/" + System.currentTimeMillis() + ".gif");
        if (!player.isPlaying()) {
            playOrPauseVideo();
        }
        gifPreviewImage.setImageBitmap(null);
        gifRecordButton.setImageResource(R.mipmap.player_gif_recording);
        gifRecordButton.setVisibility(View.VISIBLE);
        setControlsVisibility(0);
        gifTipText.setText("录制3s，即可分享");
        isGifRecording = true;
        gifStopped = false;
        gifRecordStart = 0L;
        gifRecordTime = 0;
        // The tick runs on taskTimer, so the elapsed time grows only while the VideoTask timer
        // exists.
        startGifTimer();
        progressObject.setDuration(0);
        this.gifMakerThread = new GifMakerThread(gifMakerListener, gifFile.getAbsolutePath(), 100, 0);
        this.gifMakerThread.startGif();
    }


    /**
     * Returns true when any result equals -1, the value of PackageManager.PERMISSION_DENIED, and
     * false when all were granted or the array is empty.
     */
    public final boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result == -1) {
                return true;
            }
        }
        return false;
    }


    //gif录制计时
    public final void startGifTimer() {
        // Each tick adds gifInterval on the timer thread and posts the view update. With 200 ms
        // ticks the stop icon and tip appear after 15 ticks (3000 ms), and recording ends by
        // itself after 75 ticks (15000 ms).
        cancelGifTask();
        TimerTask task = gifTask = new TimerTask() {
            @Override
            public void run() {
                NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                activity.gifRecordTime = activity.gifRecordTime + NewSpeedPlayActivity.this.gifInterval;
                NewSpeedPlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                        activity.progressObject.setDuration(activity.gifRecordTime);
                        if (NewSpeedPlayActivity.this.gifRecordTime
                                >= NewSpeedPlayActivity.this.gifMinDuration) {
                            NewSpeedPlayActivity.this.gifRecordButton.setImageResource(R.mipmap.player_gif_can_stop);
                            NewSpeedPlayActivity.getGifTipText(NewSpeedPlayActivity.this)
                                    .setText("点击停止，即可生成gif图片");
                        }
                    }
                });
                // Checked on the timer thread right after the increment, so the automatic stop
                // does not wait for the posted UI update.
                if (NewSpeedPlayActivity.this.gifRecordTime
                        >= NewSpeedPlayActivity.this.gifMaxTime) {
                    NewSpeedPlayActivity.this.finishGifRecord();
                }
            }
        };
        Timer timer = taskTimer;
        // Nothing is scheduled when taskTimer is null.
        if (timer != null) {
            int interval = this.gifInterval;
            timer.schedule(task, interval, interval);
        }
    }


    /**
     * Hides the tip icon, text and action text; retry paths and onPrepared call it so an old
     * message does not stay over the video.
     */
    public final void hideTipViews() {
        tipIcon.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        tipActionText.setVisibility(View.GONE);
    }


    /**
     * Starts only when not already playing, so unlike playOrPauseVideo it never pauses.
     */
    public final void startPlay() {
        LogUtils.verbose("NewSpeedPlay", "startPlay");
        if (!player.isPlaying()) {
            player.start();
            playIcon.setImageResource(R.mipmap.player_playing);
            onPlayStarted();
        }
    }


    /**
     * Hides the top and bottom control bars and the speed, definition and hint panels. It does
     * nothing before the views are bound, since topLayout is null then.
     */
    public final void resetPlayback() {
        LinearLayout layout = topLayout;
        if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
            bottomControlLayout.setVisibility(View.INVISIBLE);
            speedLayout.setVisibility(View.GONE);
            definitionLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        }
    }


    /**
     * Same schedule as startVideoTimer: cancels the old VideoTask and projection polling, then
     * runs a new VideoTask every second starting at once.
     */
    public final void startPlayTimer() {
        cancelVideoTimer();
        cancelPositionTimer();
        taskTimer = new Timer();
        VideoTask task = videoTask = new VideoTask();
        taskTimer.schedule(task, 0L, 1000L);// 启动时间计时器
    }


    public final void showPlayControlLayout() {
        playControlLayout.setVisibility(View.VISIBLE);
        speedControlLayout.setVisibility(View.GONE);
    }


    //设备搜索
    public final void startDeviceSearchTimer() {
        // Ticks every 1000 ms with the first at once. That tick already lowers 8 to 7, so the
        // device list appears after about 7 seconds.
        cancelControlTimer();
        deviceSearchTimer = new Timer();
        DeviceSearchTask task = deviceSearchTask = new DeviceSearchTask();
        deviceSearchTimer.schedule(task, 0L, 1000L);
    }


    /**
     * Closes the "not supported" notice and toggles playback back on, since showProjectionLayout
     * paused it.
     */
    public final void hideUnsupportedLayout() {
        projectionUnsupportedLayout.setVisibility(View.GONE);
        playOrPauseVideo();
        MultiUtils.setStatusBarColor(this, R.color.text_dark, false);
    }


    //计时
    public final void startCountTimer() {
        // The study timer. Timer and task are built once and reused until stopTimer drops both; a
        // TimerTask may be scheduled only once, so a second call without stopTimer in between
        // would fail. startTimerIfStopped and stopTimerIfRunning guard it.
        if (this.timer == null) {
            this.timer = new Timer();
        }
        if (this.timerTask == null) {
            this.timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Stores the count before this second is added.
                    NewSpeedPlayActivity.this.updateStudyTime(0);
                    // While the player is paused the task sleeps here in one-second steps instead
                    // of counting, so paused time is not added. Example: two seconds of pause
                    // delay the next increment by two seconds.
                    do {
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {}
                    } while (!NewSpeedPlayActivity.this.player.isPlaying());
                    NewSpeedPlayActivity.this.studyDuration++;
                }
            };
        }
        Timer timer = this.timer;
        if (timer != null) {
            TimerTask task = this.timerTask;
            if (task != null) {
                timer.schedule(task, countTimerDelay, countTimerPeriod);
            }
        }
    }


    /**
     * Closes the cast panel, stops the device search and toggles playback back on.
     */
    public final void hideProjectionLayout() {
        projectionLayout.setVisibility(View.GONE);
        cancelControlTimer();
        playOrPauseVideo();
        MultiUtils.setStatusBarColor(this, R.color.text_dark, false);
    }


    //计时器
    public final void startVideoTimer() {
        // Projection polling is cancelled first, so local progress and cast progress are never
        // updated together. VideoTask runs every second starting at once.
        LogUtils.verbose("NewSpeedPlay", "startVideoTimer");
        cancelPositionTimer();
        cancelVideoTimer();
        taskTimer = new Timer();
        VideoTask task = videoTask = new VideoTask();
        taskTimer.schedule(task, 0L, 1000L);
    }


    /**
     * Hides the control bars and landscape icons; the activity stays open.
     */
    public final void exitPlayer() {
        LogUtils.verbose("NewSpeedPlay", "hideViews");
        resetPlayback();
        fullPortraitIcon.setVisibility(View.GONE);
        backIcon.setVisibility(View.GONE);
        fullLandscapeIcon.setVisibility(View.GONE);
    }


    //录制时长达到最短时长后才结束
    public final void checkGifRecordTime() {
        if (gifRecordTime < gifMinDuration) {
            return;
        }
        finishGifRecord();
    }

    public TextView courseTitleView;

    public RelativeLayout courseInfoLayout;

    public RelativeLayout courseActionLayout;

    public ImageView collectIcon;

    public List<String> videoIds;

    public ImageView downloadButton;

    public TextView videoTitleView;

    public BroadcastReceiver playbackReceiver;

    public Drawable labelDrawable;

    public int lastSensorX;

    public TextView courseCountView;

    public int lastSensorY;

    public int lastSensorZ;

    public VideoAdapter videoAdapter;

    public String cid;

    public float touchDownX;

    public String sid;

    public float touchDownY;

    public ListView playListView;

    public String classImageUrl;

    public float touchMoveY;

    public int years;

    public float dragDistanceX;

    public float dragDistanceY;

    public int playback;

    public float brightnessStart;

    public float volumeStart;

    public int downloadPosition;

    public String localVideoPath;

    public String videoFormat;

    public MyImageView classImageView;

    public File localFile;

    public ImageView fullScreenIcon;

    public ProgressBar volumeProgress;

    public ProgressBar brightnessProgress;

    public ImageView castButton;

    public TextView playerTitleView;

    public Map<String, Object> params;

    public Map<String, Object> headers;

    public TimerTask timerTask;

    public String tag;


    /**
     * Reads the launch Intent and stored preferences, then fills the title, cover and collect
     * icon. ".mp3" files switch to the audio layout. A playlist in "videoDatas" picks the adapter:
     * a student on a normal list gets VideoAdapter, and is_stu "2" or a replay gets
     * PlayListTwoAdapter with a label image. It also reads volume and brightness, opens the
     * position database, and registers for the accelerometer. initViews calls it after all views
     * are bound.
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
        courseTitle = subjectName = getIntent().getStringExtra("title");
        videoFormat = getIntent().getStringExtra("format");
        playback = getIntent().getIntExtra("playback", 0);
        clickPosition = getIntent().getIntExtra("clickPosition", -1);
        collectState = getIntent().getIntExtra("is_coll", 0);
        isLocalPlay = getIntent().getBooleanExtra("isLocalPlay", false);
        downloadPath = getIntent().getStringExtra("path");
        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra("downloadInfo");
        downloadPosition = getIntent().getIntExtra("downloadPosition", 0);
        playType = getIntent().getIntExtra("cord_typ", 1);
        strTime = getIntent().getIntExtra("time", 0);
        LogUtils.error("NewSpeedPlay", "initView: getStrTime" + strTime);
        courseResources = (ArrayList<CourseResoureBean.DateBean.ListBean>) getIntent().getSerializableExtra("videoList");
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
        if (collectState == 1) {
            view = collectIcon;
            imageRes = com.bokecc.vod.R.mipmap.collect_lighten_img;
        } else {
            view = collectIcon;
            imageRes = com.bokecc.vod.R.mipmap.collect_nolighten_img;
        }
        view.setImageResource(imageRes);
        if (!TextUtils.isEmpty(videoFormat) && videoFormat.equals(".mp3")) {
            isAudioMode = true;
            audioLayout.setVisibility(View.VISIBLE);
        }
        selectedIds = new ArrayList<>();
        ArrayList<HuodeVideoInfo> videoDatas = getIntent().getParcelableArrayListExtra("videoDatas");
        videoInfos = videoDatas;
        if (videoDatas != null && videoDatas.size() > 0) {
            videoIds = new ArrayList<>();
            for (int i = 0; i < videoInfos.size(); i++) {
                courseCountView.setText("\u5171" + videoInfos.size() + "\u8bfe\u6b21");
                if (videoInfos.get(i) != null) {
                    videoIds.add(videoInfos.get(i).getVideoId());
                }
            }
            courseTitleView.setText(courseTitle);
            BaseAdapter adapter;
            if (isStudent.equals("1") && playback == 0) {
                // indexOf gives -1 when videoId is not in the list.
                currentIndex = videoIds.indexOf(videoId);
                VideoAdapter listAdapter = new VideoAdapter(this, videoInfos, playType);
                adapter = listAdapter;
                videoAdapter = listAdapter;
                playListView.setAdapter(adapter);
            } else if (isStudent.equals("2") || playback == 1) {
                Resources resources;
                int drawableRes;
                if (playback == 0) {
                    resources = getResources();
                    drawableRes = R.mipmap.player_label_course;
                } else {
                    resources = getResources();
                    drawableRes = R.mipmap.player_label_playback;
                }
                // playback 0 uses the course label and 1 the replay label; the label takes the
                // place of the two leading spaces of the title.
                labelDrawable = resources.getDrawable(drawableRes);
                int width = DensityUtil.dp2px(this, 40.0F);
                int height = DensityUtil.dp2px(this, 16.0F);
                String titleText = "  " + videoTitle;
                SpannableString string = new SpannableString(titleText);
                labelDrawable.setBounds(0, 0, width, height);
                // The leading space is replaced by the label image
                string.setSpan(new CenteredImageSpan(labelDrawable), 0, 1, 1);
                videoTitleView.setLineSpacing(12.0F, 1.0F);
                videoTitleView.setText(string);
                courseInfoLayout.setVisibility(View.GONE);
                courseActionLayout.setVisibility(View.GONE);
                currentIndex = videoIds.indexOf(videoId);
                PlayListTwoAdapter twoAdapter = new PlayListTwoAdapter(this, videoInfos, playback);
                adapter = twoAdapter;
                playListAdapter = twoAdapter;
                playListView.setAdapter(adapter);
            }
        }
        // "audio" is Context.AUDIO_SERVICE and stream 3 is AudioManager.STREAM_MUSIC, so the
        // volume bar follows media volume.
        maxVolume = (audioManager = (AudioManager) getSystemService("audio")).getStreamMaxVolume(3);
        currentVolume = audioManager.getStreamVolume(3);
        volumeProgress.setMax(maxVolume);
        volumeProgress.setProgress(currentVolume);
        brightness = MultiUtils.getSystemBrightness(hostActivity);
        brightnessProgress.setMax(maxBrightness);
        brightnessProgress.setProgress(brightness);
        verificationCode = MultiUtils.getVerificationCode();
        positionDbHelper = new VideoPositionDBHelper(ObjectBox.get());
        initControls();
        SensorManager systemService = (SensorManager) getSystemService("sensor");
        sensorManager = systemService;
        if (systemService != null) {
            // Sensor type 1 is the accelerometer and rate 2 is SENSOR_DELAY_UI; readings go to
            // onSensorChanged. onDestroy unregisters it.
            systemService.registerListener(this, systemService.getDefaultSensor(1), 2);
        }
    }


    /**
     * Cancels the study task but keeps the reference.
     */
    public final void cancelTimerTask() {
        TimerTask task = this.timerTask;
        if (task != null) {
            task.cancel();
        }
    }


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
        // Subtitles are loaded from the player's subtitle information.
        subtitleView.getSubtitlesInfo(player);
        player.setOnQaMsgListener(new OnQAMsgListener() {
            @Override
            public void onQAMessage(JSONArray array) {
                NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                // Only the first QA message is parsed; later ones are ignored until
                // clearQuestionData sets the map back to null for the next video.
                if (activity.questionMap == null) {
                    activity.questionMap = new TreeMap<>();
                    NewSpeedPlayActivity.this.parseQuestions(array);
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
        visitorInfos = new ArrayList<>();
        player.setOnVisitMsgListener(new OnVisitMsgListener() {
            @Override
            public void onVisitMsg(int visitTime, String courseId, int selectedIndex, String vodId, String viewId,
                    String visitorJumpUrl, JSONArray array) {
                // The visit time arrives in seconds and is stored in milliseconds. The parameters
                // are stored in order into image URL, skip flag, title, id and jump URL.
                NewSpeedPlayActivity.setVisitorAppearTime(NewSpeedPlayActivity.this, visitTime * 1000);
                NewSpeedPlayActivity.setVisitorImageUrl(NewSpeedPlayActivity.this, courseId);
                NewSpeedPlayActivity.setVisitorSkipFlag(NewSpeedPlayActivity.this, selectedIndex);
                NewSpeedPlayActivity.setVisitorTitle(NewSpeedPlayActivity.this, vodId);
                NewSpeedPlayActivity.setVisitorInfoId(NewSpeedPlayActivity.this, viewId);
                NewSpeedPlayActivity.setVisitorJumpUrl(NewSpeedPlayActivity.this, visitorJumpUrl);
                if (array != null && array.length() > 0) {
                    // adShowing is set only when entries exist; that is what makes VideoTask hold
                    // playback and lets the form appear.
                    NewSpeedPlayActivity.this.adShowing = true;
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            VisitorInfo info = new VisitorInfo(array.getJSONObject(i));
                            NewSpeedPlayActivity.getVisitorInfos(NewSpeedPlayActivity.this).add(info);
                        } catch (JSONException e) {}
                    }
                }
            }
        });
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
                NewSpeedPlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity.this.authEnable = enable;
                        NewSpeedPlayActivity.this.freeWatchTime = freeWatchTime;
                        NewSpeedPlayActivity.this.authMessage = message;
                        // authEnable 0 limits viewing to freeWatchTime seconds, and VideoTask
                        // pauses after it. The tip splits the seconds: 150 shows 2 minutes 30
                        // seconds.
                        if (NewSpeedPlayActivity.this.authEnable == 0) {
                            if (NewSpeedPlayActivity.this.freeWatchTime > 0) {
                                NewSpeedPlayActivity.this.freeWatchTipView.setVisibility(View.VISIBLE);
                            }
                            int minutes = NewSpeedPlayActivity.this.freeWatchTime / 60;
                            int seconds = NewSpeedPlayActivity.this.freeWatchTime % 60;
                            NewSpeedPlayActivity.this.freeWatchTipView
                                    .setText("\u53ef\u8bd5\u770b" + minutes + "\u5206\u949f" + seconds
                                    + "\u79d2\uff0c\u8d2d\u4e70\u4f1a\u5458\u67e5\u770b\u5b8c\u6574\u7248");
                        }
                        NewSpeedPlayActivity.this.authMessageView
                                .setText(NewSpeedPlayActivity.this.authMessage);
                        MarqueeInfo info = marqueeInfo;
                        if (info != null) {
                            String type = info.getType();
                            int loop = marqueeInfo.getLoop();
                            ArrayList<MarqueeAction> action = marqueeInfo.getAction();
                            NewSpeedPlayActivity.getMarqueeView(NewSpeedPlayActivity.this).setLoop(loop);
                            NewSpeedPlayActivity.getMarqueeView(NewSpeedPlayActivity.this).setMarqueeActions(action);
                            MarqueeInfo.TextBean textBean = marqueeInfo.getTextBean();
                            MarqueeInfo.ImageBean imageBean = marqueeInfo.getImageBean();
                            // Marquee type "text" maps to 1 and "image" to 2. Any other type
                            // leaves the marquee type unset but still applies loop and actions.
                            if (!TextUtils.isEmpty(type) && type.equals("text")) {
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
                NewSpeedPlayActivity.setHotspotMap(NewSpeedPlayActivity.this, map);
            }
        });
        player.setDRMServerPort(HuodeApplication.getDrmServerPort());
        if (isLocalPlay) {
            loadingLayout.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
            castButton.setVisibility(View.GONE);
            // Default offline path is the app files directory plus "ExampleSchool/" and title plus
            // format. A non-empty "path" extra replaces the directory.
            localVideoPath = getFilesDir().getAbsolutePath().concat("/").concat("ExampleSchool/").concat(videoTitle).concat(videoFormat);
            if (!TextUtils.isEmpty(downloadPath)) {
                localVideoPath = downloadPath.concat(videoTitle).concat(videoFormat);
            }
            try {
                // If opening the file throws, the loading layer stays visible, and the prepare
                // below still runs.
                player.setOfflineVideoPath(localVideoPath, hostActivity);
                loadingLayout.setVisibility(View.GONE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            HuodeApplication.getDRMServer().resetLocalPlay();
            player.prepareAsync();
            // The resume point is read after the prepare has been issued; onPrepared reads
            // lastPlayPosition when its callback arrives.
            getLastVideoPosition();
        } else {
            // Online videos load through checkNetworkAndLoad instead of an offline path.
            checkNetworkAndLoad();
        }
    }


    /**
     * Asks the renderer to stop. On success, local playback controls are restored on the UI
     * thread; a failure changes nothing.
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
                        NewSpeedPlayActivity.this.unlockPlayback();
                    }
                });
            }
        });
    }


    public ListView listView;

    public int exerciseShowTime;

    public int videoCount;


    public TextView skipAdText;

    public TimerTask refreshTask;

    public TextView knowMoreText;

    public String videoPath;

    public Timer timer;

    public String frontAdClickUrl;

    public boolean isAdSkipped = false;

    public int nextPlayFlag = 0;

    public int switchCount = 0;

    // true while the timer is not running
    public boolean timerStopped = true;

    /**
     * Counts videos reached by playNextVideo, capped at the playlist size.
     */
    public int playedCount = 0;

    public boolean isPortrait = true;


    /**
     * Counts the front ad down once a second, but only while the player is actually playing, so
     * buffering does not eat ad time. At 0 it calls playVideoAfterAd, which cancels this timer.
     * Example: time 15 and skip time 5 enable skipping after 5 played seconds and start the lesson
     * after 15.
     */
    public class AdCountdownTask extends TimerTask {
        @Override
        public void run() {
            if (MultiUtils.isActivityAlive(getHostActivity(NewSpeedPlayActivity.this))) {
                getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getPlayer(NewSpeedPlayActivity.this).isPlaying()) {
                            // Lowers the countdown; the returned value before the decrement is not
                            // needed here.
                            decrementAdCountdown(NewSpeedPlayActivity.this);
                            if (NewSpeedPlayActivity.this.adSkipTime != 0) {
                                NewSpeedPlayActivity.this.adSkipTime--;
                            }
                        }
                        // The remaining time is clamped at 0; at 0 the lesson starts, which stops
                        // this timer.
                        if (getAdCountdown(NewSpeedPlayActivity.this) < 0) {
                            setAdCountdown(NewSpeedPlayActivity.this, 0);
                        }
                        NewSpeedPlayActivity.this.adTimeText.setText("广告剩余" + getAdCountdown(NewSpeedPlayActivity.this) + "S");
                        if (getAdCountdown(NewSpeedPlayActivity.this) == 0) {
                            NewSpeedPlayActivity.this.playVideoAfterAd();
                        }
                        if (NewSpeedPlayActivity.this.adSkipTime == 0) {
                            NewSpeedPlayActivity.this.skipAdText.setEnabled(true);
                            getSkipAdText(NewSpeedPlayActivity.this).setText("跳过广告");
                        } else {
                            getSkipAdText(NewSpeedPlayActivity.this).setText(NewSpeedPlayActivity.this.adSkipTime + "S后跳过广告");
                        }
                    }
                });
            }
        }
    }


    /**
     * Stops the study timer and drops both objects, so the next startCountTimer builds a new Timer
     * and task (a cancelled Timer cannot schedule again).
     */
    public final void stopTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.timerTask = null;
        }
    }


    // Whether the position (ms) has reached the first question
    public final boolean hasQuestionAt(int positionMs) {
        // Question keys are seconds and the position is milliseconds. A first key of 30 returns
        // true from 30000 onward, until that question is removed.
        TreeMap<Integer, Question> map = questionMap;
        return map != null && map.size() >= 1 && positionMs >= questionMap.firstKey().intValue() * 1000;
    }


    /**
     * Ordinary save, not after an error.
     */
    public final void saveLastPlayPosition() {
        updateLastPlayPosition(false);
    }


    /**
     * True when a running process with this app's process name has foreground importance. onInfo
     * uses it to pause when the first frame arrives in the background, and onStop uses it to
     * decide whether to pause.
     */
    public boolean isRunningForeground() {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && info.processName.equals(getApplicationInfo().processName)) {
                    LogUtils.debug("NewSpeedPlay", "EntryActivity isRunningForeGround");
                    return true;
                }
            }
        }
        LogUtils.debug("NewSpeedPlay", "EntryActivity isRunningBackGround");
        return false;
    }


    /**
     * Saves only when there is a video id, a row, a prepared player and no ad playing. For
     * playType 1 it saves currentPosition. For other types a normal save uses strTime * 1000,
     * which VideoTask keeps at whole seconds: 65432 ms gives strTime 65 and saves 65000. After an
     * error, those types take the player's error position instead and update strTime from it.
     */
    public final void updateLastPlayPosition(boolean isError) {
        LogUtils.debug("NewSpeedPlay", "updateLastPlayPosition iserror:" + isError);
        if (!TextUtils.isEmpty(videoId) && lastVideoPosition != null && isPrepared && !isAdPlaying) {
            StringBuilder builder;
            String message;
            if (isError) {
                LogUtils.debug("NewSpeedPlay", "updateLastPlayPositioniserror=====1");
                if (playType != 1) {
                    currentPosition = player.getErrorPos();
                    // The seconds are turned into text and parsed back; 123456 ms becomes 123.
                    strTime = Integer.valueOf("" + currentPosition / 1000L);
                    builder = new StringBuilder();
                    message = "updateLastPlayPositioniserror-----2==currentPosition";
                    LogUtils.debug("NewSpeedPlay", builder.append(message).append(currentPosition).toString());
                }
            } else {
                LogUtils.debug("NewSpeedPlay", "updateLastPlayPosition=====1");
                if (playType != 1) {
                    currentPosition = strTime * 1000;
                    builder = new StringBuilder();
                    message = "updateLastPlayPosition-----2==currentPosition";
                    LogUtils.debug("NewSpeedPlay", builder.append(message).append(currentPosition).toString());
                }
            }
            lastVideoPosition.setPosition((int) currentPosition);
            LogUtils.debug("NewSpeedPlay", "updateLastPlayPosition-------3===setPosition    currentPosition" + currentPosition);
            positionDbHelper.updateVideoPosition(lastVideoPosition);
            LogUtils.debug("NewSpeedPlay",
                    "updateVideoPosition----------4==updateVideoPosition    currentPosition" + lastVideoPosition.getPosition());
        }
        if (lastVideoPosition != null) {
            LogUtils.debug("NewSpeedPlay", "onCompletion   currentPosition" + currentPosition + "=====lastVideoPosition" + lastVideoPosition.getPosition());
        }
    }


    // Takes collect state, ids and start time from the info of the current video
    public void refreshCurrentVideoInfo() {
        // Also takes playId, sid and cid from the matching entry. Entries that are null, or an
        // empty videoId, match nothing, and the fields keep their values.
        for (int i = 0; i < videoInfos.size(); i++) {
            HuodeVideoInfo info = videoInfos.get(i);
            if (info != null && !TextUtils.isEmpty(videoId) && info.getVideoId().equals(videoId)) {
                collectState = info.getIs_coll();
                playId = info.getColId();
                sid = info.getSid();
                cid = info.getCid();
                info.getVideoTime();
                strTime = info.getStrTime();
                LogUtils.debug("NewSpeedPlay", "ChangeCid: getStrTime" + strTime);
            }
        }
    }


    // Whether the position (ms) has reached the first exercise; also stores its show time
    public final boolean hasExerciseAt(long positionMs) {
        // Exercise show times are seconds; a first exercise at 120 stores exerciseShowTime 120000
        // and returns true from that position on. The field is written only when the list is
        // non-empty.
        List<Exercise> list = exercises;
        return list != null && list.size() >= 1 && positionMs >= (exerciseShowTime = exercises.get(0).getShowTime() * 1000);
    }


    /**
     * Starts the study timer only when it is stopped, so repeated play calls never schedule it
     * twice.
     */
    public void startTimerIfStopped() {
        if (timerStopped) {
            startCountTimer();
            timerStopped = false;
        }
    }


    /**
     * Hiding clears all selected ids; showing also clears each entry's download selection.
     * videoInfos must not be null. Both adapters are refreshed, since either may be the one
     * attached.
     */
    public final void showSelectButtons(boolean show) {
        if (!show) {
            List<String> ids = selectedIds;
            if (ids != null && ids.size() > 0) {
                List<String> selected = selectedIds;
                selected.removeAll(selected);
            }
        }
        for (int i = 0; i < videoInfos.size(); i++) {
            videoInfos.get(i).setShowSelectButton(show);
            if (show) {
                videoInfos.get(i).setSelectedDownload(false);
            }
        }
        BaseAdapter adapter = videoAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        BaseAdapter adapter1 = playListAdapter;
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
    }


    /**
     * Stops the study timer only if it is running, which keeps timerStopped consistent with the
     * timer objects.
     */
    public void stopTimerIfRunning() {
        if (!timerStopped) {
            stopTimer();
            timerStopped = true;
        }
    }


    // Whether the position lies within one second after markPosition
    public final boolean isNearMarkPosition(int position) {
        // Example: with visitorAppearTime 60000, position 60500 gives offset 500 and true, while
        // 61000 gives false. VideoTask seeks back to the appear time when playback has passed it,
        // so a tick lands in this window.
        long offset = position - visitorAppearTime;
        return offset >= 0L && offset < 1000L;
    }


    /**
     * Opens the front ad's click URL with ACTION_VIEW; does nothing when no URL was given.
     */
    public final void knowMoreFrontAdInfo() {
        LogUtils.debug("NewSpeedPlay", "knowMoreFrontAdInfo");
        if (!TextUtils.isEmpty(frontAdClickUrl)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(frontAdClickUrl));
            startActivity(intent);
        }
    }


    /**
     * Hardware volume keys hide the custom volume overlay; the key is still passed on, so the
     * system changes the volume as usual.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)
                && volumeLayout.getVisibility() == View.VISIBLE) {
            volumeLayout.setVisibility(View.GONE);
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Shows the paused state at once through message 2, then asks the renderer to pause; success
     * sets the paused state again.
     */
    public final void pauseProjection() {
        handler.sendEmptyMessage(2);
        projectionPlayControl.pause(new ProjectionControlCallback() {
            @Override
            public void fail(ProjectionIResponse response) {}

            @Override
            public void success(ProjectionIResponse response) {
                NewSpeedPlayActivity.setProjectionPaused(NewSpeedPlayActivity.this, true);
                NewSpeedPlayActivity.this.playIcon.setImageResource(R.mipmap.player_paused);
                NewSpeedPlayActivity.getProjectionControl(NewSpeedPlayActivity.this).setCurrentState(2);
            }
        });
    }


    /**
     * Only ".mp4" or ".pcm" materials are played as ads; any other material skips the ad and loads
     * the lesson. The player is reset onto the ad URL with the saved surface, the DRM server is
     * reset and the ad is prepared. On the UI thread the ad timer starts, skipping is offered
     * after the skip time when canskip is 1, the countdown takes the ad time, and "know more"
     * shows when canclick is 1.
     */
    public final void playFrontAd(FrontADInfo.AdBean bean) {
        try {
            LogUtils.debug("NewSpeedPlay", "playFrontAd");
            String material = bean.getMaterial();
            if (!TextUtils.isEmpty(material) && (material.endsWith(".mp4") || material.endsWith(".pcm"))) {
                frontAdClickUrl = bean.getClickurl();
                isAdPlaying = true;
                player.pause();
                player.stop();
                player.reset();
                player.setVideoPlayInfo(null, null, null, null, hostActivity);
                player.setDataSource(material);
                player.setSurface(surface);
                HuodeApplication.getDRMServer().reset();
                player.prepareAsync();
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity.this.startTimer();
                        if (NewSpeedPlayActivity.getFrontADInfo(NewSpeedPlayActivity.this) != null) {
                            if (NewSpeedPlayActivity.getFrontADInfo(NewSpeedPlayActivity.this).getCanskip() == 1) {
                                NewSpeedPlayActivity.getSkipAdText(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
                                NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                                activity.adSkipTime = NewSpeedPlayActivity.getFrontADInfo(activity).getSkipTime();
                            } else {
                                NewSpeedPlayActivity.getSkipAdText(NewSpeedPlayActivity.this).setVisibility(View.GONE);
                            }
                            NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                            NewSpeedPlayActivity.setAdCountdown(activity, NewSpeedPlayActivity.getFrontADInfo(activity).getTime());
                            if (NewSpeedPlayActivity.getFrontADInfo(NewSpeedPlayActivity.this).getCanclick() == 1) {
                                NewSpeedPlayActivity.this.knowMoreText.setVisibility(View.VISIBLE);
                            } else {
                                NewSpeedPlayActivity.this.knowMoreText.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug("NewSpeedPlay", "playFrontAd playVideoOrAudio");
                        NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                        activity.playVideoOrAudio(NewSpeedPlayActivity.isAudioMode(activity), true);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports study time for the finished video, clears its per-video data, saves its position,
     * then moves currentIndex forward, wrapping to 0 after the last entry. Title, cover, cid and
     * strTime come from the new entry, ad flags are cleared, and the new video goes through
     * checkNetworkAndLoad, which requests ads again. Example: with 5 videos at index 4, the index
     * becomes 5 and wraps to 0.
     */
    public final void playNextVideo() {
        playSource = "2";
        nextPlayFlag = 1;
        reportStudyTime();
        // For playType 1 the save below therefore stores 0 for the finished video, so it starts
        // from the beginning next time; other types save strTime.
        currentPosition = 0L;
        player.resetPlayedAndPausedTime();
        clearQuestionData();
        // Saved while the fields (strTime, the position row) still describe the finished video.
        saveLastPlayPosition();
        int nextIndex = ++currentIndex;
        List<CourseResoureBean.DateBean.ListBean> courseResources = this.courseResources;
        // sid is taken at the new index before the wrap, so when the index wraps from the last
        // entry, sid keeps its previous value.
        if (courseResources != null && nextIndex < courseResources.size()) {
            sid = "" + this.courseResources.get(currentIndex).getS_id();
        }
        if (currentIndex >= videoIds.size()) {
            currentIndex = 0;
        }
        videoId = videoIds.get(currentIndex);
        HuodeVideoInfo info = videoInfos.get(currentIndex);
        if (info != null) {
            videoTitle = info.getVideoTitle();
            videoCover = info.getVideoCover();
            cid = info.getCid();
            strTime = info.getStrTime();
            LogUtils.debug("NewSpeedPlay", "playNextVideo: playNextVideo getStrTime" + strTime);
            if (playedCount < videoInfos.size()) {
                playedCount++;
            }
        }
        isAdPlaying = false;
        isAdSkipped = false;
        refreshCurrentVideoInfo();
        checkNetworkAndLoad();
    }


    // Ignores the system font scale
    @Override
    public Resources getResources() {
        // Whenever the font scale is not 1, the configuration is reset to defaults, so text sizes
        // ignore the system font setting. onConfigurationChanged calls this again after a change.
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0F) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


    /**
     * The one play/pause toggle used by dialogs, callbacks and buttons. Callers depend on the
     * state at call time: a call while paused resumes. Pausing stops the study timer and shows the
     * pause ad's first image. Playing restarts the timer and hides the pause ad.
     */
    public final void playOrPauseVideo() {
        LogUtils.debug("NewSpeedPlay", "playOrPauseVideo:" + player.isPlaying());
        if (player.isPlaying()) {
            player.pause();
            stopTimerIfRunning();
            isPlaying = false;
            playIcon.setImageResource(R.mipmap.player_paused);
            PauseADInfo pauseADInfo = this.pauseADInfo;
            if (pauseADInfo != null) {
                List<PauseADInfo.AdBean> ad = pauseADInfo.getAd();
                if (ad != null && !ad.isEmpty() && ad.get(0) != null) {
                    pauseAdLayout.setVisibility(View.VISIBLE);
                    String material = ad.get(0).getMaterial();
                    pauseAdClickUrl = ad.get(0).getClickurl();
                    RequestBuilder<Bitmap> builder = Glide.with(HuodeApplication.getContext()).asBitmap();
                    builder.load(material);
                    builder.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (bitmap != null) {
                                NewSpeedPlayActivity.this.pauseAdImage.setImageBitmap(bitmap);
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                double screenWidth = MultiUtils.getScreenWidth(NewSpeedPlayActivity.getHostActivity(NewSpeedPlayActivity.this));
                                // The ad takes 60% of the screen width and keeps its aspect ratio
                                int adWidth = (int) (screenWidth * 0.6);
                                // The ad is 60% of the screen width with its aspect ratio kept. A
                                // 1080 px wide screen gives 648, and a 600x400 image becomes
                                // 648x432.
                                int adHeight = height * adWidth / width;
                                ViewGroup.LayoutParams layoutParams = NewSpeedPlayActivity.this.pauseAdLayout
                                        .getLayoutParams();
                                layoutParams.height = adHeight;
                                layoutParams.width = adWidth;
                                NewSpeedPlayActivity.this.pauseAdLayout.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
            }
        } else {
            startTimerIfStopped();
            player.start();
            isPlaying = true;
            playIcon.setImageResource(R.mipmap.player_playing);
            if (pauseAdLayout.getVisibility() == View.VISIBLE) {
                pauseAdLayout.setVisibility(View.GONE);
            }
        }
    }


    public final void playProjection() {
        // State 3 means the renderer was stopped (unlockPlayback sets it), so the URL is sent
        // again with playNew. Any other state only resumes. In both cases a failure posts message
        // 4.
        if (projectionPlayControl.getCurrentState() == 3) {
            projectionPlayControl.playNew(coursePath, new ProjectionControlCallback() {
                @Override
                public void fail(ProjectionIResponse response) {
                    NewSpeedPlayActivity.getHandler(NewSpeedPlayActivity.this).sendEmptyMessage(4);
                }

                @Override
                public void success(ProjectionIResponse response) {
                    NewSpeedPlayActivity.this.isProjectionPlaying = true;
                    NewSpeedPlayActivity.setProjectionPaused(NewSpeedPlayActivity.this, false);
                    NewSpeedPlayActivity.getProjectionControl(NewSpeedPlayActivity.this).setCurrentState(1);
                    ProjectionManager.getInstance()
                            .registerAVTransport(NewSpeedPlayActivity.getHostActivity(NewSpeedPlayActivity.this));
                    ProjectionManager.getInstance()
                            .registerRenderingControl(NewSpeedPlayActivity.getHostActivity(NewSpeedPlayActivity.this));
                    // Starts the one-second renderer position polling and marks a pending seek, so
                    // message 1 can move the renderer to the local position.
                    NewSpeedPlayActivity.this.startPositionQuery();
                    NewSpeedPlayActivity.getHandler(NewSpeedPlayActivity.this).sendEmptyMessage(1);
                }
            });
        } else {
            projectionPlayControl.play(new ProjectionControlCallback() {
                @Override
                public void fail(ProjectionIResponse response) {
                    NewSpeedPlayActivity.getHandler(NewSpeedPlayActivity.this).sendEmptyMessage(4);
                }

                @Override
                public void success(ProjectionIResponse response) {
                    NewSpeedPlayActivity.setProjectionPaused(NewSpeedPlayActivity.this, false);
                    NewSpeedPlayActivity.this.isProjectionPlaying = true;
                    NewSpeedPlayActivity.getProjectionControl(NewSpeedPlayActivity.this).setCurrentState(1);
                    NewSpeedPlayActivity.getHandler(NewSpeedPlayActivity.this).sendEmptyMessage(1);
                }
            });
        }
    }


    /**
     * Stops the ad timer, moves adIndex past the finished ad, hides the ad layer and loads the
     * lesson from its saved resume point, since resetProgress clears lastPosition.
     */
    public final void playVideoAfterAd() {
        cancelAdTimer();
        adIndex++;
        frontAdLayout.setVisibility(View.GONE);
        LogUtils.debug("NewSpeedPlay", "playVIdeoAfterAd playVideoOrAudio");
        playVideoOrAudio(isAudioMode, true);
        refreshCurrentVideoInfo();
        isAdPlaying = false;
    }

    public static int defaultDelayMs = 1000;

    public static int defaultIntervalMs = 1000;

    public ImageView backImg3;

    public ImageView collectImg2;

    public ImageView playModeIcon;

    public BroadcastReceiver dynamicReceiver;

    public LinearLayout audioLayout2;

    public String liveRefId;

    public String currentCourseName;

    public HotspotSeekBar hotspotManager;

    public ImageView fullScreenBtn2;

    public TextView nameView;

    public TextView definitionTV;

    public TimerTask countdownTask2;

    public boolean finished = false;

    public boolean holdingSpeed = false;

    public int nextPlayState = 0;


    /**
     * The central load path. It reads the resume position, clears the prepared flag and sets the
     * audio or video mode with its icons. It then resets the player onto videoId, applies the
     * first known definition, reattaches the surface, resets the DRM server's local play, applies
     * speed and the audio flag, and prepares. Afterwards it marks the matching playlist entry and
     * takes its collect state, playId and strTime.
     */
    public final void playVideoOrAudio(boolean isAudioMode, boolean resetProgress) {
        LogUtils.verbose("NewSpeedPlay", "playVideoOrAudio:" + isAudioMode + "*/*" + resetProgress);
        backImg3.setVisibility(View.VISIBLE);

        if (resetProgress) {
            // true clears a pending switch position, so onPrepared falls back to the saved resume
            // point.
            lastPosition = 0;
        }
        getLastVideoPosition();
        finished = false;
        resetPlaybackState();
        if (isAudioMode) {
            this.player.setDefaultPlayMode(MediaMode.AUDIO, new OnPlayModeListener() {
                public void onPlayMode(MediaMode mediaMode) {
                }
            });
            audioLayout2.setVisibility(View.VISIBLE);
            definitionTV.setVisibility(View.GONE);
            speedIcon.setVisibility(View.GONE);
            playModeIcon.setImageResource(R.mipmap.player_mode_audio);
        } else {
            playModeIcon.setImageResource(R.mipmap.player_mode_video);
            if (forceLandscape && !this.isLive) {
                nextIcon.setVisibility(View.VISIBLE);
            }
            if (!this.isLive) {
                definitionTV.setVisibility(View.VISIBLE);
            }
            this.player.setDefaultPlayMode(MediaMode.VIDEO, new OnPlayModeListener() {
                public void onPlayMode(MediaMode mediaMode) {
                }
            });
        }
        topBar.setVisibility(View.VISIBLE);
        resetPlayback();
        nameView.setText(this.videoTitle);
        if (this.player != null) {
            this.player.pause();
            this.player.stop();
            this.player.reset();
            this.player.setVideoPlayInfo(this.videoId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY", this.verificationCode, this.hostActivity);
            if (this.definitions != null) {
                LogUtils.verbose("NewSpeedPlay", "definition = " + this.definitions.toString());
                // Only the first entry's value is used, and a value of 0 skips setDefinition;
                // definitions are null until the first onPrepared.
                Iterator<Map.Entry<String, Integer>> it = this.definitions.entrySet().iterator();
                int definition = 0;
                if (it.hasNext()) {
                    Map.Entry<String, Integer> entry = it.next();
                    LogUtils.verbose("NewSpeedPlay", "key = " + entry.getKey() + ", value = " + entry.getValue());
                    definition = entry.getValue();
                }
                LogUtils.verbose("NewSpeedPlay", "definition = " + definition);
                if (definition != 0) {
                    try {
                        this.player.setDefinition(this.hostActivity, definition);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            this.player.setSurface(this.surface);
            if (HuodeApplication.getDRMServer() != null) {
                HuodeApplication.getDRMServer().resetLocalPlay();
            }
            this.player.setSpeed(playSpeed);
            this.player.setAudioPlay(isAudioMode);
            // No prepare is issued without a video id, so onPrepared never runs for an empty id.
            if (!TextUtils.isEmpty(this.videoId)) {
                this.player.prepareAsync();
            }
        }
        for (int i = 0; i < this.videoInfos.size(); i++) {
            HuodeVideoInfo huodeVideoInfo = this.videoInfos.get(i);
            if (!(huodeVideoInfo == null || this.videoId == null)) {
                if (huodeVideoInfo.getVideoId().equals(this.videoId)) {
                    huodeVideoInfo.setSelected(true);
                    this.currentIndex = i;
                    this.collectState = huodeVideoInfo.getIs_coll();
                    this.playId = huodeVideoInfo.getColId();
                    // strTime is taken from the entry here, after getLastVideoPosition has already
                    // used the earlier value for this load.
                    this.strTime = huodeVideoInfo.getStrTime();
                    LogUtils.verbose("NewSpeedPlay", "playVideoOrAudio:getStrTime " + this.strTime);
                    if (huodeVideoInfo.getIs_coll() == 1) {
                        collectImg2.setImageResource(com.bokecc.vod.R.mipmap.collect_lighten_img);
                    } else {
                        collectImg2.setImageResource(com.bokecc.vod.R.mipmap.collect_nolighten_img);
                    }
                } else {
                    huodeVideoInfo.setSelected(false);
                }
            }
        }
        if (this.videoAdapter != null) {
            this.videoAdapter.notifyDataSetChanged();
        }
        if (this.playListAdapter != null) {
            this.playListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * In landscape the back action only returns to portrait. In portrait it restarts VideoTask if
     * playback had finished, and stops casting.
     */
    public final void handleBackPress() {
        if (this.forceLandscape) {
            setPortrait();
        } else {
            if (this.finished) {
                this.lockIcon.setImageResource(R.mipmap.player_paused);
                startVideoTimer();
            }
            stopProjection();
        }
    }


    /**
     * Marks the renderer as stopped (3), so the next playProjection starts from scratch. It leaves
     * cast mode, hides the overlay and brings back the normal play controls.
     */
    public final void unlockPlayback() {
        this.projectionPlayControl.setCurrentState(3);
        this.isProjecting = false;
        this.seekOverlay.setVisibility(View.GONE);
        this.lockIcon.setImageResource(R.mipmap.player_paused);
        showPlayControlLayout();
    }


    /**
     * Reads the current network state, then registers for connectivity changes; the receiver
     * object is created once and unregistered in onDestroy.
     */
    public final void registerNetworkReceiver() {
        this.networkStatus = MultiUtils.getNetWorkStatus(hostActivity);
        if (this.connectionReceiver == null) {
            this.connectionReceiver = new NetworkChangeReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.connectionReceiver, intentFilter);
    }


    /**
     * Registers for the cast-state broadcasts that PlaybackStateReceiver turns into handler
     * messages.
     */
    public final void registerPlaybackReceiver() {
        this.dynamicReceiver = new PlaybackStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bokecc.vod.action.playing");
        intentFilter.addAction("com.bokecc.vod.action.paused_playback");
        intentFilter.addAction("com.bokecc.vod.action.stopped");
        intentFilter.addAction("com.bokecc.vod.action.transitioning");
        registerReceiver(this.dynamicReceiver, intentFilter);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    /**
     * When autoPlay is false, back releases the player and closes. Otherwise it is ignored while
     * holdingSpeed is set, then handled in this order: close the catalog, close the audio panel,
     * leave casting, return from landscape (non-live), go back to the course when tag is "1", use
     * default back for any other tag, and close when there is no tag.
     */
    @Override
    public void onBackPressed() {
        LogUtils.verbose("NewSpeedPlay", "onBackPressed");
        if (this.autoPlay) {
            if (!this.holdingSpeed) {
                if (this.catalogLayout.getVisibility() == View.VISIBLE) {
                    hideCatalog();
                } else if (this.audioLayout.getVisibility() != View.VISIBLE) {
                    File file;
                    String path;
                    if (this.isProjecting) {
                        handleBackPress();
                    } else if (this.forceLandscape && !this.isLive) {
                        setPortrait();
                        // Leaving landscape also deletes a file named title plus currentCourseName
                        // in the download folder.
                        path = MultiUtils.createDownloadPaths();
                        file = new File(path, this.videoTitle + this.currentCourseName);
                        if (file.exists()) {
                            file.delete();
                        }
                    } else if (tag != null) {
                        if (this.tag.equals("1")) {
                            backToCourse();
                            // After the record is reported, tag "3" makes the next back press use
                            // the default behaviour.
                            tag = "3";
                        } else {
                            super.onBackPressed();
                        }
                    } else {
                        finish();
                    }
                } else {
                    hideAudioPanel();
                }
            }
        } else {
            releasePlayer();
        }
    }


    @Override
    public void onBufferingUpdate(IMediaPlayer arg0, int percent) {
        // The buffered percentage is shown as the seekbar's secondary progress.
        hotspotManager.setSecondaryProgress(percent);
    }


    public static int progressIntervalMs = 1000;

    public static int projectionDelayMs = 1000;

    public TextView durationTextView;

    public LinearLayout volumePanel;

    public RelativeLayout expandedPanel;

    public RelativeLayout briefIntroLayout;

    public ImageView sideToolIcon;

    public LinearLayout fullIntroLayout;

    public String playId;

    public ImageView vipIcon;

    public String currentVid;

    public LinearLayout llEnded;

    public TimerTask clockTask;

    public LinearLayout searchingLayout;

    public TimerTask adTask;

    public boolean adClickable = false;

    public boolean isServiceBound = false;


    @Override
    public void onClick(View view) {
        // Dispatches clicks from every view listed in CLICK_IDS.
        int id = view.getId();
        if (id == R.id.player_iv_back) {

            if (isProjecting) {
                LogUtils.verbose("NewSpeedPlay", "onClick: 是投屏");
                handleBackPress();
            } else {
                // Leaving landscape with the back button also deletes a file named title plus
                // format in the download folder.
                if (forceLandscape && !isLocalPlay) {
                    setPortrait();
                    LogUtils.verbose("NewSpeedPlay", "onClick: 返回全屏不是本地的");
                    String localPath = MultiUtils.createDownloadPaths();
                    File localFile = new File(localPath, videoTitle + videoFormat);
                    if (localFile.exists()) {
                        localFile.delete();
                    }
                } else {
                    if (tag != null) {
                        // Tag "1" reports study time and lets onScuess close the page, then
                        // switches tag to "3" so a second press just closes.
                        if (tag.equals("1")) {
                            backToCourse();
                            LogUtils.verbose("NewSpeedPlay", "onClick: 其他 ");
                            tag = "3";
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }
        } else if (id == R.id.player_iv_fullscreen) {
            LogUtils.verbose("NewSpeedPlay", "isFullScreen:" + forceLandscape);
            if (forceLandscape) {
                setPortrait();
                return;
            } else {
                //全屏
                setLandscapeLayout();
            }
        } else if (id == R.id.player_iv_ad_fullscreen) {
            LogUtils.verbose("NewSpeedPlay", "isAdFullScreen:" + forceLandscape);
            if (forceLandscape) {
                setPortrait();
                return;
            } else {
                //全屏
                setLandscapeLayout();
            }

        } else if (id == R.id.player_iv_next_video) {
            LogUtils.verbose("NewSpeedPlay", "onClick: playNextVideo");
            playNextVideo();
            nextPlayState = 0;
        } else if (id == R.id.player_tv_speed) {
            LogUtils.verbose("NewSpeedPlay", "onClick: 倍速");
            // exitPlayer hides the control bars behind the speed dialog.
            exitPlayer();
            new SelectSpeedDialog(hostActivity, playSpeed, new SelectSpeed() {
                @Override
                public void selectedSpeed(float speed) {
                    LogUtils.verbose("NewSpeedPlay", "onClick: 倍速:" + speed);
                    getPlayer(NewSpeedPlayActivity.this).setSpeed(speed);
                    setPlaySpeed(NewSpeedPlayActivity.this, speed);
                    // Normal speed shows the plain label; any other speed shows its value, so 1.5
                    // shows "1.5X".
                    if (speed == 1.0) {
                        getSpeedText(NewSpeedPlayActivity.this).setText("倍速");
                    } else {
                        getSpeedText(NewSpeedPlayActivity.this).setText(speed + "X");
                    }
                }
            }).show();
        } else if (id == R.id.player_tv_definition) {
            LogUtils.verbose("NewSpeedPlay", "onClick: 清晰度");
            exitPlayer();
            showDefinitionDialog();
        } else if (id == R.id.player_tv_select_video) {
            LogUtils.verbose("NewSpeedPlay", "onClick: 选集");
            exitPlayer();
            showVideoDialog();

        } else if (id == R.id.player_iv_play_pause) {
            if (isProjecting) {
                if (isProjectionPaused) {
                    LogUtils.verbose("NewSpeedPlay", "onClick: 暂停：playProjection");
                    playProjection();
                } else {
                    LogUtils.verbose("NewSpeedPlay", "onClick: 暂停：pauseProjection");
                    pauseProjection();
                }
            } else {
                LogUtils.verbose("NewSpeedPlay", "onClick: 暂停：playOrPauseVideo");
                //播放
                playOrPauseVideo();
            }

        } else if (id == R.id.player_iv_more_settings) {
            LogUtils.verbose("NewSpeedPlay", "onClick: showMoreSettings");
            showMoreSettings();
        } else if (id == R.id.player_iv_switch_to_audio) {
            // The current position is kept so the other stream resumes there; the reload passes
            // resetProgress false.
            lastPosition = player.getCurrentPosition();
            LogUtils.verbose("NewSpeedPlay", "iv_switch_to_audio playVideoOrAudio");

            //切换音视频
            if (isAudioMode) {
                //切换视频
                isAudioMode = false;
                playVideoOrAudio(false, false);

            } else {
                //切换音频
                isAudioMode = true;
                playVideoOrAudio(true, false);

            }
            LogUtils.verbose("NewSpeedPlay", "onClick: 音视频互相切换:" + isAudioMode);

        } else if (id == R.id.player_btn_show_select) {
            LogUtils.verbose("NewSpeedPlay", "onClick: isShowSelectButton");
            showSelectButtons(false);

        } else if (id == R.id.player_iv_create_gif) {
            LogUtils.verbose("NewSpeedPlay", "onClick: startCreateGif");
            //开启gif
            startGifRecord();
            exitPlayer();

        } else if (id == R.id.player_iv_save_gif) {
            LogUtils.verbose("NewSpeedPlay", "onClick: 保存gif");
            MultiUtils.showToast(hostActivity, "gif保存在:" + gifFile.getAbsolutePath());
            // Saving only reports where the file already is, then leaves GIF mode.
            resetToInitialState();

        } else if (id == R.id.player_gif_cancel) {
            LogUtils.verbose("NewSpeedPlay", "onClick: cancelGif");
            resetToInitialState();

        } else if (id == R.id.player_iv_stop_gif) {
            LogUtils.verbose("NewSpeedPlay", "onClick: stopGif");
            // Ignored until the minimum length is recorded.
            checkGifRecordTime();

        } else if (id == R.id.player_tv_know_more) {
            LogUtils.verbose("NewSpeedPlay", "onClick: knowMoreFrontAdInfo");
            knowMoreFrontAdInfo();

        } else if (id == R.id.player_view_ad_click) {
            LogUtils.verbose("NewSpeedPlay", "onClick: isCanClickAd：" + adClickable);
            if (adClickable) {
                knowMoreFrontAdInfo();
            }
        } else if (id == R.id.player_iv_pause_ad) {
            if (TextUtils.isEmpty(pauseAdClickUrl))
                return;
            LogUtils.verbose("NewSpeedPlay", "onClick: iv_pause_ad：" + pauseAdClickUrl);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(pauseAdClickUrl));
            startActivity(intent);
            pauseAdLayout.setVisibility(View.GONE);
        } else if (id == R.id.player_tv_close_pause_ad) {
            LogUtils.verbose("NewSpeedPlay", "onClick: tv_close_pause_ad");
            pauseAdLayout.setVisibility(View.GONE);
        } else if (id == R.id.player_ll_rewatch) {
            // Rewatch seeks to 0, starts playback and the study timer, and hides the ended layer.
            LogUtils.verbose("NewSpeedPlay", "onClick: ll_rewatch seekto 0");
            player.seekTo(0L);
            player.start();
            startTimerIfStopped();
            llEnded.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        } else if (id == R.id.player_iv_projection_close) {
            LogUtils.verbose("NewSpeedPlay", "onClick: hideSelectProjectionDevice");
            hideProjectionLayout();
        } else if (id == R.id.player_iv_research) {
            LogUtils.verbose("NewSpeedPlay", "onClick: iv_research");
            // Puts the countdown back, shows the searching view and searches again.
            deviceSearchCountdown = 8;
            deviceListLayout.setVisibility(View.GONE);
            searchingLayout.setVisibility(View.VISIBLE);
            ProjectionManager.getInstance().getRegistry().C();
            startProjectionSearch();
        } else if (id == R.id.player_iv_plus_volume) {
            LogUtils.verbose("NewSpeedPlay", "onClick: iv_plus_volume");
            adjustVolume(true);
        } else if (id == R.id.player_iv_minus_volume) {
            LogUtils.verbose("NewSpeedPlay", "onClick: iv_minus_volume");
            adjustVolume(false);
        } else if (id == R.id.player_iv_projection) {
            LogUtils.verbose("NewSpeedPlay", "onClick: showSelectProjectionDevice");
            showProjectionLayout();
        } else if (id == R.id.player_btn_close_projection) {
            LogUtils.verbose("NewSpeedPlay", "onClick: btn_close_projection");
            projectionLayout.setVisibility(View.GONE);
            stopProjection();
            unlockPlayback();
            // VideoTask restarts only for a prepared video; otherwise onPrepared will start it.
            if (isPrepared) {
                startVideoTimer();
            }
        } else if (id == R.id.player_iv_projection_tip_close) {
            LogUtils.verbose("NewSpeedPlay", "onClick: hideProjectionScreenTip");
            hideUnsupportedLayout();
        } else if (id == R.id.lv_rlb) {
            LogUtils.verbose("NewSpeedPlay", "onClick: lv_rlb：" + isPrepared);
            // The download screen needs the prepared video; it receives the playlist and the
            // stored course values.
            if (!isPrepared) {
                Toast.makeText(getApplicationContext(), "视频尚未加载完毕，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            String stuId = SpUtils.getInstance(this).getString("stu_id");
            String downloadingProName = SpUtils.getInstance(this).getString(Constants.downloadingProName);
            String downloadingProId = SpUtils.getInstance(this).getString(Constants.downloadingProId);
            String subjectId = SpUtils.getInstance(this).getString(Constants.subjectId);
            String course = SpUtils.getInstance(this).getString("course");
            String courseId = SpUtils.getInstance(this).getString("courseId");
            Intent intent = new Intent(this, SelectDownloadActivity.class);
            intent.putParcelableArrayListExtra("videoDatas", videoInfos);
            intent.putExtra("stu_id", stuId);
            intent.putExtra("proTitle", downloadingProName);
            intent.putExtra("proId", downloadingProId);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("subject", subjectName);
            intent.putExtra("course", course);
            intent.putExtra("courseId", courseId);
            startActivity(intent);
        } else if (id == R.id.lv_rla) {
            int type = NetworkUtil.getNetworkType(this);
            LogUtils.verbose("NewSpeedPlay", "onClick: lv_rla：" + type);
            if (type == NetworkUtil.TYPE_NONE) {
                ToastUtil.showToast(this, "网络不可用，请检查网络");
                return;
            } else if (type == NetworkUtil.TYPE_WIFI || type == NetworkUtil.TYPE_MOBILE) {
                // State 2 adds the video to the collection and any other state removes it. The
                // icon and state change at once, without waiting for the presenter's reply.
                if (collectState == 2) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("lecture_at", 1);
                    map.put("play_id", playId);
                    map.put("type", courseType);
                    presenter.addPerson(map, headers);
                    collectIcon.setImageResource(com.bokecc.vod.R.mipmap.collect_lighten_img);
                    updateCollectState(1);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("s_id", playId);
                    presenter.deletePerson(map, headers);
                    collectIcon.setImageResource(com.bokecc.vod.R.mipmap.collect_nolighten_img);
                    updateCollectState(2);
                }
            }
        } else if (id == com.bokecc.vod.R.id.lv_rl_jianjie) {
            LogUtils.verbose("NewSpeedPlay", "onClick: lv_rl_jianjie");
            fullIntroLayout.setVisibility(View.GONE);
            briefIntroLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.zhankan_img) {
            LogUtils.verbose("NewSpeedPlay", "onClick: zhankan_img");
            fullIntroLayout.setVisibility(View.VISIBLE);
            briefIntroLayout.setVisibility(View.GONE);
        } else if (id == R.id.rl_play_video) {
            LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video");
            // Taps on the video are ignored on the ended layer, open the ad link during an ad, and
            // do nothing before the video is prepared. They hide the controls when the back button
            // shows, and otherwise show the lock and tools for the layout and show the controls
            // unless the screen is locked.
            if (llEnded.getVisibility() == View.VISIBLE) {
                LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 1");
                return;
            }
            if (isAdPlaying) {
                LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 2");
                knowMoreFrontAdInfo();
            } else if (!isPrepared) {
                LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 3");
            } else {
                if (backButton.getVisibility() == View.VISIBLE) {
                    LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 4");
                    exitPlayer();
                } else {
                    if (isProjecting) {
                        LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 5");
                        lockIcon.setVisibility(View.GONE);
                        sideToolIcon.setVisibility(View.GONE);
                    } else {
                        if (forceLandscape) {
                            LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 6");
                            lockIcon.setVisibility(View.VISIBLE);
                            sideToolIcon.setVisibility(View.VISIBLE);
                        }
                        LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 7");

                    }

                    if (isLocked) {
                        LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 8");
                        lockIcon.setImageResource(R.mipmap.player_lock_locked);
                        lockIcon.setVisibility(View.VISIBLE);
                    } else {
                        LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 9");
                        lockIcon.setImageResource(R.mipmap.player_lock_unlocked);
                        showViews();
                    }
                }
            }
        } else if (id == R.id.player_iv_lock) {
            // Locking hides the control bars; unlocking shows them again.
            if (isLocked) {
                isLocked = false;
                lockIcon.setImageResource(R.mipmap.player_lock_unlocked);
                showViews();
            } else {
                isLocked = true;
                lockIcon.setImageResource(R.mipmap.player_lock_locked);
                exitPlayer();
            }
            LogUtils.verbose("NewSpeedPlay", "onClick: isLock：" + isLocked);
        }
    }


    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // A downloaded file closes the page when it ends, after saving position 0 so it starts
        // from the beginning next time. Online, an ended ad advances adIndex and the next ad plays
        // while any remain. Example with two ads: the first ending gives index 1, which is below
        // 2, so the second plays. When the second ends, index 2 starts nothing here, because
        // isAdPlaying is still true, and the lesson waits for playVideoAfterAd.
        LogUtils.verbose("NewSpeedPlay", "onCompletion" + iMediaPlayer.toString());
        if (isLocalPlay) {
            currentPosition = 0L;
            LogUtils.verbose("NewSpeedPlay", "onCompletion: 1");
            saveLastPlayPosition();
            finish();
        } else {
            if (isAdPlaying)
                adIndex++;

            if (adIndex < adCount) {
                playFrontAd(adList.get(adIndex));
            } else {
                if (!isAdPlaying) {
                    LogUtils.verbose("NewSpeedPlay", "onCompletion: 2");
                    playNextVideo();
                    nextPlayState = 0;
                }
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls getResources so the default font scale is applied again after a configuration
        // change.
        if (newConfig.fontScale != 1)// 非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // hostActivity is set before any init step, because timer tasks and dialogs use it. Views
        // are bound and the Intent read before initPlayer, which needs both, and click listeners
        // are attached last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_speed_play);
        MultiUtils.setStatusBarColor(this, R.color.text_dark, false);
        hostActivity = this;
        LogUtils.setActivity(this);

        // The screen stays on while this page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initData();
        initViews();
        initPlayer();
        initListeners();


    }



    @Override
    public void onDestroy() {
        // Disconnects the DRM stream and saves the position while the player fields still describe
        // the video. It then cancels every timer, releases the player, unregisters both receivers,
        // unbinds the cast service and clears ProjectionManager, drops pending handler messages,
        // stops casting if active, and unregisters the sensor.
        super.onDestroy();

        LogUtils.verbose("NewSpeedPlay", "onDestroy");

        isActive = false;
        if (HuodeApplication.getDRMServer() != null) {
            HuodeApplication.getDRMServer().disconnectCurrentStream();
        }
        saveLastPlayPosition();
        cancelClockTimer();
        cancelCountdown();
        cancelPositionTimer();
        cancelAdTimer();
        cancelControlTimer();
        cancelGifTask();
        cancelVideoTimer();
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
            stopTimerIfRunning();
            nextPlayState = 0;
        }

        if (connectionReceiver != null)
            unregisterReceiver(connectionReceiver);
        if (isServiceBound) {
            unbindService(projectionServiceConnection);
            ProjectionManager.getInstance().destroy();
            ProjectionManager.getInstance().destroy();
        }
        if (dynamicReceiver != null) {
            unregisterReceiver(dynamicReceiver);
        }

        handler.removeCallbacksAndMessages(null);
        if (isProjecting) {
            stopProjection();
        }
        sensorManager.unregisterListener(this);
    }


    private static final String TAG = "NewSpeedPlay";

    public LinearLayout tipsLayout;

    public int questionIndex;

    public RelativeLayout surfaceLayout;

    public ProgressBar loadingBar;

    public int videoViewWidth;

    public int videoViewHeight;

    public String recordType;

    /**
     * Set by onPrepared when the resume point is at or past the first exercise.
     */
    public boolean exerciseDue = false;

    /**
     * When 1, the next successful record report resets it and sets recordType to "1".
     */
    public int recordFlag = 0;

    public int pageState = 0;

    /**
     * Result of isRunningForeground taken in onStop.
     */
    public boolean wasInForeground = true;



	// 播放错误
	@Override
	public boolean onError(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        // Runs on the UI thread. It saves the position with the error flag and checks the network
        // again; with no network it sets isBound, so wifi returning can reload. It shows the
        // error, and the pause flag stops VideoTask. A downloaded file is treated as damaged: its
        // record is removed, it is taken out of the downloaded list, the file is deleted, the
        // download is queued again, and the page closes. Online, the retry button reloads in the
        // current mode, keeping lastPosition. Returning true reports the error as handled to the
        // player.
        LogUtils.verbose(TAG,"onError" + what + "==" + extra + "===");
		runOnUiThread(new Runnable() {
			@SuppressLint("SetTextI18n")
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
                LogUtils.error(TAG,"onError,updateLastPlayPosition" + NewSpeedPlayActivity.this.strTime + "======"
                        + NewSpeedPlayActivity.getPlayer(NewSpeedPlayActivity.this).getCurrentPosition());
                NewSpeedPlayActivity.this.updateLastPlayPosition(true);
				NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
				NewSpeedPlayActivity.setNetworkStatus(activity, MultiUtils.getNetWorkStatus(NewSpeedPlayActivity.getHostActivity(activity)));
				if(NewSpeedPlayActivity.getNetworkStatus(NewSpeedPlayActivity.this)==0){
					NewSpeedPlayActivity.setBound(NewSpeedPlayActivity.this, true);
				}
                NewSpeedPlayActivity.this.errorText.setText("视频加载失败，请重试");
				NewSpeedPlayActivity.this.refreshPlayerView();
				NewSpeedPlayActivity.this.resetPlayback();
				NewSpeedPlayActivity.setPaused(NewSpeedPlayActivity.this, true);
				if (NewSpeedPlayActivity.this.isLocalPlay){
                    NewSpeedPlayActivity.getRetryButton(NewSpeedPlayActivity.this).setVisibility(View.GONE);
					MultiUtils.showToast(NewSpeedPlayActivity.this,"文件已损坏,正在重新下载");
                    //文件损坏删除保存目录里此文件，并去除记录，重新下载该文件
                    DataSet.removeDownloadInfo(DataSet.getDownloadInfo(NewSpeedPlayActivity.getVideoId(NewSpeedPlayActivity.this)));
                    //播放列表移除
                    if (AlreadyDownloadFragment.downloadedWrappers!=null && AlreadyDownloadFragment.downloadedWrappers.size()>0) {
                        // With downloadPosition -1 nothing is removed or queued, and the page
                        // stays on the error view.
                        if (NewSpeedPlayActivity.this.downloadPosition != -1) {
                            AlreadyDownloadFragment.downloadedWrappers.remove(NewSpeedPlayActivity.this.downloadPosition);
                            //删除sdcard里此文件
									String downloadPath_huode = MultiUtils.createDownloadPath();
									File deleteFile_huode = new File(
											downloadPath_huode,
											NewSpeedPlayActivity.getVideoTitle(NewSpeedPlayActivity.this)
											+ NewSpeedPlayActivity.this.videoFormat);
									if(deleteFile_huode.exists()){
										deleteFile_huode.delete();
									}
                            //重新插入下载库
									DownloadController.insertDownloadInfo(
											NewSpeedPlayActivity.getVideoId(NewSpeedPlayActivity.this),
											NewSpeedPlayActivity.this.verificationCode,
											NewSpeedPlayActivity.getVideoTitle(NewSpeedPlayActivity.this),
											0,
											NewSpeedPlayActivity.getVideoCover(NewSpeedPlayActivity.this));
                            NewSpeedPlayActivity.this.finish();
                        }
                    }
				}else{
					NewSpeedPlayActivity.getRetryButton(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
				}
                NewSpeedPlayActivity.getRetryButton(NewSpeedPlayActivity.this).setText("重试");
				NewSpeedPlayActivity.getRetryButton(NewSpeedPlayActivity.this).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// networkStatus here is the value read when the error happened, or a newer
						// one from NetworkChangeReceiver.
						if (NewSpeedPlayActivity.getNetworkStatus(NewSpeedPlayActivity.this) ==0) {
							MultiUtils.showToast(NewSpeedPlayActivity.getHostActivity(NewSpeedPlayActivity.this),"请检查你的网络连接");
						} else{
							NewSpeedPlayActivity.setPaused(NewSpeedPlayActivity.this, false);
							NewSpeedPlayActivity.setSeekTarget(NewSpeedPlayActivity.this, 0);
							NewSpeedPlayActivity.callUpdateProgress(NewSpeedPlayActivity.this);
                            LogUtils.verbose(TAG,"onError tv_operation playVideoOrAudio");
                            NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                            activity.playVideoOrAudio(NewSpeedPlayActivity.isAudioMode(activity), false);
						}

					}
				});
			}
		});
		return true;
	}


	// /开始重试时回调
	@Override
	public void onErrorRetryStart() {
        // Only logged; the retry flag is set elsewhere.
        LogUtils.verbose(TAG,"onErrorRetryStart");
	}


	// 重试结束
	@Override
	public void onErrorRetryEnd() {
        LogUtils.verbose(TAG,"onErrorRetryEnd");
		// Retrying is over, so resumePlayback will not reload until the flag is set again.
		isErrorRetrying = false;
	}


	/**
	 * Presenter failures are ignored.
	 */
	@Override
	public void onFaile(String str) {
	}


	@Override
	public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Buffering start with no network on a non-live video sets isBound and shows the error
        // view, with a retry that reloads in the current mode. With a network, the top bar shows
        // during buffering, and buffering end hides it again. When the first frame is drawn while
        // the app is in the background, playback pauses. Returning false leaves the player's own
        // handling in place.
        LogUtils.verbose(TAG,"onInfo====" + what + "===" + extra);
		switch (what) {
		case IMediaPlayer.MEDIA_INFO_BUFFERING_START: {
			networkStatus = MultiUtils.getNetWorkStatus(hostActivity);
			if(networkStatus==0&&!isLive){
				isBound = true;
				resetPlayback();
				refreshPlayerView();
				errorText.setText("视频加载失败，请重试");
				retryButton.setText("重试");
				retryButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NewSpeedPlayActivity.setSeekTarget(NewSpeedPlayActivity.this, 0);
						NewSpeedPlayActivity.setPaused(NewSpeedPlayActivity.this, false);
						NewSpeedPlayActivity.callUpdateProgress(NewSpeedPlayActivity.this);
						LogUtils.verbose(TAG,"MEDIA_INFO_BUFFERING_START playVideoOrAudio");
						NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
						activity.playVideoOrAudio(NewSpeedPlayActivity.isAudioMode(activity), false);
					}
				});
			}else{
				topBar.setVisibility(View.VISIBLE);
			}
			break;
		}
		case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
			if(!isLive){
				isBound = false;
			}
			topBar.setVisibility(View.GONE);
			break;
		}
		case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
            LogUtils.verbose(TAG,"onInfo: " + isRunningForeground());
            //当前app不在前台，暂停播放器
            if (!isRunningForeground() && player != null) {
                player.pause();
            }
			break;
		}
		}
		return false;
	}


	// 准备好开播回调
	@Override
	public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Runs each time a load is ready, for ads and lessons alike. VideoTask is started first,
        // so progress tracking covers every branch below.
        LogUtils.verbose(TAG,"onPrepared " + iMediaPlayer.toString());
        LogUtils.verbose(TAG,"onPrepared switchDefPos: " + lastPosition);
		startVideoTimer();

        // playInfo supplies the stream URL that casting uses and the default definition for the
        // label.
        playInfo = this.player.getPlayInfo();
		if (playInfo != null) {
			coursePath = playInfo.getPlayUrl();
			defaultDefinition = playInfo.getDefaultDefinition();
		}
        isPrepared = true;

		// 处理播放进度跳转
        if (lastPosition > 0) {
			// A switch position wins over the saved resume point; adIndex goes back to 0.
			adIndex = 0;
			// 切换流到指定点
			player.seekTo(lastPosition);
            LogUtils.verbose(TAG,"onPrepared seekto switchDefPos" + lastPosition);
            lastPosition = 0;
        } else {
            LogUtils.verbose(TAG,"onPrepared lastPlayPosition: " + lastPlayPosition);
            if (lastPlayPosition > 0) {
                // 有广告时,seek点归零
                if (isAdPlaying) {
                    lastPlayPosition = 0;
                }
                if (!isAdPlaying) {
                    LogUtils.verbose(TAG,"onPrepared seekto lastPlayPosition1: " + lastPlayPosition);
                    LogUtils.verbose(TAG, "onPrepared: qqqqqqqqqqqqqq:"+isRunningForeground());
                    player.seekTo(lastPlayPosition);
                    // Resuming at or past the first exercise marks it as due.
                    if (hasExerciseAt(lastPlayPosition)) {
                        exerciseDue = true;
                    } else {
                        exerciseDue = false;

                    }
                    gifRecordTime = 0;
                } else {
                    LogUtils.verbose(TAG,"onPrepared isPlayFrontAd: " + "有广告");
                    player.start();
                }
            } else {
                LogUtils.verbose("onPrepared", "onPrepared: " + "从头播放的");
                player.start();
                adIndex = 0;
            }
			// The study timer starts here only in the resume branch; after an audio/video or
			// definition switch it keeps the state it had.
			startTimerIfStopped();
		}

        hideTipViews();
        videoHeight = player.getVideoHeight();
        videoWidth = player.getVideoWidth();
        int height;
        // GIF frame size: width at most 320 with height scaled to match, so 1280x720 gives 320x180
        // (720 / 4).
        if (videoWidth > 320) {
            videoViewWidth = 320;
            height = (int) (videoHeight / (videoWidth / 320.0F));
        } else {
            videoViewWidth = videoWidth;
            height = videoHeight;
        }
        videoViewHeight = height;
        // Portrait uses the 200 dp layout and landscape mode 1, the original ratio fitted to the
        // screen.
        if (!forceLandscape) {
            setPortraitVideoSize();
        } else {
            setVideoSize(1);
        }
        topBar.setVisibility(View.GONE);
        if (!isAudioMode) {
            audioLayout2.setVisibility(View.GONE);
        }

		if (!isLive) {
			definitions = player.getDefinitions();
			if (definitions != null) {
				// Shows the label whose code equals defaultDefinition; if none matches, the label
				// keeps its old text.
				for (String definition: definitions.keySet()) {
					Integer status = definitions.get(definition);
					if (defaultDefinition == status.intValue()) {
						definitionText.setText(definition);
					}
				}
			}
		} else {
			// 直播视频
			setLandscapeLayout();
		}

		videoDuration = player.getDuration();
		durationText.setText(MultiUtils.millsecondsToMinuteSecondStr(videoDuration));

		// 处理片头广告
		if (isAdPlaying) {
			adLayout.setVisibility(View.VISIBLE);
			if (!frontAdShown) { // 片头广告显示过的话,不再展示
				long duration = (player.getDuration());
				// A single ad longer than the media is shortened to the media length. With ad time
				// 15 and a 10000 ms file, 15000 > 10000 gives 10 seconds.
				if (adCountdown * 1000 >duration&&adCount==1) {
                    adCountdown = (int) (duration / 1000);

				}

				startTimer();
			}
		} else {
            LogUtils.verbose(TAG,"onPrepared: " + "没有广告");
			// Without an ad the controls show and the auto-hide countdown starts.
			showViews();
			startCountdown();
		}

        if (hotspotMap != null && hotspotMap.size() > 0) {
            // Hotspot positions are laid out over the duration in seconds.
            hotspotSeekBar.setHotSpotPosition(hotspotMap, videoDuration / 1000);
        }
        marqueeView.start();
	}


	/**
	 * Handles the SDK's play errors on the UI thread. Codes 101 and 105 to 113 show the code and
	 * offer a retry in the current mode. 102 switches to audio through setFullscreen(true) and
	 * reloads. 103 shows an audio message whose button switches back to video. 104 shows an
	 * authorization message with no retry. Any other code changes nothing.
	 */
	@Override
	public void onPlayError(final HuodeException error) {
        LogUtils.verbose(TAG,"onPlayError:" + error.getDetailMessage() + "=="
				+ error.getMessage() + "===" + error.getErrorCode());
		runOnUiThread(new Runnable() {
			@SuppressLint("SetTextI18n")
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				switch (error.getIntErrorCode()) {
				case 101:
				case 105:
				case 106:
				case 107:
				case 108:
                case 109:
                case 110:
                case 111:
                case 112:
                case 113:
                    NewSpeedPlayActivity.this.errorText.setText("播放失败（错误码:" + error.getIntErrorCode()
                            + "）");
					NewSpeedPlayActivity.this.refreshPlayerView();
					NewSpeedPlayActivity.this.resetPlayback();
					NewSpeedPlayActivity.getRetryButton(NewSpeedPlayActivity.this).setText("重试");
					NewSpeedPlayActivity.getRetryButton(NewSpeedPlayActivity.this).setOnClickListener(new View.OnClickListener() {
                        @SuppressWarnings("deprecation")
						@Override
						public void onClick(View v) {
							NewSpeedPlayActivity.setPaused(NewSpeedPlayActivity.this, false);
							NewSpeedPlayActivity.callUpdateProgress(NewSpeedPlayActivity.this);
                            LogUtils.verbose(TAG,"onPlayError 播放失败 playVideoOrAudio");
                            NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                            activity.playVideoOrAudio(NewSpeedPlayActivity.isAudioMode(activity), false);
						}
					});
					break;
                case 102:
                    NewSpeedPlayActivity.setFullscreen(NewSpeedPlayActivity.this, true);
                    LogUtils.verbose(TAG,"onPlayError 102 playVideoOrAudio");
                    NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                    activity.playVideoOrAudio(NewSpeedPlayActivity.isAudioMode(activity), false);
                    break;
                case 103:
                    NewSpeedPlayActivity.this.errorText.setText("音频无播放节点（" + error.getIntErrorCode()
                            + "）");
                    NewSpeedPlayActivity.this.refreshPlayerView();
                    NewSpeedPlayActivity.this.resetPlayback();
                    NewSpeedPlayActivity.getRetryButton(NewSpeedPlayActivity.this).setText("切换到视频");
                    NewSpeedPlayActivity.getRetryButton(NewSpeedPlayActivity.this).setOnClickListener(new View.OnClickListener() {
                        @SuppressWarnings("deprecation")
						@Override
                        public void onClick(View v) {
                            NewSpeedPlayActivity.setFullscreen(NewSpeedPlayActivity.this, false);
                            NewSpeedPlayActivity.setPaused(NewSpeedPlayActivity.this, false);
                            NewSpeedPlayActivity.callUpdateProgress(NewSpeedPlayActivity.this);
                            LogUtils.verbose(TAG,"onPlayError tv_operation playVideoOrAudio");
                            NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                            activity.playVideoOrAudio(NewSpeedPlayActivity.isAudioMode(activity), false);
                        }
                    });
                    break;
				case 104:
                    NewSpeedPlayActivity.this.errorText.setText("授权验证失败（" + error.getIntErrorCode() + "）");
					NewSpeedPlayActivity.this.refreshPlayerView();
					NewSpeedPlayActivity.this.resetPlayback();
					NewSpeedPlayActivity.getRetryButton(NewSpeedPlayActivity.this).setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
		});
	}


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logged: code 1024 with any denial logs one text, everything else the other.
        boolean denied = requestCode == 1024 && verifyPermissions(grantResults);
        LogUtils.verbose(TAG,denied ? "onRequestPermissionsResult:ddd " : "onRequestPermissionsResult: sss");
	}


	//回到界面时调用
	@Override
	public void onResume() {
		// A prepared video restarts when the page returns, unless audio mode is on (audio never
		// paused in onPause) or isPlayVideo is false.
		super.onResume();
        LogUtils.verbose(TAG,"onResume isPrepared：" + isPrepared + "isAudioMode："
                + isAudioMode + "isPlayVideo："
                + isPlayVideo);
        if (isPrepared && !isAudioMode && isPlayVideo) {
            //没有音频模式，有准备好
            player.start();
            startTimerIfStopped();

        }
	}


    @Override
    public void onScuess(Object obj) {
        // Only RegistBean results are handled. recordFlag 1 switches recordType to "1". Otherwise
        // recordType "3", set by backToCourse, closes the page once the record is stored.
        if (obj instanceof RegistBean) {
            LogUtils.verbose(TAG, "onScuess: " + ((RegistBean) obj).getMsg());
            if (recordFlag == 1) {
                recordFlag = 0;
                this.recordType = "1";
            } else {
                String type = this.recordType;
                if (type != null && type.equals("3")) {
                    LogUtils.verbose(TAG, "onScuess: 听课记录3");
                    finish();
                }
            }
        }
    }


	// Activity可见时
	@Override
	public void onStart() {
		super.onStart();
        LogUtils.verbose(TAG,"onStart");

	}


    @Override
	public void onStop() {
		// Only when the whole app left the foreground: pause the player, run the pause handling
		// and stop the study timer. Switching to another page of this app keeps playback as it is.
		super.onStop();
        wasInForeground = isRunningForeground();
        if (!wasInForeground) {
            LogUtils.verbose(TAG, "onStop: "+ player);
            if (player != null) {
                player.pause();
                onPause();
            }
            releaseResources();
        }

	}


    //退到后台
	@Override
	public void onPause() {
		// Video pauses and the study timer stops when the page leaves the screen. Audio mode keeps
		// playing.
		super.onPause();
        isActive = false;
        if (!isAudioMode) {
            LogUtils.verbose(TAG, "onPause");
            //停止播放
            player.pause();
            stopTimerIfRunning();
        }
	}


    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onSensorChanged(SensorEvent event) {
        // Handles accelerometer readings only. It acts when any axis moved by more than 2 (whole
        // m/s²) and more than 1000 ms passed since the last accepted reading. It also needs
        // auto-rotate on, no cast service bound and a non-live video.
        Sensor sensor = event.sensor;
        if (sensor == null) {
            return;
        }
        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] it = event.values;
            int newSensorX = (int) it[0];
            int newSensorY = (int) it[1];
            int newSensorZ = (int) it[2];

            int lastSensorXDiff = Math.abs(lastSensorX - newSensorX);
            int lastSensorYDiff = Math.abs(lastSensorY - newSensorY);
            int lastSensorZDiff = Math.abs(lastSensorZ - newSensorZ);

            long current = System.currentTimeMillis();
            if (MultiUtils.getMaxValue(lastSensorXDiff, lastSensorYDiff, lastSensorZDiff) > 2 && current - lastSensorTime > 1000) {
                lastSensorTime = current;

                if (isAutoRotationEnabled(this) && !isServiceBound && !isLive) {
                    float zh = newSensorX * newSensorX + newSensorY * newSensorY;
                    float zv = newSensorZ * newSensorZ;

                    // Horizontal force must be at least half the vertical one (4(x²+y²) ≥ z²), so
                    // a phone lying flat does not rotate the player.
                    if (zh * 4 >= zv) {
                        // 57.29578 turns radians into degrees. Upright portrait (x 0, y 9) gives
                        // atan2(-9, 0) = -90° and position 180. Landscape with x 9 gives 90, and
                        // with x -9 gives -90, which becomes 270 below.
                        int position = 90 - Math.round((float) Math.atan2(-newSensorY, newSensorX) * 57.29578F);

                        while (position >= 360) {
                            position -= 360;
                        }

                        while (position < 0) {
                            position += 360;
                        }

                        // 45 to 135 and 225 to 315 switch to landscape. 135 to 225 returns to
                        // portrait only while isActive and playing. Near 0 or 360 only the
                        // portrait video size is reapplied. Values exactly on 45, 135, 225, 315 or
                        // 0 are ignored.
                        if (position > 45 && position < 135) {
                            LogUtils.verbose(TAG,"1onSensorChanged: " + position);
                            //横屏
                            forceLandscape = true;
                            isActive = true;
                            setLandscapeLayout();
                        } else if (position > 135 && position < 225) {
                            if (isActive && player.isPlaying()) {
                                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                setPortrait();
                            }
                            // This return skips the update of lastSensorX, Y and Z at the end.
                            return;
                        } else if (position > 225 && position < 315) {

                            forceLandscape = true;
                            setLandscapeLayout();
                            isActive = true;
                        } else if ((position > 315 && position < 360) || (position > 0 && position < 45)) {
                            if (isActive) {
                               setPortraitVideoSize();
                            }
                            isActive = true;
                        }
                    }
                }
            }

            // Stored for every accelerometer event outside the return above, even when nothing
            // changed, so the next difference is against this reading.
            lastSensorX = newSensorX;
            lastSensorY = newSensorY;
            lastSensorZ = newSensorZ;
        }
    }

    public LinearLayout optionLayout;

    public List<String> itemNames;

    public ImageView rotateIcon;

    public LinearLayout sidePanelLeft;

    public LinearLayout sidePanelRight;

    public LinearLayout bottomPanel2;

    public String recordTime;

    public List<String> textItems;

    public String extraText;

    /**
     * Error panel height in portrait, saved by setLandscapeLayout and used by setPortrait.
     */
    public int portraitHeight;

    public int gifWidth;

    /**
     * Error panel top margin in portrait, saved by setLandscapeLayout and used by setPortrait.
     */
    public int portraitTopMargin;

    public int gifHeight;

    public String recordId;

    public TextView percentText;

    public int tickCount;

    public String sourcePath;

    public Timer durationTimer;

    public TimerTask durationTask;

    /**
     * Cleared at every ad request.
     */
    public boolean isPlaybackFinishedRef = false;

    public long lastActionTime = 0L;

    /**
     * Reset to 2 by clearQuestionData for each new video.
     */
    public int volumeLevel2 = 2;

    public int brightnessValue2 = 0;

    public Integer playIndex = 0;

    public int reportCount = 0;

    public boolean durationTimerStarted = false;


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The Surface is kept in the surface field so it can be attached again after a player reset, such
        // as on a definition switch.
        NewSpeedPlayActivity.this.surface = new Surface(surface);
        player.setSurface(NewSpeedPlayActivity.this.surface);
    }


    /**
     * Returning false tells TextureView not to release the SurfaceTexture on its own.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }


    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }


    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Called for each drawn frame. While recording, a frame of at most 320 px width is taken
        // only when more than 100 ms passed since the last one; at 30 fps that keeps about every
        // fourth frame.
        if (isGifRecording) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - gifStartTime > 100) {
                Bitmap bitmap = textureView.getBitmap(videoViewWidth, videoViewHeight);
                gifMakerThread.addBitmap(bitmap);
                gifStartTime = currentTime;
            }
        }
    }


    // 请求片头广告和暂停广告
    public final void requestAds() {
        // Every video builds a new DWMediaAD, with adIndex back at 0. Front and pause ads are
        // requested together, and replies arrive at mediaADListener.
        isPlaybackFinishedRef = false;
        adIndex = 0;

        mediaAd = new DWMediaAD(mediaADListener, "YOUR_CC_USER_ID", videoId);
        mediaAd.getFrontAD();
        mediaAd.getPauseAD();
    }


    /**
     * Per-video reset before another video loads. Questions become null, so the next QA message is
     * parsed. Hotspots, visitor data and exercises are emptied, the visitor form may show again,
     * and subtitles are reset.
     */
    public final void clearQuestionData() {
        if (questionMap != null) {
            questionMap.clear();
            questionMap = null;
        }
        if (hotspotMap != null) {
            hotspotMap.clear();
            hotspotSeekBar.clearHotSpots();
        }
        clearVisitorData();
        if (exercises != null && exercises.size() > 0) {
            // Removing a list from itself empties it.
            exercises.removeAll(exercises);
        }
        volumeLevel2 = 2;
        brightnessValue2 = 0;

        cacheKey = "";
        isVisitorInfoShown = false;

        // 重置字幕
        subtitleView.resetSubtitle();
    }


    /**
     * Empties the visitor entries and allows the form again. It drops the landscapeVisitorDialog
     * and portraitVisitorDialog fields; showVisitorInfoDialog keeps its dialogs in
     * landscapeVisitorInfoDialog and portraitVisitorInfoDialog.
     */
    public final void clearVisitorData() {
        if (visitorInfos != null && visitorInfos.size() > 0) {
            visitorInfos.removeAll(visitorInfos);
        }
        landscapeVisitorDialog = null;
        portraitVisitorDialog = null;
        isVisitorInfoShown = false;

    }


    /**
     * 断网暂停且出错后重新开始播放
     */
    public final void resumePlayback() {
        // Reloads online playback after the network comes back, and only while isBound and
        // isErrorRetrying are both set. NetworkChangeReceiver calls it when wifi connects, and the
        // reload keeps lastPosition.
        LogUtils.verbose("NewSpeedPlay", "resumePlay:1");
        LogUtils.verbose("NewSpeedPlay", "resumePlay: isNoNetPause：" + isBound + "-----isLocalPlay:" + isLocalPlay + "-----iserror:" + isErrorRetrying);
        if (isBound && !isLocalPlay && isErrorRetrying) {
            LogUtils.verbose("NewSpeedPlay", "resumePlay:2");
            if (errorText.getVisibility() == View.VISIBLE) {
                hideTipViews();
            }
            LogUtils.verbose("NewSpeedPlay", "resumePlay playVideoOrAudio");
            isErrorRetrying = false;
            playVideoOrAudio(isAudioMode, false);
        }
    }


    /**
     * On a pick it shows the label, stores the code and keeps the position in lastPosition. It
     * then resets the player, reattaches the surface, resets the DRM server, sets the definition
     * and applies the speed again; onPrepared seeks back to the kept position.
     */
    public final void showDefinitionDialog() {
        // 创建并显示清晰度选择对话框
        SelectDefinitionDialog dialog = new SelectDefinitionDialog(hostActivity, defaultDefinition, definitions, new SelectDefinition() {
            @Override
            public void selectedDefinition(String definitionName, int index) {
                NewSpeedPlayActivity.this.definitionText.setText(definitionName);
                try {
                    setDefaultDefinition(NewSpeedPlayActivity.this, index);
                    setLastPosition(NewSpeedPlayActivity.this, getPlayer(NewSpeedPlayActivity.this).getCurrentPosition());
                    NewSpeedPlayActivity.this.bottomLayout.setVisibility(View.VISIBLE);
                    NewSpeedPlayActivity.this.resetPlayback();
                    getPlayer(NewSpeedPlayActivity.this).reset();
                    getPlayer(NewSpeedPlayActivity.this).setSurface(getSurface(NewSpeedPlayActivity.this));

                    if (HuodeApplication.getDRMServer() != null) {
                        HuodeApplication.getDRMServer().reset();
                    }
                    getPlayer(NewSpeedPlayActivity.this).setDefaultDefinition(index);
                    getPlayer(NewSpeedPlayActivity.this).setDefinition(getHostActivity(NewSpeedPlayActivity.this), index);
                    getPlayer(NewSpeedPlayActivity.this).setSpeed(getPlaySpeed(NewSpeedPlayActivity.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                LogUtils.verbose("NewSpeedPlay", "selectDefinition: 清晰度:" + getSurface(NewSpeedPlayActivity.this) +
                        "--currentSpeed:" + getPlaySpeed(NewSpeedPlayActivity.this));
            }
        });
        dialog.show();
    }


    public void reportStudyTime() {
        // lecture_at and total_at come from the displayed time texts, and study_at is the current
        // timestamp. The report is sent only for courseType other than 0 outside replays, yet
        // studyDuration goes back to 0 in every case.
        long studyEndTime = DateUtil.getCurrentTimestamp();
        int lectureTime = DateUtil.parseHourMinute(currentTimeText.getText().toString());
        int totalTime = DateUtil.parseHourMinute(totalTimeText.getText().toString());
        if (params != null) {
            params.put("cid", cid);
            params.put("s_id", sid);
            params.put("url", videoId);
            params.put("name", videoTitle);
            params.put("lecture_at", lectureTime);
            params.put("total_at", totalTime);
            params.put("study_at", studyEndTime);
            params.put("dur", studyDuration);
            params.put("cc_id", cid);
            params.put("typ", courseType);
            params.put("years", years);
            if (courseType != 0 && playback == 0) {
                if (presenter != null) {
                    presenter.loadRecords(params, headers);
                }
            }
            studyDuration = 0;
        }
    }



    public final void showVideoDialog() {
        // The callback's arguments are stored in order into videoId, title, cover, device name and
        // strTime. The old video's study time is reported first, its per-video data cleared, and
        // the chosen one loaded.
        Dialog dialog = new SelectVideoDialog(hostActivity, videoInfos, videoId, new SelectVideo() {
            @Override
            public void selectedVideo(String streamUrl, String selectedId, String playToken, String deviceName, int index) {
                reportStudyTime();
                setVideoId(NewSpeedPlayActivity.this, selectedId);
                setVideoTitle(NewSpeedPlayActivity.this, streamUrl);
                setVideoCover(NewSpeedPlayActivity.this, playToken);
                setSelectedDeviceName(NewSpeedPlayActivity.this, deviceName);
                NewSpeedPlayActivity.this.strTime = index;
                LogUtils.verbose("NewSpeedPlay", "onClick: 选集：" + getVideoId(NewSpeedPlayActivity.this) + "---time:" + NewSpeedPlayActivity.this.strTime);
                NewSpeedPlayActivity.this.clearQuestionData();
                LogUtils.verbose("NewSpeedPlay", "selectedVideo playVideoOrAudio");
                NewSpeedPlayActivity.this.playVideoOrAudio(isAudioMode(NewSpeedPlayActivity.this), false);
                refreshCurrentVideoInfo();
            }
        });
        dialog.show();
        // Hides the control bars behind the dialog; dismissing it shows them again.
        resetPlayback();
        // 监听选集dialog，给dialog设置监听器
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                NewSpeedPlayActivity.this.showPlaybackControls();
            }
        });
    }


    /**
     * 绑定投屏服务
     */
    public final void bindProjectionService() {
        // Binds with BIND_AUTO_CREATE. isServiceBound is set at once, before the connection
        // arrives, which stops sensor rotation and makes onDestroy unbind.
        Intent intent = new Intent(hostActivity, ProjectionUpnpService.class);
        bindService(intent, projectionServiceConnection, Context.BIND_AUTO_CREATE);
        isServiceBound = true;
    }


    // 向界面 Handler 发送消息
    public void sendUiMessage(int what) {
        // Message.obtain reuses a pooled message for the given code.
        if (handler != null) {
            Message message = Message.obtain(handler, what);
            handler.sendMessage(message);
        }
    }


    // 取消广告倒计时
    public final void cancelCountTimers() {
        // Same cancelling as cancelAdTimer, and it also clears adShowing.
        adShowing = false;
        if (adTimer != null) {
            adTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }


    // 设置控件是否显示
    public final void setControlsVisibility(int visibility) {
        // The GIF-related views share one visibility value; 0 is View.VISIBLE.
        definitionButton.setVisibility(visibility);
        progressView.setVisibility(visibility);
        bufferText.setVisibility(visibility);
        percentText.setVisibility(visibility);
        gifPreviewImage.setVisibility(visibility);
    }


    // 取消定时器
    public final void cancelCountdown() {
        // Stops the auto-hide timer and its task; startCountdown calls this before building a new
        // Timer.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }



    @SuppressLint("SourceLockedOrientationActivity")
    public final void setLandscapeLayout() {
        // Shows the landscape controls (back and next only when online) and hides the lock and GIF
        // buttons. It keeps ad-time buttons hidden and hides most controls while casting. It then
        // turns the hotspots on, hides the status bar and requests landscape. The error panel's
        // portrait size is saved and it is stretched over the screen.
        LogUtils.verbose("NewSpeedPlay", "setLandScape:");
        fullscreenIcon.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        if (!isLocalPlay) {
            backIcon.setVisibility(View.VISIBLE);
            nextIcon.setVisibility(View.VISIBLE);
        }
        lockIcon.setVisibility(View.GONE);
        captureButton.setVisibility(View.GONE);
        if (!isAudioMode && !isAdPlaying) {
            fullscreenIcon2.setVisibility(View.VISIBLE);
        }
        if (!isAdPlaying) {
            rotateIcon.setVisibility(View.VISIBLE);
        }
        LogUtils.verbose("NewSpeedPlay", "setLandScape: " + isProjecting);
        if (isProjecting) {
            bottomPanel.setVisibility(View.GONE);
            backIcon.setVisibility(View.GONE);
            rotateIcon.setVisibility(View.GONE);
            fullscreenIcon2.setVisibility(View.GONE);
            nextIcon.setVisibility(View.GONE);
        }
        // 横向时显示seekbar热点图标；
        hotspotSeekBar.setHotspotShown(true);
        // 隐藏状态栏
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) errorPanel.getLayoutParams();
        // A positive height is also kept in SpUtils. On a second landscape call the panel already
        // has MATCH_PARENT (-1), so portraitHeight falls back to the stored value.
        if (params.height > 0) {
            SpUtils.getInstance(this).putString("landScapeHeight", params.height + "");
        }
        portraitHeight = params.height;
        String landScapeHeight = SpUtils.getInstance(this).getString("landScapeHeight");
        if (portraitHeight <= 0 && !TextUtils.isEmpty(landScapeHeight)) {
            portraitHeight = Integer.valueOf(landScapeHeight);
        }
        portraitTopMargin = params.topMargin;
        params.topMargin = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        errorPanel.setLayoutParams(params);
        LogUtils.verbose("NewSpeedPlay", "setLandScape: " + params.height + "===" + params.width);
        setLandscapeVideoSize();
        forceLandscape = true;
    }


    /**
     * Leaves GIF mode: stops the tick and the frame thread, hides the GIF views and resumes with
     * startPlay, which does not pause a video that is already playing.
     */
    public final void resetToInitialState() {
        cancelGifTask();
        gifMakerThread.cancelGif();
        autoPlay = true;
        setControlsVisibility(View.GONE);
        gestureLayout.setVisibility(View.GONE);
        startPlay();
    }


    // 横屏播放视频
    public final void setLandscapeVideoSize() {
        // Uses the short screen side as the height and the long side as the width whatever the
        // current orientation, so it works before the rotation completes. Example: a 1080x2340
        // screen and a 1280x720 video give width 1080*1280/720 = 1920, which fits in 2340, so
        // 1920x1080.
        LogUtils.verbose("NewSpeedPlay", "setLandScapeVideo");
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
            //重设大小
            int screenWidth = MultiUtils.getScreenWidth(hostActivity);
            int screenHeight = MultiUtils.getScreenHeight(hostActivity);
            int screenWidth1 = MultiUtils.getScreenWidth(hostActivity);
            int screenHeight1 = MultiUtils.getScreenHeight(hostActivity);
            if (screenWidth1 > screenHeight1) {
                screenWidth = screenHeight1;
                screenHeight = screenWidth1;
            }
            int videoWidth2 = screenWidth * videoWidth / videoHeight;
            // Too wide: fit the width and scale the height instead.
            if (videoWidth2 > screenHeight) {
                screenWidth = videoHeight * screenHeight / videoWidth;
            } else {
                screenHeight = videoWidth2;
            }
            layoutParams.height = screenWidth;
            layoutParams.width = screenHeight;
            textureView.setLayoutParams(layoutParams);
        }
    }


    /**
     * 取消广告定时器
     */
    public final void cancelAdTimer() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }


    // 竖屏播放视频
    public final void setPortraitVideoSize() {
        // Fixes the height at 200 dp and scales the width by the aspect ratio. When the native
        // video width is at least the short screen side, the width is fitted to the screen
        // instead. Example at 3 px per dp: 600 px high, and a 1920x1080 video becomes 1080 wide
        // and 1080*1080/1920 = 607 high.
        LogUtils.verbose("NewSpeedPlay", "setPortVideo");
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
            // 重设大小
            int videoHeight2 = MultiUtils.dipToPx(hostActivity, 200f);
            int videoWidth2 = videoWidth * videoHeight2 / videoHeight;
            int screenWidth = MultiUtils.getScreenWidth(hostActivity);
            int screenHeight = MultiUtils.getScreenHeight(hostActivity);
            if (screenWidth > screenHeight) {
                screenWidth = screenHeight;
            }
            if (videoWidth >= screenWidth) {
                videoWidth2 = screenWidth;
                videoHeight2 = videoHeight * videoWidth2 / videoWidth;
            }
            layoutParams.height = videoHeight2;
            layoutParams.width = videoWidth2;
            textureView.setLayoutParams(layoutParams);
        }
    }

    public float gestureDownX;

    public float gestureDownY;

    public float gestureLastX;

    public float gestureOffsetY;

    public LinearLayout headerLayout;

    public ProgressBar progressBar;

    public String currentVideoTitle;

    public int currentSpeedIndex;

    public int oldWidth;

    public int oldHeight;

    public TextView bitrateText;

    public int orientationLock = 0;

    public long playRecordPosition = 0L;

    public boolean onNetwork = false;

    public boolean userCancelled = false;

    public long finishTime = 0L;


    /**
     * Runs every second while casting and reads the renderer's position and duration. It updates
     * the time text and seekbar and sends message 3 within 2 seconds of the end. Example: duration
     * 600 with position 598 counts as ended.
     */
    public class PositionQueryTask extends TimerTask {

        @Override
        public void run() {
            NewSpeedPlayActivity.this.projectionPlayControl.getPositionInfo(new ProjectionControlReceiveCallback() {
                @Override
                public void success(ProjectionIResponse response) {

                }

                @Override
                public void receive(ProjectionIResponse response) {
                    ProjectionPositionResponse positionResponse = (ProjectionPositionResponse) response;
                    PositionInfo info = positionResponse.getResponse();
                    final long duration = info.e(); // 播放时长，秒
                    final long position = info.f(); // 播放进度，秒
                    // Replies can arrive after the page closed; then nothing is posted.
                    if (!MultiUtils.isActivityAlive(getHostActivity(NewSpeedPlayActivity.this))) {
                        return;
                    }
                    getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (duration > 0) {
                                getCurrentTimeText(NewSpeedPlayActivity.this).setText(MultiUtils.millsecondsToMinuteSecondStr(position * 1000));
                                getHotspotSeekBar(NewSpeedPlayActivity.this).setProgress((int) position, (int) duration);
                                boolean playedAll = (position >= duration - 2);
                                if (playedAll) {
                                    getHandler(NewSpeedPlayActivity.this).sendEmptyMessage(3);
                                }
                            }
                        }
                    });
                }

                @Override
                public void fail(ProjectionIResponse response) {

                }

            });
        }
    }


    /**
     * The once-a-second driver of local playback, doing nothing while the error-pause flag is set.
     * It updates the position, strTime, time text, playlist progress, download progress for local
     * files, seekbar and subtitles. Then, in order, it handles a due question, the visitor form, a
     * due exercise, the free-viewing limit, and keeping playback paused under an open question.
     */
    public class VideoTask extends TimerTask {
        @Override
        public void run() {

            if (!MultiUtils.isActivityAlive(getHostActivity(NewSpeedPlayActivity.this))) {
                return;
            }
            getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                    LogUtils.verbose("NewSpeedPla", "VideoTask player.getCurrentPosition():" + getPlayer(activity).getCurrentPosition() + "===currentPosition:" + activity.currentPosition);
                    if (!getPaused(activity)) {
                        // Player position 0 with a stored position above 0 means the player jumped
                        // back; the old position is kept in startTime.
                        if (getPlayer(activity).getCurrentPosition() == 0L && activity.currentPosition > 0L) {
                            activity.startTime = activity.currentPosition;
                            LogUtils.verbose("NewSpeedPlay", "VideoTask abnormalJumpLastPosition:" + activity.startTime);
                        }
                        activity.currentPosition = getPlayer(activity).getCurrentPosition();
                        activity.strTime = Integer.valueOf("" + activity.currentPosition / 1000L);
                        LogUtils.verbose("NewSpeedPla", "VideoTask currentPosition:" + activity.currentPosition + "===time:" + activity.strTime);
                        getCurrentTimeText(activity).setText(MultiUtils.millsecondsToMinuteSecondStr(activity.currentPosition));
                        long duration = getPlayer(activity).getDuration();
                        String percent = PercentUtil.getPercent((int) activity.currentPosition, (int) duration);
                        try {
                            if (activity.videoInfos != null) {
                                // An index outside the list, such as -1 from indexOf, throws here
                                // and is caught, so the rest of the tick still runs.
                                activity.videoInfos.get(activity.currentIndex).setStrTimes(percent);
                                activity.videoInfos.get(activity.currentIndex).setStrTime((int) activity.currentPosition / 1000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (activity.isLocalPlay) {
                            if (getDownloadInfo(activity) != null) {
                                getDownloadInfo(activity).setSchedule(percent);
                                getDownloadInfo(activity).setCurrentTime((int) activity.currentPosition);
                                LogUtils.verbose("NewSpeedPla", "onPrepared:dddddc " + activity.currentPosition + "===" + activity.strTime);
                                getDownloadInfo(activity).setVideoTime(String.valueOf((int) (activity.videoDuration / 1000L)));
                                DownloadController.updateDownloadedWapper(activity.downloadPosition, getDownloadInfo(activity));// 保存进度
                            }
                        }
                        getHotspotSeekBar(activity).setProgress((int) activity.currentPosition, (int) activity.videoDuration);
                        getSubtitleView(activity).refreshSubTitle(activity.currentPosition);

                        // The question is raised through the toggle, which pauses only because the
                        // video is playing at this moment.
                        if (callHasQuestionAt(activity, (int) activity.currentPosition) && (getQaView(activity) == null || !getQaView(activity).isPopupWindowShown())) {
                            activity.playOrPauseVideo();
                            callHideControls(activity);
                        }
                        // Playback past the form's time with the form still pending seeks back to
                        // that time, so the one-second window in isNearMarkPosition is reached.
                        if (activity.currentPosition > getVisitorAppearTime(activity)
                                && getAdShowing(activity) && !activity.isVisitorInfoShown) {
                            getPlayer(activity).seekTo((int) getVisitorAppearTime(activity));
                            LogUtils.verbose("NewSpeedPla", "seekto VideoTask showVisitorInfoDialog" + (int) getVisitorAppearTime(activity));
                        }
                        activity.showVisitorInfoDialog();

                        if (callHasExerciseAt(activity, (int) activity.currentPosition)) {
                            if (getExerciseDialog(activity) != null && getExerciseDialog(activity).isShowing()) {
                                // An open exercise dialog ends this tick early, so the limit check
                                // below waits for the next tick.
                                return;
                            }
                            if (getDoExerciseDialog(activity) != null && getDoExerciseDialog(activity).isShowing()) {
                                return;
                            }
                            if (!activity.isVisitorInfoShown) {
                                activity.showVisitorInfoDialog();
                            }
                            if (getPaused(activity)) {
                                activity.showExerciseDialog();
                                return;
                            }
                            activity.showDoExerciseDialog(true);
                        }
                        //限制播放时长
                        if (activity.authEnable == 0) {
                            // With freeWatchTime 300, playback pauses once the position passes
                            // 300000 ms and the ended layer appears.
                            if (activity.currentPosition > activity.freeWatchTime * 1000) {
                                getPlayer(activity).pause();
                                LogUtils.verbose("NewSpeedPla", "run:s ");
                                getSpeedText(activity).setVisibility(View.GONE);
                                activity.endedLayout.setVisibility(View.VISIBLE);
                                callExitPlayer(activity);
                            }
                        }
                        // Uses pauseWithoutAnalyse so a question popup keeps playback held on
                        // every tick.
                        if (getQaView(activity) != null && getQaView(activity).isPopupWindowShown()) {
                            getPlayer(activity).pauseWithoutAnalyse();
                        }

                    }
                }
            });
        }
    }


    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Before API 21 the wifi and mobile NetworkInfo are read directly; from 21 on all
            // networks are summed into a code.
            int sdk_int = Build.VERSION.SDK_INT;
            //检查网络 5.0以上  5.0之前
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (sdk_int < 21) {
                if (connectivityManager == null) {
                    return;
                }
                NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);// wifi
                NetworkInfo mobileNetworkInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mWifi.isConnected() && mobileNetworkInfo.isConnected()) {
                    // wifi和移动数据都连接上的
                    LogUtils.verbose("NewSpeedPlay", "wifi和移动数据同时连接");
                    setNetworkStatus(NewSpeedPlayActivity.this, 3);
                } else if (mWifi.isConnected() && !mobileNetworkInfo.isConnected()) {
                    // wifi已连接，移动数据断开
                    LogUtils.verbose("NewSpeedPlay", "wifi已连接，移动数据断开");
                    setNetworkStatus(NewSpeedPlayActivity.this, 1);
                    setBound(NewSpeedPlayActivity.this, true);
                    NewSpeedPlayActivity.this.resumePlayback();
                } else if (!mWifi.isConnected() && mobileNetworkInfo.isConnected()) {
                    // wifi断开 移动数据连接
                    LogUtils.verbose("NewSpeedPlay", "wifi断开 移动数据连接");
                    setNetworkStatus(NewSpeedPlayActivity.this, 2);
                } else {
                    // wifi断开 移动数据断开
                    LogUtils.verbose("NewSpeedPlay", "wifi断开 移动数据断开");
                    setNetworkStatus(NewSpeedPlayActivity.this, 0);
                }
            } else {
                if (connectivityManager == null) {
                    return;
                }
                Network[] networks = connectivityManager.getAllNetworks();
                int nets = 0;
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);

                    if (networkInfo != null) {
                        // Type 0 is mobile and type 1 wifi. A disconnected mobile network adds 1,
                        // a connected one adds 2, and any wifi adds 4. Example: wifi alone gives
                        // 4, wifi with a disconnected mobile gives 5, and wifi with a connected
                        // mobile gives 6, which matches no case and changes nothing.
                        if (networkInfo.getType() == 0 && !networkInfo.isConnected()) {
                            nets = nets + 1;
                        }
                        if (networkInfo.getType() == 0 && networkInfo.isConnected()) {
                            nets = nets + 2;
                        }
                        if(networkInfo.getType() == 1){
                            nets = nets + 4;
                        }
                    }
                }
                LogUtils.verbose("NewSpeedPlay", "connectivityManager nets :"+nets);
                switch (nets) {
                    case 0:
                        // 没有可用网络
                        setNetworkStatus(NewSpeedPlayActivity.this, 0);
                        break;
                    case 8:// wifi已连接
                    case 4:
                        // Wifi connected: store state 1, set isBound and try resumePlayback.
                        setNetworkStatus(NewSpeedPlayActivity.this, 1);
                        setBound(NewSpeedPlayActivity.this, true);
                        NewSpeedPlayActivity.this.resumePlayback();
                        break;
                    case 2:// wifi断开 移动数据连接
                        setNetworkStatus(NewSpeedPlayActivity.this, 2);
                        break;
                    case 5:
                        setNetworkStatus(NewSpeedPlayActivity.this, 3);
                        break;

                    default:
                        break;
                }
            }
        }
    }


    /**
     * Runs on the main thread and updates the cast controls. 1 shows playing and, when
     * startPositionQuery left a seek pending, moves the renderer to the local position once. 2
     * shows paused, 3 ends casting, and 4 swaps in the fallback layout after a failed play.
     */
    public final class PlaybackHandler extends Handler {
        public PlaybackHandler() {}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: { // 继续播放
                    NewSpeedPlayActivity.this.playIcon.setImageResource(R.mipmap.player_playing);
                    setProjectionPaused(NewSpeedPlayActivity.this, false);
                    NewSpeedPlayActivity.this.projectionStateText.setText("正在投屏播放中");
                    if (NewSpeedPlayActivity.this.currentPosition > 0L && NewSpeedPlayActivity.this.projectionSeekPending) {
                        NewSpeedPlayActivity.this.projectionPlayControl.seek((int) NewSpeedPlayActivity.this.currentPosition,
                                new ProjectionControlCallback() {
                                    @Override
                                    public void success(
                                            ProjectionIResponse response) {
                                        NewSpeedPlayActivity.this.projectionSeekPending = false;
                                    }

                                    @Override
                                    public void fail(
                                            ProjectionIResponse response) {
                                    }
                                });
                    }

                    break;
                }
                case 2: { // 暂停播放
                    setProjectionPaused(NewSpeedPlayActivity.this, true);
                    NewSpeedPlayActivity.this.playIcon.setImageResource(R.mipmap.player_paused);
                    NewSpeedPlayActivity.this.projectionStateText.setText("已暂停");
                    NewSpeedPlayActivity.this.projectionPlayControl.setCurrentState(2);
                    break;
                }
                case 3: { // 播放结束
                    // Playback had finished, so the play controls come back before casting ends.
                    if (NewSpeedPlayActivity.this.finished) {
                        NewSpeedPlayActivity.this.showPlayControlLayout();
                    }
                    NewSpeedPlayActivity.this.unlockPlayback();
                    break;
                }
                case 4:
                {
                    NewSpeedPlayActivity.this.speedControlLayout.setVisibility(View.VISIBLE);
                    NewSpeedPlayActivity.this.playControlLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /*
     * Members the pieces call but none of them declared: the view binding of layout
     * activity_new_speed_play, the click wiring, and the small steps named by their callers.
     */
    public int authEnable = 1;

    /**
     * Seconds of free viewing when authEnable is 0; VideoTask pauses after it.
     */
    public int freeWatchTime;

    public String authMessage;

    public TextView authMessageView;

    public TextView freeWatchTipView;

    /**
     * When true, closing the visitor form leaves playback paused.
     */
    public boolean adAwaitVisible;

    /**
     * Set by startPositionQuery and cleared when the renderer seek succeeds, so the seek happens
     * once per cast start.
     */
    public boolean projectionSeekPending;

    public Timer positionTimer;

    /**
     * Every id here goes to onClick; initListeners skips any that findViewById does not find.
     */
    private static final int[] CLICK_IDS = {R.id.player_btn_show_select, R.id.player_btn_close_projection,
            R.id.player_gif_cancel, R.id.player_iv_ad_fullscreen, R.id.player_iv_back,
            R.id.player_iv_create_gif, R.id.player_iv_stop_gif, R.id.player_iv_lock,
            R.id.player_iv_minus_volume, R.id.player_iv_more_settings, R.id.player_iv_next_video,
            R.id.player_iv_pause_ad, R.id.player_iv_play_pause, R.id.player_iv_plus_volume,
            R.id.player_iv_projection, R.id.player_iv_projection_close, R.id.player_iv_projection_tip_close,
            R.id.player_iv_research, R.id.player_iv_save_gif, R.id.player_iv_switch_to_audio,
            R.id.player_iv_fullscreen, R.id.player_ll_rewatch, R.id.lv_rla, R.id.lv_rlb,
            com.bokecc.vod.R.id.lv_rl_jianjie, R.id.rl_play_video, R.id.player_tv_close_pause_ad,
            R.id.player_tv_know_more, R.id.player_tv_definition, R.id.player_tv_speed,
            R.id.player_view_ad_click, R.id.player_tv_select_video, R.id.zhankan_img};

    // 网络与投屏状态的广播
    public final void initData() {
        // Both receivers are unregistered in onDestroy.
        registerNetworkReceiver();
        registerPlaybackReceiver();
    }

    // 绑定布局中的控件，再读取页面参数
    public final void initViews() {
        // Several fields are bound to the same view: backIcon and backButton, hotspotSeekBar and
        // hotspotManager, durationText and totalTimeText, definitionTV and definitionText,
        // bottomPanel and bottomLayout, endedLayout and llEnded, collectIcon and collectImg2. A
        // change through either name affects the same view.
        textureView = (TextureView) findViewById(R.id.vp_textureView);
        subtitleView = (SubtitleView) findViewById(R.id.vp_subtitleView);
        marqueeView = (MarqueeView) findViewById(R.id.vp_marqueeView);
        seekOverlay = (RelativeLayout) findViewById(R.id.vp_seekOverlay);
        gestureLayout = (LinearLayout) findViewById(R.id.vp_gestureLayout);
        volumeProgress = (ProgressBar) findViewById(R.id.vp_volumeProgress);
        volumeLayout = (LinearLayout) findViewById(R.id.vp_volumeLayout);
        brightnessProgress = (ProgressBar) findViewById(R.id.vp_brightnessProgress);
        brightnessLayout = (LinearLayout) findViewById(R.id.vp_brightnessLayout);
        bufferText = (TextView) findViewById(R.id.vp_bufferText);
        percentText = (TextView) findViewById(R.id.vp_percentText);
        loadingLayout = (LinearLayout) findViewById(R.id.vp_loadingLayout);
        backIcon = backButton = (ImageView) findViewById(R.id.player_iv_back);
        nameView = (TextView) findViewById(R.id.vp_nameView);
        titleText = (TextView) findViewById(R.id.vp_titleText);
        tipIcon = (ImageView) findViewById(R.id.vp_tipIcon);
        tipText = (TextView) findViewById(R.id.vp_tipText);
        tipActionText = (TextView) findViewById(R.id.vp_tipActionText);
        hintText = (TextView) findViewById(R.id.vp_hintText);
        castButton = (ImageView) findViewById(R.id.player_iv_projection);
        sideToolIcon = (ImageView) findViewById(R.id.player_iv_more_settings);
        topLayout = (LinearLayout) findViewById(R.id.vp_topLayout);
        backImg3 = (ImageView) findViewById(R.id.vp_backImg3);
        playerTitleView = (TextView) findViewById(R.id.vp_playerTitleView);
        topBar = (LinearLayout) findViewById(R.id.vp_topBar);
        playIcon = (ImageView) findViewById(R.id.player_iv_play_pause);
        nextIcon = (ImageView) findViewById(R.id.player_iv_next_video);
        currentTimeText = (TextView) findViewById(R.id.vp_currentTimeText);
        hotspotSeekBar = hotspotManager = (HotspotSeekBar) findViewById(R.id.vp_hotspotSeekBar);
        durationText = totalTimeText = (TextView) findViewById(R.id.vp_durationText);
        definitionTV = definitionText = (TextView) findViewById(R.id.player_tv_definition);
        speedText = (TextView) findViewById(R.id.player_tv_speed);
        speedIcon = (ImageView) findViewById(R.id.vp_speedIcon);
        playModeIcon = (ImageView) findViewById(R.id.player_iv_switch_to_audio);
        fullscreenIcon = (ImageView) findViewById(R.id.player_iv_fullscreen);
        bottomControlLayout = (LinearLayout) findViewById(R.id.vp_bottomControlLayout);
        bottomBar2 = (LinearLayout) findViewById(R.id.vp_bottomBar2);
        playControlLayout = (LinearLayout) findViewById(R.id.vp_playControlLayout);
        projectionStateText = (TextView) findViewById(R.id.vp_projectionStateText);
        speedControlLayout = (LinearLayout) findViewById(R.id.vp_speedControlLayout);
        bottomPanel = bottomLayout = (LinearLayout) findViewById(R.id.vp_bottomPanel);
        lockIcon = (ImageView) findViewById(R.id.player_iv_lock);
        captureButton = (ImageView) findViewById(R.id.player_iv_create_gif);
        lockButton = (ImageView) findViewById(R.id.vp_lockButton);
        rotateIcon = (ImageView) findViewById(R.id.vp_rotateIcon);
        fullscreenIcon2 = (ImageView) findViewById(R.id.vp_fullscreenIcon2);
        fullPortraitIcon = (ImageView) findViewById(R.id.vp_fullPortraitIcon);
        fullLandscapeIcon = (ImageView) findViewById(R.id.vp_fullLandscapeIcon);
        definitionButton = (ImageView) findViewById(R.id.vp_definitionButton);
        speedLayout = (LinearLayout) findViewById(R.id.vp_speedLayout);
        definitionLayout = (LinearLayout) findViewById(R.id.vp_definitionLayout);
        audioLayout = (LinearLayout) findViewById(R.id.vp_audioLayout);
        audioLayout2 = (LinearLayout) findViewById(R.id.vp_audioLayout2);
        catalogLayout = (LinearLayout) findViewById(R.id.vp_catalogLayout);
        errorText = (TextView) findViewById(R.id.vp_errorText);
        retryButton = (TextView) findViewById(R.id.vp_retryButton);
        retryText = (TextView) findViewById(R.id.vp_retryText);
        errorLayout = (LinearLayout) findViewById(R.id.vp_errorLayout);
        adTimeText = (TextView) findViewById(R.id.vp_adTimeText);
        skipAdText = (TextView) findViewById(R.id.vp_skipAdText);
        adLayout = (LinearLayout) findViewById(R.id.vp_adLayout);
        knowMoreText = (TextView) findViewById(R.id.player_tv_know_more);
        frontAdLayout = (RelativeLayout) findViewById(R.id.vp_frontAdLayout);
        pauseAdImage = (ImageView) findViewById(R.id.player_iv_pause_ad);
        pauseAdLayout = (RelativeLayout) findViewById(R.id.vp_pauseAdLayout);
        gifImage = (ImageView) findViewById(R.id.vp_gifImage);
        gifPreviewImage = (ImageView) findViewById(R.id.vp_gifPreviewImage);
        progressView = (ProgressView) findViewById(R.id.vp_progressView);
        gifTipText = (TextView) findViewById(R.id.vp_gifTipText);
        gifRecordButton = (ImageView) findViewById(R.id.player_iv_stop_gif);
        gifLayout = (LinearLayout) findViewById(R.id.vp_gifLayout);
        wifiNameText = (TextView) findViewById(R.id.vp_wifiNameText);
        searchingLayout = (LinearLayout) findViewById(R.id.vp_searchingLayout);
        deviceListView = (ListView) findViewById(R.id.vp_deviceListView);
        deviceListLayout = (LinearLayout) findViewById(R.id.vp_deviceListLayout);
        projectionLayout = (LinearLayout) findViewById(R.id.vp_projectionLayout);
        projectionUnsupportedLayout = (LinearLayout) findViewById(R.id.vp_projectionUnsupportedLayout);
        endedLayout = llEnded = (LinearLayout) findViewById(R.id.vp_endedLayout);
        freeWatchTipView = (TextView) findViewById(R.id.vp_freeWatchTipView);
        authMessageView = (TextView) findViewById(R.id.vp_authMessageView);
        playerLayout = (RelativeLayout) findViewById(R.id.rl_play_video);
        errorPanel = (RelativeLayout) findViewById(R.id.vp_errorPanel);
        classImageView = (MyImageView) findViewById(R.id.vp_classImageView);
        courseTitleView = (TextView) findViewById(R.id.vp_courseTitleView);
        courseCountView = (TextView) findViewById(R.id.vp_courseCountView);
        videoTitleView = (TextView) findViewById(R.id.vp_videoTitleView);
        courseInfoLayout = (RelativeLayout) findViewById(R.id.vp_courseInfoLayout);
        collectIcon = collectImg2 = (ImageView) findViewById(R.id.lv_rla);
        downloadButton = (ImageView) findViewById(R.id.lv_rlb);
        courseActionLayout = (RelativeLayout) findViewById(R.id.vp_courseActionLayout);
        briefIntroLayout = (RelativeLayout) findViewById(R.id.vp_briefIntroLayout);
        fullIntroLayout = (LinearLayout) findViewById(R.id.vp_fullIntroLayout);
        playListView = (ListView) findViewById(R.id.vp_playListView);
        contentLayout = (LinearLayout) findViewById(R.id.vp_contentLayout);
        // initView fills these views, so it runs after binding.
        initView();
    }

    /**
     * The surface listener gives the player its surface once the TextureView is ready;
     * progressView shares progressObject with the GIF timer.
     */
    public final void initControls() {
        textureView.setSurfaceTextureListener(this);
        progressView.setProgressObject(progressObject);
    }

    /**
     * Attaches this activity as the click listener of every view in CLICK_IDS that exists in the
     * layout.
     */
    public final void initListeners() {
        for (int id : CLICK_IDS) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    // 显示控件前先收起选择面板
    public final void hideAllPanels() {
        // Shows the top and bottom bars and closes the speed, definition and catalog panels.
        speedLayout.setVisibility(View.GONE);
        definitionLayout.setVisibility(View.GONE);
        catalogLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
        bottomControlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the pause ad and starts the study timer when playback starts through startPlay.
     */
    public final void onPlayStarted() {
        pauseAdLayout.setVisibility(View.GONE);
        startTimerIfStopped();
    }

    /**
     * Clears the prepared and completed flags and hides the error layout, so saves, downloads and
     * resume wait for the next onPrepared.
     */
    public final void resetPlaybackState() {
        isPrepared = false;
        isCompleted = false;
        errorLayout.setVisibility(View.GONE);
    }

    public final void hideCatalog() {
        catalogLayout.setVisibility(View.GONE);
    }

    public final void hideAudioPanel() {
        audioLayout.setVisibility(View.GONE);
    }

    /**
     * Stops and releases the player, then closes the page.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
        }
        finish();
    }

    // 退到后台：停止学习计时
    public final void releaseResources() {
        // Only the study timer is stopped here.
        stopTimerIfRunning();
    }

    /**
     * Cancels the GIF tick and drops it, so a later cancel does nothing.
     */
    public final void cancelGifTask() {
        if (gifTask != null) {
            gifTask.cancel();
            gifTask = null;
        }
    }

    /**
     * Cancels and drops the clock timer and its task.
     */
    public final void cancelClockTimer() {
        if (clockTimer != null) {
            clockTimer.cancel();
            clockTimer = null;
        }
        if (clockTask != null) {
            clockTask.cancel();
            clockTask = null;
        }
    }

    // 投屏开始后每秒读取电视的播放位置
    public final void startPositionQuery() {
        cancelPositionTimer();
        // Marks a pending renderer seek, so the next "playing" message moves the renderer to the
        // local position. The first poll runs after 1 second.
        projectionSeekPending = true;
        positionTimer = new Timer();
        positionQueryTask = new PositionQueryTask();
        positionTimer.schedule(positionQueryTask, 1000L, 1000L);
    }

    /**
     * Cancels and drops the position timer and task; startVideoTimer calls it so local and cast
     * progress never run together.
     */
    public final void cancelPositionTimer() {
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
        if (positionQueryTask != null) {
            positionQueryTask.cancel();
            positionQueryTask = null;
        }
    }

    // 搜索投屏设备，8秒后显示设备列表
    public final void startProjectionSearch() {
        // Shows the searching view, starts a registry search and starts the countdown that
        // switches to the list.
        deviceSearchCountdown = 8;
        searchingLayout.setVisibility(View.VISIBLE);
        deviceListLayout.setVisibility(View.GONE);
        ProjectionManager.getInstance().searchDevices();
        startDeviceSearchTimer();
    }

    /**
     * Lowers the search countdown on the UI thread. When it reaches exactly 0 it stops the timer,
     * hides the searching view and shows the refreshed list.
     */
    public class DeviceSearchTask extends TimerTask {
        @Override
        public void run() {
            if (!MultiUtils.isActivityAlive(hostActivity)) {
                return;
            }
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    deviceSearchCountdown--;
                    if (deviceSearchCountdown == 0) {
                        cancelControlTimer();
                        searchingLayout.setVisibility(View.GONE);
                        deviceListLayout.setVisibility(View.VISIBLE);
                        refreshDeviceList();
                    }
                }
            });
        }
    }

    // 返回课程：上报学习记录，上报成功后关闭页面（recordType "3"）
    public final void backToCourse() {
        // recordType is set before the report, so onScuess sees "3" and closes the page once the
        // record is stored.
        recordType = "3";
        reportStudyTime();
    }

    public final void updateStudyTime(int seconds) {
        // studyTime becomes studyDuration plus the given seconds; the study timer passes 0.
        studyTime = studyDuration + seconds;
    }
}
