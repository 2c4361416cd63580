/*
 * Renders an analog clock with only hour and minute hands into a bitmap and sends it to each
 * widget placed for this provider. Every widget callback funnels into `updateWidgets`, which loads
 * the three drawables and sizes the bitmap from the background. It then reads the time and draws
 * the face and two hands through balanced canvas save/restore pairs. `onReceive` additionally
 * queues an update intent aimed back at this receiver whenever any widget of this provider is
 * present.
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
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import preview.PreviewProvider;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class FreeClockStyle19ProviderReceiver extends AppWidgetProvider {
    /**
     * Static and built once at class load, shared by all receiver objects; the number goes to
     * `PreviewProvider` unchanged.
     */
    public static final PreviewProvider preview = new PreviewProvider(9);

    /**
     * Reassigned for every widget id in the loop, so these fields only ever reflect the widget
     * drawn last.
     */
    public Canvas canvas;
    public Bitmap bitmap;
    public int bitmapHeight, bitmapWidth;
    /**
     * `minuteAngle` stores whole minutes as a float, not degrees; `hourAngle` is whatever
     * `ClockDrawUtils.computeHourAngle` returns.
     */
    public float hourAngle, minuteAngle;
    public boolean firstFrame;

    public Drawable backgroundDrawable, hourDrawable, minuteDrawable;

    /**
     * Each widget id gets a new bitmap drawn from scratch with the same content; with no widgets
     * the loop body never runs. No preference is read here, as this style has no second hand to
     * toggle.
     */
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = ClockDrawUtils.getWidgetIds(context, FreeClockStyle19ProviderReceiver.class, appWidgetManager,
                "appWidgetManager.getAppW\u2026etComponentName(context))");
        for (int appWidgetId : appWidgetIds) {
            RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.clock_style);

            // Loaded again for every widget; the background decides both the bitmap size and the
            // face bounds.
            backgroundDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_bg_style_19,
                    null);
            hourDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_19, null);
            minuteDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_19,
                    null);

            Checks.checkNotNull(backgroundDrawable);
            bitmapWidth = backgroundDrawable.getIntrinsicWidth();
            Checks.checkNotNull(backgroundDrawable);
            bitmapHeight = backgroundDrawable.getIntrinsicHeight();
            // The size comes from the background's intrinsic dimensions; `Bitmap.createBitmap`
            // throws `IllegalArgumentException` when either is zero or negative.
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            Calendar cal = Calendar.getInstance();
            // `Calendar.HOUR` runs 0–11. At 9:40:45 the values are 9, 40 and 45.
            int hours = cal.get(Calendar.HOUR);
            int minutes = cal.get(Calendar.MINUTE);
            int seconds = cal.get(Calendar.SECOND);
            minuteAngle = (float) minutes;
            // No second hand is drawn, but seconds still feed the hour value as a fraction: 45 /
            // 60 = 0.75.
            hourAngle = ClockDrawUtils.computeHourAngle((float) seconds / 60.0f, minuteAngle, 60.0f, hours);
            // Set true on each pass, so `changed` is true for every widget and bounds are
            // recomputed every time.
            firstFrame = true;

            Checks.checkNotNull(bitmap);
            // Transparent fill so only the drawn face and hands are visible on the home screen.
            bitmap.eraseColor(Color.TRANSPARENT);

            // bounds are only set on the first draw
            boolean changed = firstFrame;
            if (changed) {
                firstFrame = false;
            }

            int canvasWidth = bitmapWidth;
            int canvasHeight = bitmapHeight;

            // Integer halves of the bitmap size give the pivot; a 300×300 bitmap gives (150, 150).
            int cx = canvasWidth / 2;
            int cy = canvasHeight / 2;

            Drawable face = backgroundDrawable;
            Checks.checkNotNull(face);
            int faceWidth = face.getIntrinsicWidth();
            int faceHeight = face.getIntrinsicHeight();
            boolean xform = false;
            // Shrinks uniformly by the smaller ratio when the canvas is smaller than the face. A
            // 150×300 canvas with a 300×300 face gives sx = 0.5, sy = 1.0 and scale = 0.5. This
            // `save` is undone by the restore guarded by `xform`.
            if ((canvasWidth < faceWidth) || (canvasHeight < faceHeight)) {
                xform = true;
                float sx = (float) canvasWidth / faceWidth;
                float sy = (float) canvasHeight / faceHeight;
                float scale = Math.min(sx, sy);
                Checks.checkNotNull(canvas);
                canvas.save();
                Checks.checkNotNull(canvas);
                canvas.scale(scale, scale, cx, cy);
            }

            if (changed) {
                int hw = faceWidth / 2;
                int hh = faceHeight / 2;
                // Centres the face on the pivot. A 300×300 face at (150, 150) gets bounds (0, 0,
                // 300, 300).
                face.setBounds(cx - hw, cy - hh, hw + cx, hh + cy);
            }

            Checks.checkNotNull(canvas);
            face.draw(canvas);


            Checks.checkNotNull(canvas);
            // The save lets the `restore` after drawing remove the hour rotation before the minute
            // hand is rotated.
            canvas.save();
            Checks.checkNotNull(canvas);
            ClockDrawUtils.rotateCanvas(hourAngle, 12.0f, 360.0f, canvas, cx, cy);
            Drawable hand = hourDrawable;
            Checks.checkNotNull(hand);
            if (changed) {
                int hw = hand.getIntrinsicWidth() / 2;
                int hh = hand.getIntrinsicHeight() / 2;
                // Same centring as the face, using the hand's own intrinsic size. A 16×200 hand at
                // (150, 150) gets (142, 50, 158, 250).
                hand.setBounds(cx - hw, cy - hh, hw + cx, hh + cy);
            }

            Checks.checkNotNull(canvas);
            hand.draw(canvas);
            Checks.checkNotNull(canvas);
            canvas.restore();
            Checks.checkNotNull(canvas);
            canvas.save();


            Checks.checkNotNull(canvas);
            // Rotates with the minute value and 60 around the pivot, on a canvas already reset
            // from the hour rotation.
            ClockDrawUtils.rotateCanvas(minuteAngle, 60.0f, 360.0f, canvas, cx, cy);
            hand = minuteDrawable;
            Checks.checkNotNull(hand);
            if (changed) {
                int hw = hand.getIntrinsicWidth() / 2;
                int hh = hand.getIntrinsicHeight() / 2;
                hand.setBounds(cx - hw, cy - hh, cx + hw, cy + hh);
            }

            Checks.checkNotNull(canvas);
            hand.draw(canvas);
            Checks.checkNotNull(canvas);
            // Closes the minute save; with the hour save already closed, only the optional scale
            // save remains.
            canvas.restore();

            if (xform) {
                Checks.checkNotNull(canvas);
                canvas.restore();
            }

            // The bitmap goes into the layout's image view, and `updateAppWidget` replaces the
            // widget's full view with it.
            updateView.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(appWidgetId, updateView);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class routes standard widget broadcasts to `onUpdate` and the other callbacks,
        // so an update broadcast redraws once there and once more below.
        super.onReceive(context, intent);
        Checks.checkNotNull(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName provider = new ComponentName(context.getApplicationContext(),
                FreeClockStyle19ProviderReceiver.class);
        int[] widgetsCnt = appWidgetManager.getAppWidgetIds(provider);
        Checks.checkNotNullExpressionValue(widgetsCnt, "widgetsCnt");

        // When at least one widget exists, an update intent carrying all current ids is built for
        // this receiver. If delivered, it comes back through `onReceive` and queues another.
        if (widgetsCnt.length != 0) {
            int[] appWidgetIds = widgetsCnt;

            Intent updateIntent = new Intent(context.getApplicationContext(), FreeClockStyle19ProviderReceiver.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            ClockDrawUtils.sendInASecond(context, updateIntent);
        }

        // Runs on every broadcast; with no widgets placed it finds no ids and draws nothing.
        updateWidgets(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds,
                "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateWidgets(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateWidgets(context);
    }

    @Override
    public void onEnabled(Context context) {
        Checks.checkNotNullParameter(context, "context");
        super.onEnabled(context);
    }
}
