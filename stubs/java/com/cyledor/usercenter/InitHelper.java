// Stand-in for the Alipay/YeePay billing SDK's set-up (a billing service is not rebuilt).
package com.cyledor.usercenter;

import android.content.Context;
import android.os.Handler;

public class InitHelper {
	public InitHelper(Context context) {
	}

	public void initSDK(String appId, String secretKey, Handler handler) {
	}
}
