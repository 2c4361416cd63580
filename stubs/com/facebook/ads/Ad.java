// Stand-in for the Audience Network SDK's Ad: the type the listeners receive, compared by reference.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares loadAd, destroy and getPlacementId.
 */
public interface Ad {
}
