// Stand-in for the Audience Network SDK's NativeAd: no network; loads as NativeAdBase does, with an empty body text
// and no media (aspect ratio 0).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdBodyText() {
        return "";
    }

    public float getAspectRatio() {
        return 0f;
    }

    /**
     * This only records the view; the SDK also wires the clicks and fills both MediaViews.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        registeredView = view;
    }
}
