/*
 * Billing that a carrier platform offers: init with app credentials, then pay.
 */
package com.calviren.hssx;

public interface IPlatform {
	void init(String appid, String appkey);

	void pay(String code, String name, String summary, String cpparam);
}
