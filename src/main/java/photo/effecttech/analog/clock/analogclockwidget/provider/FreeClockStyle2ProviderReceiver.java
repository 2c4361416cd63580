/*
 * Draws the analog clock for the style-2 widget: for every placed instance of this provider it
 * loads dial, hour, minute and second-hand drawables, paints them onto a bitmap sized to the dial,
 * and sets that bitmap on the clock_style layout through RemoteViews. Whether the second hand is
 * painted comes from a boolean in the "AnalogClockWidget" shared preferences, read again on every
 * pass, and the preferences and an editor are also published through static fields of
 * ClockWidgetHelper. onUpdate, onAppWidgetOptionsChanged and onReceive all end in updateWidgets,
 * which redraws every instance it looks up itself. onReceive also passes
 * ClockDrawUtils.sendInASecond an update intent addressed to this same receiver, so a delivered
 * intent brings control back through onReceive while widgets exist.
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

import preview.PreviewProvider;

import app.widget.clock.ClockWidgetHelper;

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

/**
 * Every instance field is assigned inside the updateWidgets loop before it is read, so no value
 * from one widget carries over to the next.
 */
public final class FreeClockStyle2ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(13);
    public Drawable backgroundDrawable;
    public Bitmap clockBitmap;
    public Canvas clockCanvas;
    public int height;
    public Drawable hourHandDrawable;
    /**
     * Result of ClockDrawUtils.computeHourAngle, which here takes the second fraction and the
     * minute count; rotateCanvas receives it with 12, 360 and the centre.
     */
    public float hourAngle;
    public Drawable minuteHandDrawable;
    /**
     * Raw minute count, 0 to 59, not degrees; rotateCanvas receives it with 60 and 360.
     */
    public float minuteAngle;
    public Drawable secondHandDrawable;
    /**
     * Fraction of the current minute already passed, from 0 up to 59/60, e.g. 45 seconds gives
     * 0.75; it feeds both computeHourAngle and rotateSecondHand.
     */
    public float secondAngle;
    /**
     * Set true at the start of each pass and cleared right after being copied into a local; that
     * local gates all four setBounds calls.
     */
    public boolean boundsPending;
    /**
     * The initial true is replaced on every pass by the stored preference before it is read.
     */
    public boolean secondHandVisible = true;
    public int width;
    /**
     * Per widget id it reloads the second-hand preference, loads four drawables, creates a new
     * ARGB_8888 bitmap at the dial's intrinsic size, paints dial, hour, minute and, if enabled,
     * second hand in that order, and sends the bitmap to bg_dialer_img. Paint order sets stacking,
     * so the second hand, when shown, lies on top of everything.
     */
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        Class<?> widgetProvider = FreeClockStyle2ProviderReceiver.class;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // An empty id array skips the body, so neither the preferences nor any drawable is
        // touched; otherwise each id gets its own RemoteViews and bitmap.
        for (int appWidgetId : ClockDrawUtils.getWidgetIds(context, widgetProvider, appWidgetManager, "appWidgetManager.getAppW\u2026etComponentName(context))")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            // Reassigns static fields on ClockWidgetHelper on every loop pass, so any code reading
            // ClockWidgetHelper.prefs or editor sees the objects opened here; mode 0 is
            // MODE_PRIVATE.
            ClockWidgetHelper.prefs = context.getSharedPreferences("AnalogClockWidget", 0);
            Checks.checkNotNull(ClockWidgetHelper.prefs);
            ClockWidgetHelper.editor = ClockWidgetHelper.prefs.edit();
            // The key is specific to style 2, and true is passed as the third argument, matching
            // the field's initial value.
            this.secondHandVisible = ClockDrawUtils.getBoolean(ClockWidgetHelper.prefs, "pref_free_clock_second_hand_visibility_style_2", true);
            Resources resources = context.getResources();
            this.backgroundDrawable = DrawableLoaderKt.loadDrawable(resources, R.drawable.ic_free_clock_bg_style_2, (Resources.Theme)null);
            this.hourHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_2, (Resources.Theme)null);
            this.minuteHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_2, (Resources.Theme)null);
            this.secondHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_second_style_2, (Resources.Theme)null);
            Drawable drawable = this.backgroundDrawable;
            Checks.checkNotNull(drawable);
            // Bitmap size equals the dial's intrinsic pixels, independent of the widget's
            // on-screen size; a drawable without an intrinsic size reports -1, which
            // Bitmap.createBitmap rejects.
            this.width = drawable.getIntrinsicWidth();
            Drawable drawable2 = this.backgroundDrawable;
            Checks.checkNotNull(drawable2);
            this.height = drawable2.getIntrinsicHeight();
            Bitmap createBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            this.clockBitmap = createBitmap;
            this.clockCanvas = ClockDrawUtils.createCanvas(createBitmap, createBitmap);
            
            Calendar calendar = Calendar.getInstance();
            
            // Calendar fields 10, 12 and 13 are HOUR (0 to 11, noon and midnight both 0), MINUTE
            // and SECOND in the default time zone.
            int hour = calendar.get(10);
            int minute = calendar.get(12);
            int second = calendar.get(13);
            // The cast to float comes before dividing, so 45 gives 0.75 rather than an integer
            // result.
            this.secondAngle = (float)second / 60.0F;
            this.minuteAngle = (float)minute;
            this.hourAngle = ClockDrawUtils.computeHourAngle(secondAngle, minuteAngle, 60.0f, hour);
            this.boundsPending = true;
            Bitmap bitmap = this.clockBitmap;
            Checks.checkNotNull(bitmap);
            // Clears every pixel to transparent so only the drawables contribute colour.
            bitmap.eraseColor(0);
            
            // Drawables are centred on the freshly created bitmap once per draw pass
            boolean boundsPending = this.boundsPending;
            // The field was just set true, so this always runs and the local is always true,
            // making every setBounds below execute each pass.
            if (boundsPending) {
                this.boundsPending = false;
            }
            
            int clockWidth = this.width;
            int clockHeight = this.height;
            // Integer halving: a 301-pixel dial gives a centre of 150.
            int centerX = clockWidth / 2;
            int centerY = clockHeight / 2;
            
            Drawable dialDrawable = this.backgroundDrawable;
            Checks.checkNotNull(dialDrawable);
            int dialWidth = dialDrawable.getIntrinsicWidth();
            int dialHeight = dialDrawable.getIntrinsicHeight();
            
            float scale = 0.0F;
            boolean scaled = false;
            // If the bitmap is smaller than the dial in either dimension, the canvas is scaled
            // uniformly about the centre by the smaller ratio, e.g. a 200×100 bitmap with a
            // 400×400 dial gives 0.25; this save is closed by the restore guarded by scaled at the
            // end.
            if (clockWidth < dialWidth || clockHeight < dialHeight) {
                scaled = true;
                scale = Math.min((float) clockWidth / (float) dialWidth, (float) clockHeight / (float) dialHeight);
                Canvas canvas1 = this.clockCanvas;
                Checks.checkNotNull(canvas1);
                canvas1.save();
                Canvas canvas2 = this.clockCanvas;
                Checks.checkNotNull(canvas2);
                canvas2.scale(scale, scale, (float)centerX, (float)centerY);
            }
            
            if (boundsPending) {
                int halfDialWidth = dialWidth / 2;
                int halfDialHeight = dialHeight / 2;
                // Centres the dial, e.g. 400×400 gives (0, 0, 400, 400); halves are truncated, so
                // a 401-wide dial spans 0 to 400.
                dialDrawable.setBounds(centerX - halfDialWidth, centerY - halfDialHeight, halfDialWidth + centerX, halfDialHeight + centerY);
            }
            
            Canvas canvas3 = this.clockCanvas;
            Checks.checkNotNull(canvas3);
            // Drawn before any rotation so the dial stays upright.
            dialDrawable.draw(canvas3);
            Canvas canvas4 = this.clockCanvas;
            Checks.checkNotNull(canvas4);
            // Saves the unrotated state so each hand's rotation can be undone before the next hand
            // is turned.
            canvas4.save();
            
            Canvas canvas5 = this.clockCanvas;
            Checks.checkNotNull(canvas5);
            // The pivot passed is the bitmap centre, where every hand drawable is also centred, so
            // hand artwork needs its pivot at the middle of its intrinsic box.
            ClockDrawUtils.rotateCanvas(this.hourAngle, 12.0F, 360f, canvas5, (float)centerX, (float)centerY);
            
            Drawable hourDrawable = this.hourHandDrawable;
            Checks.checkNotNull(hourDrawable);
            if (boundsPending) {
                int halfHourWidth = hourDrawable.getIntrinsicWidth() / 2;
                int halfHourHeight = hourDrawable.getIntrinsicHeight() / 2;
                hourDrawable.setBounds(centerX - halfHourWidth, centerY - halfHourHeight, halfHourWidth + centerX, halfHourHeight + centerY);
            }
            
            Canvas canvas6 = this.clockCanvas;
            Checks.checkNotNull(canvas6);
            hourDrawable.draw(canvas6);
            Canvas canvas7 = this.clockCanvas;
            Checks.checkNotNull(canvas7);
            // Drops the hour rotation; otherwise whatever rotateCanvas applied for the hour would
            // still affect the minute hand.
            canvas7.restore();
            Canvas canvas8 = this.clockCanvas;
            Checks.checkNotNull(canvas8);
            
            canvas8.save();
            
            Canvas canvas9 = this.clockCanvas;
            Checks.checkNotNull(canvas9);
            
            ClockDrawUtils.rotateCanvas(this.minuteAngle, 60.0F, 360.0f, canvas9, (float)centerX, (float)centerY);
            
            Drawable minuteDrawable = this.minuteHandDrawable;
            Checks.checkNotNull(minuteDrawable);
            if (boundsPending) {
                int halfMinuteWidth = minuteDrawable.getIntrinsicWidth() / 2;
                int halfMinuteHeight = minuteDrawable.getIntrinsicHeight() / 2;
                minuteDrawable.setBounds(centerX - halfMinuteWidth, centerY - halfMinuteHeight, halfMinuteWidth + centerX, halfMinuteHeight + centerY);
            }
            
            Canvas canvas10 = this.clockCanvas;
            Checks.checkNotNull(canvas10);
            minuteDrawable.draw(canvas10);
            // Only when visible: the restore drops the minute rotation and a new save opens one
            // for the second hand. The restore after this block then closes whichever save is
            // open, so saves and restores balance whether or not the second hand is drawn.
            if (this.secondHandVisible != false) {
                Canvas canvas12 = this.clockCanvas;
                Checks.checkNotNull(canvas12);
                canvas12.restore();
                Canvas canvas13 = this.clockCanvas;
                Checks.checkNotNull(canvas13);
                canvas13.save();
                Canvas canvas14 = this.clockCanvas;
                Checks.checkNotNull(canvas14);
                // rotateSecondHand receives the second fraction, 60, 60, 360 and the bitmap
                // centre.
                ClockDrawUtils.rotateSecondHand(secondAngle, 60.0F, 60.0F, 360.0f, canvas14, (float) centerX, (float) centerY);
                Drawable secondsDrawable = this.secondHandDrawable;
                Checks.checkNotNull(secondsDrawable);
                if (boundsPending) {
                    int halfSecondWidth = secondsDrawable.getIntrinsicWidth() / 2;
                    int halfSecondHeight = secondsDrawable.getIntrinsicHeight() / 2;
                    secondsDrawable.setBounds(centerX - halfSecondWidth, centerY - halfSecondHeight, halfSecondWidth + centerX, halfSecondHeight + centerY);
                }
                Canvas canvas15 = this.clockCanvas;
                Checks.checkNotNull(canvas15);
                // Painted last, so the second hand sits above the other hands.
                secondsDrawable.draw(canvas15);
            }
            Canvas canvas16 = this.clockCanvas;
            Checks.checkNotNull(canvas16);
            // Closes the open hand save and, below, the scaling save; Canvas throws
            // IllegalStateException if restores ever outnumber saves, so any added save or restore
            // must keep this pairing.
            canvas16.restore();
            if (scaled) {
                Canvas canvas17 = this.clockCanvas;
                Checks.checkNotNull(canvas17);
                canvas17.restore();
            }
            
            // The bitmap is carried inside the RemoteViews, so a larger dial drawable makes each
            // per-id update larger.
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img,this.clockBitmap);
            appWidgetManager.updateAppWidget(appWidgetId,remoteViews);
        }
        
    }
    
    
    /**
     * Handles every broadcast; super.onReceive dispatches standard widget actions first, so an
     * update broadcast reaches onUpdate and updateWidgets before the unconditional redraw at the
     * end.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Checks.checkNotNull(context);
        // An empty array means no widget of this provider is placed, and then no follow-up intent
        // is handed on.
        int[] widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), FreeClockStyle2ProviderReceiver.class));
        Checks.checkNotNullExpressionValue(widgetsCnt, "widgetsCnt");
        if (widgetsCnt.length != 0) {
            int[] widgetIdsTempArray = widgetsCnt;
            // Explicit intent back to this class with the APPWIDGET_UPDATE action and ids under
            // "appWidgetIds", the keys the base class reads when dispatching to onUpdate.
            Intent update = new Intent(context.getApplicationContext(), FreeClockStyle2ProviderReceiver.class);
            update.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            update.putExtra("appWidgetIds", widgetIdsTempArray);
            ClockDrawUtils.sendInASecond(context, update);
        }
        
        // Redraws whatever the action was, so a changed second-hand preference shows on the next
        // broadcast of any kind.
        FreeClockStyle2ProviderReceiver.this.updateWidgets(context);
    }
    
    /**
     * updateWidgets does its own id lookup, so appWidgetIds matters only to the base call and
     * every instance is redrawn.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        FreeClockStyle2ProviderReceiver.this.updateWidgets(context);
    }
    
    /**
     * newOptions reaches only the base class; the redraw does not read it because bitmap size
     * follows the dial drawable.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        FreeClockStyle2ProviderReceiver.this.updateWidgets(context);
    }
    
    /**
     * Draws nothing itself; images come from updateWidgets via onUpdate, onReceive or an options
     * change.
     */
    @Override
    public final void onEnabled(Context context) {
        Checks.checkNotNullParameter(context, "context");
        super.onEnabled(context);
    }
    
}
