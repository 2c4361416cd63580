/*
 * Draws an analog clock face of this style, with an optional second hand, into a bitmap and pushes
 * it to every placed widget of this provider. Broadcasts, updates and option changes all end in
 * drawClockWidgets. That method reads the second-hand setting from shared preferences, reloads the
 * drawables and sizes a bitmap to the dial. It then draws dial, hour hand, minute hand and, when
 * enabled, second hand in that order, later ones on top. onReceive also builds an update intent
 * for all this provider's widgets and hands it to ClockDrawUtils.sendInASecond.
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

import app.widget.clock.ClockWidgetHelper;

import preview.PremiumPreviewProvider;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

public final class PremiumClockStyle6ProviderReceiver extends AppWidgetProvider {


    /**
     * Built once when the class loads, with this style's number 6.
     */
    public static final PremiumPreviewProvider preview = new PremiumPreviewProvider(6);

    /**
     * This and the fields below are scratch state, rewritten for each widget id inside
     * drawClockWidgets.
     */
    public Drawable backgroundDrawable;

    public Drawable hourHandDrawable;
    public Drawable minuteHandDrawable;
    public Drawable secondHandDrawable;
    /**
     * Only a starting value; drawClockWidgets overwrites it from preferences for each widget
     * before it is read.
     */
    public boolean secondHandVisible = true;

    public Bitmap widgetBitmap;
    public Canvas widgetCanvas;

    public int bitmapWidth;
    public int bitmapHeight;

    public float hourAngle;
    public float minuteAngle;
    public float secondAngle;

    public boolean firstFrame;

/**
 * Redraws every widget of this provider from scratch, called from all three callbacks below; with
 * no widgets placed the loop body never runs.
 */
