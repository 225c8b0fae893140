// Stand-in for an AppLovin ad: holds nothing.
package com.applovin.sdk;

public class AppLovinAd {
}
