// Stand-in for the ad SDK's banner sizes (an ad service is not rebuilt).
package com.jalvatia;

public enum PBDisplayAdSize {
	PB_AD_BANNERSIZE_320X50, PB_AD_BANNERSIZE_728X90
}
