// Stand-in for the AppCompat library's ACToolbarLightWrapper: a toolbar that becomes the activity's action bar.
package de.amberhome.objects.appcompat;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Created by a layout: the framework Toolbar is set as the activity's action bar (the theme has
 * none), so options-menu items, title and up icon show on it and ACActionBar acts on it.
 */
public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new Toolbar(ba.context));
		super.innerInitialize(ba, eventName, true);
		if (ba.activity != null) {
			try {
				ba.activity.setActionBar(getObject());
			} catch (IllegalStateException e) {
				Log.w("B4A", "The toolbar cannot be the action bar: " + e.getMessage());
			}
		}
	}

	/**
	 * From now on a tap on the navigation icon raises <event>_navigationitemclick, and a menu item
	 * click <event>_menuitemclick(item), where the module has those subs.
	 */
	public void InitMenuListener() {
		final Toolbar t = getObject();
		if (ba.subExists(eventName + "_navigationitemclick")) {
			t.setNavigationOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(t, eventName + "_navigationitemclick");
				}
			});
		}
		if (ba.subExists(eventName + "_menuitemclick")) {
			t.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					ba.raiseEvent(t, eventName + "_menuitemclick", item);
					return true;
				}
			});
		}
	}
}
