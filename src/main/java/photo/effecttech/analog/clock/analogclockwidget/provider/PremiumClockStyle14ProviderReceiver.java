/*
 * Renders a style-14 analog clock with only hour and minute hands into a bitmap and sends it to
 * each placed instance of this provider. updateAllWidgets loads the face and hand drawables, reads
 * the time, and draws the face and the two hands centred on the bitmap, once for every instance.
 * onReceive redraws and schedules the next broadcast a second later, while onUpdate and
 * onAppWidgetOptionsChanged simply redraw. No preferences are read, so every instance looks the
 * same apart from the time shown.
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

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class PremiumClockStyle14ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(25);

    /**
     * Scratch state for one drawing pass, overwritten on each iteration, so after a call it
     * reflects the last instance drawn.
     */
    public Bitmap bitmap;
    public int height;
    public float hourAngle;
    public Drawable backgroundDrawable;
    public Drawable hourDrawable;
    public Drawable minuteDrawable;
    public float minuteAngle;
    public int width;
    public Canvas canvas;
    public boolean firstFrame;

    /**
     * Every id gets a fresh RemoteViews and a fresh bitmap the size of the face, drawn with the
     * current time and sent via updateAppWidget; with no instances the loop does nothing.
     */
    public final void updateAllWidgets(Context context) {
        RemoteViews remoteViews;
        boolean scale;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, PremiumClockStyle14ProviderReceiver.class));
        for (int id : widgetIds) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            backgroundDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_bg_style_14, null);
            hourDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_14, null);
            minuteDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_14, null);

            // A drawable without intrinsic size gives -1 here, and createBitmap throws for sizes
            // under 1.
            width = backgroundDrawable.getIntrinsicWidth();
            height = backgroundDrawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            Calendar calendar = Calendar.getInstance();
            // The 12-hour field gives 0 to 11, so both noon and midnight are 0.
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            // Seconds are still read even without a second hand: 30 seconds gives 0.5, which feeds
            // the hour calculation with the minute.
            float secondFraction = second / 60f;
            minuteAngle = minute;
            hourAngle = ClockDrawUtils.computeHourAngle(secondFraction, minuteAngle, 60f, hour);
            // Set and cleared in the same pass, so the new drawables, which start with empty
            // bounds, always get bounds before drawing.
            firstFrame = true;
            bitmap.eraseColor(0);

            // Bounds are only set while the first-frame flag is on
            boolean isFirstFrame = firstFrame;
            if (isFirstFrame) {
                firstFrame = false;
            }
            int viewWidth = width;
            int viewHeight = height;

            // Int division first, so a width of 201 gives 100.0.
            float w2 = viewWidth / 2;
            float h2 = viewHeight / 2;

            Drawable face = backgroundDrawable;

            int drawableWidth = face.getIntrinsicWidth();
            int drawableHeight = face.getIntrinsicHeight();

            // Shrinks about the centre by the smaller ratio: a 150 by 200 area and a 300 by 300
            // face give min(0.5, 0.667) = 0.5; the closing restore is the last call.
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

                // Centres the face; for a 200 by 200 face at centre (100, 100) the bounds are 0,
                // 0, 200, 200.
                face.setBounds((int) w2 - dw2, (int) h2 - dh2, dw2 + (int) w2, dh2 + (int) h2);
            }
            face.draw(this.canvas);

            // Bracketing rotateCanvas with save and restore stops its effect reaching the minute
            // hand.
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

            // Paired with the restore after the minute hand is drawn.
            this.canvas.save();
            ClockDrawUtils.rotateCanvas(minuteAngle, 60f, 360f, this.canvas, w2, h2);
            hand = this.minuteDrawable;
            if (isFirstFrame) {
                int handHalfWidth = hand.getIntrinsicWidth() / 2;
                int handHalfHeight = hand.getIntrinsicHeight() / 2;
                hand.setBounds((int) w2 - handHalfWidth, (int) h2 - handHalfHeight, handHalfWidth + (int) w2, handHalfHeight + (int) h2);
            }
            hand.draw(this.canvas);

            this.canvas.restore();

            if (scale) {
                this.canvas.restore();
            }

            remoteViews.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(id, remoteViews);
        }
    }

    /**
     * Every broadcast lands here regardless of action; the base class dispatches it first, so an
     * update carrying ids also runs onUpdate, which redraws before the redraw below.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName cn = new ComponentName(context.getApplicationContext(), PremiumClockStyle14ProviderReceiver.class);
        int[] widgetsCnt = appWidgetManager.getAppWidgetIds(cn);
        // The broadcast comes back to onReceive, which sends again a second later, replacing one
        // still waiting, while any instance exists. Redraws repeat about once a second until the
        // last one is removed.
        if (widgetsCnt.length != 0) {
            // Ask this provider for another update pass
            int[] appWidgetIds = widgetsCnt;
            Intent newIntent = new Intent(context.getApplicationContext(), PremiumClockStyle14ProviderReceiver.class);
            // These strings equal ACTION_APPWIDGET_UPDATE and EXTRA_APPWIDGET_IDS, so the base
            // class hands the next broadcast to onUpdate.
            newIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            newIntent.putExtra("appWidgetIds", appWidgetIds);
            ClockDrawUtils.sendInASecond(context, newIntent);
        }
        updateAllWidgets(context);
    }

    /**
     * The given ids are ignored and all instances are redrawn.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateAllWidgets(context);
    }

    /**
     * An options change on one instance redraws every instance; the bitmap size does not use the
     * new options.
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
