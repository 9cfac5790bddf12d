/*
 * Runs the whole Java side once as a single Robolectric test, printing each step: carrier
 * detection and a pay, the push service's start, notification and stop, the WeChat invite and
 * image share, and Exit. Inputs come from system properties, with defaults that work unset.
 */
package com.calviren.hssx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.calviren.hssx.push.HssxPushService;
import com.calviren.hssx.push.HssxPushServiceTest;
import com.calviren.hssx.push.HssxServiceUtil;
import com.calviren.hssx.wx.WxShare;
import com.calviren.hssx.wx.WxShareTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

// The start: does the game's part, with the README's -D inputs, in the host (Robolectric).
@RunWith(RobolectricTestRunner.class)
public class Start {
	static String in(String name, String value) {
		// For example -Dimsi=460030123456789 replaces the default IMSI; an unset property gives
		// the value passed.
		return System.getProperty(name, value);
	}

	@Test
	public void run() throws InterruptedException {
		// Sends Robolectric's log, including the stubs' "CarrierBilling" and "Unity" lines, to
		// stdout between the == lines.
		ShadowLog.stream = System.out;
		MainActivity activity = MainActivityTest.launch(in("imsi", "460010123456789"));
		System.out.println("== getIMSI: " + activity.getIMSI());
		if (!"CM".equals(activity.getIMSI())) { // no platform pays for China Mobile
			activity.Pay(in("payCode", "m1:u1:t1"), "gold", "100 gold", "cp", "Shop", "OnPay");
			// Runs the posted pay answer so it is logged before the service part starts.
			shadowOf(Looper.getMainLooper()).idle();
		}

		HssxServiceUtil.StartNewService(activity, Integer.parseInt(in("pushSeconds", "1")));
		// Robolectric only records the start Intent, so the service is built and started by hand
		// below.
		Intent started = shadowOf(activity).getNextStartedService();
		ServiceController<HssxPushService> service = Robolectric.buildService(HssxPushService.class, started);
		long start = System.currentTimeMillis();
		service.create().startCommand(0, 1);
		// A short time here shows startCommand does not wait for the notification, which is polled
		// for next.
		System.out.println("== startCommand returned in " + (System.currentTimeMillis() - start) + " ms");
		Notification n = HssxPushServiceTest.awaitNotification(activity);
		System.out.println("== notification 1000: " + (n == null ? null
				: n.extras.get(Notification.EXTRA_TITLE) + " / " + n.extras.get(Notification.EXTRA_TEXT) + ", small icon "
						+ n.getSmallIcon().getResId() + ", large icon " + n.getLargeIcon()));
		HssxServiceUtil.CloseRunningService(activity, HssxServiceUtil.ACTION);
		System.out.println("== stopped: " + shadowOf(activity).getNextStoppedService());
		service.destroy();

		// With -Dwechat=false no WeChat package exists, so both share calls take the not-installed
		// path and showSent prints nothing.
		if (Boolean.parseBoolean(in("wechat", "true"))) {
			WxShareTest.installWeChat(activity);
		}
		WxShare share = new WxShare();
		share.InitShare(activity);
		share.InviteFriends(activity, in("url", "http://example.com/invite"));
		showSent(activity);
		// The default path is relative to the working directory of the test run.
		share.WXShare(activity, in("image", "src/main/assets/send_img.jpg"));
		showSent(activity);
		System.out.println("== Exit: status " + MainActivityTest.exit(activity) + ", finishing " + activity.isFinishing());
	}

	static void showSent(MainActivity activity) {
		Intent sent = shadowOf(activity).getNextStartedActivity();
		if (sent != null) {
			byte[] thumb = sent.getByteArrayExtra("thumbData");
			// The thumbnail bytes are dropped from the extras so the printout shows its size
			// instead.
			sent.removeExtra("thumbData");
			System.out.println("== to " + sent.getPackage() + ": " + sent.getExtras() + ", thumbnail " + WxShareTest.size(thumb));
		}
	}
}
