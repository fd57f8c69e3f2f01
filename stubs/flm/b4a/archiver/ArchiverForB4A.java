// Stand-in for the Archiver library (flm.b4a.archiver): unpacks zip files with java.util.zip.
package flm.b4a.archiver;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Entries whose path would leave the target folder are skipped. AsyncUnZip raises, on the main
 * thread, <event>_unzipprogression(count, entryName) after each entry and
 * <event>_unzipdone(success, count) at the end.
 */
public class ArchiverForB4A {
	/** Callback of unzip: an entry has been written (or skipped). */
	private interface Progress {
		void entry(int count, String name);
	}

	public int NumberOfZipEntries(String dir, String zipFile) throws IOException {
		ZipFile z = new ZipFile(new java.io.File(dir, zipFile));
		try {
			return z.size();
		} finally {
			z.close();
		}
	}

	/** Unpacks zipFile into destDir before returning. */
	public void UnZip(BA ba, String dir, String zipFile, String destDir, String eventName) throws IOException {
		unzip(dir, zipFile, destDir, null);
	}

	/** Unpacks zipFile into destDir on a worker thread. */
	public void AsyncUnZip(final BA ba, final String dir, final String zipFile, final String destDir, String eventName) {
		final String ev = eventName.toLowerCase(BA.cul);
		Thread t = new Thread(new Runnable() {
			public void run() {
				boolean ok;
				int count;
				try {
					count = unzip(dir, zipFile, destDir, new Progress() {
						public void entry(int count, String name) {
							post(ba, ev + "_unzipprogression", count, name);
						}
					});
					ok = true;
				} catch (IOException e) {
					android.util.Log.w("B4A", "UnZip " + zipFile + ": " + e);
					ok = false;
					count = 0;
				}
				post(ba, ev + "_unzipdone", ok, count);
			}
		}, "AsyncUnZip");
		t.setDaemon(true);
		t.start();
	}

	private static void post(final BA ba, final String event, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(null, event, args);
			}
		});
	}

	/** Returns the number of entries handled; folders are created as needed. */
	private static int unzip(String dir, String zipFile, String destDir, Progress progress) throws IOException {
		java.io.File base = new java.io.File(destDir).getCanonicalFile();
		base.mkdirs();
		ZipFile z = new ZipFile(new java.io.File(dir, zipFile));
		int count = 0;
		try {
			for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements();) {
				ZipEntry e = en.nextElement();
				java.io.File target = new java.io.File(base, e.getName()).getCanonicalFile();
				boolean inside = target.getPath().startsWith(base.getPath() + java.io.File.separator);
				if (inside) {
					if (e.isDirectory())
						target.mkdirs();
					else {
						target.getParentFile().mkdirs();
						InputStream in = z.getInputStream(e);
						OutputStream out = new FileOutputStream(target);
						File.Copy2(in, out);
					}
				} else
					android.util.Log.w("B4A", "UnZip: skipped " + e.getName() + " (outside " + destDir + ")");
				count++;
				if (progress != null)
					progress.entry(count, e.getName());
			}
		} finally {
			z.close();
		}
		return count;
	}
}
