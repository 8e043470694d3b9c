package com.ixvoria.jy.layout.video;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bokecc.livemodule.utils.MyImageView;
import com.bokecc.projection.ProjectionControlCallback;
import com.bokecc.projection.ProjectionIResponse;
import com.bokecc.projection.ProjectionManager;
import com.bokecc.projection.ProjectionPlayControl;
import com.bokecc.sdk.mobile.ad.FrontADInfo;
import com.bokecc.sdk.mobile.ad.PauseADInfo;
import com.bokecc.sdk.mobile.play.CCErrorRetryListener;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.vod.HuodeApplication;
import com.bokecc.vod.adapter.PlayListTwoAdapter;
import com.bokecc.vod.data.Exercise;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.data.Question;
import com.bokecc.vod.data.VideoPosition;
import com.bokecc.vod.data.VideoPositionDBHelper;
import com.bokecc.vod.utils.MultiUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.course.CourseResoureBean;

import app.common.base.ui.adapter.VideoListAdapter;
import app.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NewSpeedPlayActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, CCErrorRetryListener, IMediaPlayer.OnErrorListener, OnDreamWinErrorListener,
        SensorEventListener, IView {
    public String pauseAdClickUrl;
    public TextView currentTimeText;
    /**
     * Seconds, not milliseconds.
     */
    public int strTime;
    public TextView totalTimeText;
    public ImageView playIcon;
    public List<String> videoIds;
    public PlayListTwoAdapter playListAdapter;
    public long markPosition;
    public TextView titleText;
    public String playUrl;
    public ImageView backIcon;
    public VideoPositionDBHelper positionDbHelper;
    public ImageView fullscreenIcon;
    public VideoPosition lastVideoPosition;
    public VideoListAdapter videoListAdapter;
    public String cid;
    public TreeMap<Integer, Question> questionMap;
    public String sid;
    public List<Exercise> exerciseList;
    public int collectState;
    public ListView listView;
    public TextureView textureView;
    public int exerciseShowTime;
    public int playType;
    public int definition;
    public String courseId;
    public String courseName;
    public String projectionUrl;
    public int videoCount;
    public LinearLayout frontAdLayout;
    public List<String> selectedIds;
    public TextView speedText;
    public int retryCount;
    public long lastClickTime;
    public MyImageView avatarImage;
    public RelativeLayout pauseAdLayout;
    public LinearLayout volumeLayout;
    public File cacheFile;
    public ImageView pauseAdImage;
    public String videoId;
    public DWIjkMediaPlayer player;
    public String videoTitle;
    public Activity activity;
    public String videoCover;
    public Surface surface;
    public TextView skipAdText;
    public TextView adTimeText;
    public TimerTask refreshTask;
    public String playSource;
    public int currentIndex;
    public TextView knowMoreText;
    public String videoPath;
    public List<CourseResoureBean.DateBean.ListBean> courseResources;
    public FrontADInfo frontAdInfo;
    public Timer timer;
    public String frontAdClickUrl;
    public TimerTask timerTask;
    public PauseADInfo pauseAd;
    public boolean isPrepared = false;
    public boolean isAudio = false;
    /**
     * Milliseconds.
     */
    public long currentPosition = 0L;
    public ArrayList<HuodeVideoInfo> videoInfos = new ArrayList<>();
    public boolean isLocalPlay = false;
    public boolean isFullScreen = false;
    public boolean isFirstPlay = true;
    public int adIndex = 0;
    public boolean isAdPlaying = false;
    public boolean isAdSkipped = false;
    public boolean isVideoPlaying = true;
    public boolean isProjecting = false;
    public ProjectionPlayControl projectionControl = new ProjectionPlayControl();
    public Handler uiHandler = new PlaybackHandler();
    /**
     * Set to 1 when the next video is started.
     */
    public int nextPlayFlag = 0;
    public int switchCount = 0;
    // true while the timer is not running
    public boolean timerStopped = true;
    public int playedCount = 0;
    public boolean isPortrait = true;

    // Counts the front ad down by one every tick
    public class AdCountdownTask extends TimerTask {
        @Override
        public void run() {
            // The task runs on the Timer thread, so the countdown is changed only on the UI thread
            // and only while the activity is alive.
            if (MultiUtils.isActivityAlive(NewSpeedPlayActivity.getActivity(NewSpeedPlayActivity.this))) {
                NewSpeedPlayActivity.getActivity(NewSpeedPlayActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                        NewSpeedPlayActivity.setAdRemainingTime(activity, NewSpeedPlayActivity.getAdRemainingTime(activity) - 1);
                        // Runs once the count reaches exactly 0. It also runs when the ad starts.
                        if (NewSpeedPlayActivity.getAdRemainingTime(NewSpeedPlayActivity.this) == 0) {
                            NewSpeedPlayActivity.handleAdCountdown(NewSpeedPlayActivity.this);
                        }
                    }
                });
            }
        }
    }

    public class PlaybackStateReceiver extends BroadcastReceiver {
        public PlaybackStateReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Handler handler;
            int what;
            // Maps playing, paused and stopped to messages 1, 2 and 3. Any other action is
            // ignored.
            if ("com.bokecc.vod.action.playing".equals(action)) {
                handler = NewSpeedPlayActivity.getUiHandler(NewSpeedPlayActivity.this);
                what = 1;
            } else if ("com.bokecc.vod.action.paused_playback".equals(action)) {
                handler = NewSpeedPlayActivity.getUiHandler(NewSpeedPlayActivity.this);
                what = 2;
            } else {
                if (!"com.bokecc.vod.action.stopped".equals(action)) {
                    return;
                }
                handler = NewSpeedPlayActivity.getUiHandler(NewSpeedPlayActivity.this);
                what = 3;
            }
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Both the Timer and its task are cancelled and nulled, because a cancelled java.util.Timer
     * cannot schedule again and a new one has to be made on the next start.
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
        TreeMap<Integer, Question> map = questionMap;
        // Keys are seconds and only the smallest key is checked: with a first key of 90 this is
        // true from 90000 ms on.
        return map != null && map.size() >= 1 && positionMs >= questionMap.firstKey().intValue() * 1000;
    }

    public final void saveLastPlayPosition() {
        updateLastPlayPosition(false);
    }

    public boolean isRunningForeground() {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses();
        // If the process list is null, this returns false.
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
     * Writes only when there is a video id, a position record, a prepared player and no front ad
     * playing, so an ad's position never overwrites the saved position of the video.
     */
    public final void updateLastPlayPosition(boolean isError) {
        LogUtils.info("NewSpeedPlay", "updateLastPlayPosition iserror:" + isError);
        if (!TextUtils.isEmpty(videoId) && lastVideoPosition != null && isPrepared && !isAdPlaying) {
            StringBuilder builder;
            String message;
            if (isError) {
                LogUtils.info("NewSpeedPlay", "updateLastPlayPositioniserror=====1");
                // With playType 1 neither branch changes currentPosition, and the value already
                // held is saved.
                if (playType != 1) {
                    // On error the player's error position is used and strTime is brought in line
                    // with it.
                    currentPosition = player.getErrorPos();
                    // Whole seconds, truncated: 125999 ms gives strTime 125.
                    strTime = Integer.valueOf("" + currentPosition / 1000L);
                    builder = new StringBuilder();
                    message = "updateLastPlayPositioniserror-----2==currentPosition";
                    LogUtils.info("NewSpeedPlay", builder.append(message).append(currentPosition).toString());
                }
            } else {
                LogUtils.info("NewSpeedPlay", "updateLastPlayPosition=====1");
                if (playType != 1) {
                    // strTime is in seconds: 125 gives 125000 ms.
                    currentPosition = strTime * 1000;
                    builder = new StringBuilder();
                    message = "updateLastPlayPosition-----2==currentPosition";
                    LogUtils.info("NewSpeedPlay", builder.append(message).append(currentPosition).toString());
                }
            }
            // The position is stored as int milliseconds.
            lastVideoPosition.setPosition((int) currentPosition);
            LogUtils.info("NewSpeedPlay", "updateLastPlayPosition-------3===setPosition    currentPosition" + currentPosition);
            positionDbHelper.updateVideoPosition(lastVideoPosition);
            LogUtils.info("NewSpeedPlay",
                    "updateVideoPosition----------4==updateVideoPosition    currentPosition" + lastVideoPosition.getPosition());
        }
        if (lastVideoPosition != null) {
            LogUtils.info("NewSpeedPlay", "onCompletion   currentPosition" + currentPosition + "=====lastVideoPosition" + lastVideoPosition.getPosition());
        }
    }

    // Takes collect state, ids and start time from the info of the current video
    public void refreshCurrentVideoInfo() {
        // The loop does not stop at a match. If several infos share the id, the last one wins.
        for (int i = 0; i < videoInfos.size(); i++) {
            HuodeVideoInfo info = videoInfos.get(i);
            if (info != null && !TextUtils.isEmpty(videoId) && info.getVideoId().equals(videoId)) {
                collectState = info.getIs_coll();
                info.getColId();
                sid = info.getSid();
                cid = info.getCid();
                info.getVideoTime();
                strTime = info.getStrTime();
                LogUtils.info("NewSpeedPlay", "ChangeCid: getStrTime" + strTime);
            }
        }
    }

    // Whether the position (ms) has reached the first exercise; also stores its show time
    public final boolean hasExerciseAt(long positionMs) {
        List<Exercise> list = exerciseList;
        // Sets exerciseShowTime only when the list is not empty, and only from the first exercise:
        // a show time of 30 gives 30000 ms.
        return list != null && list.size() >= 1 && positionMs >= (exerciseShowTime = exerciseList.get(0).getShowTime() * 1000);
    }

    public void startTimerIfStopped() {
        // Paired with stopTimerIfRunning through timerStopped, so at most one timer runs at a
        // time.
        if (timerStopped) {
            startTimer();
            timerStopped = false;
        }
    }

    public final void showSelectButtons(boolean show) {
        // Hiding the buttons empties the selection list.
        if (!show) {
            List<String> ids = selectedIds;
            if (ids != null && ids.size() > 0) {
                List<String> selected = selectedIds;
                selected.removeAll(selected);
            }
        }
        for (int i = 0; i < videoInfos.size(); i++) {
            videoInfos.get(i).setShowSelectButton(show);
            // Showing them clears every item's download selection, so a selection starts empty.
            if (show) {
                videoInfos.get(i).setSelectedDownload(false);
            }
        }
        // Either adapter may be null. Each one present is refreshed.
        BaseAdapter adapter = videoListAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        BaseAdapter adapter1 = playListAdapter;
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
    }

    public void stopTimerIfRunning() {
        if (!timerStopped) {
            stopTimer();
            timerStopped = true;
        }
    }

    // Whether the position lies within one second after markPosition
    public final boolean isNearMarkPosition(int position) {
        // Counts from markPosition up to but not including one second later: with markPosition
        // 5000, positions 5000 to 5999 match.
        long offset = position - markPosition;
        return offset >= 0L && offset < 1000L;
    }

    public final void knowMoreFrontAdInfo() {
        LogUtils.info("NewSpeedPlay", "knowMoreFrontAdInfo");
        if (!TextUtils.isEmpty(frontAdClickUrl)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(frontAdClickUrl));
            startActivity(intent);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The volume keys only hide the custom volume layout. The event still goes to super, so
        // the system volume changes as usual.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)
                && volumeLayout.getVisibility() == View.VISIBLE) {
            volumeLayout.setVisibility(View.GONE);
        }
        return super.dispatchKeyEvent(event);
    }

    public final void pauseProjection() {
        // Message 2 goes out before the result is known. The icon and state change only on
        // success, and a failure is ignored.
        uiHandler.sendEmptyMessage(2);
        projectionControl.pause(new ProjectionControlCallback() {
            @Override
            public void fail(ProjectionIResponse response) {}

            @Override
            public void success(ProjectionIResponse response) {
                NewSpeedPlayActivity.setProjectionPaused(NewSpeedPlayActivity.this, true);
                NewSpeedPlayActivity.getPlayIconView(NewSpeedPlayActivity.this).setImageResource(2131624016);
                NewSpeedPlayActivity.getProjectionControl(NewSpeedPlayActivity.this).setCurrentState(2);
            }
        });
    }

    public final void playFrontAd(FrontADInfo.AdBean bean) {
        try {
            LogUtils.info("NewSpeedPlay", "playFrontAd");
            String material = bean.getMaterial();
            // Only .mp4 or .pcm material plays as an ad. Anything else goes straight to the
            // content.
            if (!TextUtils.isEmpty(material) && (material.endsWith(".mp4") || material.endsWith(".pcm"))) {
                frontAdClickUrl = bean.getClickurl();
                // Set before preparing, so position saving is skipped while the ad plays.
                isAdPlaying = true;
                // The player is paused, stopped and reset before the ad source is set. The play
                // info is cleared first, so the material URL itself is the data source.
                player.pause();
                player.stop();
                player.reset();
                player.setVideoPlayInfo(null, null, null, null, activity);
                player.setDataSource(material);
                player.setSurface(surface);
                // The DRM server is reset before prepareAsync.
                HuodeApplication.getDRMServer().reset();
                player.prepareAsync();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewSpeedPlayActivity.handleAdCountdown(NewSpeedPlayActivity.this);
                        if (NewSpeedPlayActivity.getFrontAdInfo(NewSpeedPlayActivity.this) != null) {
                            // The skip text shows only when canskip is 1. The know-more text shows
                            // only when canclick is 1.
                            if (NewSpeedPlayActivity.getFrontAdInfo(NewSpeedPlayActivity.this).getCanskip() == 1) {
                                NewSpeedPlayActivity.getSkipAdText(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
                                NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                                NewSpeedPlayActivity.setSkipTime(activity, NewSpeedPlayActivity.getFrontAdInfo(activity).getSkipTime());
                            } else {
                                NewSpeedPlayActivity.getSkipAdText(NewSpeedPlayActivity.this).setVisibility(View.GONE);
                            }
                            NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                            NewSpeedPlayActivity.setAdTime(activity, NewSpeedPlayActivity.getFrontAdInfo(activity).getTime());
                            if (NewSpeedPlayActivity.getFrontAdInfo(NewSpeedPlayActivity.this).getCanclick() == 1) {
                                NewSpeedPlayActivity.getKnowMoreText(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
                            } else {
                                NewSpeedPlayActivity.getKnowMoreText(NewSpeedPlayActivity.this).setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.info("NewSpeedPlay", "playFrontAd playVideoOrAudio");
                        NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                        NewSpeedPlayActivity.callPlayVideoOrAudio(activity, NewSpeedPlayActivity.isAudioMode(activity), true);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void playNextVideo() {
        playSource = "2";
        nextPlayFlag = 1;
        // Runs before currentPosition is zeroed and the index moves, while the fields still
        // describe the finished video.
        uploadPlayRecord();
        currentPosition = 0L;
        player.resetPlayedAndPausedTime();
        resetPlayer();
        // sid is taken only while the raised index is still inside courseResources. The wrap to 0
        // comes after, so past the end the previous sid stays.
        int nextIndex = ++currentIndex;
        List<CourseResoureBean.DateBean.ListBean> courseResources = this.courseResources;
        if (courseResources != null && nextIndex < courseResources.size()) {
            sid = "" + this.courseResources.get(currentIndex).getS_id();
        }
        // After the last video playback wraps to the first: with 3 ids, index 2 goes to 3 and then
        // to 0.
        if (currentIndex >= videoIds.size()) {
            currentIndex = 0;
        }
        videoId = videoIds.get(currentIndex);
        // videoInfos is read with the same index as videoIds.
        HuodeVideoInfo info = videoInfos.get(currentIndex);
        if (info != null) {
            videoTitle = info.getVideoTitle();
            videoCover = info.getVideoCover();
            cid = info.getCid();
            strTime = info.getStrTime();
            LogUtils.info("NewSpeedPlay", "playNextVideo: playNextVideo getStrTime" + strTime);
            // playedCount never goes past the number of videos.
            if (playedCount < videoInfos.size()) {
                playedCount++;
            }
        }
        // Runs after strTime is loaded for the new video.
        saveLastPlayPosition();
        isAdPlaying = false;
        isAdSkipped = false;
        updatePlayListState();
        loadVideo();
    }

    // Ignores the system font scale
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // setToDefaults replaces the whole configuration, not just fontScale.
        if (resources.getConfiguration().fontScale != 1.0F) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public final void playOrPauseVideo() {
        LogUtils.info("NewSpeedPlay", "playOrPauseVideo:" + player.isPlaying());
        if (player.isPlaying()) {
            player.pause();
            stopTimerIfRunning();
            isVideoPlaying = false;
            playIcon.setImageResource(2131624016);
            PauseADInfo pauseAd = this.pauseAd;
            if (pauseAd != null) {
                List<PauseADInfo.AdBean> ad = pauseAd.getAd();
                // Only the first pause ad is shown.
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
                                NewSpeedPlayActivity.getPauseAdImage(NewSpeedPlayActivity.this).setImageBitmap(bitmap);
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                double screenWidth = MultiUtils.getScreenWidth(NewSpeedPlayActivity.getActivity(NewSpeedPlayActivity.this));
                                // The ad takes 60% of the screen width and keeps its aspect ratio
                                int adWidth = (int) (screenWidth * 0.6);
                                // The height follows the bitmap ratio in integer math. On a 1080
                                // px screen, adWidth is 648, and a 400x300 bitmap gives
                                // 300*648/400 = 486.
                                int adHeight = height * adWidth / width;
                                ViewGroup.LayoutParams layoutParams = NewSpeedPlayActivity.getPauseAdLayout(NewSpeedPlayActivity.this)
                                        .getLayoutParams();
                                layoutParams.height = adHeight;
                                layoutParams.width = adWidth;
                                NewSpeedPlayActivity.getPauseAdLayout(NewSpeedPlayActivity.this).setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
            }
        } else {
            // The timer is started again before playback resumes, and the pause ad is hidden.
            startTimerIfStopped();
            player.start();
            isVideoPlaying = true;
            playIcon.setImageResource(2131624015);
            if (pauseAdLayout.getVisibility() == View.VISIBLE) {
                pauseAdLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void playProjection() {
        // In state 3 the URL is sent again with playNew and the AV transport and rendering control
        // are registered. Otherwise playback resumes with play. Both paths send message 4 on
        // failure.
        if (projectionControl.getCurrentState() == 3) {
            projectionControl.playNew(projectionUrl, new ProjectionControlCallback() {
                @Override
                public void fail(ProjectionIResponse response) {
                    NewSpeedPlayActivity.getUiHandler(NewSpeedPlayActivity.this).sendEmptyMessage(4);
                }

                @Override
                public void success(ProjectionIResponse response) {
                    NewSpeedPlayActivity.setProjectionPlaying(NewSpeedPlayActivity.this, true);
                    NewSpeedPlayActivity.setProjectionPaused(NewSpeedPlayActivity.this, false);
                    NewSpeedPlayActivity.getProjectionControl(NewSpeedPlayActivity.this).setCurrentState(1);
                    ProjectionManager.getInstance()
                            .registerAVTransport(NewSpeedPlayActivity.getActivity(NewSpeedPlayActivity.this));
                    ProjectionManager.getInstance()
                            .registerRenderingControl(NewSpeedPlayActivity.getActivity(NewSpeedPlayActivity.this));
                    NewSpeedPlayActivity.onProjectionStarted(NewSpeedPlayActivity.this);
                    NewSpeedPlayActivity.getUiHandler(NewSpeedPlayActivity.this).sendEmptyMessage(1);
                }
            });
        } else {
            projectionControl.play(new ProjectionControlCallback() {
                @Override
                public void fail(ProjectionIResponse response) {
                    NewSpeedPlayActivity.getUiHandler(NewSpeedPlayActivity.this).sendEmptyMessage(4);
                }

                @Override
                public void success(ProjectionIResponse response) {
                    NewSpeedPlayActivity.setProjectionPaused(NewSpeedPlayActivity.this, false);
                    NewSpeedPlayActivity.setProjectionPlaying(NewSpeedPlayActivity.this, true);
                    NewSpeedPlayActivity.getProjectionControl(NewSpeedPlayActivity.this).setCurrentState(1);
                    NewSpeedPlayActivity.getUiHandler(NewSpeedPlayActivity.this).sendEmptyMessage(1);
                }
            });
        }
    }

    public final void playVideoAfterAd() {
        // Counted before the content starts.
        adIndex++;
        frontAdLayout.setVisibility(View.GONE);
        LogUtils.info("NewSpeedPlay", "playVIdeoAfterAd playVideoOrAudio");
        playVideoOrAudio(isAudio, true);
        updatePlayListState();
        // Cleared last, so playVideoOrAudio and updatePlayListState still run while isAdPlaying is
        // true.
        isAdPlaying = false;
    }
}
