/*
 * Button listener for a dialog owned by the main activity: mode 0 only dismisses the dialog, and
 * any other mode dismisses it and then closes the activities.
 */
package app.clock.customize;

import android.app.Dialog;
import android.view.View;

import photo.effecttech.analog.clock.analogclockwidget.activity.MainActivity;
import androidx.core.app.ActivityCompat;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity mainActivity;
    public final Dialog dialog;

    public DialogClickListener(final MainActivity mainActivity, final Dialog dialog, final int mode) {
        this.mode = mode;
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final Dialog obj2 = this.dialog;
        switch (this.mode) {
            case 0: {
                (obj2).dismiss();
                break;
            }
            // The dialog is dismissed before finishAffinity runs, which finishes this activity and
            // any below it in the current task that share its affinity.
            default: {
                (obj2).dismiss();
                ActivityCompat.finishAffinity(mainActivity);
                this.mainActivity.finish();
                break;
            }
        }
    }
}
