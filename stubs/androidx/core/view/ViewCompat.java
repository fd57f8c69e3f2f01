// Stand-in for androidx.core's ViewCompat (see AppCompatActivity): the one member the app loads
// by name, on the framework's View.
package androidx.core.view;

import android.content.res.ColorStateList;
import android.view.View;

public class ViewCompat {
	public static void setBackgroundTintList(View view, ColorStateList tint) {
		// Calls the framework setter directly; the real ViewCompat also tints older views through
		// TintableBackgroundView.
		view.setBackgroundTintList(tint);
	}
}
