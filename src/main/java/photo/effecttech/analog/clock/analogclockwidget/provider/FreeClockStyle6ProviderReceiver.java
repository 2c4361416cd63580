/*
 * Draws an analog clock with hour, minute and optional second hands into a bitmap, pushes it to
 * each placed widget of this provider, and then reschedules its own update broadcast so the face
 * keeps moving. onReceive, onUpdate and onAppWidgetOptionsChanged all end in refreshWidgets.
 * refreshWidgets reads the second-hand setting, loads the dial and hand drawables, turns the
 * current time into hand values and paints the layers in order. Every loop pass overwrites the
 * drawing state held in the instance fields. The canvas save and restore calls must stay paired,
 * or a hand inherits the previous hand's rotation.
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import preview.PreviewProvider;

import app.widget.clock.ClockWidgetHelper;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class FreeClockStyle6ProviderReceiver extends AppWidgetProvider {

    public static final PreviewProvider preview = new PreviewProvider(17);
    public Drawable backgroundDrawable;
    public Canvas canvas;
    public int height;
    public Bitmap bitmap;
    public Drawable hourHandDrawable;
    public Drawable minuteHandDrawable;
    public Drawable secondHandDrawable;
    public int width;
    public float hourAngle;
    public float minuteAngle;
    public float secondAngle;
    /**
     * Raised just before drawing and cleared right after being copied into a local, so only the
     * local copy decides whether bounds get set in a pass.
     */
    public boolean boundsPending;
    public boolean secondHandVisible = true;

    // Draws the current time into a bitmap and pushes it to every placed widget.
    public final void refreshWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        Class<FreeClockStyle6ProviderReceiver> widgetClass = FreeClockStyle6ProviderReceiver.class;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Everything below repeats for each widget id: the drawables are reloaded and a fresh
        // bitmap is built each time, so the fields keep the last widget's objects. With no widget
        // placed, the body never runs.
        for (int appWidgetId : ClockDrawUtils.getWidgetIds(context, widgetClass, appWidgetManager, "appWidgetManager.getAppW…etComponentName(context))")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);

            SharedPreferences prefs = context.getSharedPreferences("AnalogClockWidget", Context.MODE_PRIVATE);
            // The preference store and a new editor also go into ClockWidgetHelper's static
            // fields, so those fields point at this store after any refresh that reaches a widget.
            ClockWidgetHelper.prefs = prefs;
            Checks.checkNotNull(prefs);
            ClockWidgetHelper.editor = prefs.edit();
            // Each style has its own visibility key. true is passed as the fallback, which matches
            // the field's initial value.
            secondHandVisible = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_6", true);

            int backgroundId = R.drawable.ic_free_clock_bg_style_6;
            Resources resources = context.getResources();
            backgroundDrawable = DrawableLoaderKt.loadDrawable(resources, backgroundId, null);

            int hourId = R.drawable.ic_free_clock_hour_style_6;
            Resources hrRes = context.getResources();
            hourHandDrawable = DrawableLoaderKt.loadDrawable(hrRes, hourId, null);

            int minuteId = R.drawable.ic_free_clock_minute_style_6;
            Resources resources2 = context.getResources();
            minuteHandDrawable = DrawableLoaderKt.loadDrawable(resources2, minuteId, null);

            int secondId = R.drawable.ic_free_clock_second_style_6;
            Resources resources3 = context.getResources();
            secondHandDrawable = DrawableLoaderKt.loadDrawable(resources3, secondId, null);

            Drawable backgroundDrawable = this.backgroundDrawable;
            Checks.checkNotNull(backgroundDrawable);
            this.width = backgroundDrawable.getIntrinsicWidth();
            Drawable drawable = this.backgroundDrawable;
            Checks.checkNotNull(drawable);

            this.height = drawable.getIntrinsicHeight();
            // The bitmap takes the dial's intrinsic size, so the dial is drawn at its natural
            // pixel size. A drawable without an intrinsic size reports -1, and Bitmap.createBitmap
            // rejects any side below 1.
            Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            this.bitmap = bitmap;
            this.canvas = ClockDrawUtils.createCanvas(this.bitmap, bitmap);
            // Calendar.HOUR runs from 0 to 11, so noon and midnight read as 0. At 3:45:30 this
            // gives hour 3, minute 45 and a second value of 30 / 60 = 0.5.
            Calendar now = Calendar.getInstance();

            int hour = now.get(Calendar.HOUR);
            int minute = now.get(Calendar.MINUTE);

            // The stored second value is a fraction of a minute, from 0 up to 59/60, not a count
            // of seconds. The same fraction also feeds the hour calculation.
            float second = now.get(Calendar.SECOND) / 60.0F;
            this.secondAngle = second;

            float minuteF = (float) minute;
            this.minuteAngle = minuteF;

            float hourAngle = ClockDrawUtils.computeHourAngle(second, minuteF, 60.0F, hour);
            this.hourAngle = hourAngle;

            this.boundsPending = true;

            Bitmap bmp = this.bitmap;
            Checks.checkNotNull(bmp);
            bmp.eraseColor(0);

            boolean boundsPending = this.boundsPending;
            if (boundsPending) {
                this.boundsPending = false;
            }

            int widgetWidth = this.width;
            int widgetHeight = this.height;
            int centerX = widgetWidth / 2;
            int centerY = widgetHeight / 2;
            Drawable bgDrawable = this.backgroundDrawable;
            Checks.checkNotNull(bgDrawable);
            int bgIntrinsicWidth = bgDrawable.getIntrinsicWidth();
            int bgIntrinsicHeight = bgDrawable.getIntrinsicHeight();
            boolean scaledUp;
            float uniformScale;
            // Scale the dial down when the bitmap is smaller than the background.
            if (widgetWidth < bgIntrinsicWidth || widgetHeight < bgIntrinsicHeight) {
                float scaleX = (float) widgetWidth;
                scaleX /= (float) bgIntrinsicWidth;
                float scaleY = (float) widgetHeight;
                scaleY /= (float) bgIntrinsicHeight;
                // Taking the smaller ratio keeps the dial's proportions. For example, a 300 by 200
                // bitmap over a 400 by 400 dial gives 0.75 and 0.5, so 0.5 applies to both axes
                // around the centre. The last restore, guarded by scaledUp, pops this save.
                uniformScale = Math.min(scaleX, scaleY);

                float scaleValue = uniformScale;
                Canvas canvas = this.canvas;
                Checks.checkNotNull(canvas);
                canvas.save();
                canvas.scale(scaleValue, scaleValue, (float) centerX, (float) centerY);
                scaledUp = true;
            } else {
                scaledUp = false;
            }

            int bgHalfWidth;
            int bgHalfHeight;
            // Each drawable is centred on the bitmap centre at its intrinsic size, so a 400 by 400
            // dial with centre 200,200 gets bounds 0,0,400,400. Integer halving drops a pixel on
            // odd sizes, so a 21 pixel wide image is drawn 20 wide.
            if (boundsPending) {
                bgHalfWidth = bgIntrinsicWidth / 2;
                bgHalfHeight = bgIntrinsicHeight / 2;
                bgDrawable.setBounds(centerX - bgHalfWidth, centerY - bgHalfHeight, centerX + bgHalfWidth, centerY + bgHalfHeight);
            }

            Canvas canvas = this.canvas;
            Checks.checkNotNull(canvas);
            bgDrawable.draw(canvas);

            canvas = this.canvas;
            Checks.checkNotNull(canvas);
            // Each hand gets its own save, so its rotation is undone before the next hand is drawn
            // instead of adding to it.
            canvas.save();

            canvas = this.canvas;
            Checks.checkNotNull(canvas);
            float angle = this.hourAngle;
            // The hour value goes in with 12 and 360. The pivot is the bitmap centre, the same
            // point every hand's bounds are centred on.
            ClockDrawUtils.rotateCanvas(angle, 12.0F, 360.0F, canvas, (float) centerX, (float) centerY);

            Drawable hourDrawable = this.hourHandDrawable;
            Checks.checkNotNull(hourDrawable);
            // The bounds centre the whole hand image on the pivot, so the hand artwork needs its
            // pivot at the middle of the image, not at one end.
            if (boundsPending) {
                int hourHalfWidth = hourDrawable.getIntrinsicWidth() / 2;
                int hourHalfHeight = hourDrawable.getIntrinsicHeight() / 2;

                hourDrawable.setBounds(
                        centerX - hourHalfWidth,
                        centerY - hourHalfHeight,
                        centerX + hourHalfWidth,
                        centerY + hourHalfHeight
                );
            }

            canvas = this.canvas;
            Checks.checkNotNull(canvas);
            hourDrawable.draw(canvas);

            canvas = this.canvas;
            Checks.checkNotNull(canvas);
            canvas.restore();

            canvas = this.canvas;
            Checks.checkNotNull(canvas);
            canvas.save();

            canvas = this.canvas;
            Checks.checkNotNull(canvas);
            float minuteAngleValue = this.minuteAngle;
            // The minute value is a whole number, so this hand's input, and with it its drawn
            // position, changes only once per minute.
            ClockDrawUtils.rotateCanvas(minuteAngleValue, 60.0F, 360.0F, canvas, (float) centerX, (float) centerY);

            Drawable minuteDrawable = this.minuteHandDrawable;
            Checks.checkNotNull(minuteDrawable);
            if (boundsPending) {
                int minuteHalfWidth = minuteDrawable.getIntrinsicWidth() / 2;
                int minuteHalfHeight = minuteDrawable.getIntrinsicHeight() / 2;

                minuteDrawable.setBounds(
                        centerX - minuteHalfWidth,
                        centerY - minuteHalfHeight,
                        centerX + minuteHalfWidth,
                        centerY + minuteHalfHeight
                );
            }

            canvas = this.canvas;
            Checks.checkNotNull(canvas);
            minuteDrawable.draw(canvas);

            // When the second hand is hidden, no extra restore runs here, and the minute rotation
            // stays pushed until the shared restore after this block.
            if (this.secondHandVisible) {

                canvas = this.canvas;
                Checks.checkNotNull(canvas);
                canvas.restore();

                canvas = this.canvas;
                Checks.checkNotNull(canvas);
                canvas.save();

                canvas = this.canvas;
                Checks.checkNotNull(canvas);
                float secAngleValue = this.secondAngle;
                // The minute fraction goes in with 60, 60 and 360. It changes only once a second,
                // so this hand steps rather than sweeps.
                ClockDrawUtils.rotateSecondHand(secAngleValue, 60.0F, 60.0F, 360.0F, canvas, (float) centerX, (float) centerY);

                Drawable secondDrawable = this.secondHandDrawable;
                Checks.checkNotNull(secondDrawable);
                if (boundsPending) {
                    int secondHalfWidth = secondDrawable.getIntrinsicWidth() / 2;
                    int secondHalfHeight = secondDrawable.getIntrinsicHeight() / 2;

                    secondDrawable.setBounds(
                            centerX - secondHalfWidth,
                            centerY - secondHalfHeight,
                            centerX + secondHalfWidth,
                            centerY + secondHalfHeight
                    );
                }

                canvas = this.canvas;
                Checks.checkNotNull(canvas);
                secondDrawable.draw(canvas);
            }

            canvas = this.canvas;
            Checks.checkNotNull(canvas);
            // Pops the minute save when the second hand is hidden, or the second hand's save when
            // it is shown, so the count balances either way.
            canvas.restore();

            if (scaledUp) {

                canvas = this.canvas;
                Checks.checkNotNull(canvas);
                canvas.restore();
            }

            Bitmap finalBitmap = this.bitmap;
            // The whole clock arrives as one image in the bg_dialer_img view of the clock_style
            // layout, and updateAppWidget replaces that widget's views.
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img, finalBitmap);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    /**
     * super.onReceive routes standard widget broadcasts to the callbacks below. An update
     * broadcast therefore draws once through onUpdate and again at the end of this method.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Checks.checkNotNull(context);

        // The ids are looked up fresh rather than read from the intent, so widgets added or
        // removed since the previous tick are counted.
        int[] widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), FreeClockStyle6ProviderReceiver.class));
        Checks.checkNotNullExpressionValue(widgetsCnt, "widgetsCnt");
        // While any widget is placed, request another update pass.
        if (widgetsCnt.length != 0) {
            // The broadcast goes back to this same receiver, so every onReceive queues the next
            // one a second later, replacing one still waiting. The hands thus move about once a
            // second, and this stops only once no widget is placed.
            int[] intArray = widgetsCnt;
            Intent intent2 = new Intent(context.getApplicationContext(), FreeClockStyle6ProviderReceiver.class);
            intent2.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            // AppWidgetProvider reads this ids extra for update broadcasts, so the scheduled
            // broadcast also reaches onUpdate.
            intent2.putExtra("appWidgetIds", intArray);
            ClockDrawUtils.sendInASecond(context, intent2);
        }

        refreshWidgets(context);
    }

    /**
     * The base onUpdate does nothing. refreshWidgets redraws every placed widget, not only the ids
     * passed in.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", widgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, widgetIds);

        refreshWidgets(context);
    }

    /**
     * The bitmap size comes from the dial, not from newOptions, so a resize only triggers a redraw
     * of every widget at the same pixel size.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int widgetId, Bundle newOptions) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, widgetId, newOptions);

        refreshWidgets(context);
    }

    /**
     * Only checks its argument. The repeating redraw starts in onReceive, which continues after
     * super.onReceive dispatches the enable broadcast here.
     */
    @Override
    public final void onEnabled(Context context) {
        Checks.checkNotNullParameter(context, "context");
        super.onEnabled(context);
    }

}
