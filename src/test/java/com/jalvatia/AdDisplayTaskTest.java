/*
 * Runs AdDisplayTask directly on the test thread against a DisplayAdView whose listener records
 * its callbacks in told. The answer string chooses what is shown: an HTML page becomes one WebView
 * of the banner size, "0" with AdConfig.adType 1 becomes an AdMob AdView, and "-1" with adType 0
 * and retries enabled leaves the view empty with a retry timer set. AdConfig.adType is static and
 * lasts across tests, so each test whose result depends on it sets it first.
 */
package com.jalvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdDisplayTaskTest {
	private final List<String> told = new ArrayList<String>();
	private Activity activity;
	private float density;

	@Before
	public void startActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Expected pixel sizes are dp × density rounded half up: at density 1.5 a 320×50 banner is
		// (int) (480.5) = 480 by (int) (75.5) = 75 px.
		density = activity.getResources().getDisplayMetrics().density;
	}

	private DisplayAdView bannerOf(PBDisplayAdSize size) {
		DisplayAdView view = new DisplayAdView(activity, size, "ad-unit");
		// The listener is a package-private field, set directly here rather than through a setter.
		view.listener = new PBDisplayAdListener() {
			@Override
			public void getDisplayAdResponse(DisplayAdView adView) {
				told.add("response");
			}

			@Override
			public void getDisplayAdUpdate() {
				told.add("update");
			}
		};
		return view;
	}

	@Test
	public void htmlAdIsShownInAWebViewOfTheBannerSize() {
		DisplayAdView view = bannerOf(PBDisplayAdSize.PB_AD_BANNERSIZE_320X50);
		new AdDisplayTask(view, "<html><body>ad</body></html>").run();
		new AdDisplayTask(view, "<html><body>next ad</body></html>").run();

		// The second task replaces the first page's WebView rather than adding another, so one
		// child remains.
		assertEquals(1, view.getChildCount());
		View child = view.getChildAt(0);
		assertTrue(child instanceof WebView);
		assertEquals((int) (320 * density + 0.5f), child.getLayoutParams().width);
		assertEquals((int) (50 * density + 0.5f), child.getLayoutParams().height);
		// DisplayAdView starts with firstResponse set, so the first display reports a response and
		// the later one an update.
		assertEquals(List.of("response", "update"), told);
	}

	@Test
	public void noAdWithAdMobShowsALeaderboard() {
		AdConfig.adType = 1;
		DisplayAdView view = bannerOf(PBDisplayAdSize.PB_AD_BANNERSIZE_728X90);
		new AdDisplayTask(view, "0").run();

		View child = view.getChildAt(0);
		assertTrue(child instanceof AdView);
		assertEquals((int) (728 * density + 0.5f), child.getLayoutParams().width);
		assertEquals(List.of("response"), told);
	}

	@Test
	public void failedAdWithoutAdMobSetsARetry() {
		AdConfig.adType = 0;
		DisplayAdView view = bannerOf(PBDisplayAdSize.PB_AD_BANNERSIZE_320X50);
		view.autoRefresh = true;
		view.retryOnFailure = true;
		new AdDisplayTask(view, "-1").run();

		assertEquals(0, view.getChildCount());
		assertNotNull(view.retryTimer);
		// Cancelling stops the retry task from running after the test and posting a new display to
		// the activity.
		view.retryTimer.cancel();
		assertEquals(List.of("response"), told);
	}
}
