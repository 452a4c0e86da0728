// Stand-in for the ad SDK's retry timer task (an ad service is not rebuilt): asks again as a refresh does.
package com.jalvatia;

class AdRetryTask extends AdRefreshTask {
	AdRetryTask(DisplayAdView adView) {
		super(adView);
	}
}
