/*
 * CarrierPlatform with operator code "CU", the code UnitlTools gives for IMSI prefixes 46001,
 * 46006 and 46009.
 */
package com.calviren.hssx.cu;

import com.calviren.hssx.CarrierPlatform;
import com.calviren.hssx.HandlerHelper;
import com.calviren.hssx.MainActivity;

public class CUPlatform extends CarrierPlatform {
	public CUPlatform(MainActivity activity, HandlerHelper handler, String platform) {
		super(activity, handler, platform, "CU");
	}
}
