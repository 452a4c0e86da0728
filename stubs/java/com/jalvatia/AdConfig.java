// Stand-in for the ad SDK's settings (an ad service is not rebuilt).
package com.jalvatia;

class AdConfig {
	static int adType = 1;
	static int defaultAdType = 0;
	static long refreshIntervalMs = 30000;
	static long retryIntervalMs = 10000;
}
