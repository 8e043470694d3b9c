package com.ixvoria.jy.layout.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import video.adapter.VideoAdapter;
import app.util.LogUtils;
import com.bokecc.projection.ProjectionPlayControl;
import com.bokecc.sdk.mobile.play.CCErrorRetryListener;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.OnPlayModeListener;
import com.bokecc.vod.HuodeApplication;
import com.bokecc.vod.adapter.PlayListTwoAdapter;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.HotspotSeekBar;
import com.ixvoria.jy.base.data.IView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Player screen that acts as its own listener for the media player, texture surface, sensor and
 * click events, so callbacks land directly on these fields.
 */
public class NewSpeedPlayActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, CCErrorRetryListener, IMediaPlayer.OnErrorListener, OnDreamWinErrorListener,
        SensorEventListener, IView {
    public static int defaultDelayMs = 1000;
    public static int defaultIntervalMs = 1000;
    public int fastForwardStep;
    public LinearLayout audioLayout;
    public ImageView backImg3;
    public ImageView collectImg2;
    public ImageView lockIcon;
    public ImageView playModeIcon;
    public PlayListTwoAdapter playListAdapter;
    public Map<String, Integer> definitions;
    public BroadcastReceiver dynamicReceiver;
    public TextView courseTitle;
    public ImageView nextIcon;
    public ImageView speedIcon;
    public VideoAdapter controller;
    public String courseId;
    public int courseType;
    public ImageView coverImage2;
    public int collectState;
    public LinearLayout topBar;
    public String currentVideoId;
    public networkChangeReceiver connectionReceiver;
    public boolean isLive;
    public LinearLayout audioLayout2;
    public String liveRefId;
    public String currentCourseName;
    public HotspotSeekBar hotspotManager;
    public File cacheFile;
    public ImageView fullScreenBtn2;
    public String videoId; // 设置的视频ID
    public DWIjkMediaPlayer player;
    public String currentVideoTitle2;
    public Activity hostActivity;
    public Surface surface;
    public TextView nameView;
    public TextView definitionTV;
    public TimerTask countdownTask;
    public String CCLanguage;
    public RelativeLayout seekOverlay;
    public LinearLayout catalogLayout;
    public TimerTask countdownTask2;
    public boolean forceLandscape = false;
    public boolean finished = false; // 是否首次播放结束
    public long currentPosition = 0L; // 当前播放位置
    public ArrayList<HuodeVideoInfo> videoInfos = new ArrayList<>();
    public float playbackSpeed = 1.0F; // 倍速播放的倍速值，默认值为1.0
    public long remainingMs = 0L;
    public boolean isPlaying = false;
    public boolean autoPlay = true;
    public boolean holdingSpeed = false;
    public int networkStatus = 1; // 网络连接状态
    public boolean isAudioOnly = false;
    public ProjectionPlayControl projectionControl = new ProjectionPlayControl();
    public int nextPlayState = 0;
    public boolean isCasting = false;
    public int networkStatus2 = 0;

    // 接收投屏播放状态广播，转发给 Handler 处理
    public class PlaybackStateReceiver extends BroadcastReceiver {
        public PlaybackStateReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Each cast state maps to one handler message: playing 1, paused 2, stopped 3. Any
            // other action sends nothing.
            if ("com.bokecc.vod.action.playing".equals(action) ) {
                getHandler(NewSpeedPlayActivity.this).sendEmptyMessage( 1 );
            } else if ( "com.bokecc.vod.action.paused_playback".equals(action) ) {
                getHandler(NewSpeedPlayActivity.this).sendEmptyMessage( 2 );
            } else if ( "com.bokecc.vod.action.stopped".equals(action)) {
                getHandler(NewSpeedPlayActivity.this).sendEmptyMessage( 3 );
            }
        }
    }

    /**
     * Reloads the current videoId into the shared player. The isAudio flag decides the play mode,
     * which controls are shown and the setAudioPlay flag.
     */
    public final void playVideoOrAudio(boolean isAudio, boolean resetProgress) {
        LogUtils.verbose("NewSpeedPlay", "playVideoOrAudio:" + isAudio + "*/*" + resetProgress);
        backImg3.setVisibility(View.VISIBLE);

        // Cleared before saveLastPosition runs, so with resetProgress that call already sees zero.
        if (resetProgress) {
            remainingMs = 0;
        }
        saveLastPosition();
        finished = false;
        resetPlaybackState();
        if (isAudio) {
            this.player.setDefaultPlayMode(MediaMode.AUDIO, new OnPlayModeListener() {
                public void onPlayMode(MediaMode mediaMode) {
                }
            });
            audioLayout2.setVisibility(View.VISIBLE);
            definitionTV.setVisibility(View.GONE);
            speedIcon.setVisibility(View.GONE);
            playModeIcon.setImageResource(2131624038);
        } else {
            playModeIcon.setImageResource(2131623967);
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
        nameView.setText(this.currentVideoTitle2);
        // The previous source is paused, stopped and reset before new video info is applied, so
        // the old stream cannot keep playing into the new setup.
        if (this.player != null) {
            this.player.pause();
            this.player.stop();
            this.player.reset();
            this.player.setVideoPlayInfo(this.videoId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY", this.currentVideoId, this.hostActivity);
            if (this.definitions != null) {
                LogUtils.verbose("NewSpeedPlay", "definition = " + this.definitions.toString());
                // Only the first entry the map iterator yields is used. On an empty map the
                // definition stays 0 and setDefinition is skipped, leaving the player's default.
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
            // The surface, speed and audio flag are set after reset and before prepareAsync so
            // they apply to the new source.
            this.player.setSurface(this.surface);
            if (HuodeApplication.getDRMServer() != null) {
                HuodeApplication.getDRMServer().resetLocalPlay();
            }
            this.player.setSpeed(playbackSpeed);
            this.player.setAudioPlay(isAudio);
            // With an empty or null videoId the player is left reset and never prepared.
            if (!TextUtils.isEmpty(this.videoId)) {
                this.player.prepareAsync();
            }
        }
        // Marks only the entry whose id equals videoId as selected and clears the rest. Null
        // entries are skipped. When videoId is null no flag changes. If several entries match, the
        // last one sets networkStatus2, collectState and fastForwardStep.
        for (int i = 0; i < this.videoInfos.size(); i++) {
            HuodeVideoInfo huodeVideoInfo = this.videoInfos.get(i);
            if (!(huodeVideoInfo == null || this.videoId == null)) {
                if (huodeVideoInfo.getVideoId().equals(this.videoId)) {
                    huodeVideoInfo.setSelected(true);
                    this.networkStatus2 = i;
                    this.collectState = huodeVideoInfo.getIs_coll();
                    huodeVideoInfo.getColId();
                    this.fastForwardStep = huodeVideoInfo.getStrTime();
                    LogUtils.verbose("NewSpeedPlay", "playVideoOrAudio:getStrTime " + this.fastForwardStep);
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
        // Both lists are refreshed so the new selection and collect icon show up.
        if (this.controller != null) {
            this.controller.notifyDataSetChanged();
        }
        if (this.playListAdapter != null) {
            this.playListAdapter.notifyDataSetChanged();
        }
    }

    public final void handleBackPress() {
        // In full screen, back only leaves full screen. Otherwise casting is stopped, and the
        // timer restarts first if playback had finished.
        if (this.forceLandscape) {
            exitFullScreen();
        } else {
            if (this.finished) {
                this.lockIcon.setImageResource(2131624016);
                startVideoTimer();
            }
            stopProjection();
        }
    }

    public final void unlockPlayback() {
        this.projectionControl.setCurrentState(3);
        this.isAudioOnly = false;
        this.seekOverlay.setVisibility(View.GONE);
        this.lockIcon.setImageResource(2131624016);
        hideOverlay();
    }

    public final void registerNetworkReceiver() {
        // The status is read before registering, so a value is in place before the first broadcast
        // arrives. The receiver object is created once and reused.
        this.networkStatus = MultiUtils.getNetWorkStatus(hostActivity);
        if (this.connectionReceiver == null) {
            this.connectionReceiver = new networkChangeReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.connectionReceiver, intentFilter);
    }

    public final void registerPlaybackReceiver() {
        this.dynamicReceiver = new PlaybackStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bokecc.vod.action.playing");
        intentFilter.addAction("com.bokecc.vod.action.paused_playback");
        intentFilter.addAction("com.bokecc.vod.action.stopped");
        // The transitioning action is delivered, but PlaybackStateReceiver sends no message for
        // it.
        intentFilter.addAction("com.bokecc.vod.action.transitioning");
        registerReceiver(this.dynamicReceiver, intentFilter);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onBackPressed() {
        LogUtils.verbose("NewSpeedPlay", "onBackPressed");
        // When autoPlay is false, back only releases the player. When holdingSpeed is set, back is
        // ignored.
        if (this.autoPlay) {
            if (!this.holdingSpeed) {
                // The open panel closes first: the catalog, then the audio panel. Only after that
                // do the play-state branches run.
                if (this.catalogLayout.getVisibility() == View.VISIBLE) {
                    hideCatalog();
                } else if (this.audioLayout.getVisibility() != View.VISIBLE) {
                    File file;
                    String path;
                    if (this.isAudioOnly) {
                        handleBackPress();
                    } else if (this.forceLandscape && !this.isLive) {
                        exitFullScreen();
                        // Leaving full screen also deletes the file named title plus course name
                        // in the download path, if it exists.
                        path = MultiUtils.createDownloadPaths();
                        file = new File(path, this.currentVideoTitle2 + this.currentCourseName);
                        if (file.exists()) {
                            file.delete();
                        }
                    } else if (CCLanguage != null) {
                        // The first back press with CCLanguage "1" finishes playback and sets it
                        // to "3". The next press then reaches super.onBackPressed.
                        if (this.CCLanguage.equals("1")) {
                            finishPlayback();
                            CCLanguage = "3";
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
        // The buffering percent is passed to the seek bar without scaling.
        hotspotManager.setSecondaryProgress(percent);
    }
}
