/*
 * Clears the wallpaper flag and the second-hand visibility preference of every free and premium
 * clock style. It then has the owning customization screen reread its options and redraw before
 * the dialog closes, with mode choosing which screen that is and how owner is cast.
 */
package app.clock.customize;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import app.widget.clock.ClockWidgetHelper;

import photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity;
import photo.effecttech.analog.clock.analogclockwidget.activity.ClockCustomizationActivity1;

/**
 * The reset dialog's click: puts the customization options back to their defaults, brings the
 * screen up to date and closes the dialog. Mode 3 is owned by a CustomizationClickListener, mode 4
 * by a ClockCustomizationActivity1.
 */
public final class ResetAllClickListener implements View.OnClickListener {
    /**
     * Cast in onClick by mode: a CustomizationClickListener for mode 3 and a
     * ClockCustomizationActivity1 for any other mode; any other type throws ClassCastException.
     */
    public final Object owner;
    public final int mode;
    public final Dialog dialog;

    public ResetAllClickListener(Object owner, int mode, Dialog dialog) {
        this.owner = owner;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Without a stored value every option reads its default again. The guide flag stays.
        SharedPreferences.Editor editor = ClockWidgetHelper.prefs.edit();
        editor.remove("pref_should_wallpaper_show_or_not");
        // Keys are numbered per style, 1 to 21 for free styles and 1 to 19 for premium ones; a
        // style outside these ranges keeps its stored value.
        for (int style = 1; style <= 21; style++) {
            editor.remove("pref_free_clock_second_hand_visibility_style_" + style);
        }
        for (int style = 1; style <= 19; style++) {
            editor.remove("pref_premium_clock_second_hand_visibility_style_" + style);
        }
        // apply updates the in-memory preferences at once and writes to disk later, so the refresh
        // below already reads the defaults.
        editor.apply();
        switch (mode) {
            case 3: {
                ClockCustomizationActivity activity = ((CustomizationClickListener) owner).activity;
                activity.syncOptionsFromPrefs();
                activity.drawPreview();
                break;
            }
            // Every mode other than 3 lands here, not only 4.
            default: {
                ClockCustomizationActivity1 activity = (ClockCustomizationActivity1) owner;
                activity.refreshOptions();
                activity.drawClock();
                break;
            }
        }
        // Closed only after the screen has been refreshed.
        dialog.dismiss();
    }
}
