/*
 * Paints a dial with hour and minute hands onto a fresh bitmap for each widget of this provider
 * and sends it through RemoteViews. onReceive, onUpdate and onAppWidgetOptionsChanged all converge
 * on updateClock. updateClock loads the three drawables, takes the bitmap size from the dial and
 * reads the local time. It then draws the dial, the hour hand and the minute hand, each centered
 * on the bitmap middle. Whenever any widget exists, onReceive also passes
 * ClockDrawUtils.sendInASecond an APPWIDGET_UPDATE intent for this class, so each delivery leads
 * to the next until none remain.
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

public final class PremiumClockStyle10ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(21);
    /**
     * Hold only the drawing in progress; every pass of the loop in updateClock overwrites them
     * before use.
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
     * Always true when read, because updateClock sets it just before copying it into setBounds.
     */
    public boolean needsBoundsUpdate;

    public PremiumClockStyle10ProviderReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Lets the base class route update, options and other widget actions to the matching
        // callbacks first.
        super.onReceive(context, intent);
        // An empty result means no widgets of this class remain, and then no further update intent
        // is scheduled.
        int[] widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), PremiumClockStyle10ProviderReceiver.class));
        // While widgets exist, send an update broadcast to this provider
        if (widgetsCnt.length != 0) {
            int[] ids = widgetsCnt;
            Intent serviceIntent = new Intent(context.getApplicationContext(), PremiumClockStyle10ProviderReceiver.class);
            serviceIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            // Uses the extra key the framework expects for widget ids, so the rescheduled
            // broadcast arrives in onUpdate with them.
            serviceIntent.putExtra("appWidgetIds", ids);
            ClockDrawUtils.sendInASecond(context, serviceIntent);
        }

        // Called for every action received, including the rescheduled update, which also reached
        // updateClock through onUpdate.
        updateClock(context);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Redraws all widgets of this provider, not only the ids passed in.
        updateClock(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(final Context context, final AppWidgetManager appWidgetManager, int appWidgetId, final Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        updateClock(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    public void updateClock(final Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // With no ids the loop body never runs and nothing is drawn.
        int[] appWidgetIds = ClockDrawUtils.getWidgetIds(context, PremiumClockStyle10ProviderReceiver.class, appWidgetManager, "appWidgetManager.getAppW\u2026etComponentName(context))");

        for (int appWidgetId : appWidgetIds) {

            RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.clock_style);

            // Reloaded for each widget, so bounds and state set on these objects stay within one
            // drawing.
            backgroundDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_bg_style_10, null);
            hourHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_10, null);
            minuteHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_10, null);

            width = backgroundDrawable.getIntrinsicWidth();
            height = backgroundDrawable.getIntrinsicHeight();
            // The bitmap copies the dial's intrinsic size; a size of -1 or 0 makes createBitmap
            // throw.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            final Calendar calendar = Calendar.getInstance();
            // HOUR is 0 to 11; noon and midnight both read as 0.
            final int hours = calendar.get(Calendar.HOUR);
            final int minutes = calendar.get(Calendar.MINUTE);
            final int seconds = calendar.get(Calendar.SECOND);

            // Integer minutes, so the minute hand jumps between marks and ignores seconds.
            minuteAngle = minutes;
            // The hour hand moves on with the minutes and seconds: at 3:45 it gets 3.75.
            hourAngle = ClockDrawUtils.computeHourAngle(seconds / 60.0f, minutes, 60.0f, hours);

            needsBoundsUpdate = true;
            // Wipes the bitmap to transparent so only the drawn artwork shows on the launcher.
            bitmap.eraseColor(Color.TRANSPARENT);
            boolean setBounds = needsBoundsUpdate;
            if (setBounds) {
                needsBoundsUpdate = false;
            }
            int restoreCount = 0;
            int canvasWidth = width;
            int canvasHeight = height;
            // Computed in int before widening: a 401-pixel-high dial centers at 200.0.
            float internalCokeCenterX = canvasWidth / 2;
            float internalCokeCenterY = canvasHeight / 2;
            int imageWidth = backgroundDrawable.getIntrinsicWidth();
            int imageHeight = backgroundDrawable.getIntrinsicHeight();

            // Shrink the dial around its center when it does not fit the bitmap
            if (canvasWidth < imageWidth || canvasHeight < imageHeight) {
                restoreCount = 1;
                float mIScaleX = canvasWidth / (float) imageWidth;
                float mIScaleY = canvasHeight / (float) imageHeight;
                // Scaling by the lesser ratio fits both sides: for 200x200 against 400x250, 0.5
                // and 0.8 give 0.5.
                float iScale = Math.min(mIScaleX, mIScaleY);
                canvas.save();
                canvas.scale(iScale, iScale, internalCokeCenterX, internalCokeCenterY);
            }

            if (setBounds) {
                // Places the dial around the center; odd sizes lose a pixel, so 401 becomes bounds
                // 0 to 400.
                int cokeLeft = (int) (internalCokeCenterX - imageWidth / 2);
                int cokeTop = (int) (internalCokeCenterY - imageHeight / 2);
                int cokeRight = (int) (internalCokeCenterX + imageWidth / 2);
                int cokeBottom = (int) (internalCokeCenterY + imageHeight / 2);
                backgroundDrawable.setBounds(cokeLeft, cokeTop, cokeRight, cokeBottom);
            }


            backgroundDrawable.draw(canvas);

            // Isolates the hour rotation so the restore after the hour hand returns to the dial's
            // transform.
            canvas.save();

            // 12 and 360 go with the hour value, and 60 and 360 go with the minute value below.
            ClockDrawUtils.rotateCanvas(hourAngle, 12.0f, 360.0f, canvas, internalCokeCenterX, internalCokeCenterY);

            int handWidth = hourHandDrawable.getIntrinsicWidth();
            int handHeight = hourHandDrawable.getIntrinsicHeight();

            if (setBounds) {
                // Each hand's own size puts its image center on the rotation point.
                int cokeLeft = (int) (internalCokeCenterX - handWidth / 2);
                int cokeTop = (int) (internalCokeCenterY - handHeight / 2);
                int cokeRight = (int) (internalCokeCenterX + handWidth / 2);
                int cokeBottom = (int) (internalCokeCenterY + handHeight / 2);
                hourHandDrawable.setBounds(cokeLeft, cokeTop, cokeRight, cokeBottom);
            }

            hourHandDrawable.draw(canvas);

            // Pops only the hour rotation; any scale from the fit step stays for the minute hand.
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

            // Balances the scale save; an unmatched restore would make Canvas throw.
            if (restoreCount != 0) {
                canvas.restore();
            }

            // All ids get one layout and image view; updateAppWidget replaces each widget's whole
            // view.
            remoteView.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(appWidgetId, remoteView);
        }
    }
}
