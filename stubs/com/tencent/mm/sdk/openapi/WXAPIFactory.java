// Stand-in for the WeChat SDK: asks the package manager for WeChat, and hands each request
// to WeChat's package as an Intent carrying its fields.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	public static final String WECHAT = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			String registered;

			public boolean registerApp(String id) {
				registered = id;
				return true;
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			// Always returns true and checks no request fields, while the WeChat SDK validates the
			// request and returns false when it fails.
			public boolean sendReq(SendMessageToWX.Req req) {
				Bundle fields = new Bundle();
				req.message.mediaObject.serialize(fields);
				context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(WECHAT).putExtras(fields)
						.putExtra("appId", registered).putExtra("transaction", req.transaction)
						.putExtra("scene", req.scene).putExtra("title", req.message.title)
						.putExtra("description", req.message.description)
						.putExtra("thumbData", req.message.thumbData));
				return true;
			}
		};
	}
}
