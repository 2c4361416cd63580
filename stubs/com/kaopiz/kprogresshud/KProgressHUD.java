// Stand-in for KProgressHUD: a progress HUD shown through its dialog progressDialog, with dim amount dimAmount
// and animation speed animateSpeed.
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.view.View;

public class KProgressHUD {
    /** The spin styles; the stand-in has the indeterminate spinner only. */
    public enum Style {
        SPIN_INDETERMINATE
    }

    /** The HUD's dialog. */
    public ProgressDialog progressDialog;
    /** Dim amount behind the dialog, 0 to 1. */
    public float dimAmount = 0f;
    /** Animation speed; the stand-in's spinner is the platform's, so it is only kept. */
    public int animateSpeed = 1;

    public KProgressHUD(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.hud = this;
    }

    /** Sets the spin style: shows the dialog's indeterminate spinner. */
    public KProgressHUD setStyle(Style style) {
        progressDialog.spinner.setVisibility(View.VISIBLE);
        return this;
    }

    /** Dismisses the dialog if it is showing. */
    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
