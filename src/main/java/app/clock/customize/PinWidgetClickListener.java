/*
 * Handles a click on the clock customization screen in one of two ways. Mode 0 closes the screen
 * with RESULT_OK. Any other mode asks the launcher to pin a widget for the activity's clockType.
 * Each style, free 1 to 21 or premium 51 to 69, maps to one receiver class. From that class the
 * code builds a ComponentName, a broadcast PendingIntent keyed by a fresh random pinRequestCode
 * stored on the activity, and a RemoteViews preview taken from the receiver's static preview
 * field. All three go to AppWidgetManager.requestPinAppWidget. A launcher without pin support gets
 * a long Toast; below Android O, or for an unmapped clockType, nothing visible happens.
 */
package app.clock.customize;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import preview.PreviewProvider;

import checks.Checks;
import drawing.ClockDrawUtils;
import preview.PremiumPreviewProvider;
import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity1;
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
 * Its only own state is two final fields. The one value that changes per click, pinRequestCode, is
 * written onto the activity, so the same listener draws a new code on every pin click and leaves
 * the latest one readable from the activity.
 */
public final class PinWidgetClickListener implements View.OnClickListener {
    /**
     * The activity whose result, finish, clockType, pinRequestCode and inner activity field the
     * click reads or writes. It is also the Context given to AppWidgetManager.getInstance,
     * createComponentName and both Toasts.
     */
    public final ClockCustomizationActivity1 activity;
    /**
     * Selects the action. Exactly 0 finishes the activity; every other value, negative ones
     * included, runs the pin flow. The field is final, so a listener never changes action after it
     * is created.
     */
    public final int mode;

    /**
     * Only stores its arguments. No value of mode is rejected, so any nonzero number the caller
     * passes means pin.
     */
    public PinWidgetClickListener(ClockCustomizationActivity1 clockCustomizationActivity1, int mode) {
        this.mode = mode;
        this.activity = clockCustomizationActivity1;
    }

