package com.ixvoria.jy.layout.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.text.style.ImageSpan;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bokecc.projection.ProjectionBaseClingResponse;
import com.bokecc.projection.ProjectionControlCallback;
import com.bokecc.projection.ProjectionControlReceiveCallback;
import com.bokecc.projection.ProjectionDevice;
import com.bokecc.projection.ProjectionIResponse;
import com.bokecc.projection.ProjectionPlayControl;
import com.bokecc.projection.ProjectionVolumeResponse;
import com.bokecc.sdk.mobile.ad.DWMediaAD;
import com.bokecc.sdk.mobile.ad.FrontADInfo;
import com.bokecc.sdk.mobile.ad.PauseADInfo;
import com.bokecc.sdk.mobile.play.CCErrorRetryListener;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.vod.adapter.DeviceAdapter;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.Exercise;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.data.Question;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.inter.ExeOperation;
import com.bokecc.vod.inter.ExercisesContinuePlay;
import com.bokecc.vod.inter.MoreSettings;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.CheckNetworkDialog;
import com.bokecc.vod.view.DoExerciseDialog;
import com.bokecc.vod.view.ExerciseGuideDialog;
import com.bokecc.vod.view.HotspotSeekBar;
import com.bokecc.vod.view.MoreSettingsDialog;
import com.bokecc.vod.view.ProgressView;
import com.bokecc.vod.view.ShowExeDialog;
import com.bokecc.vod.view.SubtitleView;
import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseResoureBean;
import app.util.LogUtils;
import app.util.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The activity is its own listener for player events, the texture surface, clicks and sensor
 * events.
 */
