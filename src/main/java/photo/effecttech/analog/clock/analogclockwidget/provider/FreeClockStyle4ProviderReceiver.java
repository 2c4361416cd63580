/*
 * Draws an analog clock with only hour and minute hands into a bitmap, then sends it to every
 * placed instance of this home-screen widget. onReceive schedules the next update broadcast a
 * second ahead while any instance exists and then calls updateWidgets; onUpdate and
 * onAppWidgetOptionsChanged also redraw through updateWidgets. For each widget id, updateWidgets
 * loads three drawables, sizes the bitmap from the dial, and stores the hand values in instance
 * fields. The drawing block then reads everything back from those fields, so loading must come
 * before drawing on every pass.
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

public final class FreeClockStyle4ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(15);

    /**
     * The dial drawable, whose intrinsic size fixes the bitmap size, so the dial exactly fills the
     * picture.
     */
    public Drawable backgroundDrawable;

    public Drawable hourHand;

    public Drawable minuteHand;

    /**
     * hourAngle is the result of computeHourAngle and minute holds whole minutes from 0 to 59. No
     * second value is kept because there is no second hand.
     */
    public float hourAngle, minute;

    public int width, height;

    /**
     * The bitmap and the canvas drawing into it are rebuilt for every widget id and sent through
     * the RemoteViews.
     */
    public Bitmap bitmap;

    public Canvas canvas;

    /**
     * Set to true just before each pass and cleared inside it, so bounds are recomputed in every
     * pass.
     */
    public boolean firstFrame;

    /**
     * Renders the current time for each placed widget id and sends it. Drawables, bitmap and
     * canvas are reloaded on every iteration, so nothing is shared between ids.
     */
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        Class<FreeClockStyle4ProviderReceiver> widgetClass = FreeClockStyle4ProviderReceiver.class;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (int appWidgetId: ClockDrawUtils.getWidgetIds(context, widgetClass, appWidgetManager, "appWidgetManager.getAppW\u2026etComponentName(context))")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            int imageViewId = R.id.bg_dialer_img;

            backgroundDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_bg_style_4, null);
            hourHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_4, null);
            minuteHand = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_4, null);

            // The output resolution follows the dial drawable's intrinsic size, not the widget's
            // size on screen.
            width = backgroundDrawable.getIntrinsicWidth();
            height = backgroundDrawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = ClockDrawUtils.createCanvas(bitmap, bitmap);

            //Calculate angles
            Calendar calendar = Calendar.getInstance();
            // HOUR is the 12-hour field, 0 to 11, so noon and midnight both read 0, which fits the
            // 12 used for the hour hand.
            int hours = calendar.get(Calendar.HOUR);
            int minutes = calendar.get(Calendar.MINUTE);
            int seconds = calendar.get(Calendar.SECOND);

            minute = (float)minutes;
            // Seconds are still read but only feed the hour calculation as a fraction of a minute.
            // At 9:15:30, computeHourAngle gets 0.5, 15.0, 60 and 9.
            hourAngle = ClockDrawUtils.computeHourAngle((float)seconds / 60.0f, minute, 60.0f, hours);

            firstFrame = true;

            //Draw everything on bitmap
            expandMode:
            {
                Bitmap bitmap = this.bitmap;
                Checks.checkNotNull(bitmap);
                // Cleared to transparent so only the drawables' own pixels appear on the home
                // screen.
                bitmap.eraseColor(Color.TRANSPARENT);
                // Holds this pass's flag after the field is reset. It is true here because
                // firstFrame was set just before.
                boolean createBounds = firstFrame;
                if(firstFrame) {
                    firstFrame = false;
                }

                final int viewWidth = width;
                final int viewHeight = height;
                // Integer centre of the bitmap, rounding down, e.g. a 301-pixel width gives 150.
                final int viewCenterX = viewWidth / 2;
                final int viewCenterY = viewHeight / 2;

                boolean expand = false;

                //Clock Dialer
                {
                    Drawable dialerDrawable = backgroundDrawable;
                    Checks.checkNotNull(dialerDrawable);
                    final int dialerWidth = dialerDrawable.getIntrinsicWidth();
                    final int dialerHeight = dialerDrawable.getIntrinsicHeight();

                    // If the bitmap is smaller than the dial in either direction, the canvas is
                    // scaled by the smaller ratio about the centre. For example, 300x300 against
                    // 400x600 gives min(0.75, 0.5) = 0.5. The extra save made here is matched by
                    // the restore guarded by expand.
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
                        // Centres the dial using half its size on each side, e.g. centre 200 with
                        // a 400x400 dial spans 0 to 400. Odd sizes lose one pixel to integer
                        // halving.
                        final int dialerCenterX = dialerWidth / 2;
                        final int dialerCenterY = dialerHeight / 2;

                        dialerDrawable.setBounds(viewCenterX - dialerCenterX, viewCenterY - dialerCenterY,
                                viewCenterX + dialerCenterX, viewCenterY + dialerCenterY);
                    }

                    canvas = this.canvas;
                    Checks.checkNotNull(canvas);

                    // The dial goes down first so the hands paint over it.
                    dialerDrawable.draw((Canvas)canvas);
                }

                //Clock Hand
                {
                    // The hour hand uses 12 as its full scale and the minute hand 60; both use 360
                    // degrees and rotate about the view centre.
                    float angle = hourAngle, maxValue = 12.0f, rate = 360.0f;
                    Canvas canvas = this.canvas;
                    Checks.checkNotNull(canvas);
                    // Paired with the restore at the end of this block, so the minute hand starts
                    // without the hour rotation.
                    canvas.save();
                    canvas = this.canvas;
                    Checks.checkNotNull(canvas);
                    ClockDrawUtils.rotateCanvas(angle, maxValue, rate, canvas, viewCenterX, viewCenterY);

                    Drawable dialerDrawable = hourHand;
                    Checks.checkNotNull(dialerDrawable);
                    if (createBounds) {
                        // Hands are centred on the view centre like the dial, so the rotation
                        // point lies at the middle of each hand image.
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
                    // The minute hand's save is left open here and is popped by the restore after
                    // this block.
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

                Canvas canvas = this.canvas;
                Checks.checkNotNull(canvas);
                // Closes the minute hand's save, and when expand is set, also the scale's save,
                // returning the canvas to its starting save count.
                canvas.restore();
                if(expand) {
                    canvas = this.canvas;
                    Checks.checkNotNull(canvas);
                    canvas.restore();
                }
            }
            //Update RemoteViews
            remoteViews.setImageViewBitmap(imageViewId, bitmap);

            // Sends this id its own RemoteViews, holding the bitmap just set on bg_dialer_img.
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
        // and updateWidgets before the final call here redraws once more.
        super.onReceive(context, intent);
        Context context2 = context;
        Checks.checkNotNull(context2);
        // Ids come fresh from the manager rather than from the intent, so the scheduled broadcast
        // names every instance present now.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        int[] widgetIdsArray = appWidgetManager.getAppWidgetIds(
                new ComponentName(context.getApplicationContext(),
                        FreeClockStyle4ProviderReceiver.class));
        Checks.checkNotNullExpressionValue(widgetIdsArray,"widgetsCnt");
        int[] widgetsCnt = widgetIdsArray;
        // While any instance is placed, each call sends another update broadcast to this receiver
        // a second later, replacing one still waiting. That broadcast arrives back here, so the
        // clock redraws about once a second.
        if (widgetsCnt.length != 0) {
            int[] ints = widgetsCnt;
            Intent widgetUpdate = new Intent(context.getApplicationContext(),
                    FreeClockStyle4ProviderReceiver.class);
            widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            widgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ints);
            ClockDrawUtils.sendInASecond(context, widgetUpdate);
        }

        updateWidgets(context);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // The passed ids are only checked and forwarded to the base class; updateWidgets finds and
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
        // Redraws every instance, not only the changed one, and the result ignores newOptions
        // because the size comes from the dial drawable.
        this.updateWidgets(context);
    }
}
