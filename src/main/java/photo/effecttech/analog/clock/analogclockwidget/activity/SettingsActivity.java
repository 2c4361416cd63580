/*
 * Settings screen that loads a banner ad, shows the installed version name, and wires the back
 * icon and four cards to SettingsClickListener. Codes 0 to 4 select the action: back, share, rate,
 * more apps and policy. The version is looked up from the package manager for this app's own
 * package.
 */
package photo.effecttech.analog.clock.analogclockwidget.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.BannerAdHolder;

import com.facebook.ads.NativeAdLayout;

import app.clock.customize.SettingsClickListener;

import androidx.appcompat.app.AppCompatActivity;

import photo.effecttech.analog.clock.analogclockwidget.R;

public class SettingsActivity extends AppCompatActivity {
    public TextView versionText;
    public String versionName;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        NativeAdLayout nativeAdLayout = findViewById(R.id.banner_container);
        // Banner loads with the application context into the layout's banner container.
        new BannerAdHolder().loadBannerAd(getApplicationContext(), nativeAdLayout);

        ((ImageView) findViewById(R.id.back)).setOnClickListener(
                new SettingsClickListener(this, 0));

        versionText = findViewById(R.id.txt_app_version);
        try
        {
            // Flags 0 asks only for the basic package info, which includes the version name.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException exception)
        {
            exception.printStackTrace();
        }
        versionText.setText(versionName);

        ((CardView) findViewById(R.id.shareapp)).setOnClickListener(
                new SettingsClickListener(this, 1));

        ((CardView) findViewById(R.id.rateapp)).setOnClickListener(
                new SettingsClickListener(this, 2));

        ((CardView) findViewById(R.id.moreapps)).setOnClickListener(
                new SettingsClickListener(this, 3));

        ((CardView) findViewById(R.id.policyapp)).setOnClickListener(
                new SettingsClickListener(this, 4));
    }
}
