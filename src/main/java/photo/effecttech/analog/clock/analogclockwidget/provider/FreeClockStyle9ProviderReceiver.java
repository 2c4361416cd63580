/*
 * Draws an analog clock with hour and minute hands into a bitmap and pushes it to every
 * home-screen widget of this provider. onReceive, onUpdate and option changes all end in
 * updateClock. updateClock loads the dial and hand drawables, sizes a bitmap from the dial, reads
 * the time, and draws the dial, then the hour hand, then the minute hand around the dial's center.
 * While widgets exist, onReceive also gives ClockDrawUtils.sendInASecond an update intent aimed at
 * this same class, so redraws keep returning here until the last widget is removed.
 */
package photo.effecttech.analog.clock.analogclockwidget.provider;

import res.DrawableLoaderKt;

import drawing.ClockDrawUtils;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import preview.PreviewProvider;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class FreeClockStyle9ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(20);
    /**
     * Working state for updateClock; each loop pass reassigns all of it before reading it, so
     * nothing carries from one widget id to the next.
     */
    public Bitmap bitmap;
    public Drawable backgroundDrawable;
    public Drawable hourHandDrawable;
    public Drawable minuteHandDrawable;
    public float hourAngle;
    public float minuteAngle;
    public int width;
    public int height;
    public Canvas canvas;
    /**
     * Set true and read back in the same pass, so the bounds blocks run on every drawing.
     */
    public boolean needsBoundsUpdate;

    public FreeClockStyle9ProviderReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget actions, so an update broadcast reaches
        // onUpdate and updateClock before the call below runs it again.
        super.onReceive(context, intent);
        // Ids are looked up by this class's component, so only this provider's widgets count; an
        // empty array after the last widget goes ends the chain of rescheduled updates.
        int[] widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), FreeClockStyle9ProviderReceiver.class));
        // While widgets exist, send an update broadcast to this provider
        if (widgetsCnt.length != 0) {
            int[] ids = widgetsCnt;
            Intent serviceIntent = new Intent(context.getApplicationContext(), FreeClockStyle9ProviderReceiver.class);
            serviceIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            // "appWidgetIds" is the key of AppWidgetManager.EXTRA_APPWIDGET_IDS, which the base
            // class reads from the update intent before calling onUpdate.
            serviceIntent.putExtra("appWidgetIds", ids);
            ClockDrawUtils.sendInASecond(context, serviceIntent);
        }

        // Runs whatever the intent's action is, so any broadcast delivered here redraws every
        // widget of this provider.
        updateClock(context);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        updateClock(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(final Context context, final AppWidgetManager appWidgetManager, int appWidgetId, final Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        // The new options are not read; the bitmap size comes from the dial drawable alone.
        updateClock(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    public void updateClock(final Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = ClockDrawUtils.getWidgetIds(context, FreeClockStyle9ProviderReceiver.class, appWidgetManager, "appWidgetManager.getAppW\u2026etComponentName(context))");

        for (int appWidgetId : appWidgetIds) {

            RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.clock_style);

            // Drawables are loaded afresh for each widget id, so bounds set on one pass never
            // reach another widget's drawing.
            backgroundDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_bg_style_9, null);
            hourHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_9, null);
            minuteHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_9, null);

            // A drawable without intrinsic size reports -1, and Bitmap.createBitmap throws for
            // sizes below 1, so the dial resource needs a real size.
            width = backgroundDrawable.getIntrinsicWidth();
            height = backgroundDrawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            final Calendar calendar = Calendar.getInstance();
            // HOUR is the 12-hour field, 0 to 11, so 15:45 reads as 3 and 45.
            final int hours = calendar.get(Calendar.HOUR);
            final int minutes = calendar.get(Calendar.MINUTE);
            final int seconds = calendar.get(Calendar.SECOND);

            // Seconds become a fraction of a minute, e.g. 30 s gives 0.5, and go with the minutes
            // and 60 into the hour value.
            final float secondsP = seconds / 60.0f;
            final float minutesP = minutes;
            hourAngle = ClockDrawUtils.computeHourAngle(secondsP, minutesP, 60.0f, hours);

            // The minute hand takes whole minutes only, so it steps once a minute, while the hour
            // value also carries the seconds fraction.
            minuteAngle = minutes;
            needsBoundsUpdate = true;
            // Clears the ARGB_8888 bitmap so pixels outside the dial and hands stay transparent on
            // the home screen.
            bitmap.eraseColor(Color.TRANSPARENT);
            boolean setBounds = needsBoundsUpdate;
            if (setBounds) {
                needsBoundsUpdate = false;
            }
            int restoreCount = 0;
            int canvasWidth = width;
            int canvasHeight = height;
            // Integer division comes first: width 301 gives a center of 150.0.
            float internalCokeCenterX = canvasWidth / 2;
            float internalCokeCenterY = canvasHeight / 2;
            int imageWidth = backgroundDrawable.getIntrinsicWidth();
            int imageHeight = backgroundDrawable.getIntrinsicHeight();

            // Shrink the dial around its center when it does not fit the bitmap
            if (canvasWidth < imageWidth || canvasHeight < imageHeight) {
                restoreCount = 1;
                float mIScaleX = canvasWidth / (float) imageWidth;
                float mIScaleY = canvasHeight / (float) imageHeight;
                // The smaller ratio keeps the dial's aspect: a 300x400 bitmap with a 600x500 image
                // gives 0.5 and 0.8, so both axes use 0.5.
                float iScale = Math.min(mIScaleX, mIScaleY);
                canvas.save();
                canvas.scale(iScale, iScale, internalCokeCenterX, internalCokeCenterY);
            }

            if (setBounds) {
                // Half sizes are also cut to integers: width 301 around center 150 gives left 0
                // and right 300.
                int cokeLeft = (int) (internalCokeCenterX - imageWidth / 2);
                int cokeTop = (int) (internalCokeCenterY - imageHeight / 2);
                int cokeRight = (int) (internalCokeCenterX + imageWidth / 2);
                int cokeBottom = (int) (internalCokeCenterY + imageHeight / 2);
                backgroundDrawable.setBounds(cokeLeft, cokeTop, cokeRight, cokeBottom);
            }


            backgroundDrawable.draw(canvas);

            // This save and the restore after the hour hand confine its rotation to that hand, so
            // the minute hand starts from the unrotated canvas.
            canvas.save();

            // Hour values go with 12 and 360, and minute values below go with 60 and 360, so the
            // angles stored here are in clock units, not degrees.
            ClockDrawUtils.rotateCanvas(hourAngle, 12.0f, 360.0f, canvas, internalCokeCenterX, internalCokeCenterY);

            int handWidth = hourHandDrawable.getIntrinsicWidth();
            int handHeight = hourHandDrawable.getIntrinsicHeight();

            if (setBounds) {
                // Each hand is centered, by its own intrinsic size, on the same point passed to
                // rotateCanvas.
                int cokeLeft = (int) (internalCokeCenterX - handWidth / 2);
                int cokeTop = (int) (internalCokeCenterY - handHeight / 2);
                int cokeRight = (int) (internalCokeCenterX + handWidth / 2);
                int cokeBottom = (int) (internalCokeCenterY + handHeight / 2);
                hourHandDrawable.setBounds(cokeLeft, cokeTop, cokeRight, cokeBottom);
            }

            hourHandDrawable.draw(canvas);

            canvas.restore();

            canvas.save();

            ClockDrawUtils.rotateCanvas(minuteAngle, 60.0f, 360.0f, canvas, internalCokeCenterX, internalCokeCenterY);

            handWidth = minuteHandDrawable.getIntrinsicWidth();
            handHeight = minuteHandDrawable.getIntrinsicHeight();

            if (setBounds) {
                int cokeLeft = (int) (internalCokeCenterX - handWidth / 2);
                int cokeTop = (int) (internalCokeCenterY - handHeight / 2);
                int cokeRight = (int) (internalCokeCenterX + handWidth / 2);
                int cokeBottom = (int) (internalCokeCenterY + handHeight / 2);
                minuteHandDrawable.setBounds(cokeLeft, cokeTop, cokeRight, cokeBottom);
            }

            minuteHandDrawable.draw(canvas);

            canvas.restore();

            // Matches the save made only when scaling; Canvas throws on a restore with no save to
            // pop.
            if (restoreCount != 0) {
                canvas.restore();
            }

            // Each widget id gets the same layout and image view; updateAppWidget replaces that
            // widget's views with this bitmap.
            remoteView.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(appWidgetId, remoteView);
        }
    }
}
