// Stand-in for Audience Network's NativeAdLayout type (an ad service, not rebuilt).
package com.facebook.ads;

public class NativeAdLayout {
}
