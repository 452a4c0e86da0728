// Stand-in for the Flurry analytics SDK (an analytics service is not rebuilt): prints the sessions it is told of.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
		System.out.println("FlurryAgent.onStartSession");
	}

	public static void onEndSession(Context context) {
		System.out.println("FlurryAgent.onEndSession");
	}
}
