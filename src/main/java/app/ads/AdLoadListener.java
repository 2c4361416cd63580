/*
 * Reacts to native ad callbacks: once the ad a holder is waiting on arrives, it inflates a fresh
 * view into the shared container, fills it from the ad and registers views for clicks. The mode
 * value picks the holder type and layout. Mode 0 pairs with BannerAdHolder and the banner layout;
 * any other value pairs with NativeAdHolder and the full native layout. Each holder creates one
 * listener per load, passing itself and the container. The listener writes the new view back into
 * the holder's adView so the next load can remove it. On error, mode 0 hides the container and
 * every other mode only logs.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import app.widget.clock.ClockWidgetHelper;

import java.util.ArrayList;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class AdLoadListener implements NativeAdListener {
    // 0: holder is a BannerAdHolder, otherwise a NativeAdHolder
    public final int mode;
    /**
     * Cast according to mode in onAdLoaded, so a mode that does not match the holder's class fails
     * there with a ClassCastException.
     */
    public final Object holder;
    /**
     * Receives the inflated ad view and is also passed to the ad as the root view for interaction
     * registration.
     */
    public final NativeAdLayout container;

    public AdLoadListener(Object holder, NativeAdLayout container, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.container = container;
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {

    }

    @Override
    public final void onError(Ad ad, AdError error) {
        switch (this.mode) {
            case 0: {
                // In banner mode a failed load collapses the container so it takes no space; the
                // other branch leaves its visibility as it was.
                this.container.setVisibility(View.GONE);
                break;
            }
            default: {
                Log.e("error", error.getErrorMessage() + "::");
                break;
            }
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

    @Override
    public final void onAdLoaded(Ad ad) {
        switch (this.mode) {
            case 0: {
                BannerAdHolder bannerHolder = (BannerAdHolder) this.holder;
                NativeAdBase bannerAd = bannerHolder.bannerAd;
                // Acts only when the callback is for the ad the holder currently owns. If the
                // holder has since started another load, its field points to the newer ad and this
                // callback is ignored.
                if (bannerAd != null && bannerAd == ad) {
                    // Drops any earlier interaction binding before the views it was bound to are
                    // removed and replaced.
                    bannerAd.unregisterView();
                    NativeAdLayout layout = this.container;
                    // A view from an earlier load by this holder gives way to the new one.
                    layout.removeView(bannerHolder.adView);
                    // Inflated with attachToRoot false so the view is added explicitly on the next
                    // line and its reference kept in the holder for the next removal.
                    bannerHolder.adView = (LinearLayout) LayoutInflater.from(bannerHolder.context).inflate(R.layout.native_banner_ad, layout, false);
                    layout.addView(bannerHolder.adView);

                    RelativeLayout adChoicesContainer = (RelativeLayout) bannerHolder.adView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(bannerHolder.context, bannerAd, layout);
                    // Clearing first keeps repeated loads from stacking several options views in
                    // the same container.
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);

                    TextView nativeAdTitle = bannerHolder.adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = bannerHolder.adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdSponsoredLabel = bannerHolder.adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = bannerHolder.adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdCallToAction.setText(bannerHolder.bannerAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift when an ad has no call to action.
                    nativeAdCallToAction.setVisibility(bannerHolder.bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(bannerHolder.bannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(bannerHolder.bannerAd.getAdSocialContext());

                    // In the banner only the call-to-action button is registered as clickable.
                    ArrayList<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdCallToAction);

                    MediaView icon = (MediaView) bannerHolder.adView.findViewById(R.id.native_icon_view);
                    ImageView bitmap = bannerHolder.adView.findViewById(R.id.image_view_icon_view);
                    // The MediaView icon is shown and the plain ImageView hidden, because the
                    // MediaView is what registration fills with the ad icon.
                    icon.setVisibility(View.VISIBLE);
                    bitmap.setVisibility(View.GONE);

                    bannerHolder.bannerAd.registerViewForInteraction(layout, icon, clickableViews);
                    nativeAdSponsoredLabel.setText(R.string.sponsored);
                }

                break;
            }
            default: {
                NativeAdHolder nativeHolder = (NativeAdHolder) this.holder;
                NativeAd nativeAd = nativeHolder.nativeAd;
                if (nativeAd != null && nativeAd == ad) {
                    Log.e("load", "::");
                    // This branch makes the container visible on a successful load. Nothing in
                    // this class hides it in this mode.
                    this.container.setVisibility(View.VISIBLE);
                    nativeAd.unregisterView();
                    NativeAdLayout layout = this.container;
                    layout.removeView(nativeHolder.adView);
                    nativeHolder.adView = (LinearLayout)LayoutInflater.from(nativeHolder.activity).inflate(R.layout.native_ad_unit, layout, false);
                    layout.addView(nativeHolder.adView);

                    LinearLayout nativeAdChoicesContainer = (LinearLayout)nativeHolder.adView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(nativeHolder.activity, nativeAd, layout);
                    nativeAdChoicesContainer.removeAllViews();
                    nativeAdChoicesContainer.addView(adOptionsView, 0);
                    Log.d("Name", "Aspect ratio of ad: " + nativeAd.getAspectRatio());
                    MediaView nativeAdIcon = (MediaView) nativeHolder.adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView)nativeHolder.adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = (TextView)nativeHolder.adView.findViewById(R.id.native_ad_body);
                    TextView nativeAdSponsoredLabel = (TextView)nativeHolder.adView.findViewById(R.id.native_ad_sponsored_label);

                    TextView nativeAdSocialContext = (TextView) nativeHolder.adView.findViewById(R.id.native_ad_social_context);
                    Button nativeAdCallToAction = (Button)nativeHolder.adView.findViewById(R.id.native_ad_call_to_action);
                    // Stored on the holder rather than kept local, so the media view stays
                    // reachable from the holder after this callback returns.
                    nativeHolder.mediaView = (MediaView)nativeHolder.adView.findViewById(R.id.native_ad_media);

                    nativeHolder.mediaView.setListener(new ClockWidgetHelper(29, null));

                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction()  ? View.VISIBLE: View.INVISIBLE);
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSponsoredLabel.setText(R.string.sponsored);

                    // Unlike the banner, the icon, the media view and the button all accept clicks
                    // here.
                    ArrayList<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeHolder.mediaView);
                    clickableViews.add(nativeAdCallToAction);
                    nativeAd.registerViewForInteraction(layout,nativeHolder.mediaView,  nativeAdIcon, clickableViews);
                    // Tags each view with the ad asset it shows, so the SDK can tell which view
                    // holds the icon, title, body, social context and call to action.
                    NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
                    NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
                    NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
                    NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
                    NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
                }

                break;
            }
        }
    }
}
