// Stand-in for KProgressHUD (R8-renamed f_2): a progress HUD shown through its dialog a (an e_2), with dim amount b
// and animation speed f.
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.view.View;

public class f_2 {
    /** The HUD's dialog. */
    public e_2 a;
    /** Dim amount behind the dialog, 0 to 1. */
    public float b = 0f;
    /** Animation speed; the stand-in's spinner is the platform's, so it is only kept. */
    public int f = 1;

    public f_2(Context context) {
        a = new e_2(context);
        a.hud = this;
    }

    /** Sets the spin style: shows the dialog's indeterminate spinner. */
    public f_2 b() {
        a.spinner.setVisibility(View.VISIBLE);
        return this;
    }

    /** Dismisses the dialog if it is showing. */
    public void a() {
        if (a != null && a.isShowing()) {
            a.dismiss();
        }
    }
}
