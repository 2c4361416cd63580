/*
 * Turns a click into one of three outcomes chosen by the action code fixed when the listener is
 * built. Action 0 returns RESULT_OK with an empty Intent and closes the activity. Action 1 draws a
 * new random pinRequestCode, stores it on the activity, and asks the home-screen launcher to pin
 * the widget provider that matches the activity's current clockType, passing a preview and a
 * broadcast callback. Any other action opens a reset dialog whose text view gets a
 * ResetAllClickListener. The activity is the shared state: clockType and host are read from it at
 * click time, and pinRequestCode is written back to it.
 */
package app.clock.customize;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle10ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle11ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle12ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle13ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle14ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle15ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle16ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle17ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle18ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle19ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle1ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle20ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle21ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle2ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle3ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle4ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle5ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle6ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle7ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle8ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle9ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle10ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle11ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle12ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle13ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle14ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle15ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle16ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle17ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle18ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle19ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle1ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle2ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle3ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle4ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle5ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle6ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle7ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle8ProviderReceiver;
import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle9ProviderReceiver;

/**
 * Holds only its two final fields and never reads the clicked View, so one instance behaves the
 * same whichever view it is attached to, and several views could share it.
 */
public final class CustomizationClickListener implements View.OnClickListener
{
    /**
     * Kept by reference rather than copied field by field. Each click reads the activity's current
     * clockType and host and overwrites its pinRequestCode, so changes the activity makes after
     * construction are seen here.
     */
    public final ClockCustomizationActivity activity;
    /**
     * Read on every click. 0 finishes with RESULT_OK and 1 requests a widget pin. Every other
     * value, negative numbers and 2 included, falls to the default branch and opens the reset
     * dialog.
     */
    public final int action;

    /**
     * activity supplies clockType, pinRequestCode, host and the result and finish calls. action
     * selects which of these a click uses.
     */
    public CustomizationClickListener(ClockCustomizationActivity activity, int action)
    {
        // Neither argument is checked. Any int is a valid action because the default branch takes
        // every value not listed.
        this.action = action;
        // A null activity is not rejected here and would only fail later inside onClick, where
        // every branch uses it.
        this.activity = activity;
    }

    /**
     * Android calls this on the main thread. The body is a single switch on action, and nothing
     * after the switch runs, because each case returns or the default branch ends by showing the
     * dialog.
     */
    @Override
    public final void onClick(View view)
    {
        // Branches only on the stored action and not on the view's id. Which button was pressed
        // matters only through which listener instance was attached to it.
        switch (this.action)
        {
            // Action 0 hands an empty Intent back as the result, so a caller that started this
            // activity for a result sees RESULT_OK with no extras.
            case 0:
                // The result is set before finish is called, so the caller receives it when the
                // activity closes. Calling finish first would still close the activity, but the
                // result would not reach the caller.
                this.activity.setResult(Activity.RESULT_OK, new Intent());
                // finish only schedules the close, and the code after it in this method still
                // runs.
                this.activity.finish();
                // Without this return, control would fall through into case 1 and start a pin
                // request on the same click.
                return;

            // Action 1. Every path through it first replaces pinRequestCode, even on devices below
            // Android O or for a clockType with no provider, so the activity's field changes on
            // every such click.
            case 1:
                // Ask the launcher to pin the selected clock widget, with a preview of it
                this.activity.pinRequestCode = (int) (Math.random() * Integer.MAX_VALUE);
                // Math.random() lies in [0, 1), so the code drawn above runs from 0 to
                // Integer.MAX_VALUE - 1. For example, 0.5 gives 1073741823.5, which the cast
                // truncates to 1073741823. clockType is read at click time: 1 to 21 map to free
                // providers, 51 to 69 map to premium providers, and any other value returns with
                // no request and no toast.
                switch (this.activity.clockType)
                {
                    // clockType 1 maps to free style 1. Its body is the template for the other 39
                    // provider cases, which run the same steps in the same order: SDK check,
                    // manager, component, support check, callback, preview, bundle and request.
                    // Only the provider class changes from case to case.
                    case 1:
                        // requestPinAppWidget and isRequestPinAppWidgetSupported exist only from
                        // API 26 (Android O). Below it the whole block is skipped and control
                        // reaches the return after it, so older devices get neither a pin request
                        // nor the toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            // host, not the activity, is the context for the manager here and for
                            // the ComponentName, PendingIntent and preview that follow in this
                            // branch.
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            // Names the widget provider class the launcher should add. The
                            // launcher can pin only a provider that this package declares, so the
                            // class must be a registered widget provider.
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle1ProviderReceiver.class);
                            // Returns false when the current default launcher cannot pin widgets.
                            // That is the only way this case reaches the else branch and, through
                            // it, the toast after the inner switch.
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                // The callback is an explicit broadcast to the provider class,
                                // with pinRequestCode, a new random number on each click, as its
                                // request code, so each pin request gets its own callback.
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle1ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                // Each provider exposes its preview builder as its static field
                                // preview. When copying a case, check that the provider class is
                                // the one this case pins.
                                RemoteViews preview = FreeClockStyle1ProviderReceiver.preview.buildPreview(this.activity.host);
                                // The bundle carries only the preview; the callback travels
                                // separately as the third argument of requestPinAppWidget.
                                Bundle extras = new Bundle();
                                // The key string equals the platform constant
                                // AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, which is the extra
                                // launchers read to show a preview in their pin confirmation.
                                extras.putParcelable("appWidgetPreview", preview);
                                // Asks the launcher for the provider, with the extras holding the
                                // preview and the callback, in that order.
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                // break leaves only the inner switch on clockType, so control
                                // lands on the toast after it instead of on one of the returns.
                                break;
                            }
                        }

