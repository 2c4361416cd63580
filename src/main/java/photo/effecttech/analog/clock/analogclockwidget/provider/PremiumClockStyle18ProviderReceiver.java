/*
 * Draws an analog clock face with hour and minute hands into a bitmap and pushes it to every
 * home-screen widget of this provider. The callbacks onReceive, onUpdate and
 * onAppWidgetOptionsChanged all end in updateWidgets. That method reloads the three drawables,
 * sizes a bitmap from the background and reads the current time from Calendar. It then paints
 * background, hour hand and minute hand onto one canvas in that order. The instance fields only
 * carry values between those drawing steps, and each widget iteration assigns every one of them
 * before reading it.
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
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import preview.PreviewProvider;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class PremiumClockStyle18ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(29);
    /**
     * Dial artwork; its intrinsic size sets the bitmap size and the centre that every hand is
     * placed on.
     */
    public Drawable backgroundDrawable;
    public Canvas canvas;
    public Bitmap bitmap;
    public Drawable hourHand;
    public Drawable minuteHand;
    /**
     * Result of ClockDrawUtils.computeHourAngle, later passed to rotateCanvas together with 12 and
     * 360.
     */
    public float hourAngle;
    /**
     * Whole minute of the hour (0–59) kept as a float and passed unchanged to rotateCanvas with 60
     * and 360.
     */
    public float minutes;
    public int width;
    public int height;
    /**
     * Set true at the start of each widget pass and cleared straight away; the value read decides
     * whether drawable bounds are recomputed.
     */
    public boolean firstDraw;

    /**
     * Draws the clock once for each id returned by ClockDrawUtils.getWidgetIds and sets the result
     * as the image of bg_dialer_img in the clock_style layout. Apart from the final
     * updateAppWidget call, nothing in the loop depends on widgetId, so every widget receives an
     * identically drawn bitmap.
     */
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        for (int widgetId : ClockDrawUtils.getWidgetIds(context, PremiumClockStyle18ProviderReceiver.class, appWidgetManager, "appWidgetManager.getAppW…etComponentName(context))")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            Resources resources = context.getResources();
            // All three drawables are loaded again for every widget id rather than once before the
            // loop.
            this.backgroundDrawable = DrawableLoaderKt.loadDrawable(resources, R.drawable.ic_premium_clock_bg_style_18, null);
            this.hourHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_18, null);
            this.minuteHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_18, null);
            Drawable background = this.backgroundDrawable;
            Checks.checkNotNull(background);
            // The bitmap takes the background's intrinsic size. A drawable without an intrinsic
            // size reports -1, and Bitmap.createBitmap throws IllegalArgumentException for a width
            // or height of zero or less.
            this.width = background.getIntrinsicWidth();
            background = this.backgroundDrawable;
            Checks.checkNotNull(background);
            int height = this.height = background.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
            this.bitmap = bitmap;
            this.canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);
            Calendar calendar = Calendar.getInstance();
            // Calendar field 10 is HOUR (0–11, twelve-hour), 12 is MINUTE and 13 is SECOND.
            // Seconds are divided by 60 into a fraction of a minute, for example 45 s becomes
            // 0.75.
            int hour = calendar.get(10);
            int minute = calendar.get(12);
            this.hourAngle = ClockDrawUtils.computeHourAngle(calendar.get(13) / 60.0F, this.minutes = minute, 60.0F, hour);
            // Because firstDraw is set true right here, updateBounds is true on every pass, so all
            // bounds are recomputed for each widget.
            this.firstDraw = true;
            Bitmap clearedBitmap = this.bitmap;
            Checks.checkNotNull(clearedBitmap);
            // Colour 0 in ARGB_8888 is fully transparent, so pixels outside the dial artwork stay
            // see-through.
            clearedBitmap.eraseColor(0);
            boolean updateBounds = this.firstDraw;
            if (updateBounds) {
                this.firstDraw = false;
            }

            int canvasWidth = this.width;
            int canvasHeight = this.height;
            // Integer halves: an odd size such as 301 gives a centre of 150.
            int centerX = canvasWidth / 2;
            int centerY = canvasHeight / 2;
            Drawable drawable = this.backgroundDrawable;
            Checks.checkNotNull(drawable);
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            boolean saved = false;
            // Scales down only when the canvas is smaller than the background. For a 200x300
            // canvas and a 400x400 background, scale is min(0.5, 0.75) = 0.5, which keeps the
            // aspect ratio and pivots on the centre. saved records the extra save() so that its
            // matching restore() runs after the hands are drawn.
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
                // Centres the background on (centerX, centerY). Integer division trims odd sizes:
                // a width of 41 gives 20 px on each side.
                drawable.setBounds(centerX - intrinsicWidth / 2, centerY - intrinsicHeight / 2, centerX + intrinsicWidth / 2, centerY + intrinsicHeight / 2);
            }

            Canvas backgroundCanvas = this.canvas;
            Checks.checkNotNull(backgroundCanvas);
            drawable.draw(backgroundCanvas);
            backgroundCanvas = this.canvas;
            Checks.checkNotNull(backgroundCanvas);
            // Each hand is drawn between its own save() and restore(), so its rotation about the
            // centre is undone before the next hand. Without the restore, the minute rotation
            // would be added on top of the hour rotation.
            backgroundCanvas.save();
            backgroundCanvas = this.canvas;
            Checks.checkNotNull(backgroundCanvas);
            ClockDrawUtils.rotateCanvas(this.hourAngle, 12.0F, 360.0F, backgroundCanvas, (float)centerX, (float)centerY);
            Drawable hourDrawable = this.hourHand;
            Checks.checkNotNull(hourDrawable);
            if (updateBounds) {
                int handWidth = hourDrawable.getIntrinsicWidth();
                int handHeight = hourDrawable.getIntrinsicHeight();
                // Hands are centred on the dial centre like the background, so each hand image
                // must have its pivot at its middle. A 40x300 hand on a 500x500 dial gets bounds
                // (230, 100, 270, 400).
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
            minuteCanvas = this.canvas;
            Checks.checkNotNull(minuteCanvas);
            minuteCanvas.restore();
            // Pops the scaling save from above, returning the canvas stack to its state before
            // drawing.
            if (saved) {
                minuteCanvas = this.canvas;
                Checks.checkNotNull(minuteCanvas);
                minuteCanvas.restore();
            }

            // Uses the bitmap created in this iteration; a new one is allocated for each widget
            // id.
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img, this.bitmap);
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Checks.checkNotNull(context);
        int[] widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), PremiumClockStyle18ProviderReceiver.class));
        Checks.checkNotNullExpressionValue(widgetsCnt, "widgetsCnt");
        // While widgets exist, sends an update broadcast to this provider.
        if (widgetsCnt.length != 0) {
            int[] widgetIds = widgetsCnt;
            // The intent targets this class explicitly, carries the update action and stores the
            // current ids under "appWidgetIds", the extra AppWidgetProvider reads before calling
            // onUpdate. If ClockDrawUtils.sendInASecond delivers it, it re-enters this method, and
            // the chain continues for as long as ids remain.
            Intent updateIntent = new Intent(context.getApplicationContext(), PremiumClockStyle18ProviderReceiver.class);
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
