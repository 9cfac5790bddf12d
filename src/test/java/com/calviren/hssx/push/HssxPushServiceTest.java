/*
 * Robolectric tests of HssxServiceUtil and HssxPushService: the start Intent resolves to the
 * service, startCommand returns before the notification is posted, and only HssxServiceUtil.ACTION
 * stops the service.
 */
package com.calviren.hssx.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.calviren.hssx.MainActivity;
import com.calviren.hssx.yingyongbaoa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class HssxPushServiceTest {
	MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	String service(Intent intent) {
		// Resolves against the services the app declares; when none matches, the name is null.
		ResolveInfo info = activity.getPackageManager().resolveService(intent, 0);
		return info == null ? null : info.serviceInfo.name;
	}

	// Waits for the service's thread to post notification 1000.
	public static Notification awaitNotification(Context context) throws InterruptedException {
		ShadowNotificationManager manager = shadowOf(context.getSystemService(NotificationManager.class));
		// Polls at most 100 times, 100 ms apart, so it gives up after about 10 seconds and returns
		// null.
		for (int i = 0; i < 100 && manager.getNotification(1000) == null; i++) {
			Thread.sleep(100);
		}
		return manager.getNotification(1000);
	}

	@Test
	public void startNewServicePostsTheNotificationWithoutBlocking() throws InterruptedException {
		HssxServiceUtil.StartNewService(activity, 1);
		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(HssxPushService.class.getName(), service(started));
		// Starting a service only records its Intent under Robolectric, so the test creates and
		// starts it.
		Robolectric.buildService(HssxPushService.class, started).create().startCommand(0, 1);
		// Checked straight after startCommand: the notification must not exist yet, so
		// startCommand did not block to post it.
		assertNull(shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1000));
		Notification n = awaitNotification(activity);
		assertEquals("活色生香", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(R.drawable.ao, n.getSmallIcon().getResId());
		assertNotNull(n.getLargeIcon());
	}

	@Test
	public void closeRunningServiceStopsItByItsActionOnly() {
		HssxServiceUtil.CloseRunningService(activity, HssxServiceUtil.ACTION);
		assertEquals(HssxPushService.class.getName(), service(shadowOf(activity).getNextStoppedService()));
		// The Intent stopped for "other" is expected to match no declared service.
		HssxServiceUtil.CloseRunningService(activity, "other");
		assertNull(service(shadowOf(activity).getNextStoppedService()));
	}
}
