/*
 * A started, unbound service that waits and then posts one notification inviting the player back.
 * StartNewService in HssxServiceUtil stores the delay in the static PUSHTIME before starting the
 * service. Each onStartCommand spawns its own thread, and that thread reads PUSHTIME only when it
 * begins sleeping. So every start call yields its own delayed notification.
 */
package com.calviren.hssx.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.calviren.hssx.yingyongbaoa.R;

public class HssxPushService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("t1", "--------------------------------");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("hssx_service", "9999999999999999999999999");
		// The wait and the notification run on their own thread, so the main thread is not blocked.
		new Thread(new Runnable() {
		public void run() {
		try {
			// wait PUSHTIME seconds before showing the notification
			Thread.sleep(HssxServiceUtil.PUSHTIME*1000);
			Log.e("t1", "--------------------------------"+HssxServiceUtil.PUSHTIME);
			NotificationManager notifyMgr = (NotificationManager) HssxPushService.this
					.getSystemService("notification");
			// openFd needs the asset stored uncompressed. Any failure from here through notify is
			// caught below, and then no notification appears.
			AssetFileDescriptor afd = getAssets().openFd("icon.jpg");
			Bitmap thumb = BitmapFactory.decodeFileDescriptor(afd
					.getFileDescriptor());
			afd.close();
			Notification mNotify = new NotificationCompat.Builder(getApplicationContext())
					.setLargeIcon(thumb)
					.setSmallIcon(R.drawable.ao)
					.setTicker("活色生香").setContentInfo("活色生香")
					.setContentTitle("活色生香")
					.setContentText("您的体力已满快来玩游戏吧!")
					.setNumber(1).setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_ALL)
					.build();
			// The fixed id 1000 makes a later notification replace an earlier one still showing.
			notifyMgr.notify(1000, mNotify);

			Log.e("hssx_service", R.drawable.ao + " ======");
		} catch (Exception e) {
			Log.e("hssx_service", e.toString());
			e.printStackTrace();
		}
		}
		}).start();

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(HssxServiceUtil.TAG, "push_service destroy");
	}
}
