// Stand-in for the Audience Network SDK's CacheFlag: what an interstitial caches; unused without a network.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
