// Stand-in for the China Telecom and China Unicom billing SDKs, which no registry serves:
// it logs (tag "CarrierBilling") init and pay, and answers every pay unpaid, with its code.
package com.carrier.billing;

import android.app.Activity;
import android.util.Log;

public class CarrierBilling {
	public interface Listener {
		void onResult(String result);
	}

	public static void init(Activity activity, String operator, String appid, String appkey, String platform) {
		Log.i("CarrierBilling", operator + " init " + appid + " " + appkey + " " + platform);
	}

	public static void pay(Activity activity, String operator, String code, String name, String summary,
			String cpparam, Listener listener) {
		Log.i("CarrierBilling", operator + " pay " + code + " " + name + " " + summary + " " + cpparam);
		listener.onResult("unpaid:" + code);
	}
}
