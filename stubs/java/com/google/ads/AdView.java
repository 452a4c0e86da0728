// Stand-in for AdMob's banner (an ad service is not rebuilt): an empty view of the banner's size.
package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.width * density + 0.5f), (int) (adSize.height * density + 0.5f)));
	}

	public void loadAd(AdRequest request) {
	}
}
