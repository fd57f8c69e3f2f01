// Stand-in for the ICOS library's ICOSFlip3DView: a card flip from one view to another.
package giuseppe.salvi.icos.library;

import android.view.View;
import android.view.ViewPropertyAnimator;

import anywheresoftware.b4a.BA;

/** The flip turns the first view edge-on, swaps in the second and turns it back flat. */
public class ICOSFlip3DView {
	/** Turns around the vertical axis; any other orientation turns around the horizontal one. */
	public final int FLIP_HORIZONTAL = 0;

	/**
	 * Flips from "from" to "to" in durationMs; then "to" is visible, "from" hidden, and
	 * <eventName>_animationend is raised.
	 */
	public void Swap2View(final BA ba, String eventName, final View from, final View to, long durationMs, final int orientation) {
		final String ev = eventName.toLowerCase(BA.cul) + "_animationend";
		final long half = Math.max(0, durationMs / 2);
		from.animate().cancel();
		to.animate().cancel();
		rotate(from.animate(), orientation, 90).setDuration(half).withEndAction(new Runnable() {
			public void run() {
				from.setVisibility(View.GONE);
				from.setRotationX(0);
				from.setRotationY(0);
				if (orientation == FLIP_HORIZONTAL)
					to.setRotationY(-90);
				else
					to.setRotationX(-90);
				to.setVisibility(View.VISIBLE);
				rotate(to.animate(), orientation, 0).setDuration(half).withEndAction(new Runnable() {
					public void run() {
						ba.raiseEventFromUI(ICOSFlip3DView.this, ev);
					}
				});
			}
		});
	}

	private ViewPropertyAnimator rotate(ViewPropertyAnimator a, int orientation, float degrees) {
		return orientation == FLIP_HORIZONTAL ? a.rotationY(degrees) : a.rotationX(degrees);
	}
}
