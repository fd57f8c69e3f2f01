// Stand-in for the B4A runtime's File keyword. DirAssets is a marker folder name that every
// reader here resolves to the app's assets; DirInternal is the app's files folder.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
	public static final String separator = "/";
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static InputStream openInput(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(fileName);
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static boolean Exists(String dir, String fileName) {
		if (ASSETS.equals(dir)) {
			try {
				openInput(dir, fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		InputStream in = openInput(dirSource, fileSource);
		OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
		Copy2(in, out);
	}

	/** Copies and closes both streams. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0)
				out.write(b, 0, n);
		} finally {
			in.close();
			// Closing the output stream goes beyond B4A's Copy2, which closes only the input
			// stream and leaves the output to the caller.
			out.close();
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		InputStream in = openInput(dir, fileName);
		try {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	public static List ReadList(String dir, String fileName) throws IOException {
		String s = ReadString(dir, fileName);
		List l = new List();
		l.Initialize();
		for (String line : s.split("\r?\n"))
			l.Add(line);
		return l;
	}

	public static List ListFiles(String dir) {
		List l = new List();
		String[] names = new java.io.File(dir).list();
		if (names != null) {
			l.Initialize();
			Arrays.sort(names);
			for (String n : names)
				l.Add(n);
		}
		return l;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper o = new OutputStreamWrapper();
		o.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return o;
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
