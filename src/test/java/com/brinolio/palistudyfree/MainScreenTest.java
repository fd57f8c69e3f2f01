/*
 * Robolectric tests run the app from the launcher to the main screen and check what that screen
 * shows and does: the word list, the lesson card and its answers, the word of the day with its
 * picture, both drawers, the practice popup with its Pali keyboard, and offline behaviour. Small
 * static helpers read the live act_main through m(), gather view texts, tap views where they sit
 * on screen, and compare the media player's data source with an expected sound. Each test starts
 * the app itself, and finish() hands it to App.finish afterwards.
 */
package com.brinolio.palistudyfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.KeyboardView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.util.DataSource;

import anywheresoftware.b4a.keywords.Common;

/** act_main, the main screen, as the app reaches it from the launcher (issues 3, 4 and 5). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Runs after every test, whether it passed or failed; every test below then calls App.start or
	 * App.launch on its own.
	 */
	@After
	public void finish() throws Exception {
		App.finish();
	}

	/**
	 * mostCurrent is read on every call rather than kept, so the helpers follow whichever act_main
	 * instance it points to at that moment.
	 */
	static act_main m() {
		return act_main.mostCurrent;
	}

	/**
	 * Accepts any object and casts it to View, so passing something that is not a view throws
	 * ClassCastException.
	 */
	static List<String> texts(Object view) {
		return App.texts((View) view);
	}

	/** Runs until the lesson card shows the given text. */
	static void lessonShows(String text) throws Exception {
		// Joining the card's texts with newlines lets the check match a phrase inside any one
		// view; a phrase split across two views matches only if it contains the joining newline.
		App.pumpUntil(() -> String.join("\n", texts(m()._pnlmattruoc.getObject())).contains(text));
	}

	/** The sound last given to the player: a file, or an asset (played from its copy). */
	static void assertPlayed(String file) {
		// A path starting with '/' is used unchanged; any other name is an asset, expected as its
		// copy in the cache directory, so touch.wav becomes <cacheDir>/media-touch.wav.
		String path = file.startsWith("/") ? file : new File(App.current().getCacheDir(), "media-" + file).getPath();
		// Both sides go through DataSource.toDataSource so they compare the way the shadow player
		// records them; _mediaplayer1 is static, so this is the last sound set on the player,
		// whatever screen set it.
		assertEquals(DataSource.toDataSource(path), shadowOf(act_main._mediaplayer1.getObject()).getDataSource());
	}

	static Toolbar toolbar() {
		return (Toolbar) m()._actoolbarlight1.getObject();
	}

	@Test
	public void startGoesFromWelcomeToMainWithTheAWords() throws Exception {
		// launch stops at the welcome screen, so its image can be checked before untilMain moves
		// on to act_main.
		main welcome = App.launch();
		assertNotNull(welcome._imageview1.getObject().getDrawable());
		act_main a = App.untilMain();
		assertTrue(App.current() instanceof act_main);
		assertTrue(welcome.isFinishing());
		assertEquals("Pali Study", toolbar().getTitle().toString());
		// FTS prefix 'a*' in "Vietnamese - Pali", shortest first (ties in table order).
		assertEquals(Arrays.asList("ăn", "ác", "ái", "an lạc", "ánh sáng", "âm thanh"), App.items(a._lstword.getObject()));
	}

	@Test
	public void startFetchesWordOfTheDayAndRandomWordWithPicture() throws Exception {
		App.start();
		// One saved lesson, so lesson 2 is asked for; no saved words, so word 1.
		lessonShows("What does buddha mean?");
		// Waits until the word picture has been decoded and set as a BitmapDrawable before the
		// meaning label is read.
		App.pumpUntil(() -> m()._imgword.getObject().getDrawable() instanceof BitmapDrawable);
		assertEquals("rukkha: tree", m()._lblwordmean.getText());
		// Texts 1 to 4 of the card are the four answer choices; index 0 is the question matched by
		// lessonShows.
		assertEquals(Arrays.asList("the Awakened One", "the community", "the path", "the king"),
				texts(m()._pnlmattruoc.getObject()).subList(1, 5));
		// The picture is also written to internal storage under tudienpali/dic/img, named after
		// the word.
		assertTrue(new File(Common.File.getDirInternal() + "/tudienpali/dic/img/rukkha.png").length() > 0);
	}

	@Test
	public void menuOpensDrawerBackClosesItAndRowStartsScreen() throws Exception {
		App.start();
		// The navigation icon is the toolbar's ImageButton child; the loop keeps the last one
		// found, and if there is none nav stays null and performClick throws.
		ImageButton nav = null;
		for (int i = 0; i < toolbar().getChildCount(); i++)
			if (toolbar().getChildAt(i) instanceof ImageButton)
				nav = (ImageButton) toolbar().getChildAt(i);
		nav.performClick();
		App.pump();
		assertTrue(m()._drawer._getleftopen());
		assertEquals(Arrays.asList("Dictionary", "Grammar", "Vocabulary", "Listening", "Speaking", "Reading", "Notes", "About"),
				App.items(m()._lstmenu.getObject()));
		// Back goes straight to onKeyDown; with the drawer open it closes the drawer and does not
		// finish the activity, as the two asserts check.
		App.current().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.pump();
		assertFalse(m()._drawer._getleftopen());
		assertFalse(App.current().isFinishing());
		// Row 6 of the menu, in the order asserted above, is Notes, so act_note must become
		// current.
		App.tapRow(m()._lstmenu.getObject(), 6);
		App.pumpUntil(() -> App.current() instanceof act_note);
	}

	@Test
	public void dictionaryDrawerSwitchesSearchesAndShowsDefinition() throws Exception {
		App.start();
		// Item 0 of the toolbar menu opens the right-hand dictionary drawer.
		toolbar().getMenu().performIdentifierAction(toolbar().getMenu().getItem(0).getItemId(), 0);
		App.pump();
		assertTrue(m()._drawer._getrightopen());
		// touch sends a real tap at the image's position instead of performClick, so it only
		// reaches the image if nothing in the open drawer covers it.
		touch(m()._imgpalieng.getObject());
		assertEquals("PALI - ENGLISH DICTIONARY", m()._lbldicname.getText());
		assertEquals("Pali - English", quanlychung._tudien);
		EditText box = (EditText) m()._txtsearch.getObject();
		// Setting the text alone runs the search: the prefix d gives these three words in this
		// order.
		box.setText("d");
		App.pump();
		assertEquals(Arrays.asList("dhamma", "dukkha", "dhammapada"), App.items(m()._lstword.getObject()));
		// Row 1 is dukkha; choosing it loads its definition into the WebView and hides the list.
		App.tapRow(m()._lstword.getObject(), 1);
		App.pump();
		WebView web = (WebView) m()._webcontent.getObject();
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("suffering, unsatisfactoriness"));
		assertEquals(View.GONE, ((View) m()._lstword.getObject()).getVisibility());
		// Focusing the box shows the list again.
		box.clearFocus();
		box.requestFocus();
		App.pump();
		assertEquals(View.VISIBLE, ((View) m()._lstword.getObject()).getVisibility());
		assertEquals(View.GONE, web.getVisibility());
		// The search icon searches the box's text.
		box.setText("an");
		ViewGroup searchBox = (ViewGroup) box.getParent();
		// Clicks every ImageView beside the box; the search icon is one of them.
		for (int i = 0; i < searchBox.getChildCount(); i++)
			if (searchBox.getChildAt(i) instanceof android.widget.ImageView)
				searchBox.getChildAt(i).performClick();
		App.pump();
		assertEquals(Arrays.asList("anicca", "anattā"), App.items(m()._lstword.getObject()));
	}

	@Test
	public void rightAnswerGetsBlueBorderAndWinWrongOneTouch() throws Exception {
		App.start();
		lessonShows("What does buddha mean?");
		// Choice 2 is wrong and plays touch.wav; choice 0 is right, plays win.wav and gets a blue
		// stroke on its GradientDrawable background.
		m()._btcauhoi[2].getObject().performClick();
		App.pump();
		assertPlayed("touch.wav");
		m()._btcauhoi[0].getObject().performClick();
		App.pump();
		assertPlayed("win.wav");
		assertEquals(android.graphics.Color.BLUE,
				shadowOf((GradientDrawable) m()._btcauhoi[0].getObject().getBackground()).getStrokeColor());
	}

	@Test
	public void saveStoresLessonAndNextBackLoadNeighbours() throws Exception {
		App.start();
		lessonShows("What does buddha mean?");
		// A dictionary lookup before saving leaves the lesson to save as it is.
		App.tapRow(m()._lstword.getObject(), 0);
		// _btdelete here saves the shown lesson: afterwards lesson 2 is stored and lesson 3 is
		// shown.
		m()._btdelete.getObject().performClick();
		// Saved as row 2; lesson 3 asks for a typed answer.
		lessonShows("Type the Pali word for community:");
		assertTrue(texts(m()._pnlmattruoc.getObject()).contains("Answer"));
		// Rows come back as id|word joined by ';': the lesson saved before plus this one make two
		// rows.
		assertEquals("1|Dhamma;2|Buddha", App.rows(act_main._sql2, "select id, word from word_of_day order by id", ";"));
		// The stored question keeps its [b]...[/b] markup, while the card shows the plain text.
		assertTrue(App.rows(act_main._sql2, "select id, mean from word_of_day where id = 2", ";").contains("What does [b]buddha[/b] mean?"));
		// Back and Next step one lesson each way from the one saved.
		m()._btback.getObject().performClick();
		lessonShows("What does buddha mean?");
		m()._btnext.getObject().performClick();
		lessonShows("Type the Pali word for community:");
	}

	@Test
	public void lessonDownloadsItsSoundAndLinkPlaysIt() throws Exception {
		App.start();
		lessonShows("What does buddha mean?");
		File sound = new File(Common.File.getDirInternal() + "/phatam/buddha.wav");
		// Waits for both the file to exist and the download panel to empty, so the sound is
		// complete before the link is used.
		App.pumpUntil(() -> sound.exists() && ((ViewGroup) m()._pnldownload.getObject()).getChildCount() == 0);
		TextView text = (TextView) findText(m()._pnlmattruoc.getObject(), "Listen: buddha");
		((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
		App.pump();
		// The downloaded path is absolute, so assertPlayed compares it as it is.
		assertPlayed(sound.getPath());
	}

	@Test
	public void skipStoresTheWordAndLoadsTheNext() throws Exception {
		App.start();
		lessonShows("What does buddha mean?");
		App.pumpUntil(() -> "rukkha: tree".equals(m()._lblwordmean.getText()));
		// Skipping stores the shown word in TuVung as id 1 and loads the next word.
		m()._btboquatuvung.getObject().performClick();
		App.pumpUntil(() -> "nadī: river".equals(m()._lblwordmean.getText()));
		assertEquals("1|rukkha: tree", App.rows(act_main._sql2, "select id, word from TuVung", ";"));
	}

	@Test
	public void practicePopupShowsPaliKeyboardThatTypes() throws Exception {
		App.start();
		m()._lblpopup.getObject().performClick();
		// settle(300) lets the popup finish moving, after which it sits at y 0.
		App.settle(300);
		View popup = (View) m()._pnlpopup.getObject();
		assertEquals(0, (int) popup.getY());
		// The keyboard view is looked up by its resource name, since no field of act_main holds
		// it.
		KeyboardView kb = (KeyboardView) App.current().findViewById(App.current().getResources()
				.getIdentifier("keyboardview", "id", App.current().getPackageName()));
		assertEquals(View.VISIBLE, kb.getVisibility());
		// KeyboardView's listener getter is protected, so reflection is used to read it.
		Method l = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
		l.setAccessible(true);
		KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) l.invoke(kb);
		// The key codes go through onKey as the keyboard would send them; together the two keys
		// must leave mā in the practice box.
		keys.onKey('m', new int[] {'m'});
		keys.onKey(0x101, new int[] {0x101});
		assertEquals("mā", ((EditText) m()._txttuvung.getObject()).getText().toString());
		findText(popup, "Close").performClick();
		App.settle(300);
		assertEquals(View.GONE, kb.getVisibility());
	}

	@Test
	public void offlineShowsSavedLessonKeepsListAndJudgesItsAnswer() throws Exception {
		// launch instead of start, so the content server can be stopped before the main screen
		// fetches anything.
		App.launch();
		server.ContentServer.stop();
		try {
			App.untilMain();
			lessonShows("Buddho dhammaṃ deseti");
			App.settle(500);
			// Offline, the word list still holds its six words and the saved lesson's right answer
			// still plays win.wav.
			assertEquals(6, ((ListView) m()._lstword.getObject()).getAdapter().getCount());
			m()._btcauhoi[1].getObject().performClick();
			App.pump();
			assertPlayed("win.wav");
			// Back online, Next twice reaches lesson 2, whose sound is lost as the line drops again.
			server.ContentServer.start();
			m()._btnext.getObject().performClick();
			App.finish();
			m()._btnext.getObject().performClick();
			// Busy-waits until no live thread whose name starts with httpjob2 remains, so the
			// second lesson's requests have ended before the server is stopped again.
			while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.isAlive() && t.getName().startsWith("httpjob2")))
				Thread.sleep(2);
			server.ContentServer.stop();
			lessonShows("What does buddha mean?");
			// The download panel still empties though the sound fetch fails.
			App.pumpUntil(() -> ((ViewGroup) m()._pnldownload.getObject()).getChildCount() == 0);
		} finally {
			// The server is restarted whatever fails, so later tests do not run offline.
			server.ContentServer.start();
		}
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void leftDrawerHeaderFitsItsPictureOnALargerScreen() throws Exception {
		App.start();
		ViewGroup head = (ViewGroup) ((ViewGroup) m()._drawer._getleftpanel().getObject()).getChildAt(0);
		// The header panel must be exactly 10 px taller than its first child, the picture.
		assertEquals(head.getChildAt(0).getLayoutParams().height + 10, head.getLayoutParams().height);
	}

	/** A tap where the view shows on screen: it reaches whatever view is on top there. */
	static void touch(View v) throws Exception {
		// The centre of the view in window coordinates; the events go to the root view, so
		// whatever view is on top at that point gets them.
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		// DOWN and UP share the down time t, with UP 50 ms later.
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		App.pump();
	}

	static View findText(Object root, String text) {
		// Matches by containment, so a search for Close would also match a text such as Closed.
		return App.find((View) root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
	}
}
