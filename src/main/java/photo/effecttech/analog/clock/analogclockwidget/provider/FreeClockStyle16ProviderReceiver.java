/*
 * Draws an analog clock with hour, minute and optional second hands into a bitmap and pushes it to
 * every placed widget of this provider. updateClock does all the drawing. For each widget id it
 * reads a stored preference for the second hand and loads the four drawables. It then sizes a
 * transparent bitmap to the dial, draws the dial and each hand rotated about the centre, and sets
 * the result on the clock_style layout. Option changes, update callbacks and every received intent
 * call updateClock, and while widgets exist onReceive also hands a follow-up update intent to
 * ClockDrawUtils.sendInASecond.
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
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import preview.PreviewProvider;

import app.widget.clock.ClockWidgetHelper;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class FreeClockStyle16ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(6);
    /**
     * The four drawables are reloaded from resources on each widget pass, so after the loop they
     * hold the copies made for the last widget id.
     */
    public Drawable background;
    public Drawable hourHand;
    public Drawable minuteHand;
    public Drawable secondHand;

    public Canvas canvas;
    public Bitmap bitmap;
    /**
     * Copied from the dial's intrinsic size, so the bitmap matches the dial exactly. A 360 by 360
     * dial gives centre (180, 180).
     */
    public int width;
    public int height;

    public float hourAngle;
    public float minute;
    /**
     * second holds seconds divided by 60, not raw seconds. It feeds both the hour value and the
     * second hand rotation.
     */
    public float second;

    public boolean needsBounds;
    /**
     * Defaults to true, but it is replaced by the stored preference on each pass before any
     * drawing reads it.
     */
    public boolean secondHandVisible = true;

    /**
     * Redraws every placed widget of this provider and does nothing when there are none. Each id
     * gets its own RemoteViews, bitmap and canvas. The fields here and the static
     * ClockWidgetHelper preferences are the only state shared between passes.
     */
    public final void updateClock(Context context) {
        Checks.checkNotNullParameter(context, "context");

        Class<FreeClockStyle16ProviderReceiver> receiverClass = FreeClockStyle16ProviderReceiver.class;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        for (int structureX1 : ClockDrawUtils.getWidgetIds(context, receiverClass, appWidgetManager,
                "appWidgetManager.getAppW\u2026etComponentName(context))")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            // Mode 0 is MODE_PRIVATE. The preferences and a new editor are stored in static fields
            // of ClockWidgetHelper, so code reading those fields sees the objects set here.
            SharedPreferences appPreferences = context.getSharedPreferences("AnalogClockWidget", 0);
            ClockWidgetHelper.prefs = appPreferences;
            Checks.checkNotNull(appPreferences);
            ClockWidgetHelper.editor = appPreferences.edit();
            SharedPreferences structureX = ClockWidgetHelper.prefs;
            // The preference is read on every pass, so a change to it shows at the next redraw.
            // true is passed as the fallback value for this key.
            this.secondHandVisible = ClockDrawUtils.getBoolean(structureX, "pref_free_clock_second_hand_visibility_style_16", true);
            Resources resources = context.getResources();
            background = DrawableLoaderKt.loadDrawable(resources, R.drawable.ic_free_clock_bg_style_16, null);
            hourHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_16, null);
            minuteHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_16, null);
            secondHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_second_style_16, null);


            width = background.getIntrinsicWidth();
            height = background.getIntrinsicHeight();
            // ARGB_8888 keeps an alpha channel, so pixels outside the dial's shape stay
            // transparent on the home screen.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            Calendar structureY = Calendar.getInstance();
            // Calendar field 10 is HOUR (0 to 11), 13 is SECOND and 12 is MINUTE. At 9:05:45 this
            // gives hour 9, second 0.75 and minute 5.
            int structureX2 = structureY.get(10);
            second = structureY.get(13) / 60.0F;
            minute = structureY.get(12);
            hourAngle = ClockDrawUtils.computeHourAngle(second, minute, 60.0F, structureX2);

            needsBounds = true;
            // Wipes the bitmap to transparent so nothing from before this pass shows under the
            // dial.
            bitmap.eraseColor(Color.TRANSPARENT);

            // needsBounds was set true just above, so firstDraw is true on every pass and all four
            // drawables get bounds below.
            boolean firstDraw = needsBounds;
            if (firstDraw) {
                needsBounds = false;
            }

            int availableWidth = width;
            int availableHeight = height;
            int structureXY_1 = availableWidth / 2;
            int leftWidth = availableHeight / 2;
            int requiredWidth = background.getIntrinsicWidth();
            int templateHeight = background.getIntrinsicHeight();
            // z marks that the scaling save was made, so the final restore runs only when it is
            // needed.
            boolean z = false;
            // Shrink the dial around the centre when it is larger than the bitmap
            if (availableWidth < requiredWidth || availableHeight < templateHeight) {
                z = true;
                float ratio = Math.min((float) availableWidth / (float) requiredWidth, (float) availableHeight / (float) templateHeight);
                canvas.save();
                canvas.scale(ratio, ratio, (float) structureXY_1, (float) leftWidth);
            }
            if (firstDraw) {
                int halfrequiredW = requiredWidth / 2;
                int halftemplateH = templateHeight / 2;
                // Centres the dial on the bitmap. A 360 by 360 dial around (180, 180) gets bounds
                // (0, 0, 360, 360).
                background.setBounds(structureXY_1 - halfrequiredW, leftWidth - halftemplateH, halfrequiredW + structureXY_1, halftemplateH + leftWidth);
            }

            background.draw(canvas);
            // This save keeps the hour rotation on the hour hand alone. The restore after drawing
            // it gives the minute hand an unrotated canvas.
            canvas.save();
            ClockDrawUtils.rotateCanvas(hourAngle, 12.0F, 360.0F, canvas, (float) structureXY_1, (float) leftWidth);

            if (firstDraw) {
                int halfHourWidth = hourHand.getIntrinsicWidth() / 2;
                int halfHourHeight = hourHand.getIntrinsicHeight() / 2;
                // Placing the hand's middle on the pivot lets it spin about its centre. A 16 by
                // 280 hand around (180, 180) gets bounds (172, 40, 188, 320).
                hourHand.setBounds(structureXY_1 - halfHourWidth, leftWidth - halfHourHeight, structureXY_1 + halfHourWidth, leftWidth + halfHourHeight);
            }

            hourHand.draw(canvas);
            canvas.restore();
            canvas.save();
            // The minute rotation depends only on the whole minute, so the minute hand jumps once
            // per minute.
            ClockDrawUtils.rotateCanvas(minute, 60.0F, 360.0F, canvas, (float) structureXY_1, (float) leftWidth);

            if (firstDraw) {
                int halfMinWidth = minuteHand.getIntrinsicWidth() / 2;
                int halfMinHeight = minuteHand.getIntrinsicHeight() / 2;
                minuteHand.setBounds(structureXY_1 - halfMinWidth, leftWidth - halfMinHeight, structureXY_1 + halfMinWidth, leftWidth + halfMinHeight);
            }
            minuteHand.draw(canvas);
            // When the second hand is shown, the restore pops the minute rotation and the new save
            // wraps the second rotation. In both branches exactly one save is left open for the
            // restore after the block, keeping the save count balanced.
            if (this.secondHandVisible) {
                canvas.restore();
                canvas.save();
                // The seconds fraction is passed with two 60 ranges and 360, and the dial centre
                // is the pivot as it is for the other hands.
                ClockDrawUtils.rotateSecondHand(second, 60.0F, 60.0F, 360.0F, canvas, (float) structureXY_1, (float) leftWidth);

                if (firstDraw) {
                    int halfSecWidth = secondHand.getIntrinsicWidth() / 2;
                    int halfSecHeight = secondHand.getIntrinsicHeight() / 2;
                    secondHand.setBounds(structureXY_1 - halfSecWidth, leftWidth - halfSecHeight, structureXY_1 + halfSecWidth, leftWidth + halfSecHeight);
                }

                secondHand.draw(canvas);
            }
            canvas.restore();

            if (z) {
                // Pops the scaling save, which was made only when z is true.
                canvas.restore();
            }

            // Puts the finished bitmap into the layout's image view and applies the views to this
            // one widget id.
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(structureX1, remoteViews);
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions
    ) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        // A change on one widget redraws all widgets of this provider, not only appWidgetId.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateClock(context);
    }

    @Override
    public final void onEnabled(Context context) {
        Checks.checkNotNullParameter(context, "context");
        super.onEnabled(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class first routes the standard widget broadcasts to onUpdate and the other
        // callbacks. The code below then runs for every intent, whatever its action.
        super.onReceive(context, intent);

        Checks.checkNotNull(context);
        AppWidgetManager widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext());
        int[] widget = widgetsCnt.getAppWidgetIds(
                new ComponentName(context.getApplicationContext(),
                        FreeClockStyle16ProviderReceiver.class)
        );

        Checks.checkNotNullExpressionValue(widget, "widgetsCnt");
        // Only runs when widgets exist. The intent is explicit, so it comes back to this receiver
        // and this method runs again. The extra holds the placed widget ids.
        if (widget.length != 0) {
            int[] widgetsID = widget;

            Intent intent1 = new Intent(context.getApplicationContext(), FreeClockStyle16ProviderReceiver.class);
            intent1.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            intent1.putExtra("appWidgetIds", widgetsID);
            ClockDrawUtils.sendInASecond(context, intent1);
        }

        // Redraws at once, whether or not any widget ids were found above.
        updateClock(context);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // All three arguments are null-checked before the base call. appWidgetIds is not used
        // further, because updateClock fetches the ids itself.
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateClock(context);
    }

}
