/*
 * Opens a spinning, cancelable "Loading AD" dialog, starts the given intent, then tries to show
 * the interstitial held in SplashActivity. If that ad reports it is loaded, it is loaded again
 * with an InterstitialAdListener and shown. If it is not loaded, the dialog is dismissed and the
 * ad is destroyed, recreated and loaded anew. Any exception only dismisses the dialog and logs.
 * The progressDialog field is how the listener later closes this dialog.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.kaopiz.kprogresshud.ProgressDialog;

import java.util.EnumSet;

import app.widget.clock.TaggedValue;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.activity.SplashActivity;

public final class InterstitialLoader {
    /**
     * Overwritten on every show, so it refers only to the latest dialog; an earlier one is not
     * dismissed when replaced.
     */
    public KProgressHUD progressDialog;

    public final void showInterstitial(Activity activity, Intent intent, TaggedValue config) {
        int placement = config.kind;
        KProgressHUD pd = new KProgressHUD(activity);

        pd.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        ProgressDialog dialog = pd.progressDialog;
        // The label is stored on the dialog and also written to its TextView if that view already
        // exists.
        dialog.label = "Loading AD";

        TextView label = dialog.labelText;
        if (label != null) {
            label.setText("Loading AD");
            label.setVisibility(View.VISIBLE);
        }

        dialog.setCancelable(true);
        // No cancel listener is set, so a back press only closes the dialog and the ad flow
        // continues.
        dialog.setOnCancelListener(null);
        pd.animateSpeed = 2;
        pd.dimAmount = 0.5F;
        boolean isShowing = dialog != null && dialog.isShowing();
        if (!isShowing) {
            dialog.show();
        }

        progressDialog = pd;
        // The intent is started whether or not an ad is ready.
        activity.startActivity(intent);

        try {
            // If interstitialAd has not been created yet, this throws a NullPointerException,
            // which the catch below handles by dismissing the dialog.
            if (SplashActivity.interstitialAd.isAdLoaded()) {
                // The listener attached here receives the error and dismissal events that close
                // the dialog and prepare the next ad.
                SplashActivity.interstitialAd.loadAd(SplashActivity.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener(this, config, activity)).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build());
                SplashActivity.interstitialAd.show();
            } else {
                switch (placement) {
                    case 4: {
                        Log.e("msg", "Interstitial ad failed to load!");
                        break;
                    }
                    default: {
                        Log.e("msg", "Interstitial ad failed to load!");
                        break;
                    }
                }

                pd = progressDialog;
                if (pd != null) {
                    pd.dismiss();
                }

                InterstitialAd ad = SplashActivity.interstitialAd;
                if (ad != null) {
                    ad.destroy();
                }

                SplashActivity.interstitialAd = new InterstitialAd(activity, activity.getString(R.string.INTRESTITIAL_FB_AD));
                SplashActivity.interstitialAd.loadAd();
            }
        } catch (Exception e) {
            pd = progressDialog;
            if (pd != null) {
                pd.dismiss();
            }

            switch (placement) {
                case 4: {
                    Log.e("msg", "Interstitial ad failed to load!");
                    break;
                }
                default: {
                    Log.e("msg", "Interstitial ad failed to load!");
                    break;
                }
            }
        }
    }

}
