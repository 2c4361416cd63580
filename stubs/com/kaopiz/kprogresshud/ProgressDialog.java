// Stand-in for KProgressHUD's dialog: a Dialog with a spinner and a label labelText, built in code, that
// shows the label text label when started.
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

public class ProgressDialog extends Dialog {
    /** The label text, shown in labelText when the dialog starts. */
    public String label;
    /** The label's view. */
    public TextView labelText;
    final ProgressBar spinner;
    KProgressHUD hud;

    public ProgressDialog(Context context) {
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
        labelText = new TextView(context);
        labelText.setVisibility(View.GONE);
        root.addView(spinner);
        root.addView(labelText);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The label is read only when the dialog starts, so a label changed while it is showing
        // appears at the next show, whereas the library's setLabel updates the shown text at once.
        if (label != null) {
            labelText.setText(label);
            labelText.setVisibility(View.VISIBLE);
        }
        Window window = getWindow();
        if (window != null && hud != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(hud.dimAmount);
        }
    }
}
