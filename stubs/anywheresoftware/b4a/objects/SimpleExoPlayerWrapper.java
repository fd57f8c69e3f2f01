// Stand-in for the B4A ExoPlayer library's SimpleExoPlayerWrapper: plays a source through
// android.media.MediaPlayer. As with ExoPlayer, a source that cannot be prepared does not throw: it
// raises <event>_error(message); the end of playback raises <event>_complete.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SimpleExoPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	private BA ba;
	private String eventName;
	private boolean prepared;
	private float volume = 1;
	/** Player views that redraw their controls when the state changes. */
	final ArrayList<Runnable> listeners = new ArrayList<Runnable>();

	/** A media source: a file in a folder (or the assets) or a URI. */
	private static class Source {
		String dir, file, uri;
	}

	public void Initialize(final BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		MediaPlayer mp = new MediaPlayer();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				changed();
				if (ba.subExists(SimpleExoPlayerWrapper.this.eventName + "_complete"))
					ba.raiseEvent(SimpleExoPlayerWrapper.this, SimpleExoPlayerWrapper.this.eventName + "_complete");
			}
		});
		setObject(mp);
	}

	public Object CreateFileSource(String dir, String fileName) {
		Source s = new Source();
		s.dir = dir;
		s.file = fileName;
		return s;
	}

	/** Replaces the current source; playback starts with Play. */
	public void Prepare(Object source) {
		MediaPlayer mp = getObject();
		mp.reset();
		prepared = false;
		Source s = (Source) source;
		try {
			if (s.uri != null)
				mp.setDataSource(BA.applicationContext, android.net.Uri.parse(s.uri));
			else
				MediaPlayerWrapper.setDataSource(mp, s.dir, s.file);
			// mp.prepare() blocks the calling thread until the source is ready, whereas ExoPlayer
			// prepares in the background, so here Prepare returns only after loading or failing.
			mp.prepare();
			mp.setVolume(volume, volume);
			prepared = true;
		} catch (Exception e) {
			Log.w("B4A", "Player error: " + e);
			if (ba.subExists(eventName + "_error"))
				ba.raiseEventFromUI(this, eventName + "_error", String.valueOf(e.getMessage()));
		}
		changed();
	}

	public void Play() {
		if (prepared && !getObject().isPlaying()) {
			getObject().start();
			changed();
		}
	}

	public void Pause() {
		if (prepared && getObject().isPlaying()) {
			getObject().pause();
			changed();
		}
	}

	public boolean getIsPlaying() {
		return prepared && getObject().isPlaying();
	}

	/** Milliseconds. */
	public int getPosition() {
		return prepared ? getObject().getCurrentPosition() : 0;
	}

	public void setPosition(int ms) {
		if (prepared) {
			getObject().seekTo(ms);
			changed();
		}
	}

	public int getDuration() {
		return prepared ? getObject().getDuration() : 0;
	}

	public void setVolume(float volume) {
		this.volume = volume;
		if (prepared)
			getObject().setVolume(volume, volume);
	}

	private void changed() {
		for (Runnable r : new ArrayList<Runnable>(listeners))
			r.run();
	}
}
