/*
 * Runs the banner and native ad holders and AdLoadListener inside a Robolectric SettingsActivity
 * and checks what ends up in a NativeAdLayout container. Each load test calls load, drains the
 * main looper, then calls load and drains the looper again before asserting. The error test calls
 * onError directly with a null ad.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.activity.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class AdLoadListenerTest {

    /**
     * JUnit builds a new test object for each test, so each test gets its own activity and
     * container, and a visibility set in one test cannot reach another.
     */
    private final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
    private final NativeAdLayout container = new NativeAdLayout(activity);

    @Test
    public void aLoadedBannerIsLaidOutInItsContainer() {
        BannerAdHolder holder = new BannerAdHolder();
        holder.loadBannerAd(activity, container);
        // Runs the tasks posted to the main thread, so work the load posted is done before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
        holder.loadBannerAd(activity, container);
        shadowOf(Looper.getMainLooper()).idle();

        // One child after two loads: the second load leaves a single ad view in the container.
        assertEquals(1, container.getChildCount());
        assertSame(holder.adView, container.getChildAt(0));
        assertEquals("Sponsored", ((TextView) holder.adView.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals(View.INVISIBLE, holder.adView.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertEquals(View.GONE, holder.adView.findViewById(R.id.image_view_icon_view).getVisibility());
    }

    @Test
    public void aLoadedNativeAdShowsItsContainerAndTagsItsViews() {
        // Starts hidden, so the VISIBLE checked below can only come from the load.
        container.setVisibility(View.GONE);
        NativeAdHolder holder = new NativeAdHolder();
        holder.loadNativeAd(activity, container);
        shadowOf(Looper.getMainLooper()).idle();
        holder.loadNativeAd(activity, container);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertSame(holder.adView, container.getChildAt(0));
        assertEquals(NativeAdBase.NativeComponentTag.AD_BODY, holder.adView.findViewById(R.id.native_ad_body).getTag());
    }

    @Test
    public void nativeAdIsNotRequestedOffline() {
        // A null active network makes the device look offline to ConnectivityManager.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NativeAdHolder holder = new NativeAdHolder();
        holder.loadNativeAd(activity, container);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(holder.nativeAd);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aBannerLoadErrorHidesItsContainerAndANativeOneDoesNot() {
        AdError error = new AdError(1001, "No fill");
        // Only the third constructor argument differs, 0 here and 1 below; the banner listener
        // hides its container on error.
        new AdLoadListener(new BannerAdHolder(), container, 0).onError(null, error);
        assertEquals(View.GONE, container.getVisibility());

        NativeAdLayout nativeContainer = new NativeAdLayout(activity);
        new AdLoadListener(new NativeAdHolder(), nativeContainer, 1).onError(null, error);
        // A new NativeAdLayout is VISIBLE by default, so this checks that onError left it
        // unchanged.
        assertEquals(View.VISIBLE, nativeContainer.getVisibility());
    }
}
