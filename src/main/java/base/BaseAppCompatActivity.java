package base;

import android.app.Activity;

/**
 * The base of the app's activities.
 */
public class BaseAppCompatActivity extends Activity {
}
