/*
 * Drives the whole app in-process for the tests. launch resets the app's statics, starts the
 * content server and pushes main; after that each pump advances the main looper by ten
 * milliseconds, puts at most one newly started activity on stack, and tears down finished ones,
 * bringing back whatever becomes top. pumpUntil and settle loop over pump with short sleeps so the
 * download threads get time, and finish waits for those threads before the next test begins. The
 * view helpers walk a view tree in order to read texts, find views and tap rows.
 */
package com.brinolio.palistudyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

/**
 * Runs the app as Android would under Robolectric: launches main with the launcher intent, follows
 * every activity the app starts and finishes, and pumps the main looper while the app's worker
 * threads (downloads) run.
 */
public class App {
	/**
	 * Only these classes get their statics reset; a class left off keeps whatever an earlier test
	 * set.
	 */
	static final String[] MODULES = {"main", "act_main", "act_grammar", "act_grammar2", "acttuvung", "acttuvung1", "acttuvung2",
			"act_luyennghe1", "actluyennghe2", "actluyennghe3", "act_speaking1", "act_speaking2", "act_reading1", "act_reading2",
			"act_note", "act_about", "downloadservice"};
	/**
	 * Controllers from bottom to top; the last one is the activity on screen, and every helper
	 * that taps or presses Back works on it.
	 */
	static final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

	/** The app's statics live as long as the class loader, which Robolectric keeps between tests. */
	static void reset() throws Exception {
		stack.clear();
		for (String m : MODULES) {
			// Non-static and final fields are skipped, and among the rest only the names in the
			// switch below change; every other static keeps its value.
			for (Field f : Class.forName("com.brinolio.palistudyfree." + m).getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
					continue;
				f.setAccessible(true);
				switch (f.getName()) {
					// With mostCurrent null, untilMain and the pumpUntil conditions wait for a
					// newly created instance instead of seeing the last test's.
					case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
					case "afterFirstLayout": case "processGlobalsRun": f.set(null, false); break;
					case "isFirst": f.set(null, true); break;
					default:
				}
			}
		}
		BA.applicationContext = null;
		// The app leaves most of its cursors open (as generated); the leak warnings would fill the log.
		dalvik.system.CloseGuard.setEnabled(false);
		// Robolectric's media player stands for the device's: every sound it is given lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Work posted through BA.handler lands on the main looper, so it runs only when pump idles
		// that looper.
		BA.handler = new Handler(Looper.getMainLooper());
	}

