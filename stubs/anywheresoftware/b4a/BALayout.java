// Stand-in for the B4A runtime's BALayout: a ViewGroup that places each child at the absolute
// left/top/width/height held in its LayoutParams. The values read back at once, before any layout
// pass, which the designer scripts and the generated grids rely on.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	private static float deviceScale = 1;

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		deviceScale = scale;
		anywheresoftware.b4a.keywords.Common.Density = scale;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}

		public LayoutParams() {
			this(0, 0, MATCH_PARENT, MATCH_PARENT);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(0, 0, p.width, p.height);
	}

	private static int size(int value, int parent) {
		return value >= 0 ? value : Math.max(0, parent);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams own = getLayoutParams();
		int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && own != null && own.width >= 0 ? own.width : MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && own != null && own.height >= 0 ? own.height : MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			int cw = lp.width == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(size(lp.width, w), MeasureSpec.EXACTLY);
			int ch = lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : MeasureSpec.makeMeasureSpec(size(lp.height, h), MeasureSpec.EXACTLY);
			c.measure(cw, ch);
		}
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			int left = 0, top = 0;
			if (c.getLayoutParams() instanceof LayoutParams) {
				left = ((LayoutParams) c.getLayoutParams()).left;
				top = ((LayoutParams) c.getLayoutParams()).top;
			}
			c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
		}
	}
}
