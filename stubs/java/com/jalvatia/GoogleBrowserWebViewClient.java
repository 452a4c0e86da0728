// Stand-in for the ad SDK's WebView client for Google's browser (an ad service is not rebuilt).
package com.jalvatia;

import android.webkit.WebViewClient;

class GoogleBrowserWebViewClient extends WebViewClient {
	GoogleBrowserWebViewClient(AdDisplayTask task) {
	}
}
