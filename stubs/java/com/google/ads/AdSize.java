// Stand-in for AdMob's banner sizes (an ad service is not rebuilt), in dp.
package com.google.ads;

public enum AdSize {
	BANNER(320, 50), IAB_LEADERBOARD(728, 90);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
