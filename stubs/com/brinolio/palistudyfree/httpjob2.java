// Stand-in for the B4X library HttpUtils2: its HttpJob class, renamed httpjob2 in this app. A job
// downloads one URL (GET, following redirects) on a worker thread and keeps the body in memory; then,
// on the main thread, it raises jobdone(job) on its target module's BA with the job as the sender
// (as a delayed call: a paused activity gets it once it resumes), so that Wait For ("jobdone") with
// the job wakes the right waiter, or else the module's _jobdone(httpjob2) sub runs. Written from
// the callers in this project.
package com.brinolio.palistudyfree;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class httpjob2 {
	private static final int TIMEOUT_MS = 30000;
	private static final int MAX_REDIRECTS = 10;

	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	/** Bytes received so far and the announced length (0 when the server gives none); downloadservice polls them. */
	public volatile long _downloadedbytes;
	public volatile long _totalbytes;

	private BA ba;
	private Object target;
	/**
	 * The body is kept in memory. The real HttpJob saves the response to a temporary file and
	 * reads it back from there in GetString and GetInputStream.
	 */
	private volatile byte[] body;

	public httpjob2() {
	}

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		this._jobname = name;
		this.target = target;
		return "";
	}

	/** Starts the GET; the job raises jobdone when it ends, whether it succeeded or not. */
	public String _download(final String link) {
		_success = false;
		_errormessage = "";
		_downloadedbytes = 0;
		_totalbytes = 0;
		body = null;
		Thread t = new Thread(new Runnable() {
			public void run() {
				boolean ok = false;
				String error = "";
				byte[] data = null;
				try {
					data = get(link);
					ok = true;
				} catch (Exception e) {
					error = e.getMessage() == null ? e.toString() : e.getMessage();
				}
				final boolean fOk = ok;
				final String fError = error;
				final byte[] fData = data;
				BA.handler.post(new Runnable() {
					public void run() {
						body = fData;
						_success = fOk;
						_errormessage = fError;
						BA.findBA(target, ba).raiseEventWhenResumed(httpjob2.this, "jobdone", false, httpjob2.this);
					}
				});
			}
		}, "httpjob2 " + link);
		t.setDaemon(true);
		t.start();
		return "";
	}

	/** The body of a 2xx answer; any other status throws with the error body (or the status line) as message. */
	private byte[] get(String link) throws IOException {
		URL url = new URL(link);
		for (int i = 0; i <= MAX_REDIRECTS; i++) {
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			try {
				c.setInstanceFollowRedirects(false);
				c.setConnectTimeout(TIMEOUT_MS);
				c.setReadTimeout(TIMEOUT_MS);
				int code = c.getResponseCode();
				if (code >= 300 && code < 400 && c.getHeaderField("Location") != null) {
					url = new URL(url, c.getHeaderField("Location"));
					continue;
				}
				if (code < 200 || code >= 300) {
					InputStream err = c.getErrorStream();
					String msg = err == null ? "" : new String(readAll(err, false), StandardCharsets.UTF_8);
					throw new IOException(msg.length() > 0 ? msg : code + " " + c.getResponseMessage());
				}
				_totalbytes = Math.max(0, c.getContentLengthLong());
				return readAll(c.getInputStream(), true);
			} finally {
				c.disconnect();
			}
		}
		throw new IOException("Too many redirects: " + link);
	}

	private byte[] readAll(InputStream in, boolean count) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) {
				out.write(b, 0, n);
				if (count)
					_downloadedbytes += n;
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private byte[] body() {
		byte[] b = body;
		if (b == null)
			throw new RuntimeException("The job holds no data (" + (_success ? "released" : "failed: " + _errormessage) + ").");
		return b;
	}

	public String _getstring() {
		return new String(body(), StandardCharsets.UTF_8);
	}

	public File.InputStreamWrapper _getinputstream() {
		File.InputStreamWrapper w = new File.InputStreamWrapper();
		w.setObject(new ByteArrayInputStream(body()));
		return w;
	}

	/** Drops the body. */
	public String _release() {
		body = null;
		return "";
	}
}
