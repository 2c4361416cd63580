// Stand-in for KProgressHUD's dialog (R8-renamed e_2): a Dialog with a spinner and a label d, built in code, that
// shows the label text f when started.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class e_2 extends Dialog {
    /** The label text, shown in d when the dialog starts. */
    public String f;
    /** The label's view. */
    public TextView d;
    final ProgressBar spinner;
    f_2 hud;

    public e_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.GONE);
        d = new TextView(context);
        d.setVisibility(View.GONE);
        root.addView(spinner);
        root.addView(d);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (f != null) {
            d.setText(f);
            d.setVisibility(View.VISIBLE);
        }
        Window window = getWindow();
        if (window != null && hud != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(hud.b);
        }
    }
}
