/*
 * Paints an analog clock into a bitmap and pushes it to every placed instance of this provider,
 * using the style-13 face and hands, with a second hand that a preference can hide.
 * updateAllWidgets does the work once per instance: it loads settings and drawables, reads the
 * clock, then draws the face and each hand centred on the bitmap. onReceive keeps a one-second
 * broadcast chain going and redraws, and onUpdate and onAppWidgetOptionsChanged redraw too. The
 * public fields hold one pass's drawables, angles and canvas.
 */
package photo.effecttech.analog.clock.analogclockwidget.provider;

import drawing.ClockDrawUtils;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.content.res.ResourcesCompat;
import preview.PreviewProvider;

import app.widget.clock.ClockWidgetHelper;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class PremiumClockStyle13ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(24);

    /**
     * These fields are refilled by every loop iteration of updateAllWidgets, so between calls they
     * describe only the last instance painted.
     */
    public Bitmap bitmap;
    public int height;
    public float hourAngle;
    public Drawable backgroundDrawable;
    public Drawable hourDrawable;
    public Drawable minuteDrawable;
    public Drawable secondDrawable;
    public float minuteAngle;
    public float secondAngle;
    public int width;
    public Canvas canvas;
    public boolean firstFrame;
    public boolean secondHandVisible = true;

    /**
     * Each id gets its own RemoteViews and its own bitmap sized to the face, painted with the
     * current time and handed to updateAppWidget; if no instance exists the loop body never runs.
     */
    public final void updateAllWidgets(Context context) {
        RemoteViews remoteViews;
        boolean scale;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, PremiumClockStyle13ProviderReceiver.class));
        for (int id : widgetIds) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            // Overwrites the static preferences and editor on ClockWidgetHelper; 0 is
            // Context.MODE_PRIVATE.
            ClockWidgetHelper.prefs = context.getSharedPreferences("AnalogClockWidget", 0);
            ClockWidgetHelper.editor = ClockWidgetHelper.prefs.edit();
            secondHandVisible = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_13", true);


            backgroundDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_bg_style_13, null);
            hourDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_13, null);
            minuteDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_13, null);
            secondDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_second_style_13, null);


            // getIntrinsicWidth returns -1 for a drawable without a fixed size, and createBitmap
            // rejects sizes under 1.
            width = backgroundDrawable.getIntrinsicWidth();
            height = backgroundDrawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            Calendar calendar = Calendar.getInstance();
            // The 12-hour field runs 0 to 11, so 12 o'clock reads as 0.
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            // Turns seconds into part of a minute, for example 15 seconds into 0.25, which
            // together with the minute goes into the hour calculation.
            secondAngle = second / 60f;
            minuteAngle = minute;
            hourAngle = ClockDrawUtils.computeHourAngle(secondAngle, minuteAngle, 60f, hour);
            // The flag is set and cleared within the same pass, so bounds are assigned to every
            // freshly loaded drawable, whose bounds start empty.
            firstFrame = true;
            bitmap.eraseColor(0);

            // Bounds are only set while the first-frame flag is on
            boolean isFirstFrame = firstFrame;
            if (isFirstFrame) {
                firstFrame = false;
            }

            int viewWidth = width;
            int viewHeight = height;

            // The division is on ints, so an odd height of 401 yields 200.0.
            float w2 = viewWidth / 2;
            float h2 = viewHeight / 2;

            Drawable face = backgroundDrawable;

            int drawableWidth = face.getIntrinsicWidth();
            int drawableHeight = face.getIntrinsicHeight();
            // When the area is smaller than the face, the canvas scales about the centre by the
            // tighter ratio: 300 by 150 against a 300 by 300 face gives min(1.0, 0.5) = 0.5. The
            // matching restore comes last.
            if (viewWidth < drawableWidth || viewHeight < drawableHeight) {
                scale = true;
                float scaleFactor = Math.min((float) viewWidth / (float) drawableWidth,
                        (float) viewHeight / (float) drawableHeight);
                this.canvas.save();
                this.canvas.scale(scaleFactor, scaleFactor, w2, h2);
            } else {
                scale = false;
            }
            if (isFirstFrame) {
                int dw2 = drawableWidth / 2;
                int dh2 = drawableHeight / 2;

                // Places the face so its centre is (w2, h2); a 300 by 300 face centred at (150,
                // 150) gets 0, 0, 300, 300.
                face.setBounds((int) w2 - dw2, (int) h2 - dh2, dw2 + (int) w2, dh2 + (int) h2);
            }
            face.draw(this.canvas);

            // The save and restore pair keeps any change rotateCanvas makes from reaching the
            // minute hand.
            this.canvas.save();
            ClockDrawUtils.rotateCanvas(hourAngle, 12.0f, 360.0f, this.canvas, w2, h2);
            Drawable hand = hourDrawable;
            if (isFirstFrame) {
                int handHalfWidth = hand.getIntrinsicWidth() / 2;
                int handHalfHeight = hand.getIntrinsicHeight() / 2;
                hand.setBounds((int) w2 - handHalfWidth, (int) h2 - handHalfHeight, handHalfWidth + (int) w2, handHalfHeight + (int) h2);
            }
            hand.draw(this.canvas);
            this.canvas.restore();

            // Closed by the restore in the second-hand branch if that runs, and by the restore
            // after the branch if not.
            this.canvas.save();
            ClockDrawUtils.rotateCanvas(minuteAngle, 60f, 360f, this.canvas, w2, h2);
            hand = this.minuteDrawable;
            if (isFirstFrame) {
                int handHalfWidth = hand.getIntrinsicWidth() / 2;
                int handHalfHeight = hand.getIntrinsicHeight() / 2;
                hand.setBounds((int) w2 - handHalfWidth, (int) h2 - handHalfHeight, handHalfWidth + (int) w2, handHalfHeight + (int) h2);
            }
            hand.draw(this.canvas);

            if (secondHandVisible) {
                // Undoes the minute hand's transform so the second hand is drawn from the base
                // canvas, then opens a new save for the final restore.
                this.canvas.restore();
                this.canvas.save();
                ClockDrawUtils.rotateSecondHand(secondAngle, 60f, 60f, 360f, this.canvas, w2, h2);
                hand = this.secondDrawable;
                if (isFirstFrame) {
                    int handHalfWidth = hand.getIntrinsicWidth() / 2;
                    int handHalfHeight = hand.getIntrinsicHeight() / 2;
                    hand.setBounds((int) w2 - handHalfWidth, (int) h2 - handHalfHeight, handHalfWidth + (int) w2, handHalfHeight + (int) h2);
                }
                hand.draw(this.canvas);
            }
            this.canvas.restore();

            if (scale) {
                this.canvas.restore();
            }


            remoteViews.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(id, remoteViews);
        }
    }

    /**
     * Runs for every broadcast, whatever its action; super.onReceive sends an update with ids to
     * onUpdate, which already redraws, and the redraw at the end follows.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName cn = new ComponentName(context.getApplicationContext(), PremiumClockStyle13ProviderReceiver.class);
        int[] widgetsCnt = appWidgetManager.getAppWidgetIds(cn);
        // This broadcast returns to onReceive and triggers another a second later, replacing one
        // still waiting, while instances remain. The redraws, about once a second, end when the
        // last one is removed.
        if (widgetsCnt.length != 0) {
            // Ask this provider for another update pass
            int[] appWidgetIds = widgetsCnt;
            Intent newIntent = new Intent(context.getApplicationContext(), PremiumClockStyle13ProviderReceiver.class);
            // The string values equal ACTION_APPWIDGET_UPDATE and EXTRA_APPWIDGET_IDS, which is
            // what lets the base class dispatch the rescheduled broadcast to onUpdate.
            newIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            newIntent.putExtra("appWidgetIds", appWidgetIds);
            ClockDrawUtils.sendInASecond(context, newIntent);
        }
        updateAllWidgets(context);
    }

    /**
     * The ids passed in are not used; every instance is redrawn.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateAllWidgets(context);
    }

    /**
     * Resizing one instance redraws them all; the new options play no part in the bitmap size.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateAllWidgets(context);
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
    }
}
