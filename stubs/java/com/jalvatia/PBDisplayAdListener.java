// Stand-in for the ad SDK's banner listener (an ad service is not rebuilt).
package com.jalvatia;

public interface PBDisplayAdListener {
	void getDisplayAdResponse(DisplayAdView view);

	void getDisplayAdUpdate();
}
