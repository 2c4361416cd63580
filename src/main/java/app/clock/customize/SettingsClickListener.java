/*
 * Handles the settings screen's buttons, with one listener per button chosen by mode. Mode 0 goes
 * back, and 1 shares the app logo with a store link. Mode 2 opens the store listing with a web
 * fallback. Mode 3 opens an app list from string resources, but only while a network is connected.
 * Any other mode opens a privacy policy page.
 */
package app.clock.customize;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import photo.effecttech.analog.clock.analogclockwidget.R;
import photo.effecttech.analog.clock.analogclockwidget.activity.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public SettingsClickListener(final SettingsActivity activity, final int b) {
        this.mode = b;
        this.settingsActivity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final SettingsActivity obj = this.settingsActivity;
        switch (this.mode) {
            case 0: {
                (obj).onBackPressed();
                break;
            }
            case 1: {
                // The logo is decoded from the mipmap and written as PNG to image.png in the
                // external cache directory, replacing any earlier copy, and then attached to a
                // send intent.
                final Bitmap decodeResource = BitmapFactory.decodeResource((obj).getResources(), R.mipmap.logo);
                final File file = new File((obj).getExternalCacheDir() + "/image.png");
                try {
                    final FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    decodeResource.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    // The text extra carries the app name and a web listing address built from the
                    // package name.
                    intent.putExtra("android.intent.extra.TEXT", "\n" + "\n" + "Download the Amazing MyApplication " + (obj).getString(R.string.app_name) + "  : " + "\n" + "\n" + "https://play.google.com/store/apps/details?id=" + (obj).getPackageName());
                    final String s = "android.intent.extra.STREAM";
                    Uri uri;
                    // From Android M on, the file is shared as a FileProvider content URI, whose
                    // authority of package name plus .provider must match a provider declared in
                    // the manifest; older versions pass a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        uri = FileProvider.getUriForFile(obj, (obj).getPackageName() + ".provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra(s, uri);
                    (obj).startActivity(Intent.createChooser(intent, "Share Image using"));
                } catch (Exception ex) {
                    // Any failure while writing or sharing, such as an I/O error, is rethrown
                    // unchecked and leaves the click handler.
                    throw new RuntimeException(ex);
                }
                break;
            }
            // Tries the market scheme first; ActivityNotFoundException means no app handles it, so
            // the https listing opens instead.
            case 2: {
                try {
                    (obj).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + (obj).getPackageName())));
                } catch (ActivityNotFoundException ex2) {
                    (obj).startActivity(
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + (obj)
                                            .getPackageName())));
                }
                break;
            }
            case 3: {
                final ConnectivityManager connectivityManager = (ConnectivityManager) (obj).getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo ni;
                boolean isConnected;
                // A null active network means there is no default network; otherwise the network
                // must also report itself connected.
                if (((ni = connectivityManager.getActiveNetworkInfo()) == null || !ni.isConnected()))
                    isConnected = false;
                else
                    isConnected = true;
                if (isConnected) {
                    // allappslink is tried first, and allappsweblink is used only when no activity
                    // can handle the first.
                    try {
                        (obj).startActivity(new Intent("android.intent.action.VIEW", Uri.parse((obj).getString(R.string.allappslink))));
                    } catch (ActivityNotFoundException ex) {
                        (obj).startActivity(new Intent("android.intent.action.VIEW", Uri.parse((obj).getString(R.string.allappsweblink))));
                    }
                } else
                    Toast.makeText(obj, "No internet availble!", Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                (obj).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy.example/privacy-policy")));
                break;
            }
        }
        return;
    }

    public final int mode;
    public final SettingsActivity settingsActivity;
}
