// Stand-in for the B4A runtime's Common: the keywords that generated code calls (sizes, bitmaps,
// activities, resumable subs, dialogs, logging) and the static holders of the constant groups.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Density is not read from the display here and stays 1 until BALayout.setDeviceScale changes
	 * it. B4A's Density, by contrast, gives the device's scale, for example 1.5 on a 240 dpi
	 * screen.
	 */
	public static float Density = 1;

	public static anywheresoftware.b4a.objects.streams.File File;
	public static Colors Colors;
	public static TypefaceWrapper Typeface;
	public static DialogResponse DialogResponse;
	public static Gravity Gravity;
	public static KeyCodes KeyCodes;
	public static Regex Regex;

	/** Process BAs that may hold waiters for "complete". */
	private static final ArrayList<WeakReference<BA>> processBAs = new ArrayList<WeakReference<BA>>();

	/** The handle of a resumable sub, that a caller waits on with Wait For (...) Complete. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
		public boolean getCompleted() {
			return getObject().completed;
		}
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density + 0.5f * Math.signum(dip));
	}

	private static int[] size(BA ba) {
		if (ba.vg != null && ba.vg.getLayoutParams() != null && ba.vg.getLayoutParams().width > 0)
			return new int[] {ba.vg.getLayoutParams().width, ba.vg.getLayoutParams().height};
		if (ba.vg != null && ba.vg.getWidth() > 0)
			return new int[] {ba.vg.getWidth(), ba.vg.getHeight()};
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return new int[] {dm.widthPixels, dm.heightPixels};
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (size(ba.getActivityBA())[0] * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (size(ba.getActivityBA())[1] * percent / 100);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	/** B4A's NumberFormat: grouped thousands, at least minInt integer digits, at most maxFrac decimals. */
	public static String NumberFormat(double number, int minInt, int maxFrac) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		return f.format(number);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	/** The native object that raised the event being handled. */
	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	/**
	 * The message goes to the Android log under the tag B4A, and id and color are ignored in this
	 * stub. In B4A, the color sets how the line shows in the IDE's logs.
	 */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	/**
	 * The body is empty in this stub, so DoEvents returns at once. In B4A, DoEvents processes the
	 * messages waiting in the queue before it returns.
	 */
	public static void DoEvents() {
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Class<?> cls = activity instanceof Class ? (Class<?>) activity
				: Class.forName(BA.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul));
		BA a = ba.getActivityBA();
		Context ctx = a.activity != null ? a.activity : BA.applicationContext;
		Intent i = new Intent(ctx, cls);
		if (a.activity == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	/**
	 * Calls sub of the module on a later message, or once its activity resumes; a service module is
	 * created first.
	 */
	public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object arg) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA target = BA.findBA(component, null);
				if (target == null && component instanceof Class && Service.class.isAssignableFrom((Class<?>) component))
					target = startService((Class<?>) component);
				if (target == null)
					target = ba;
				target.raiseEventWhenResumed(null, sub, true, arg);
			}
		});
	}

	/** Creates the service in this process, as Android would for startService, and returns its BA. */
	private static BA startService(Class<?> cls) {
		try {
			Service s = (Service) cls.newInstance();
			Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
			attach.setAccessible(true);
			attach.invoke(s, BA.applicationContext);
			s.onCreate();
			s.onStartCommand(new Intent(BA.applicationContext, cls), 0, 1);
			return BA.findBA(cls, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		ba.waitFor(event, rs, sender);
		synchronized (processBAs) {
			for (WeakReference<BA> w : processBAs)
				if (w.get() == ba)
					return;
			processBAs.add(new WeakReference<BA>(ba));
		}
	}

	private static int sleepId;

	/** Resumes rs after ms, or when its activity resumes if it is paused by then. */
	public static void Sleep(final BA ba, BA.ResumableSub rs, int ms) {
		final String ev = "sleep_" + (++sleepId);
		ba.waitFor(ev, rs, null);
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				ba.raiseEventWhenResumed(null, ev, false);
			}
		}, Math.max(0, ms));
	}

	/** Completes rs; its waiters get "complete" on a later message, so one that waits after the call still wakes. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		rs.completed = true;
		BA.handler.post(new Runnable() {
			public void run() {
				ArrayList<WeakReference<BA>> all;
				synchronized (processBAs) {
					all = new ArrayList<WeakReference<BA>>(processBAs);
				}
				for (WeakReference<BA> w : all)
					if (w.get() != null && w.get().hasWaiter("complete", rs)) {
						w.get().raiseEventWhenResumed(rs, "complete", false, value);
						return;
					}
			}
		});
	}

	/** Shows a dialog; the answer raises msgbox_result(DialogResponse) on ba. */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		// icon is ignored in this stub, unlike B4A, which draws an initialized icon beside the
		// title.
		AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivityBA().activity);
		b.setMessage(message).setTitle(title).setCancelable(cancelable);
		final Object[] dialog = new Object[1];
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent(dialog[0], "msgbox_result", which);
			}
		};
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		AlertDialog d = b.create();
		dialog[0] = d;
		Msgbox.add(d);
		d.show();
		return d;
	}
}
