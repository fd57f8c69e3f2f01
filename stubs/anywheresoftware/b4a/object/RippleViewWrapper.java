// Stand-in for the B4A ripple library's RippleViewWrapper: a touch ripple drawn over a view (a
// RippleDrawable foreground). It leaves the view's clickability alone, so taps still reach the
// buttons and labels inside or under it.
package anywheresoftware.b4a.object;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;

public class RippleViewWrapper {
	/** duration and centered are not used: the platform's ripple has its own timing and follows the touch. */
	public void Initialize(BA ba, View view, int color, int duration, boolean centered) {
		int c = Color.alpha(color) == 0xff ? Color.argb(0x66, Color.red(color), Color.green(color), Color.blue(color)) : color;
		view.setForeground(new RippleDrawable(ColorStateList.valueOf(c), null, new ColorDrawable(Color.WHITE)));
	}
}