    /**
     * Reads the mode and activity into locals, then dispatches. The view argument is never read,
     * so the listener acts the same on whatever view it is attached to. Most paths end in an
     * explicit return. Only two ways reach a Toast: a break out of a free case, or a break out of
     * a premium case, and each happens when the launcher reports that pinning is unsupported.
     */
    @Override
    public final void onClick(View view) {
        // Local copy of the field. The outer switch tests only whether this value is 0, so the
        // listener makes no other distinction between modes.
        int mode = this.mode;
        ClockCustomizationActivity1 clockCustomizationActivity1 = this.activity;
        // Two branches: case 0 closes the screen and default does everything else. For example,
        // mode 1 and mode -5 take the same pin path.
        switch (mode) {
            // mode 0 never touches pinRequestCode or the widget APIs.
            case 0:
                // Close the customization screen with RESULT_OK.
                clockCustomizationActivity1.setResult(-1, new Intent());
                // The result is set before finish so that whoever started this activity receives
                // -1, the value of Activity.RESULT_OK, together with an empty Intent that carries
                // no extras.
                clockCustomizationActivity1.finish();
                return;
            // Any nonzero mode reaches here. The first step, done before the style is known,
            // replaces the activity's pinRequestCode.
            default:
                // Ask the launcher to pin the widget of the selected clock style.
                clockCustomizationActivity1.pinRequestCode = (int) (Math.random() * Integer.MAX_VALUE);
                // The code stored just above is Math.random(), which lies in [0,1), times
                // Integer.MAX_VALUE, truncated toward zero, so it lies in 0 to 2147483646. For
                // example, 0.5 gives 1073741823.5, stored as 1073741823. The draw happens before
                // any check, so even a pre-O device or an unmapped clockType overwrites the
                // previous code. This switch then picks a free style by clockType; values outside
                // 1 to 21 go to its default.
                switch (clockCustomizationActivity1.clockType) {
                    // clockType 1 maps to FreeClockStyle1ProviderReceiver. Every case from here
                    // through premium 69 follows the same steps in the same order: version check,
                    // manager and ComponentName, support check, PendingIntent, preview, Bundle,
                    // request. The cases differ only in the receiver class and, for premium
                    // styles, in the type of the preview provider.
                    case 1:
                        // AppWidgetManager.isRequestPinAppWidgetSupported and requestPinAppWidget
                        // exist only from API 26, Android O, so the whole pin path sits behind
                        // this check. On older devices the case skips to its final return and
                        // shows no Toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // getInstance takes the outer activity as Context. The PendingIntent
                            // and the preview below use that activity's activity field instead.
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            // The ComponentName names the provider the launcher will pin. It must
                            // name the same class as the Intent in the PendingIntent below, so
                            // that the pinned widget and the success broadcast belong to one
                            // receiver. The helper also receives the manager and the string
                            // appWidgetManager, and it runs before the support check.
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle1ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            // Returns false when the current default launcher does not accept pin
                            // requests. Control then takes the break below, leaves the free-style
                            // switch and shows the unsupported-launcher Toast at the end of the
                            // method.
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                // PendingIntent.FLAG_IMMUTABLE is needed from
                                // API 31 where a mutability flag is required. PendingIntents are
                                // matched by request code plus the intent's component, so each
                                // receiver class gets its own entry.
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle1ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                // Each receiver exposes its preview as its static field preview.
                                // Copying a case without updating the receiver would show another
                                // style's preview.
                                PreviewProvider previewSource = FreeClockStyle1ProviderReceiver.preview;
                                // The preview Context is the activity field of the activity, the
                                // same object that created the PendingIntent above, not the outer
                                // activity used for AppWidgetManager.
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                // buildPreview runs synchronously inside onClick, on the UI
                                // thread, so the time it takes to build the RemoteViews delays the
                                // pin request. If it throws, no request is sent and nothing here
                                // catches the exception.
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                // A new Bundle is made for each click, and the preview is its only
                                // entry.
                                Bundle bundle = new Bundle();
                                // appWidgetPreview is the value of
                                // AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, the extra a launcher
                                // may read to show the widget in its pin confirmation UI.
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                // This only sends the request. The launcher asks the user, and the
                                // PendingIntent is sent only if the widget actually gets pinned.
                                // The boolean result of the call is not read, so a rejected
                                // request looks the same as an accepted one here.
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                // Returning here keeps a sent request from falling through to the
                                // break and showing the unsupported-launcher Toast as well.
                                return;
                            }
                            // Reached only when the support check failed. Leaving the switch lands
                            // on the Toast that follows the free-style switch.
                            break;
                        }
                        // Reached only below API 26. The click ends with no pin and no Toast,
                        // though pinRequestCode has already been replaced.
                        return;
                    // Type 2 pins FreeClockStyle2ProviderReceiver and takes its preview from the
                    // preview field.
                    case 2:
                        // From here on, each free case copies case 1 with one receiver class
                        // swapped in. That class appears three times per case: in
                        // createComponentName, in the Intent and in the preview read, and all
                        // three must agree.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle2ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                // A second tap draws a different request code, so a second,
                                // separate PendingIntent for FreeClockStyle2ProviderReceiver is
                                // created rather than the first one being reused.
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle2ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle2ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            // Same exit as in case 1: a launcher without pin support sends control
                            // past this switch to the Toast.
                            break;
                        }
                        return;
                    // Type 3 pins FreeClockStyle3ProviderReceiver. Types 3, 4 and 5 all read a
                    // field named preview, but each reads it from its own receiver class.
                    case 3:
                        // Trace for clockType 3 with mode 1 on an API 33 device whose launcher
                        // supports pinning. A request code is drawn, the manager and ComponentName
                        // are fetched, the PendingIntent is built for
                        // FreeClockStyle3ProviderReceiver, the preview goes into the Bundle, the
                        // request is sent and the method returns with no Toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle3ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle3ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle3ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            // With the same setup but a launcher that reports false, this break
                            // leaves the switch and the unsupported-launcher Toast is shown
                            // instead.
                            break;
                        }
                        return;
                    // Type 4 pins FreeClockStyle4ProviderReceiver and reads preview from that
                    // class.
                    case 4:
                        // On an API 25 device with clockType 4 this condition is false. None of
                        // the widget objects are created, and the return after this block ends the
                        // click silently.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle4ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle4ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                // This is a static field read, so no receiver instance is created
                                // here. buildPreview is called on whatever value the class holds
                                // at this moment.
                                PreviewProvider previewSource = FreeClockStyle4ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 5 pins FreeClockStyle5ProviderReceiver and reads preview from that
                    // class.
                    case 5:
                        // The AppWidgetManager is looked up again on every click rather than kept
                        // in a field, so each click of clockType 5 queries the current launcher's
                        // support afresh.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle5ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle5ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle5ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                // The RemoteViews travels in the Bundle as a Parcelable, which is
                                // how the preview crosses from this app to the launcher's process.
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 6 pins FreeClockStyle6ProviderReceiver. Its preview comes from the
                    // preview field, as for types 7 and 8.
                    case 6:
                        // The preview is built only inside the support check. When the launcher
                        // cannot pin, no RemoteViews is created before the Toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle6ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                // An explicit Intent naming FreeClockStyle6ProviderReceiver, with
                                // no action set, so the success broadcast is delivered straight to
                                // that receiver in this app.
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle6ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle6ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 7 pins FreeClockStyle7ProviderReceiver and reads its own preview
                    // field.
                    case 7:
                        // clockType 7 differs from its neighbours only in the class it names.
                        // Changing a class reference here without changing all three would pin one
                        // style under another's number.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle7ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle7ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle7ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                // The ComponentName and the receiver in the PendingIntent both
                                // name FreeClockStyle7ProviderReceiver, so the pinned widget and
                                // the success broadcast target the same provider.
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 8 pins FreeClockStyle8ProviderReceiver and reads its own preview
                    // field.
                    case 8:
                        // The support check reflects the current default launcher. The same
                        // clockType 8 click can pin under one launcher and show the Toast under
                        // another on the same device.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle8ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle8ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle8ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 9 pins FreeClockStyle9ProviderReceiver and reads its preview
                    // field.
                    case 9:
                        // For clockType 9, createComponentName runs before the support check.
                        // Whatever that helper does with the activity, the manager and the string
                        // happens even when this click ends in a Toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle9ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle9ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle9ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 10 pins FreeClockStyle10ProviderReceiver. Types 10 and 11 read a field
                    // named preview.
                    case 10:
                        // clockType 10 is matched by this outer switch. The premium switch only
                        // handles values the outer switch sends to its default, so a two-digit
                        // number alone does not mean premium.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle10ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle10ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle10ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 11 pins FreeClockStyle11ProviderReceiver and reads preview from that
                    // class.
                    case 11:
                        // When requestPinAppWidget is called for clockType 11, the method returns
                        // without setting a result or finishing, so the customization screen stays
                        // open while the launcher shows its dialog.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle11ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                // The only flag is FLAG_IMMUTABLE, with no FLAG_UPDATE_CURRENT and
                                // no FLAG_ONE_SHOT. If a PendingIntent with the same request code
                                // and component already exists, getBroadcast returns that existing
                                // one.
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle11ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle11ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 12 pins FreeClockStyle12ProviderReceiver. Types 12 to 17 each read a
                    // field named preview from their own receiver.
                    case 12:
                        // Nothing in this case reads mode. Any nonzero mode with clockType 12
                        // produces the same request, for example 1 and 7 alike.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle12ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle12ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle12ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 13 pins FreeClockStyle13ProviderReceiver and reads its preview
                    // field.
                    case 13:
                        // For clockType 13, buildPreview is called before the Bundle exists. An
                        // exception thrown there ends the click with no request and no Toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle13ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle13ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle13ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 14 pins FreeClockStyle14ProviderReceiver and reads its preview
                    // field.
                    case 14:
                        // In clockType 14 the request code passed to getBroadcast is whatever was
                        // drawn at the top of this click. The code must be drawn before this
                        // point, because the PendingIntent lookup is keyed by it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle14ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle14ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle14ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 15 pins FreeClockStyle15ProviderReceiver and reads its preview
                    // field.
                    case 15:
                        // All four steps sit in one block. Without the return inside it, clockType
                        // 15 would fall through to the break and show the Toast even after a
                        // successful request.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle15ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle15ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle15ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 16 pins FreeClockStyle16ProviderReceiver and reads its preview
                    // field.
                    case 16:
                        // For clockType 16 exactly one of three exits ends each call. The inner
                        // return covers a sent request, the break covers an unsupported launcher,
                        // and the outer return covers devices below API 26.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle16ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle16ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle16ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 17 pins FreeClockStyle17ProviderReceiver and reads its preview
                    // field.
                    case 17:
                        // There is one branch for every release from API 26 up, so FLAG_IMMUTABLE
                        // is passed on API 26 to 30 as well. Those releases accept the flag
                        // without requiring it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle17ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle17ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle17ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 18 pins FreeClockStyle18ProviderReceiver. Types 18 and 19 read
                    // preview, the same field name every type uses.
                    case 18:
                        // For clockType 18, the success path, the Toast path and the pre-O path
                        // all leave the new pinRequestCode on the activity. A later read sees the
                        // latest draw even if nothing was pinned.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle18ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle18ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle18ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 19 pins FreeClockStyle19ProviderReceiver and reads preview from that
                    // class.
                    case 19:
                        // Premium numbers are 50 plus the style index. So this
                        // FreeClockStyle19ProviderReceiver and premium clockType 69, which maps to
                        // PremiumClockStyle19ProviderReceiver, pin different widgets.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle19ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle19ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle19ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // Type 20 pins FreeClockStyle20ProviderReceiver. Types 20 and 21 read a field
                    // named preview.
                    case 20:
                        // Free and premium numbers do not overlap. After clockType 21, the values
                        // 22 to 50 map to no receiver in either switch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle20ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle20ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                PreviewProvider previewSource = FreeClockStyle20ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            break;
                        }
                        return;
                    // clockType 21 is the highest free style. Values 22 to 50 fall to the default
                    // below, match no premium case either and return with no pin and no Toast.
                    case 21:
                        // This follows the same version guard as every free case. On API 25
                        // clockType 21 returns silently.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                            ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, FreeClockStyle21ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                // FreeClockStyle21ProviderReceiver is the target of both this
                                // Intent and the ComponentName above. It is also the class whose
                                // static preview is read next.
                                PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, FreeClockStyle21ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                // The preview object read here is a PreviewProvider, the same type
                                // every free style uses.
                                PreviewProvider previewSource = FreeClockStyle21ProviderReceiver.preview;
                                ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                Checks.checkNotNull(previewActivity);
                                RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("appWidgetPreview", remoteViews);
                                // This is the last free request. Its Bundle holds only the
                                // appWidgetPreview entry, as in every other case.
                                appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                return;
                            }
                            // This break is the last way into the Toast that follows the
                            // free-style switch.
                            break;
                        }
                        // The pre-O exit for clockType 21: no Toast.
                        return;
                    // Every clockType outside 1 to 21 reaches this nested switch, which tests the
                    // same value again for premium styles 51 to 69. Values such as 0, -1, 35 or 70
                    // end at its default.
                    default:
                        // Each premium case maps 50 plus the style index to that index's receiver.
                        // For example 57 = 50 + 7 selects PremiumClockStyle7ProviderReceiver.
                        switch (clockCustomizationActivity1.clockType) {
                            // clockType 51 maps to PremiumClockStyle1ProviderReceiver.
                            case 51:
                                // Cases 51 and 53 pass the activity field to Checks.checkNotNull
                                // before the version check. In these two cases that call also runs
                                // on devices below API 26, where nothing else in the case
                                // executes.
                                Checks.checkNotNull(clockCustomizationActivity1.activity);
                                // The API 26 guard is the same as in the free cases, since the
                                // premium path uses the same AppWidgetManager calls.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    // Only the receiver class differs from the free cases. The
                                    // helper and its arguments are the same.
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle1ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        // The Intent targets PremiumClockStyle1ProviderReceiver,
                                        // matching the ComponentName two lines above.
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle1ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        // Premium styles 1 to 9 and 19 take their preview from a
                                        // PremiumPreviewProvider via buildPreview. Styles 10 to
                                        // 18 use a PreviewProvider's buildPreview. A field can't be
                                        // moved between these groups without changing the call.
                                        PremiumPreviewProvider previewProvider = PremiumClockStyle1ProviderReceiver.preview;
                                        // The Context for the premium preview is again the
                                        // activity field, the same as for PreviewProvider styles.
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        // buildPreview on the PremiumPreviewProvider also takes
                                        // the activity field and returns RemoteViews. From here on
                                        // the premium case matches the free cases.
                                        RemoteViews remoteViews = previewProvider.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    // This break leaves only the inner premium switch. Control
                                    // reaches the Toast right after it, not the one after the
                                    // outer switch.
                                    break;
                                }
                                // Below API 26, clockType 51 returns with no feedback.
                                return;
                            // clockType 52 maps to PremiumClockStyle2ProviderReceiver. Unlike 51
                            // and 53, it has no Checks call before the version check.
                            case 52:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle2ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle2ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        // The static field read here is typed
                                        // PremiumPreviewProvider, so the call below goes to that
                                        // type's buildPreview.
                                        PremiumPreviewProvider previewProvider = PremiumClockStyle2ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewProvider.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // clockType 53 maps to PremiumClockStyle3ProviderReceiver. Like 51, it
                            // runs Checks.checkNotNull on the activity field before the version
                            // check.
                            case 53:
                                Checks.checkNotNull(clockCustomizationActivity1.activity);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle3ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle3ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PremiumPreviewProvider previewProvider = PremiumClockStyle3ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewProvider.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // clockType 54 maps to PremiumClockStyle4ProviderReceiver, with a
                            // PremiumPreviewProvider preview.
                            case 54:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle4ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle4ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        // As in 51 to 53, a PremiumPreviewProvider preview is
                                        // read. Its type must match the declared local, or the
                                        // case will not compile.
                                        PremiumPreviewProvider previewProvider = PremiumClockStyle4ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewProvider.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 55 pins PremiumClockStyle5ProviderReceiver. Types 55 to 57 read
                            // a field named preview.
                            case 55:
                                // clockType 55: 55 - 50 = 5, so PremiumClockStyle5ProviderReceiver
                                // appears in all three places.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle5ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle5ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PremiumPreviewProvider previewProvider = PremiumClockStyle5ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewProvider.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 56 pins PremiumClockStyle6ProviderReceiver and reads
                            // preview from that class.
                            case 56:
                                // For clockType 56 on a launcher without pin support, the break
                                // below shows the premium-side Toast and the return after it ends
                                // the method.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle6ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle6ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PremiumPreviewProvider previewProvider = PremiumClockStyle6ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewProvider.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 57 pins PremiumClockStyle7ProviderReceiver and reads
                            // preview from that class.
                            case 57:
                                // clockType 57 with any nonzero mode on API 26 or later reaches
                                // the support check. Below that, the case returns before any
                                // widget object is built.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle7ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle7ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PremiumPreviewProvider previewProvider = PremiumClockStyle7ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewProvider.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 58 pins PremiumClockStyle8ProviderReceiver. Types 58 and 59
                            // read a field named preview.
                            case 58:
                                // clockType 58: 58 - 50 = 8, so PremiumClockStyle8ProviderReceiver
                                // is named in the ComponentName, the Intent and the preview read.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle8ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle8ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PremiumPreviewProvider previewProvider = PremiumClockStyle8ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewProvider.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 59 pins PremiumClockStyle9ProviderReceiver and reads preview
                            // from that class.
                            case 59:
                                // clockType 59 is the last style in the first
                                // PremiumPreviewProvider run. The next case switches to a
                                // PreviewProvider-typed field.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle9ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle9ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PremiumPreviewProvider previewProvider = PremiumClockStyle9ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewProvider.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 60 is the first premium style whose preview comes from a
                            // PreviewProvider rather than a PremiumPreviewProvider.
                            case 60:
                                // clockType 60: 60 - 50 = 10, so
                                // PremiumClockStyle10ProviderReceiver. Apart from the preview
                                // type, the steps match case 51.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle10ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle10ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        // This preview field is a PreviewProvider, unlike the
                                        // PremiumPreviewProvider fields of the same name in types
                                        // 55 to 57.
                                        PreviewProvider previewSource = PremiumClockStyle10ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        // PreviewProvider.buildPreview takes the activity field,
                                        // just as in the free styles, and returns the RemoteViews
                                        // put in the Bundle.
                                        RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 61 pins PremiumClockStyle11ProviderReceiver and reads its
                            // PreviewProvider preview field.
                            case 61:
                                // clockType 61 maps to PremiumClockStyle11ProviderReceiver. The
                                // version check, support check and exits are unchanged.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle11ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle11ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PreviewProvider previewSource = PremiumClockStyle11ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 62 pins PremiumClockStyle12ProviderReceiver. Types 62 to 64
                            // read a field named preview.
                            case 62:
                                // clockType 62 maps to PremiumClockStyle12ProviderReceiver. A
                                // successful request returns, leaving the screen open.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle12ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle12ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PreviewProvider previewSource = PremiumClockStyle12ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 63 pins PremiumClockStyle13ProviderReceiver and reads preview
                            // from that class.
                            case 63:
                                // clockType 63 maps to PremiumClockStyle13ProviderReceiver. If
                                // buildPreview throws, the click ends with no request and no
                                // Toast.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle13ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle13ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PreviewProvider previewSource = PremiumClockStyle13ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 64 pins PremiumClockStyle14ProviderReceiver and reads preview
                            // from that class.
                            case 64:
                                // clockType 64 maps to PremiumClockStyle14ProviderReceiver. The
                                // PendingIntent is keyed by this click's pinRequestCode and that
                                // class.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle14ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle14ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PreviewProvider previewSource = PremiumClockStyle14ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 65 pins PremiumClockStyle15ProviderReceiver. Types 65 to 67
                            // read a field named preview.
                            case 65:
                                // clockType 65 maps to PremiumClockStyle15ProviderReceiver. Here
                                // the version check is the first statement of the case.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle15ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle15ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PreviewProvider previewSource = PremiumClockStyle15ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 66 pins PremiumClockStyle16ProviderReceiver and reads its
                            // preview field.
                            case 66:
                                // clockType 66 maps to PremiumClockStyle16ProviderReceiver. An
                                // unsupported launcher leads through the break to the premium
                                // Toast.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle16ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle16ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PreviewProvider previewSource = PremiumClockStyle16ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 67 pins PremiumClockStyle17ProviderReceiver and reads its
                            // preview field.
                            case 67:
                                // clockType 67 maps to PremiumClockStyle17ProviderReceiver. The
                                // preview comes from that class's static preview.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle17ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle17ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        PreviewProvider previewSource = PremiumClockStyle17ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Type 68 pins PremiumClockStyle18ProviderReceiver. It reads a version
                            // field of type PreviewProvider.
                            case 68:
                                // clockType 68: 68 - 50 = 18, so
                                // PremiumClockStyle18ProviderReceiver, the last premium style
                                // whose preview is a PreviewProvider.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle18ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle18ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        // The value read is
                                        // PremiumClockStyle18ProviderReceiver.preview, typed
                                        // PreviewProvider.
                                        PreviewProvider previewSource = PremiumClockStyle18ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewSource.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // clockType 69 maps to PremiumClockStyle19ProviderReceiver, which uses
                            // the PremiumPreviewProvider type again, as 51 to 59 do.
                            case 69:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(clockCustomizationActivity1);
                                    ComponentName componentName = ClockDrawUtils.createComponentName(clockCustomizationActivity1, PremiumClockStyle19ProviderReceiver.class, appWidgetManager, "appWidgetManager");
                                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                        PendingIntent broadcast = PendingIntent.getBroadcast(clockCustomizationActivity1.activity, clockCustomizationActivity1.pinRequestCode, new Intent(clockCustomizationActivity1.activity, PremiumClockStyle19ProviderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                                        // The PremiumPreviewProvider field here must stay in step
                                        // with the declared local type, as in cases 51 to 59.
                                        PremiumPreviewProvider previewProvider = PremiumClockStyle19ProviderReceiver.preview;
                                        ClockCustomizationActivity1 previewActivity = clockCustomizationActivity1.activity;
                                        Checks.checkNotNull(previewActivity);
                                        RemoteViews remoteViews = previewProvider.buildPreview(previewActivity);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("appWidgetPreview", remoteViews);
                                        appWidgetManager.requestPinAppWidget(componentName, bundle, broadcast);
                                        return;
                                    }
                                    break;
                                }
                                return;
                            // Any clockType from 22 to 50, 70 or above, 0 or negative returns
                            // here: no request and no Toast, though pinRequestCode has already
                            // been replaced.
                            default:
                                return;
                        }
                        // Reached by a break from cases 51 to 69 when the launcher lacks pin
                        // support. It shows the string resource
                        // error_widget_pinning_not_supported_by_launcher for Toast.LENGTH_LONG,
                        // with the outer activity as Context.
                        Toast.makeText(clockCustomizationActivity1, clockCustomizationActivity1.getString(R.string.error_widget_pinning_not_supported_by_launcher), Toast.LENGTH_LONG).show();
                        // Without this return, control would leave the outer default and reach the
                        // free-style Toast below, showing the message twice.
                        return;
                }
                // Reached by a break from cases 1 to 21 when isRequestPinAppWidgetSupported is
                // false. It shows the same message, with the same length and Context, as the
                // premium Toast.
                Toast.makeText(clockCustomizationActivity1, clockCustomizationActivity1.getString(R.string.error_widget_pinning_not_supported_by_launcher), Toast.LENGTH_LONG).show();
                return;
        }
    }
}
