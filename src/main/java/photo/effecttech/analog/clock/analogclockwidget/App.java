/*
 * Application subclass that initializes the Audience Network ads SDK once per process, before any
 * activity's onCreate loads an ad.
 */
package photo.effecttech.analog.clock.analogclockwidget;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class App extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }
}
