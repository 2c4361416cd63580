/*
 * Places clock widgets through Robolectric's shadow app-widget manager, with native graphics, and
 * reads pixels of the dial bitmap each provider set. setClock shifts the default time zone so the
 * wall clock reads a chosen time, and restoreZone puts the zone back after each test. at maps a
 * clockwise angle and radius to a pixel of the 200 × 200 dial, and face reads the same point on a
 * style's background, so a test can tell a hand from bare face.
 */
package photo.effecttech.analog.clock.analogclockwidget.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import app.widget.clock.ClockWidgetHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.configure.PremiumClockStyle6Configure;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWidgetTest {
    /**
     * Compared as whole ARGB values, so a blended edge pixel of a hand would not match.
     */
    private static final int HOUR = Color.BLACK;
    private static final int MINUTE = 0xFF0D47A1;
    private static final int SECOND = 0xFFD50000;
    /**
     * Read when the class loads, before any test shifts the zone.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /** Sets the default time zone so that the local time now reads h:m:s, with most of that second to run. */
    private static void setClock(int hour, int minute, int second) {
        // Milliseconds from local midnight, plus 50 so that about 950 ms of the second remain;
        // 3:40:15 gives 13,215,050.
        long target = ((hour * 60L + minute) * 60 + second) * 1000 + 50;
        // The offset that puts now on target modulo a day, from 0 to just under 24 hours.
        long offset = Math.floorMod(target - System.currentTimeMillis(), 86_400_000L);
        // Above 12 hours the offset goes a day back, to within ±12 hours, which leaves the time of
        // day unchanged.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43_200_000L ? offset - 86_400_000L : offset), "test"));
    }

    /** Places a widget of the style as a home screen does and returns the bitmap it received. */
    private Bitmap place(Class<? extends AppWidgetProvider> provider) {
        // createWidget has the provider handle its first update for a new id, as a home screen
        // would; getViewFor gives the views built from what the provider sent.
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(context));
        int id = manager.createWidget(provider, R.layout.clock_style);
        ImageView dial = manager.getViewFor(id).findViewById(R.id.bg_dialer_img);
        return ((BitmapDrawable) dial.getDrawable()).getBitmap();
    }

    /** The pixel at the radius along the clockwise angle from 12 o'clock on a 200 x 200 dial. */
    private static int at(Bitmap bitmap, double degrees, int radius) {
        // y is subtracted because screen y grows downward: 180 degrees at radius 60 reads (100,
        // 160), which is 6 o'clock.
        double a = Math.toRadians(degrees);
        return bitmap.getPixel((int) Math.round(100 + radius * Math.sin(a)), (int) Math.round(100 - radius * Math.cos(a)));
    }

    private int face(int drawable, double degrees, int radius) {
        // A match with the style's own background at a point shows that no hand covers it.
        return at(BitmapFactory.decodeResource(context.getResources(), drawable), degrees, radius);
    }

    private static int redPixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only exact matches count, so 0 means no pixel anywhere is in the second hand's
                // colour.
                count += bitmap.getPixel(x, y) == SECOND ? 1 : 0;
            }
        }
        return count;
    }

    // At 3:40:15 the hour hand is at (3 + 40.25 / 60) / 12 x 360 = 110.1 degrees, the minute hand
    // at 240 and the second hand at 90.

    @Test
    public void freeStyleShowsTheTimeOnItsFace() {
        setClock(3, 40, 15);
        Bitmap clock = place(FreeClockStyle1ProviderReceiver.class);

        assertEquals(200, clock.getWidth());
        assertEquals(200, clock.getHeight());
        assertEquals(HOUR, at(clock, 110.1, 35));
        assertEquals(MINUTE, at(clock, 240, 65));
        assertEquals(SECOND, at(clock, 90, 85));
        // 6 o'clock is clear of all three hands, so the face must show through unchanged.
        assertEquals(face(R.drawable.ic_free_clock_bg_style_1, 180, 60), at(clock, 180, 60));
    }

    @Test
    public void placedWidgetAsksForItsNextUpdateOncePerSecond() {
        place(FreeClockStyle15ProviderReceiver.class);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Drops the broadcasts sent while placing; reading this list again later relies on it
        // being live.
        sent.clear();
        FreeClockStyle15ProviderReceiver receiver = new FreeClockStyle15ProviderReceiver();
        receiver.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        receiver.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        // Two updates at once send nothing yet, and a second later exactly one, so a new update
        // replaces the pending one.
        assertEquals(0, sent.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, sent.size());
        assertEquals(FreeClockStyle15ProviderReceiver.class.getName(), sent.get(0).getComponent().getClassName());
    }

    @Test
    public void premiumStyleHourHandMovesWithTheMinutes() {
        setClock(3, 40, 15);
        Bitmap clock = place(PremiumClockStyle10ProviderReceiver.class);

        assertEquals(HOUR, at(clock, 110.1, 35));
        // This is where the hour hand sits at 3:00; no hour colour there shows that the minutes
        // moved it.
        assertNotEquals(HOUR, at(clock, 90, 35));
        assertEquals(MINUTE, at(clock, 240, 65));
        assertEquals(0, redPixels(clock));
    }

    @Test
    public void savedNoSecondHandLeavesItOut() {
        // The preferences are initialised with the context before the setting is saved.
        ClockWidgetHelper.defaultInstance.initPrefs(context);
        ClockWidgetHelper.setPremiumSecondHandVisibility3(false);
        setClock(3, 40, 15);

        assertEquals(0, redPixels(place(PremiumClockStyle3ProviderReceiver.class)));
        // Style 4 keeps its second hand, so the setting does not reach style 4.
        assertEquals(SECOND, at(place(PremiumClockStyle4ProviderReceiver.class), 90, 85));
    }

    @Test
    public void premiumStyle11ShowsItsNightFaceAtNight() {
        // 22:40 must give the night face, and 10:40 the day face.
        setClock(22, 40, 15);
        assertEquals(face(R.drawable.ic_premium_clock_bg_night_style_11, 180, 60), at(place(PremiumClockStyle11ProviderReceiver.class), 180, 60));

        setClock(10, 40, 15);
        assertEquals(face(R.drawable.ic_premium_clock_bg_style_11, 180, 60), at(place(PremiumClockStyle11ProviderReceiver.class), 180, 60));
    }

    @Test
    public void previewsShowTheStyleFace() {
        RemoteViews free = FreeClockStyle1ProviderReceiver.preview.buildPreview(context);
        RemoteViews premium = PremiumClockStyle19ProviderReceiver.preview.buildPreview(context);

        // Applying the preview into a throwaway FrameLayout yields real views to read the dial
        // from.
        Bitmap freeFace = ((BitmapDrawable) ((ImageView) free.apply(context, new FrameLayout(context)).findViewById(R.id.bg_dialer_img)).getDrawable()).getBitmap();
        Bitmap premiumFace = ((BitmapDrawable) ((ImageView) premium.apply(context, new FrameLayout(context)).findViewById(R.id.bg_dialer_img)).getDrawable()).getBitmap();
        assertEquals(face(R.drawable.ic_free_clock_bg_style_1, 0, 60), at(freeFace, 0, 60));
        assertEquals(face(R.drawable.ic_premium_clock_bg_style_19, 0, 60), at(premiumFace, 0, 60));
    }

    @Test
    public void configureConfirmsAPlacedWidgetAndCancelsWithoutAnId() {
        Activity confirm = Robolectric.buildActivity(PremiumClockStyle6Configure.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).create().get();
        // With an id, the activity completes in onCreate, returning that id and broadcasting an
        // update to the style 6 provider.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertEquals(7, shadowOf(confirm).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent update = sent.get(sent.size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(PremiumClockStyle6ProviderReceiver.class.getName(), update.getComponent().getClassName());

        // Without the id extra, the activity finishes at once with the result cancelled.
        Activity cancel = Robolectric.buildActivity(PremiumClockStyle6Configure.class, new Intent()).create().get();
        assertEquals(true, cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }
}
