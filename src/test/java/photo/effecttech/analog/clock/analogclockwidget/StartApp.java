/*
 * Boots the app under Robolectric and prints a walk-through of it. The walk resolves the launcher
 * activity from the package manager and builds it. It then keeps building whatever activity the
 * current one started, until one starts nothing, and prints the final screen as a flat outline of
 * its views. Last, it asks the widget manager shadow to place a clock widget and reads back the
 * bitmap the provider put into the dial image.
 */
package photo.effecttech.analog.clock.analogclockwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.appwidget.AppWidgetManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import photo.effecttech.analog.clock.analogclockwidget.provider.FreeClockStyle1ProviderReceiver;

/**
 * The app's start, with Robolectric as the Android host: launches the launcher activity that the
 * manifest names, follows the activities it starts to the main screen and prints what it shows;
 * then places one clock widget as a home screen does and prints what it received.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only activities of this package that declare the MAIN action and LAUNCHER category are
        // returned. An empty list makes the get(0) below throw, so the manifest must declare one.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        ComponentName component = new ComponentName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        Intent intent = new Intent(launch).setComponent(component);
        // setup() runs create, start, post-create, resume and visible, so anything the activity
        // starts in those callbacks is already queued on its shadow.
        Activity activity = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Launched " + component.getShortClassName());
        Intent next;
        // Each pass reads the queue of the activity just built, so a splash that forwards and
        // finishes is replaced by its target. The loop ends at the first activity that started
        // nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Started " + next.getComponent().getShortClassName());
        }
        System.out.println("Screen: " + activity.getTitle());
        // The guide dialog is only reported if it is still showing; a stored preference can keep
        // it from being shown at all.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Dialog on top: the user guide video");
        }
        // android.R.id.content wraps the inflated layout, so its first child is the root of the
        // activity's own layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        describe(content.getChildAt(0), "  ");

        // A home screen places a clock widget: the provider draws the time into a bitmap.
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(activity));
        // createWidget inflates the given layout and runs the provider's update for the new id, so
        // the view read back holds what the provider set.
        int widgetId = home.createWidget(FreeClockStyle1ProviderReceiver.class, R.layout.clock_style);
        ImageView dial = home.getViewFor(widgetId).findViewById(R.id.bg_dialer_img);
        // The cast holds only while the provider sets the dial from a Bitmap; any other drawable
        // type throws ClassCastException here.
        Bitmap clock = ((BitmapDrawable) dial.getDrawable()).getBitmap();
        System.out.println("Placed widget " + widgetId + " of FreeClockStyle1: a clock bitmap of "
                + clock.getWidth() + " x " + clock.getHeight() + " pixels");
    }

    /**
     * Prints one line per notable view in depth-first order. The indent is passed down unchanged,
     * so nested views come out as a flat list.
     */
    private static void describe(View view, String indent) {
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // A grid reports its adapter's item count, not its laid-out children, and the walk stops
        // there so the style cells are not listed one by one.
        if (view instanceof RecyclerView) {
            System.out.println(indent + name + ": a grid of " + ((RecyclerView) view).getAdapter().getItemCount() + " clock styles");
            return;
        }
        // Buttons are TextViews, so a button with a label prints as quoted text. The clickable
        // branch below only catches clickable views without text, such as image buttons.
        if (view instanceof TextView) {
            System.out.println(indent + (name.isEmpty() ? "" : name + ": ") + "\"" + ((TextView) view).getText() + "\"");
        } else if (view.isClickable()) {
            System.out.println(indent + name + ": a button");
        } else if (!name.isEmpty()) {
            // Views that have no id, no text and no click handler print nothing, but their
            // children are still visited below.
            System.out.println(indent + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
