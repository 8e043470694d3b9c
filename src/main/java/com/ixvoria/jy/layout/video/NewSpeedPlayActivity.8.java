package com.ixvoria.jy.layout.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bokecc.livemodule.utils.MyImageView;
import com.bokecc.projection.ProjectionManager;
import com.bokecc.sdk.mobile.ad.FrontADInfo;
import com.bokecc.sdk.mobile.play.CCErrorRetryListener;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.vod.HuodeApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.inter.SelectSpeed;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.SelectSpeedDialog;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.layout.download.SelectDownloadActivity;

import app.classroom.PersonPresenter;
import app.util.LogUtils;
import app.util.NetworkUtil;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Course video player screen. It covers front and pause ads, projection, speed and definition,
 * audio-only mode, GIF capture, collecting and downloads.
 */
public class NewSpeedPlayActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, CCErrorRetryListener, IMediaPlayer.OnErrorListener, OnDreamWinErrorListener,
        SensorEventListener, IView {

    public static int progressIntervalMs = 1000;
    public static int projectionDelayMs = 1000;
    public TextView titleText;
    public String pauseAdUrl;
    public LinearLayout projectionLayout;
    public List<FrontADInfo.AdBean> adBeans;
    public int screenWidth;
    public TextView durationTextView;
    public LinearLayout volumePanel;
    public ImageView backButton;
    public Timer clockTimer;
    public RelativeLayout expandedPanel;
    public RelativeLayout bottomBar;
    public ImageView collectIcon;
    public BroadcastReceiver dynamicReceiver;
    public RelativeLayout briefIntroLayout;
    public ImageView sideToolIcon;
    public LinearLayout fullIntroLayout;
    public SensorManager sensorManager;
    public String playId;
    public ImageView lockIcon;
    public int courseType;
    public ImageView vipIcon;
    public int collectState;
    public String currentVid;
    public int videoIndex;
    public String coverUrl;
    public NetworkChangeReceiver connectionReceiver;
    public boolean isLocalVideo;
    public String courseTitle;
    public String videoFormat;
    public int adDuration;
    public LinearLayout llEnded;
    public long lastClickTime;
    public MyImageView coverImage;
    public RelativeLayout pauseAdLayout;
    public File gifFile;
    public DWIjkMediaPlayer player;
    public String videoTitle;
    public Activity hostActivity;
    public Map<String, Object> authHeaders;
    public PersonPresenter presenter;
    public TimerTask clockTask;
    public String backState;
    public String subjectName;
    public Timer adTimer;
    public LinearLayout searchingLayout;
    public TimerTask adTask;
    public LinearLayout deviceListLayout;
    public boolean isFullScreen = false;
    public boolean isPrepared = false;
    public boolean isAudioMode = false;
    public long playPosition = 0L;
    public ArrayList<HuodeVideoInfo> videoInfos = new ArrayList<>();
    public float playbackSpeed = 1.0F;
    public long switchPosition = 0L;
    public boolean autoPlay = true;
    public boolean isLocked = false;
    public int adCount = 0;
    public int adIndex = 0;
    public boolean isAdPlaying = false;
    public boolean adClickable = false;
    public boolean isSeeking = false;
    public boolean isServiceBound = false;
    public Integer selectedDefinition = 0;
    public boolean isProjecting = false;
    public boolean isProjectionPaused = false;
    /**
     * The initial search countdown; the re-search click restores this same value.
     */
    public int searchCountdown = 8;
    public Handler uiHandler = new PlaybackHandler(null);
    public int retryCount = 0;
    /**
     * Reset to 0 whenever playNextVideo is triggered here and on destroy.
     */
    public int nextPlayState = 0;
    public boolean isGifRecording = false;
    public boolean isFirstResume = true;
    public boolean isActive = false;
    public boolean controlsVisible = true;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131296907) {

            // The back press is checked in a fixed order: projection first, then leaving
            // fullscreen for streamed video, then backState.
            if (isProjecting) {
                LogUtils.verbose("NewSpeedPlay", "onClick: 是投屏");
                backFromProjection();
            } else {
                if (isFullScreen && !isLocalVideo) {
                    exitFullScreen();
                    LogUtils.verbose("NewSpeedPlay", "onClick: 返回全屏不是本地的");
                    // After leaving fullscreen on a streamed video, any file named videoTitle +
                    // videoFormat in the download directory is deleted if it exists.
                    String localPath = MultiUtils.createDownloadPaths();
                    File localFile = new File(localPath, videoTitle + videoFormat);
                    if (localFile.exists()) {
                        localFile.delete();
                    }
                } else {
                    // backState "1" returns to the course view once and then becomes "3". The next
                    // back press then takes the finish() path, as does a null or any other value.
                    if (backState != null) {
                        if (backState.equals("1")) {
                            backToCourse();
                            LogUtils.verbose("NewSpeedPlay", "onClick: 其他 ");
                            backState = "3";
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }
        } else if (id == 2131296979) {
            LogUtils.verbose("NewSpeedPlay", "isFullScreen:" + isFullScreen);
            if (isFullScreen) {
                exitFullScreen();
                return;
            } else {
                //全屏
                enterFullScreen();
            }
        } else if (id == 2131296904) {
            LogUtils.verbose("NewSpeedPlay", "isAdFullScreen:" + isFullScreen);
            if (isFullScreen) {
                exitFullScreen();
                return;
            } else {
                //全屏
                enterFullScreen();
            }

        } else if (id == 2131296934) {
            LogUtils.verbose("NewSpeedPlay", "onClick: playNextVideo");
            playNextVideo();
            nextPlayState = 0;
        } else if (id == 2131297799) {
            LogUtils.verbose("NewSpeedPlay", "onClick: 倍速");
            hideViews();
            new SelectSpeedDialog(hostActivity, playbackSpeed, new SelectSpeed() {
                @Override
                public void selectedSpeed(float speed) {
                    LogUtils.verbose("NewSpeedPlay", "onClick: 倍速:" + speed);
                    getPlayer(NewSpeedPlayActivity.this).setSpeed(speed);
                    setPlaybackSpeed(NewSpeedPlayActivity.this, speed);
                    // An exact 1.0 shows the plain label; any other speed shows as e.g. "1.5X".
                    // The player and the stored playbackSpeed are set before the label.
                    if (speed == 1.0) {
                        getSpeedText(NewSpeedPlayActivity.this).setText("倍速");
                    } else {
                        getSpeedText(NewSpeedPlayActivity.this).setText(speed + "X");
                    }
                }
            }).show();
        } else if (id == 2131297797) {
            LogUtils.verbose("NewSpeedPlay", "onClick: 清晰度");
            hideViews();
            showDefinitionDialog();
        } else if (id == 2131297868) {
            LogUtils.verbose("NewSpeedPlay", "onClick: 选集");
            hideViews();
            showSelectionDialog();

        } else if (id == 2131296940) {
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

        } else if (id == 2131296933) {
            LogUtils.verbose("NewSpeedPlay", "onClick: showMoreSettings");
            showMoreSettings();
        } else if (id == 2131296974) {
            // switchPosition holds the position at the moment of the switch, read before
            // isAudioMode flips and the stream is rebuilt.
            switchPosition = player.getCurrentPosition();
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

        } else if (id == 2131296441) {
            LogUtils.verbose("NewSpeedPlay", "onClick: isShowSelectButton");
            showSelectButton(false);

        } else if (id == 2131296915) {
            LogUtils.verbose("NewSpeedPlay", "onClick: startCreateGif");
            //开启gif
            startCreateGif();
            hideViews();

        } else if (id == 2131296966) {
            LogUtils.verbose("NewSpeedPlay", "onClick: 保存gif");
            // gifFile must be set when this branch runs, since its path is read before cancelGif.
            MultiUtils.showToast(hostActivity, "gif保存在:" + gifFile.getAbsolutePath());
            cancelGif();

        } else if (id == 2131296771) {
            LogUtils.verbose("NewSpeedPlay", "onClick: cancelGif");
            cancelGif();

        } else if (id == 2131296920) {
            LogUtils.verbose("NewSpeedPlay", "onClick: stopGif");
            stopGif();

        } else if (id == 2131297763) {
            LogUtils.verbose("NewSpeedPlay", "onClick: knowMoreFrontAdInfo");
            knowMoreFrontAdInfo();

        } else if (id == 2131297835) {
            LogUtils.verbose("NewSpeedPlay", "onClick: isCanClickAd：" + adClickable);
            // Ad clicks are ignored until adClickable is true.
            if (adClickable) {
                clickAd();
            }
        } else if (id == 2131296937) {
            // A null or empty URL makes this click a no-op and the pause ad stays visible.
            // Otherwise the URL opens through ACTION_VIEW and the ad layout is hidden.
            if (TextUtils.isEmpty(pauseAdUrl))
                return;
            LogUtils.verbose("NewSpeedPlay", "onClick: iv_pause_ad：" + pauseAdUrl);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(pauseAdUrl));
            startActivity(intent);
            pauseAdLayout.setVisibility(View.GONE);
        } else if (id == 2131297712) {
            LogUtils.verbose("NewSpeedPlay", "onClick: tv_close_pause_ad");
            pauseAdLayout.setVisibility(View.GONE);
        } else if (id == 2131297100) {
            LogUtils.verbose("NewSpeedPlay", "onClick: ll_rewatch seekto 0");
            // Rewatch seeks to 0 before start, then resumes the timers and swaps the end panel for
            // the title.
            player.seekTo(0L);
            player.start();
            resumeTimers();
            llEnded.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        } else if (id == 2131296946) {
            LogUtils.verbose("NewSpeedPlay", "onClick: hideSelectProjectionDevice");
            hideSelectProjectionDevice();
        } else if (id == 2131296965) {
            LogUtils.verbose("NewSpeedPlay", "onClick: iv_research");
            // A new search restarts the countdown at its initial 8 and clears the projection
            // registry before searching again.
            searchCountdown = 8;
            deviceListLayout.setVisibility(View.GONE);
            searchingLayout.setVisibility(View.VISIBLE);
            ProjectionManager.getInstance().getRegistry().C();
            searchProjectionDevices();
        } else if (id == 2131296941) {
            LogUtils.verbose("NewSpeedPlay", "onClick: iv_plus_volume");
            changeVolume(true);
        } else if (id == 2131296932) {
            LogUtils.verbose("NewSpeedPlay", "onClick: iv_minus_volume");
            changeVolume(false);
        } else if (id == 2131296945) {
            LogUtils.verbose("NewSpeedPlay", "onClick: showSelectProjectionDevice");
            showSelectProjectionDevice();
        } else if (id == 2131296442) {
            LogUtils.verbose("NewSpeedPlay", "onClick: btn_close_projection");
            projectionLayout.setVisibility(View.GONE);
            stopProjection();
            resetProjectionViews();
            // The video timer restarts only if the player had already prepared; otherwise closing
            // projection just resets the views.
            if (isPrepared) {
                startVideoTimer();
            }
        } else if (id == 2131296947) {
            LogUtils.verbose("NewSpeedPlay", "onClick: hideProjectionScreenTip");
            hideProjectionScreenTip();
        } else if (id == 2131297187) {
            LogUtils.verbose("NewSpeedPlay", "onClick: lv_rlb：" + isPrepared);
            // The download picker needs a prepared player. It passes videoInfos plus ids read from
            // SpUtils, which may be empty strings if never stored.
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
        } else if (id == 2131297186) {
            int type = NetworkUtil.getNetworkType(this);
            LogUtils.verbose("NewSpeedPlay", "onClick: lv_rla：" + type);
            // Network type 1 stops here with a toast. Types 0 and 2 go on to the collect toggle,
            // and any other type does nothing.
            if (type == 1) {
                ToastUtil.showToast(this, "网络不可用，请检查网络");
                return;
            } else if (type == 0 || type == 2) {
                // collectState flips between 2 and 1. From 2 it adds the entry, shows the lit icon
                // and stores 1. From any other value it deletes by playId, shows the unlit icon
                // and stores 2.
                if (collectState == 2) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("lecture_at", 1);
                    map.put("play_id", playId);
                    map.put("type", courseType);
                    presenter.addPerson(map, authHeaders);
                    collectIcon.setImageResource(com.bokecc.vod.R.mipmap.collect_lighten_img);
                    updateCollectState(1);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("s_id", playId);
                    presenter.deletePerson(map, authHeaders);
                    collectIcon.setImageResource(com.bokecc.vod.R.mipmap.collect_nolighten_img);
                    updateCollectState(2);
                }
            }
        } else if (id == com.bokecc.vod.R.id.lv_rl_jianjie) {
            LogUtils.verbose("NewSpeedPlay", "onClick: lv_rl_jianjie");
            fullIntroLayout.setVisibility(View.GONE);
            briefIntroLayout.setVisibility(View.VISIBLE);
        } else if (id == 2131297954) {
            LogUtils.verbose("NewSpeedPlay", "onClick: zhankan_img");
            fullIntroLayout.setVisibility(View.VISIBLE);
            briefIntroLayout.setVisibility(View.GONE);
        } else if (id == 2131297448) {
            LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video");
            // A tap on the video area is ignored while the end panel shows. During an ad it opens
            // the ad info, and before prepare it does nothing. Otherwise it toggles the controls,
            // using backButton visibility as the shown or hidden state.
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
                    hideViews();
                } else {
                    if (isProjecting) {
                        LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 5");
                        lockIcon.setVisibility(View.GONE);
                        sideToolIcon.setVisibility(View.GONE);
                    } else {
                        if (isFullScreen) {
                            LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 6");
                            lockIcon.setVisibility(View.VISIBLE);
                            sideToolIcon.setVisibility(View.VISIBLE);
                        }
                        LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 7");

                    }

                    // While locked, only the lock icon is shown, so the other controls stay hidden
                    // until unlocked.
                    if (isLocked) {
                        LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 8");
                        lockIcon.setImageResource(2131623995);
                        lockIcon.setVisibility(View.VISIBLE);
                    } else {
                        LogUtils.verbose("NewSpeedPlay", "onClick: rl_play_video 9");
                        lockIcon.setImageResource(2131624036);
                        showViews();
                    }
                }
            }
        } else if (id == 2131296926) {
            // Toggles the lock. Unlocking brings the controls back and locking hides them, with
            // the icon swapped to match.
            if (isLocked) {
                isLocked = false;
                lockIcon.setImageResource(2131624036);
                showViews();
            } else {
                isLocked = true;
                lockIcon.setImageResource(2131623995);
                hideViews();
            }
            LogUtils.verbose("NewSpeedPlay", "onClick: isLock：" + isLocked);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        LogUtils.verbose("NewSpeedPlay", "onCompletion" + iMediaPlayer.toString());
        // On completion, a local video resets playPosition to 0 before saving, so the saved
        // position is the start, and then the screen closes. Streamed playback runs through the ad
        // list instead.
        if (isLocalVideo) {
            playPosition = 0L;
            LogUtils.verbose("NewSpeedPlay", "onCompletion: 1");
            saveLastPosition();
            finish();
        } else {
            // adIndex only advances when the finished item was an ad. With adCount 2, the first ad
            // ending gives adIndex 1 and plays adBeans[1]; the second ending gives adIndex 2 and
            // falls through.
            if (isAdPlaying)
                adIndex++;

            if (adIndex < adCount) {
                playAd(adBeans.get(adIndex));
            } else {
                // The next video starts only when the finished item was not an ad. If isAdPlaying
                // is still true after the last ad, this branch does nothing.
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
        // getResources() runs only when the font scale differs from 1, before the superclass
        // handles the change.
        if (newConfig.fontScale != 1)// 非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492943);
        MultiUtils.setStatusBarColor(this, 2131099687, false);
        hostActivity = this;
        LogUtils.setActivity(this);

        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initData();
        initViews();
        initPlayer();
        initListeners();

        // This replaces the PlaybackHandler created at field initialisation. Anything the init
        // calls above posted went to that earlier handler, not this one.
        this.uiHandler = new Handler() {
            @Override // android.os.Handler
            public void handleMessage(Message msg) {
                int what = msg.what;
            }
        };

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.verbose("NewSpeedPlay", "onDestroy");

        isActive = false;
        if (HuodeApplication.getDRMServer() != null) {
            HuodeApplication.getDRMServer().disconnectCurrentStream();
        }
        // The position is saved before the player is paused, stopped and released.
        saveLastPosition();
        cancelClockTimer();
        cancelAdTimer();
        cancelControlTimer();
        cancelGifTimer();
        cancelVideoTimer();
        // Pause, stop and release run in that order, and only when a player exists.
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
            pauseTimers();
            nextPlayState = 0;
        }

        // Each receiver is unregistered only if it was created, and the projection service only if
        // bound.
        if (connectionReceiver != null)
            unregisterReceiver(connectionReceiver);
        if (isServiceBound) {
            unbindService(projectionConnection);
            ProjectionManager.getInstance().destroy();
            ProjectionManager.getInstance().destroy();
        }
        if (dynamicReceiver != null) {
            unregisterReceiver(dynamicReceiver);
        }

        // Drops queued messages so none run on a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
        if (isProjecting) {
            stopProjection();
        }
        // sensorManager is unregistered without a null check, so it must be set by this point.
        sensorManager.unregisterListener(this);
    }

}
