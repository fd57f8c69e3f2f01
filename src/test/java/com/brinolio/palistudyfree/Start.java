/*
 * Walks the app from launch to the main screen and its dictionary drawer, calling show after each
 * step: show prints the texts of visible views through the recursive print, then draws the
 * window's decor view into a PNG. Each capture reads App.current() at that moment, so the settle
 * calls before it decide what is caught.
 */
package com.brinolio.palistudyfree;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the app as the launcher does, with the content server stand-in,
 * prints what the welcome screen, the main screen and its dictionary drawer show, and saves a
 * screenshot of each under target/. Not part of the test run: `mvn test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		// Setting -Dstart.log=true sends Robolectric's log output to the console.
		if (Boolean.getBoolean("start.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
		show(App.launch(), "target/welcome.png");
		App.untilMain();
		// The wait comes from -Dstart.millis, and is 3000 when that is unset.
		App.settle(Integer.getInteger("start.millis", 3000));
		show(App.current(), "target/start.png");
		// The "Right" toolbar item opens the dictionary drawer with its list from dic.db.
		android.widget.Toolbar bar = (android.widget.Toolbar) act_main.mostCurrent._actoolbarlight1.getObject();
		bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
		App.settle(300);
		show(App.current(), "target/dictionary.png");
	}

	/** Prints the texts of the views that show on the screen (not those of a closed drawer). */
	static void print(View v) {
		// A view with no part on screen, such as a drawer slid out of the window, returns here,
		// and so does its whole subtree.
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect()))
			return;
		if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0)
			System.out.println("  " + ((android.widget.TextView) v).getText().toString().replace("\n", " / "));
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				print(((android.view.ViewGroup) v).getChildAt(i));
	}

	static void show(Activity a, String png) throws Exception {
		View root = a.getWindow().getDecorView();
		System.out.println("== " + a.getClass().getSimpleName() + " ==");
		print(root);
		// The bitmap takes the decor view's laid-out size; createBitmap throws when either side is
		// zero.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// The target folder must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  screenshot: " + png);
	}
}
