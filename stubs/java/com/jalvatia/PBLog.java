// Stand-in for the ad SDK's log (an ad service is not rebuilt).
package com.jalvatia;

import android.util.Log;

class PBLog {
	static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
