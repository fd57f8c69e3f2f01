// Stand-in for the B4A runtime's Timer: while enabled, raises <event>_tick every interval ms on the
// main thread (android.os.Handler). Initialize again or re-enabling restarts the countdown; ticks
// that fall while the activity is paused are skipped.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String eventName;
	private long interval;
	private boolean enabled;
	private Runnable tick;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.interval = interval;
	}

	public void setEnabled(boolean value) {
		if (tick != null) {
			BA.handler.removeCallbacks(tick);
			tick = null;
		}
		enabled = value && ba != null;
		if (enabled)
			schedule();
	}

	private void schedule() {
		final Runnable r = new Runnable() {
			public void run() {
				if (tick != this)
					return;
				schedule();
				if (!ba.isActivityPaused())
					ba.raiseEvent(Timer.this, eventName + "_tick");
			}
		};
		tick = r;
		BA.handler.postDelayed(r, Math.max(1, interval));
	}
}
