/*
 * Renders an hour-and-minute analog clock into a bitmap and sets it on every placed widget of this
 * provider. updateClock is the one drawing path. Per widget id it loads the dial and both hands
 * and sizes a transparent bitmap to the dial. It then takes the current time and draws the dial
 * and each hand rotated about the dial centre. Option changes, update callbacks and every received
 * intent trigger updateClock, and while widgets exist onReceive also passes a follow-up update
 * intent to ClockDrawUtils.sendInASecond.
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

public final class FreeClockStyle17ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(7);
    /**
     * The dial and hands are reloaded on each widget pass, so after the loop these fields hold the
     * copies made for the last widget id.
     */
    public Drawable background;
    public Drawable hourHand;
    public Drawable minuteHand;

    public Canvas canvas;
    public Bitmap bitmap;
    /**
     * The bitmap takes the dial's intrinsic size. A 300 by 300 dial gives centre (150, 150).
     */
    public int width;
    public int height;

    /**
     * Both values are rewritten on each pass before drawing. minute keeps only the whole minute.
     */
    public float hourAngle;
    public float minute;

    /**
     * This is set true immediately before it is read, so bounds are computed afresh on each pass.
     */
    public boolean needsBounds;

    /**
     * Redraws each placed widget of this provider and pushes nothing when none exist. Every widget
     * id gets new RemoteViews, a new bitmap and a new canvas.
     */
    public final void updateClock(Context context) {
        Checks.checkNotNullParameter(context, "context");

        Class<FreeClockStyle17ProviderReceiver> receiverClass = FreeClockStyle17ProviderReceiver.class;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        for (int model : ClockDrawUtils.getWidgetIds(context, receiverClass, appWidgetManager,
                "appWidgetManager.getAppW\u2026etComponentName(context))")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            Resources resources = context.getResources();
            background = DrawableLoaderKt.loadDrawable(resources, R.drawable.ic_free_clock_bg_style_17, null);
            hourHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_17, null);
            minuteHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_17, null);
            width = background.getIntrinsicWidth();
            height = background.getIntrinsicHeight();
            // ARGB_8888 keeps alpha, so the transparent parts of the dial stay see-through in the
            // widget.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            Calendar mData = Calendar.getInstance();
            // Calendar field 10 is HOUR (0 to 11, noon reads 0), 13 is SECOND and 12 is MINUTE. At
            // 11:20:30 this gives hour 11, a seconds fraction of 0.5 and minute 20.
            int structureX = mData.get(10);
            float structureXY = mData.get(13) / 60.0F;
            minute = mData.get(12);
            hourAngle = ClockDrawUtils.computeHourAngle(structureXY, minute, 60.0F, structureX);

            needsBounds = true;
            // Starts the bitmap fully transparent before the dial is drawn.
            bitmap.eraseColor(Color.TRANSPARENT);

            // needsBounds was just set true, so firstDraw is true on each pass and the bounds
            // blocks below always run.
            boolean firstDraw = needsBounds;
            if (firstDraw) {
                needsBounds = false;
            }

            int screenWidth = width;
            int screenHeight = height;
            int centerXY = screenWidth / 2;
            int centerY = screenHeight / 2;
            // These read the same intrinsic size that set screenWidth and screenHeight.
            int availableWidth = background.getIntrinsicWidth();
            int availableHeight = background.getIntrinsicHeight();
            // z records the scaling save, so the matching restore at the end runs only when that
            // save was made.
            boolean z = false;
            // Shrink the dial around the centre when it is larger than the bitmap
            if (screenWidth < availableWidth || screenHeight < availableHeight) {
                z = true;
                float ratio = Math.min((float) screenWidth / (float) availableWidth, (float) screenHeight / (float) availableHeight);
                canvas.save();
                canvas.scale(ratio, ratio, (float) centerXY, (float) centerY);
            }
            if (firstDraw) {
                int halfWidth = availableWidth / 2;
                int halfHeight = availableHeight / 2;

                // Centres the dial on the bitmap. A 300 by 300 dial around (150, 150) gets bounds
                // (0, 0, 300, 300).
                background.setBounds(centerXY - halfWidth, centerY - halfHeight, halfWidth + centerXY, halfHeight + centerY);
            }

            background.draw(canvas);
            // This save limits the hour rotation to the hour hand. The restore after it leaves the
            // canvas unrotated for the minute hand.
            canvas.save();
            ClockDrawUtils.rotateCanvas(hourAngle, 12.0F, 360.0F, canvas, (float) centerXY, (float) centerY);

            if (firstDraw) {
                int halfWidth = hourHand.getIntrinsicWidth() / 2;
                int halfHeight = hourHand.getIntrinsicHeight() / 2;
                // Centring the hand on the pivot makes it turn about its own middle. A 12 by 240
                // hand around (150, 150) gets bounds (144, 30, 156, 270).
                hourHand.setBounds(centerXY - halfWidth, centerY - halfHeight, centerXY + halfWidth, centerY + halfHeight);
            }

            hourHand.draw(canvas);
            canvas.restore();
            canvas.save();
            // The rotation depends only on the whole minute, so the minute hand moves once per
            // minute.
            ClockDrawUtils.rotateCanvas(minute, 60.0F, 360.0F, canvas, (float) centerXY, (float) centerY);

            if (firstDraw) {
                int halfWidth = minuteHand.getIntrinsicWidth() / 2;
                int halfHeight = minuteHand.getIntrinsicHeight() / 2;
                minuteHand.setBounds(centerXY - halfWidth, centerY - halfHeight, centerXY + halfWidth, centerY + halfHeight);
            }
            minuteHand.draw(canvas);
            canvas.restore();

            if (z) {
                // Pops the scaling save, keeping every save in this pass matched by a restore.
                canvas.restore();
            }
            // Puts the bitmap into the layout's image view and applies the views to this widget id
            // only.
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(model, remoteViews);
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
        // A change to one widget's options redraws every widget of this provider.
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
        // The base class first dispatches the standard widget broadcasts to onUpdate and the other
        // callbacks. The code below then runs for any intent this receiver gets.
        super.onReceive(context, intent);

        Checks.checkNotNull(context);
        AppWidgetManager widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext());
        int[] widget = widgetsCnt.getAppWidgetIds(
                new ComponentName(context.getApplicationContext(),
                        FreeClockStyle17ProviderReceiver.class)
        );

        Checks.checkNotNullExpressionValue(widget, "widgetsCnt");
        // Only when widgets exist. The explicit intent returns to this receiver and runs this
        // method again; the extra holds the placed widget ids.
        if (widget.length != 0) {
            int[] widgetsID = widget;

            Intent intent1 = new Intent(context.getApplicationContext(), FreeClockStyle17ProviderReceiver.class);
            intent1.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            intent1.putExtra("appWidgetIds", widgetsID);
            ClockDrawUtils.sendInASecond(context, intent1);
        }

        // Redraws right away, even when no widget ids were found above.
        updateClock(context);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Null-checks all three arguments. The ids passed in are not used further, because
        // updateClock looks them up again.
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateClock(context);
    }

}
