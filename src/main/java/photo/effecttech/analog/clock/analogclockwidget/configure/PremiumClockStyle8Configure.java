/*
 * Completes set-up for one newly placed widget of this style: reads the widget id from the
 * launching intent, asks this style's provider to draw just that widget, then returns the id with
 * an OK result and closes. Without a usable id it closes at once.
 */
package photo.effecttech.analog.clock.analogclockwidget.configure;

import checks.Checks;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import photo.effecttech.analog.clock.analogclockwidget.provider.PremiumClockStyle8ProviderReceiver;

public final class PremiumClockStyle8Configure extends AppCompatActivity {
    public int widgetId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Checks.checkNotNullExpressionValue(intent, "intent");
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            // A missing extras bundle or key leaves widgetId at 0, the framework's invalid widget
            // id.
            this.widgetId = extras.getInt("appWidgetId", 0);
        }
        if (this.widgetId == 0) {
            finish();
            return;
        }
        Intent intent2 = new Intent("android.appwidget.action.APPWIDGET_UPDATE", null, this,
                PremiumClockStyle8ProviderReceiver.class);
        intent2.putExtra("appWidgetIds", new int[]{this.widgetId});
        sendBroadcast(intent2);
        Intent resultValue = new Intent();
        resultValue.putExtra("appWidgetId", this.widgetId);
        // -1 is Activity.RESULT_OK; echoing the id back tells the host which widget finished
        // set-up.
        setResult(-1, resultValue);
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
