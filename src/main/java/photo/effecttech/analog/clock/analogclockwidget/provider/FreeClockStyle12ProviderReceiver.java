/*
 * Renders an analog clock for every placed widget of this provider. updateClock loads the dial and
 * hand drawables and paints them into a bitmap of the dial's size. It turns the hands from the
 * current time and pushes the bitmap to each widget through RemoteViews. onUpdate,
 * onAppWidgetOptionsChanged and onReceive all end in updateClock. onReceive also posts an explicit
 * update broadcast one second ahead, and since that broadcast returns to onReceive, the widgets
 * keep redrawing about once a second while any is placed.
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
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import preview.PreviewProvider;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

/**
 * App widget provider that paints an analog dial with hour and minute hands into one bitmap and
 * pushes it to every placed widget of this provider.
 */
public final class FreeClockStyle12ProviderReceiver extends AppWidgetProvider {
    /**
     * Built once when the class loads and shared by all instances; nothing in this class reads it.
     */
    public static final PreviewProvider preview = new PreviewProvider(2);
    /**
     * Reloaded from resources for each widget on each pass; the background's intrinsic size sets
     * the bitmap size and the dial bounds.
     */
    public Drawable background;
    public Drawable hourHand;
    public Drawable minuteHand;

    /**
     * Replaced for each widget, so every RemoteViews gets its own bitmap rather than a reused one.
     */
    public Canvas canvas;
    public Bitmap bitmap;
    public int width;
    public int height;

    /**
     * hourAngle runs from 0 to just under 12 hours and minute from 0 to 59 in whole minutes;
     * rotateCanvas turns both into degrees.
     */
    public float hourAngle;
    public float minute;

    /**
     * Set and cleared within each pass; it only gates the setBounds calls.
     */
    public boolean needsBounds;

    /**
     * Redraws every widget of this provider, not only those named by the triggering callback. Each
     * widget gets freshly loaded drawables, a new bitmap and its own clock reading, so the fields
     * end up holding the last widget's state.
     */
    public final void updateClock(Context context) {
        Checks.checkNotNullParameter(context, "context");

        Class<FreeClockStyle12ProviderReceiver> receiverClass = FreeClockStyle12ProviderReceiver.class;
        // Looked up from the given context on every call rather than kept in a field.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // An empty id array skips the loop, so nothing is drawn or sent when no widget is placed.
        for (int structureX1 : ClockDrawUtils.getWidgetIds(context, receiverClass, appWidgetManager,
                "appWidgetManager.getAppW\u2026etComponentName(context))")) {
            // A new RemoteViews for each widget; the clock_style layout must hold the
            // bg_dialer_img ImageView that gets the bitmap.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            Resources resources = context.getResources();
            background = DrawableLoaderKt.loadDrawable(resources, R.drawable.ic_free_clock_bg_style_12, null);
            hourHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_12, null);
            minuteHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_12, null);
            width = background.getIntrinsicWidth();
            height = background.getIntrinsicHeight();
            // The bitmap takes the background's intrinsic size. Bitmap.createBitmap throws if the
            // drawable reports no size (-1) or zero.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The canvas draws straight into the new bitmap.
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            // Read once per widget in the default time zone, so widgets in one pass can differ by
            // the time the loop takes.
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 10, 12 and 13 are HOUR (0 to 11), MINUTE and SECOND. Seconds become
            // a fraction of a minute, so 45 s gives 0.75.
            int structureX = calendar.get(10);
            float structureXY = calendar.get(13) / 60.0F;
            minute = calendar.get(12);
            // Example: at 3:45:30, structureX is 3, structureXY 0.5 and minute 45, giving
            // hourAngle 3 + 45.5 / 60 = 3.758.
            hourAngle = ClockDrawUtils.computeHourAngle(structureXY, minute, 60.0F, structureX);

            // needsBounds is set just above, so firstDraw is always true and every drawable gets
            // its bounds on each pass.
            needsBounds = true;
            // Clears every pixel to fully transparent, so only what the drawables paint shows on
            // the home screen.
            bitmap.eraseColor(Color.TRANSPARENT);

            boolean firstDraw = needsBounds;
            if (firstDraw) {
                needsBounds = false;
            }

