// Stand-in for the PB analytics SDK's app record (an analytics service is not rebuilt).
package org.cocos2dx;

import android.content.Context;

public class PBAppInfo {
	final String appId;
	final String channelId;

	public PBAppInfo(Context context, String appId, String channelId) {
		this.appId = appId;
		this.channelId = channelId;
	}
}
