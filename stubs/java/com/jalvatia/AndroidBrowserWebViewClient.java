// Stand-in for the ad SDK's WebView client for Android's browser (an ad service is not rebuilt).
package com.jalvatia;

import android.webkit.WebViewClient;

class AndroidBrowserWebViewClient extends WebViewClient {
	AndroidBrowserWebViewClient(AdDisplayTask task) {
	}
}