                        // Reached after a pin request has been sent, or directly when the SDK is
                        // below O. Returning here skips the toast in both situations.
                        return;
                    // clockType 2 maps to free style 2. The body differs from the clockType 1 body
                    // only in the class named in the ComponentName, in the callback Intent and in
                    // the preview field.
                    case 2:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle2ProviderReceiver.class);
                            // The ComponentName above is built before this support check, so it is
                            // created even when the launcher refuses, and it is simply dropped in
                            // that case.
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle2ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle2ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 3 maps to free style 3. It follows the same steps as clockType 1,
                    // and only the provider class differs.
                    case 3:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle3ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                // The mutability flag matters on Android 12 (API 31) and later,
                                // where creating a PendingIntent without FLAG_IMMUTABLE or
                                // FLAG_MUTABLE throws. Passing it lets this call succeed there.
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle3ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle3ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 4 maps to free style 4.
                    case 4:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle4ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                // new Intent(host, class) sets the component explicitly, so this
                                // broadcast can be delivered only to that one receiver class and
                                // not to other receivers with matching filters.
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle4ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle4ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 5 maps to free style 5.
                    case 5:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle5ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle5ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle5ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                // The boolean returned by requestPinAppWidget is not read, so this
                                // method returns after the call whatever the launcher decides. The
                                // callback broadcast is sent only if the widget is actually
                                // placed.
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 6 maps to free style 6.
                    case 6:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle6ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle6ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                // The preview is rebuilt from host on every click rather than kept
                                // here, so a change in what the provider's preview builder
                                // produces shows on the next pin request.
                                RemoteViews preview = FreeClockStyle6ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 7 maps to free style 7.
                    case 7:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            // widgetManager, provider, callback, preview and extras are declared
                            // inside the if braces. That scoping is what lets each case reuse the
                            // same names within the one switch statement.
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle7ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle7ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle7ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 8 maps to free style 8.
                    case 8:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle8ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle8ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle8ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                // Example: on API 26 or later with a launcher that reports no pin
                                // support, clockType 8 reaches this break and the user sees the
                                // long toast. Nothing is sent to the launcher.
                                break;
                            }
                        }

                        return;
                    // clockType 9 maps to free style 9.
                    case 9:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle9ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle9ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle9ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        // Example: on API 25, clockType 9 skips the whole block and returns here.
                        // No launcher request is made and no toast is shown, but pinRequestCode
                        // has already been replaced.
                        return;
                    // clockType 10 maps to free style 10. Unlike the template in clockType 1, the
                    // class number here is two digits, so when editing, check that the class names
                    // 10 and not 1.
                    case 10:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            // The provider is named through a class literal, so renaming or
                            // removing that class fails the build rather than failing at pin time.
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle10ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle10ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle10ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 11 maps to free style 11.
                    case 11:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle11ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle11ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                // preview is read as a static field on the provider class, so one
                                // builder object serves every pin request for this style,
                                // whichever listener issues it.
                                RemoteViews preview = FreeClockStyle11ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 12 maps to free style 12.
                    case 12:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle12ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle12ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle12ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 13 maps to free style 13.
                    case 13:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle13ProviderReceiver.class);
                            // Pin support is checked on every click rather than cached, so if the
                            // user changes the default launcher between two clicks, the second
                            // click follows the new launcher's answer.
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle13ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle13ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 14 maps to free style 14.
                    case 14:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle14ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle14ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle14ProviderReceiver.preview.buildPreview(this.activity.host);
                                // A fresh Bundle is made for each request, and nothing but the
                                // preview is put into it.
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 15 maps to free style 15.
                    case 15:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle15ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle15ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle15ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                // The request is handed to the launcher, which shows its own
                                // confirmation. This method returns at once, and the activity
                                // stays open because this path never calls finish.
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 16 maps to free style 16.
                    case 16:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle16ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                // The callback Intent names only the receiver class. It gets no
                                // action or extras here, so anything the receiver learns about the
                                // pin comes from what the system adds when it sends the broadcast.
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle16ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle16ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 17 maps to free style 17.
                    case 17:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle17ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle17ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle17ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                // If the user declines in the launcher's dialog, no callback is
                                // sent and this code receives no signal of it.
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 18 maps to free style 18.
                    case 18:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle18ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle18ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                // buildPreview receives host as its only input, so the preview
                                // cannot reflect anything else held by this listener, such as the
                                // action code.
                                RemoteViews preview = FreeClockStyle18ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 19 maps to free style 19.
                    case 19:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle19ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle19ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle19ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                // After this call, the activity's pinRequestCode still holds the
                                // code drawn for this click, until the next action-1 click
                                // overwrites it.
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 20 maps to free style 20.
                    case 20:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            // getInstance is called again on every click. Nothing is stored on
                            // this listener between clicks apart from its two final fields.
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle20ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle20ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle20ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 21 maps to free style 21, the last free style handled. The next
                    // value, 22, already belongs to the group that does nothing.
                    case 21:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, FreeClockStyle21ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, FreeClockStyle21ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = FreeClockStyle21ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 22 through 50 end here with no launcher request and no toast; only
                    // pinRequestCode has changed.
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                    case 48:
                    case 49:
                    case 50:
                    // Values not listed in any case, such as 0, negative numbers or 70 and above,
                    // also end here. Placing default in the middle of the switch does not stop the
                    // cases 51 to 69 below it from matching directly.
                    default:
                        return;
                    // clockType 51 maps to premium style 1. For premium styles the class number is
                    // clockType minus 50, so 51 maps to 1, 60 to 10 and 69 to 19.
                    case 51:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            // Premium providers are separate classes from the free ones, so free
                            // style 1 and premium style 1 are two different providers for the
                            // launcher.
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle1ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle1ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle1ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 52 maps to premium style 2, since 52 minus 50 is 2.
                    case 52:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle2ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle2ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle2ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 53 maps to premium style 3, since 53 minus 50 is 3.
                    case 53:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle3ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle3ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle3ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 54 maps to premium style 4, since 54 minus 50 is 4.
                    case 54:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle4ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle4ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle4ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 55 maps to premium style 5, since 55 minus 50 is 5.
                    case 55:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle5ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle5ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle5ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 56 maps to premium style 6, since 56 minus 50 is 6.
                    case 56:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle6ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle6ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle6ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 57 maps to premium style 7, since 57 minus 50 is 7.
                    case 57:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle7ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle7ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle7ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 58 maps to premium style 8, since 58 minus 50 is 8.
                    case 58:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle8ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle8ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle8ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 59 maps to premium style 9, since 59 minus 50 is 9.
                    case 59:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle9ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle9ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle9ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 60 maps to premium style 10, since 60 minus 50 is 10. When copying
                    // this case, check that both the Premium prefix and the number 10 are kept.
                    case 60:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle10ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle10ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle10ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 61 maps to premium style 11, since 61 minus 50 is 11.
                    case 61:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle11ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle11ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle11ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 62 maps to premium style 12, since 62 minus 50 is 12.
                    case 62:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle12ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle12ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle12ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 63 maps to premium style 13, since 63 minus 50 is 13.
                    case 63:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle13ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle13ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle13ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 64 maps to premium style 14, since 64 minus 50 is 14.
                    case 64:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle14ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle14ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle14ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 65 maps to premium style 15, since 65 minus 50 is 15.
                    case 65:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle15ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle15ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle15ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 66 maps to premium style 16, since 66 minus 50 is 16.
                    case 66:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle16ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle16ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle16ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 67 maps to premium style 17, since 67 minus 50 is 17.
                    case 67:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle17ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle17ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle17ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 68 maps to premium style 18, since 68 minus 50 is 18.
                    case 68:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle18ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle18ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle18ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        return;
                    // clockType 69 maps to premium style 19, since 69 minus 50 is 19. It is the
                    // last value handled, so 70 and above land in the no-op group.
                    case 69:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.activity.host);
                            ComponentName provider = new ComponentName(this.activity.host, PremiumClockStyle19ProviderReceiver.class);
                            if (widgetManager.isRequestPinAppWidgetSupported())
                            {
                                PendingIntent callback = PendingIntent.getBroadcast(this.activity.host, this.activity.pinRequestCode,
                                    new Intent(this.activity.host, PremiumClockStyle19ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                RemoteViews preview = PremiumClockStyle19ProviderReceiver.preview.buildPreview(this.activity.host);
                                Bundle extras = new Bundle();
                                extras.putParcelable("appWidgetPreview", preview);
                                widgetManager.requestPinAppWidget(provider, extras, callback);
                            }
                            else
                            {
                                break;
                            }
                        }

                        // As in every provider case, this return keeps a successful or pre-O click
                        // away from the toast below.
                        return;
                }

                // Reached only when the launcher cannot pin widgets
                Toast.makeText(this.activity.host, this.activity.getString(R.string.error_widget_pinning_not_supported_by_launcher), Toast.LENGTH_LONG).show();
                // The toast above uses host as its context but resolves its text through the
                // activity's getString. This return stops control from falling into the default
                // branch and opening the reset dialog after the toast.
                return;

            // Any action other than 0 and 1 opens the reset dialog. A new Dialog object is created
            // on each click rather than reused.
            default:
                // The activity itself, not host, is the Dialog's context, because a Dialog needs
                // an activity context to attach its window.
                Dialog dialog = new Dialog(this.activity);
                // The layout must contain a TextView with id dialog_reset_tv_reset_all. Otherwise
                // findViewById returns null and the setOnClickListener call below throws, and a
                // view of another type there makes the cast fail.
                dialog.setContentView(R.layout.dialog_reset_all);
                // The back button dismisses the dialog. Such a dismissal runs nothing further from
                // this listener.
                dialog.setCancelable(true);
                // A touch outside the dialog also dismisses it, so the user can leave without ever
                // reaching the reset text view.
                dialog.setCanceledOnTouchOutside(true);
                ((TextView)dialog.findViewById(R.id.dialog_reset_tv_reset_all)).setOnClickListener(new ResetAllClickListener(this, 3, dialog));
                // The listener set just above receives this listener (and through it the
                // activity), the int 3 and this dialog. It is attached before show, so the text
                // view responds from the moment the dialog appears.
                dialog.show();
        }
    }
}
