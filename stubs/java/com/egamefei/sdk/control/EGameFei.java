// Stand-in for China Telecom's billing SDK (a billing service is not rebuilt): every bill answers unpaid.
package com.egamefei.sdk.control;

import android.content.Context;

import cn.game189.sms.SMSListener;

public class EGameFei {
	private static SMSListener listener;

	public static void init(Context context, String appId) {
	}

	public static void setSmsListener(SMSListener smsListener) {
		listener = smsListener;
	}

	public static void pay(String billingIndex) {
		System.out.println("EGameFei.pay " + billingIndex);
		listener.smsFail(billingIndex, 0, "unpaid");
	}
}
