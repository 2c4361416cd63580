package base;

import android.app.Activity;
import androidx.appcompat.app.ActionBar;

import androidx.appcompat.widget.Toolbar;

/**
 * The base of the app's activities.
 */
public class BaseAppCompatActivity extends Activity {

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
