package com.ixvoria.jy.layout.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bokecc.projection.ProjectionUpnpService;
import com.bokecc.sdk.mobile.ad.DWMediaAD;
import com.bokecc.sdk.mobile.ad.FrontADInfo;
import com.bokecc.sdk.mobile.play.CCErrorRetryListener;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.PlayInfo;
import com.bokecc.vod.HuodeApplication;
import com.bokecc.vod.adapter.PlayListTwoAdapter;
import com.bokecc.vod.data.Exercise;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.data.Question;
import com.bokecc.vod.data.VisitorInfo;
import com.bokecc.vod.inter.SelectDefinition;
import com.bokecc.vod.inter.SelectVideo;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.GifMakerThread;
import com.bokecc.vod.view.HotspotSeekBar;
import com.bokecc.vod.view.LandscapeVisitorInfoDialog;
import com.bokecc.vod.view.PortraitVisitorInfoDialog;
import com.bokecc.vod.view.ProgressView;
import com.bokecc.vod.view.SelectDefinitionDialog;
import com.bokecc.vod.view.SelectVideoDialog;
import com.bokecc.vod.view.SubtitleView;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseResoureBean;

import app.classroom.PersonPresenter;
import app.util.DateUtil;
import app.util.LogUtils;
import app.util.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Player screen: renders DWIjkMediaPlayer into a TextureView, runs front and pause ads, records
 * GIFs from frames, switches definition and episode, and reports study time.
 */
