/*
 * Creates a native banner ad for the placement ID held in a string resource. It loads the ad with
 * all media cached and a mode-0 AdLoadListener that fills the container when the ad arrives.
 */
package app.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class BannerAdHolder {
    public LinearLayout adView;
    public Context context;
    public NativeBannerAd bannerAd;

    public final void loadBannerAd(Context context, NativeAdLayout container) {
        this.context = context;
        // Each call replaces bannerAd, so a listener from an earlier call finds that its ad no
        // longer matches and does nothing.
        this.bannerAd = new NativeBannerAd(context, context.getResources().getString(R.string.NATIVE_BANNER_FB));
        NativeBannerAd bannerAd = this.bannerAd;
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new AdLoadListener(this, container, 0)).build());
    }
}
