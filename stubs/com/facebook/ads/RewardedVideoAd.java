// Stand-in for Audience Network's RewardedVideoAd type (an ad service, not rebuilt).
package com.facebook.ads;

public class RewardedVideoAd {
}
