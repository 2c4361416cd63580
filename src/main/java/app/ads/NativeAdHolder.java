/*
 * Loads a native ad only while the device has an active connection, with a mode-1 AdLoadListener
 * that fills the container when the ad arrives. The listener writes adView and mediaView back into
 * this holder, and uses activity to inflate and build the options view.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import androidx.appcompat.app.AppCompatActivity;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class NativeAdHolder {
    public LinearLayout adView;
    public AppCompatActivity activity;
    public NativeAd nativeAd;
    public MediaView mediaView;

    public final void loadNativeAd(AppCompatActivity activity, NativeAdLayout container) {
        this.activity = activity;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts a connection that is still being set up as connected. With no active network,
        // getActiveNetworkInfo returns null and the result is false.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        // When offline nothing is loaded, nativeAd keeps its previous value, and the container is
        // left as it was.
        if (isConnected) {
            this.nativeAd = new NativeAd(this.activity, this.activity.getResources().getString(R.string.NATIVE_FB_AD));
            NativeAd ad = this.nativeAd;
            ad.loadAd(ad.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new AdLoadListener(this, container, 1)).build());
        }
    }

}
