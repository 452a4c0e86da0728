// Stand-in for AdMob's ad request (an ad service is not rebuilt).
package com.google.ads;

public class AdRequest {
}
