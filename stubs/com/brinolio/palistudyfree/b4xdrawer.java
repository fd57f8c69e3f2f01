// Stand-in for the B4X library B4XDrawer: a centre panel that fills the parent and two side panels
// (left and right, each leftPanelWidth wide) that slide over it, with a dark translucent shade
// between them. A tap on the shade closes the open panel; a swipe from the screen's edge opens a
// side panel and a swipe back closes it. The panels are BALayouts whose LayoutParams carry their
// size, so the layouts loaded into them get it. No events are raised (the app has no Drawer_ subs).
// Written from the callers in this project.
package com.brinolio.palistudyfree;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdrawer {
	private static final int SHADE_COLOR = Color.argb(150, 0, 0, 0);

	private BA ba;
	private ViewGroup parent;
	private BALayout center, left, right;
	private View shade;
	private int sideWidth, width, height;
	private boolean leftOpen, rightOpen, rightEnabled;

	public b4xdrawer() {
	}

	public String _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parentView, int leftPanelWidth) {
		this.ba = ba;
		this.parent = (ViewGroup) parentView.getObject();
		this.sideWidth = leftPanelWidth;
		Context ctx = parent.getContext();
		int[] size = parentSize();
		width = size[0];
		height = size[1];
		center = new EdgeSwipeLayout(ctx, 0);
		parent.addView(center, new BALayout.LayoutParams(0, 0, width, height));
		shade = new View(ctx);
		shade.setBackgroundColor(SHADE_COLOR);
		shade.setVisibility(View.GONE);
		shade.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_setleftopen(false);
				_setrightopen(false);
			}
		});
		parent.addView(shade, new BALayout.LayoutParams(0, 0, width, height));
		left = new EdgeSwipeLayout(ctx, -1);
		left.setBackgroundColor(Color.WHITE);
		left.setClickable(true);
		parent.addView(left, new BALayout.LayoutParams(-sideWidth, 0, sideWidth, height));
		right = new EdgeSwipeLayout(ctx, 1);
		right.setBackgroundColor(Color.WHITE);
		right.setClickable(true);
		parent.addView(right, new BALayout.LayoutParams(width, 0, sideWidth, height));
		// Follows later size changes of the parent (its first layout, a rotation).
		parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				if (r - l > 0 && b - t > 0 && (r - l != width || b - t != height) && parent.getLayoutParams() != null
						&& parent.getLayoutParams().width < 0) {
					width = r - l;
					height = b - t;
					place();
				}
			}
		});
		return "";
	}

	/** The parent's size: its LayoutParams, else its laid-out size, else the screen. */
	private int[] parentSize() {
		ViewGroup.LayoutParams p = parent.getLayoutParams();
		if (p != null && p.width > 0 && p.height > 0)
			return new int[] {p.width, p.height};
		if (parent.getWidth() > 0)
			return new int[] {parent.getWidth(), parent.getHeight()};
		android.util.DisplayMetrics dm = parent.getResources().getDisplayMetrics();
		return new int[] {dm.widthPixels, dm.heightPixels};
	}

	private static void set(View v, int l, int t, int w, int h) {
		BALayout.LayoutParams p = (BALayout.LayoutParams) v.getLayoutParams();
		p.left = l;
		p.top = t;
		p.width = w;
		p.height = h;
		v.requestLayout();
	}

	private void place() {
		set(center, 0, 0, width, height);
		set(shade, 0, 0, width, height);
		set(left, leftOpen ? 0 : -sideWidth, 0, sideWidth, height);
		set(right, rightOpen ? width - sideWidth : width, 0, sideWidth, height);
	}

	private static B4XViewWrapper wrap(View v) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
	}

	public B4XViewWrapper _getcenterpanel() {
		return wrap(center);
	}

	public B4XViewWrapper _getleftpanel() {
		return wrap(left);
	}

	public B4XViewWrapper _getrightpanel() {
		return wrap(right);
	}

	public boolean _getleftopen() {
		return leftOpen;
	}

	public boolean _getrightopen() {
		return rightOpen;
	}

	public String _setrightpanelenabled(boolean enabled) {
		rightEnabled = enabled;
		if (!enabled)
			_setrightopen(false);
		return "";
	}

	/** Opens (closing the right panel) or closes the left panel, at once. */
	public String _setleftopen(boolean open) {
		if (open)
			closeRight();
		leftOpen = open;
		set(left, open ? 0 : -sideWidth, 0, sideWidth, height);
		updateShade();
		if (open)
			left.bringToFront();
		return "";
	}

	/** Opens (closing the left panel) or closes the right panel, at once; it stays closed while disabled. */
	public String _setrightopen(boolean open) {
		if (open && !rightEnabled)
			return "";
		if (open && leftOpen) {
			leftOpen = false;
			set(left, -sideWidth, 0, sideWidth, height);
		}
		rightOpen = open;
		set(right, open ? width - sideWidth : width, 0, sideWidth, height);
		updateShade();
		if (open)
			right.bringToFront();
		return "";
	}

	private void closeRight() {
		if (rightOpen) {
			rightOpen = false;
			set(right, width, 0, sideWidth, height);
		}
	}

	/**
	 * The shade is either fully shown or gone. The real B4XDrawer fades the dark layer in step
	 * with how far the panel has slid.
	 */
	private void updateShade() {
		boolean any = leftOpen || rightOpen;
		shade.setVisibility(any ? View.VISIBLE : View.GONE);
		if (any) {
			shade.bringToFront();
			// The open panel stays above the shade, also when the other one is closed after it opened.
			(leftOpen ? left : right).bringToFront();
		}
		parent.invalidate();
	}

	/**
	 * A panel that watches horizontal swipes without taking taps from its children: on the centre
	 * panel (side 0) a swipe that starts at the left edge opens the left panel and one from the right
	 * edge the right panel; on a side panel (-1 left, 1 right) a swipe towards its edge closes it.
	 */
	private class EdgeSwipeLayout extends BALayout {
		private final int side;
		private float downX, downY;
		private boolean tracking;

		EdgeSwipeLayout(Context context, int side) {
			super(context);
			this.side = side;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent e) {
			return swipe(e) || super.onInterceptTouchEvent(e);
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			boolean handled = swipe(e);
			return super.onTouchEvent(e) || handled || tracking;
		}

		/**
		 * A swipe only opens or closes a panel once it passes the slop. The panel does not follow
		 * the finger, unlike the real B4XDrawer, where the panel can be dragged.
		 */
		private boolean swipe(MotionEvent e) {
			int edge = Common.DipToCurrent(20), slop = Common.DipToCurrent(40);
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = e.getX();
				downY = e.getY();
				tracking = side != 0 || downX <= edge || downX >= getWidth() - edge;
				return false;
			case MotionEvent.ACTION_MOVE:
				if (!tracking)
					return false;
				float dx = e.getX() - downX, dy = e.getY() - downY;
				if (Math.abs(dx) < slop || Math.abs(dx) < 2 * Math.abs(dy))
					return false;
				tracking = false;
				if (side == 0 && dx > 0 && downX <= edge)
					_setleftopen(true);
				else if (side == 0 && dx < 0 && downX >= getWidth() - edge)
					_setrightopen(true);
				else if (side == -1 && dx < 0)
					_setleftopen(false);
				else if (side == 1 && dx > 0)
					_setrightopen(false);
				else
					return false;
				return true;
			default:
				return false;
			}
		}
	}
}
