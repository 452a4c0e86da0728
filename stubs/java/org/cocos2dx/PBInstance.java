// Stand-in for the PB analytics SDK and its redeem server (neither is rebuilt): prints the sessions and pay
// records it is told of; redeems the codes of redeem_codes.properties, each once.
package org.cocos2dx;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class PBInstance {
	private static final Properties codes = new Properties();
	private static final Set<String> usedCodes = new HashSet<String>();
	private static PBAppInfo appInfo;

	static {
		try (InputStream in = PBInstance.class.getResourceAsStream("/redeem_codes.properties")) {
			codes.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void initialized(PBAppInfo info) {
		appInfo = info;
	}

	public static void AppSessionStart() {
		System.out.println("PBInstance.AppSessionStart " + appInfo.appId + " " + appInfo.channelId);
	}

	public static void AppSessionEnd() {
		System.out.println("PBInstance.AppSessionEnd");
	}

	public static void preparePay(PBPaymentInfo info) {
		System.out.println("PBInstance.preparePay " + info);
	}

	public static void confirmPay(PBPaymentInfo info, String receipt) {
		System.out.println("PBInstance.confirmPay " + info);
	}

	public static void redeemWithCode(String code, PBRedeemListener listener) {
		String reward = codes.getProperty(code);
		if (code.isEmpty()) {
			listener.RedeemFailed(1, "The code is invalid");
		} else if (code.length() != 8) {
			listener.RedeemFailed(2, "code lenth error");
		} else if (reward == null) {
			listener.RedeemFailed(3, "no code exist or out of date");
		} else if (!usedCodes.add(code)) {
			listener.RedeemFailed(4, "The code has been used");
		} else {
			listener.RedeemSuccess(Integer.parseInt(reward));
		}
	}
}
