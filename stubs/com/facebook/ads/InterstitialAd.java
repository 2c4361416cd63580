// Stand-in for the Audience Network SDK's InterstitialAd: no network; loadAd() marks it loaded, the listener of the
// config given to loadAd(config) is kept on the ad, and show() posts displayed, then dismissed, to it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.EnumSet;

public class InterstitialAd implements Ad {
    /** What loadAd(config) takes: the listener to report to. */
    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flags are dropped; nothing is cached here.
         */
        public InterstitialAdLoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> flags) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    private final Context context;
    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd() {
        loaded = true;
        InterstitialAdListener l = listener;
        if (l != null) {
            // Every load succeeds here; onError is never called, unlike the SDK.
            mainHandler.post(() -> l.onAdLoaded(this));
        }
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        if (config != null && config.listener != null) {
            listener = config.listener;
        }
        loadAd();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        InterstitialAdListener l = listener;
        if (l != null) {
            mainHandler.post(() -> l.onInterstitialDisplayed(this));
            // Dismissed follows displayed at once; the SDK reports it when the user closes the ad.
            mainHandler.post(() -> l.onInterstitialDismissed(this));
        }
        return true;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
