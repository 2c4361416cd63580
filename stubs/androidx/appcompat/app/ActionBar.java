// Stand-in for appcompat's ActionBar: passes the calls on to the platform action bar that the
// activity's Toolbar became.
package androidx.appcompat.app;

/**
 * appcompat's ActionBar is abstract; this one is concrete.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public CharSequence getTitle() {
        return bar.getTitle();
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
