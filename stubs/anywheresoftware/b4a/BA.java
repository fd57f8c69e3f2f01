// Stand-in for the B4A runtime's BA: the object through which generated modules raise events into
// their static subs (_<lowercased name>), wait for events (resumable subs) and share process state.
// Written from the callers in this project.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;

	public final Context context;
	public final Activity activity;
	public final ViewGroup vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final String className;
	private HashMap<String, Method> htSubs = new HashMap<String, Method>();

	@Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface Author { String value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }

	/** A list that generated For Each loops walk by index. */
	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	/** A sub that can wait (Wait For, Sleep): resume runs its state machine from state. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** State shared by a module's process BA and its activity BAs. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean paused;
		final ArrayList<Runnable> whilePaused = new ArrayList<Runnable>();
		final HashMap<String, ArrayList<Object[]>> waiters = new HashMap<String, ArrayList<Object[]>>();
		public Object sender;
		public Exception lastException;
	}

	public BA(Context context, ViewGroup vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (processBA != null)
			htSubs = processBA.htSubs;
		if (applicationContext == null && context != null) {
			applicationContext = context.getApplicationContext();
			packageName = applicationContext.getPackageName();
		}
	}

	/** Maps every _name method of the class by its lowercased name without the underscore. */
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public BA getActivityBA() {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? this : a;
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.paused;
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.paused = value;
		if (!value) {
			ArrayList<Runnable> queued = new ArrayList<Runnable>(sharedProcessBA.whilePaused);
			sharedProcessBA.whilePaused.clear();
			for (Runnable r : queued)
				handler.post(r);
		}
	}

	/**
	 * Always false in this stub; real B4A runs the module's hook method of that name when one
	 * exists.
	 */
	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	/**
	 * Empty here; real B4A hands the result to the callback registered for requestCode.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
		if (e != null)
			Log.w("B4A", "Error: " + e, e);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Resumes the resumable sub that waits for this event (and this sender, when it gave one), or
	 * else calls the sub. As in B4A, an event raised while the activity is paused is not delivered.
	 */
	public Object raiseEvent2(final Object sender, boolean allowDuringPause, final String event, final boolean throwIfMissing, final Object... params) {
		final String ev = event.toLowerCase(cul);
		if (sharedProcessBA.paused && !allowDuringPause) {
			LogInfo("ignoring event: " + ev);
			return null;
		}
		ResumableSub rs = takeWaiter(ev, sender);
		if (rs != null) {
			Object old = sharedProcessBA.sender;
			sharedProcessBA.sender = sender;
			try {
				rs.resume(this, params == null ? new Object[0] : params);
			} catch (Exception e) {
				throw wrap(e);
			} finally {
				sharedProcessBA.sender = old;
			}
			return null;
		}
		Method m = htSubs.get(ev);
		if (m == null) {
			if (throwIfMissing)
				throw new RuntimeException("Sub " + ev + " was not found.");
			return null;
		}
		Object old = sharedProcessBA.sender;
		sharedProcessBA.sender = sender;
		try {
			return m.invoke(null, convertArgs(m.getParameterTypes(), params));
		} catch (InvocationTargetException e) {
			throw wrap(e.getCause());
		} catch (Exception e) {
			throw wrap(e);
		} finally {
			sharedProcessBA.sender = old;
		}
	}

	private static RuntimeException wrap(Throwable e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	/** Numbers are converted to the sub's parameter types, as B4A's dynamic calls do. */
	static Object[] convertArgs(Class<?>[] types, Object[] params) {
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object p = params != null && i < params.length ? params[i] : null;
			Class<?> t = types[i];
			if (p instanceof Number && t.isPrimitive()) {
				Number n = (Number) p;
				if (t == int.class) p = n.intValue();
				else if (t == long.class) p = n.longValue();
				else if (t == double.class) p = n.doubleValue();
				else if (t == float.class) p = n.floatValue();
				else if (t == short.class) p = n.shortValue();
				else if (t == byte.class) p = n.byteValue();
			} else if (p == null && t.isPrimitive()) {
				p = t == boolean.class ? Boolean.FALSE : t == int.class ? (Object) 0 : t == long.class ? (Object) 0L
						: t == double.class ? (Object) 0d : t == float.class ? (Object) 0f : (Object) 0;
			} else if (p != null && t == String.class && !(p instanceof String)) {
				p = String.valueOf(p);
			} else if (p != null && AbsObjectWrapper.class.isAssignableFrom(t) && !t.isInstance(p)) {
				try {
					p = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<Object>) t.newInstance(), p);
				} catch (Exception e) {
					throw wrap(e);
				}
			}
			args[i] = p;
		}
		return args;
	}

	/** As B4A's CallSubDelayed: the event is raised now or, while the activity is paused, once it resumes. */
	public void raiseEventWhenResumed(final Object sender, final String event, final boolean throwIfMissing, final Object... params) {
		if (!sharedProcessBA.paused) {
			raiseEvent2(sender, true, event, throwIfMissing, params);
			return;
		}
		sharedProcessBA.whilePaused.add(new Runnable() {
			public void run() {
				raiseEventWhenResumed(sender, event, throwIfMissing, params);
			}
		});
	}

	/** The event is raised on a later message of the main thread. */
	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwIfMissing, params);
			}
		});
		return null;
	}

	/** Parks rs until event is raised by sender (any sender when sender is null). */
	public void waitFor(String event, ResumableSub rs, Object sender) {
		String ev = event.toLowerCase(cul);
		synchronized (sharedProcessBA.waiters) {
			ArrayList<Object[]> l = sharedProcessBA.waiters.get(ev);
			if (l == null)
				sharedProcessBA.waiters.put(ev, l = new ArrayList<Object[]>());
			l.add(new Object[] {rs, sender});
		}
	}

	public boolean hasWaiter(String ev, Object sender) {
		synchronized (sharedProcessBA.waiters) {
			ArrayList<Object[]> l = sharedProcessBA.waiters.get(ev);
			if (l != null)
				for (Object[] w : l)
					if (w[1] == null || w[1].equals(sender))
						return true;
			return false;
		}
	}

	private ResumableSub takeWaiter(String ev, Object sender) {
		synchronized (sharedProcessBA.waiters) {
			ArrayList<Object[]> l = sharedProcessBA.waiters.get(ev);
			if (l == null)
				return null;
			for (Iterator<Object[]> it = l.iterator(); it.hasNext();) {
				Object[] w = it.next();
				if (w[1] == null || w[1].equals(sender)) {
					it.remove();
					return (ResumableSub) w[0];
				}
			}
			return null;
		}
	}

	/** The BA of a module given by its class (its static processBA) or of a class instance. */
	public static BA findBA(Object component, BA fallback) {
		try {
			if (component instanceof Class) {
				BA ba = (BA) ((Class<?>) component).getField("processBA").get(null);
				return ba == null ? fallback : ba;
			}
			if (component != null)
				return (BA) component.getClass().getMethod("getBA").invoke(component);
		} catch (Exception e) {
			// no BA of its own: the caller's is used
		}
		return fallback;
	}

	/**
	 * Fixed false here; real B4A answers true for a BA running in rapid debug shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : parseBoolean(String.valueOf(o));
	}

	public static boolean parseBoolean(String s) {
		return "true".equalsIgnoreCase(s.trim());
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return (Boolean) o ? 1 : 0;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	/** Whole numbers print without ".0"; no grouping. */
	public static String NumberToString(double d) {
		if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return Double.toString(d);
	}

	public static String NumberToString(float f) {
		return NumberToString((double) f);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	/** The index of the first value equal to o, or -1. Numbers compare by value. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (o instanceof Number && v instanceof Number) {
				if (((Number) o).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (o == null ? v == null : o.equals(v))
				return i;
		}
		return -1;
	}
}
