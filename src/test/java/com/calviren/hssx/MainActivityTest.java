/*
 * Robolectric tests of MainActivity's carrier detection, pay routing and Exit. launch builds a
 * started activity, gives the shadow TelephonyManager an IMSI, then calls init, and the tests read
 * results from getIMSI and from ShadowLog, where the stubs log under "CarrierBilling" and "Unity".
 */
package com.calviren.hssx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static MainActivity launch(String imsi) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		activity.init("hssx", "app1", "key1");
		return activity;
	}

	static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	// Exit's status; System.exit is refused so that the test JVM goes on.
	static int exit(MainActivity activity) {
		// An array so the anonymous manager can write it; -1 remains if Exit never calls
		// System.exit.
		final int[] status = { -1 };
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allows every other check, so restoring the old manager afterwards is not refused.
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException();
			}
		});
		try {
			activity.Exit();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(old);
		}
		return status[0];
	}

	@Test
	public void initFindsTheCarrierFromTheImsi() {
		String[] imsis = { "460110123456789", "460010123456789", "460020123456789", "310260123456789", null };
		// Prefix 46011 gives CT, 46001 CU and 46002 CM; the unlisted 31026 and a null IMSI are
		// both expected as CM.
		String[] carriers = { "CT", "CU", "CM", "CM", "CM" };
		for (int i = 0; i < imsis.length; i++) {
			assertEquals(carriers[i], launch(imsis[i]).getIMSI());
		}
		// The CU launch comes after the CT one, so this passes only if the later CM launches log
		// no init.
		assertEquals("CU init app1 key1 hssx", lastLog("CarrierBilling"));
	}

	@Test
	public void payAsksTheCarriersCodeAndAnswersTheLatestPay() {
		// Each row is IMSI, carrier, and the part of "m1:u1:t1" that carrier should pay with: CU
		// the second, CT the third.
		String[][] cases = { { "460010123456789", "CU", "u1" }, { "460050123456789", "CT", "t1" } };
		for (String[] c : cases) {
			MainActivity activity = launch(c[0]);
			activity.Pay("m1:u1:t1", "gold", "100 gold", "cp", "Shop", "OnPay");
			// Both answers wait in the handler until the idle below, after this second Pay, so the
			// last Unity log shows the target this call set.
			activity.Pay("m1:u1:t1", "gold", "100 gold", "cp", "Store", "OnPaid");
			assertEquals(c[1] + " pay " + c[2] + " gold 100 gold cp", lastLog("CarrierBilling"));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Store.OnPaid(unpaid:" + c[2] + ")", lastLog("Unity"));
		}
	}

	@Test
	public void exitFinishesAndEndsTheProcess() {
		MainActivity activity = launch("460010123456789");
		assertEquals(0, exit(activity));
		assertTrue(activity.isFinishing());
	}
}
