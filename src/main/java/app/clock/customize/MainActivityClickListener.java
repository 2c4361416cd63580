/*
 * Click handler for the main screen's buttons, whose action is chosen by the mode given at
 * construction. Mode 0 opens the settings screen through InterstitialLoader, and mode 1 shows the
 * user guide dialog. Any other mode opens this app's store listing, trying the market scheme first
 * and the web address second.
 */
package app.clock.customize;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.InterstitialLoader;
import app.widget.clock.TaggedValue;
import photo.effecttech.analog.clock.analogclockwidget.activity.MainActivity;
import photo.effecttech.analog.clock.analogclockwidget.activity.SettingsActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity mainActivity;

    public MainActivityClickListener(final MainActivity mainActivity, final int value) {
        this.mode = value;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(final View view) {
        final MainActivity obj = this.mainActivity;
        switch (this.mode) {
            case 0:
                // The settings intent is not started here; it goes to showInterstitial together
                // with the activity and a TaggedValue built from 5 and the activity.
                InterstitialLoader interstitialLoader = new InterstitialLoader();
                Intent intent = new Intent(obj, SettingsActivity.class);
                interstitialLoader.showInterstitial(obj, intent, new TaggedValue(5, obj));
                break;

            case 1: {
                (obj).showUserGuideDialog();
                break;
            }
            default: {
                // open the store page, falling back to the web page
                Uri uri = Uri.parse("market://details?id=" + obj.getPackageName());
                Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
                // NO_HISTORY keeps the store screen out of the back stack once it is left, and
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no app handles market URIs, startActivity throws ActivityNotFoundException
                // and the listing is opened by URL instead, without the extra flags.
                try {
                    obj.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    obj.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + obj.getPackageName())));
                }
                break;
            }
        }
    }
}
