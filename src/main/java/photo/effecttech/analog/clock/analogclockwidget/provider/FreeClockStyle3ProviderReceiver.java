/*
 * Draws an analog clock face with hour, minute and optional second hands into a bitmap, then
 * pushes that bitmap to every placed instance of this home-screen widget. Every broadcast that
 * reaches onReceive first schedules the next update a second ahead while any instance exists, then
 * calls updateWidgets; onUpdate and onAppWidgetOptionsChanged also call updateWidgets. For each
 * widget id, updateWidgets reloads the second-hand setting and the four drawables and stores them
 * in instance fields, together with the bitmap, canvas and hand values. The drawing block then
 * reads everything back from those fields, so the loading steps must come first in each pass.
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

public final class FreeClockStyle3ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(14);

    /**
     * The dial drawable, whose intrinsic size also sets the bitmap size, so the dial exactly fills
     * the picture sent to the widget.
     */
    public Drawable backgroundDrawable;

    public Drawable hourHand;

    public Drawable minuteHand;

    public Drawable secondHand;

    /**
     * hourAngle holds whatever computeHourAngle returns and minute holds whole minutes from 0 to
     * 59. second is not a count but the seconds as a fraction of a minute, e.g. 45 seconds gives
     * 0.75.
     */
    public float hourAngle, minute, second;

    public int width, height;

    /**
     * The bitmap and the canvas that draws into it are rebuilt for every widget id, and that
     * bitmap is what ends up in the RemoteViews.
     */
    public Bitmap bitmap;

    public Canvas canvas;

    /**
     * Set to true just before each drawing pass and cleared inside it, so the bounds of the dial
     * and hands are recomputed in every pass.
     */
    public boolean firstFrame;

    /**
     * Overwritten from preferences at the start of every pass; the initial true only holds until
     * the first read.
     */
    public boolean showSecondHand = true;

    /**
     * Renders the current time once per placed widget id and sends it to that id. Drawables,
     * preferences, bitmap and canvas are recreated on each iteration, so nothing drawn for one id
     * carries over to the next.
     */
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        Class<FreeClockStyle3ProviderReceiver> widgetClass = FreeClockStyle3ProviderReceiver.class;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (int appWidgetId: ClockDrawUtils.getWidgetIds(context, widgetClass, appWidgetManager, "appWidgetManager.getAppW\u2026etComponentName(context))")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            int imageViewId = R.id.bg_dialer_img;
            // The opened preferences and a fresh editor are shared through ClockWidgetHelper's
            // static fields. The key read below defaults to true, so the second hand shows until a
            // false value is stored.
            SharedPreferences prefs = context.getSharedPreferences("AnalogClockWidget", Context.MODE_PRIVATE);
            ClockWidgetHelper.prefs = prefs;
            Checks.checkNotNull(prefs);
            ClockWidgetHelper.editor = prefs.edit();
            showSecondHand = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_3", true);

            backgroundDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_bg_style_3, null);
            hourHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_3, null);
            minuteHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_3, null);
            secondHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_second_style_3, null);

            // The output resolution comes from the dial drawable's intrinsic pixel size, not from
            // the widget's size on screen.
            width = backgroundDrawable.getIntrinsicWidth();
            height = backgroundDrawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            //Calculate angles
            Calendar calendar = Calendar.getInstance();
            // HOUR is the 12-hour field, 0 to 11, so noon and midnight both read 0; this fits the
            // 12 passed for the hour hand further down.
            int hours = calendar.get(Calendar.HOUR);
            int minutes = calendar.get(Calendar.MINUTE);
            int seconds = calendar.get(Calendar.SECOND);

            // At 3:20:45 this gives second = 0.75, minute = 20.0 and hours = 3. computeHourAngle
            // receives the fraction, the minutes, 60 and the hour, and its result is later rotated
            // with 12 as the full turn.
            second = (float)seconds / 60.0f;
            minute = (float)minutes;
            hourAngle = ClockDrawUtils.computeHourAngle(second, minute, 60.0f, hours);

            firstFrame = true;

            //Draw everything on bitmap
            expandMode:
            {
                Bitmap bitmap = this.bitmap;
                Checks.checkNotNull(bitmap);
                // Cleared to fully transparent before drawing, so only the drawables' own pixels
                // show on the home screen.
                bitmap.eraseColor(Color.TRANSPARENT);
                // createBounds keeps this pass's flag value after the field is reset. firstFrame
                // was set just above, so it is true here.
                boolean createBounds = firstFrame;
                if(firstFrame) {
                    firstFrame = false;
                }

                // The view is the bitmap itself. The integer centre rounds down, e.g. a 301-pixel
                // width gives centre 150.
                final int viewWidth = width;
                final int viewHeight = height;
                final int viewCenterX = viewWidth / 2;
                final int viewCenterY = viewHeight / 2;

                boolean expand = false;

                //Clock Dialer
                {
                    Drawable dialerDrawable = backgroundDrawable;
                    Checks.checkNotNull(dialerDrawable);
                    final int dialerWidth = dialerDrawable.getIntrinsicWidth();
                    final int dialerHeight = dialerDrawable.getIntrinsicHeight();

                    // Scaling happens only if the bitmap is smaller than the dial in either
                    // direction. The smaller ratio keeps the whole dial inside, e.g. a 200x300
                    // bitmap with a 400x400 dial gives min(0.5, 0.75) = 0.5 about the centre. The
                    // extra save made for it is undone by the restore guarded by expand at the
                    // end.
                    float expandScale = 1.0f;

                    //Expand canvas
                    if (viewWidth < dialerWidth || viewHeight < dialerHeight) {
                        expand = true;
                        expandScale = Math.min((float) viewWidth / (float) dialerWidth,
                                (float) viewHeight / (float) dialerHeight);
                        Canvas canvas = this.canvas;
                        Checks.checkNotNull(canvas);
                        canvas.save();
                        canvas = this.canvas;
                        Checks.checkNotNull(canvas);
                        canvas.scale(expandScale, expandScale, (float)viewCenterX, (float)viewCenterY);
                    } else {
                        expand = false;
                    }

                    //Recreate drawable bounds depend of the view size
                    if (createBounds) {
                        // Centres the dial on the view centre using half its size on each side,
                        // e.g. centre 200 with a 400x400 dial gives bounds 0,0 to 400,400. An odd
                        // size loses one pixel to integer halving.
                        final int dialerCenterX = dialerWidth / 2;
                        final int dialerCenterY = dialerHeight / 2;

                        dialerDrawable.setBounds(viewCenterX - dialerCenterX, viewCenterY - dialerCenterY,
                                viewCenterX + dialerCenterX, viewCenterY + dialerCenterY);
                    }

                    canvas = this.canvas;
                    Checks.checkNotNull(canvas);

                    // The dial is drawn before any hand, so the hands paint over it.
                    dialerDrawable.draw((Canvas)canvas);
                }

                //Clock Hand
                {
                    // The hour hand uses 12 as its full scale, while the minute and second hands
                    // use 60; all three pass 360 and rotate about the view centre.
                    float angle = hourAngle, maxValue = 12.0f, rate = 360.0f;
                    Canvas canvas = this.canvas;
                    Checks.checkNotNull(canvas);
                    // Paired with the restore at the end of this block, so the minute hand starts
                    // from a canvas without the hour rotation.
                    canvas.save();
                    canvas = this.canvas;
                    Checks.checkNotNull(canvas);
                    ClockDrawUtils.rotateCanvas(angle, maxValue, rate, canvas, viewCenterX, viewCenterY);

                    Drawable dialerDrawable = hourHand;
                    Checks.checkNotNull(dialerDrawable);
                    if (createBounds) {
                        // Each hand is centred on the view centre just like the dial, so the
                        // rotation point falls at the middle of the hand image.
                        final int dialerCenterX = dialerDrawable.getIntrinsicWidth() / 2;
                        final int dialerCenterY = dialerDrawable.getIntrinsicHeight() / 2;

                        dialerDrawable.setBounds(viewCenterX - dialerCenterX, viewCenterY - dialerCenterY,
                                viewCenterX + dialerCenterX, viewCenterY + dialerCenterY);
                    }

                    canvas = this.canvas;
                    Checks.checkNotNull(canvas);
                    dialerDrawable.draw((Canvas)canvas);

                    canvas = this.canvas;
                    Checks.checkNotNull(canvas);
                    canvas.restore();
                }

                {
                    Canvas canvas = this.canvas;
                    Checks.checkNotNull(canvas);
                    // This save for the minute rotation is not restored inside this block. Either
                    // the restore opening the second-hand block or the one after it pops this
                    // level.
                    canvas.save();
                    canvas = this.canvas;
                    Checks.checkNotNull(canvas);

                    float angle = minute, maxValue = 60.0f, rate = 360.0f;
                    ClockDrawUtils.rotateCanvas(angle, maxValue, rate, canvas, viewCenterX, viewCenterY);

                    Drawable dialerDrawable = minuteHand;
                    Checks.checkNotNull(dialerDrawable);
                    if (createBounds) {
                        final int dialerCenterX = dialerDrawable.getIntrinsicWidth() / 2;
                        final int dialerCenterY = dialerDrawable.getIntrinsicHeight() / 2;

                        dialerDrawable.setBounds(viewCenterX - dialerCenterX, viewCenterY - dialerCenterY,
                                viewCenterX + dialerCenterX, viewCenterY + dialerCenterY);
                    }

                    canvas = this.canvas;
                    Checks.checkNotNull(canvas);
                    dialerDrawable.draw((Canvas)canvas);
                }

                if(showSecondHand){
                    {
                        Canvas canvas = this.canvas;
                        Checks.checkNotNull(canvas);
                        // Pops the minute rotation before saving again, so the second hand turns
                        // from the canvas with only the optional scale, not on top of the minute
                        // angle.
                        canvas.restore();

                        canvas = this.canvas;
                        Checks.checkNotNull(canvas);
                        canvas.save();
                        canvas = this.canvas;
                        Checks.checkNotNull(canvas);

                        // second is the 0 to 1 fraction of a minute, passed to rotateSecondHand
                        // with two 60s and 360.
                        float angle = second, maxValue = 60.0f, maxValue2 = 60.0f, rate = 360.0f;
                        ClockDrawUtils.rotateSecondHand(angle, maxValue, maxValue2, rate, canvas, viewCenterX, viewCenterY);

                        Drawable dialerDrawable = secondHand;
                        Checks.checkNotNull(dialerDrawable);
                        if (createBounds) {
                            final int dialerCenterX = dialerDrawable.getIntrinsicWidth() / 2;
                            final int dialerCenterY = dialerDrawable.getIntrinsicHeight() / 2;

                            dialerDrawable.setBounds(viewCenterX - dialerCenterX, viewCenterY - dialerCenterY,
                                    viewCenterX + dialerCenterX, viewCenterY + dialerCenterY);
                        }

                        canvas = this.canvas;
                        Checks.checkNotNull(canvas);
                        dialerDrawable.draw((Canvas)canvas);
                    }
                }

                Canvas canvas = this.canvas;
                Checks.checkNotNull(canvas);
                // Pops whichever level is still open: the second hand's save if it was drawn,
                // otherwise the minute hand's. When expand is set, one more restore removes the
                // scale, so the save count returns to where drawing began.
                canvas.restore();

                if(expand) {
                    canvas = this.canvas;
                    Checks.checkNotNull(canvas);
                    canvas.restore();
                }
            }
            //Update RemoteViews
            remoteViews.setImageViewBitmap(imageViewId, bitmap);

            // Sends this id its own freshly built RemoteViews, which holds the bitmap just set on
            // bg_dialer_img.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    @Override
    public final void onEnabled(Context context) {
        Checks.checkNotNullParameter(context, "context");
        super.onEnabled(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class dispatches the intent first, so an update broadcast also reaches onUpdate
        // and therefore updateWidgets. The call at the end of this method then redraws again for
        // any action.
        super.onReceive(context, intent);
        Context context2 = context;
        Checks.checkNotNull(context2);
        // Instance ids are looked up fresh from the manager rather than read from the intent, so
        // the scheduled broadcast lists every instance present at this moment.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        int[] widgetIdsArray = appWidgetManager.getAppWidgetIds(
                new ComponentName(context.getApplicationContext(),
                        FreeClockStyle3ProviderReceiver.class));
        Checks.checkNotNullExpressionValue(widgetIdsArray,"widgetsCnt");
        int[] widgetsCnt = widgetIdsArray;
        // While at least one instance is placed, each call sends another update broadcast to this
        // receiver a second later, replacing one still waiting. That broadcast arrives back here,
        // so the clock redraws about once a second as long as any instance exists.
        if (widgetsCnt.length != 0) {
            int[] ints = widgetsCnt;
            Intent widgetUpdate = new Intent(context.getApplicationContext(),
                    FreeClockStyle3ProviderReceiver.class);
            widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            widgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ints);
            ClockDrawUtils.sendInASecond(context, widgetUpdate);
        }

        updateWidgets(context);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // appWidgetIds is only checked and handed to the base class. updateWidgets looks up and
        // redraws every instance itself.
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        this.updateWidgets(context);
    }


    @Override
    public final void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Redraws all instances, not just the resized one; the picture ignores newOptions because
        // the bitmap size comes from the dial drawable.
        this.updateWidgets(context);
    }
}
