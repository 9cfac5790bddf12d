package com.calviren.hssx;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;

public class UnitlTools {
	// The SIM's carrier from the MCC+MNC that begins its IMSI: "CM", "CU", "CT", or null.
	public static String getProvidersName(Context context, TelephonyManager telephonyManager) {
		String imsi = telephonyManager.getSubscriberId();
		if (imsi == null || imsi.length() < 5) {
			return null;
		}
		String prefix = imsi.substring(0, 5);
		if (Arrays.asList("46000", "46002", "46004", "46007", "46008").contains(prefix)) {
			return "CM";
		}
		if (Arrays.asList("46001", "46006", "46009").contains(prefix)) {
			return "CU";
		}
		if (Arrays.asList("46003", "46005", "46011").contains(prefix)) {
			return "CT";
		}
		return null;
	}
}
