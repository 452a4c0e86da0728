// Stand-in for the ad SDK's banner view (an ad service is not rebuilt): holds what AdDisplayTask reads and sets.
package com.jalvatia;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Timer;

public class DisplayAdView extends LinearLayout {
	final Activity activity;
	final PBDisplayAdSize adSize;
	final String adUnitId;
	PBDisplayAdListener listener;
	boolean firstResponse = true;
	boolean autoRefresh;
	boolean retryOnFailure;
	Timer retryTimer;

	public DisplayAdView(Activity activity, PBDisplayAdSize adSize, String adUnitId) {
		super(activity);
		this.activity = activity;
		this.adSize = adSize;
		this.adUnitId = adUnitId;
	}
}
