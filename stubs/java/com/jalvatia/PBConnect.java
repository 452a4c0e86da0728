// Stand-in for the ad network's connection (an ad service is not rebuilt): nothing to connect to.
package com.jalvatia;

import android.content.Context;

public class PBConnect {
	public static void requestPBConnect(Context context, String appId, String admobId) {
	}
}
