/*
 * Draws the style-9 premium analog clock into a bitmap and pushes it to every placed widget of
 * this provider. Any broadcast enters onReceive, which keeps a chain of update broadcasts going
 * while widgets of this class exist and then calls updateWidgets. onUpdate and
 * onAppWidgetOptionsChanged also call updateWidgets. That method refills the instance fields for
 * each widget in turn: it loads the style-9 dial and hands, builds a bitmap at the dial's size,
 * reads the clock, and paints the dial, the hour and minute hands, and the second hand when
 * enabled, all rotated about the bitmap centre.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.widget.clock.ClockWidgetHelper;

import preview.PremiumPreviewProvider;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class PremiumClockStyle9ProviderReceiver extends AppWidgetProvider {

    /**
     * One static instance is shared by all receiver objects; it is built with 9, matching the
     * style-9 drawables and preference key used below.
     */
    public static final PremiumPreviewProvider preview = new PremiumPreviewProvider(9);

    /**
     * These fields hold per-widget drawing state. updateWidgets assigns them afresh on each pass,
     * and no other method here reads them.
     */
    public Bitmap bitmap;
    public Canvas canvas;
    public Drawable backgroundDrawable;
    public Drawable hourHand;
    public Drawable minuteHand;
    public Drawable secondHand;
    public int height;
    public int width;
    public boolean needsBounds;
    public float hourAngle;
    public float minute;
    public float second;
    /**
     * True only until updateWidgets loads the preference.
     */
    public boolean secondHandVisible = true;

    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // Iterates every widget id of this provider; an empty result skips all drawing.
        for (int appWidgetId : ClockDrawUtils.getWidgetIds(context, PremiumClockStyle9ProviderReceiver.class, appWidgetManager, "appWidgetManager.getAppW…etComponentName(context))")) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            // The static preference handles are reassigned on every pass, always to the
            // "AnalogClockWidget" file.
            ClockWidgetHelper.prefs = context.getSharedPreferences("AnalogClockWidget", Context.MODE_PRIVATE);
            ClockWidgetHelper.editor = ClockWidgetHelper.prefs.edit();

            // Defaults to true when the key is absent, so the second hand is drawn unless the user
            // disabled it.
            secondHandVisible = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_9", true);

            backgroundDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_bg_style_9, null);
            hourHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_9, null);
            minuteHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_9, null);
            secondHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_second_style_9, null);

            // Sizes come from the dial artwork, not the widget layout, so all style-9 widgets
            // render at the same pixel size.
            width = backgroundDrawable.getIntrinsicWidth();
            height = backgroundDrawable.getIntrinsicHeight();

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            Calendar time = Calendar.getInstance();
            // Calendar.HOUR runs 0–11. second holds seconds divided by 60 (45 s becomes 0.75), and
            // minute holds the whole minute; both fields are set within the call before
            // computeHourAngle receives them.
            hourAngle = ClockDrawUtils.computeHourAngle(second = time.get(Calendar.SECOND) / 60f, minute = time.get(Calendar.MINUTE), 60, time.get(Calendar.HOUR));
            // Because this is set right before being copied, standardCropCenter is true and all
            // bounds are recomputed on each pass.
            needsBounds = true;

            // Wipes the bitmap to transparent, so areas outside the dial show nothing.
            bitmap.eraseColor(0x00000000);

            boolean standardCropCenter = needsBounds;
            if (needsBounds) {
                needsBounds = false;
            }
            int canvasWidth = width;
            int drawableWidth = backgroundDrawable.getIntrinsicWidth();
            int drawableHeight = backgroundDrawable.getIntrinsicHeight();

            // Shrink the dial around the center when it is larger than the bitmap
            boolean needApplyCropScale = canvasWidth < drawableWidth || height < drawableHeight;
            float scaleRatio = 1.0f;

            // The matching restore at the end uses the same flag, so the scale applies to
            // everything drawn in between.
            if (needApplyCropScale) {
                scaleRatio = Math.min(
                        (float) canvasWidth / drawableWidth,
                        (float) height / drawableHeight
                );

                canvas.save();
                canvas.scale(scaleRatio, scaleRatio, canvasWidth / 2, height / 2);
            }

            // Places the dial's bounds around the bitmap centre. With a 400-px width, the centre
            // is 200 and the half width 200, giving left 0 and right 400.
            if (standardCropCenter) {
                int drawableLeft = canvasWidth / 2 - drawableWidth / 2;
                int drawableRight = canvasWidth / 2 + drawableWidth / 2;

                int drawableTop = height / 2 - drawableHeight / 2;
                int drawableBottom = height / 2 + drawableHeight / 2;

                backgroundDrawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            }
            backgroundDrawable.draw(canvas);

            // A separate save per hand undoes each rotation before the next one. Later draws cover
            // earlier ones, so the second hand sits on top.
            canvas.save();
            ClockDrawUtils.rotateCanvas(hourAngle, 12, 360, canvas, canvasWidth / 2, height / 2);

            // Integer halving: a 15-px-tall hand gives 7, so its bounds span centre−7 to centre+7,
            // 14 px in all.
            int hourHandWidth = hourHand.getIntrinsicWidth() / 2;
            int hourHandHeight = hourHand.getIntrinsicHeight() / 2;

            if (standardCropCenter) {
                int drawableLeft = canvasWidth / 2 - hourHandWidth;
                int drawableRight = canvasWidth / 2 + hourHandWidth;

                int drawableTop = height / 2 - hourHandHeight;
                int drawableBottom = height / 2 + hourHandHeight;

                hourHand.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            }
            hourHand.draw(canvas);
            canvas.restore();

            // Balanced in both branches: the second-hand block restores and saves again, and the
            // restore after it closes whichever save is still open.
            canvas.save();
            ClockDrawUtils.rotateCanvas(minute, 60, 360, canvas, canvasWidth / 2, height / 2);

            int minuteHandWidth = minuteHand.getIntrinsicWidth() / 2;
            int minuteHandHeight = minuteHand.getIntrinsicHeight() / 2;

            if (standardCropCenter) {
                int drawableLeft = canvasWidth / 2 - minuteHandWidth;
                int drawableRight = canvasWidth / 2 + minuteHandWidth;

                int drawableTop = height / 2 - minuteHandHeight;
                int drawableBottom = height / 2 + minuteHandHeight;

                minuteHand.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            }
            minuteHand.draw(canvas);

            if (secondHandVisible) {
                canvas.restore();
                canvas.save();
                // second here is the fraction of a minute, not whole seconds.
                ClockDrawUtils.rotateSecondHand(second, 60, 60, 360, canvas, canvasWidth / 2, height / 2);

                int secondHandWidth = secondHand.getIntrinsicWidth() / 2;
                int secondHandHeight = secondHand.getIntrinsicHeight() / 2;

                if (standardCropCenter) {
                    int drawableLeft = canvasWidth / 2 - secondHandWidth;
                    int drawableRight = canvasWidth / 2 + secondHandWidth;

                    int drawableTop = height / 2 - secondHandHeight;
                    int drawableBottom = height / 2 + secondHandHeight;

                    secondHand.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
                }
                secondHand.draw(canvas);
            }

            canvas.restore();

            if (needApplyCropScale) {
                canvas.restore();
            }

            // Sets the newly created bitmap on the layout's image view and pushes these views to
            // this widget id.
            views.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super.onReceive routes framework broadcasts to onUpdate and the other callbacks, so an
        // update broadcast draws there and again below.
        super.onReceive(context, intent);
        int[] widgetsCnt = AppWidgetManager
                .getInstance(context.getApplicationContext())
                .getAppWidgetIds(new ComponentName(context.getApplicationContext(), PremiumClockStyle9ProviderReceiver.class));
        // Re-broadcast an update while widgets of this style exist
        if (widgetsCnt.length != 0) {
            int[] widgetsType = widgetsCnt;
            Intent myIntent = new Intent(context.getApplicationContext(), PremiumClockStyle9ProviderReceiver.class);
            myIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            myIntent.putExtra("appWidgetIds", widgetsType);
            // Each broadcast schedules another update aimed at this class, which lands back here
            // and keeps the chain running until no widget ids remain.
            ClockDrawUtils.sendInASecond(context, myIntent);
        }
        // Runs on every broadcast; with no widgets, updateWidgets has no ids to draw.
        updateWidgets(context);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds");
        // The given ids are only null-checked; updateWidgets redraws all widgets of this class
        // regardless.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateWidgets(context);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        // newOptions goes unused, because the bitmap is sized from the dial drawable; a resize
        // just redraws at the same size.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateWidgets(context);
    }

    @Override
    public final void onEnabled(Context context) {
        // Performs only the argument check before the base call.
        Checks.checkNotNullParameter(context, "context");
        super.onEnabled(context);
    }
}
