package com.ixvoria.jy.layout.video;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.style.ImageSpan;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bokecc.projection.ProjectionBrowseRegistryListener;
import com.bokecc.projection.ProjectionControlCallback;
import com.bokecc.projection.ProjectionControlReceiveCallback;
import com.bokecc.projection.ProjectionIResponse;
import com.bokecc.projection.ProjectionPositionResponse;
import com.bokecc.sdk.mobile.play.CCErrorRetryListener;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.utils.MultiUtils;
import com.ixvoria.jy.base.data.IView;
import app.util.PercentUtil;
import app.util.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.fourthline.cling.support.model.PositionInfo;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Video player screen for local ijk playback and projection to another device. It receives player,
 * retry, error and sensor callbacks directly, and its inner timer tasks, receivers and handler
 * drive the UI from other threads.
 */
public class NewSpeedPlayActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, CCErrorRetryListener, IMediaPlayer.OnErrorListener, OnDreamWinErrorListener,
        SensorEventListener, IView {

    public HideTimerTask hideTask;
    public TextView titleText;
    public TextView timeText;
    public Timer hideTimer;
    public ImageView backButton;
    public ImageView fullscreenIcon;
    public Timer countdownTimer;
    public ImageView lockButton;
    public ImageView backIcon;
    public ImageView nextIcon;
    public ImageView fullscreenIcon2;
    public float gestureDownX;
    public float gestureDownY;
    public float gestureLastX;
    public float gestureOffsetY;
    public AudioManager audioManager;
    public String videoId;
    public String currentCourseName;
    public LinearLayout headerLayout;
    public List<String> selectedIds;
    public LinearLayout bufferLayout;
    public File cacheFile;
    public ImageView coverImage;
    public ProgressBar progressBar;
    public String currentVideoTitle;
    public String token;
    public Surface surface;
    public TextView subtitleView;
    public int currentIndex;
    public int currentSpeedIndex;
    public int oldWidth;
    public int oldHeight;
    public TimerTask countdownTask;
    public TextView bitrateText;
    public int networkType;
    public int retryCount;
    public VideoTask videoTask;
    public boolean isCasting = false;
    public boolean isLocked = false;
    public boolean isFullscreen = false;
    public int playMode = 1;
    public int orientationLock = 0;
    public long playRecordPosition = 0L;
    public long lastKnownDuration = 0L;
    public boolean isBound = false;
    public boolean isErrorRetrying = false;
    public boolean autoPlay = true;
    public boolean holdingSpeed = false;
    public boolean onNetwork = false;
    public boolean userCancelled = false;
    public int hideDelaySeconds = 8;
    public ProjectionBrowseRegistryListener browseListener = new ProjectionBrowseRegistryListener();
    public long finishTime = 0L;
    public int brightnessLevel = 70;

    /**
     * ImageSpan that draws its drawable vertically centred on the text line, not on the baseline.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            // 字体绘制区域大小
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // text居中绘制,注意baseline的计算才是准的；
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            // Save and restore keep the translate from shifting whatever is drawn on this canvas
            // afterwards.
            canvas.save();
            // 绘制图片位置
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }

    public class CountdownTask extends TimerTask {

        @Override
        public void run() {
            // This runs on the timer thread, so the countdown is read and changed only inside the
            // posted UI runnable.
            if (!MultiUtils.isActivityAlive(getHostActivity(NewSpeedPlayActivity.this))) {
                return;
            }
            getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                    setCountdown(activity, getCountdown(activity) - 1);
                    // Only the step that lands exactly on 0 exits the player. A count already at 0
                    // or below keeps decreasing without exiting.
                    if (getCountdown(NewSpeedPlayActivity.this) == 0) {
                        callExitPlayer(NewSpeedPlayActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Polls the projection device for its position and duration and mirrors them onto the local
     * seek bar and time text.
     */
    public class PositionQueryTask extends TimerTask {

        @Override
        public void run() {
            getProjectionPlayControl(NewSpeedPlayActivity.this).getPositionInfo(new ProjectionControlReceiveCallback() {
                @Override
                public void success(ProjectionIResponse response) {

                }

                @Override
                public void receive(ProjectionIResponse response) {
                    ProjectionPositionResponse positionResponse = (ProjectionPositionResponse) response;
                    PositionInfo info = positionResponse.getResponse();
                    final long duration = info.e(); // 播放时长，秒
                    final long position = info.f(); // 播放进度，秒
                    // Parsing happens on the callback thread, and only the UI update is posted,
                    // and only while the host activity is still alive.
                    if (!MultiUtils.isActivityAlive(getHostActivity(NewSpeedPlayActivity.this))) {
                        return;
                    }
                    getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A zero duration is skipped, otherwise any position would satisfy the
                            // end check against -2.
                            if (duration > 0) {
                                // The projection reports seconds, while the formatter takes
                                // milliseconds.
                                getDurationText(NewSpeedPlayActivity.this).setText(MultiUtils.millsecondsToMinuteSecondStr(position * 1000));
                                getHotspotSeekBar(NewSpeedPlayActivity.this).setProgress((int) position, (int) duration);
                                // The end is counted from 2 seconds before the duration, so a
                                // position of 598 in a 600 second video sends message 3. This
                                // repeats on each tick until the timer stops.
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
     * Periodic playback tick. It records progress, refreshes the controls and subtitles, and
     * applies the ad, exercise and length-limit rules while playback is not paused.
     */
    public class VideoTask extends TimerTask {
        @Override
        public void run() {

            // Each tick posts its work to the UI thread, because the player, views and dialogs are
            // touched there.
            if (!MultiUtils.isActivityAlive(getHostActivity(NewSpeedPlayActivity.this))) {
                return;
            }
            getHostActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                    LogUtils.verbose("NewSpeedPla", "VideoTask player.getCurrentPosition():" + getPlayer(activity).getCurrentPosition() + "===currentPosition:" + getLastPositionMs(activity));
                    if (!isPaused2(activity)) {
                        // A position of 0 after a non-zero last position is treated as an
                        // unexpected jump back. The last good position is kept as the start time,
                        // and this must happen before the next step overwrites it.
                        if (getPlayer(activity).getCurrentPosition() == 0L && getLastPositionMs(activity) > 0L) {
                            setStartTimeMs(activity, getLastPositionMs(activity));
                            LogUtils.verbose("NewSpeedPlay", "VideoTask abnormalJumpLastPosition:" + getStartTimeMs(activity));
                        }
                        setLastPositionMs(activity, getPlayer(activity).getCurrentPosition());
                        // Whole seconds of the current position, so 125400 ms becomes 125.
                        setFastForwardStep(activity, Integer.valueOf("" + getLastPositionMs(activity) / 1000L));
                        LogUtils.verbose("NewSpeedPla", "VideoTask currentPosition:" + getLastPositionMs(activity) + "===time:" + getFastForwardStep(activity));
                        getDurationText(activity).setText(MultiUtils.millsecondsToMinuteSecondStr(getLastPositionMs(activity)));
                        long duration = getPlayer(activity).getDuration();
                        String percent = PercentUtil.getPercent((int) getLastPositionMs(activity), (int) duration);
                        // The speed position may not index into the list. Any exception is only
                        // printed so the rest of the tick still runs.
                        try {
                            if (getHuodeVideoInfos(activity) != null) {
                                ((HuodeVideoInfo) getHuodeVideoInfos(activity).get(getSpeedPosition(activity))).setStrTimes(percent);
                                ((HuodeVideoInfo) getHuodeVideoInfos(activity).get(getSpeedPosition(activity))).setStrTime((int) getLastPositionMs(activity) / 1000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Progress is written back to the download record only when isShowAd is
                        // true and a record exists.
                        if (isShowAd(activity)) {
                            if (getDownloadInfo(activity) != null) {
                                getDownloadInfo(activity).setSchedule(percent);
                                getDownloadInfo(activity).setCurrentTime((int) getLastPositionMs(activity));
                                LogUtils.verbose("NewSpeedPla", "onPrepared:dddddc " + getLastPositionMs(activity) + "===" + getFastForwardStep(activity));
                                getDownloadInfo(activity).setVideoTime(String.valueOf((int) (getBufferedMs(activity) / 1000L)));
                                // This persists the percent, the current time in ms and the
                                // buffered seconds just set on the record.
                                DownloadController.updateDownloadedWapper(getVolumeMax(activity), getDownloadInfo(activity));// 保存进度
                            }
                        }
                        getHotspotSeekBar(activity).setProgress((int) getLastPositionMs(activity), (int) getBufferedMs(activity));
                        getSubTitleView(activity).refreshSubTitle(getLastPositionMs(activity));

                        if (callCanSeekTo(activity, (int) getLastPositionMs(activity)) && (getQaView(activity) == null || !getQaView(activity).isPopupWindowShown())) {
                            callStartAd(activity);
                            callHideControls(activity);
                        }
                        // Once playback passes the start position while the ad is showing and the
                        // portrait lock is off, the player is sent back to the start position on
                        // every tick.
                        if (getLastPositionMs(activity) > getStartPosition(activity)
                                && isAdShowing(activity) && !isPortraitLocked(activity)) {
                            getPlayer(activity).seekTo((int) getStartPosition(activity));
                            LogUtils.verbose("NewSpeedPla", "seekto VideoTask showVisitorInfoDialog" + (int) getStartPosition(activity));
                        }
                        refreshControls(activity);

                        // The early returns below skip the playback-length limit and the QA pause
                        // for this tick, so those checks only run once no exercise dialog is
                        // showing.
                        if (callIsPositionValid(activity, (int) getLastPositionMs(activity))) {
                            if (getShowExeDialog(activity) != null && getShowExeDialog(activity).isShowing()) {
                                return;
                            }
                            if (getDoExerciseDialog(activity) != null && getDoExerciseDialog(activity).isShowing()) {
                                return;
                            }
                            if (!isDialogShowing(activity)) {
                                showVisitorDialog(activity);
                            }
                            if (isPaused(activity)) {
                                showExerciseDialog(activity);
                                return;
                            }
                            refreshLayout(activity, true);
                        }
                        //限制播放时长
                        if (getScaleMode(activity) == 0) {
                            if (getLastPositionMs(activity) > getOrientation(activity) * 1000) {
                                getPlayer(activity).pause();
                                LogUtils.verbose("NewSpeedPla", "run:s ");
                                getSpeedText(activity).setVisibility(View.GONE);
                                getPlaybackPanel(activity).setVisibility(View.VISIBLE);
                                callExitPlayer(activity);
                            }
                        }
                        // This is re-applied every tick, so the player stays paused for as long as
                        // the QA popup is open.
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
            int sdk_int = Build.VERSION.SDK_INT;
            //检查网络 5.0以上  5.0之前
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Below API 21, getAllNetworks() is not available, so Wi-Fi and mobile are looked up
            // by legacy type.
            if (sdk_int < 21) {
                if (connectivityManager == null) {
                    return;
                }
                NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);// wifi
                NetworkInfo mobileNetworkInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // Repeat mode codes: 0 no network, 1 Wi-Fi only, 2 mobile only, 3 both.
                if (mWifi.isConnected() && mobileNetworkInfo.isConnected()) {
                    // wifi和移动数据都连接上的
                    LogUtils.verbose("NewSpeedPlay", "wifi和移动数据同时连接");
                    setRepeatMode(NewSpeedPlayActivity.this, 3);
                } else if (mWifi.isConnected() && !mobileNetworkInfo.isConnected()) {
                    // wifi已连接，移动数据断开
                    LogUtils.verbose("NewSpeedPlay", "wifi已连接，移动数据断开");
                    // Only the Wi-Fi-only state marks the activity bound and resumes playback.
                    setRepeatMode(NewSpeedPlayActivity.this, 1);
                    setBound(NewSpeedPlayActivity.this, true);
                    callResumePlayback(NewSpeedPlayActivity.this);
                } else if (!mWifi.isConnected() && mobileNetworkInfo.isConnected()) {
                    // wifi断开 移动数据连接
                    LogUtils.verbose("NewSpeedPlay", "wifi断开 移动数据连接");
                    setRepeatMode(NewSpeedPlayActivity.this, 2);
                } else {
                    // wifi断开 移动数据断开
                    LogUtils.verbose("NewSpeedPlay", "wifi断开 移动数据断开");
                    setRepeatMode(NewSpeedPlayActivity.this, 0);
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
                        if (networkInfo.getType() == 0 && !networkInfo.isConnected()) {
                            nets = nets + 1;
                        }
                        if (networkInfo.getType() == 0 && networkInfo.isConnected()) {
                            nets = nets + 2;
                        }
                        // Each network adds to a sum: a disconnected mobile network (type 0) adds
                        // 1, a connected one adds 2, and any Wi-Fi network (type 1) adds 4. One
                        // Wi-Fi network alone gives 4 and two give 8. Any sum not listed in the
                        // switch leaves the repeat mode as it was.
                        if(networkInfo.getType() == 1){
                            nets = nets + 4;
                        }
                    }
                }
                LogUtils.verbose("NewSpeedPlay", "connectivityManager nets :"+nets);
                switch (nets) {
                    case 0:
                        // 没有可用网络
                        setRepeatMode(NewSpeedPlayActivity.this, 0);
                        break;
                    // Both sums go to the Wi-Fi branch, which is the only one that resumes
                    // playback.
                    case 8:// wifi已连接
                    case 4:
                        setRepeatMode(NewSpeedPlayActivity.this, 1);
                        setBound(NewSpeedPlayActivity.this, true);
                        callResumePlayback(NewSpeedPlayActivity.this);
                        break;
                    case 2:// wifi断开 移动数据连接
                        setRepeatMode(NewSpeedPlayActivity.this, 2);
                        break;
                    // Wi-Fi plus a disconnected mobile network sums to 5, which maps to mode 3
                    // here.
                    case 5:
                        setRepeatMode(NewSpeedPlayActivity.this, 3);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Turns projection play-state broadcasts into handler messages, so the state changes run on
     * the handler's looper thread and not in the receiver.
     */
    public class PlayStateReceiver extends BroadcastReceiver {
        public PlayStateReceiver() {}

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

    /**
     * Message codes: 1 playing on the projection device, 2 paused, 3 ended, 4 show the speed
     * panel.
     */
    public final class PlaybackHandler extends Handler {
        public PlaybackHandler() {}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: { // 继续播放
                    getSpeedIcon(NewSpeedPlayActivity.this).setImageResource(2131624015);
                    setBusy(NewSpeedPlayActivity.this, false);
                    getProgressText(NewSpeedPlayActivity.this).setText("正在投屏播放中");
                    // The projection device is sent to the last local position only while the
                    // prepared flag is set.
                    if (getLastPositionMs(NewSpeedPlayActivity.this) > 0L && isPrepared(NewSpeedPlayActivity.this)) {
                        getProjectionPlayControl(NewSpeedPlayActivity.this).seek((int) getLastPositionMs(NewSpeedPlayActivity.this),
                                new ProjectionControlCallback() {
                                    @Override
                                    public void success(
                                            ProjectionIResponse response) {
                                        // The flag is cleared after a successful seek, so later
                                        // playing broadcasts do not seek again. After a failed
                                        // seek the flag stays set, and the next playing message
                                        // retries.
                                        setPrepared(NewSpeedPlayActivity.this, false);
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
                    setBusy(NewSpeedPlayActivity.this, true);
                    getSpeedIcon(NewSpeedPlayActivity.this).setImageResource(2131624016);
                    getProgressText(NewSpeedPlayActivity.this).setText("已暂停");
                    // Keeps the projection control's own state in step with the paused broadcast.
                    getProjectionPlayControl(NewSpeedPlayActivity.this).setCurrentState(2);
                    break;
                }
                case 3: { // 播放结束
                    // The speed menu is refreshed only when isFinished is true, while the overlays
                    // are always hidden.
                    if (isFinished(NewSpeedPlayActivity.this)) {
                        refreshSpeedMenu(NewSpeedPlayActivity.this);
                    }
                    hideOverlays(NewSpeedPlayActivity.this);
                    break;
                }
                // This is the last case, so having no break does not fall through into anything.
                case 4:
                {
                    getSpeedPanel(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
                    getControlBar(NewSpeedPlayActivity.this).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
