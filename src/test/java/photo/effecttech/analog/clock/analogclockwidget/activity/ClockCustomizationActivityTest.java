/*
 * Runs the same checks against the Java variant of the customization screen: preview drawing,
 * storing an option and resetting it, pinning, and back. It reuses the helpers, colors and
 * preference file from ClockCustomizationActivity1Test, so both screens are held to the same pixel
 * positions and keys. The style tested here is premium style 13, opened as type 63 at position 33,
 * so the preference key and the provider differ from the free style used elsewhere.
 */
package photo.effecttech.analog.clock.analogclockwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity1Test.HOUR;
import static photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity1Test.MINUTE;
import static photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity1Test.SECOND;
import static photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity1Test.at;
import static photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity1Test.prefs;
import static photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity1Test.style;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle13ProviderReceiver;

/** The Java variant of the customization screen, started with the same extras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockCustomizationActivityTest {

    private static ClockCustomizationActivity open(int type, int position) {
        // The intent built by the shared style() helper is aimed at this class. Any change to the
        // extra keys therefore has to hold for both screens.
        return Robolectric.buildActivity(ClockCustomizationActivity.class, style(ClockCustomizationActivity.class, type, position)).setup().get();
    }

    @Test
    public void previewDrawsTheFaceAndHands() {
        // Free style 1 must draw the same pose at the same pixels as in the other screen's test.
        ClockCustomizationActivity screen = open(1, 0);

        assertEquals(HOUR, at(screen, 78, 35));
        assertEquals(MINUTE, at(screen, 216, 65));
        assertEquals(SECOND, at(screen, 0, 85));
    }

    @Test
    public void optionsAreStoredAndResetAllRestoresThem() {
        ClockCustomizationActivity screen = open(63, 33);
        // No permission is granted here, yet the wallpaper option still starts checked.
        assertTrue(((CheckBox) screen.findViewById(R.id.activity_clock_customization_option_wallpaper_shown_or_not_check_box)).isChecked());
        CheckBox secondHand = screen.findViewById(R.id.activity_clock_customization_option_second_hand_visibility_check_box);

        secondHand.setChecked(false);
        // For type 63 the screen writes the key of premium style 13, not one derived from the
        // position.
        assertFalse(prefs().getBoolean("pref_premium_clock_second_hand_visibility_style_13", true));
        assertFalse(SECOND == at(screen, 0, 85));

        // Reset is reached through its row and then the dialog's reset-all action. The dialog is
        // read from ShadowDialog because the screen does not expose it.
        screen.findViewById(R.id.activity_clock_customization_option_reset_all_lly).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        reset.findViewById(R.id.dialog_reset_tv_reset_all).performClick();
        assertFalse(reset.isShowing());
        assertTrue(secondHand.isChecked());
        // The preview is redrawn after the reset, not just the checkbox updated, so the second
        // hand's pixel is back.
        assertEquals(SECOND, at(screen, 0, 85));
    }

    @Test
    public void pinAndBack() {
        // Pinning is turned on before the screen opens.
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).setRequestPinAppWidgetSupported(true);
        ClockCustomizationActivity screen = open(63, 33);

        screen.findViewById(R.id.activity_clock_customization_add_automatically_fab_btn).performClick();
        // Exactly one widget id for the style 13 provider shows that type 63 was mapped to that
        // provider.
        assertEquals(1, AppWidgetManager.getInstance(screen).getAppWidgetIds(new ComponentName(screen, PremiumClockStyle13ProviderReceiver.class)).length);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Back finishes the screen with RESULT_OK, as in the other variant.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
