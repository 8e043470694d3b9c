package com.ixvoria.jy.layout.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bokecc.projection.ProjectionBrowseRegistryListener;
import com.bokecc.projection.ProjectionDevice;
import com.bokecc.projection.ProjectionDeviceList;
import com.bokecc.projection.ProjectionDeviceListChangedListener;
import com.bokecc.projection.ProjectionIDevice;
import com.bokecc.projection.ProjectionManager;
import com.bokecc.sdk.mobile.play.CCErrorRetryListener;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.vod.adapter.DeviceAdapter;
import com.bokecc.vod.adapter.PlayListTwoAdapter;
import com.bokecc.vod.data.Exercise;
import com.bokecc.vod.data.Question;
import com.bokecc.vod.data.VideoPosition;
import com.bokecc.vod.data.VideoPositionDBHelper;
import com.bokecc.vod.data.VisitorInfo;
import com.bokecc.vod.inter.CommitOrJumpVisitorInfo;
import com.bokecc.vod.inter.IsUseMobieNetwork;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.GifMakerThread;
import com.bokecc.vod.view.IsUseMobileNetworkDialog;
import com.bokecc.vod.view.LandscapeVisitorInfoDialog;
import com.bokecc.vod.view.PortraitVisitorInfoDialog;
import com.bokecc.vod.view.ProgressObject;
import com.bokecc.vod.view.QAView;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseResoureBean;
import lib.core.app.base.presenter.BasePresenter;
import app.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Player screen. Its Timer tasks run on background threads, and every view change they make is
 * posted through runOnUiThread.
 */
