/*
 * Renders an analog clock face with hour and minute hands into an off-screen bitmap and pushes it
 * to every home-screen widget bound to this provider. Every broadcast enters onReceive, whose
 * super call routes the standard widget actions to onUpdate or onAppWidgetOptionsChanged; both of
 * those call updateWidgets, and onReceive calls it again afterwards. While at least one widget
 * exists, onReceive also hands a new update intent for this provider to
 * ClockDrawUtils.sendInASecond, so the redraw repeats each time such an intent is delivered. The
 * instance fields are scratch state that one updateWidgets pass writes and then reads.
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import preview.PremiumPreviewProvider;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class PremiumClockStyle2ProviderReceiver extends AppWidgetProvider {

    /**
     * Static, so it is built once at class load with the argument 2 and shared by every receiver
     * instance; the drawing code below does not read it.
     */
    public static final PremiumPreviewProvider preview = new PremiumPreviewProvider(2);

    public Canvas canvas;

    public Drawable backgroundDrawable;
    public Drawable hourHand;
    public Drawable minuteHand;
    /**
     * Drawing target sized to the background drawable; canvas draws into it and the finished image
     * is handed to the widget.
     */
    public Bitmap bitmap;

    /**
     * The hour value comes from ClockDrawUtils.computeHourAngle and is passed to rotateCanvas with
     * 12 and 360, while minuteAngle holds the raw minute, 0 to 59, and is passed with 60 and 360.
     */
    public float angle;
    public float minuteAngle;

    /**
     * Set to true just before each draw and cleared as it is read, so the bounds of every drawable
     * are recomputed on every pass.
     */
    public boolean needsBounds;

    public int width;
    public int height;

    /**
     * Redraws the clock once for each id that getWidgetIds returns; an empty array means nothing
     * is drawn or sent. Drawables and the bitmap are rebuilt inside the loop, so each widget gets
     * its own newly allocated image, and the time is read separately for each widget.
     */
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");

        int mWidgetId;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] mWidgetIds = ClockDrawUtils.getWidgetIds(context, PremiumClockStyle2ProviderReceiver.class,
                appWidgetManager, "appWidgetManager.getAppW\u2026etComponentName(context))");
        for (int appWidgetId : mWidgetIds) {
            mWidgetId = appWidgetId;
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);

            Resources resources = context.getResources();
            backgroundDrawable = DrawableLoaderKt.loadDrawable(resources,
                    R.drawable.ic_premium_clock_bg_style_2, null);

            hourHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_2, null);
            minuteHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_2, null);

            Checks.checkNotNull(backgroundDrawable);
            // The bitmap takes the background's intrinsic size; a drawable without one reports -1,
            // and Bitmap.createBitmap throws for a width or height of zero or less.
            width = backgroundDrawable.getIntrinsicWidth();
            Checks.checkNotNull(backgroundDrawable);
            height = backgroundDrawable.getIntrinsicHeight();

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            // Calendar.HOUR runs 0 to 11 with noon and midnight as 0, MINUTE and SECOND 0 to 59;
            // at 3:20:30 hours is 3, minutes is 20 and the first argument to computeHourAngle is
            // 30 / 60f = 0.5.
            Calendar time = Calendar.getInstance();
            int hours = time.get(Calendar.HOUR);
            int minutes = time.get(Calendar.MINUTE);

            minuteAngle = minutes;
            angle = ClockDrawUtils.computeHourAngle(time.get(Calendar.SECOND) / 60f, minutes, 60f,
                    hours);

            needsBounds = true;

            Bitmap bitmap = this.bitmap;
            Checks.checkNotNull(bitmap);
            // Clears every pixel to fully transparent so anything outside the artwork shows the
            // widget's own background.
            bitmap.eraseColor(0);
            boolean needsScale = needsBounds;
            if (needsScale) {
                needsBounds = false;
            }
            int w = width;
            int h = height;
            // The bitmap centre is the pivot for scaling and rotation and the centre of every
            // drawable's bounds; integer division drops the half pixel, so a width of 301 gives cx
            // 150.
            int cx = w / 2;
            int cy = h / 2;
            Drawable drawable = backgroundDrawable;
            Checks.checkNotNull(drawable);
            int iw = drawable.getIntrinsicWidth();
            int ih = drawable.getIntrinsicHeight();
            boolean scaled = false;
            // Shrinks uniformly only when the bitmap is smaller than the artwork in some
            // dimension, keeping aspect ratio: w 200, h 300 and iw = ih = 400 give min(0.5, 0.75)
            // = 0.5 about the centre. This save is popped by the last restore, which scaled
            // guards.
            if (!(w >= iw && h >= ih)) {
                float scale = Math.min((float) w / (float) iw, (float) h / (float) ih);
                Canvas canvas = this.canvas;
                Checks.checkNotNull(canvas);
                canvas.save();
                Canvas canvas2 = this.canvas;
                Checks.checkNotNull(canvas2);
                canvas2.scale(scale, scale, cx, cy);
                scaled = true;
            }
            if (needsScale) {
                // Centres the drawable on (cx, cy); integer halves lose a pixel for odd sizes, so
                // iw 301 with cx 150 gives left 0 and right 300.
                int left = cx - iw / 2;
                int top = cy - ih / 2;
                int right = cx + iw / 2;
                int bottom = cy + ih / 2;
                drawable.setBounds(left, top, right, bottom);
            }
            Canvas canvas3 = this.canvas;
            Checks.checkNotNull(canvas3);
            drawable.draw(canvas3);
            Canvas canvas4 = this.canvas;
            Checks.checkNotNull(canvas4);
            // Each hand is drawn between its own save and restore so its rotation does not carry
            // over to the next hand.
            canvas4.save();
            Canvas canvas5 = this.canvas;
            Checks.checkNotNull(canvas5);
            // The hand drawables are centred on the same point as the dial, so rotating the canvas
            // about (cx, cy) swings each hand around the dial centre.
            ClockDrawUtils.rotateCanvas(this.angle, 12.0f, 360.0f, canvas5, (float) cx, (float) cy);
            Drawable drawable2 = this.hourHand;
            Checks.checkNotNull(drawable2);
            if (needsScale) {
                int left2 = cx - drawable2.getIntrinsicWidth() / 2;
                int top2 = cy - drawable2.getIntrinsicHeight() / 2;
                int right2 = cx + drawable2.getIntrinsicWidth() / 2;
                int bottom2 = cy + drawable2.getIntrinsicHeight() / 2;
                drawable2.setBounds(left2, top2, right2, bottom2);
            }
            Canvas canvas6 = this.canvas;
            Checks.checkNotNull(canvas6);
            drawable2.draw(canvas6);
            Canvas canvas7 = this.canvas;
            Checks.checkNotNull(canvas7);
            canvas7.restore();
            Canvas canvas8 = this.canvas;
            Checks.checkNotNull(canvas8);
            canvas8.save();
            Canvas canvas9 = this.canvas;
            Checks.checkNotNull(canvas9);
            ClockDrawUtils.rotateCanvas(this.minuteAngle, 60.0f, 360.0f, canvas9, (float) cx, (float) cy);
            Drawable drawable3 = this.minuteHand;
            Checks.checkNotNull(drawable3);
            if (needsScale) {
                int left3 = cx - drawable3.getIntrinsicWidth() / 2;
                int top3 = cy - drawable3.getIntrinsicHeight() / 2;
                int right3 = cx + drawable3.getIntrinsicWidth() / 2;
                int bottom3 = cy + drawable3.getIntrinsicHeight() / 2;
                drawable3.setBounds(left3, top3, right3, bottom3);
            }
            Canvas canvas10 = this.canvas;
            Checks.checkNotNull(canvas10);
            drawable3.draw(canvas10);
            Canvas canvas11 = this.canvas;
            Checks.checkNotNull(canvas11);
            canvas11.restore();
            // Pops the scale save only when one was pushed; Canvas.restore throws when restores
            // outnumber saves.
            if (scaled) {
                Canvas canvas12 = this.canvas;
                Checks.checkNotNull(canvas12);
                canvas12.restore();
            }
            // The next iteration allocates a new bitmap instead of drawing over this one, so each
            // widget's RemoteViews keeps its own image.
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img, this.bitmap);

            appWidgetManager.updateAppWidget(mWidgetId, remoteViews);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // For standard widget actions the base class dispatches to onUpdate or
        // onAppWidgetOptionsChanged, which already call updateWidgets, so the call at the end
        // draws a second time for those broadcasts.
        super.onReceive(context, intent);

        Checks.checkNotNull(context);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(
                context.getApplicationContext());
        // The system is asked directly for the ids bound to this provider; an empty array stops
        // the chain of follow-up intents, though the final updateWidgets still runs.
        int[] widgetsCnt = appWidgetManager.getAppWidgetIds(new ComponentName(
                context.getApplicationContext(), PremiumClockStyle2ProviderReceiver.class));
        Checks.checkNotNullExpressionValue(widgetsCnt, "widgetsCnt");
        // While widgets exist, broadcast another update to this provider
        if (widgetsCnt.length != 0) {
            int[] appWidgetIds = widgetsCnt;
            Intent intent2 = new Intent(context.getApplicationContext(),
                    PremiumClockStyle2ProviderReceiver.class);
            intent2.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            // Action and extra key match AppWidgetManager.ACTION_APPWIDGET_UPDATE and
            // EXTRA_APPWIDGET_IDS, so when this intent arrives the base onReceive routes it to
            // onUpdate.
            intent2.putExtra("appWidgetIds", appWidgetIds);
            ClockDrawUtils.sendInASecond(context, intent2);
        }
        updateWidgets(context);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager",
                appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The passed ids are only checked; updateWidgets fetches and redraws all of this
        // provider's widgets itself.
        updateWidgets(context);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // New size options do not change the drawing, because the bitmap size comes from the
        // background drawable.
        updateWidgets(context);
    }

    @Override
    public final void onEnabled(Context context) {
        Checks.checkNotNullParameter(context, "context");
        // No setup happens here; the onReceive that dispatched this call still runs updateWidgets
        // afterwards.
        super.onEnabled(context);
    }
}
