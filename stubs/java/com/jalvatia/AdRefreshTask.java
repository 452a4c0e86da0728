// Stand-in for the ad SDK's refresh timer task (an ad service is not rebuilt): the ad server's answer is
// always "0" (no ad), shown by a new AdDisplayTask on the view's UI thread.
package com.jalvatia;

import java.util.TimerTask;

class AdRefreshTask extends TimerTask {
	private final DisplayAdView adView;

	AdRefreshTask(DisplayAdView adView) {
		this.adView = adView;
	}

	@Override
	public void run() {
		adView.activity.runOnUiThread(new AdDisplayTask(adView, "0"));
	}
}
