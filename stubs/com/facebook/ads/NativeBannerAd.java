// Stand-in for Audience Network's NativeBannerAd type (an ad service, not rebuilt).
package com.facebook.ads;

public class NativeBannerAd {
}
