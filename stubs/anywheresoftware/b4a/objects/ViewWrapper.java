// Stand-in for the B4A runtime's ViewWrapper: the base of every view wrapper. Position and size
// live in BALayout.LayoutParams and read back at once; taps raise <event>_click and
// <event>_longclick only where the module has such a sub, so other taps reach the parent.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/** Subclasses create the native view first (unless keepOldObject), then call this. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		final T v = getObject();
		if (v.getId() == View.NO_ID)
			v.setId(++lastId);
		if (ba.subExists(eventName + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, eventName + "_click");
				}
			});
		}
		if (ba.subExists(eventName + "_longclick")) {
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEvent(view, eventName + "_longclick");
					return true;
				}
			});
		}
	}

	protected BALayout.LayoutParams lp() {
		View v = getObject();
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) p;
		BALayout.LayoutParams n = p == null ? new BALayout.LayoutParams(0, 0, v.getWidth(), v.getHeight())
				: new BALayout.LayoutParams(v.getLeft(), v.getTop(), p.width >= 0 ? p.width : v.getWidth(), p.height >= 0 ? p.height : v.getHeight());
		v.setLayoutParams(n);
		return n;
	}

	private void changed() {
		getObject().requestLayout();
	}

	public int getLeft() { return lp().left; }
	public void setLeft(int left) { lp().left = left; changed(); }
	public int getTop() { return lp().top; }
	public void setTop(int top) { lp().top = top; changed(); }
	public int getWidth() { return lp().width; }
	public void setWidth(int width) { lp().width = width; changed(); }
	public int getHeight() { return lp().height; }
	public void setHeight(int height) { lp().height = height; changed(); }

	public void SetLayout(int left, int top, int width, int height) {
		BALayout.LayoutParams p = lp();
		p.left = left;
		p.top = top;
		p.width = width;
		p.height = height;
		changed();
	}

	/** The stand-in places the view at once: no animation is drawn. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		SetLayout(left, top, width, height);
	}

	public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
	public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }
	public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }
	public void setColor(int color) { getObject().setBackground(new ColorDrawable(color)); }
	public Drawable getBackground() { return getObject().getBackground(); }
	public void setBackground(Drawable d) { getObject().setBackground(d); }
	public Object getTag() { return getObject().getTag(); }
	public void setTag(Object tag) { getObject().setTag(tag); }
	public void BringToFront() { getObject().bringToFront(); ViewParent p = getObject().getParent(); if (p instanceof View) ((View) p).invalidate(); }
	public float getElevation() { return getObject().getElevation(); }
	public void setElevation(float elevation) { getObject().setElevation(elevation); }

	public void SendToBack() {
		View v = getObject();
		ViewGroup p = (ViewGroup) v.getParent();
		if (p != null) {
			p.removeView(v);
			p.addView(v, 0);
		}
	}

}