	/** Launches main as the launcher intent does, with the content server stand-in running. */
	public static main launch() throws Exception {
		// Resetting comes first so main's creation below runs against cleared statics.
		reset();
		server.ContentServer.start();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), "com.brinolio.palistudyfree.main");
		// setup takes main through create, start and resume, as a launch would.
		stack.add(Robolectric.buildActivity(main.class, launcher).setup());
		return (main) current();
	}

	/** Starts the app from its launcher activity and runs until act_main has been created. */
	public static act_main start() throws Exception {
		launch();
		return untilMain();
	}

	/** Runs until act_main has been created. */
	public static act_main untilMain() throws Exception {
		// Waits for both the instance and its _activity, so the returned screen has a view to tap.
		pumpUntil(() -> act_main.mostCurrent != null && act_main.mostCurrent._activity != null);
		return act_main.mostCurrent;
	}

	public static Activity current() {
		// Throws IndexOutOfBoundsException when the stack is empty, as after the last activity
		// finished.
		return stack.get(stack.size() - 1).get();
	}

	/**
	 * Lets the downloads and unzips still running end within the test that started them, so none
	 * lands in the next test's app.
	 */
	public static void finish() throws Exception {
		// Worker threads are found by name: download jobs start with httpjob2, unzips are named
		// AsyncUnZip.
		BooleanSupplier idle = () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.isAlive() && (t.getName().startsWith("httpjob2") || t.getName().equals("AsyncUnZip")));
		// Each round pumps until no such thread is alive, then 200 ms more so their results are
		// delivered on the main looper.
		do {
			pumpUntil(idle);
			settle(200);
		} while (!idle.getAsBoolean()); // a finished download's event may have started an unzip
	}

	/** Runs the main looper (with its clock) and follows started and finished activities. */
	@SuppressWarnings("unchecked")
	public static void pump() throws Exception {
		// The looper clock moves 10 ms per call, so a three second postDelayed needs about 300
		// pumps or an explicit idleFor.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		// Takes one started intent per call; two starts in a row need two pumps before both are on
		// the stack.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			// The old top is paused and stopped, not destroyed, so Back can bring it back.
			if (!stack.isEmpty())
				stack.get(stack.size() - 1).pause().stop();
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			stack.add(Robolectric.buildActivity(cls, next).setup());
		}
		// Walks from the top down, so removing index i leaves the indices still to visit
		// unchanged; an activity finishing below the top is dropped without disturbing the top.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				boolean top = i == stack.size() - 1;
				stack.remove(i);
				c.pause().stop().destroy();
				if (top && !stack.isEmpty()) {
					// Only when the removed one was on top does the one beneath come back through
					// restart and resume.
					stack.get(stack.size() - 1).restart().resume();
					shadowOf(Looper.getMainLooper()).idle(); // its resume message: taps now reach it
				}
			}
		}
	}

	/** Pumps until the condition holds, for at most 20 seconds of real time. */
	public static void pumpUntil(BooleanSupplier done) throws Exception {
		// The limit is wall clock time, because the looper's clock moves only 10 ms per pump.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			pump();
			// The sleep gives download and unzip threads time to run between pumps.
			Thread.sleep(2);
		}
		// One more pump after the condition holds, so an activity started by the event that made
		// it true is already on the stack.
		pump();
	}

	/** Pumps for a while, so that work in flight settles. */
	public static void settle(int millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			pump();
			Thread.sleep(2);
		}
	}

	/** The texts of the shown TextViews (labels, buttons, boxes) under v. */
	public static ArrayList<String> texts(View v) {
		ArrayList<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, ArrayList<String> out) {
		// A hidden view hides its whole subtree, so nothing below it is collected.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are left out, so a blank label adds no entry.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** The first text of each row of a ListView, top to bottom. */
	public static List<String> items(Object list) {
		ListView l = (ListView) list;
		ArrayList<String> out = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			out.add(texts(l.getAdapter().getView(i, null, l)).get(0));
		return out;
	}

	/** Taps the row at position of a ListView. */
	public static void tapRow(Object list, int position) {
		ListView l = (ListView) list;
		// The id passed equals the position.
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
	}

	/** The views of class c under v (v too), in tree order. */
	public static <T extends View> List<T> all(View v, Class<T> c) {
		ArrayList<T> out = new ArrayList<T>();
		if (c.isInstance(v))
			out.add(c.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(all(((ViewGroup) v).getChildAt(i), c));
		return out;
	}

	/** The first view under v (v too), in tree order, that p accepts; null if none. */
	public static View find(View v, Predicate<View> p) {
		// Depth first, parent before children, so the outermost match wins.
		if (p.test(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), p);
				if (f != null)
					return f;
			}
		return null;
	}

	/** The text of a TextView; null for any other view. */
	public static String text(Object v) {
		return v instanceof TextView ? ((TextView) v).getText().toString() : null;
	}

	/** The navigation (menu) button of the activity's toolbar. */
	public static View navigation(Activity a) {
		// With no Toolbar the inner find gives null, and the outer one then returns null too,
		// since p rejects null and null is no ViewGroup.
		return find(find(a.getWindow().getDecorView(), v -> v instanceof Toolbar), v -> v instanceof ImageButton);
	}

	/** Presses Back on the current activity (onBackPressed if the key goes unhandled) and pumps. */
	public static void back() throws Exception {
		Activity a = current();
		// onKeyDown returning true means the activity consumed Back, for example by closing a
		// drawer, and onBackPressed is then not called.
		if (!a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
			a.onBackPressed();
		pump();
	}

	/** The page last loaded into a WebView; null if none. */
	public static String page(Object web) {
		// Reads only the last loadDataWithBaseURL call; a page shown through loadUrl is not seen
		// here.
		return shadowOf((WebView) web).getLastLoadDataWithBaseURL() == null ? null
				: shadowOf((WebView) web).getLastLoadDataWithBaseURL().data;
	}

	/** The rows of a query, each its columns joined by "|", joined by between. */
	public static String rows(SQL db, String query, String between) {
		// The cursor is closed once the rows are read, even if reading throws.
		try (Cursor c = db.ExecQuery(query)) {
			ArrayList<String> out = new ArrayList<String>();
			while (c.moveToNext()) {
				ArrayList<String> row = new ArrayList<String>();
				for (int i = 0; i < c.getColumnCount(); i++)
					row.add(c.getString(i));
				out.add(String.join("|", row));
			}
			return String.join(between, out);
		}
	}

	/** The left drawer opens from the toolbar, the right one from its bar item, the dictionary finds a word typed with a quote, looks up a word whose article shows definition, Back closes each drawer. */
	public static void drawers(Activity a, b4xdrawer d, View search, ListView words, WebView article, String definition) throws Exception {
		navigation(a).performClick();
		assertTrue(d._getleftopen());
		// Back with a drawer open closes the drawer and keeps the same activity on top.
		back();
		assertFalse(d._getleftopen());
		assertSame(a, current());
		Toolbar t = (Toolbar) find(a.getWindow().getDecorView(), v -> v instanceof Toolbar);
		// The right drawer is reached through the toolbar's first menu item, titled Right.
		assertEquals("Right", t.getMenu().getItem(0).getTitle().toString());
		t.getMenu().performIdentifierAction(t.getMenu().getItem(0).getItemId(), 0);
		pump();
		assertTrue(d._getrightopen());
		((TextView) search).setText("phap");
		pump();
		// Setting the text triggers the search itself; one pump delivers the list.
		assertEquals("[Pháp]", texts(words).toString());
		((TextView) search).setText("\"phap");
		pump();
		// A leading quote must still find Pháp; passed unchanged into a MATCH phrase, it would end
		// that phrase.
		assertEquals("[Pháp]", texts(words).toString());
		// Taps the first shown row, which is the only match.
		words.performItemClick(words.getChildAt(0), 0, 0);
		pump();
		assertEquals(View.VISIBLE, article.getVisibility());
		assertTrue(shadowOf(article).getLastLoadDataWithBaseURL().data.contains(definition));
		back();
		assertFalse(d._getrightopen());
		assertSame(a, current());
	}
}
