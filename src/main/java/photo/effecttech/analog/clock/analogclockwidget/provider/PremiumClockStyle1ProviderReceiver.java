/*
 * Paints an analog clock with background, hour and minute hands, plus a second hand when a
 * preference allows it, into a bitmap and pushes it to every widget of this provider. The
 * lifecycle callbacks onReceive, onUpdate and onAppWidgetOptionsChanged each call updateWidgets.
 * For each widget id, that method reads the visibility flag from the "AnalogClockWidget"
 * preferences, reloads all four drawables and sizes a bitmap from the background. It then takes
 * the time from Calendar and draws the layers in a fixed order on one canvas. Fields are
 * reassigned for every widget before use, so they only pass values between steps of one iteration.
 */
package photo.effecttech.analog.clock.analogclockwidget.provider;

import res.DrawableLoaderKt;

import checks.Checks;

import drawing.ClockDrawUtils;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.widget.clock.ClockWidgetHelper;

import preview.PremiumPreviewProvider;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class PremiumClockStyle1ProviderReceiver extends AppWidgetProvider {
    public static final PremiumPreviewProvider preview = new PremiumPreviewProvider(1);
    /**
     * Initial value true; replaced from the preferences at the start of each widget iteration.
     */
    public boolean secondHandVisible = true;
    public Drawable backgroundDrawable;
    public Canvas canvas;
    public Bitmap bitmap;
    public Drawable hourHand;
    public Drawable minuteHand;
    /**
     * Loaded on every pass whether or not the second hand will be drawn.
     */
    public Drawable secondHand;
    public float hourAngle;
    public float minutes;
    /**
     * Seconds divided by 60, so 30 s gives 0.5. It is used by computeHourAngle and by
     * rotateSecondHand.
     */
    public float seconds;
    public int width;
    public int height;
    /**
     * Always true when read, because it is set true right before; it decides whether bounds are
     * set.
     */
    public boolean firstDraw;

    /**
     * Produces one clock image per id returned by ClockDrawUtils.getWidgetIds and installs it as
     * the image of bg_dialer_img in clock_style. Because nothing in the drawing depends on
     * widgetId, every widget gets the same picture, redrawn once per id.
     */
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        for (int widgetId : ClockDrawUtils.getWidgetIds(context, PremiumClockStyle1ProviderReceiver.class, appWidgetManager, "appWidgetManager.getAppW…etComponentName(context))")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            // Mode 0 is Context.MODE_PRIVATE. The preferences object and an editor are stored in
            // static ClockWidgetHelper fields and replaced on every iteration.
            SharedPreferences sharedPreferences = context.getSharedPreferences("AnalogClockWidget", 0);
            ClockWidgetHelper.prefs = sharedPreferences;
            Checks.checkNotNull(sharedPreferences);
            ClockWidgetHelper.editor = sharedPreferences.edit();
            // Key belongs to this class only; the third argument true matches the field's initial
            // value.
            this.secondHandVisible = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_1", true);
            Resources resources = context.getResources();
            // Drawables are fetched again for every widget id rather than once before the loop.
            this.backgroundDrawable = DrawableLoaderKt.loadDrawable(resources, R.drawable.ic_premium_clock_bg_style_1, null);
            this.hourHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_1, null);
            this.minuteHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_1, null);
            this.secondHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_second_style_1, null);
            Drawable background = this.backgroundDrawable;
            Checks.checkNotNull(background);
            this.width = background.getIntrinsicWidth();
            background = this.backgroundDrawable;
            Checks.checkNotNull(background);
            // The bitmap uses the background's intrinsic size. A drawable with no intrinsic size
            // returns -1, and createBitmap throws IllegalArgumentException for non-positive
            // dimensions.
            int height = this.height = background.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
            this.bitmap = bitmap;
            this.canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);
            Calendar calendar = Calendar.getInstance();
            // Calendar field 10 is HOUR (0–11, twelve-hour clock), 12 is MINUTE and 13 is SECOND;
            // computeHourAngle receives the fractional second, the minute, 60 and the hour.
            int hour = calendar.get(10);
            int minute = calendar.get(12);
            this.hourAngle = ClockDrawUtils.computeHourAngle(this.seconds = calendar.get(13) / 60.0F, this.minutes = minute, 60.0F, hour);
            // Setting this just before reading it makes updateBounds true on every pass.
            this.firstDraw = true;
            Bitmap clearedBitmap = this.bitmap;
            Checks.checkNotNull(clearedBitmap);
            // 0 is fully transparent in ARGB_8888, so the clock is drawn over a clear bitmap.
            clearedBitmap.eraseColor(0);
            boolean updateBounds = this.firstDraw;
            if (updateBounds) {
                this.firstDraw = false;
            }

            int canvasWidth = this.width;
            int canvasHeight = this.height;
            // Integer centre; an odd width such as 301 yields 150.
            int centerX = canvasWidth / 2;
            int centerY = canvasHeight / 2;
            Drawable drawable = this.backgroundDrawable;
            Checks.checkNotNull(drawable);
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            boolean saved = false;
            // Applies a uniform shrink only if the canvas is smaller than the background. For a
            // 250x500 canvas and a 500x500 background, scale = min(0.5, 1.0) = 0.5 about the
            // centre. saved remembers the extra save() so that a matching restore() closes it
            // after all hands are drawn.
            if (canvasWidth < intrinsicWidth || canvasHeight < intrinsicHeight) {
                float scaleX = (float)canvasWidth / (float)intrinsicWidth;
                float scaleY = (float)canvasHeight / (float)intrinsicHeight;
                float scale = Math.min(scaleX, scaleY);
                Canvas scaleCanvas = this.canvas;
                Checks.checkNotNull(scaleCanvas);
                scaleCanvas.save();
                scaleCanvas = this.canvas;
                Checks.checkNotNull(scaleCanvas);
                scaleCanvas.scale(scale, scale, (float)centerX, (float)centerY);
                saved = true;
            }

            if (updateBounds) {
                // Centres the background; odd sizes lose a pixel to integer division (width 41
                // gives 20 px per side).
                drawable.setBounds(centerX - intrinsicWidth / 2, centerY - intrinsicHeight / 2, centerX + intrinsicWidth / 2, centerY + intrinsicHeight / 2);
            }

            Canvas backgroundCanvas = this.canvas;
            Checks.checkNotNull(backgroundCanvas);
            drawable.draw(backgroundCanvas);
            backgroundCanvas = this.canvas;
            Checks.checkNotNull(backgroundCanvas);
            // Each hand rotation is enclosed in save()/restore() so it is undone before the next
            // hand. Dropping a restore would let the rotations add up.
            backgroundCanvas.save();
            backgroundCanvas = this.canvas;
            Checks.checkNotNull(backgroundCanvas);
            ClockDrawUtils.rotateCanvas(this.hourAngle, 12.0F, 360.0F, backgroundCanvas, (float)centerX, (float)centerY);
            Drawable hourDrawable = this.hourHand;
            Checks.checkNotNull(hourDrawable);
            if (updateBounds) {
                int handWidth = hourDrawable.getIntrinsicWidth();
                int handHeight = hourDrawable.getIntrinsicHeight();
                // Centres the hand image on the dial centre. A 40x300 hand on a 500x500 dial gets
                // bounds (230, 100, 270, 400), so the hand's pivot must be at the middle of its
                // artwork.
                hourDrawable.setBounds(centerX - handWidth / 2, centerY - handHeight / 2, centerX + handWidth / 2, centerY + handHeight / 2);
            }

            Canvas hourCanvas = this.canvas;
            Checks.checkNotNull(hourCanvas);
            hourDrawable.draw(hourCanvas);
            hourCanvas = this.canvas;
            Checks.checkNotNull(hourCanvas);
            hourCanvas.restore();
            hourCanvas = this.canvas;
            Checks.checkNotNull(hourCanvas);
            hourCanvas.save();
            hourCanvas = this.canvas;
            Checks.checkNotNull(hourCanvas);
            ClockDrawUtils.rotateCanvas(this.minutes, 60.0F, 360.0F, hourCanvas, (float)centerX, (float)centerY);
            Drawable minuteDrawable = this.minuteHand;
            Checks.checkNotNull(minuteDrawable);
            if (updateBounds) {
                int handWidth = minuteDrawable.getIntrinsicWidth();
                int handHeight = minuteDrawable.getIntrinsicHeight();
                minuteDrawable.setBounds(centerX - handWidth / 2, centerY - handHeight / 2, centerX + handWidth / 2, centerY + handHeight / 2);
            }

            Canvas minuteCanvas = this.canvas;
            Checks.checkNotNull(minuteCanvas);
            minuteDrawable.draw(minuteCanvas);
            // If shown, the minute rotation is undone first and a new save() is pushed for the
            // second hand, which the shared restore below closes. If hidden, that restore closes
            // the minute hand's save instead, so the stack balances either way.
            if (this.secondHandVisible) {
                minuteCanvas = this.canvas;
                Checks.checkNotNull(minuteCanvas);
                minuteCanvas.restore();
                minuteCanvas = this.canvas;
                Checks.checkNotNull(minuteCanvas);
                minuteCanvas.save();
                minuteCanvas = this.canvas;
                Checks.checkNotNull(minuteCanvas);
                // Uses the fractional minute in seconds together with 60, 60 and 360, pivoting on
                // the same centre as the other hands.
                ClockDrawUtils.rotateSecondHand(this.seconds, 60.0F, 60.0F, 360.0F, minuteCanvas, (float)centerX, (float)centerY);
                Drawable secondDrawable = this.secondHand;
                Checks.checkNotNull(secondDrawable);
                if (updateBounds) {
                    int handWidth = secondDrawable.getIntrinsicWidth();
                    int handHeight = secondDrawable.getIntrinsicHeight();
                    secondDrawable.setBounds(centerX - handWidth / 2, centerY - handHeight / 2, centerX + handWidth / 2, centerY + handHeight / 2);
                }

                minuteCanvas = this.canvas;
                Checks.checkNotNull(minuteCanvas);
                secondDrawable.draw(minuteCanvas);
            }

            Canvas restoreCanvas = this.canvas;
            Checks.checkNotNull(restoreCanvas);
            restoreCanvas.restore();
            // Closes the scaling save when one was made, returning the canvas stack to its state
            // before drawing.
            if (saved) {
                restoreCanvas = this.canvas;
                Checks.checkNotNull(restoreCanvas);
                restoreCanvas.restore();
            }

            // A new bitmap is allocated in every iteration, and this one is sent to the current
            // widget id.
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img, this.bitmap);
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Checks.checkNotNull(context);
        int[] widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), PremiumClockStyle1ProviderReceiver.class));
        Checks.checkNotNullExpressionValue(widgetsCnt, "widgetsCnt");
        // While widgets exist, sends an update broadcast to this provider.
        if (widgetsCnt.length != 0) {
            int[] widgetIds = widgetsCnt;
            // Explicit intent to this class with the update action and the current ids in
            // "appWidgetIds", the extra AppWidgetProvider uses when it calls onUpdate. If
            // sendInASecond delivers it, it comes back into this method, so redraws keep repeating
            // while widgets remain.
            Intent updateIntent = new Intent(context.getApplicationContext(), PremiumClockStyle1ProviderReceiver.class);
            updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            updateIntent.putExtra("appWidgetIds", widgetIds);
            ClockDrawUtils.sendInASecond(context, updateIntent);
        }

        this.updateWidgets(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        this.updateWidgets(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        this.updateWidgets(context);
    }

    @Override
    public void onEnabled(Context context) {
        Checks.checkNotNullParameter(context, "context");
        super.onEnabled(context);
    }
}
