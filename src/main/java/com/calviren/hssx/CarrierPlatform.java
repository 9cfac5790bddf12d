/*
 * Adapts the carrier billing library to IPlatform: init and pay pass through with the fixed
 * operator code, and the handler posts each pay result to the activity's SendMessageToUnity.
 */
package com.calviren.hssx;

import com.carrier.billing.CarrierBilling;

// What CTPlatform and CUPlatform share: the operator's billing, answering through the handler.
public class CarrierPlatform implements IPlatform {
	final MainActivity activity;
	final HandlerHelper handler;
	final String platform;
	final String operator;

	public CarrierPlatform(MainActivity activity, HandlerHelper handler, String platform, String operator) {
		this.activity = activity;
		this.handler = handler;
		this.platform = platform;
		this.operator = operator;
	}

	public void init(String appid, String appkey) {
		CarrierBilling.init(activity, operator, appid, appkey, platform);
	}

	public void pay(String code, String name, String summary, String cpparam) {
		CarrierBilling.pay(activity, operator, code, name, summary, cpparam, new CarrierBilling.Listener() {
			public void onResult(String result) {
				// Posted, so the game receives the result on the handler's thread rather than
				// inside the billing callback.
				handler.sendResult(activity, result);
			}
		});
	}
}
