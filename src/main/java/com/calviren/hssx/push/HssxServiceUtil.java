package com.calviren.hssx.push;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class HssxServiceUtil {
	public static final String ACTION = "Hssx.Service.com.hryx.hssx.push.HssxPushService";
	public static final String TAG = "hssx_service";
	public int i = 0;

	public static void CloseRunningService(Activity ac, String serviceName) {
		// 结束服务
		Log.e("t1", "sssssssssssssssssssssssssss__");
		// The stop only matches the running service when serviceName equals the action it was
		// started with, ACTION. Both intents name this app's package: Android 5.0+ refuses
		// service intents that name neither a component nor a package.
		Intent pushIntent = new Intent(
				serviceName);
		pushIntent.setPackage(ac.getPackageName());
		ac.stopService(pushIntent);
	}

	public static int PUSHTIME;

	public static void StartNewService(Activity ac, int pushTime) {
		// 开始服务
		Log.e("t1", "xxppppppppppppppppx_____________________" + pushTime);
		// The service reads this static when it runs, so it must be set before startService. A
		// later call overwrites it.
		PUSHTIME = pushTime;
		Intent newPushIntent = new Intent(
				ACTION);
		newPushIntent.setPackage(ac.getPackageName());
		ac.startService(newPushIntent);
	}
}
