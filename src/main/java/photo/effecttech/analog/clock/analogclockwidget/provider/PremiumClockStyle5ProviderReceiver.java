/*
 * Draws an analog clock face of this style into a bitmap and pushes it to every placed widget of
 * this provider. Each broadcast, update or options change ends in drawClockWidgets. That method
 * reloads the dial and hand drawables and sizes a bitmap to the dial. It reads the current time,
 * draws the dial, then the minute hand, then the hour hand on top, and sets the bitmap on each
 * widget's image view. onReceive also builds an update intent for all of this provider's widgets
 * and hands it to ClockDrawUtils.sendInASecond.
 */
package photo.effecttech.analog.clock.analogclockwidget.provider;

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

import drawing.ClockDrawUtils;

import preview.PremiumPreviewProvider;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class PremiumClockStyle5ProviderReceiver extends AppWidgetProvider {

    /**
     * Built once when the class loads, with this style's number 5.
     */
    public static final PremiumPreviewProvider preview = new PremiumPreviewProvider(5);

    /**
     * This and the fields below are scratch state, rewritten for each widget id inside
     * drawClockWidgets, so they only ever hold values for the widget being drawn.
     */
    public Drawable backgroundDrawable;

    public Drawable hourHandDrawable;
    public Drawable minuteHandDrawable;

    public Bitmap widgetBitmap;
    public Canvas widgetCanvas;

    public int bitmapWidth;
    public int bitmapHeight;

    public float hourAngle;
    public float minuteAngle;

    public boolean firstFrame;

    /**
     * Redraws every widget of this provider from scratch, called from all three callbacks below.
     * With no widgets placed the loop body never runs and nothing is sent.
     */
    public final void drawClockWidgets(Context context) {
        Class<PremiumClockStyle5ProviderReceiver> providerClass = PremiumClockStyle5ProviderReceiver.class;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = ClockDrawUtils.getWidgetIds(context, providerClass, appWidgetManager, "appWidgetManager.getAppW…etComponentName(context))");

        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);



                backgroundDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_bg_style_5, null);
                hourHandDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_5, null);
                minuteHandDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_5, null);




            // calculate bitmap dimensions from background
            bitmapWidth = backgroundDrawable.getIntrinsicWidth();
            bitmapHeight = backgroundDrawable.getIntrinsicHeight();

            // The dial must report a positive intrinsic size: Bitmap.createBitmap throws for a
            // width or height of zero or less.
            widgetBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

            // prepare canvas
            widgetCanvas = ClockDrawUtils.createCanvas(widgetBitmap, widgetBitmap);
						
            Calendar calendar = Calendar.getInstance();
            // Calendar.HOUR is the 12-hour field, 0 to 11, so noon and midnight both give 0.
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            // Holds the raw minute count, 0 to 59, not degrees; rotateCanvas receives it with 60
            // steps and 360 for a full turn.
            minuteAngle = minute;
            // At 3:30:15 this passes 0.25 (15/60), 30, 60 and 3.
            hourAngle = ClockDrawUtils.computeHourAngle(second / 60f, minuteAngle, 60f, hour);

            firstFrame = true;

			
            // clear bitmap on each frame
            widgetBitmap.eraseColor(0);


            // reset firstFrame flag, remembering it for the bounds below
            boolean initBounds = firstFrame;
            // firstFrame was set true just above, so initBounds is true on every call and every
            // drawable below gets its bounds set.
            if (firstFrame) {
                firstFrame = false;
            }




                int w = bitmapWidth;
                int h = bitmapHeight;
                int centerX = w / 2;
                int centerY = h / 2;
                
                int bgWidth = backgroundDrawable.getIntrinsicWidth();
                int bgHeight = backgroundDrawable.getIntrinsicHeight();
                
                // scale if bitmap is smaller than background
                boolean needsScaling = w < bgWidth || h < bgHeight;
                // Because w and h come from this same dial's intrinsic size, neither test finds a
                // shortfall, so scaleFactor stays 1 and no scale save is pushed.
                float scaleFactor = 1f;
                
                if (needsScaling) {
                    float scaleX = (float) w / bgWidth;
                    float scaleY = (float) h / bgHeight;
                    // The smaller ratio keeps the aspect: a 300x400 bitmap for a 400x400 dial
                    // gives 0.75 on both axes.
                    scaleFactor = Math.min(scaleX, scaleY);
                    widgetCanvas.save();
                    widgetCanvas.scale(scaleFactor, scaleFactor, centerX, centerY);
                }
                
                // set bounds only on first frame
                if (initBounds) {
                    // Centers the dial on the bitmap. With w = 401 and a 401-wide dial, centerX is
                    // 200 and bounds run 0 to 400, so integer halving drops one pixel on odd
                    // sizes.
                    int left = centerX - bgWidth / 2;
                    int top = centerY - bgHeight / 2;
                    int right = centerX + bgWidth / 2;
                    int bottom = centerY + bgHeight / 2;
                    backgroundDrawable.setBounds(left, top, right, bottom);
                }
                
                backgroundDrawable.draw(widgetCanvas);

                // STEP 2: draw minute hand
                final float twelveHourDivisions = 360f;
                final float sixtyMinuteDivisions = 360f;

                // This save and the restore after the draw confine the rotation to the minute
                // hand; without them the hour hand would be turned on top of the minute angle.
                widgetCanvas.save();
                ClockDrawUtils.rotateCanvas(minuteAngle, 60f, sixtyMinuteDivisions, widgetCanvas, centerX, centerY);
                int minuteHandWidth = minuteHandDrawable.getIntrinsicWidth();
                int minuteHandHeight = minuteHandDrawable.getIntrinsicHeight();
                
                // set bounds only on first frame
                if (initBounds) {
                    // Hands are centered on the dial center, so each image turns about its own
                    // middle: a 20x300 hand at center 200 gets bounds 190,50 to 210,350.
                    int left = centerX - minuteHandWidth / 2;
                    int top = centerY - minuteHandHeight / 2;
                    int right = centerX + minuteHandWidth / 2;
                    int bottom = centerY + minuteHandHeight / 2;
                    minuteHandDrawable.setBounds(left, top, right, bottom);
                }
                
                minuteHandDrawable.draw(widgetCanvas);
                widgetCanvas.restore();

                // STEP 3: draw hour hand
                widgetCanvas.save();
                // Drawn after the minute hand, so the hour hand covers it where they overlap; 12
                // steps for the hour value.
                ClockDrawUtils.rotateCanvas(hourAngle, 12f, twelveHourDivisions, widgetCanvas, centerX, centerY);
                int hourHandWidth = hourHandDrawable.getIntrinsicWidth();
                int hourHandHeight = hourHandDrawable.getIntrinsicHeight();
                
                // set bounds only on first frame
                if (initBounds) {
                    int left = centerX - hourHandWidth / 2;
                    int top = centerY - hourHandHeight / 2;
                    int right = centerX + hourHandWidth / 2;
                    int bottom = centerY + hourHandHeight / 2;
                    hourHandDrawable.setBounds(left, top, right, bottom);
                }
                
                hourHandDrawable.draw(widgetCanvas);
                widgetCanvas.restore();
                
                // Pops the scale save only when one was pushed, keeping saves and restores paired.
                if (needsScaling) {
                    widgetCanvas.restore();
                }


            // Each widget id gets its own bitmap; updateAppWidget replaces that widget's whole
            // view with this RemoteViews.
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img, widgetBitmap);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class turns standard widget broadcasts into onUpdate and the other callbacks,
        // so an update broadcast is drawn there and again at the end of this method.
        super.onReceive(context, intent);

        int[] appWidgetIds = AppWidgetManager.getInstance(context.getApplicationContext())
                .getAppWidgetIds(new ComponentName(context.getApplicationContext(), PremiumClockStyle5ProviderReceiver.class));

        // Runs only when at least one widget is placed. The intent is addressed to this class with
        // all its ids, so if it is delivered its receipt comes back through here and queues the
        // next one.
        if (appWidgetIds.length != 0) {
            int[] widgetIdsToUpdate = appWidgetIds;
            Intent updateIntent = new Intent(context.getApplicationContext(), PremiumClockStyle5ProviderReceiver.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIdsToUpdate);
            ClockDrawUtils.sendInASecond(context, updateIntent);
        }

        drawClockWidgets(context);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        drawClockWidgets(context);

    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Redraws every widget of this provider, not only appWidgetId, and the bitmap keeps the
        // dial's intrinsic size whatever newOptions holds.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        drawClockWidgets(context);

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }


}