public class NewSpeedPlayActivity extends Activity

        implements View.OnClickListener, TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        CCErrorRetryListener, IMediaPlayer.OnErrorListener,
        OnDreamWinErrorListener, SensorEventListener, IView {

    /**
     * Used with countTimerPeriod only by startCountTimer, both in milliseconds.
     */
    public static int countTimerDelay = 1000;
    public static int countTimerPeriod = 1000;
    public HideTask hideTask;
    public LinearLayout deviceListLayout;
    public int startPositionSeconds;
    public Timer delayTimer;
    public LinearLayout projectionUnsupportedLayout;
    public ImageView backIcon;
    public Timer taskTimer;
    public Timer secondTimer;
    public Timer deviceTimer;
    public ImageView tipIcon;
    public ControlTask controlTask;
    public ImageView playIcon;
    /*
    * PlayListTwoAdapter:右侧目录 列表
    * */
    public PlayListTwoAdapter playListAdapter;
    public TextView titleText;
    public String courseId;
    public Drawable pauseDrawable;
    public String cachedTitle;
    public TextView subtitleText;
    public String currentVideoTitle;
    public RelativeLayout playerLayout;
    public ImageView fullPortraitIcon;
    //缓存数据库
    public VideoPositionDBHelper positionDbHelper;
    public String sourceUrl;
    public LinearLayout bottomLayout;
    public VideoPosition savedPosition;
    public int maxSwipeThreshold;
    public BasePresenter presenter;
    public ImageView gifPreviewImage;
    public QAView qaView;
    public List<VisitorInfo> visitorInfos;
    public SensorManager sensorManager;
    public String mCurrentCourseName;
    public ImageView gifRecordButton;
    public TreeMap<Integer, Question> questions;
    public LandscapeVisitorInfoDialog landscapeVisitorInfoDialog;
    public String coursePath;
    public ImageView fullLandscapeIcon;
    public List<Exercise> exercises;
    public PortraitVisitorInfoDialog portraitVisitorInfoDialog;
    public int currentPlayIndex;
    public ImageView coverImage;
    public int playState;
    public LinearLayout playControlLayout;
    public int exerciseIndex;
    public LinearLayout topLayout;
    public TreeMap<Integer, String> timePoints;
    public int startMode;
    public LinearLayout bottomControlLayout;
    public String currentDefinition;
    public boolean prepared;
    public LinearLayout speedControlLayout;
    public String coverUrl;
    public String playUrl;
    public int currentPosition;
    public TextView wifiNameText;
    public List<ProjectionDevice> deviceList;
    public DeviceAdapter deviceAdapter;
    public GifMakerThread gifMakerThread;
    public ListView deviceListView;
    public LinearLayout speedLayout;
    public File gifFile;
    public ProgressBar loadingProgress;
    public String videoId;
    public DWIjkMediaPlayer player;
    public LinearLayout definitionLayout;
    public Activity mContext;
    public ProgressBar bufferProgress;
    public long lastClickTime;
    public TextView hintText;
    public TextView currentTimeText;
    public long gifRecordStart;
    public TextView totalTimeText;
    public TextView tipText;
    public TextView tipActionText;
    public TextView errorText;
    public TimerTask gifTask;
    public TextView retryText;
    public TextView gifTipText;
    public int videoDuration;
    public List<CourseResoureBean.DateBean.ListBean> mListBeans;
    public VideoTask videoTask;
    public LinearLayout projectionLayout;
    public Timer countTimer;
    public TimerTask countDownTask;
    public TextView speedText;
    public VideoProgressTask videoQueryTask;
    public boolean forceLandscape = false;
    public boolean isFullscreen2 = false;
    public int lastPosition = 0;
    public long mCurrentPosition2 = 0L;
    public boolean playCompleted = false;
    public int bufferPercent = 0;
    public boolean isSeeking = false;
    public boolean isGifRecording = false;
    public boolean gifStopped = true;
    /**
     * In milliseconds. With gifInterval at 200 ms, this equals 15 timer ticks.
     */
    public int gifMinDuration = 3000;
    public int gifInterval = 200;
    public ProgressObject gifProgress = new ProgressObject();
    public int gifRecordTime = 0;
    public int hideDelaySeconds2 = 8;
    public boolean frontAdShown = false;
    public boolean adShowing = false;
    public boolean isControlsVisible = false;
    public boolean isPlaying = true;
    public int mNetWorkState = 1;
    public boolean canShowProjection = true;
    public boolean canSearchDevice = true;
    public boolean isAudioOnly = false;
    public int deviceSearchCountdown = 8;
    public ProjectionBrowseRegistryListener registryListener = new ProjectionBrowseRegistryListener();
    public int seekTarget = 0;
    public boolean playPaused = false;
    public int studySeconds = 0;
    public boolean screenLocked = false;
    public boolean autoPlay = true;
    public boolean firstPlay = true;

    // 图片与文字垂直居中对齐
    public class CenterImageSpan extends ImageSpan {
        public CenterImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Centers the drawable on the text's vertical middle instead of its baseline. The text
            // middle is y + (ascent + descent) / 2, and half the drawable height is subtracted
            // from it. With ascent -20, descent 5, y 100 and a drawable bottom of 30: (5 + 200 -
            // 20) / 2 = 92, and 92 - 15 = 77, so the drawable covers 77 to 107, centered on 92.
            int transY = (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
            canvas.save();
            // Moves the drawable 3 px above the computed center. save/restore keeps this
            // translation from affecting anything drawn after the span.
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    //显示问答
    public final void showQuestion() {
        QAView view = qaView;
        // While the popup is showing, it is not shown again.
        if (view != null && view.isPopupWindowShown()) {
            return;
        }
        // The QAView is created once and reused for later questions.
        if (qaView == null) {
            qaView = new QAView(this, videoId);
            qaView.setQAViewDismissListener(qaViewDismissListener);
        }
        TreeMap<Integer, Question> map = questions;
        if (map != null) {
            // A TreeMap orders its keys ascending, so the question with the lowest key is shown.
            qaView.setQuestion((Question) map.firstEntry().getValue());
            qaView.show(getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    //结束gif录制
    public final void finishGifRecord() {
        // The flag is cleared first, so a user stop and a timer stop that race each other only
        // stop the GifMakerThread once.
        if (isGifRecording) {
            isGifRecording = false;
            GifMakerThread thread = this.gifMakerThread;
            if (thread != null) {
                thread.stopGif();
            }
            cancelGifTask();
            // finishGifRecord is also reached from the gif TimerTask, so the tip text is set on
            // the UI thread.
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
        // Pauses playback while the device picker is open.
        if (isPlaying) {
            playOrPauseVideo();
        }
        canShowProjection = true;
        canSearchDevice = true;
        // A play URL containing ".pcm?" gets the unsupported layout, with no device search and no
        // listener.
        if (playUrl.contains(".pcm?")) {
            projectionUnsupportedLayout.setVisibility(View.VISIBLE);
        } else {
            MultiUtils.setStatusBarColor(mContext, 2131099965, true);
            projectionLayout.setVisibility(View.VISIBLE);
            deviceListLayout.setVisibility(View.VISIBLE);
            showNetworkName();
            initCasting();
            startProjectionSearch();
            // The adapter and its backing list are created once and kept across openings. Later
            // openings only refresh the contents.
            if (deviceAdapter == null) {
                deviceList = new ArrayList<>();
                DeviceAdapter adapter = deviceAdapter = new DeviceAdapter(mContext, deviceList);
                deviceListView.setAdapter(adapter);
            }
            refreshDeviceList();
            // Device callbacks arrive off the UI thread, so list and adapter changes are posted to
            // it.
            registryListener.setOnDeviceListChangedListener(new ProjectionDeviceListChangedListener() {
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
            // The countdown is reset to 8 on every opening before the search timer restarts.
            deviceSearchCountdown = 8;
            startDeviceSearchTimer();
        }
    }

    //错误重试
    public final void playNextVideo() {
        mNetWorkState = MultiUtils.getNetWorkStatus(mContext);
        LogUtils.verbose("NewSpeedPlay", "getAdInfo");
        int state = mNetWorkState;
        // State 0 is the no-network case. It shows the error text with a retry button and does not
        // start playback.
        if (state == 0) {
            refreshPlayerView();
            resetPlayback();
            errorText.setText("请检查你的网络连接");
            retryText.setText("重试");
            retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry clears seekTarget and the pause flag before the helpers run again.
                    NewSpeedPlayActivity.setSeekTarget(NewSpeedPlayActivity.this, 0);
                    NewSpeedPlayActivity.setPaused2(NewSpeedPlayActivity.this, false);
                    NewSpeedPlayActivity.callUpdateProgress(NewSpeedPlayActivity.this);
                    NewSpeedPlayActivity.callPlayNextVideo(NewSpeedPlayActivity.this);
                }
            });
            return;
        }
        // State 2 asks the user first. Continuing stops playback, and exiting finishes the
        // activity. Both clear the dragging flag.
        if (state == 2) {
            Dialog dialog = new IsUseMobileNetworkDialog(mContext, new IsUseMobieNetwork() {
                @Override
                public void continuePlay() {
                    NewSpeedPlayActivity.callStopPlayback(NewSpeedPlayActivity.this);
                    NewSpeedPlayActivity.setDragging(NewSpeedPlayActivity.this, false);
                }

                @Override
                public void exit() {
                    NewSpeedPlayActivity.this.finish();
                    NewSpeedPlayActivity.setDragging(NewSpeedPlayActivity.this, false);
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return;
        }
        // Any other network state goes straight to stopPlayback.
        stopPlayback();
    }

    public final void showViews() {
        LogUtils.verbose("NewSpeedPlay", "showViews");//显示控件
        // Restarts the auto-hide countdown at 8.
        hideDelaySeconds2 = 8;
        hideAllPanels();
        // The landscape icon appears only when landscape is forced and the content is not
        // audio-only.
        if (forceLandscape && !isAudioOnly) {
            fullLandscapeIcon.setVisibility(View.VISIBLE);
        } else {
            fullLandscapeIcon.setVisibility(View.GONE);
        }
        // In fullscreen the portrait icon is hidden. Otherwise it is made visible only for
        // forced-landscape, non-audio playback, and in every other case it keeps its previous
        // visibility.
        if (isFullscreen2) {
            fullPortraitIcon.setVisibility(View.GONE);
        } else if (forceLandscape && !isAudioOnly) {
            fullPortraitIcon.setVisibility(View.VISIBLE);
        }
        backIcon.setVisibility(View.VISIBLE);
    }

    //刷新投屏设备列表
    public final void refreshDeviceList() {
        // Publishes the manager's current DMR devices to the shared ProjectionDeviceList before
        // the local list is rebuilt.
        Collection<ProjectionDevice> dmrDevices = ProjectionManager.getInstance().getDmrDevices();
        ProjectionDeviceList.getInstance().setClingDeviceList(dmrDevices);
        List<ProjectionDevice> devices = this.deviceList;
        if (devices != null) {
            // Empties the list in place instead of replacing it. The adapter keeps a reference to
            // this same list instance.
            devices.removeAll(devices);
        }
        // When the manager returns null, the list stays empty and the adapter is not notified.
        if (dmrDevices != null) {
            this.deviceList.addAll(dmrDevices);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    public final void showVisitorInfoDialog() {
        // Works as a once-only guard. The flag is set when a dialog is shown and is never cleared
        // in this method.
        if (isControlsVisible) {
            // 如果已经显示，则不做任何处理
            return;
        }

        // 检查是否接近广告时间
        if (isNearAdTime((int) mCurrentPosition2)) {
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
                    // Continues only while adShowing is true. Both commit and jump clear it, then
                    // start the ad unless the await view is visible.
                    if (!adShowing) {
                        return;
                    }
                    // 创建并显示横屏对话框
                    landscapeVisitorInfoDialog = new LandscapeVisitorInfoDialog(mContext, videoId, courseId, cachedTitle, currentVideoTitle, sourceUrl, maxSwipeThreshold, visitorInfos, new CommitOrJumpVisitorInfo() {
                        @Override
                        public void commit() {
                            NewSpeedPlayActivity.setAdShowing(NewSpeedPlayActivity.this, false);
                            if (!NewSpeedPlayActivity.isAdAwaitVisible(NewSpeedPlayActivity.this)) {
                                NewSpeedPlayActivity.callStartAd(NewSpeedPlayActivity.this);
                            }
                        }

                        @Override
                        public void jump() {
                            NewSpeedPlayActivity.setAdShowing(NewSpeedPlayActivity.this, false);
                            if (!NewSpeedPlayActivity.isAdAwaitVisible(NewSpeedPlayActivity.this)) {
                                NewSpeedPlayActivity.callStartAd(NewSpeedPlayActivity.this);
                            }
                        }
                    });
                    // Touching outside cannot close the dialog. Cancelling it, for example with
                    // the back key, finishes the activity.
                    landscapeVisitorInfoDialog.setCanceledOnTouchOutside(false);
                    isControlsVisible = true; // 更新标志为已显示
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
                    portraitVisitorInfoDialog = new PortraitVisitorInfoDialog(mContext, videoId, courseId, cachedTitle, currentVideoTitle, sourceUrl, maxSwipeThreshold, visitorInfos, new CommitOrJumpVisitorInfo() {
                        @Override
                        public void commit() {
                            NewSpeedPlayActivity.setAdShowing(NewSpeedPlayActivity.this, false);
                            if (!NewSpeedPlayActivity.isAdAwaitVisible(NewSpeedPlayActivity.this)) {
                                NewSpeedPlayActivity.callStartAd(NewSpeedPlayActivity.this);
                            }
                        }

                        @Override
                        public void jump() {
                            NewSpeedPlayActivity.setAdShowing(NewSpeedPlayActivity.this, false);
                            if (!NewSpeedPlayActivity.isAdAwaitVisible(NewSpeedPlayActivity.this)) {
                                NewSpeedPlayActivity.callStartAd(NewSpeedPlayActivity.this);
                            }
                        }
                    });
                    portraitVisitorInfoDialog.setCanceledOnTouchOutside(false);
                    isControlsVisible = true; // 更新标志为已显示
                    portraitVisitorInfoDialog.show();
                    dialog = portraitVisitorInfoDialog;
                    listener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            NewSpeedPlayActivity.this.finish();
                        }
                    };
                }
                dialog.setOnCancelListener(listener);
                // Toggles the play state once the dialog is up.
                playOrPauseVideo();
            }
        }
    }

    //读取上次播放位置
    public final void getLastVideoPosition() {
        LogUtils.verbose("NewSpeedPlay", " getLastVideoPostion");
        LogUtils.verbose("NewSpeedPlay", " videoId:" + videoId);
        String id = videoId;
        // With a null videoId, nothing is read and savedPosition keeps its previous value.
        if (id != null) {
            VideoPosition videoPosition = positionDbHelper.getVideoPosition(id);
            savedPosition = videoPosition;
            // With no stored row, a new position starting at 0 is created. When startMode is not
            // 1, it starts at startPositionSeconds converted to milliseconds instead, so 90 s
            // becomes 90000 ms.
            if (videoPosition == null) {
                if (TextUtils.isEmpty(videoId)) {
                    return;
                }
                VideoPosition position = savedPosition = new VideoPosition(videoId, 0);
                if (startMode != 1) {
                    position.setPosition(startPositionSeconds * 1000);
                    int seconds = startPositionSeconds;
                    mCurrentPosition2 = seconds * 1000;
                    lastPosition = seconds * 1000;
                }
            } else {
                lastPosition = videoPosition.getPosition();
                // With a stored row, startMode 1 resumes the stored position. Any other mode
                // overrides it with startPositionSeconds * 1000.
                if (startMode != 1) {
                    lastPosition = startPositionSeconds * 1000;
                    LogUtils.verbose("NewSpeedPlay",
                            "getLastVideoPostion: " + savedPosition.getPosition() + "==" + startMode + "===" + lastPosition + "===" + startPositionSeconds);
                }
            }
        }
    }

    //计时器
    public final void startTimer() {
        frontAdShown = true;
        secondTimer = new Timer();
        HideTask task = hideTask = new HideTask();
        // HideTask runs immediately and then every 1000 ms on its own Timer thread.
        secondTimer.schedule(task, 0L, 1000L);
    }

    //显示当前网络
    public final void showNetworkName() {
        int netWorkStatus = MultiUtils.getNetWorkStatus(mContext);
        mNetWorkState = netWorkStatus;
        TextView textView;
        String text;
        // Status 0 shows no connection and status 2 shows a hotspot. Any other status shows the
        // WiFi name, and an empty name leaves the previous text unchanged.
        if (netWorkStatus == 0) {
            textView = this.wifiNameText;
            text = "当前无网络连接";
        } else {
            if (netWorkStatus != 2) {
                String connectWifiName = MultiUtils.getConnectWifiName(mContext);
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
        Thread thread = this.gifMakerThread;
        // Only one GifMakerThread may run at a time. While the previous one is still alive, the
        // user gets a toast instead.
        if (thread != null && thread.isAlive()) {
            MultiUtils.showToast(mContext, "处理中，请稍候");
            return;
        }
        // The file name is the current time in milliseconds under DemoApp in the app's external
        // files directory, so each recording gets its own file.
        gifFile = new File(getExternalFilesDir("").getPath() + "/DemoApp/" + System.currentTimeMillis() + ".gif");
        // Recording needs running playback. The toggle is called only when the player is stopped.
        if (!player.isPlaying()) {
            playOrPauseVideo();
        }
        gifPreviewImage.setImageBitmap(null);
        gifRecordButton.setImageResource(2131623987);
        gifRecordButton.setVisibility(View.VISIBLE);
        setGifLayoutVisibility(0);
        gifTipText.setText("录制3s，即可分享");
        // State is reset before the timer starts, so the first tick counts from zero.
        isGifRecording = true;
        gifStopped = false;
        gifRecordStart = 0L;
        gifRecordTime = 0;
        startGifTimer();
        gifProgress.setDuration(0);
        this.gifMakerThread = new GifMakerThread(gifMakerListener, gifFile.getAbsolutePath(), 100, 0);
        this.gifMakerThread.startGif();
    }

    public final boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result == -1) {
                return true;
            }
        }
        return true;
    }

    //gif录制计时
    public final void startGifTimer() {
        // Cancels any earlier gif task first, so only one task adds to gifRecordTime.
        cancelGifTask();
        TimerTask task = gifTask = new TimerTask() {
            @Override
            public void run() {
                NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                // Each tick adds gifInterval to the recorded time. At 200 ms per tick, the 3000 ms
                // gifMinDuration is reached on the 15th tick.
                NewSpeedPlayActivity.setGifRecordTime(activity,
                        NewSpeedPlayActivity.getGifRecordTime(activity) + NewSpeedPlayActivity.getGifInterval(NewSpeedPlayActivity.this));
                // Runs on the Timer thread, so the progress bar, button and tip changes are posted
                // to the UI thread.
                NewSpeedPlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                        activity.gifProgress.setDuration(NewSpeedPlayActivity.getGifRecordTime(activity));
                        if (NewSpeedPlayActivity.getGifRecordTime(NewSpeedPlayActivity.this)
                                >= NewSpeedPlayActivity.getGifMinDuration(NewSpeedPlayActivity.this)) {
                            NewSpeedPlayActivity.getGifRecordButton(NewSpeedPlayActivity.this).setImageResource(2131623988);
                            NewSpeedPlayActivity.getGifTipText(NewSpeedPlayActivity.this)
                                    .setText("点击停止，即可生成gif图片");
                        }
                    }
                });
                // The maximum-length check runs on the Timer thread. finishGifRecord posts its own
                // UI change, so calling it from here is fine.
                if (NewSpeedPlayActivity.getGifRecordTime(NewSpeedPlayActivity.this)
                        >= NewSpeedPlayActivity.getGifMaxDuration(NewSpeedPlayActivity.this)) {
                    NewSpeedPlayActivity.callFinishGifRecord(NewSpeedPlayActivity.this);
                }
            }
        };
        // The gif task runs on delayTimer, which startVideoTimer creates, so it shares that
        // timer's single background thread. If delayTimer is null, nothing is scheduled. The first
        // tick comes one interval after start, and ticks repeat every interval.
        Timer timer = delayTimer;
        if (timer != null) {
            int interval = this.gifInterval;
            timer.schedule(task, interval, interval);
        }
    }

    public final void hideTipViews() {
        tipIcon.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        tipActionText.setVisibility(View.GONE);
    }

    public final void startPlay() {
        LogUtils.verbose("NewSpeedPlay", "startPlay");
        // Starts only from a non-playing state, so onPlayStarted runs once per transition.
        if (!player.isPlaying()) {
            player.start();
            playIcon.setImageResource(2131624015);
            onPlayStarted();
        }
    }

    public final void resetPlayback() {
        LinearLayout layout = topLayout;
        // The null check on topLayout stands in for all the layouts here. They are assumed to be
        // bound together.
        if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
            bottomControlLayout.setVisibility(View.INVISIBLE);
            speedLayout.setVisibility(View.GONE);
            definitionLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        }
    }

    public final void startPlayTimer() {
        // Both timers are cancelled before the new one is created, so two tasks never tick
        // together. A new Timer and a new task are needed each time, because a cancelled Timer and
        // an already scheduled TimerTask cannot be scheduled again.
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
        // Same pattern as startPlayTimer: cancel first, then build a fresh Timer and ControlTask
        // that tick every second.
        cancelDeviceTimer();
        deviceTimer = new Timer();
        ControlTask task = controlTask = new ControlTask();
        deviceTimer.schedule(task, 0L, 1000L);
    }

    public final void hideUnsupportedLayout() {
        projectionUnsupportedLayout.setVisibility(View.GONE);
        // Toggles playback back and restores the status bar color after the unsupported notice
        // closes.
        playOrPauseVideo();
        MultiUtils.setStatusBarColor(this, 2131099687, false);
    }

    //计时
    public final void startCountTimer() {
        // The Timer and its task are created once and then reused. A java.util.TimerTask can be
        // scheduled only once, so a second call while countDownTask is still set throws
        // IllegalStateException.
        if (this.countTimer == null) {
            this.countTimer = new Timer();
        }
        if (this.countDownTask == null) {
            this.countDownTask = new TimerTask() {
                @Override
                public void run() {
                    // Each run blocks the timer thread for at least one second, and keeps blocking
                    // while counting is paused. Runs therefore never overlap, and studySeconds
                    // grows only after a pause ends. Interrupts are swallowed, so the sleep just
                    // repeats.
                    NewSpeedPlayActivity.this.updateStudyTime(0);
                    do {
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {}
                    } while (NewSpeedPlayActivity.isCountPaused(NewSpeedPlayActivity.this));
                    NewSpeedPlayActivity.this.studySeconds++;
                }
            };
        }
        Timer timer = this.countTimer;
        if (timer != null) {
            TimerTask task = this.countDownTask;
            if (task != null) {
                // The first run comes after countTimerDelay (1000 ms), and later runs follow every
                // countTimerPeriod (1000 ms) with fixed delay.
                timer.schedule(task, countTimerDelay, countTimerPeriod);
            }
        }
    }

    public final void hideProjectionLayout() {
        projectionLayout.setVisibility(View.GONE);
        cancelDeviceTimer();
        // Toggles playback back after the picker closes and restores the status bar color.
        playOrPauseVideo();
        MultiUtils.setStatusBarColor(this, 2131099687, false);
    }

    //计时器
    public final void startVideoTimer() {
        LogUtils.verbose("NewSpeedPlay", "startVideoTimer");
        // Any earlier position and video timers are cancelled before delayTimer is replaced.
        // startGifTimer schedules onto the timer created here.
        cancelPositionTimer();
        cancelVideoTimer();
        delayTimer = new Timer();
        VideoProgressTask task = videoQueryTask = new VideoProgressTask();
        delayTimer.schedule(task, 0L, 1000L);
    }

    public final void exitPlayer() {
        LogUtils.verbose("NewSpeedPlay", "hideViews");
        resetPlayback();
        fullPortraitIcon.setVisibility(View.GONE);
        backIcon.setVisibility(View.GONE);
        fullLandscapeIcon.setVisibility(View.GONE);
    }

    //录制时长达到最短时长后才结束
    public final void checkGifRecordTime() {
        // Stop requests are ignored until at least gifMinDuration (3000 ms) has been recorded.
        if (gifRecordTime < gifMinDuration) {
            return;
        }
        finishGifRecord();
    }
}
