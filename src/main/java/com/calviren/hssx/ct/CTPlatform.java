/*
 * CarrierPlatform with operator code "CT", the code UnitlTools gives for IMSI prefixes 46003,
 * 46005 and 46011.
 */
package com.calviren.hssx.ct;

import com.calviren.hssx.CarrierPlatform;
import com.calviren.hssx.HandlerHelper;
import com.calviren.hssx.MainActivity;

public class CTPlatform extends CarrierPlatform {
	public CTPlatform(MainActivity activity, HandlerHelper handler, String platform) {
		super(activity, handler, platform, "CT");
	}
}
