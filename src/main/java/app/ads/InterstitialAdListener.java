/*
 * Handles events for an interstitial shown by InterstitialLoader. Most callbacks only log. On
 * error or dismissal it also dismisses the loader's progress dialog. After a dismissal it destroys
 * the shared SplashActivity.interstitialAd and replaces it with a freshly loading one, so a later
 * show has an ad to use. Each callback reads the kind of the TaggedValue it was built with.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.widget.clock.TaggedValue;
import tags.Tag;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.activity.SplashActivity;

public final class InterstitialAdListener implements InterstitialAdExtendedListener {

    public final InterstitialLoader loader;
    /**
     * Declared as Tag, but the constructor only accepts a TaggedValue, so the casts in the
     * callbacks always succeed.
     */
    public final Tag config;
    public final Activity activity;

    public InterstitialAdListener(InterstitialLoader loader, TaggedValue config, Activity activity) {
        this.loader = loader;
        this.config = config;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        switch (((TaggedValue) this.config).kind) {
            case 4: {
                Log.w("msg", "Interstitial ad displayed.");
                break;
            }
            default: {
                Log.w("msg", "Interstitial ad displayed.");
                break;
            }
        }
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        Log.e("FBLOADADS", "Interstitial ad failed to load: " + error.getErrorMessage());
        int errorCode = error.getErrorCode();
        switch (((TaggedValue) this.config).kind) {
            case 4: {
                Log.e("msg", "Interstitial ad failed to load: " + errorCode);
                break;
            }
            default: {
                Log.e("msg", "Interstitial ad failed to load: " + errorCode);
                break;
            }
        }

        // The field starts null and is set by showInterstitial, so it is checked before
        // dismissing.
        KProgressHUD pd = loader.progressDialog;
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        Log.e("FBLOADADS", "Interstitial ad dismissed.");
        KProgressHUD pd = loader.progressDialog;
        if (pd != null) {
            pd.dismiss();
        }

        switch (((TaggedValue) this.config).kind) {
            case 4: {
                Log.w("msg", "Interstitial ad dismissed.");
                break;
            }
            default: {
                Log.w("msg", "Interstitial ad dismissed.");
                break;
            }
        }

        // The old ad is destroyed before its static reference is overwritten, releasing it rather
        // than leaving it loaded.
        InterstitialAd interstitialAd = SplashActivity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        // Prepare the next interstitial.
        SplashActivity.interstitialAd = new InterstitialAd(this.activity, this.activity.getString(R.string.INTRESTITIAL_FB_AD));
        // This load carries no listener, so its result reaches none of these callbacks. A listener
        // is attached only when showInterstitial reloads the ad to show it.
        SplashActivity.interstitialAd.loadAd();
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        switch (((TaggedValue) this.config).kind) {
            case 4: {
                Log.w("msg", "Interstitial ad displayed.");
                break;
            }
            default: {
                Log.w("msg", "Interstitial ad displayed.");
                break;
            }
        }

        Log.e("FBLOADADS", "Interstitial ad displayed.");
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Log.d("FBLOADADS", "Interstitial ad clicked!");
        switch (((TaggedValue) this.config).kind) {
            case 4: {
                Log.w("msg", "Interstitial ad clicked!");
                break;
            }
            default: {
                Log.w("msg", "Interstitial ad clicked!");
                break;
            }
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Log.d("FBLOADADS", "Interstitial ad impression logged!");
        switch (((TaggedValue) this.config).kind) {
            case 4: {
                Log.w("msg", "Interstitial ad impression logged!");
                break;
            }
            default: {
                Log.w("msg", "Interstitial ad impression logged!");
                break;
            }
        }
    }

    /**
     * Empty because the extended listener interface requires these methods and this class does
     * nothing on them.
     */
    @Override
    public final void onInterstitialActivityDestroyed() {

    }

    @Override
    public final void onRewardedAdCompleted() {

    }

    @Override
    public final void onRewardedAdServerSucceeded() {

    }

    @Override
    public final void onRewardedAdServerFailed() {

    }
}
