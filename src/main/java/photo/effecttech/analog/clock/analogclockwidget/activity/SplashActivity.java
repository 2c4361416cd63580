/*
 * Starts loading an interstitial into a static field, opens MainActivity and finishes at once. It
 * does not wait for the ad to load, so later code may find the interstitial still loading.
 */
package photo.effecttech.analog.clock.analogclockwidget.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import photo.effecttech.analog.clock.analogclockwidget.R;

/**
 * The launcher: loads the shared interstitial, opens the main screen and finishes.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * The interstitial that InterstitialLoader shows and InterstitialAdListener replaces.
     */
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each launch replaces the static instance; the placement id comes from a string resource.
        interstitialAd = new InterstitialAd(this, getString(R.string.INTRESTITIAL_FB_AD));
        // Loading runs in the background and is not waited on.
        interstitialAd.loadAd();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }
}
