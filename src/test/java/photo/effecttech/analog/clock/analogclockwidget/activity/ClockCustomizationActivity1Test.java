/*
 * Tests the customization screen for one clock style, driving it through the two extras that the
 * main grid puts on its intent. The screen draws a 200 x 200 preview, and at() reads single pixels
 * of it along a hand's angle to tell whether a hand is drawn in its color. Checkbox options are
 * checked against the SharedPreferences file the widgets read. Separate checks cover widget
 * pinning, the reset dialog, the back and up paths and the menu. The static helpers and hand
 * colors are shared with the test of the Java variant of the screen.
 */
package photo.effecttech.analog.clock.analogclockwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle1ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle2ProviderReceiver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockCustomizationActivity1Test {
    /**
     * The colors the hands are expected to be drawn in on the preview and on the widget bitmap.
     */
    static final int HOUR = Color.BLACK;
    static final int MINUTE = 0xFF0D47A1;
    static final int SECOND = 0xFFD50000;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The extras are keyed by type and position. The grid test shows how they pair up: position 20
     * gives type 21 and position 21 gives type 51.
     */
    static Intent style(Class<? extends Activity> screen, int type, int position) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("widget_clock_type", type).putExtra("widget_clock_position", position);
    }

    /**
     * setup() takes the screen through resume, so the preview is already drawn and any permission
     * request has already been made.
     */
    private static ClockCustomizationActivity1 open(int type, int position) {
        return Robolectric.buildActivity(ClockCustomizationActivity1.class, style(ClockCustomizationActivity1.class, type, position)).setup().get();
    }

    /** The pixel at the radius along the clockwise angle from 12 o'clock on the 200 x 200 preview. */
    static int at(Activity screen, double degrees, int radius) {
        // Positions are measured from the center (100, 100), with y growing downward, so 0 degrees
        // is straight up. For 78 degrees at radius 35, x = round(100 + 35 × 0.978) = 134 and y =
        // round(100 − 35 × 0.208) = 93. The cast fails if the dial image is not a BitmapDrawable.
        Bitmap preview = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.bg_dialer_img)).getDrawable()).getBitmap();
        double a = Math.toRadians(degrees);
        return preview.getPixel((int) Math.round(100 + radius * Math.sin(a)), (int) Math.round(100 - radius * Math.cos(a)));
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. The screen writes every option to this file, and the widget
        // providers read from it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AnalogClockWidget", 0);
    }

    @Test
    public void aTapOnTheGridOpensTheRightStyle() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.activity_main_widget_selection_recycler_view);

        // Picking child 20 directly relies on the grid having laid out all forty cells, which
        // MainActivityTest checks.
        grid.getChildAt(20).performClick();
        Intent free = shadowOf(main).getNextStartedActivity();
        assertEquals(ClockCustomizationActivity1.class.getName(), free.getComponent().getClassName());
        assertEquals(21, free.getIntExtra("widget_clock_type", 0));
        assertEquals(20, free.getIntExtra("widget_clock_position", 0));

        // A long press starts the screen just as a tap does. The premium cell right after the free
        // ones carries type 51 at position 21.
        grid.getChildAt(21).performLongClick();
        Intent premium = shadowOf(main).getNextStartedActivity();
        assertEquals(51, premium.getIntExtra("widget_clock_type", 0));
        assertEquals(21, premium.getIntExtra("widget_clock_position", 0));
    }

    @Test
    public void previewDrawsTheFaceAndHands() {
        ClockCustomizationActivity1 screen = open(1, 0);

        // The preview's fixed pose: hour 14.6 of 12 (78 degrees), minute 96 of 60 (216), second at 12.
        assertEquals(HOUR, at(screen, 78, 35));
        // Radius 65 at 216 degrees lands on pixel (62, 153), which lies on the minute hand. Each
        // hand is probed at a different length so that the pixels do not overlap.
        assertEquals(MINUTE, at(screen, 216, 65));
        // At radius 85 only the second hand reaches the pixel (100, 15), so this pixel alone tells
        // whether that hand is drawn.
        assertEquals(SECOND, at(screen, 0, 85));
    }

    @Test
    public void wallpaperOptionIsStoredWhenPermitted() {
        // Granting the permission before the screen opens means it never needs to ask, which the
        // last assertion checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ClockCustomizationActivity1 screen = open(1, 0);
        CheckBox wallpaper = screen.findViewById(R.id.activity_clock_customization_option_wallpaper_shown_or_not_check_box);
        assertTrue(wallpaper.isChecked());

        wallpaper.setChecked(false);
        // The default passed to getBoolean is the opposite of the expected value, so the assertion
        // fails if the key was never written.
        assertFalse(prefs().getBoolean("pref_should_wallpaper_show_or_not", true));
        assertEquals(context.getColor(R.color.colorGray), ((ColorDrawable) screen.wallpaperPreview.getBackground()).getColor());

        wallpaper.setChecked(true);
        assertTrue(prefs().getBoolean("pref_should_wallpaper_show_or_not", false));
        // Null means no runtime permission request was made at any point while the screen was
        // open.
        assertNull(shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void wallpaperOptionAsksForThePermissionAndTurnsOffWhenDenied() {
        ClockCustomizationActivity1 screen = open(1, 0);
        CheckBox wallpaper = screen.findViewById(R.id.activity_clock_customization_option_wallpaper_shown_or_not_check_box);
        // With the permission missing, the screen asks for it as soon as it opens. The result has
        // to come back with request code 1234 for the screen to act on it.
        assertEquals(1234, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertTrue(wallpaper.isChecked());
        assertTrue(prefs().getBoolean("pref_should_wallpaper_show_or_not", true));

        // The denial is delivered by hand here, because Robolectric does not answer a permission
        // request by itself.
        screen.onRequestPermissionsResult(1234, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(wallpaper.isChecked());
        assertFalse(prefs().getBoolean("pref_should_wallpaper_show_or_not", true));
        // Besides unchecking and storing false, a denial clears the wallpaper image from the
        // preview.
        assertNull(screen.wallpaperPreview.getDrawable());
    }

    @Test
    public void secondHandOptionIsStoredAndRedrawnAndTheWidgetFollows() {
        ClockCustomizationActivity1 screen = open(1, 0);

        ((CheckBox) screen.findViewById(R.id.activity_clock_customization_option_second_hand_visibility_check_box)).setChecked(false);

        // The key ends in the style number, so switching the hand off for style 1 leaves the other
        // styles as they were.
        assertFalse(prefs().getBoolean("pref_free_clock_second_hand_visibility_style_1", true));
        assertFalse(SECOND == at(screen, 0, 85));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The widget is created after the option changes. Because its provider reads the same
        // preferences, the bitmap should show the hand hidden.
        int id = shadowOf(manager).createWidget(FreeClockStyle1ProviderReceiver.class, R.layout.clock_style);
        Bitmap clock = ((BitmapDrawable) ((ImageView) shadowOf(manager).getViewFor(id).findViewById(R.id.bg_dialer_img)).getDrawable()).getBitmap();
        // Every pixel is scanned, so the check holds wherever the provider places the dial in its
        // bitmap, not just at the preview's coordinates.
        for (int y = 0; y < clock.getHeight(); y++) {
            for (int x = 0; x < clock.getWidth(); x++) {
                assertFalse(clock.getPixel(x, y) == SECOND);
            }
        }
    }

    @Test
    public void resetAllRestoresTheDefaultsButNotTheGuideFlag() {
        ClockCustomizationActivity1 screen = open(1, 0);
        CheckBox secondHand = screen.findViewById(R.id.activity_clock_customization_option_second_hand_visibility_check_box);
        secondHand.setChecked(false);
        // The test also sets a key for a style this screen does not show, plus the guide flag, to
        // see which keys a reset touches.
        prefs().edit().putBoolean("pref_premium_clock_second_hand_visibility_style_19", false)
                .putBoolean("pref_is_user_guide_should_show_or_not", false).apply();

        screen.findViewById(R.id.activity_clock_customization_option_reset_all_lly).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        // Only the dialog's reset-all action is clicked, so the dialog must dismiss itself.
        reset.findViewById(R.id.dialog_reset_tv_reset_all).performClick();

        assertFalse(reset.isShowing());
        assertTrue(secondHand.isChecked());
        assertEquals(SECOND, at(screen, 0, 85));
        // The default here is true, so this passes whether the reset removed the key or wrote
        // true. It only fails if the false value was left in place.
        assertTrue(prefs().getBoolean("pref_premium_clock_second_hand_visibility_style_19", true));
        // The default is true, so reading false shows that the reset left the guide flag as
        // stored.
        assertFalse(prefs().getBoolean("pref_is_user_guide_should_show_or_not", true));
    }

    @Test
    public void pinAsksTheLauncherForTheSelectedStyle() {
        shadowOf(AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(true);

        ClockCustomizationActivity1 free = open(1, 0);
        // The type and position extras decide which provider is pinned. Type 52 at position 22
        // must map to premium style 2.
        ClockCustomizationActivity1 premium = open(52, 22);
        free.findViewById(R.id.activity_clock_customization_add_automatically_fab_btn).performClick();
        premium.findViewById(R.id.activity_clock_customization_add_automatically_fab_btn).performClick();

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Once pinning is reported as supported, the shadow widget manager creates a widget for
        // each request, so each provider gets exactly one id.
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(context, FreeClockStyle1ProviderReceiver.class)).length);
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(context, PremiumClockStyle2ProviderReceiver.class)).length);
    }

    @Test
    public void pinTellsWhenTheLauncherCannotPin() {
        shadowOf(AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(false);

        open(1, 0).findViewById(R.id.activity_clock_customization_add_automatically_fab_btn).performClick();
        // With pinning unsupported, the screen shows a toast instead of asking the launcher.
        assertEquals(context.getString(R.string.error_widget_pinning_not_supported_by_launcher), ShadowToast.getTextOfLatestToast());
        // A premium style is opened too, and a second toast is expected. This shows that the
        // premium path falls back to a toast just as the free one does.
        open(69, 39).findViewById(R.id.activity_clock_customization_add_automatically_fab_btn).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void backAndUpFinishWithOk() {
        ClockCustomizationActivity1 back = open(1, 0);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());

        ClockCustomizationActivity1 up = open(1, 0);
        android.widget.Toolbar toolbar = up.findViewById(R.id.activity_clock_customization_toolbar);
        // The toolbar's navigation button is an ImageButton child of the framework Toolbar, so
        // clicking each such child acts as pressing up.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(up.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(up).getResultCode());
    }

    @Test
    public void menuOpensSettingsBehindTheInterstitialAndTheGuide() {
        ClockCustomizationActivity1 screen = open(1, 0);

        // Selecting the share item starts SettingsActivity and shows the interstitial's progress
        // HUD, not a share sheet.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        assertEquals(SettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.kaopiz.kprogresshud.ProgressDialog);

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_info));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        VideoView video = guide.findViewById(R.id.dialog_user_guide_vv);
        // The guide plays a raw resource, and the video URI is built from the package name and the
        // resource id.
        assertEquals("android.resource://" + screen.getPackageName() + "/" + R.raw.tut, shadowOf(video).getVideoURIString());
    }
}
