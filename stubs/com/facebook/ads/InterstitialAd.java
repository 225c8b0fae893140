// Stand-in for Audience Network's InterstitialAd type (an ad service, not rebuilt).
package com.facebook.ads;

public class InterstitialAd {
    public void destroy() {
    }
}
