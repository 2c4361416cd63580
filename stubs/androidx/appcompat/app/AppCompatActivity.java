// Stand-in for appcompat's AppCompatActivity: a platform Activity whose support action bar is the platform one.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/**
 * appcompat's AppCompatActivity extends FragmentActivity, not the platform Activity.
 */
public class AppCompatActivity extends Activity {
    /**
     * Makes the toolbar the activity's action bar.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
