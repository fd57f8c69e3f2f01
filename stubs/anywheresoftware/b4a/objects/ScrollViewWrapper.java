// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView holding one inner panel (a
// BALayout) as wide as the scroll view and as high as the code sets it (getPanel().setHeight).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			ScrollView sv = new PanelScrollView(ba.context);
			sv.addView(new BALayout(ba.context), new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, 0));
			setObject(sv);
		}
		super.innerInitialize(ba, eventName, true);
	}

	/** The inner panel that holds the scrolled views. */
	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}

	/**
	 * A ScrollView whose child keeps the BALayout.LayoutParams the wrappers give it: the child is
	 * measured with the explicit height (or its content) and the scroll view's width.
	 */
	static class PanelScrollView extends ScrollView {
		PanelScrollView(Context context) {
			super(context);
		}

		@Override
		protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
			return p != null;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
			ViewGroup.LayoutParams own = getLayoutParams();
			if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && own != null && own.width >= 0)
				w = own.width;
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && own != null && own.height >= 0)
				h = own.height;
			if (getChildCount() > 0) {
				View c = getChildAt(0);
				ViewGroup.LayoutParams lp = c.getLayoutParams();
				int cw = lp.width >= 0 ? lp.width : w;
				c.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
						lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			}
			setMeasuredDimension(w, h);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			if (getChildCount() > 0) {
				View c = getChildAt(0);
				c.layout(0, 0, c.getMeasuredWidth(), c.getMeasuredHeight());
				int max = Math.max(0, c.getMeasuredHeight() - (b - t));
				if (getScrollY() > max)
					scrollTo(getScrollX(), max);
			}
		}
	}
}
