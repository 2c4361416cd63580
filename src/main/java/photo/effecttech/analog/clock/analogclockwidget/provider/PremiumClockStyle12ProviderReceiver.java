/*
 * Draws an analog clock face with hour, minute and optional second hands into a bitmap, then sends
 * it to each placed instance of this provider. updateAllWidgets does the drawing: for each
 * instance it reads the second-hand setting, loads the style-12 drawables, reads the time and
 * paints the face and then the hands around the bitmap's centre. onReceive, onUpdate and
 * onAppWidgetOptionsChanged all call it, and onReceive also schedules the next broadcast. The
 * instance fields carry state between steps of one pass.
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

public final class PremiumClockStyle12ProviderReceiver extends AppWidgetProvider {

    public static final PreviewProvider preview = new PreviewProvider(23);

    /**
     * Working state for one drawing pass; each iteration of updateAllWidgets overwrites it, so
     * afterwards it describes the last instance drawn.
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
     * For each id it builds a new RemoteViews and a new bitmap at the face's intrinsic size, draws
     * the current time and sends the result with updateAppWidget; with no instances nothing
     * happens.
     */
    public final void updateAllWidgets(Context context) {
        RemoteViews updateViews;
        boolean scale;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, PremiumClockStyle12ProviderReceiver.class));
        for (int id : widgetIds) {
            updateViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            // Replaces the static preferences and editor on ClockWidgetHelper on every iteration;
            // mode 0 is Context.MODE_PRIVATE.
            ClockWidgetHelper.prefs = context.getSharedPreferences("AnalogClockWidget", 0);
            ClockWidgetHelper.editor = ClockWidgetHelper.prefs.edit();
            secondHandVisible = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_12", true);
            backgroundDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_bg_style_12, null);
            hourDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_12, null);
            minuteDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_12, null);
            secondDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_second_style_12, null);

            // A drawable with no intrinsic size reports -1, and createBitmap throws for any size
            // below 1.
            width = backgroundDrawable.getIntrinsicWidth();
            height = backgroundDrawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            Calendar calendar = Calendar.getInstance();
            // HOUR is the 12-hour value 0 to 11, so noon and midnight both give 0.
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            // Seconds become a fraction of a minute, so 45 seconds gives 0.75; this and the whole
            // minute feed the hour calculation.
            secondAngle = second / 60f;
            minuteAngle = minute;
            hourAngle = ClockDrawUtils.computeHourAngle(secondAngle, minuteAngle, 60f, hour);
            // The flag is raised here and consumed just below, so every pass sets bounds on the
            // fresh drawables, which start with empty bounds and would otherwise draw nothing.
            firstFrame = true;
            bitmap.eraseColor(0);

            // Bounds are only set while the first-frame flag is on
            boolean isFirstFrame = firstFrame;
            if (isFirstFrame) {
                firstFrame = false;
            }
            int viewWidth = width;
            int viewHeight = height;

            // Integer division runs before the float conversion, so a width of 301 gives 150.0.
            float w2 = viewWidth / 2;
            float h2 = viewHeight / 2;

            Drawable face = backgroundDrawable;

            int drawableWidth = face.getIntrinsicWidth();
            int drawableHeight = face.getIntrinsicHeight();

            // Shrinks about the centre by the smaller ratio to keep the aspect: a 200 by 300 area
            // with a 400 by 400 face gives min(0.5, 0.75) = 0.5, and this save is popped at the
            // end.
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

                // Centres the face: with a 400 by 400 face and centre (200, 200) the bounds are 0,
                // 0, 400, 400.
                face.setBounds((int) w2 - dw2, (int) h2 - dh2, dw2 + (int) w2, dh2 + (int) h2);
            }

            face.draw(this.canvas);

            // save and restore bracket rotateCanvas, so whatever it does to the canvas is gone
            // before the minute hand is drawn.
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

            // Matched by the restore inside the second-hand branch when it runs, otherwise by the
            // one after it.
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
                // Drops the minute-hand transform so the second hand starts from the unrotated
                // canvas, then saves again for the restore after the branch.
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

            updateViews.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(id, updateViews);
        }
    }

    /**
     * Any broadcast to this receiver reaches here, whatever its action; the base class dispatches
     * it first, so an update that carries ids also runs onUpdate, which redraws before the redraw
     * at the end.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName cn = new ComponentName(context.getApplicationContext(), PremiumClockStyle12ProviderReceiver.class);
        int[] widgetsCnt = appWidgetManager.getAppWidgetIds(cn);
        // The broadcast comes back into onReceive, which sends another a second later, replacing
        // one still waiting, while any instance exists. Redraws thus repeat about once a second
        // and stop once none remain.
        if (widgetsCnt.length != 0) {
            // Ask this provider for another update pass
            int[] appWidgetIds = widgetsCnt;
            Intent newIntent = new Intent(context.getApplicationContext(), PremiumClockStyle12ProviderReceiver.class);
            // The action and extra name match AppWidgetManager.ACTION_APPWIDGET_UPDATE and
            // EXTRA_APPWIDGET_IDS, so the base class routes the next broadcast to onUpdate.
            newIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            newIntent.putExtra("appWidgetIds", appWidgetIds);
            ClockDrawUtils.sendInASecond(context, newIntent);
        }
        updateAllWidgets(context);
    }

    /**
     * Ignores the given ids and redraws every instance.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateAllWidgets(context);
    }

    /**
     * A change to one instance's options redraws all of them; the bitmap size ignores the new
     * options.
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
