// Stand-in for the B4A runtime's MediaPlayerWrapper: an android.media.MediaPlayer that loads a file
// from the assets (File.getDirAssets()) or from a folder, and raises <event>_complete when playback
// ends (Initialize2 only).
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize() {
		init(null, null);
	}

	private void init(final BA ba, final String eventName) {
		final MediaPlayer mp = new MediaPlayer();
		if (ba != null && ba.subExists(eventName + "_complete")) {
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) {
					ba.raiseEvent(MediaPlayerWrapper.this, eventName + "_complete");
				}
			});
		}
		setObject(mp);
	}

	/** Loads and prepares the file. */
	public void Load(String dir, String fileName) throws IOException {
		MediaPlayer mp = getObject();
		mp.reset();
		setDataSource(mp, dir, fileName);
		mp.prepare();
	}

	/**
	 * An asset is played from a copy: under Robolectric on Java 17, closing an asset's file
	 * descriptor (AssetFileDescriptor) fails on java.io's closed module.
	 */
	static void setDataSource(MediaPlayer mp, String dir, String fileName) throws IOException {
		if (!File.getDirAssets().equals(dir)) {
			mp.setDataSource(new java.io.File(dir, fileName).getPath());
			return;
		}
		java.io.File copy = new java.io.File(BA.applicationContext.getCacheDir(), "media-" + fileName.replace('/', '_'));
		File.Copy2(File.openInput(dir, fileName), new FileOutputStream(copy));
		mp.setDataSource(copy.getPath());
	}

	public void Play() {
		getObject().start();
	}

	public void Pause() {
		if (getObject().isPlaying())
			getObject().pause();
	}

	public int getPosition() {
		return getObject().getCurrentPosition();
	}

	public void setPosition(int ms) {
		getObject().seekTo(ms);
	}

	public int getDuration() {
		return getObject().getDuration();
	}

	public void setLooping(boolean looping) {
		getObject().setLooping(looping);
	}

	public void Release() {
		getObject().release();
	}
}
