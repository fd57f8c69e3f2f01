// Stand-in for androidx.appcompat's AppCompatActivity. The real library is served only as an AAR
// whose resources Debian's aapt cannot compile, so the activities run on the framework Activity;
// the toolbar becomes the framework action bar (Activity.setActionBar).
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the real class with its support action bar.
 */
public class AppCompatActivity extends Activity {
}
