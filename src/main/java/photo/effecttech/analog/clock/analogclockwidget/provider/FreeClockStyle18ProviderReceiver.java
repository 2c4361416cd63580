/*
 * Draws an analog clock face into a bitmap and pushes it to every home-screen widget placed for
 * this provider. The widget callbacks (`onReceive`, `onUpdate`, `onAppWidgetOptionsChanged`) all
 * end in `updateWidgets`. For each widget id, that method reads the second-hand preference, loads
 * the four drawables and sizes a bitmap from the background. It then reads the current time and
 * paints face, hour, minute and optional second hand through matched canvas save/restore calls.
 * `onReceive` also queues an update intent aimed back at this receiver whenever any widget exists.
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

import app.widget.clock.ClockWidgetHelper;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class FreeClockStyle18ProviderReceiver extends AppWidgetProvider {
    /**
     * Static, so one instance is created at class load and shared by every receiver object; the
     * number is passed to `PreviewProvider` as is.
     */
    public static final PreviewProvider preview = new PreviewProvider(8);
    /**
     * Starts true and is overwritten from shared preferences on every pass of the widget loop,
     * with true as the fallback.
     */
    public boolean secondHandVisible = true;

    /**
     * These drawing fields are reassigned for each widget id, so after `updateWidgets` returns
     * they hold only the last widget's state.
     */
    public Canvas canvas;
    public Bitmap bitmap;
    public int bitmapHeight, bitmapWidth;
    /**
     * Despite the names, `minuteAngle` holds whole minutes and `secondAngle` holds seconds as a
     * fraction of a minute; only `hourAngle` comes from `ClockDrawUtils`.
     */
    public float hourAngle, minuteAngle, secondAngle;
    public boolean firstFrame;

    public Drawable backgroundDrawable, hourDrawable, minuteDrawable, secondDrawable;

    /**
     * Rebuilds the whole picture from scratch for each widget id, so every widget gets an
     * identical bitmap and the drawing work repeats per id. If no widgets exist, the loop does
     * nothing.
     */
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = ClockDrawUtils.getWidgetIds(context, FreeClockStyle18ProviderReceiver.class, appWidgetManager,
                "appWidgetManager.getAppW\u2026etComponentName(context))");
        for (int appWidgetId : appWidgetIds) {
            RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.clock_style);

            // Preferences are re-read inside the loop, so a toggled second-hand setting shows on
            // the very next redraw. The static `prefs` and `editor` fields on `ClockWidgetHelper`
            // are replaced each time.
            ClockWidgetHelper.prefs = context.getSharedPreferences("AnalogClockWidget", Context.MODE_PRIVATE);
            Checks.checkNotNull(ClockWidgetHelper.prefs);
            ClockWidgetHelper.editor = ClockWidgetHelper.prefs.edit();
            secondHandVisible = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs,
                    "pref_free_clock_second_hand_visibility_style_18", true);

            // Drawables are loaded fresh per widget; the background fixes the bitmap size and the
            // face bounds below.
            backgroundDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_bg_style_18,
                    null);
            hourDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_18, null);
            minuteDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_18,
                    null);
            secondDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_second_style_18,
                    null);

            Checks.checkNotNull(backgroundDrawable);
            bitmapWidth = backgroundDrawable.getIntrinsicWidth();
            Checks.checkNotNull(backgroundDrawable);
            bitmapHeight = backgroundDrawable.getIntrinsicHeight();
            // The bitmap takes the background's intrinsic size. `Bitmap.createBitmap` throws
            // `IllegalArgumentException` if that width or height is zero or negative, for example
            // -1 for a drawable with no intrinsic size.
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            Calendar cal = Calendar.getInstance();
            // `Calendar.HOUR` is 0–11, so noon and midnight give 0. At 3:15:30 this yields hours
            // 3, minutes 15, seconds 30.
            int hours = cal.get(Calendar.HOUR);
            int minutes = cal.get(Calendar.MINUTE);
            int seconds = cal.get(Calendar.SECOND);
            // For 30 seconds, `secondAngle` = 30 / 60 = 0.5; it also feeds the hour calculation so
            // the hour hand can move between whole minutes.
            secondAngle = (float) seconds / 60.0f;
            minuteAngle = (float) minutes;
            hourAngle = ClockDrawUtils.computeHourAngle(secondAngle, minuteAngle, 60.0f, hours);
            // Because `firstFrame` is set true right here on each pass, `changed` below is true
            // for every widget and all `setBounds` calls run each time.
            firstFrame = true;

            Checks.checkNotNull(bitmap);
            // Clears the bitmap to fully transparent so pixels outside the drawn face stay
            // see-through on the home screen.
            bitmap.eraseColor(Color.TRANSPARENT);

            // bounds are only set on the first draw
            boolean changed = firstFrame;
            if (changed) {
                firstFrame = false;
            }

            int canvasWidth = bitmapWidth;
            int canvasHeight = bitmapHeight;

            // Integer division: a 401-pixel-wide bitmap gives cx = 200.
            int cx = canvasWidth / 2;
            int cy = canvasHeight / 2;

            Drawable face = backgroundDrawable;
            Checks.checkNotNull(face);
            int faceWidth = face.getIntrinsicWidth();
            int faceHeight = face.getIntrinsicHeight();
            boolean xform = false;
            // Scales down only when the canvas is smaller than the face. For a 200×300 canvas and
            // a 400×400 face, sx = 0.5 and sy = 0.75, so scale = 0.5, which keeps the aspect
            // ratio. The `save` here is paired with the restore guarded by `xform` at the end.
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
                // Centres the drawable on (cx, cy). With cx = cy = 200 and a 300×300 face, bounds
                // are (50, 50, 350, 350).
                face.setBounds(cx - hw, cy - hh, hw + cx, hh + cy);
            }

            Checks.checkNotNull(canvas);
            face.draw(canvas);


            Checks.checkNotNull(canvas);
            // Saving before rotating lets the following `restore` undo the hour rotation, so the
            // minute hand starts from an unrotated canvas.
            canvas.save();
            Checks.checkNotNull(canvas);
            ClockDrawUtils.rotateCanvas(hourAngle, 12.0f, 360.0f, canvas, cx, cy);
            Drawable hand = hourDrawable;
            Checks.checkNotNull(hand);
            if (changed) {
                int hw = hand.getIntrinsicWidth() / 2;
                int hh = hand.getIntrinsicHeight() / 2;
                // A hand is centred on the middle of the clock like the face. For a 20×300 hand at
                // centre 200, the bounds are (190, 50, 210, 350).
                hand.setBounds(cx - hw, cy - hh, hw + cx, hh + cy);
            }

            Checks.checkNotNull(canvas);
            hand.draw(canvas);
            Checks.checkNotNull(canvas);
            canvas.restore();
            Checks.checkNotNull(canvas);
            // A fresh save for the minute rotation; it stays open and is popped either at the
            // start of the second-hand block or by the final restore.
            canvas.save();


            Checks.checkNotNull(canvas);
            ClockDrawUtils.rotateCanvas(minuteAngle, 60.0f, 360.0f, canvas, cx, cy);
            hand = minuteDrawable;
            Checks.checkNotNull(hand);
            if (changed) {
                int hw = hand.getIntrinsicWidth() / 2;
                int hh = hand.getIntrinsicHeight() / 2;
                hand.setBounds(cx - hw, cy - hh, hw + cx, hh + cy);
            }

            Checks.checkNotNull(canvas);
            hand.draw(canvas);

            // When the second hand is hidden, the minute save is still on the stack and the
            // restore after this block removes it, so saves and restores stay balanced either way.
            if (secondHandVisible) {
                Checks.checkNotNull(canvas);
                // Undoes the minute rotation before applying the second-hand rotation, so the two
                // rotations do not stack.
                canvas.restore();
                Checks.checkNotNull(canvas);
                canvas.save();

                Checks.checkNotNull(canvas);
                // Gets the fractional seconds plus the constants 60, 60 and 360, unlike the hour
                // and minute hands, which go through `rotateCanvas`.
                ClockDrawUtils.rotateSecondHand(secondAngle, 60.0f, 60.0f, 360.0f, canvas, cx, cy);
                hand = secondDrawable;
                Checks.checkNotNull(hand);
                if (changed) {
                    int hw = hand.getIntrinsicWidth() / 2;
                    int hh = hand.getIntrinsicHeight() / 2;
                    hand.setBounds(cx - hw, cy - hh, cx + hw, cy + hh);
                }

                Checks.checkNotNull(canvas);
                hand.draw(canvas);
            }


            Checks.checkNotNull(canvas);
            // Pops whichever hand save is still open: the second-hand save if it was drawn,
            // otherwise the minute save.
            canvas.restore();

            if (xform) {
                Checks.checkNotNull(canvas);
                canvas.restore();
            }

            // The layout's image view receives the finished bitmap; `updateAppWidget` replaces
            // that widget's whole view.
            updateView.setImageViewBitmap(R.id.bg_dialer_img, bitmap);
            appWidgetManager.updateAppWidget(appWidgetId, updateView);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // `super.onReceive` dispatches standard widget actions to `onUpdate` and related
        // callbacks. An update broadcast therefore triggers `updateWidgets` both there and again
        // at the end of this method.
        super.onReceive(context, intent);
        Checks.checkNotNull(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName provider = new ComponentName(context.getApplicationContext(),
                FreeClockStyle18ProviderReceiver.class);
        int[] widgetsCnt = appWidgetManager.getAppWidgetIds(provider);
        Checks.checkNotNullExpressionValue(widgetsCnt, "widgetsCnt");

        // Only when at least one widget exists is an update intent built for all current ids. It
        // targets this same receiver, so if delivered it re-enters `onReceive` and queues the next
        // one.
        if (widgetsCnt.length != 0) {
            int[] appWidgetIds = widgetsCnt;

            Intent updateIntent = new Intent(context.getApplicationContext(), FreeClockStyle18ProviderReceiver.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            ClockDrawUtils.sendInASecond(context, updateIntent);
        }

        // Runs for every broadcast, including ones with no widgets present, in which case it draws
        // nothing.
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
