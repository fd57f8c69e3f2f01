// Stand-in for the B4X library SlideMenu: a list menu that slides in from the left over a parent
// panel, below `top`, `width` wide, in the given colour. A tap on an item hides the menu and raises
// <eventName>_click(returnValue) in the module; a tap beside the menu hides it. Written from the
// callers in this project (act_grammar2, act_speaking2, actluyennghe3, act_reading2).
package com.brinolio.palistudyfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class slidemenu {
	private static class Item {
		final String text;
		final Bitmap icon;
		final Object value;

		Item(String text, Bitmap icon, Object value) {
			this.text = text;
			this.icon = icon;
			this.value = value;
		}
	}

	private BA ba;
	private String eventName;
	private BALayout menu;
	private View back;
	private ListView list;
	private final ArrayList<Item> items = new ArrayList<Item>();
	private BaseAdapter adapter;
	private int width;
	private boolean visible;

	public slidemenu() {
	}

	public String _initialize(BA ba, ActivityWrapper parentView, Object module, String eventName, int top, int width, int color) {
		this.ba = BA.findBA(module, ba);
		this.eventName = eventName.toLowerCase(BA.cul);
		this.width = width;
		ViewGroup parent = parentView.getObject();
		final Context ctx = parent.getContext();
		ViewGroup.LayoutParams pp = parent.getLayoutParams();
		int height = pp != null && pp.height > 0 ? Math.max(0, pp.height - top) : ViewGroup.LayoutParams.MATCH_PARENT;
		int parentWidth = pp != null && pp.width > 0 ? pp.width : ViewGroup.LayoutParams.MATCH_PARENT;
		back = new View(ctx);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_hide();
			}
		});
		back.setVisibility(View.GONE);
		parent.addView(back, new BALayout.LayoutParams(0, top, parentWidth, height));
		menu = new BALayout(ctx);
		menu.setBackgroundColor(color);
		menu.setVisibility(View.GONE);
		parent.addView(menu, new BALayout.LayoutParams(-width, top, width, height));
		list = new ListView(ctx);
		list.setCacheColorHint(color);
		adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup p) {
				TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(ctx);
				Item it = items.get(position);
				t.setText(it.text);
				t.setTextColor(Color.BLACK);
				t.setTextSize(16);
				t.setGravity(Gravity.CENTER_VERTICAL);
				t.setMinHeight(Common.DipToCurrent(48));
				int pad = Common.DipToCurrent(10);
				t.setPadding(pad, pad / 2, pad, pad / 2);
				t.setCompoundDrawablePadding(pad);
				if (it.icon != null) {
					BitmapDrawable d = new BitmapDrawable(ctx.getResources(), it.icon);
					d.setBounds(0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
					t.setCompoundDrawables(d, null, null, null);
				} else
					t.setCompoundDrawables(null, null, null, null);
				return t;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> av, View view, int position, long id) {
				Object value = items.get(position).value;
				_hide();
				slidemenu.this.ba.raiseEvent(slidemenu.this, slidemenu.this.eventName + "_click", value);
			}
		});
		menu.addView(list, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	/** Adds an item; icon may be an uninitialized wrapper (no icon). */
	public String _additem(String text, CanvasWrapper.BitmapWrapper icon, Object returnValue) {
		items.add(new Item(text, icon == null ? null : icon.getObjectOrNull(), returnValue));
		adapter.notifyDataSetChanged();
		return "";
	}

	public String _show() {
		if (visible)
			return "";
		visible = true;
		back.setVisibility(View.VISIBLE);
		back.bringToFront();
		BALayout.LayoutParams p = (BALayout.LayoutParams) menu.getLayoutParams();
		p.left = 0;
		menu.setVisibility(View.VISIBLE);
		menu.bringToFront();
		menu.requestLayout();
		return "";
	}

	public String _hide() {
		if (!visible)
			return "";
		visible = false;
		back.setVisibility(View.GONE);
		BALayout.LayoutParams p = (BALayout.LayoutParams) menu.getLayoutParams();
		p.left = -width;
		menu.setVisibility(View.GONE);
		menu.requestLayout();
		return "";
	}

	public boolean _isvisible() {
		return visible;
	}
}
