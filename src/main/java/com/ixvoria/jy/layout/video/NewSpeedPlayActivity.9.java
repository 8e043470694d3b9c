package com.ixvoria.jy.layout.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.text.style.ImageSpan;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bokecc.sdk.mobile.ad.DWMediaAD;
import com.bokecc.sdk.mobile.ad.FrontADInfo;
import com.bokecc.sdk.mobile.ad.PauseADInfo;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.CCErrorRetryListener;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.MarqueeView;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.PlayInfo;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.HotspotSeekBar;
import com.bokecc.vod.view.ProgressObject;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.bean.login.RegistBean;
import com.ixvoria.jy.layout.download.AlreadyDownloadFragment;
import app.util.LogUtils;

import java.io.File;
import java.util.Map;
import java.util.TimerTask;
import java.util.TreeMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NewSpeedPlayActivity extends Activity implements View.OnClickListener,
		TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener,
		IMediaPlayer.OnInfoListener,  IMediaPlayer.OnBufferingUpdateListener,
		IMediaPlayer.OnCompletionListener, CCErrorRetryListener,
		IMediaPlayer.OnErrorListener, OnDreamWinErrorListener, SensorEventListener, IView {

    private static final String TAG = "NewSpeedPlay";

    public ImageView coverImage;
    public int adDurationSeconds;
    public Map<String, Integer> definitions;
    public PlayInfo playInfo;
    public int lastSensorX;
    public int lastSensorY;
    public int lastSensorZ;
    public LinearLayout tipsLayout;
    public String courseId;
    public String chapterId;
    public LinearLayout topBar;
    public TreeMap<Integer, String> hotspotMap;
    public LinearLayout controlLayout;
    public boolean isLive;
    public DownloadInfo downloadInfo;
    public int questionIndex;
    public LinearLayout audioLayout2;
    public String sectionId;
    public String coursePath;
    public LinearLayout adLayout;
    public LinearLayout errorLayout;
    public RelativeLayout playerLayout;
    public RelativeLayout surfaceLayout;
    public HotspotSeekBar hotspotSeekBar;
    public File downloadFile;
    public ImageView lockImage;
    public ProgressBar loadingBar;
    public DWIjkMediaPlayer player;
    public Activity hostActivity;
    public String videoName;
    public MarqueeView marqueeView;
    public TextView durationText;
    public int videoViewWidth;
    public TextView definitionText;
    public int videoViewHeight;
    public int videoHeight;
    public TextView errorText;
    public int videoWidth;
    public TimerTask progressTask;
    public String recordType;
    public TextView retryButton;
    public String videoUrl;
    public DWMediaAD mediaAd;
    public FrontADInfo frontAdInfo;
    public PauseADInfo pauseAdInfo;
    public boolean forceLandscape = false;
    public boolean isPrepared = false;
    public boolean isAudioMode = false;
    public int lastPlayPosition = 0;
    public long videoDuration = 0L;
    public int defaultDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;
    public long switchDefPos = 0L;
    public boolean exerciseDue = false;
    public int gifElapsedMs = 0;
    public boolean isErrorRetrying = false;
    public boolean isFirstLoad = true;
    public int hideDelay = 3000;
    public ProgressObject progressObject = new ProgressObject();
    public boolean isCasting2 = false;
    public int adCount = 0;
    public boolean isAdPlaying = false;
    public boolean frontAdShown = false;
    public boolean isPlayVideo = true;
    /**
     * 0 is treated as no network connection by the error and buffering handlers.
     */
    public int networkStatus = 1;
    public boolean bound = false;
    public boolean showingAd = false;
    public long lastSensorTime = 0L;
    public int seekTarget = 0;
    public boolean paused = false;
    public int recordFlag = 0;
    public int adIndex2 = 0;
    public boolean isActive = false;
    public int pageState = 0;
    public boolean wasInForeground = true;

    // Draws the image vertically centred on the text line
    public class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // (descent + 2y + ascent) / 2 is the middle of the text line, since ascent is
            // negative; subtracting half the drawable height centres it. With y=40, ascent=-30,
            // descent=8 and a 20 px drawable: (8+80-30)/2 = 29, minus 10 gives 19.
            int transY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;  // 计算y方向的位移
            canvas.save();
            canvas.translate(x, transY - 3);  //绘制图片位移一段距离
            b.draw(canvas);
            canvas.restore();
        }
    }


	// 播放错误
	@Override
	public boolean onError(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        LogUtils.verbose(TAG,"onError" + what + "==" + extra + "===");
		runOnUiThread(new Runnable() {
			@SuppressLint("SetTextI18n")
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
                LogUtils.error(TAG,"onError,updateLastPlayPosition" + NewSpeedPlayActivity.getFastForwardStep(NewSpeedPlayActivity.this) + "======"
                        + NewSpeedPlayActivity.getPlayer(NewSpeedPlayActivity.this).getCurrentPosition());
                NewSpeedPlayActivity.callSetFullscreenMode(NewSpeedPlayActivity.this,true);
				NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
				NewSpeedPlayActivity.setRepeatMode(activity, MultiUtils.getNetWorkStatus(NewSpeedPlayActivity.getHostActivity(activity)));
				// A network status of 0 means no connection; the retry handler below then only
				// shows a toast instead of replaying.
				if(NewSpeedPlayActivity.getRepeatMode(NewSpeedPlayActivity.this)==0){
					NewSpeedPlayActivity.setBound(NewSpeedPlayActivity.this, true);
				}
                NewSpeedPlayActivity.getBufferText2(NewSpeedPlayActivity.this).setText("视频加载失败，请重试");
				NewSpeedPlayActivity.callRefreshPlayerView(NewSpeedPlayActivity.this);
				NewSpeedPlayActivity.callResetPlayback(NewSpeedPlayActivity.this);
				NewSpeedPlayActivity.setPaused2(NewSpeedPlayActivity.this, true);
				// With isShowingAd set, the error is treated as a damaged local file. The record
				// is dropped from DataSet, and only with a non-empty list and a pending position
				// other than -1 is the list entry removed, the file named by stream URL plus title
				// deleted, the download queued again and the activity closed.
				if (NewSpeedPlayActivity.isShowingAd(NewSpeedPlayActivity.this)){
                    NewSpeedPlayActivity.getTitleText(NewSpeedPlayActivity.this).setVisibility(View.GONE);
					MultiUtils.showToast(NewSpeedPlayActivity.this,"文件已损坏,正在重新下载");
                    //文件损坏删除保存目录里此文件，并去除记录，重新下载该文件
                    DataSet.removeDownloadInfo(DataSet.getDownloadInfo(NewSpeedPlayActivity.getVideoId2(NewSpeedPlayActivity.this)));
                    //播放列表移除
                    if (AlreadyDownloadFragment.downloadedWrappers!=null && AlreadyDownloadFragment.downloadedWrappers.size()>0) {
                        if (NewSpeedPlayActivity.getPendingPosition(NewSpeedPlayActivity.this) != -1) {
                            AlreadyDownloadFragment.downloadedWrappers.remove(NewSpeedPlayActivity.getPendingPosition(NewSpeedPlayActivity.this));
                            //删除sdcard里此文件
									String downloadPath_huode = MultiUtils.createDownloadPath();
									File deleteFile_huode = new File(
											downloadPath_huode,
											NewSpeedPlayActivity.getStreamUrl(NewSpeedPlayActivity.this)
											+ NewSpeedPlayActivity.getCurrentTitle(NewSpeedPlayActivity.this));
									if(deleteFile_huode.exists()){
										deleteFile_huode.delete();
									}
                            //重新插入下载库
									DownloadController.insertDownloadInfo(
											NewSpeedPlayActivity.getVideoId2(NewSpeedPlayActivity.this),
											NewSpeedPlayActivity.getCurrentVideoId(NewSpeedPlayActivity.this),
											NewSpeedPlayActivity.getStreamUrl(NewSpeedPlayActivity.this),
											0,
											NewSpeedPlayActivity.getPlayToken(NewSpeedPlayActivity.this));
                            NewSpeedPlayActivity.this.finish();
                        }
                    }
				}else{
					NewSpeedPlayActivity.getTitleText(NewSpeedPlayActivity.this).setVisibility(View.VISIBLE);
				}
                // The title view is reused as the retry button and is set even when finish() was
                // called above.
                NewSpeedPlayActivity.getTitleText(NewSpeedPlayActivity.this).setText("重试");
				NewSpeedPlayActivity.getTitleText(NewSpeedPlayActivity.this).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (NewSpeedPlayActivity.getRepeatMode(NewSpeedPlayActivity.this) ==0) {
							MultiUtils.showToast(NewSpeedPlayActivity.getHostActivity(NewSpeedPlayActivity.this),"请检查你的网络连接");
						} else{
							NewSpeedPlayActivity.setPaused2(NewSpeedPlayActivity.this, false);
							// Retrying after an error starts again from seek target 0.
							NewSpeedPlayActivity.setSeekTarget(NewSpeedPlayActivity.this, 0);
							NewSpeedPlayActivity.callUpdateProgress(NewSpeedPlayActivity.this);
                            LogUtils.verbose(TAG,"onError tv_operation playVideoOrAudio");
                            NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                            NewSpeedPlayActivity.playVideoOrAudio(activity, NewSpeedPlayActivity.isPlayingVideo(activity),false);
						}

					}
				});
			}
		});
		// Returning true marks the error as handled, so the completion callback is not fired for
		// it as well.
		return true;
	}

	// /开始重试时回调
	@Override
	public void onErrorRetryStart() {
        LogUtils.verbose(TAG,"onErrorRetryStart");
	}

	// 重试结束
	@Override
	public void onErrorRetryEnd() {
        LogUtils.verbose(TAG,"onErrorRetryEnd");
		// Clears the flag when the player's own retry ends.
		isErrorRetrying = false;
	}

	@Override
	public void onFaile(String str) {
	}

	@Override
	public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        LogUtils.verbose(TAG,"onInfo====" + what + "===" + extra);
		switch (what) {
		case IMediaPlayer.MEDIA_INFO_BUFFERING_START: {
			networkStatus = MultiUtils.getNetWorkStatus(hostActivity);
			// Buffering with no network on a non-live video is handled as a load failure with a
			// retry button.
			if(networkStatus==0&&!isLive){
				bound = true;
				resetPlayback();
				refreshPlayerView();
				errorText.setText("视频加载失败，请重试");
				retryButton.setText("重试");
				retryButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NewSpeedPlayActivity.setSeekTarget(NewSpeedPlayActivity.this, 0);
						NewSpeedPlayActivity.setPaused2(NewSpeedPlayActivity.this, false);
						NewSpeedPlayActivity.callUpdateProgress(NewSpeedPlayActivity.this);
						LogUtils.verbose(TAG,"MEDIA_INFO_BUFFERING_START playVideoOrAudio");
						NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
						NewSpeedPlayActivity.playVideoOrAudio(activity, NewSpeedPlayActivity.isPlayingVideo(activity),false);
					}
				});
			}else{
				topBar.setVisibility(View.VISIBLE);
			}
			break;
		}
		case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
			// Live streams keep bound as it is when buffering ends.
			if(!isLive){
				bound = false;
			}
			topBar.setVisibility(View.GONE);
			break;
		}
		case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
            LogUtils.verbose(TAG,"onInfo: " + isAppInForeground());
            //当前app不在前台，暂停播放器
            if (!isAppInForeground() && player != null) {
                player.pause();
            }
			break;
		}
		}
		// Always false, so the player's own info handling still runs.
		return false;
	}

	// 准备好开播回调
	@Override
	public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogUtils.verbose(TAG,"onPrepared " + iMediaPlayer.toString());
        LogUtils.verbose(TAG,"onPrepared switchDefPos: " + switchDefPos);
		startVideoTimer();

        playInfo = this.player.getPlayInfo();
		if (playInfo != null) {
			coursePath = playInfo.getPlayUrl();
			defaultDefinition = playInfo.getDefaultDefinition();
		}
        isPrepared = true;

		// 处理播放进度跳转
        if (switchDefPos > 0) {
			adIndex2 = 0;
			// 切换流到指定点
			player.seekTo(switchDefPos);
            LogUtils.verbose(TAG,"onPrepared seekto switchDefPos" + switchDefPos);
        } else {
            LogUtils.verbose(TAG,"onPrepared lastPlayPosition: " + lastPlayPosition);
            if (lastPlayPosition > 0) {
                // 有广告时,seek点归零
                if (isAdPlaying) {
                    lastPlayPosition = 0;
                }
                if (!isAdPlaying) {
                    LogUtils.verbose(TAG,"onPrepared seekto lastPlayPosition1: " + lastPlayPosition);
                    LogUtils.verbose(TAG, "onPrepared: qqqqqqqqqqqqqq:"+isAppInForeground());
                    player.seekTo(lastPlayPosition);
                    // Whether an exercise is due is worked out from the resume point before
                    // playback continues.
                    if (isExerciseDue(lastPlayPosition)) {
                        exerciseDue = true;
                    } else {
                        exerciseDue = false;

                    }
                    gifElapsedMs = 0;
                } else {
                    LogUtils.verbose(TAG,"onPrepared isPlayFrontAd: " + "有广告");
                    player.start();
                }
            } else {
                LogUtils.verbose("onPrepared", "onPrepared: " + "从头播放的");
                player.start();
                adIndex2 = 0;
            }
			resumeTimers();
		}

        updateProgress();
        videoHeight = player.getVideoHeight();
        videoWidth = player.getVideoWidth();
        int height;
        // The view width is capped at 320 with the height scaled to keep the aspect ratio:
        // 1280x720 becomes 320x180.
        if (videoWidth > 320) {
            videoViewWidth = 320;
            height = (int) (videoHeight / (videoWidth / 320.0F));
        } else {
            videoViewWidth = videoWidth;
            height = videoHeight;
        }
        videoViewHeight = height;
        if (!forceLandscape) {
            restoreOrientation();
        } else {
            seekToPosition(1);
        }
        topBar.setVisibility(View.GONE);
        if (!isAudioMode) {
            audioLayout2.setVisibility(View.GONE);
        }

		if (!isLive) {
			definitions = player.getDefinitions();
			if (definitions != null) {
				for (String definition: definitions.keySet()) {
					Integer status = definitions.get(definition);
					// The label shows the definition name whose code matches the default; if
					// several match, the last one wins.
					if (defaultDefinition == status.intValue()) {
						definitionText.setText(definition);
					}
				}
			}
		} else {
			// 直播视频
			enterLandscape();
		}

		videoDuration = player.getDuration();
		durationText.setText(MultiUtils.millsecondsToMinuteSecondStr(videoDuration));

		// 处理片头广告
		if (isAdPlaying) {
			adLayout.setVisibility(View.VISIBLE);
			if (!frontAdShown) { // 片头广告显示过的话,不再展示
				long duration = (player.getDuration());
				// With a single ad, the countdown is capped at the ad's own length: 15 s against a
				// 10000 ms clip becomes 10.
				if (adDurationSeconds * 1000 >duration&&adCount==1) {
                    adDurationSeconds = (int) (duration / 1000);

				}

				startSpeedTimer();
			}
		} else {
            LogUtils.verbose(TAG,"onPrepared: " + "没有广告");
			showControls();
			startCountdown();
		}

        if (hotspotMap != null && hotspotMap.size() > 0) {
            // Hotspot positions are passed in seconds, so the duration is divided by 1000.
            hotspotSeekBar.setHotSpotPosition(hotspotMap, videoDuration / 1000);
        }
        marqueeView.start();
	}

	@Override
	public void onPlayError(final HuodeException error) {
        LogUtils.verbose(TAG,"onPlayError:" + error.getDetailMessage() + "=="
				+ error.getMessage() + "===" + error.getErrorCode());
		runOnUiThread(new Runnable() {
			@SuppressLint("SetTextI18n")
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				// Codes 101 and 105 to 113 offer a plain retry that keeps the seek target, 102
				// switches to audio only and replays at once, 103 offers switching back to video,
				// and 104 leaves no retry button.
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
                    NewSpeedPlayActivity.getBufferText2(NewSpeedPlayActivity.this).setText("播放失败（错误码:" + error.getIntErrorCode()
                            + "）");
					NewSpeedPlayActivity.callRefreshPlayerView(NewSpeedPlayActivity.this);
					NewSpeedPlayActivity.callResetPlayback(NewSpeedPlayActivity.this);
					NewSpeedPlayActivity.getTitleText(NewSpeedPlayActivity.this).setText("重试");
					NewSpeedPlayActivity.getTitleText(NewSpeedPlayActivity.this).setOnClickListener(new View.OnClickListener() {
                        @SuppressWarnings("deprecation")
						@Override
						public void onClick(View v) {
							NewSpeedPlayActivity.setPaused2(NewSpeedPlayActivity.this, false);
							NewSpeedPlayActivity.callUpdateProgress(NewSpeedPlayActivity.this);
                            LogUtils.verbose(TAG,"onPlayError 播放失败 playVideoOrAudio");
                            NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                            NewSpeedPlayActivity.playVideoOrAudio(activity, NewSpeedPlayActivity.isPlayingVideo(activity),false);
						}
					});
					break;
                case 102:
                    NewSpeedPlayActivity.setAudioOnly(NewSpeedPlayActivity.this, true);
                    LogUtils.verbose(TAG,"onPlayError 102 playVideoOrAudio");
                    NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                    NewSpeedPlayActivity.playVideoOrAudio(activity, NewSpeedPlayActivity.isPlayingVideo(activity),false);
                    break;
                case 103:
                    NewSpeedPlayActivity.getBufferText2(NewSpeedPlayActivity.this).setText("音频无播放节点（" + error.getIntErrorCode()
                            + "）");
                    NewSpeedPlayActivity.callRefreshPlayerView(NewSpeedPlayActivity.this);
                    NewSpeedPlayActivity.callResetPlayback(NewSpeedPlayActivity.this);
                    NewSpeedPlayActivity.getTitleText(NewSpeedPlayActivity.this).setText("切换到视频");
                    NewSpeedPlayActivity.getTitleText(NewSpeedPlayActivity.this).setOnClickListener(new View.OnClickListener() {
                        @SuppressWarnings("deprecation")
						@Override
                        public void onClick(View v) {
                            NewSpeedPlayActivity.setAudioOnly(NewSpeedPlayActivity.this, false);
                            NewSpeedPlayActivity.setPaused2(NewSpeedPlayActivity.this, false);
                            NewSpeedPlayActivity.callUpdateProgress(NewSpeedPlayActivity.this);
                            LogUtils.verbose(TAG,"onPlayError tv_operation playVideoOrAudio");
                            NewSpeedPlayActivity activity = NewSpeedPlayActivity.this;
                            NewSpeedPlayActivity.playVideoOrAudio(activity, NewSpeedPlayActivity.isPlayingVideo(activity),false);
                        }
                    });
                    break;
				case 104:
                    NewSpeedPlayActivity.getBufferText2(NewSpeedPlayActivity.this).setText("授权验证失败（" + error.getIntErrorCode() + "）");
					NewSpeedPlayActivity.callRefreshPlayerView(NewSpeedPlayActivity.this);
					NewSpeedPlayActivity.callResetPlayback(NewSpeedPlayActivity.this);
					NewSpeedPlayActivity.getTitleText(NewSpeedPlayActivity.this).setVisibility(View.GONE);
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
        // Any result of -1 (permission denied) for request 1024 counts as a refusal; the outcome
        // is only logged.
        boolean denied = requestCode == 1024 && containsNegativeOne(grantResults);
        LogUtils.verbose(TAG,denied ? "onRequestPermissionsResult:ddd " : "onRequestPermissionsResult: sss");
	}

	//回到界面时调用
	@Override
	public void onResume() {
		super.onResume();
        LogUtils.verbose(TAG,"onResume isPrepared：" + isPrepared + "isAudioMode："
                + isAudioMode + "isPlayVideo："
                + isPlayVideo);
        // Resume only a prepared video; audio mode keeps playing on its own, so it is not
        // restarted here.
        if (isPrepared && !isAudioMode && isPlayVideo) {
            //没有音频模式，有准备好
            player.start();
            resumeTimers();

        }
	}

    @Override
    public void onScuess(Object obj) {
        if (obj instanceof RegistBean) {
            LogUtils.verbose(TAG, "onScuess: " + ((RegistBean) obj).getMsg());
            // A pending flag of 1 is cleared and switches the record type to "1"; otherwise a
            // reply for type "3" closes the screen.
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
		super.onStop();
        wasInForeground = isAppInForeground();
        // Pausing and releasing happens only when the whole app left the foreground, not when
        // another screen of it covers this one.
        if (!wasInForeground) {
            LogUtils.verbose(TAG, "onStop: "+ player);
            if (player != null) {
                player.pause();
                onPause();
            }
            // Resources are released even when no player exists.
            releaseResources();
        }

	}

    //退到后台
	@Override
	public void onPause() {
		super.onPause();
        isActive = false;
        // Audio mode keeps playing in the background; only video is paused along with its timers.
        if (!isAudioMode) {
            LogUtils.verbose(TAG, "onPause");
            //停止播放
            player.pause();
            pauseTimers();
        }
	}

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onSensorChanged(SensorEvent event) {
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
            // React only when some axis changed by more than 2 against the previous reading, and
            // more than 1000 ms after the last accepted change. Readings are truncated to whole
            // numbers first.
            if (MultiUtils.getMaxValue(lastSensorXDiff, lastSensorYDiff, lastSensorZDiff) > 2 && current - lastSensorTime > 1000) {
                lastSensorTime = current;

                if (isAutoRotationEnabled(this) && !isCasting2 && !isLive) {
                    float zh = newSensorX * newSensorX + newSensorY * newSensorY;
                    float zv = newSensorZ * newSensorZ;

                    // Only act when the device is held up rather than lying flat: in-screen
                    // gravity squared must be at least a quarter of z squared. x=0, y=9, z=3
                    // passes (324 >= 9), but x=0, y=1, z=9 does not (4 < 81).
                    if (zh * 4 >= zv) {
                        // 57.29578 converts radians to degrees. Upright portrait (x=0, y=9) gives
                        // 90-(-90) = 180, tilting to one side (x=9, y=0) gives 90, and the other
                        // side (x=-9, y=0) gives -90, normalised to 270.
                        int position = 90 - Math.round((float) Math.atan2(-newSensorY, newSensorX) * 57.29578F);

                        // Brings position into 0 to 359 so the ranges below can be compared
                        // directly.
                        while (position >= 360) {
                            position -= 360;
                        }

                        while (position < 0) {
                            position += 360;
                        }

                        // Exact values of 45, 135, 225, 315 and 0 match no branch, so the
                        // orientation stays as it is.
                        if (position > 45 && position < 135) {
                            LogUtils.verbose(TAG,"1onSensorChanged: " + position);
                            //横屏
                            forceLandscape = true;
                            isActive = true;
                            enterLandscape();
                        } else if (position > 135 && position < 225) {
                            // Switching back to portrait needs an earlier accepted reading and a
                            // playing video.
                            if (isActive && player.isPlaying()) {
                                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                setPortrait();
                            }
                            // Returning here leaves lastSensorX/Y/Z at the older reading, so the
                            // next event is compared against that.
                            return;
                        } else if (position > 225 && position < 315) {

                            forceLandscape = true;
                            enterLandscape();
                            isActive = true;
                        } else if ((position > 315 && position < 360) || (position > 0 && position < 45)) {
                            // The first reading in this range only sets isActive; the orientation
                            // is restored from the second one on.
                            if (isActive) {
                               restoreOrientation();
                            }
                            isActive = true;
                        }
                    }
                }
            }

            lastSensorX = newSensorX;
            lastSensorY = newSensorY;
            lastSensorZ = newSensorZ;
        }
    }

}
