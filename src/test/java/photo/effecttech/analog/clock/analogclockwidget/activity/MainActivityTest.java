/*
 * Tests the launch path and the main screen: the splash hands off to the main activity with an
 * interstitial loaded, and the grid lists forty styles. It also covers the guide video dialog, the
 * share icon that leads to settings behind an ad HUD, and the exit dialog.
 * SplashActivity.interstitialAd is a static field shared between the splash and the main screen.
 * Several tests replace it to control whether an ad is loaded, then check that the share path
 * swaps in a fresh, loaded one. Dialogs are found through ShadowDialog.getLatestDialog, so each
 * test must not leave another dialog as the latest.
 */
package photo.effecttech.analog.clock.analogclockwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import photo.effecttech.analog.clock.analogclockwidget.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The guide can pop up on first launch. Dismissing it means the next dialog the test opens
     * becomes the latest one and is not hidden behind the guide.
     */
    private static MainActivity openMain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null) {
            guide.dismiss();
        }
        return main;
    }

    @Test
    public void launchReachesTheMainScreenWithTheInterstitialLoaded() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The splash forwards during setup and finishes itself, so there is no splash screen to
        // return to.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The ad is expected to be loaded by the time setup returns, with no looper idling needed.
        assertTrue(SplashActivity.interstitialAd.isAdLoaded());
    }

    @Test
    public void gridShowsTheFortyStylesInOrder() {
        RecyclerView grid = openMain().findViewById(R.id.activity_main_widget_selection_recycler_view);

        // All forty cells are laid out as children, which the grid test in
        // ClockCustomizationActivity1Test relies on.
        assertEquals(40, grid.getChildCount());
        // Each cell is checked through the drawable resource it was created from. The free styles
        // fill positions 0 to 20, and the first premium style comes next at 21.
        assertEquals(R.drawable.ic_free_clock_bg_style_1, shadowOf(((ImageView) grid.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_free_clock_bg_style_21, shadowOf(((ImageView) grid.getChildAt(20)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_premium_clock_bg_style_1, shadowOf(((ImageView) grid.getChildAt(21)).getDrawable()).getCreatedFromResId());
        // A second cell with a left edge above zero shows the grid places cells side by side
        // rather than in one column.
        assertTrue(grid.getChildAt(1).getLeft() > 0);
    }

    @Test
    public void guideVideoShowsOnFirstLaunchOnlyAndInfoShowsItAgain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        VideoView video = guide.findViewById(R.id.dialog_user_guide_vv);
        assertEquals("android.resource://" + main.getPackageName() + "/" + R.raw.tut, shadowOf(video).getVideoURIString());

        // The OK button both closes the dialog and stops the video.
        guide.findViewById(R.id.dialog_user_guide_tv_ok).performClick();
        assertFalse(guide.isShowing());
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());

        // A second launch shows no new dialog, so the latest is still the first guide. The flag
        // stored on the first launch keeps it from coming back.
        Robolectric.setupActivity(MainActivity.class);
        assertSame(guide, ShadowDialog.getLatestDialog());

        // The info icon shows a new guide whatever the stored flag says.
        main.findViewById(R.id.activity_main_iv_info).performClick();
        assertNotSame(guide, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareOpensSettingsBehindTheHudThatGoesWhenTheAdIsDismissed() {
        // A freshly loaded ad is put in place so that the share click takes the loaded path.
        SplashActivity.interstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication(), "ad");
        SplashActivity.interstitialAd.loadAd();
        InterstitialAd shown = SplashActivity.interstitialAd;
        MainActivity main = openMain();

        main.findViewById(R.id.activity_main_iv_share).performClick();

        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // textsOf gathers the text of every view in the HUD, so the label is found wherever the
        // HUD layout puts it.
        assertTrue(textsOf(hud).contains("Loading AD"));
        // Running the main looper's queued work makes the ad get dismissed, which hides the HUD
        // and loads a replacement ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hud.isShowing());
        assertNotSame(shown, SplashActivity.interstitialAd);
        assertTrue(SplashActivity.interstitialAd.isAdLoaded());

        InterstitialAd replacement = SplashActivity.interstitialAd;
        // A second share with the replacement ad must also close its HUD and swap the ad again.
        // This proves the replacement was wired the same way as the first ad.
        main.findViewById(R.id.activity_main_iv_share).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertNotSame(replacement, SplashActivity.interstitialAd);
    }

    @Test
    public void hudGoesAndAFreshAdLoadsWhenTheInterstitialIsNotLoaded() {
        MainActivity main = openMain();
        InterstitialAd unloaded = new InterstitialAd(main, "ad");
        SplashActivity.interstitialAd = unloaded;

        main.findViewById(R.id.activity_main_iv_share).performClick();

        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With no loaded ad, the HUD is already gone without any idling, and a new loaded ad has
        // already taken the place of the unloaded one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(unloaded, SplashActivity.interstitialAd);
        assertTrue(SplashActivity.interstitialAd.isAdLoaded());
    }

    @Test
    public void backOpensTheExitDialogWhoseButtonsWork() {
        MainActivity main = openMain();

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Rate opens the store's details page for this package, but it leaves the dialog up.
        exit.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
        // No closes only the dialog, and the activity keeps running.
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // Yes both closes the dialog and finishes the main activity.
        again.findViewById(R.id.yes).performClick();
        assertFalse(again.isShowing());
        assertTrue(main.isFinishing());
    }

    /**
     * Returns every TextView's text in the dialog, one per line, in depth-first order starting
     * from the window's decor view.
     */
    private static String textsOf(Dialog dialog) {
        StringBuilder texts = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(android.view.View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
