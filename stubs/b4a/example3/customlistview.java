// Stand-in for the B4X library xCustomListView: its CustomListView custom view, bound from a layout.
// Items are the caller's panels, stacked top to bottom in a ScrollView that fills the base panel,
// each at the size its LayoutParams give (SetLayoutAnimated on a parentless panel). A tap on an item
// raises <eventName>_itemclick(index, value) in the callback module when it has that sub. Written
// from the callers in this project (acttuvung1).
package b4a.example3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview {
	private BA ba;
	private String eventName;
	private ViewGroup base;
	private ScrollView scroll;
	private BALayout content;
	/** Per item: the holder panel placed in the list, the caller's panel inside it, the value. */
	private final ArrayList<BALayout> holders = new ArrayList<BALayout>();
	private final ArrayList<View> panels = new ArrayList<View>();
	private final ArrayList<Object> values = new ArrayList<Object>();

	public customlistview() {
	}

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = BA.findBA(callback, ba);
		this.eventName = eventName.toLowerCase(BA.cul);
		return "";
	}

	/** Called by the layout loader: base is the panel already added to its parent and sized. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		this.base = (ViewGroup) base;
		this.base.setTag(this);
		Context ctx = this.base.getContext();
		scroll = new ScrollView(ctx);
		content = new BALayout(ctx);
		scroll.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		this.base.addView(scroll, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	private static B4XViewWrapper wrap(View v) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
	}

	public B4XViewWrapper _asview() {
		return wrap(base);
	}

	/** Adds the panel as the last item; its LayoutParams give its size (the list's width when unset). */
	public String _add(B4XViewWrapper panel, Object value) {
		View v = (View) panel.getObject();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		// The item keeps the width its LayoutParams give. The real CustomListView always sizes an
		// item to the list's width.
		int w = lp != null && lp.width >= 0 ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
		int h = lp != null && lp.height >= 0 ? lp.height : Common.DipToCurrent(50);
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
		BALayout holder = new BALayout(base.getContext());
		holder.addView(v, new BALayout.LayoutParams(0, 0, w, h));
		// Only the item click is raised. The real CustomListView also raises its scroll and
		// visible-range events when the callback has those subs.
		if (ba.subExists(eventName + "_itemclick")) {
			holder.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					int index = holders.indexOf(view);
					if (index >= 0)
						ba.raiseEvent(customlistview.this, eventName + "_itemclick", index, values.get(index));
				}
			});
		}
		content.addView(holder, new BALayout.LayoutParams(0, contentHeight(), w, h));
		holders.add(holder);
		panels.add(v);
		values.add(value);
		setContentHeight(contentHeight() + h);
		return "";
	}

	private int contentHeight() {
		return content.getLayoutParams().height;
	}

	private void setContentHeight(int h) {
		content.getLayoutParams().height = h;
		content.requestLayout();
	}

	public String _clear() {
		content.removeAllViews();
		for (View v : panels)
			if (v.getParent() instanceof ViewGroup)
				((ViewGroup) v.getParent()).removeView(v);
		holders.clear();
		panels.clear();
		values.clear();
		setContentHeight(0);
		scroll.scrollTo(0, 0);
		return "";
	}

	public int _getsize() {
		return panels.size();
	}

	/** The panel given to _add for this item. */
	public B4XViewWrapper _getpanel(int index) {
		return wrap(panels.get(index));
	}

	/** The index of the item that holds the view (the view itself or one of its descendants), or -1. */
	public int _getitemfromview(B4XViewWrapper view) {
		Object o = view.getObjectOrNull();
		View v = o instanceof View ? (View) o : null;
		while (v != null) {
			int i = holders.indexOf(v);
			if (i >= 0)
				return i;
			ViewParent p = v.getParent();
			v = p instanceof View ? (View) p : null;
		}
		return -1;
	}
}
