/*
 * Draws an analog clock with hour and minute hands only into a bitmap and pushes it to each placed
 * widget of this provider. Every broadcast reaching onReceive queues a follow-up update through
 * ClockDrawUtils.sendInASecond and then calls updateWidgets, which onUpdate and
 * onAppWidgetOptionsChanged also call. updateWidgets loads the dial and two hand drawables, sizes
 * the bitmap to the dial, reads the clock, and paints the dial and then each hand, rotated about
 * the dial center between a canvas save and restore. Unlike the styles with a second hand, it
 * reads no preferences. The drawables, bitmap, canvas and time values sit in instance fields that
 * each widget pass overwrites.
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
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import preview.PreviewProvider;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class PremiumClockStyle17ProviderReceiver extends AppWidgetProvider {
    /**
     * Static and final, so one PreviewProvider is built when the class loads and is shared by all
     * instances.
     */
    public static final PreviewProvider preview = new PreviewProvider(28);
    /**
     * This and the fields below are rewritten on every pass of the loop in updateWidgets, so after
     * the loop they hold the state of the last widget drawn.
     */
    public Bitmap bitmap;
    public Drawable hourHandDrawable;
    public Drawable minuteHandDrawable;
    /**
     * Whole minutes from 0 to 59 with the seconds dropped, so the minute rotation changes only
     * once a minute.
     */
    public float minuteValue;
    public float hourAngle;
    public Drawable backgroundDrawable;

    public Canvas canvas;
    public int width;
    public int height;
    public boolean firstDraw;

    /**
     * Redraws each placed widget from scratch. For each id the loop reloads the drawables, builds
     * a new bitmap and canvas, reads the clock, paints, and sends the result with updateAppWidget.
     * An empty id array draws nothing.
     */
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        Class<PremiumClockStyle17ProviderReceiver> receiverClass = PremiumClockStyle17ProviderReceiver.class;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Ids come from ClockDrawUtils.getWidgetIds for this receiver class, with the string
        // argument passed through as given.
        int[] widgetIds = ClockDrawUtils.getWidgetIds(context, receiverClass, appWidgetManager, "appWidgetManager.getAppW…etComponentName(context))");

        for (int widgetId : widgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            Resources resources = context.getResources();
            // The drawables are loaded afresh for each widget, so their bounds must be assigned
            // below before they are drawn.
            backgroundDrawable = DrawableLoaderKt.loadDrawable(resources, R.drawable.ic_premium_clock_bg_style_17, null);
            hourHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_17, null);
            minuteHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_17, null);
            Drawable background = backgroundDrawable;
            Checks.checkNotNull(background);
            // The bitmap takes the dial's intrinsic pixel size. A drawable with no intrinsic size
            // reports -1, and Bitmap.createBitmap throws for a non-positive size.
            width = background.getIntrinsicWidth();
            background = backgroundDrawable;
            Checks.checkNotNull(background);
            height = background.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);
            Calendar calendar = Calendar.getInstance();
            // Calendar.HOUR is the 12-hour field, from 0 to 11. So 15:20:30 reads as hour 3,
            // minute 20 and second 30.
            int hour = calendar.get(Calendar.HOUR);
            int min = calendar.get(Calendar.MINUTE);
            int sec = calendar.get(Calendar.SECOND);
            // Kept local and used only to feed the hour angle, for example 30 s gives 0.5; this
            // style draws no second hand.
            float secondValue = (float) sec / (float) 60;
            minuteValue = (float) min;
            hourAngle = ClockDrawUtils.computeHourAngle(secondValue, minuteValue, (float) 60, hour);
            // The field is raised and then copied straight into the local below, so the local is
            // true on every pass and the field ends false. As a result, bounds are set for every
            // fresh drawable.
            firstDraw = true;
            Bitmap clockBitmap = bitmap;
            Checks.checkNotNull(clockBitmap);
            // Clears every pixel to transparent, so the area outside the dial stays see-through in
            // the widget.
            clockBitmap.eraseColor(Color.TRANSPARENT);
            boolean firstDraw = this.firstDraw;
            if (firstDraw) {
                this.firstDraw = false;
            }

            int canvasWidth = width;
            int canvasHeight = height;
            int centerX = canvasWidth / 2;
            int centerY = canvasHeight / 2;
            Drawable drawable = backgroundDrawable;
            Checks.checkNotNull(drawable);
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            boolean canvasScaled;
            Canvas drawCanvas;
            // canvasScaled records whether an extra save was pushed here, so that the matching
            // restore at the end runs only in that case. Example: a 300x300 bitmap with a 600x400
            // dial gives scale min(0.5, 0.75) = 0.5.
            if (canvasWidth >= intrinsicWidth && canvasHeight >= intrinsicHeight) {
                canvasScaled = false;
            } else {
                // Shrink the dial so it fits inside the bitmap
                float scale = Math.min((float) canvasWidth / intrinsicWidth, (float) canvasHeight / intrinsicHeight);
                drawCanvas = canvas;
                Checks.checkNotNull(drawCanvas);
                drawCanvas.save();
                drawCanvas = canvas;
                Checks.checkNotNull(drawCanvas);
                drawCanvas.scale(scale, scale, centerX, centerY);
                canvasScaled = true;
            }

            // Each drawable is centered on the dial's center
            if (firstDraw) {
                int halfWidth = intrinsicWidth / 2;
                int halfHeight = intrinsicHeight / 2;
                // A 400x400 dial gives halves of 200, so its bounds are (0, 0, 400, 400). Odd
                // sizes round the half down, which makes the bounds one pixel smaller.
                drawable.setBounds(centerX - halfWidth, centerY - halfHeight, halfWidth + centerX, halfHeight + centerY);
            }

            drawCanvas = canvas;
            Checks.checkNotNull(drawCanvas);
            // The dial is drawn before any rotation, so only the hands turn.
            drawable.draw(drawCanvas);
            drawCanvas = canvas;
            Checks.checkNotNull(drawCanvas);
            drawCanvas.save();
            drawCanvas = canvas;
            Checks.checkNotNull(drawCanvas);
            float pivotX = centerX;
            float pivotY = centerY;
            // Rotates the canvas about the dial center. The hour hand is then drawn upright in its
            // centered bounds and appears turned.
            ClockDrawUtils.rotateCanvas(hourAngle, 12.0F, 360.0F, drawCanvas, pivotX, pivotY);
            drawable = hourHandDrawable;
            Checks.checkNotNull(drawable);
            if (firstDraw) {
                int halfWidth = drawable.getIntrinsicWidth() / 2;
                int halfHeight = drawable.getIntrinsicHeight() / 2;
                // Example: a 40x200 hand on a 400x400 bitmap gives halves of 20 and 100 and bounds
                // (180, 100, 220, 300), putting the hand's center on the pivot.
                drawable.setBounds(centerX - halfWidth, centerY - halfHeight, halfWidth + centerX, halfHeight + centerY);
            }

            drawCanvas = canvas;
            Checks.checkNotNull(drawCanvas);
            drawable.draw(drawCanvas);
            drawCanvas = canvas;
            Checks.checkNotNull(drawCanvas);
            // Drops the hour rotation, so the minute rotation starts from the unrotated canvas.
            drawCanvas.restore();
            drawCanvas = canvas;
            Checks.checkNotNull(drawCanvas);
            drawCanvas.save();
            drawCanvas = canvas;
            Checks.checkNotNull(drawCanvas);
            ClockDrawUtils.rotateCanvas(minuteValue, 60.0F, 360.0F, drawCanvas, pivotX, pivotY);
            drawable = minuteHandDrawable;
            Checks.checkNotNull(drawable);
            if (firstDraw) {
                int halfWidth = drawable.getIntrinsicWidth() / 2;
                int halfHeight = drawable.getIntrinsicHeight() / 2;
                drawable.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
            }

            drawCanvas = canvas;
            Checks.checkNotNull(drawCanvas);
            drawable.draw(drawCanvas);
            drawCanvas = canvas;
            Checks.checkNotNull(drawCanvas);
            // Pops the minute hand's save. Calling restore on a Canvas more times than save is an
            // error, so the saves and restores must stay balanced.
            drawCanvas.restore();
            // Undoes the scaling save, but only when one was pushed.
            if (canvasScaled) {
                drawCanvas = canvas;
                Checks.checkNotNull(drawCanvas);
                drawCanvas.restore();
            }

            // Each widget gets its own new bitmap, drawn from the same resources and the current
            // time.
            views.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }

    /**
     * For the standard widget actions, super.onReceive dispatches to the matching callback; for
     * example, an update broadcast carrying ids reaches onUpdate.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Checks.checkNotNull(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        int[] widgetsCnt = appWidgetManager.getAppWidgetIds(new ComponentName(context.getApplicationContext(), PremiumClockStyle17ProviderReceiver.class));
        Checks.checkNotNullExpressionValue(widgetsCnt, "widgetsCnt");
        // While at least one widget is placed, each received broadcast sends another update
        // broadcast to this receiver a second later, replacing one still waiting; it lands here
        // again. The clock thus refreshes about once a second and stops once no widgets remain.
        if (widgetsCnt.length != 0) {
            // Ask this provider for another update while widgets are placed
            int[] resXMLIDs = widgetsCnt;
            Intent intentW = new Intent(context.getApplicationContext(), PremiumClockStyle17ProviderReceiver.class);
            intentW.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            // The array sent as appWidgetIds holds the placed widget ids. It reaches
            // onUpdate, which redraws all placed widgets whatever ids it is given.
            intentW.putExtra("appWidgetIds", resXMLIDs);
            ClockDrawUtils.sendInASecond(context, intentW);
        }

        // Redraws on every broadcast, whatever its action, including those that super.onReceive
        // routes to no callback.
        updateWidgets(context);
    }

    /**
     * Reached through super.onReceive for update broadcasts, including the one that onReceive
     * queues.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateWidgets(context);
    }

    /**
     * A resize or other options change redraws every placed widget. The bitmap size still comes
     * from the dial drawable, not from newOptions.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateWidgets(context);
    }

    /**
     * Only the parameter check and the base call. The enable broadcast still passes through
     * onReceive, which queues the next update.
     */
    @Override
    public final void onEnabled(Context context) {
        Checks.checkNotNullParameter(context, "context");
        super.onEnabled(context);
    }
}
