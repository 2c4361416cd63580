/*
 * Tests the settings screen's buttons by clicking each one and checking the intent it starts, or
 * the toast it shows when nothing can be started. withBrowserOnly makes the package manager know
 * only an https viewer and makes unresolvable starts fail. With that in place the rate and
 * more-apps buttons must fall back from the store scheme to web links. The share test follows the
 * content URI back through the content resolver to check that the shared file is the app logo.
 */
package photo.effecttech.analog.clock.analogclockwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import photo.effecttech.analog.clock.analogclockwidget.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own freshly set-up
     * screen.
     */
    private final SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);

    /**
     * Returns the intent the click started, or null if the click started nothing.
     */
    private Intent click(int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    /** Lets only web pages be opened, so that market:// links fail as on a device without a store. */
    private void withBrowserOnly() {
        ComponentName browser = new ComponentName("browser", "browser.Main");
        // The activity is a made-up component that exists only so that https VIEW intents can
        // resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        // After this, starting an intent no activity resolves throws ActivityNotFoundException
        // instead of being recorded. That is what sends the buttons to their web fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void showsTheVersionAndBackCloses() {
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.txt_app_version)).getText().toString());

        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void shareSendsTheLogoWithTheStoreLink() throws IOException {
        Intent chooser = click(R.id.shareapp);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + settings.getPackageName()));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is served through the app's own content provider, whose authority is the
        // package name plus ".provider".
        assertEquals(settings.getPackageName() + ".provider", stream.getAuthority());
        // The logo is written to image.png in the external cache before sharing, and an empty file
        // fails here.
        assertTrue(new File(settings.getExternalCacheDir(), "image.png").length() > 0);

        BitmapFactory.Options shared = new BitmapFactory.Options();
        // Only the bounds and MIME type are decoded, which is enough to compare the shared image
        // with the logo.
        shared.inJustDecodeBounds = true;
        try (InputStream in = settings.getContentResolver().openInputStream(stream)) {
            BitmapFactory.decodeStream(in, null, shared);
        }
        Bitmap logo = BitmapFactory.decodeResource(settings.getResources(), R.mipmap.logo);
        assertEquals("image/png", shared.outMimeType);
        assertEquals(logo.getWidth(), shared.outWidth);
        assertEquals(logo.getHeight(), shared.outHeight);
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        // While the store scheme can still be started, rate uses it, and the web address is only
        // the fallback.
        assertEquals("market://details?id=" + settings.getPackageName(), click(R.id.rateapp).getDataString());

        withBrowserOnly();
        assertEquals("https://play.google.com/store/apps/details?id=" + settings.getPackageName(), click(R.id.rateapp).getDataString());
    }

    @Test
    public void moreAppsOpensTheStoreOrElseTheWebOnlineAndToastsOffline() {
        assertEquals(settings.getString(R.string.allappslink), click(R.id.moreapps).getDataString());

        withBrowserOnly();
        assertEquals(settings.getString(R.string.allappsweblink), click(R.id.moreapps).getDataString());

        // With no active network, more-apps starts nothing and shows a toast instead. It checks
        // the network before it tries any store or web link.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(click(R.id.moreapps));
        assertEquals("No internet availble!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensThePolicy() {
        // The policy button opens a fixed https page, whatever the network or store state.
        assertEquals("https://privacy.example/privacy-policy", click(R.id.policyapp).getDataString());
    }
}
