/*
 * Draws an analog clock face into a bitmap and pushes it to every home-screen widget of this
 * provider, then keeps the clock moving by rescheduling its own update broadcast. onReceive,
 * onUpdate and option changes all lead to updateWidgets, which per widget reads the second-hand
 * preference, loads four drawables, sizes a bitmap from the background and stacks background,
 * hour, minute and optional second hand, each turned about the bitmap centre. Fields carry the
 * drawables, bitmap, canvas and angles between the steps of one pass.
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

public final class FreeClockStyle10ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(0);

    /**
     * Set from resources in each loop pass of updateWidgets and read by the draw steps later in
     * the same pass.
     */
    public Drawable backgroundDrawable;
    public Drawable hourHandDrawable;
    public Drawable minuteHandDrawable;
    public Drawable secondHandDrawable;
    public int bitmapWidth;
    public int bitmapHeight;
    public Bitmap dialBitmap;
    public Canvas dialCanvas;
    /**
     * Set true just before each draw and cleared once read; while set, the drawables get their
     * bounds.
     */
    public boolean firstDraw;
    /**
     * secondAngle holds seconds as a fraction of a minute and minuteAngle the raw minute;
     * hourAngle comes from ClockDrawUtils.computeHourAngle.
     */
    public float secondAngle;
    public float minuteAngle;
    public float hourAngle;
    public boolean secondHandVisible = true;

    // Renders the dial with the current time into a bitmap for every widget of this style.
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Every widget bound to this provider; an empty array leaves nothing to draw.
        int[] appWidgetIds = ClockDrawUtils.getWidgetIds(context, FreeClockStyle10ProviderReceiver.class, appWidgetManager, "appWidgetManager.getAppW\u2026etComponentName(context))");
        for (int widgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            // Mode 0 is private; the handle and a new editor go into ClockWidgetHelper's static
            // fields, overwritten on each pass.
            SharedPreferences sharedPreferences = context.getSharedPreferences("AnalogClockWidget", 0);
            ClockWidgetHelper.prefs = sharedPreferences;
            Checks.checkNotNull(sharedPreferences);
            ClockWidgetHelper.editor = sharedPreferences.edit();
            // The key carries this style's number, so each style keeps its own second-hand
            // setting; an absent key means visible.
            this.secondHandVisible = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_10", true);
            Resources resources = context.getResources();
            // All four drawables are reloaded per widget; the background's intrinsic size fixes
            // the bitmap size below.
            this.backgroundDrawable = DrawableLoaderKt.loadDrawable(resources, R.drawable.ic_free_clock_bg_style_10, null);
            this.hourHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_10, null);
            this.minuteHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_10, null);
            this.secondHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_second_style_10, null);
            Drawable drawable = this.backgroundDrawable;
            Checks.checkNotNull(drawable);
            this.bitmapWidth = drawable.getIntrinsicWidth();
            Drawable drawable2 = this.backgroundDrawable;
            Checks.checkNotNull(drawable2);
            this.bitmapHeight = drawable2.getIntrinsicHeight();
            Bitmap newBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            this.dialBitmap = newBitmap;
            this.dialCanvas = ClockDrawUtils.createCanvas(newBitmap, newBitmap);
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 10, 12 and 13 are HOUR on a 12-hour scale (0 to 11), MINUTE and
            // SECOND.
            int hour = calendar.get(10);
            int minute = calendar.get(12);
            // Example: at 45 seconds this is 0.75; the same fraction feeds the second hand and the
            // hour angle computation.
            float secondFraction = calendar.get(13) / 60.0f;
            this.secondAngle = secondFraction;
            this.minuteAngle = minute;
            this.hourAngle = ClockDrawUtils.computeHourAngle(secondFraction, this.minuteAngle, 60.0f, hour);
            // Raised right here, so firstPass below is true for every widget and each freshly
            // loaded drawable gets bounds before drawing.
            this.firstDraw = true;
            Bitmap bitmap = this.dialBitmap;
            Checks.checkNotNull(bitmap);
            bitmap.eraseColor(0);
            boolean firstPass = this.firstDraw;
            if (firstPass) {
                this.firstDraw = false;
            }
            int width = this.bitmapWidth;
            int height = this.bitmapHeight;
            int centerX = width / 2;
            int centerY = height / 2;
            Drawable drawable3 = this.backgroundDrawable;
            Checks.checkNotNull(drawable3);
            int intrinsicWidth = drawable3.getIntrinsicWidth();
            int intrinsicHeight = drawable3.getIntrinsicHeight();
            boolean scaled;
            // The bitmap was sized from this same drawable, so the test holds and no scale
            // applies; otherwise the dial shrinks about the centre by the tighter ratio, e.g.
            // 200x300 for 400x400 art gives 0.5.
            if (width >= intrinsicWidth && height >= intrinsicHeight) {
                scaled = false;
            } else {
                float scale = Math.min((float) width / intrinsicWidth, (float) height / intrinsicHeight);
                Canvas canvas = this.dialCanvas;
                Checks.checkNotNull(canvas);
                canvas.save();
                Canvas canvas2 = this.dialCanvas;
                Checks.checkNotNull(canvas2);
                canvas2.scale(scale, scale, centerX, centerY);
                scaled = true;
            }
            if (firstPass) {
                int halfWidth = intrinsicWidth / 2;
                int halfHeight = intrinsicHeight / 2;
                drawable3.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
            }
            Canvas canvas3 = this.dialCanvas;
            Checks.checkNotNull(canvas3);
            drawable3.draw(canvas3);
            Canvas canvas4 = this.dialCanvas;
            Checks.checkNotNull(canvas4);
            // Each hand sits between a save and a restore so its rotation does not carry into the
            // next layer.
            canvas4.save();
            Canvas canvas5 = this.dialCanvas;
            Checks.checkNotNull(canvas5);
            float pivotX = centerX;
            float pivotY = centerY;
            // Turns the canvas about the bitmap centre by the hour value with 12.0f and 360.0f as
            // scale arguments; the angle arithmetic lives in ClockDrawUtils.
            ClockDrawUtils.rotateCanvas(this.hourAngle, 12.0f, 360.0f, canvas5, pivotX, pivotY);
            Drawable drawable4 = this.hourHandDrawable;
            Checks.checkNotNull(drawable4);
            if (firstPass) {
                int intrinsicWidth2 = drawable4.getIntrinsicWidth() / 2;
                int intrinsicHeight2 = drawable4.getIntrinsicHeight() / 2;
                // Hands are centred on the pivot at intrinsic size, so a 40x300 hand in a 400x400
                // dial gets bounds 180, 50, 220, 350.
                drawable4.setBounds(centerX - intrinsicWidth2, centerY - intrinsicHeight2, centerX + intrinsicWidth2, centerY + intrinsicHeight2);
            }
            Canvas canvas6 = this.dialCanvas;
            Checks.checkNotNull(canvas6);
            drawable4.draw(canvas6);
            Canvas canvas7 = this.dialCanvas;
            Checks.checkNotNull(canvas7);
            canvas7.restore();
            Canvas canvas8 = this.dialCanvas;
            Checks.checkNotNull(canvas8);
            canvas8.save();
            Canvas canvas9 = this.dialCanvas;
            Checks.checkNotNull(canvas9);
            ClockDrawUtils.rotateCanvas(this.minuteAngle, 60.0f, 360.0f, canvas9, pivotX, pivotY);
            Drawable drawable5 = this.minuteHandDrawable;
            Checks.checkNotNull(drawable5);
            if (firstPass) {
                int intrinsicWidth3 = drawable5.getIntrinsicWidth() / 2;
                int intrinsicHeight3 = drawable5.getIntrinsicHeight() / 2;
                drawable5.setBounds(centerX - intrinsicWidth3, centerY - intrinsicHeight3, centerX + intrinsicWidth3, centerY + intrinsicHeight3);
            }
            Canvas canvas10 = this.dialCanvas;
            Checks.checkNotNull(canvas10);
            drawable5.draw(canvas10);
            // When the second hand is drawn, the minute rotation is popped inside this branch;
            // when hidden, the restore after it does so, keeping saves and restores balanced.
            if (this.secondHandVisible) {
                Canvas canvas11 = this.dialCanvas;
                Checks.checkNotNull(canvas11);
                canvas11.restore();
                Canvas canvas12 = this.dialCanvas;
                Checks.checkNotNull(canvas12);
                canvas12.save();
                Canvas canvas13 = this.dialCanvas;
                Checks.checkNotNull(canvas13);
                ClockDrawUtils.rotateSecondHand(this.secondAngle, 60.0f, 60.0f, 360.0f, canvas13, pivotX, pivotY);
                Drawable drawable6 = this.secondHandDrawable;
                Checks.checkNotNull(drawable6);
                if (firstPass) {
                    int intrinsicWidth4 = drawable6.getIntrinsicWidth() / 2;
                    int intrinsicHeight4 = drawable6.getIntrinsicHeight() / 2;
                    drawable6.setBounds(centerX - intrinsicWidth4, centerY - intrinsicHeight4, centerX + intrinsicWidth4, centerY + intrinsicHeight4);
                }
                Canvas canvas14 = this.dialCanvas;
                Checks.checkNotNull(canvas14);
                drawable6.draw(canvas14);
            }
            Canvas canvas15 = this.dialCanvas;
            Checks.checkNotNull(canvas15);
            canvas15.restore();
            if (scaled) {
                Canvas canvas16 = this.dialCanvas;
                Checks.checkNotNull(canvas16);
                // Pops the scale save; skipped when unscaled because no matching save exists for
                // it to pop.
                canvas16.restore();
            }
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img, this.dialBitmap);
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super.onReceive hands standard widget actions to the callbacks below, so an update
        // broadcast also reaches updateWidgets through onUpdate.
        super.onReceive(context, intent);
        Checks.checkNotNull(context);
        // Queries all widgets bound to this provider, ignoring any ids carried by the incoming
        // intent.
        int[] appWidgetIds = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), FreeClockStyle10ProviderReceiver.class));
        Checks.checkNotNullExpressionValue(appWidgetIds, "widgetsCnt");
        // While widgets of this style exist, ask for another update.
        if (appWidgetIds.length != 0) {
            int[] updateIds = appWidgetIds;
            // An explicit intent to this class with the update action and all current ids, which
            // super.onReceive turns into onUpdate when it arrives.
            Intent intent2 = new Intent(context.getApplicationContext(), FreeClockStyle10ProviderReceiver.class);
            intent2.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            intent2.putExtra("appWidgetIds", updateIds);
            // Each received broadcast sends another a second later, replacing one still waiting,
            // while widgets remain. The clock therefore redraws about once a second until the last
            // widget of this style is removed.
            ClockDrawUtils.sendInASecond(context, intent2);
        }
        // Runs for every broadcast, even with no widgets left, when the loop in updateWidgets has
        // nothing to draw.
        updateWidgets(context);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds");
        // The given ids are not used for drawing; updateWidgets redraws every widget of this
        // provider.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateWidgets(context);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Redraws after a resize or other option change; bitmap size still comes from the
        // background, not from newOptions.
        updateWidgets(context);
    }

    @Override
    public final void onEnabled(Context context) {
        Checks.checkNotNullParameter(context, "context");
        super.onEnabled(context);
    }
}
