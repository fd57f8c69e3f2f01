// Stand-in for the B4A ExoPlayer library's SimpleExoPlayerViewWrapper: a player view whose public field
// `controller` is the control bar (child 0 its background; a play/pause button, the position, a
// seek bar and the duration), driving a SimpleExoPlayerWrapper. The controls always show.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class SimpleExoPlayerViewWrapper extends ViewWrapper<SimpleExoPlayerViewWrapper.PlayerView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new PlayerView(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public void setPlayer(SimpleExoPlayerWrapper player) {
		getObject().setPlayer(player);
	}

	public static class PlayerView extends BALayout {
		/** The control bar; child 0 is its background. */
		public final BALayout controller;
		private final ImageButton playPause;
		private final SeekBar seek;
		private final TextView position, duration;
		private SimpleExoPlayerWrapper player;
		/**
		 * This and hideOnTouch are only stored and read back, so the control bar never hides.
		 * ExoPlayer's PlayerView instead hides its controller after this many milliseconds without
		 * interaction, and on a tap when hide-on-touch is set.
		 */
		private int showTimeoutMs = 5000;
		private boolean hideOnTouch = true;
		private final Runnable listener = new Runnable() {
			public void run() {
				update();
			}
		};
		private final Runnable poll = new Runnable() {
			public void run() {
				update();
			}
		};

		public PlayerView(Context c) {
			super(c);
			controller = new BALayout(c);
			addView(controller, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			View background = new View(c);
			background.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
			controller.addView(background, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			LinearLayout bar = new LinearLayout(c);
			bar.setOrientation(LinearLayout.HORIZONTAL);
			bar.setGravity(Gravity.CENTER_VERTICAL);
			controller.addView(bar, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			playPause = new ImageButton(c);
			playPause.setBackgroundColor(Color.TRANSPARENT);
			playPause.setImageResource(android.R.drawable.ic_media_play);
			playPause.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (player == null)
						return;
					if (player.getIsPlaying())
						player.Pause();
					else
						player.Play();
				}
			});
			bar.addView(playPause, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			position = label(c);
			bar.addView(position, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			seek = new SeekBar(c);
			seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
				}

				public void onStartTrackingTouch(SeekBar s) {
				}

				public void onStopTrackingTouch(SeekBar s) {
					if (player != null)
						player.setPosition(s.getProgress());
				}
			});
			bar.addView(seek, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			duration = label(c);
			bar.addView(duration, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			update();
		}

		private static TextView label(Context c) {
			TextView t = new TextView(c);
			t.setTextColor(Color.WHITE);
			t.setTextSize(12);
			t.setPadding(8, 0, 8, 0);
			return t;
		}

		private static String time(int ms) {
			int s = Math.max(0, ms) / 1000;
			return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
		}

		void setPlayer(SimpleExoPlayerWrapper p) {
			if (player != null)
				player.listeners.remove(listener);
			player = p;
			if (p != null && !p.listeners.contains(listener))
				p.listeners.add(listener);
			update();
		}

		/** Redraws the controls; polls while playing. */
		private void update() {
			removeCallbacks(poll);
			boolean playing = player != null && player.getIsPlaying();
			int d = player == null ? 0 : player.getDuration(), pos = player == null ? 0 : player.getPosition();
			playPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
			seek.setMax(d);
			seek.setProgress(pos);
			position.setText(time(pos));
			duration.setText(time(d));
			if (playing)
				postDelayed(poll, 500);
		}

		public void setControllerShowTimeoutMs(int ms) {
			showTimeoutMs = ms;
		}

		public int getControllerShowTimeoutMs() {
			return showTimeoutMs;
		}

		public void setControllerHideOnTouch(boolean hide) {
			hideOnTouch = hide;
		}

		public boolean getControllerHideOnTouch() {
			return hideOnTouch;
		}
	}
}