            int availableWidth = width;
            int availableHeight = height;
            // Integer division gives the bitmap centre: a width of 301 gives 150.
            int structureXY_1 = availableWidth / 2;
            int leftWidth = availableHeight / 2;
            int requiredWidth = background.getIntrinsicWidth();
            int templateHeight = background.getIntrinsicHeight();
            // z records the extra save made for scaling. The bitmap already has the background's
            // own size, so the sizes match here and no scaling happens.
            boolean z = false;
            // Shrink the dial around the centre when it is larger than the bitmap
            if (availableWidth < requiredWidth || availableHeight < templateHeight) {
                z = true;
                // The smaller ratio keeps the aspect ratio: a 200x300 bitmap with a 400x400 dial
                // gives min(0.5, 0.75) = 0.5.
                float ratio = Math.min((float) availableWidth / (float) requiredWidth, (float) availableHeight / (float) templateHeight);
                canvas.save();
                canvas.scale(ratio, ratio, (float) structureXY_1, (float) leftWidth);
            }
            if (firstDraw) {
                int halfrequiredW = requiredWidth / 2;
                int halftemplateH = templateHeight / 2;
                // Centres the background on the bitmap centre: a 400x400 dial gives bounds (0, 0,
                // 400, 400).
                background.setBounds(structureXY_1 - halfrequiredW, leftWidth - halftemplateH, halfrequiredW + structureXY_1, halftemplateH + leftWidth);
            }

            background.draw(canvas);
            // Each hand is drawn between save and restore so its rotation does not carry over to
            // the next hand.
            canvas.save();
            // hourAngle / 12 of a full turn about the dial centre: 3.758 hours gives 112.75
            // degrees.
            ClockDrawUtils.rotateCanvas(hourAngle, 12.0F, 360.0F, canvas, (float) structureXY_1, (float) leftWidth);

            if (firstDraw) {
                int halfHourWidth = hourHand.getIntrinsicWidth() / 2;
                int halfHourHeight = hourHand.getIntrinsicHeight() / 2;
                // The hand's bounds are centred on the dial centre, so the drawable itself must
                // put the hand's pivot at its middle.
                hourHand.setBounds(structureXY_1 - halfHourWidth, leftWidth - halfHourHeight, structureXY_1 + halfHourWidth, leftWidth + halfHourHeight);
            }

            hourHand.draw(canvas);
            canvas.restore();
            canvas.save();
            // minute / 60 of a full turn: 45 gives 270 degrees. minute holds whole minutes, so
            // this hand jumps once a minute while the hour hand also moves with the seconds.
            ClockDrawUtils.rotateCanvas(minute, 60.0F, 360.0F, canvas, (float) structureXY_1, (float) leftWidth);

            if (firstDraw) {
                int halfMinWidth = minuteHand.getIntrinsicWidth() / 2;
                int halfMinHeight = minuteHand.getIntrinsicHeight() / 2;
                minuteHand.setBounds(structureXY_1 - halfMinWidth, leftWidth - halfMinHeight, structureXY_1 + halfMinWidth, leftWidth + halfMinHeight);
            }
            minuteHand.draw(canvas);
            canvas.restore();

            // Pops the scaling save only when one was made, which keeps saves and restores
            // balanced.
            if (z) {
                canvas.restore();
            }
            // The whole bitmap goes with every update, so the data sent grows with the
            // background's intrinsic size.
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            // Replaces this widget's whole view with the new RemoteViews.
            appWidgetManager.updateAppWidget(structureX1, remoteViews);
        }
    }

    /**
     * Redraws all widgets of this provider, not just appWidgetId.
     */
    @Override
    public final void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions
    ) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        // newOptions does not affect drawing, because the bitmap always takes the dial's own size;
        // the redraw just pushes a fresh image.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateClock(context);
    }

    @Override
    public final void onEnabled(Context context) {
        Checks.checkNotNullParameter(context, "context");
        // Nothing is set up here beyond the base call; drawing starts with the first update or
        // broadcast.
        super.onEnabled(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget actions first. An update broadcast with
        // widget ids therefore reaches onUpdate, and so updateClock, before the call at the end.
        super.onReceive(context, intent);

        Checks.checkNotNull(context);
        // Uses the application context for the manager and the component, naming the same provider
        // class that updateClock queries.
        AppWidgetManager widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext());
        int[] widget = widgetsCnt.getAppWidgetIds(
                new ComponentName(context.getApplicationContext(),
                        FreeClockStyle12ProviderReceiver.class)
        );

        // widgetsCnt is only the message text for a null id array.
        Checks.checkNotNullExpressionValue(widget, "widgetsCnt");
        // Only runs when this provider has placed widgets. The explicit intent is delivered to
        // this receiver alone, so this method runs again for it. The appWidgetIds extra carries
        // the placed widget ids.
        if (widget.length != 0) {
            int[] widgetsID = widget;

            Intent intent1 = new Intent(context.getApplicationContext(), FreeClockStyle12ProviderReceiver.class);
            intent1.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            intent1.putExtra("appWidgetIds", widgetsID);
            // sendInASecond drops any pending update for this receiver class before posting, so
            // repeated broadcasts leave at most one queued update and the once-a-second cycle does
            // not multiply.
            ClockDrawUtils.sendInASecond(context, intent1);
        }

        // Runs for every broadcast, whatever its action.
        updateClock(context);
    }

    /**
     * The given ids are not used; updateClock redraws every widget of this provider.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Throws NullPointerException naming the first null argument before anything is drawn.
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateClock(context);
    }

}
