/*
 * Draws an analog clock with hour, minute and an optional second hand into a bitmap and sends it
 * to each widget of this provider. Every callback funnels into updateClock. It reads the
 * second-hand setting from the "AnalogClockWidget" shared preferences and picks a day or night
 * dial by the hour of day. It then sizes a bitmap from that dial and draws the dial, the hour
 * hand, the minute hand and, if enabled, the second hand around the center. Whenever widgets
 * exist, onReceive also passes ClockDrawUtils.sendInASecond an update intent for this class, which
 * keeps the redraws cycling back here. The preferences and their editor live in static fields of
 * ClockWidgetHelper.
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

import app.widget.clock.ClockWidgetHelper;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class PremiumClockStyle11ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(22);
    /**
     * Drawing state for one pass of updateClock; every field below is reassigned per widget id
     * before it is read.
     */
    public Bitmap bitmap;
    public Drawable backgroundDrawable;
    public Drawable hourHandDrawable;
    public Drawable minuteHandDrawable;
    public Drawable secondHandDrawable;
    public float hourAngle;
    public float minuteAngle;
    public float secondAngle;
    public int width;
    public int height;
    public Canvas canvas;
    public boolean needsBoundsUpdate;
    /**
     * Starts true and is replaced from preferences on each pass, so the stored setting wins.
     */
    public boolean secondHandVisible = true;

    public PremiumClockStyle11ProviderReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches widget actions, so an update broadcast reaches onUpdate and
        // updateClock before the call at the end.
        super.onReceive(context, intent);
        // Looks up only this class's widgets; once none remain, no further update is scheduled and
        // the cycle stops.
        int[] widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), PremiumClockStyle11ProviderReceiver.class));
        // While widgets exist, send an update broadcast to this provider
        if (widgetsCnt.length != 0) {
            int[] ids = widgetsCnt;
            Intent serviceIntent = new Intent(context.getApplicationContext(), PremiumClockStyle11ProviderReceiver.class);
            serviceIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            // "appWidgetIds" matches AppWidgetManager.EXTRA_APPWIDGET_IDS, so the base class can
            // pass these ids to onUpdate.
            serviceIntent.putExtra("appWidgetIds", ids);
            ClockDrawUtils.sendInASecond(context, serviceIntent);
        }

        // Runs for any action, so every broadcast delivered here redraws all widgets.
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

        // The new options are ignored; size comes from the chosen dial drawable.
        updateClock(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    public void updateClock(final Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // With an empty array the loop does nothing.
        int[] appWidgetIds = ClockDrawUtils.getWidgetIds(context, PremiumClockStyle11ProviderReceiver.class, appWidgetManager, "appWidgetManager.getAppW\u2026etComponentName(context))");

        for (int appWidgetId : appWidgetIds) {

            RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.clock_style);

            // Reassigns the static prefs and editor on every pass, so other code reading
            // ClockWidgetHelper sees the objects set here.
            ClockWidgetHelper.prefs = context.getSharedPreferences("AnalogClockWidget", Context.MODE_PRIVATE);
            ClockWidgetHelper.editor = ClockWidgetHelper.prefs.edit();
            // One key serves every widget id, so all widgets of this provider show or hide the
            // second hand together; a missing key means visible.
            secondHandVisible = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_11", true);


            Calendar calendar = Calendar.getInstance();
            // HOUR_OF_DAY runs 0 to 23: hours 6 and 17 pick the day dial, and hours 5 and 18 pick
            // the night dial.
            int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            // Day background from 6:00 to 17:59, night background otherwise
            if (timeOfDay >= 6 && timeOfDay <= 17) {
                backgroundDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_bg_style_11, null);
            } else {
                backgroundDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_bg_night_style_11, null);
            }
            hourHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_11, null);
            minuteHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_11, null);
            secondHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_second_style_11, null);

            // The bitmap follows whichever dial was chosen, so day and night artwork of different
            // sizes give bitmaps of different sizes.
            width = backgroundDrawable.getIntrinsicWidth();
            height = backgroundDrawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);


            // The hands use a fresh Calendar read, separate from the one that chose the dial.
            calendar = Calendar.getInstance();
            // HOUR is 0 to 11, so 18:20:15 reads as 6, 20 and 15.
            int hours = calendar.get(Calendar.HOUR);
            int minutes = calendar.get(Calendar.MINUTE);
            int seconds = calendar.get(Calendar.SECOND);

            final float secondsP = seconds / 60.0f;
            final float minutesP = minutes;
            // The seconds fraction goes into the hour value along with the minutes and 60.
            hourAngle = ClockDrawUtils.computeHourAngle(secondsP, minutesP, 60.0f, hours);
            // Whole minutes, so the minute hand moves once per minute.
            minuteAngle = minutes;
            // The seconds fraction, e.g. 15 s gives 0.25; it is passed to rotateSecondHand with
            // 60, 60 and 360.
            secondAngle = secondsP;
            needsBoundsUpdate = true;

            // Clears the bitmap to transparent so only the artwork shows.
            bitmap.eraseColor(Color.TRANSPARENT);
            boolean setBounds = needsBoundsUpdate;
            if (setBounds) {
                needsBoundsUpdate = false;
            }
            int restoreCount = 0;
            int canvasWidth = width;
            int canvasHeight = height;
            // Int division first: a dial 255 pixels wide centers at 127.0.
            float internalCokeCenterX = canvasWidth / 2;
            float internalCokeCenterY = canvasHeight / 2;
            int imageWidth = backgroundDrawable.getIntrinsicWidth();
            int imageHeight = backgroundDrawable.getIntrinsicHeight();

            // Shrink the dial around its center when it does not fit the bitmap
            if (canvasWidth < imageWidth || canvasHeight < imageHeight) {
                restoreCount = 1;
                float scaleX = canvasWidth / (float) imageWidth;
                float scaleY = canvasHeight / (float) imageHeight;
                // The lesser ratio keeps the dial's aspect: for 300x400 against 600x500, 0.5 beats
                // 0.8.
                float scale = Math.min(scaleX, scaleY);
                canvas.save();
                canvas.scale(scale, scale, internalCokeCenterX, internalCokeCenterY);
            }

            if (setBounds) {
                // Half sizes truncate too: width 255 around 127 gives bounds 0 to 254.
                int cokeLeft = (int) (internalCokeCenterX - imageWidth / 2);
                int cokeTop = (int) (internalCokeCenterY - imageHeight / 2);
                int cokeRight = (int) (internalCokeCenterX + imageWidth / 2);
                int cokeBottom = (int) (internalCokeCenterY + imageHeight / 2);
                backgroundDrawable.setBounds(cokeLeft, cokeTop, cokeRight, cokeBottom);
            }


            backgroundDrawable.draw(canvas);

            // Saves before the hour rotation; the restore after the hour hand returns to the
            // dial's transform.
            canvas.save();

            // The hour value goes with 12 and 360, the minute value with 60 and 360.
            ClockDrawUtils.rotateCanvas(hourAngle, 12.0f, 360.0f, canvas, internalCokeCenterX, internalCokeCenterY);

            int handWidth = hourHandDrawable.getIntrinsicWidth();
            int handHeight = hourHandDrawable.getIntrinsicHeight();

            if (setBounds) {
                // Each hand is centered by its own size on the point passed to the rotate call.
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



            // Pops the minute rotation so the second hand gets its own save and rotation from the
            // dial's transform; when hidden, the minute save stays open for the restore below.
            if (secondHandVisible) {
                canvas.restore();

                canvas.save();

                // Unlike the other hands, the second hand uses rotateSecondHand with an extra 60.
                ClockDrawUtils.rotateSecondHand(secondAngle, 60.0f, 60.0f, 360.0f, canvas, internalCokeCenterX, internalCokeCenterY);

                handWidth = secondHandDrawable.getIntrinsicWidth();
                handHeight = secondHandDrawable.getIntrinsicHeight();

                if (setBounds) {
                    int cokeLeft = (int) (internalCokeCenterX - handWidth / 2);
                    int cokeTop = (int) (internalCokeCenterY - handHeight / 2);
                    int cokeRight = (int) (internalCokeCenterX + handWidth / 2);
                    int cokeBottom = (int) (internalCokeCenterY + handHeight / 2);
                    secondHandDrawable.setBounds(cokeLeft, cokeTop, cokeRight, cokeBottom);
                }
                secondHandDrawable.draw(canvas);
            }

            // Closes the second-hand save when that hand was shown, and the minute save otherwise,
            // so both paths restore exactly what they saved.
            canvas.restore();

            // Balances the scale save; Canvas throws on an unmatched restore.
            if (restoreCount != 0) {
                canvas.restore();
            }

            // Every widget id gets the same layout and image view; updateAppWidget replaces that
            // widget's views with this bitmap.
            remoteView.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(appWidgetId, remoteView);
        }
    }
}
