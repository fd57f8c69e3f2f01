// Stand-in for the B4A runtime's B4XViewWrapper: a cross-platform handle on any native View (held
// as Object), and its XUI helper.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	private TextView textView() {
		Object o = getObject();
		if (!(o instanceof TextView))
			throw new RuntimeException("Type does not match (" + o.getClass() + ")");
		return (TextView) o;
	}

	/** The view's BALayout.LayoutParams, created in place where the parent allows it. */
	private ViewGroup.LayoutParams params() {
		View v = view();
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p instanceof BALayout.LayoutParams)
			return p;
		if (p == null || v.getParent() == null || v.getParent() instanceof BALayout) {
			BALayout.LayoutParams n = p == null ? new BALayout.LayoutParams(0, 0, v.getWidth(), v.getHeight())
					: new BALayout.LayoutParams(v.getLeft(), v.getTop(), p.width >= 0 ? p.width : v.getWidth(), p.height >= 0 ? p.height : v.getHeight());
			v.setLayoutParams(n);
			return n;
		}
		return p;
	}

	public int getLeft() {
		ViewGroup.LayoutParams p = params();
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : view().getLeft();
	}

	public void setLeft(int left) {
		ViewGroup.LayoutParams p = params();
		if (p instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) p).left = left;
		view().requestLayout();
	}

	public int getTop() {
		ViewGroup.LayoutParams p = params();
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : view().getTop();
	}

	public void setTop(int top) {
		ViewGroup.LayoutParams p = params();
		if (p instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) p).top = top;
		view().requestLayout();
	}

	public int getWidth() {
		ViewGroup.LayoutParams p = params();
		return p.width >= 0 ? p.width : view().getWidth();
	}

	public void setWidth(int width) {
		params().width = width;
		view().requestLayout();
	}

	public int getHeight() {
		ViewGroup.LayoutParams p = params();
		return p.height >= 0 ? p.height : view().getHeight();
	}

	public void setHeight(int height) {
		params().height = height;
		view().requestLayout();
	}

	/** Places the view at once (no animation is drawn); a view without a parent keeps the size. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		ViewGroup.LayoutParams p = params();
		if (p instanceof BALayout.LayoutParams) {
			((BALayout.LayoutParams) p).left = left;
			((BALayout.LayoutParams) p).top = top;
		}
		p.width = width;
		p.height = height;
		view().requestLayout();
	}

	public boolean getVisible() {
		return view().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	/** A rounded background keeps its corners and border. */
	public void setColor(int color) {
		Drawable d = view().getBackground();
		if (d instanceof GradientDrawable) {
			d.mutate();
			((GradientDrawable) d).setColor(color);
		} else
			view().setBackground(new ColorDrawable(color));
	}

	public void SetColorAndBorder(int backgroundColor, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable g = new GradientDrawable();
		g.setColor(backgroundColor);
		g.setStroke(borderWidth, borderColor);
		g.setCornerRadius(cornerRadius);
		view().setBackground(g);
	}

	public String getText() {
		return textView().getText().toString();
	}

	public void setText(CharSequence text) {
		textView().setText(text);
	}

	public boolean getChecked() {
		return ((CompoundButton) getObject()).isChecked();
	}

	public B4XViewWrapper GetView(int index) {
		return (B4XViewWrapper) ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
	}

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		((ViewGroup) getObject()).removeAllViews();
	}

	public B4XViewWrapper getParent() {
		return (B4XViewWrapper) ConvertToWrapper(new B4XViewWrapper(), view().getParent());
	}

	public void BringToFront() {
		View v = view();
		v.bringToFront();
		ViewParent p = v.getParent();
		if (p instanceof View)
			((View) p).invalidate();
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) getObject());
	}

	/** XUI: creates views and colours the same way on every platform. */
	public static class XUI {
		public static int Color_RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}

		/** A new panel (a BALayout) without a parent; eventName "" raises no events. */
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			return (B4XViewWrapper) ConvertToWrapper(new B4XViewWrapper(), p.getObject());
		}
	}
}
