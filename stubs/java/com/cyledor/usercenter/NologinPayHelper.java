// Stand-in for the Alipay/YeePay billing SDK (a billing service is not rebuilt): every payment answers unpaid (90001).
package com.cyledor.usercenter;

import android.content.Context;
import android.os.Handler;

public class NologinPayHelper {
	public static final int PAY_FAILED = 90001;

	public NologinPayHelper(Context context) {
	}

	public void startAliPay(ProductInfo product, Handler handler) {
		System.out.println("NologinPayHelper.startAliPay " + product);
		handler.sendEmptyMessage(PAY_FAILED);
	}

	public void startYeePay(ProductInfo product, String channel, Handler handler) {
		System.out.println("NologinPayHelper.startYeePay " + channel + " " + product);
		handler.sendEmptyMessage(PAY_FAILED);
	}
}
