/*
 * Draws the analog clock for the style-21 widget: for each placed instance of this provider it
 * loads the style-21 dial, hour-hand and minute-hand drawables, paints them onto a bitmap the size
 * of the dial, and sets that bitmap on the clock_style layout through RemoteViews. onUpdate,
 * onAppWidgetOptionsChanged and onReceive each finish in updateWidgets, which finds and redraws
 * all instances on its own rather than just the ids a callback passes. onReceive additionally
 * hands ClockDrawUtils.sendInASecond an update intent aimed at this same receiver, so if it is
 * delivered control returns through onReceive for as long as widgets exist. The public fields hold
 * the drawables, bitmap, canvas and angles used between steps of a single draw pass.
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

import java.util.Calendar;

import photo.effecttech.analog.clock.analogclockwidget.R;

/**
 * All instance fields are written inside the updateWidgets loop before being read, so nothing from
 * an earlier widget leaks into the next one.
 */
public final class FreeClockStyle21ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(12);
    public Drawable backgroundDrawable;
    public Bitmap clockBitmap;
    public Canvas clockCanvas;
    public int height;
    public Drawable hourHandDrawable;
    /**
     * Result of ClockDrawUtils.computeHourAngle; passed to rotateCanvas along with 12, 360 and the
     * centre.
     */
    public float hourAngle;
    public Drawable minuteHandDrawable;
    /**
     * The plain minute count, 0 to 59, rather than degrees; rotateCanvas gets it together with 60
     * and 360.
     */
    public float minuteAngle;
    /**
     * Raised at the start of each pass and lowered right after being copied into a local;
     * setBounds below is gated by that local.
     */
    public boolean boundsPending;
    public int width;
    /**
     * For each widget id: fresh RemoteViews, the three drawables, a new ARGB_8888 bitmap at the
     * dial's intrinsic size, then dial, hour hand and minute hand painted in that order and the
     * bitmap given to bg_dialer_img. Paint order decides stacking, so the minute hand lies over
     * the hour hand and both over the dial.
     */
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        Class<?> widgetProvider = FreeClockStyle21ProviderReceiver.class;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // With no ids the loop body never runs and nothing is drawn; each id that exists gets its
        // own RemoteViews and bitmap.
        for (int appWidgetId : ClockDrawUtils.getWidgetIds(context, widgetProvider, appWidgetManager, "appWidgetManager.getAppW\u2026etComponentName(context))")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            Resources resources = context.getResources();
            this.backgroundDrawable = DrawableLoaderKt.loadDrawable(resources, R.drawable.ic_free_clock_bg_style_21, (Resources.Theme)null);
            this.hourHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_21, (Resources.Theme)null);
            this.minuteHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_21, (Resources.Theme)null);
            Drawable drawable = this.backgroundDrawable;
            Checks.checkNotNull(drawable);
            // Bitmap dimensions equal the dial's intrinsic pixels regardless of the widget's
            // on-screen size; a drawable with no intrinsic size reports -1, which
            // Bitmap.createBitmap refuses.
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
            this.minuteAngle = (float)minute;
            // Dividing by 60.0F yields the fraction of the minute already passed, e.g. 45 seconds
            // gives 0.75; this, the minute count, 60 and the hour are what computeHourAngle
            // receives.
            this.hourAngle = ClockDrawUtils.computeHourAngle(second / 60.0F, (float)minute, 60.0f, hour);
            this.boundsPending = true;
            Bitmap bitmap = this.clockBitmap;
            Checks.checkNotNull(bitmap);
            // Resets all pixels to transparent so only the drawables add colour.
            bitmap.eraseColor(0);
            
            // Drawables are centred on the freshly created bitmap once per draw pass
            boolean boundsPending = this.boundsPending;
            // Since the field was just set true, this always runs and the local is always true, so
            // every setBounds call below executes on each pass.
            if (boundsPending) {
                this.boundsPending = false;
            }
            
            int clockWidth = this.width;
            int clockHeight = this.height;
            // Integer division: a 255-pixel dial puts the centre at 127.
            int centerX = clockWidth / 2;
            int centerY = clockHeight / 2;
            
            Drawable dialDrawable = this.backgroundDrawable;
            Checks.checkNotNull(dialDrawable);
            int dialWidth = dialDrawable.getIntrinsicWidth();
            int dialHeight = dialDrawable.getIntrinsicHeight();
            
            float scale = 0.0F;
            boolean scaled = false;
            // If the bitmap is narrower or shorter than the dial, the canvas is scaled evenly
            // about the centre by the smaller ratio so the full dial fits, e.g. a 300×150 bitmap
            // with a 300×300 dial gives min(1.0, 0.5) = 0.5; this save is closed by the restore
            // guarded by scaled at the end.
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
                // Places the dial's midpoint on the bitmap centre, e.g. 300×300 gives (0, 0, 300,
                // 300); halves are truncated, so a 301-wide dial gets bounds 0 to 300.
                dialDrawable.setBounds(centerX - halfDialWidth, centerY - halfDialHeight, halfDialWidth + centerX, halfDialHeight + centerY);
            }
            
            Canvas canvas3 = this.clockCanvas;
            Checks.checkNotNull(canvas3);
            // Drawn before any rotation so the dial stays upright.
            dialDrawable.draw(canvas3);
            Canvas canvas4 = this.clockCanvas;
            Checks.checkNotNull(canvas4);
            // Keeps the unrotated state so the hour rotation can be removed before the minute hand
            // is turned separately.
            canvas4.save();
            
            Canvas canvas5 = this.clockCanvas;
            Checks.checkNotNull(canvas5);
            // The rotation pivot passed in is the bitmap centre, where each hand drawable is also
            // centred.
            ClockDrawUtils.rotateCanvas(this.hourAngle, 12.0F, 360f, canvas5, (float)centerX, (float)centerY);
            
            Drawable hourDrawable = this.hourHandDrawable;
            Checks.checkNotNull(hourDrawable);
            if (boundsPending) {
                int halfHourWidth = hourDrawable.getIntrinsicWidth() / 2;
                int halfHourHeight = hourDrawable.getIntrinsicHeight() / 2;
                // Because the hand's midpoint sits on the dial centre, hand artwork has to put its
                // pivot at the middle of its intrinsic box.
                hourDrawable.setBounds(centerX - halfHourWidth, centerY - halfHourHeight, halfHourWidth + centerX, halfHourHeight + centerY);
            }
            
            Canvas canvas6 = this.clockCanvas;
            Checks.checkNotNull(canvas6);
            hourDrawable.draw(canvas6);
            Canvas canvas7 = this.clockCanvas;
            Checks.checkNotNull(canvas7);
            // Removes the hour rotation; otherwise whatever rotateCanvas did for the hour would
            // still apply to the minute hand.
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
            Canvas canvas15 = this.clockCanvas;
            Checks.checkNotNull(canvas15);
            // Ends the minute-hand save, and the guarded restore below ends the scaling save; each
            // restore must match a save, as Canvas throws IllegalStateException when restores
            // exceed saves.
            canvas15.restore();
            if (scaled) {
                Canvas canvas16 = this.clockCanvas;
                Checks.checkNotNull(canvas16);
                canvas16.restore();
            }
            
            // The bitmap is carried inside the RemoteViews, so a bigger dial drawable makes each
            // per-id update larger.
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img,this.clockBitmap);
            appWidgetManager.updateAppWidget(appWidgetId,remoteViews);
        }
        
    }
    
    
    /**
     * Handles every broadcast; super.onReceive dispatches standard widget actions first, so an
     * update broadcast already reaches onUpdate and updateWidgets before the unconditional redraw
     * at the end.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Checks.checkNotNull(context);
        // An empty result means no widget of this provider is on screen, and in that case no
        // follow-up intent is handed on.
        int[] widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), FreeClockStyle21ProviderReceiver.class));
        Checks.checkNotNullExpressionValue(widgetsCnt, "widgetsCnt");
        if (widgetsCnt.length != 0) {
            int[] widgetIdsTempArray = widgetsCnt;
            // Explicit intent to this class with the APPWIDGET_UPDATE action and the ids under
            // "appWidgetIds", which is what the base class reads to dispatch onUpdate.
            Intent update = new Intent(context.getApplicationContext(), FreeClockStyle21ProviderReceiver.class);
            update.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            update.putExtra("appWidgetIds", widgetIdsTempArray);
            ClockDrawUtils.sendInASecond(context, update);
        }
        
        // Redraws regardless of the intent's action, including ones the base class ignores.
        FreeClockStyle21ProviderReceiver.this.updateWidgets(context);
    }
    
    /**
     * updateWidgets looks ids up itself, so appWidgetIds only feeds the base call and all
     * instances get redrawn.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        FreeClockStyle21ProviderReceiver.this.updateWidgets(context);
    }
    
    /**
     * newOptions goes only to the base class; the redraw does not read it since bitmap size
     * follows the dial drawable.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        FreeClockStyle21ProviderReceiver.this.updateWidgets(context);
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
