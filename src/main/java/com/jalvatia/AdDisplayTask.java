/*
 * Builds the view for one ad response, installs it in a DisplayAdView, then notifies the view's
 * listener and schedules the next load. run takes the string given at construction. The strings
 * "0" and "-1" take a fallback path that may create an AdMob AdView; any other string is rendered
 * as HTML in a sized WebView. The resulting view replaces all of the DisplayAdView's children. run
 * also updates the view's firstResponse and retryTimer fields and, when autoRefresh is set, queues
 * an AdRefreshTask or AdRetryTask on a new Timer.
 */
package com.jalvatia;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.List;
import java.util.Timer;

final class AdDisplayTask implements Runnable {
  DisplayAdView adView;

  private String adHtml;

  public AdDisplayTask(DisplayAdView view, String adHtml) {
    this.adView = view;
    this.adHtml = adHtml;
  }

  @Override
  public final void run() {
    View outerView = null;

    PBLog.e("ddd", adHtml);
    // Only these two exact strings take the fallback path; anything else is loaded as HTML, and a
    // null adHtml would throw here.
    if (adHtml.equals("0") || adHtml.equals("-1")) {
      // When adType is not 1, outerView stays null, so the current ad is kept and the failure
      // branch below may schedule a retry.
      if (AdConfig.adType == 1) {
        AdSize admobSize = AdSize.BANNER;
        // Only the 728x90 size maps to the leaderboard; every other size keeps BANNER.
        if (adView.adSize.equals(PBDisplayAdSize.PB_AD_BANNERSIZE_728X90)) {
          admobSize = AdSize.IAB_LEADERBOARD;
        }
        AdView admobAdView = new AdView(adView.activity, admobSize, adView.adUnitId);
        admobAdView.loadAd(new AdRequest());
        outerView = admobAdView;
      } else if (AdConfig.defaultAdType == 1) {
        // do nothing now
      }
    } else {
      WebView webView = new WebView(adView.activity);
      outerView = webView;

      // Sizes are dp converted to pixels and rounded to nearest by adding 0.5 before truncating:
      // at density 1.5, 320x50 gives 480.5 and 75.5, so 480x75 pixels. Other sizes stay
      // WRAP_CONTENT.
      final float density = adView.getResources().getDisplayMetrics().density;
      int wAdView = ViewGroup.LayoutParams.WRAP_CONTENT;
      int hAdView = ViewGroup.LayoutParams.WRAP_CONTENT;

      if (adView.adSize.equals(PBDisplayAdSize.PB_AD_BANNERSIZE_320X50)) {
        wAdView = (int) (320 * density + 0.5f);
        hAdView = (int) (50 * density + 0.5f);
      } else if (adView.adSize.equals(PBDisplayAdSize.PB_AD_BANNERSIZE_728X90)) {
        wAdView = (int) (728 * density + 0.5f);
        hAdView = (int) (90 * density + 0.5f);
      }

      webView.setLayoutParams(new LinearLayout.LayoutParams(wAdView, hAdView));
      webView.setBackgroundColor(Color.TRANSPARENT);
      WebSettings settings = webView.getSettings();
      settings.setJavaScriptEnabled(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      webView.setHorizontalScrollBarEnabled(false);
      webView.setVerticalScrollBarEnabled(false);
      Log.d("test", "----------------------------------------");
      webView.loadDataWithBaseURL("http://www.ads.example/click/",
        adHtml, "text/html", "utf-8", null);

      // pick a WebViewClient matching the installed browser
      PackageManager pm = adView.activity.getPackageManager();
      List<PackageInfo> packages = pm.getInstalledPackages(0);
      // The loop does not stop at a match, so if both browsers are installed, the one later in the
      // list sets the client; with neither, no client is set.
      for (PackageInfo pack : packages) {
        if ("com.google.android.browser".equals(pack.packageName)) {
          Log.e("test", "google------------");
          webView.setWebViewClient(new GoogleBrowserWebViewClient(this));
        } else if ("com.android.browser".equals(pack.packageName)) {
          Log.e("test", "android------------");
          webView.setWebViewClient(new AndroidBrowserWebViewClient(this));
        }
      }

    }

    // If view is non-null then remove all views and add the current one
    if (outerView != null) {
      adView.removeAllViews();
      adView.addView(outerView);
    }

    // inform listener
    if (adView.listener != null) {
      // The first run that reaches here reports getDisplayAdResponse; every later run reports
      // getDisplayAdUpdate.
      if (adView.firstResponse) {
        adView.listener.getDisplayAdResponse(adView);
        adView.firstResponse = false;
      } else {
        adView.listener.getDisplayAdUpdate();
      }
    }

    // Set timers once again
    if (adView.autoRefresh) {
      // On success schedule a refresh, on failure a retry if enabled
      if (outerView != null) {
        (new Timer()).schedule(new AdRefreshTask(adView),
          AdConfig.refreshIntervalMs);
      } else if (adView.retryOnFailure) {
        // Only the retry timer is stored on the view, unlike the refresh Timer; nothing is
        // scheduled when autoRefresh or retryOnFailure is off.
        adView.retryTimer = new Timer();
        adView.retryTimer.schedule(new AdRetryTask(adView),
          AdConfig.retryIntervalMs);
      }
    }
  }
}