public class NewSpeedPlayActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, CCErrorRetryListener, IMediaPlayer.OnErrorListener, OnDreamWinErrorListener,
        SensorEventListener, IView {

    public AdCountdownTask hideTask;
    public CountdownTask countdownTask;
    public LinearLayout optionLayout;
    public Timer countdownTimer;
    public Timer adTimer;
    public ImageView fullscreenIcon;
    public Timer countTimer;
    public ImageView backIcon;
    public List<String> itemNames;
    public ImageView lockIcon;
    public PlayListTwoAdapter playListAdapter;
    public Map<String, Integer> definitions;
    public PlayInfo playInfo;
    public ImageView nextIcon;
    public SubtitleView subtitleView;
    public ImageView fullscreenIcon2;
    public ImageView gifPreview;
    public List<VisitorInfo> visitorInfos;
    public String courseId2;
    public ImageView definitionButton;
    public TreeMap<Integer, Question> questionMap;
    public LandscapeVisitorInfoDialog landscapeVisitorDialog;
    public String downloadPath;
    public ImageView rotateIcon;
    public List<Exercise> exercises;
    public PortraitVisitorInfoDialog portraitVisitorDialog;
    public int courseType;
    public TextureView textureView;
    public int courseYear;
    public LinearLayout sidePanelLeft;
    public LinearLayout sidePanelRight;
    public TreeMap<Integer, String> hotspotMap;
    public int selectedQuality;
    public LinearLayout bottomPanel2;
    public LinearLayout bottomPanel;
    public boolean isLocalPlay;
    public LinearLayout gestureLayout;
    public String recordTime;
    public List<String> textItems;
    public RelativeLayout errorPanel;
    public GifMakerThread gifThread;
    public HotspotSeekBar hotspotSeekBar;
    public File outputFile;
    public String videoId;
    public DWIjkMediaPlayer player;
    public ProgressView progressView;
    public String currentVideoTitle2;
    public Activity hostActivity;
    public String extraText;
    public Surface surface2;
    public ImageView captureButton;
    public TextView episodeNameLabel;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public long gifStartTime;
    public int portraitHeight;
    public int gifWidth;
    public Map<String, Object> extraParams;
    public TextView definitionText;
    public int portraitTopMargin;
    public int gifHeight;
    public Map<String, Object> authHeaders;
    public int videoHeight;
    public PersonPresenter cacheManager;
    public TextView errorText;
    public int videoWidth;
    public TimerTask refreshTask;
    public String recordId;
    public TextView bufferText;
    public TextView percentText;
    public int tickCount;
    public String sourcePath;
    public List<CourseResoureBean.DateBean.ListBean> courseList;
    public DWMediaAD mediaAd;
    public AdTimerTask adTimerTask;
    public FrontADInfo frontAdInfo;
    public Timer durationTimer;
    public TextView tipText;
    public TimerTask durationTask;
    public TextView hintText;
    public boolean forceLandscape = false;
    public boolean isPlaybackFinishedRef = false;
    public boolean isFullscreen2 = false;
    public int currentIndex = 0;
    public ArrayList<HuodeVideoInfo> videoInfos = new ArrayList<>();
    public float currentSpeed = 1.0F;
    public int defaultDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;
    public long lastActionTime = 0L;
    public boolean isErrorRetrying = false;
    public boolean isGifRecording = false;
    public boolean autoPlay = true;
    public int gifMinDurationMs = 3000;
    public int gifTickMs = 200;
    public int gifProgress = 0;
    public boolean isSeeking = false;
    public int countLimit = 8;
    public int adIndex = 0;
    public boolean isAdPlaying = false;
    public boolean adShowing = false;
    public boolean visitorInfoShown = false;
    public boolean isControlsVisible = false;
    public int volumeLevel2 = 2;
    public int brightnessValue2 = 0;
    public String cacheKey = "";
    public boolean isNoNetPause = false;
    public boolean isCasting2 = false;
    public Integer playIndex = 0;
    public boolean isAudioOnly = false;
    public Handler uiHandler = new UiHandler(null);
    public int reportCount = 0;
    public int studyDuration = 0;
    public boolean durationTimerStarted = false;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The Surface is kept in surface2 so it can be attached again after a player reset, such
        // as on a definition switch.
        surface2 = new Surface(surface);
        player.setSurface(surface2);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (isGifRecording) {
            long currentTime = System.currentTimeMillis();
            // Frames are grabbed at most once per 100 ms. The timestamp moves only when a frame is
            // actually taken.
            if (currentTime - gifStartTime > 100) {
                Bitmap bitmap = textureView.getBitmap(gifWidth, gifHeight);
                gifThread.addBitmap(bitmap);
                gifStartTime = currentTime;
            }
        }
    }

    // 请求片头广告和暂停广告
    public final void requestAds() {
        // Ad state is reset before the new request. The front and pause ads are requested together
        // for the current videoId.
        isPlaybackFinishedRef = false;
        adIndex = 0;

        mediaAd = new DWMediaAD(adListener, "YOUR_CC_USER_ID", videoId);
        mediaAd.getFrontAD();
        mediaAd.getPauseAD();
    }

    public final void clearQuestionData() {
        // The question map is dropped entirely, but the hotspot map is only emptied and kept for
        // reuse, together with the seek bar markers.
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
            // removeAll with the list itself empties it in place.
            exercises.removeAll(exercises);
        }
        // These restore the starting volume and brightness levels.
        volumeLevel2 = 2;
        brightnessValue2 = 0;

        cacheKey = "";
        isControlsVisible = false;

        // 重置字幕
        subtitleView.resetSubtitle();
    }

    public final void clearVisitorData() {
        if (visitorInfos != null && visitorInfos.size() > 0) {
            visitorInfos.removeAll(visitorInfos);
        }
        landscapeVisitorDialog = null;
        portraitVisitorDialog = null;
        visitorInfoShown = false;

    }

    /**
     * 断网暂停且出错后重新开始播放
     */
    public final void resumePlayback() {
        LogUtils.verbose("NewSpeedPlay", "resumePlay:1");
        LogUtils.verbose("NewSpeedPlay", "resumePlay: isNoNetPause：" + isNoNetPause + "-----isLocalPlay:" + isLocalPlay + "-----iserror:" + isErrorRetrying);
        // Playback restarts only for online play that was paused by lost network and hit an error.
        // The retry flag is cleared first, so a second call does not restart again.
        if (isNoNetPause && !isLocalPlay && isErrorRetrying) {
            LogUtils.verbose("NewSpeedPlay", "resumePlay:2");
            if (errorText.getVisibility() == View.VISIBLE) {
                updateProgress();
            }
            LogUtils.verbose("NewSpeedPlay", "resumePlay playVideoOrAudio");
            isErrorRetrying = false;
            playVideoOrAudio(isFullscreen2, false);
        }
    }

    public final void showDefinitionDialog() {
        // 创建并显示清晰度选择对话框
        SelectDefinitionDialog dialog = new SelectDefinitionDialog(hostActivity, defaultDefinition, definitions, new SelectDefinition() {
            @Override
            public void selectedDefinition(String definitionName, int index) {
                getDefinitionText(NewSpeedPlayActivity.this).setText(definitionName);
                try {
                    setDefinition2(NewSpeedPlayActivity.this, index);
                    // The position is read before reset(), so it comes from the stream that was
                    // playing.
                    setLastPosition(NewSpeedPlayActivity.this, getPlayer(NewSpeedPlayActivity.this).getCurrentPosition());
                    getBottomLayout(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
                    callResetPlayback(NewSpeedPlayActivity.this);
                    getPlayer(NewSpeedPlayActivity.this).reset();
                    // The surface is set again after reset(), before the new definition is loaded.
                    getPlayer(NewSpeedPlayActivity.this).setSurface(getSurface(NewSpeedPlayActivity.this));

                    if (HuodeApplication.getDRMServer() != null) {
                        HuodeApplication.getDRMServer().reset();
                    }
                    getPlayer(NewSpeedPlayActivity.this).setDefaultDefinition(index);
                    getPlayer(NewSpeedPlayActivity.this).setDefinition(getHostActivity(NewSpeedPlayActivity.this), index);
                    // The speed is applied again after setDefinition, so the current rate carries
                    // over to the new stream.
                    getPlayer(NewSpeedPlayActivity.this).setSpeed(getSpeed(NewSpeedPlayActivity.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                LogUtils.verbose("NewSpeedPlay", "selectDefinition: 清晰度:" + getSurface(NewSpeedPlayActivity.this) +
                        "--currentSpeed:" + getSpeed(NewSpeedPlayActivity.this));
            }
        });
        dialog.show();
    }

    public void reportStudyTime() {
        long studyEndTime = DateUtil.getCurrentTimestamp();
        // Lecture and total times are parsed from the on-screen time labels, so they are only as
        // precise as those labels.
        int lectureTime = DateUtil.parseHourMinute(currentTimeText.getText().toString());
        int totalTime = DateUtil.parseHourMinute(totalTimeText.getText().toString());
        if (extraParams != null) {
            extraParams.put("cid", courseId2);
            extraParams.put("s_id", downloadPath);
            extraParams.put("url", videoId);
            extraParams.put("name", currentVideoTitle2);
            extraParams.put("lecture_at", lectureTime);
            extraParams.put("total_at", totalTime);
            extraParams.put("study_at", studyEndTime);
            extraParams.put("dur", studyDuration);
            extraParams.put("cc_id", courseId2);
            extraParams.put("typ", courseType);
            extraParams.put("years", courseYear);
            // Records are sent only for a nonzero courseType with selectedQuality 0. studyDuration
            // is zeroed whenever extraParams exists, so time that is not sent is dropped.
            if (courseType != 0 && selectedQuality == 0) {
                if (cacheManager != null) {
                    cacheManager.loadRecords(extraParams, authHeaders);
                }
            }
            studyDuration = 0;
        }
    }


    public final void showVideoDialog() {
        Dialog dialog = new SelectVideoDialog(hostActivity, videoInfos, videoId, new SelectVideo() {
            @Override
            public void selectedVideo(String streamUrl, String selectedId, String playToken, String deviceName, int index) {
                // Study time is reported before the video id and title change, so the report
                // describes the outgoing video.
                reportStudyTime();
                setVideoId(NewSpeedPlayActivity.this, selectedId);
                setStreamUrl(NewSpeedPlayActivity.this, streamUrl);
                setPlayToken(NewSpeedPlayActivity.this, playToken);
                setSelectedDevice2(NewSpeedPlayActivity.this, deviceName);
                setFastForwardStep(NewSpeedPlayActivity.this, index);
                LogUtils.verbose("NewSpeedPlay", "onClick: 选集：" + getVideoId2(NewSpeedPlayActivity.this) + "---time:" + getFastForwardStep(NewSpeedPlayActivity.this));
                prepareVideo(NewSpeedPlayActivity.this);
                LogUtils.verbose("NewSpeedPlay", "selectedVideo playVideoOrAudio");
                playMedia(NewSpeedPlayActivity.this, getFullscreenState(NewSpeedPlayActivity.this), false);
                changeCid();
            }
        });
        dialog.show();
        // Playback state is reset right after the episode dialog opens. Dismissing the dialog
        // hides the controls again.
        resetPlayback();
        // 监听选集dialog，给dialog设置监听器
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                hideControlsAfterDialog(NewSpeedPlayActivity.this);
            }
        });
    }

    /**
     * 绑定投屏服务
     */
    public final void bindProjectionService() {
        Intent intent = new Intent(hostActivity, ProjectionUpnpService.class);
        bindService(intent, projectionConnection, Context.BIND_AUTO_CREATE);
        // The casting flag is set as soon as binding is requested, before the service connection
        // is established.
        isCasting2 = true;
    }

    // 向界面 Handler 发送消息
    public void sendUiMessage(int what) {
        if (uiHandler != null) {
            // Message.obtain takes a message from the shared pool instead of allocating one.
            Message message = Message.obtain(uiHandler, what);
            uiHandler.sendMessage(message);
        }
    }

    // 取消广告倒计时
    public final void cancelCountTimers() {
        adShowing = false;
        // A cancelled java.util.Timer cannot schedule again, so a new Timer must be created before
        // restarting. The null checks cover timers that were never started.
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }

    // 设置控件是否显示
    public final void setControlsVisibility(int visibility) {
        definitionButton.setVisibility(visibility);
        progressView.setVisibility(visibility);
        bufferText.setVisibility(visibility);
        percentText.setVisibility(visibility);
        gifPreview.setVisibility(visibility);
    }

    // 取消定时器
    public final void cancelCountdown() {
        // Both the Timer and its task are cancelled, and each may be null if never started.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    public final void setLandscapeLayout() {
        LogUtils.verbose("NewSpeedPlay", "setLandScape:");
        fullscreenIcon.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        if (!isLocalPlay) {
            backIcon.setVisibility(View.VISIBLE);
            nextIcon.setVisibility(View.VISIBLE);
        }
        lockIcon.setVisibility(View.GONE);
        captureButton.setVisibility(View.GONE);
        if (!isFullscreen2 && !isAdPlaying) {
            fullscreenIcon2.setVisibility(View.VISIBLE);
        }
        if (!isAdPlaying) {
            rotateIcon.setVisibility(View.VISIBLE);
        }
        LogUtils.verbose("NewSpeedPlay", "setLandScape: " + isAudioOnly);
        // This runs after the visibility settings above, so audio-only playback hides those
        // controls even when they were just shown.
        if (isAudioOnly) {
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
        // The fullscreen flag hides the status bar in landscape.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) errorPanel.getLayoutParams();
        // Only a real pixel height is stored. A repeat call, with the panel already MATCH_PARENT
        // (-1), keeps the last saved value.
        if (params.height > 0) {
            SpUtils.getInstance(this).putString("landScapeHeight", params.height + "");
        }
        portraitHeight = params.height;
        String landScapeHeight = SpUtils.getInstance(this).getString("landScapeHeight");
        // When the panel is already MATCH_PARENT, the stored height is used as the portrait
        // height, so the portrait layout can be restored to a real size.
        if (portraitHeight <= 0 && !TextUtils.isEmpty(landScapeHeight)) {
            portraitHeight = Integer.valueOf(landScapeHeight);
        }
        // The top margin is saved before it is zeroed, so the portrait layout can put it back.
        portraitTopMargin = params.topMargin;
        params.topMargin = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        errorPanel.setLayoutParams(params);
        LogUtils.verbose("NewSpeedPlay", "setLandScape: " + params.height + "===" + params.width);
        setLandscapeVideoSize();
        // forceLandscape is set only after the layout and video size have been applied.
        forceLandscape = true;
    }

    public final void resetToInitialState() {
        resetPlaylist();
        gifThread.cancelGif();
        autoPlay = true;
        setControlsVisibility(View.GONE);
        gestureLayout.setVisibility(View.GONE);
        // The playlist, GIF capture and controls are reset before playback restarts.
        startPlayback();
    }

    // 横屏播放视频
    public final void setLandscapeVideoSize() {
        LogUtils.verbose("NewSpeedPlay", "setLandScapeVideo");
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
            //重设大小
            int screenWidth = MultiUtils.getScreenWidth(hostActivity);
            int screenHeight = MultiUtils.getScreenHeight(hostActivity);
            int screenWidth1 = MultiUtils.getScreenWidth(hostActivity);
            int screenHeight1 = MultiUtils.getScreenHeight(hostActivity);
            // The metrics may come back in either orientation. After this swap, screenWidth always
            // holds the short side and screenHeight the long side.
            if (screenWidth1 > screenHeight1) {
                screenWidth = screenHeight1;
                screenHeight = screenWidth1;
            }
            // The short screen side becomes the view height and the long side the width, and the
            // video is fitted inside with its aspect kept. For a 1080x2340 screen and 1280x720
            // video: 1080*1280/720 = 1920, which fits within 2340, so the view is 1920x1080. For
            // 2560x1080 video, 2560 exceeds 2340, so the height becomes 1080*2340/2560 = 987 and
            // the view is 2340x987.
            int videoWidth2 = screenWidth * videoWidth / videoHeight;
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
        if (adTimerTask != null) {
            adTimerTask.cancel();
        }
    }

    // 竖屏播放视频
    public final void setPortraitVideoSize() {
        LogUtils.verbose("NewSpeedPlay", "setPortVideo");
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
            // 重设大小
            int videoHeight2 = MultiUtils.dipToPx(hostActivity, 200f);
            // Portrait height is fixed at 200dp and the width follows the aspect. At density 3
            // that is 600px, so 1280x720 video gives 1280*600/720 = 1066px.
            int videoWidth2 = videoWidth * videoHeight2 / videoHeight;
            int screenWidth = MultiUtils.getScreenWidth(hostActivity);
            int screenHeight = MultiUtils.getScreenHeight(hostActivity);
            if (screenWidth > screenHeight) {
                screenWidth = screenHeight;
            }
            // When the source pixel width reaches the short screen side, the width is clamped to
            // that side and the height is recomputed. On a 1080px-wide screen, 1280x720 becomes
            // 1080x607.
            if (videoWidth >= screenWidth) {
                videoWidth2 = screenWidth;
                videoHeight2 = videoHeight * videoWidth2 / videoWidth;
            }
            layoutParams.height = videoHeight2;
            layoutParams.width = videoWidth2;
            textureView.setLayoutParams(layoutParams);
        }
    }

    public class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable d) {
            super(d);
        }


        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // This centres the drawable on the text line. For example, y=50, ascent=-30, descent=8
            // and bounds bottom=24 give (58+20)/2 - 12 = 27. The extra 3px below lifts it to 24.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }

    public class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // Timer tasks run off the main thread. Ticks after the activity is gone are dropped,
            // and views are touched only through runOnUiThread.
            if (MultiUtils.isActivityAlive(getHostActivity(NewSpeedPlayActivity.this))) {
                getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCountdown(NewSpeedPlayActivity.this, getCountdown(NewSpeedPlayActivity.this) - 1);
                        // Exit fires only when the count lands exactly on 0. A count that starts
                        // at 0 or below goes negative and never triggers it.
                        if (getCountdown(NewSpeedPlayActivity.this) == 0) {
                            callExitPlayer(NewSpeedPlayActivity.this);
                        }
                    }
                });
            }
        }
    }

    public class AdCountdownTask extends TimerTask {
        @Override
        public void run() {
            if (MultiUtils.isActivityAlive(getHostActivity(NewSpeedPlayActivity.this))) {
                getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ad and skip counters advance only while the player is playing, so
                        // buffering or pausing holds the countdown.
                        if (getPlayer(NewSpeedPlayActivity.this).isPlaying()) {
                            decrementAdRemaining(NewSpeedPlayActivity.this);
                            if (getSkipCountdown(NewSpeedPlayActivity.this) != 0) {
                                decrementSkipCountdown(NewSpeedPlayActivity.this);
                            }
                        }
                        // The remaining time is clamped at 0. onAdCountdownFinished then fires on
                        // every tick while it stays at 0 and the task keeps running.
                        if (getAdRemaining(NewSpeedPlayActivity.this) < 0) {
                            setAdRemaining(NewSpeedPlayActivity.this, 0);
                        }
                        getAdTimeText(NewSpeedPlayActivity.this).setText("广告剩余" + getAdRemaining(NewSpeedPlayActivity.this) + "S");
                        if (getAdRemaining(NewSpeedPlayActivity.this) == 0) {
                            onAdCountdownFinished(NewSpeedPlayActivity.this);
                        }
                        // Skipping is enabled once the skip countdown reaches 0. Until then the
                        // label shows the seconds left.
                        if (getSkipCountdown(NewSpeedPlayActivity.this) == 0) {
                            setSkipAdEnabled(NewSpeedPlayActivity.this, true);
                            getSkipAdText(NewSpeedPlayActivity.this).setText("跳过广告");
                        } else {
                            getSkipAdText(NewSpeedPlayActivity.this).setText(getSkipCountdown(NewSpeedPlayActivity.this) + "S后跳过广告");
                        }
                    }
                });
            }
        }
    }

    public class PlaylistRefreshTask extends TimerTask {
        @Override
        public void run() {
            if (MultiUtils.isActivityAlive(getHostActivity(NewSpeedPlayActivity.this))) {
                getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        decrementMaxRetry(NewSpeedPlayActivity.this);
                        // The side panel is hidden only on the tick where the retry count reaches
                        // exactly 0 with an empty list. Any tick with items shows it. Other ticks
                        // leave both panels as they are.
                        if (getMaxRetry(NewSpeedPlayActivity.this) == 0 && getItemList(NewSpeedPlayActivity.this).size() < 1) {
                            getSidePanel(NewSpeedPlayActivity.this).setVisibility(View.GONE);
                            getControlsPanel(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
                        } else if (getItemList(NewSpeedPlayActivity.this).size() > 0) {
                            getSidePanel(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
                            getControlsPanel(NewSpeedPlayActivity.this).setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

}