public class NewSpeedPlayActivity extends Activity implements
        View.OnClickListener,
        TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        CCErrorRetryListener,
        IMediaPlayer.OnErrorListener,
        OnDreamWinErrorListener,
        SensorEventListener,
        IView {

    public HideTask hideTask;
    public CountdownTask countdownTask;
    public int fastForwardStep;
    public Timer hideTimer;
    public ImageView backButton;
    public Timer progressTimer;
    public RelativeLayout bottomBar;
    public ImageView fullscreenIcon;
    public Timer deviceSearchTimer;
    public RelativeLayout seekOverlay;
    public ImageView backIcon;
    public DeviceSearchTask deviceSearchTask;
    public ImageView castIcon;
    public ImageView lockButton;
    public RelativeLayout qaPanel;
    public ImageView lockIcon;
    public RelativeLayout playerLayout;
    public ImageView nextIcon;
    public SubtitleView subtitleView;
    public ImageView fullscreenIcon2;
    public ImageView definitionButton;
    public ImageView coverImage2;
    public TreeMap<Integer, Question> questionMap;
    public String selectedDeviceName;
    public ImageView speedIcon;
    public List<Exercise> exercises;
    public ImageView backIcon2;
    public ShowExeDialog exerciseDialog;
    public float touchStartX;
    public ImageView fullscreenIcon3;
    public DoExerciseDialog doExerciseDialog;
    public int collectState;
    public TextureView textureView;
    public LinearLayout topBar;
    public LinearLayout bottomPanel;
    public float touchStartY;
    public int playState;
    public LinearLayout bottomBar2;
    public String currentVideoId;
    public LinearLayout errorLayout;
    public LinearLayout contentLayout;
    public List<String> definitionNames;
    public TextView countText;
    public int duration;
    public List<ProjectionDevice> deviceList;
    public RelativeLayout errorPanel;
    public DeviceAdapter deviceAdapter;
    public HotspotSeekBar hotspotSeekBar;
    public File downloadFile;
    public ImageView playOrPauseButton;
    public ProgressBar bufferBar;
    public String videoId;
    public DWIjkMediaPlayer player;
    public ProgressView progressView;
    public String currentVideoTitle2;
    public Activity hostActivity;
    public String chapterId;
    public ImageView captureButton;
    public TextView timeText;
    public int playerHeight;
    public TextView timeText2;
    public int playerTopMargin;
    public int videoHeight;
    public int videoWidth;
    public String downloadPath;
    public String ccLanguageCode;
    public TextView bufferText;
    public int brightness;
    public String currentAudioUrl;
    public RelativeLayout castPanel;
    public List<CourseResoureBean.DateBean.ListBean> courseList;
    public TextView definitionText;
    public DWMediaAD mediaAd;
    public PositionQueryTask positionQueryTask;
    public FrontADInfo frontAd;
    public LinearLayout llProjectionSearching;
    public Timer clockTimer;
    public TextView qualityOptionLabel;
    public String ccTag;
    public LinearLayout bufferLayout;
    public TextView episodeNameLabel;
    public VideoTask speedChangeTask;
    public PauseADInfo pauseAd;
    public LinearLayout catalogLayout;
    public boolean forceLandscape = false;
    public boolean isFullscreen = false;
    public int playMode = 1;
    public int currentPosition = 0;
    public long remainingMs = 0L;
    public long lastPosition = 0L;
    public ArrayList<HuodeVideoInfo> huodeVideoInfos = new ArrayList<>();
    public boolean isPrepared = false;
    public boolean isFirstPrepare = true;
    /**
     * Buffering limit of 15 s, in milliseconds.
     */
    public int bufferTimeoutMs = 15000;
    /**
     * Controls hide after 3 s, in milliseconds.
     */
    public int hideControlDelayMs = 3000;
    public boolean isLocalPlay = false;
    /**
     * Seconds before the player exits. startCountdown resets this to 8.
     */
    public int countdownSeconds = 8;
    public boolean isPlayVideo = true;
    public int retryCount = 0;
    public boolean isCompleted = false;
    public boolean showingAd = false;
    /**
     * Boxed Integer. adjustVolume keeps the projected device volume here.
     */
    public Integer seekIndex = 0;
    public boolean isAudioOnly = false;
    public boolean isProjecting = false;
    /** 投屏控制器 */
    public ProjectionPlayControl projectionControl = new ProjectionPlayControl();
    /**
     * Upper end of the 0–100 brightness scale that openPlayerPage divides by.
     */
    public int maxBrightness = 100;
    public boolean isFirstLoad = true;
    public boolean isLocked = false;
    public boolean canShowExercise = true;

    /**
     * Static pass-throughs to fields and methods. The inner classes and callbacks below go through
     * these instead of touching the fields directly.
     */
    public static void callStartVideoTimer(NewSpeedPlayActivity activity) {
        activity.startVideoTimer();
    }

    public static void callHidePlaybackControls(NewSpeedPlayActivity activity) {
        activity.hidePlaybackControls();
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

    public static boolean isFullscreen(NewSpeedPlayActivity activity) {
        return activity.isFullscreen;
    }

    /**
     * Setters return the assigned value, so a call can be used as an expression.
     */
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
        activity.isFullscreen = fullscreen;
        return fullscreen;
    }

    public static DeviceAdapter getDeviceAdapter(NewSpeedPlayActivity activity) {
        return activity.deviceAdapter;
    }

    public static void callSetupPlayerUi(NewSpeedPlayActivity activity) {
        activity.setupPlayerUi();
    }

    public static boolean isForceLandscape(NewSpeedPlayActivity activity) {
        return activity.forceLandscape;
    }

    public static void callSwitchPlaybackSource(NewSpeedPlayActivity activity, boolean audioOnly, boolean restart) {
        activity.switchPlaybackSource(audioOnly, restart);
    }

    public static LinearLayout getProjectionSearchingLayout(NewSpeedPlayActivity activity) {
        return activity.llProjectionSearching;
    }

    public static void callShowPlaybackControls(NewSpeedPlayActivity activity) {
        activity.showPlaybackControls();
    }

    public static void callRefreshPlayState(NewSpeedPlayActivity activity) {
        activity.refreshPlayState();
    }

    public static List getCourseList(NewSpeedPlayActivity activity) {
        return activity.courseList;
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
        // Clearing FLAG_FULLSCREEN brings the status bar back before the orientation returns to
        // portrait.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The error panel is resized to the portrait player area (playerTopMargin and
        // playerHeight), so it covers the player rather than the screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) errorPanel.getLayoutParams();
        layoutParams.topMargin=playerTopMargin;
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height=playerHeight;
        errorPanel.setLayoutParams(layoutParams);
        updatePortraitLayout();
        // forceLandscape is cleared last, after the portrait layout has been applied.
        forceLandscape = false;
    }

    /**
     * Both references are null-checked because either may not exist yet. Once cancelled, they must
     * be recreated before reuse.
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
        LogUtils.verbose("NewSpeedPlay","cancelVideoTimer");
        // Only hideTimer and speedChangeTask are cancelled here. The countdown and device-search
        // timers have their own cancel paths.
        if (hideTimer != null)
            hideTimer.cancel();
        if (speedChangeTask != null)
            speedChangeTask.cancel();
    }

    // 0 铺满屏幕，1 原始比例，2 缩小至75%，3 缩小至50%
    public final void setVideoSize(int mode) {
        playMode = mode;
        // Without video dimensions nothing is resized, but playMode is still recorded. The check
        // also avoids dividing by zero.
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
            int height = MultiUtils.getScreenHeight(hostActivity);
            // Fits the video into the screen while keeping its aspect ratio, first by height and
            // then by width if it overflows. For example, a 1280x720 video on a 1600x1080 screen
            // gives width 1920, which exceeds 1600, so the size becomes 1600x900. Integer division
            // truncates.
            int width = videoWidth * height / videoHeight;
            int screenWidth = MultiUtils.getScreenWidth(hostActivity);
            if (width > screenWidth) {
                height = videoHeight * screenWidth / videoWidth;
                width = screenWidth;
            }
            // Mode 0 stretches to the full screen and ignores the aspect ratio. Any mode outside
            // 0–3 keeps the fitted size, like mode 1.
            if (mode == 0) {
                height = MultiUtils.getScreenHeight(hostActivity);
                width = MultiUtils.getScreenWidth(hostActivity);
            } else if (mode == 1) {
                height *= 1;
                width *= 1;
            } else if (mode == 2) {
                // Truncates after scaling. For example, 1600x900 becomes 1200x675.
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
     * Any state other than 1 is stored as 2. Only entries whose id matches videoId are updated,
     * and the field changes only if such an entry exists.
     */
    public void updateCollectState(int collectState) {
        if (huodeVideoInfos != null && huodeVideoInfos.size() > 0) {
            for (int i = 0; i < huodeVideoInfos.size(); i++) {
                HuodeVideoInfo huodeVideoInfo = huodeVideoInfos.get(i);
                if (huodeVideoInfo != null && huodeVideoInfo.getVideoId().equals(videoId)) {
                    huodeVideoInfo.setIs_coll(collectState == 1 ? 1 : 2);
                    this.collectState = collectState == 1 ? 1 : 2;
                }
            }
        }

    }

    public final void downloadVideo() {
        currentAudioUrl = currentVideoTitle2;

        if (!isFullscreen) {
            currentAudioUrl = currentAudioUrl + "";

        }
        // A video that already has download info is never queued twice.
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
            LogUtils.verbose("NewSpeedPlay", "downloadFile: " + player.getDefinitionCode() + "====" + downloadProName + "===" + stu_id + "===" + ccLanguageCode + "==" + subJectId + "==" + course2 + "===" + courseId + "===" + fastForwardStep);
            if (isFullscreen) {
                // The definition is read from the player at the moment of queueing, so the current
                // quality is what gets downloaded.
                DownloadController.newinsertDownloadInfos(videoId, currentVideoId, currentVideoTitle2, 0, chapterId, player.getDefinitionCode(), downloadProName, stu_id, downloadProId, ccLanguageCode, subJectId, course2, courseId, fastForwardStep + "");
            } else {
                DownloadController.newinsertDownloadInfos(videoId, currentVideoId, currentVideoTitle2, 0, chapterId, player.getDefinitionCode(), downloadProName, stu_id, downloadProId, ccLanguageCode, subJectId, course2, courseId, fastForwardStep + "");
            }
            MultiUtils.showToast(hostActivity, "文件已加入下载队列");

        }
    }

    /**
     * Image span drawn vertically centered on the line of text instead of sitting on the baseline.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centers the drawable on the text's vertical midpoint rather than the baseline. The
            // midpoint is (y + descent + y + ascent) / 2, and half the drawable height is
            // subtracted. For example, y = 40, ascent = -30, descent = 8 and a drawable bottom of
            // 20 give (48 + 10) / 2 - 10 = 19.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            // The canvas state is saved and restored so the translation does not shift anything
            // drawn after this span.
            canvas.save();
            // The extra 3 px lifts the icon slightly above the computed center.
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    public class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // The task runs on the Timer thread, so its UI work is posted to the UI thread.
            // Nothing is posted once the host activity is no longer alive.
            if (MultiUtils.isActivityAlive(getHostActivity(NewSpeedPlayActivity.this))) {
                getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                        setCountdown(activity, getCountdown(activity) - 1);
                        // The player exits only when the count lands exactly on 0.
                        if (getCountdown(NewSpeedPlayActivity.this) == 0) {
                            callExitPlayer(NewSpeedPlayActivity.this);
                        }
                    }
                });
            }
        }
    }

    public final void showDoExerciseDialog(boolean continueVideo) {
        // Precondition: exercises must not be empty, because the first entry is shown. Continuing
        // removes that head entry, so the next call shows the following exercise.
        doExerciseDialog = new DoExerciseDialog(hostActivity, exercises.get(0), videoId, new ExercisesContinuePlay() {
            @Override
            public void continuePlay() {
                getExercises(NewSpeedPlayActivity.this).remove(0);
                callStartAd(NewSpeedPlayActivity.this);
            }
        });
        doExerciseDialog.show();
        if (continueVideo) {
            playOrPauseVideo();
        }
        // The guide opens on top of the exercise dialog every time until the read flag is set.
        if (!MultiUtils.getIsReadExerciseGuide()) {
            new ExerciseGuideDialog(hostActivity).show();
        }
    }

    public final void startCountdown() {
        cancelHideTimers();
        countdownSeconds = 8;
        // A new Timer and task are created on each call. A cancelled java.util.Timer cannot be
        // rescheduled, and a TimerTask can be scheduled only once.
        progressTimer = new Timer();
        countdownTask = new CountdownTask();
        // The first tick runs immediately and then once per second. The countdown restarts from 8
        // on every call.
        progressTimer.schedule(countdownTask, 0, 1000);

    }
    public final void openPlayerPage(Activity hostActivity, int brightness) {
        Window window = hostActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps brightness 0–100 onto the window's 0.0–1.0 range, so 50 becomes 0.5. A negative
        // screenBrightness tells the window to use the system preference.
        lp.screenBrightness = (brightness * 1.0f) / 100;
        window.setAttributes(lp);
    }

    public final void adjustVolume(boolean volumeUp) {

        // Failures from getVolume and setVolume are ignored, so a failed press changes nothing
        // visible.
        projectionControl.getVolume(new ProjectionControlReceiveCallback() {
            @Override
            public void fail(ProjectionIResponse projectionIResponse) {
            }

            @Override
            public void receive(ProjectionIResponse projectionIResponse) {
                // While this flag is set, the volume reported by the device seeds seekIndex.
                // Clearing the flag means later presses step from the locally kept value without
                // re-reading it.
                if (isNetworkAvailable(NewSpeedPlayActivity.this)) {
                    // The response is expected to be a volume response whose payload is an
                    // Integer. Any other type fails the cast.
                    ProjectionBaseClingResponse volumeResponse = (ProjectionVolumeResponse) projectionIResponse;
                    setSeekIndex(NewSpeedPlayActivity.this, (Integer) volumeResponse.getResponse());
                    setNetworkAvailable(NewSpeedPlayActivity.this, false);
                }
                // Steps the projected device volume by 2 per press, with the lower bound clamped
                // to 0. For example, 1 stepped down gives -1, which becomes 0.
                int volume = volumeUp ? getSeekIndex(NewSpeedPlayActivity.this) + 2 : getSeekIndex(NewSpeedPlayActivity.this) - 2;
                setSeekIndex(NewSpeedPlayActivity.this, volume);
                if (getSeekIndex(NewSpeedPlayActivity.this) < 0) {
                    setSeekIndex(NewSpeedPlayActivity.this, 0);
                }
                getProjectionControl(NewSpeedPlayActivity.this).setVolume(getSeekIndex(NewSpeedPlayActivity.this), new ProjectionControlCallback() {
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

    public final void showMoreSettings() {
        int definitionCode = subtitleView.getSelectedSubtitle();
        String curCHText = subtitleView.getFirstSubName();
        String curENText = subtitleView.getSecondSubName();
        String isStudent = SpUtils.getInstance(this).getString("is_stu");
        Dialog settingsDialog = new MoreSettingsDialog(playState,isStudent,hostActivity, isFullscreen, playMode, definitionCode, curCHText, curENText, brightness, new MoreSettings() {

            @Override
            public void checkNetWork() {
             if(getPlayInfo(NewSpeedPlayActivity.this)!=null){
                 new CheckNetworkDialog(getHostActivity(NewSpeedPlayActivity.this),getVideoId2(NewSpeedPlayActivity.this),getPlayInfo(NewSpeedPlayActivity.this)).show();
             }
            }

            @Override
            public void downloadVideo() {
                callShowControls(NewSpeedPlayActivity.this);

            }

            @Override
            public void landScapeProjection() {
                callSetPortrait(NewSpeedPlayActivity.this);
                callSetupPlayerUi(NewSpeedPlayActivity.this);
            }

            @Override
            public void playAudioOrVideo() {
                // Switching is refused while an ad is showing.
                if (isShowingAd(NewSpeedPlayActivity.this)) {
                    MultiUtils.showToast(getHostActivity(NewSpeedPlayActivity.this),"本地播放不支持切换");
                    return;
                }
                // The position is stored before the source switch, so it reflects the source being
                // left.
                setRemainingMs(NewSpeedPlayActivity.this, getPlayer(NewSpeedPlayActivity.this).getCurrentPosition());
                if (isFullscreen(NewSpeedPlayActivity.this)) {
                    setFullscreen(NewSpeedPlayActivity.this, false);
                } else {
                    setFullscreen(NewSpeedPlayActivity.this, true);
                }
                LogUtils.verbose("NewSpeedPlay", "playAudioOrVideo playVideoOrAudio");
                // The freshly flipped isFullscreen value is what the switch receives as its
                // audioOnly argument.
                callSwitchPlaybackSource(NewSpeedPlayActivity.this, isFullscreen(NewSpeedPlayActivity.this), false);
            }

            @Override
            public void setBrightness(int brightnessValue) {
                setPlayState(NewSpeedPlayActivity.this, brightnessValue);
            }

            @Override
            public void setSubTitle(int code) {
                getSubtitleView(NewSpeedPlayActivity.this).setSubtitle(code);
            }

            @Override
            public void setVideoSize(int size) {
                seekPlayer(NewSpeedPlayActivity.this, size);
            }
        });
        settingsDialog.show();
        exitPlayer();
        // Playback controls come back only when the settings dialog is dismissed.
        settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callShowPlaybackControls(NewSpeedPlayActivity.this);
            }
        });
    }

    /**
     * Questions are keyed by show time, so the TreeMap keeps them ordered by time. A later
     * question with the same show time replaces the earlier one. Entries that fail to parse are
     * skipped silently. questionMap must already exist.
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

    public final void showExerciseDialog() {
        exerciseDialog = new ShowExeDialog(hostActivity, new ExeOperation() {
            @Override
            public void doExe() {
                refreshLayout(NewSpeedPlayActivity.this, false);
            }

            @Override
            public void listenClass() {
                getPlayer(NewSpeedPlayActivity.this).seekTo(getSpeedIndex(NewSpeedPlayActivity.this));
                LogUtils.verbose("NewSpeedPlay","seekto ShowExeDialog" + getSpeedIndex(NewSpeedPlayActivity.this));
                callStartAd(NewSpeedPlayActivity.this);
                setPaused(NewSpeedPlayActivity.this, false);
            }
        });
        exerciseDialog.show();
        // The player is paused or resumed for the dialog only while isPlayVideo is set.
        if (isPlayVideo) {
            playOrPauseVideo();
        }
    }

    public final void showPlaybackControls() {
        bottomPanel.setVisibility(View.VISIBLE);
        bottomBar2.setVisibility(View.VISIBLE);
        // The lock button's image is changed only while the player is playing.
        if (player.isPlaying()) {
            lockButton.setImageResource(R.drawable.ic_audio);
        }
        // In audio-only mode, the lock and capture buttons are hidden and the bar is translucent.
        // Otherwise they reappear, but only outside forced landscape.
        if (isAudioOnly) {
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

    public final void refreshPlayerView() {
        topBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }
}
