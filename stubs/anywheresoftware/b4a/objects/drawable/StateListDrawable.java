// Stand-in for the B4A runtime's StateListDrawable wrapper: a drawable that changes with the view's
// state (enabled, pressed...).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
	public static final int State_Enabled = android.R.attr.state_enabled;

	public void Initialize() {
		setObject(new android.graphics.drawable.StateListDrawable());
	}

	/** Adds a drawable for one state; the first matching state wins. */
	public void AddState(int state, Drawable drawable) {
		getObject().addState(new int[] {state}, drawable);
	}

}
