/*
 * Draws the analog clock for the style-20 widget: for each placed instance of this provider it
 * loads a dial, an hour-hand and a minute-hand drawable, paints them onto a bitmap sized to the
 * dial, and pushes that bitmap into the clock_style layout through RemoteViews. onUpdate,
 * onAppWidgetOptionsChanged and onReceive all end in updateWidgets, which redraws every instance
 * it looks up itself rather than only the ids a callback supplies. onReceive also passes
 * ClockDrawUtils.sendInASecond an update intent addressed to this same receiver, so a delivered
 * intent brings control back through onReceive while widgets exist. The public fields carry
 * drawables, bitmap, canvas and angles between the steps of one draw pass.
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
 * Every instance field is assigned inside the updateWidgets loop before it is read, so no value
 * carries over from one widget to the next.
 */
public final class FreeClockStyle20ProviderReceiver extends AppWidgetProvider {
    public static final PreviewProvider preview = new PreviewProvider(11);
    public Drawable backgroundDrawable;
    public Bitmap clockBitmap;
    public Canvas clockCanvas;
    public int height;
    public Drawable hourHandDrawable;
    /**
     * Holds the result of ClockDrawUtils.computeHourAngle; rotateCanvas later receives it together
     * with 12, 360 and the dial centre.
     */
    public float hourAngle;
    public Drawable minuteHandDrawable;
    /**
     * Stores the raw minute count, 0 to 59, not degrees; rotateCanvas receives it together with 60
     * and 360.
     */
    public float minuteAngle;
    /**
     * Set true at the start of each pass and cleared as soon as it is copied into a local, so the
     * local copy, not the field, gates the setBounds calls.
     */
    public boolean boundsPending;
    public int width;
    /**
     * Per widget id it builds fresh RemoteViews, loads the three drawables, creates a new
     * ARGB_8888 bitmap at the dial's intrinsic size, paints dial, hour hand and minute hand in
     * that order, and sends the bitmap to bg_dialer_img. Later drawables paint over earlier ones,
     * so the minute hand ends up above the hour hand and both above the dial.
     */
    public final void updateWidgets(Context context) {
        Checks.checkNotNullParameter(context, "context");
        Class<?> widgetProvider = FreeClockStyle20ProviderReceiver.class;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // An empty id array skips the body entirely, so nothing is loaded or drawn; otherwise each
        // id gets its own RemoteViews and bitmap.
        for (int appWidgetId : ClockDrawUtils.getWidgetIds(context, widgetProvider, appWidgetManager, "appWidgetManager.getAppW\u2026etComponentName(context))")) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_style);
            Resources resources = context.getResources();
            this.backgroundDrawable = DrawableLoaderKt.loadDrawable(resources, R.drawable.ic_free_clock_bg_style_20, (Resources.Theme)null);
            this.hourHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_hour_style_20, (Resources.Theme)null);
            this.minuteHandDrawable = DrawableLoaderKt.loadDrawable(context.getResources(), R.drawable.ic_free_clock_minute_style_20, (Resources.Theme)null);
            Drawable drawable = this.backgroundDrawable;
            Checks.checkNotNull(drawable);
            // The bitmap takes the dial's intrinsic pixel size, so image resolution follows the
            // drawable, not the widget's on-screen size; a drawable without an intrinsic size
            // reports -1, which Bitmap.createBitmap rejects.
            this.width = drawable.getIntrinsicWidth();
            Drawable drawable2 = this.backgroundDrawable;
            Checks.checkNotNull(drawable2);
            this.height = drawable2.getIntrinsicHeight();
            Bitmap createBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            this.clockBitmap = createBitmap;
            this.clockCanvas = ClockDrawUtils.createCanvas(createBitmap, createBitmap);
            
            Calendar calendar = Calendar.getInstance();
            
            // Calendar field 10 is HOUR (0 to 11, so noon and midnight both read 0), 12 is MINUTE
            // and 13 is SECOND, all in the default time zone.
            int hour = calendar.get(10);
            int minute = calendar.get(12);
            int second = calendar.get(13);
            this.minuteAngle = (float)minute;
            // second / 60.0F is float division giving the elapsed fraction of the minute, e.g. 30
            // seconds gives 0.5; it goes to computeHourAngle with the minute count, 60 and the
            // hour.
            this.hourAngle = ClockDrawUtils.computeHourAngle(second / 60.0F, (float)minute, 60.0f, hour);
            this.boundsPending = true;
            Bitmap bitmap = this.clockBitmap;
            Checks.checkNotNull(bitmap);
            // Clears every pixel to fully transparent so only the drawables contribute colour.
            bitmap.eraseColor(0);
    
            // Drawables are centred on the freshly created bitmap once per draw pass
            boolean boundsPending = this.boundsPending;
            // The field was set true just above, so this branch always runs and the local stays
            // true, which makes every setBounds call below execute on each pass.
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
            // When the bitmap is smaller than the dial in either dimension, the canvas is scaled
            // uniformly about the centre by the smaller ratio so the whole dial fits, e.g. a
            // 200×100 bitmap and a 400×400 dial give min(0.5, 0.25) = 0.25; the save here is
            // closed by the restore guarded by scaled at the end.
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
                // Centres the dial on the bitmap, e.g. 400×400 gives bounds (0, 0, 400, 400); odd
                // sizes lose a pixel because each half is truncated, so 401 wide becomes 0 to 400.
                dialDrawable.setBounds(centerX - halfDialWidth, centerY - halfDialHeight, halfDialWidth + centerX, halfDialHeight + centerY);
            }
    
            Canvas canvas3 = this.clockCanvas;
            Checks.checkNotNull(canvas3);
            // The dial is drawn before any rotation is applied, so it stays upright.
            dialDrawable.draw(canvas3);
            Canvas canvas4 = this.clockCanvas;
            Checks.checkNotNull(canvas4);
            // Saves the unrotated state so the hour rotation can be undone before the minute hand
            // is rotated on its own.
            canvas4.save();
    
            Canvas canvas5 = this.clockCanvas;
            Checks.checkNotNull(canvas5);
            // rotateCanvas receives the bitmap centre, the same point every hand drawable is
            // centred on.
            ClockDrawUtils.rotateCanvas(this.hourAngle, 12.0F, 360f, canvas5, (float)centerX, (float)centerY);
    
            Drawable hourDrawable = this.hourHandDrawable;
            Checks.checkNotNull(hourDrawable);
            if (boundsPending) {
                int halfHourWidth = hourDrawable.getIntrinsicWidth() / 2;
                int halfHourHeight = hourDrawable.getIntrinsicHeight() / 2;
                // The hand image's midpoint is placed on the dial centre, so hand artwork needs
                // its pivot at the middle of its intrinsic box.
                hourDrawable.setBounds(centerX - halfHourWidth, centerY - halfHourHeight, halfHourWidth + centerX, halfHourHeight + centerY);
            }
    
            Canvas canvas6 = this.clockCanvas;
            Checks.checkNotNull(canvas6);
            hourDrawable.draw(canvas6);
            Canvas canvas7 = this.clockCanvas;
            Checks.checkNotNull(canvas7);
            // Drops the hour rotation; without it, whatever rotateCanvas applied for the hour
            // would still be in force when the minute hand is drawn.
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
            // Closes the minute-hand save, and the restore below closes the scaling save; both
            // must stay paired with their saves, since Canvas throws IllegalStateException when
            // restores outnumber saves.
            canvas15.restore();
            if (scaled) {
                Canvas canvas16 = this.clockCanvas;
                Checks.checkNotNull(canvas16);
                canvas16.restore();
            }
    
            // The bitmap travels inside the RemoteViews, so a larger dial drawable means a larger
            // update for each widget id.
            remoteViews.setImageViewBitmap(R.id.bg_dialer_img,this.clockBitmap);
            appWidgetManager.updateAppWidget(appWidgetId,remoteViews);
        }
    
    }
    
    
    /**
     * Runs for every broadcast; super.onReceive first dispatches standard widget actions, so an
     * update broadcast reaches onUpdate, and thus updateWidgets, before the unconditional redraw
     * at the end.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Checks.checkNotNull(context);
        // An empty array means no widget of this provider is placed, and then no follow-up intent
        // is handed on.
        int[] widgetsCnt = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(new ComponentName(context.getApplicationContext(), FreeClockStyle20ProviderReceiver.class));
        Checks.checkNotNullExpressionValue(widgetsCnt, "widgetsCnt");
        if (widgetsCnt.length != 0) {
            int[] widgetIdsTempArray = widgetsCnt;
            // Explicit intent back to this class with the APPWIDGET_UPDATE action and the ids
            // under "appWidgetIds", the keys the base class reads when dispatching to onUpdate.
            Intent update = new Intent(context.getApplicationContext(), FreeClockStyle20ProviderReceiver.class);
            update.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            update.putExtra("appWidgetIds", widgetIdsTempArray);
            ClockDrawUtils.sendInASecond(context, update);
        }
    
        // Redraws whatever the action was, including broadcasts the base class does not handle.
        FreeClockStyle20ProviderReceiver.this.updateWidgets(context);
    }
    
    /**
     * updateWidgets does its own id lookup, so appWidgetIds matters only to the base call and
     * every instance is redrawn.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ClockDrawUtils.checkNotNullParameters(context, "context", appWidgetManager, "appWidgetManager", appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        FreeClockStyle20ProviderReceiver.this.updateWidgets(context);
    }
    
    /**
     * newOptions reaches only the base class; the redraw does not use it because the bitmap size
     * comes from the dial drawable.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        FreeClockStyle20ProviderReceiver.this.updateWidgets(context);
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