public final void drawClockWidgets(Context context) {
        Class<PremiumClockStyle6ProviderReceiver> providerClass = PremiumClockStyle6ProviderReceiver.class;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = ClockDrawUtils.getWidgetIds(context, providerClass, appWidgetManager, "appWidgetManager.getAppW…etComponentName(context))");

        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            
            // prepare preferences and editor
            ClockWidgetHelper.prefs = context.getSharedPreferences("AnalogClockWidget", Context.MODE_PRIVATE);
            ClockWidgetHelper.editor = ClockWidgetHelper.prefs.edit();

            // read second hand visibility
            secondHandVisible = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_premium_clock_second_hand_visibility_style_6", true);

            backgroundDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_bg_style_6, null);
            hourHandDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_hour_style_6, null);
            minuteHandDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_minute_style_6, null);
            secondHandDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_premium_clock_second_style_6, null);


            // calculate bitmap dimensions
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

            minuteAngle = minute;
            // minuteAngle is the raw minute count, not degrees. At 3:30:15 this passes 0.25, 30,
            // 60 and 3.
            hourAngle = ClockDrawUtils.computeHourAngle(second / 60f, minuteAngle, 60f, hour);
            // A fraction of a minute, not degrees: 45 seconds gives 0.75.
            secondAngle = second / 60f;
			
            firstFrame = true;
			
            // clear bitmap on each frame
            widgetBitmap.eraseColor(0);


            // reset firstFrame flag, remembering it for the bounds below
            boolean initBounds = firstFrame;
            // firstFrame was set true just above, so initBounds is true on every call and every
            // drawable gets its bounds set.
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
                // w and h come from this same dial's intrinsic size, so neither test finds a
                // shortfall and scaleFactor stays 1.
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
                    // Centers the dial; with w = 401, centerX is 200 and bounds run 0 to 400, one
                    // pixel lost to integer halving.
                    int left = centerX - bgWidth / 2;
                    int top = centerY - bgHeight / 2;
                    int right = centerX + bgWidth / 2;
                    int bottom = centerY + bgHeight / 2;
                    backgroundDrawable.setBounds(left, top, right, bottom);
                }
                
                backgroundDrawable.draw(widgetCanvas);

                // STEP 2: draw hour hand
                final float twelveHourDivisions = 360f;
                final float sixtyMinuteDivisions = 360f;

                // Save and restore confine this rotation to the hour hand so the minute hand is
                // not turned on top of it.
                widgetCanvas.save();
                ClockDrawUtils.rotateCanvas(hourAngle, 12f, twelveHourDivisions, widgetCanvas, centerX, centerY);
                int hourHandWidth = hourHandDrawable.getIntrinsicWidth();
                int hourHandHeight = hourHandDrawable.getIntrinsicHeight();
                
                // set bounds only on first frame
                if (initBounds) {
                    // A 20x200 hand at center 200 gets bounds 190,100 to 210,300, so each image
                    // turns about its own middle.
                    int left = centerX - hourHandWidth / 2;
                    int top = centerY - hourHandHeight / 2;
                    int right = centerX + hourHandWidth / 2;
                    int bottom = centerY + hourHandHeight / 2;
                    hourHandDrawable.setBounds(left, top, right, bottom);
                }
                
                hourHandDrawable.draw(widgetCanvas);
                widgetCanvas.restore();

                // STEP 3: draw minute hand
                widgetCanvas.save();
                ClockDrawUtils.rotateCanvas(minuteAngle, 60f, sixtyMinuteDivisions, widgetCanvas, centerX, centerY);
                int minuteHandWidth = minuteHandDrawable.getIntrinsicWidth();
                int minuteHandHeight = minuteHandDrawable.getIntrinsicHeight();
                
                // set bounds only on first frame
                if (initBounds) {
                    int left = centerX - minuteHandWidth / 2;
                    int top = centerY - minuteHandHeight / 2;
                    int right = centerX + minuteHandWidth / 2;
                    int bottom = centerY + minuteHandHeight / 2;
                    minuteHandDrawable.setBounds(left, top, right, bottom);
                }
                
                // Drawn after the hour hand, so the minute hand covers it where they overlap.
                minuteHandDrawable.draw(widgetCanvas);

                // STEP 4: draw second hand 
                if (secondHandVisible) {
                    // Restoring undoes the minute rotation and the fresh save gives the second
                    // hand its own state, so it is not turned on top of the minute angle.
                    widgetCanvas.restore();
                    widgetCanvas.save();
                    final float sixtySecondDivisions = 60f;
                    // The second value goes in as a fraction of a minute, together with 60, 60 and
                    // the 360 full turn.
                    ClockDrawUtils.rotateSecondHand(secondAngle, 60f, sixtySecondDivisions, sixtyMinuteDivisions, widgetCanvas, centerX, centerY);
                    int secondHandWidth = secondHandDrawable.getIntrinsicWidth();
                    int secondHandHeight = secondHandDrawable.getIntrinsicHeight();
                    
                    // set bounds only on first frame
                    if (initBounds) {
                        int left = centerX - secondHandWidth / 2;
                        int top = centerY - secondHandHeight / 2;
                        int right = centerX + secondHandWidth / 2;
                        int bottom = centerY + secondHandHeight / 2;
                        secondHandDrawable.setBounds(left, top, right, bottom);
                    }
                    
                    // Drawn last, so the second hand sits above both other hands.
                    secondHandDrawable.draw(widgetCanvas);
                }
                
                // Closes the one open save: the minute hand's when the second hand is hidden,
                // otherwise the second hand's, so both branches stay balanced.
                widgetCanvas.restore();
                
                if (needsScaling) {
                    // Pops the scale save only when one was pushed.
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
                .getAppWidgetIds(new ComponentName(context.getApplicationContext(), PremiumClockStyle6ProviderReceiver.class));

        // Runs only when at least one widget is placed. The intent targets this class with all its
        // ids, so if it is delivered its receipt comes back through here and queues the next one.
        if (appWidgetIds.length != 0) {
            int[] widgetIdsToUpdate = appWidgetIds;
            Intent updateIntent = new Intent(context.getApplicationContext(), PremiumClockStyle6ProviderReceiver.class);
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
