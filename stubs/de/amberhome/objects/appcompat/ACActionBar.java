// Stand-in for the AppCompat library's ACActionBar: the activity's action bar (the layout's toolbar).
package de.amberhome.objects.appcompat;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

/** Acts on the action bar the activity has when each member is called; without one they do nothing. */
public class ACActionBar {
	private Activity activity;

	public void Initialize(BA ba) {
		activity = ba.activity;
	}

	private ActionBar bar() {
		return activity == null ? null : activity.getActionBar();
	}

	public void setShowUpIndicator(boolean show) {
		ActionBar b = bar();
		if (b != null)
			b.setDisplayHomeAsUpEnabled(show);
	}

	public void setUpIndicatorDrawable(Drawable d) {
		ActionBar b = bar();
		if (b != null)
			b.setHomeAsUpIndicator(d);
	}

	public void setTitle(CharSequence title) {
		ActionBar b = bar();
		if (b != null)
			b.setTitle(title);
	}

	public void setSubtitle(CharSequence subtitle) {
		ActionBar b = bar();
		if (b != null)
			b.setSubtitle(subtitle);
	}
}
