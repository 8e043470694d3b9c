/*
 * Keeps downloads running as an Android service. On Android O and later it first creates a
 * notification channel and then promotes itself to the foreground with a notification on that
 * channel. onCreate registers a receiver for connectivity changes, which calls
 * DownloadController.resumeDownLoad when Wi-Fi is available, and starts a timer that calls
 * DownloadController.update once per second. onDestroy undoes this in order: it cancels the timer,
 * pauses every wrapper in DownloadController.downloadingList and unregisters the receiver.
 */
package com.bokecc.vod.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.bokecc.vod.R;

import java.util.Timer;
import java.util.TimerTask;

public class DownloadService extends Service {

	  //检测下载进度的计时器
	  public Timer timer = new Timer();
	  /**
	   * Created in onCreate, so onDestroy checks it for null before unregistering.
	   */
	  private NetChangedReceiver netReceiver;

	  @Override
	  @Nullable
	  public IBinder onBind(Intent intent) {
		  // Returning null means clients can only start this service, not bind to it.
		  return null;
	  }

	  @Override
	  public void onCreate() {
		  super.onCreate();

		  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			  NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			  // The channel id "1" must match setChannelId below, and the channel must exist
			  // before the notification is posted on Android O and later.
			  NotificationChannel channel = new NotificationChannel("1", "示例应用", NotificationManager.IMPORTANCE_HIGH);
			  channel.enableLights(true);
			  channel.setLightColor(Color.RED);
			  channel.setShowBadge(true);
			  channel.setDescription("示例应用");
			  channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
			  manager.createNotificationChannel(channel);

			  Notification notification = new Notification.Builder(this)
					  .setChannelId("1")
					  .setContentTitle("示例应用")
					  .setContentText("运行中...")
					  .setWhen(System.currentTimeMillis())
					  .setSmallIcon(R.mipmap.ic_launcher)
					  .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
					  .build();
			  startForeground(1, notification);
		  }

		  //注册网络状态监测广播
		  if (netReceiver == null) {
			  netReceiver = new NetChangedReceiver();
		  }
		  IntentFilter intentFilter = new IntentFilter();
		  intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		  registerReceiver(netReceiver, intentFilter);
		  // The first update runs after a one-second delay and then every second, on the Timer's
		  // own background thread rather than the main thread.
		  timer.schedule(new TimerTask() {
			  @Override
			  public void run() {
				  //监测并通知当前正在下载的进度数据
				  DownloadController.update();
			  }
		  },1000,1000);//开启计时器

	  }

	  @Override
	  public void onDestroy() {
		// Cancelling first stops further scheduled progress updates before the downloads are
		// paused.
		timer.cancel();
	    pauseAllDownloader();
	    if (null != netReceiver) {
	      unregisterReceiver(netReceiver);
	    }
	    super.onDestroy();
	  }

	  private void pauseAllDownloader() {
	    // Each wrapper still in the downloading list is paused, so downloads do not carry on after
	    // the service ends.
	    for (DownloadWrapper wrapper : DownloadController.downloadingList) {
	      wrapper.pause();
	    }
	  }

	  public class NetChangedReceiver extends BroadcastReceiver {

	    @Override public void onReceive(Context context, Intent intent) {
	      int androidSdkVersion = Build.VERSION.SDK_INT;
	      ConnectivityManager manager =
	          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	      if (androidSdkVersion < 21) {
	        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        NetworkInfo mobileNetInfo =
	            manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        // With no mobile network info, as on a device without mobile data, downloads resume
	        // only if Wi-Fi is connected.
	        if (mobileNetInfo == null) {
	          if (wifiNetInfo.isConnected()) {
	            DownloadController.resumeDownLoad();
	          }
	          return;
	        }
	        if (wifiNetInfo.isConnected() && mobileNetInfo.isConnected()) {
	        	DownloadController.resumeDownLoad();
	          return;
	        }
	        if (wifiNetInfo.isConnected() && !mobileNetInfo.isConnected()) {
	        	DownloadController.resumeDownLoad();
	          return;
	        }
	        // With Wi-Fi down, nothing resumes, whether or not mobile data is connected.
	        if (!wifiNetInfo.isConnected() && !mobileNetInfo.isConnected()) {
	          return;
	        }
	        if (!wifiNetInfo.isConnected() && mobileNetInfo.isConnected()) {
	          return;
	        }
	      } else {

	        Network[] allNets = manager.getAllNetworks();
	        // Sums a code over all networks: 1 per disconnected mobile network, 2 per connected
	        // mobile network and 4 per Wi-Fi network whatever its state.
	        int connectedCount = 0;
	        for (int i = 0; i < allNets.length; i++) {
	          NetworkInfo networkInfo = manager.getNetworkInfo(allNets[i]);
	          if (networkInfo != null) {
	            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
	                && !networkInfo.isConnected()) {
	              connectedCount += 1;
	            }
	            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
	                && networkInfo.isConnected()) {
	              connectedCount += 2;
	            }
	            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
	              connectedCount += 4;
	            }
	          }
	        }
	        // Only 4 (one Wi-Fi network, no mobile) and 5 (one Wi-Fi network plus one disconnected
	        // mobile network) resume downloads. For example, Wi-Fi plus connected mobile gives 4 +
	        // 2 = 6, so nothing resumes.
	        switch (connectedCount) {
	          case 4:
	          case 5:
	        	  DownloadController.resumeDownLoad();
	            break;
	        }
	      }
	    }
	  }
	}
