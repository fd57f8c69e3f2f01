/*
 * Drives the three vocabulary screens through their activities' mostCurrent fields and the shared
 * App helper, and reads what the app stored through acttuvung._sql2 in one. Every test begins with
 * shelf, openBook or cards, which start the app and reach the shelf, because box, strip and
 * overlay read acttuvung.mostCurrent and words and row read acttuvung1.mostCurrent; finish closes
 * the app after each test. Shelf position i belongs to catalogue id i + 1 here: position 1
 * downloads into baihoc_tuvung rows with id 2, position 0 into id 1. Waits go through
 * App.pumpUntil with a condition on the screen or the database.
 */
package com.brinolio.palistudyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import b4a.example3.customlistview;

/** The vocabulary shelf (acttuvung), a book's word list (acttuvung1) and its flash cards (acttuvung2). */
@RunWith(RobolectricTestRunner.class)
public class VocabularyTest {
	@After
	public void finish() throws Exception {
		App.finish();
	}


	@Test
	public void shelfListsCatalogueWithCoversAndDownloadStrip() throws Exception {
		shelf();
		// The shelf works from two catalogue rows, so 0 and 1 are the only valid positions for box
		// and strip.
		assertEquals("2", one("select count(*) from danhmuc_tuvung"));
		// The cover of the book at id 2 has been written as a non-empty file under the app's files
		// folder.
		assertTrue(new java.io.File(App.current().getFilesDir(), "tudienpali/dic/img/vocab2.png").length() > 0);
		View strip = strip(1);
		// A box's strip of actions stays hidden until the box itself is clicked.
		assertTrue(strip.getVisibility() != View.VISIBLE);
		box(1).performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		// A book not yet downloaded offers only the download label.
		assertEquals("[DOWNLOAD]", App.texts(strip).toString());
	}

	@Test
	public void downloadStoresTheBooksWordsThenOffersOpenAndDelete() throws Exception {
		shelf();
		box(1).performClick();
		label(strip(1), "DOWNLOAD").performClick();
		// While the download runs, the overlay holds a progress label and a Cancel button.
		assertEquals("[Dowloading..., Cancel]", App.texts(overlay()).toString());
		// The wait ends once all five words of book id 2 are stored; the lines after check that
		// the overlay is then empty and the row flagged.
		App.pumpUntil(() -> "5".equals(one("select count(*) from baihoc_tuvung where id = 2")));
		assertEquals(0, overlay().getChildCount());
		assertEquals("1", one("select download from danhmuc_tuvung where id = 2"));
		// The downloaded book keeps its place: the shelf panel still has two boxes.
		assertEquals(2, ((ViewGroup) acttuvung.mostCurrent._scvbox.getPanel().getObject()).getChildCount());
		box(1).performClick();
		// After download the strip has two groups: the first holds the Button that openBook
		// clicks, the second the control that delete clicks.
		assertEquals(2, ((ViewGroup) strip(1)).getChildCount());
		assertTrue(((ViewGroup) ((ViewGroup) strip(1)).getChildAt(0)).getChildAt(0) instanceof android.widget.Button);
	}

	@Test
	public void wordListAddsWordsAndDropsThoseMarkedLearned() throws Exception {
		acttuvung1 w = openBook(1);
		// Book id 2 lists its five stored words in this order.
		assertEquals("[gacchati, passati, bhāsati, karoti, bhuñjati]", words().toString());
		View list = (View) ((View) w._ctview._asview().getObject()).getParent(), bar = (View) w._pnlthemtu.getObject().getParent();
		// The list ends exactly where the add bar begins, so the bar covers no row.
		assertEquals(bar.getTop(), list.getBottom());
		w._pnlthemtu.getObject().performClick();
		EditText word = (EditText) w._txtword.getObject(), mean = (EditText) w._txtmean.getObject();
		// With both fields still empty, save is disabled.
		assertFalse(w._btsave.getObject().isEnabled());
		word.requestFocus();
		word.setText("dāna");
		mean.requestFocus();
		mean.setText("giving");
		w._btsave.getObject().performClick();
		// A save empties the word field for the next word; cancel then closes the form, and the
		// list has gained dāna at its end.
		assertEquals("", word.getText().toString());
		w._btcancel.getObject().performClick();
		assertEquals("[gacchati, passati, bhāsati, karoti, bhuñjati, dāna]", words().toString());
		// Rows 0 and 5 hold gacchati and the new dāna; the click below drops both checked rows
		// from the list.
		check(0);
		check(5);
		((ViewGroup) w._pnlthemtu.getObject().getParent()).getChildAt(0).performClick(); // pnlXoaTu
		assertEquals("[passati, bhāsati, karoti, bhuñjati]", words().toString());
		// gacchati stays in the table with finish set to 1, so the list hides learned words while
		// their rows remain.
		assertEquals("1", one("select finish from baihoc_tuvung where id = 2 and word = 'gacchati'"));
	}

	@Test
	public void flashCardsShowTheOpenedBookFlipAndTypeWithThePaliKeyboard() throws Exception {
		acttuvung2 c = cards(1);
		// Back on the first card leaves it on the first card.
		assertEquals("gacchati", App.text(c._lblmattruoc.getObject()));
		c._btback.getObject().performClick();
		assertEquals("gacchati", App.text(c._lblmattruoc.getObject()));
		((View) c._pnlmattruoc.getObject()).performClick();
		App.settle(500);
		assertEquals(View.VISIBLE, ((View) c._pnlmatsau.getObject()).getVisibility());
		assertEquals(View.GONE, ((View) c._pnlmattruoc.getObject()).getVisibility());
		assertEquals("goes", App.text(c._lblmatsau.getObject()));
		c._btnext.getObject().performClick();
		// The status reads position over last position: the second of five cards is 1/4.
		assertEquals("[passati, sees, 1/4]", List.of(App.text(c._lblmattruoc.getObject()), App.text(c._lblmatsau.getObject()), App.text(c._lblstatus.getObject())).toString());
		// Five more presses from position 1 would pass the end; the deck stops at the last card,
		// 4/4.
		for (int i = 0; i < 5; i++)
			c._btnext.getObject().performClick();
		assertEquals("bhuñjati 4/4", App.text(c._lblmattruoc.getObject()) + " " + App.text(c._lblstatus.getObject()));
		EditText answer = (EditText) c._txtwordpass.getObject();
		answer.requestFocus();
		answer.performClick();
		App.settle(200);
		// The Pali keyboard shows once the answer field is focused and clicked, docked at the
		// window's bottom edge.
		KeyboardView kb = keyboard(c);
		assertEquals(View.VISIBLE, kb.getVisibility());
		int[] at = new int[2];
		kb.getLocationInWindow(at);
		assertEquals(c.getWindow().getDecorView().getHeight(), at[1] + kb.getHeight()); // at the bottom
		// getOnKeyboardActionListener is not public, so reflection fetches the listener the app
		// set, and keys are sent to it as the keyboard would send them.
		Method l = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
		l.setAccessible(true);
		KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) l.invoke(kb);
		// Each code is the character to type; 0xF1 gives ñ, so the field reads bhuñ.
		for (int k : new int[] {'b', 'h', 'u', 0xF1})
			keys.onKey(k, new int[] {k});
		assertEquals("bhuñ", answer.getText().toString());
		answer.setSelection(0, 2); // a selection from the first letter: Del removes it
		// -5 is Keyboard.KEYCODE_DELETE; with 0..2 selected it removes bh and leaves uñ.
		keys.onKey(-5, new int[] {-5});
		assertEquals("uñ", answer.getText().toString());
	}

	/**
	 * acttuvung2 used to force the book id to 1: the cards showed book 1 and the word list then saved into book 1. A second
	 * visit to the cards used to go on from the card position of the first.
	 */
	@Test
	public void theCardsStartAtTheFirstCardEachVisitAndTheWordListStaysOnItsBook() throws Exception {
		// Two nexts move this visit to position 2 before leaving.
		acttuvung2 c = cards(1);
		c._btnext.getObject().performClick();
		c._btnext.getObject().performClick();
		App.back();
		App.settle(100);
		acttuvung1 w = (acttuvung1) App.current();
		// pnlghinho opens the cards again; the wait needs a new acttuvung2, not the finished c.
		w._pnlghinho.getObject().performClick();
		App.pumpUntil(() -> App.current() instanceof acttuvung2 && App.current() != c);
		acttuvung2 again = (acttuvung2) App.current();
		// One next gives 1/4, so the second visit restarted at position 0.
		again._btnext.getObject().performClick();
		assertEquals("passati 1/4", App.text(again._lblmattruoc.getObject()) + " " + App.text(again._lblstatus.getObject()));
		App.back();
		App.settle(100);
		// A word added in the list of shelf position 1 goes to id 2, and id 1 stays with no rows.
		w._pnlthemtu.getObject().performClick();
		((EditText) w._txtword.getObject()).requestFocus();
		((EditText) w._txtword.getObject()).setText("dāna");
		((EditText) w._txtmean.getObject()).requestFocus();
		w._btsave.getObject().performClick();
		w._btcancel.getObject().performClick();
		assertEquals("[gacchati, passati, bhāsati, karoti, bhuñjati, dāna]", words().toString());
		assertEquals("0", one("select count(*) from baihoc_tuvung where id = 1"));
	}

	@Test
	public void theCardsOfABookWhoseWordsAreAllLearnedOpenWithNoCard() throws Exception {
		// All five words are checked and dropped before the cards open.
		acttuvung1 w = openBook(1);
		for (int i = 0; i < 5; i++)
			check(i);
		((ViewGroup) w._pnlthemtu.getObject().getParent()).getChildAt(0).performClick(); // pnlXoaTu
		w._pnlghinho.getObject().performClick();
		App.pumpUntil(() -> App.current() instanceof acttuvung2);
		acttuvung2 c = (acttuvung2) App.current();
		// With no card left, next and back run on an empty deck and the front stays empty.
		c._btnext.getObject().performClick();
		c._btback.getObject().performClick();
		assertEquals("", App.text(c._lblmattruoc.getObject()));
	}

	@Test
	public void eachScreenHasTheMenuAndTheDictionary() throws Exception {
		acttuvung s = shelf();
		// The same drawer check runs on the shelf, the word list and the cards.
		App.drawers(s, s._drawer, (View) s._txtsearch.getObject(), s._lstword.getObject(), s._webcontent.getObject(), "<i>Pháp</i>");
		acttuvung1 w = openBook(1);
		App.drawers(w, w._drawer, (View) w._txtsearch.getObject(), w._lstword.getObject(), w._webcontent.getObject(), "<i>Pháp</i>");
		w._pnlghinho.getObject().performClick();
		App.pumpUntil(() -> App.current() instanceof acttuvung2);
		acttuvung2 c = (acttuvung2) App.current();
		App.drawers(c, c._drawer, (View) c._txtsearch.getObject(), c._lstword.getObject(), c._webcontent.getObject(), "<i>Pháp</i>");
		App.navigation(c).performClick();
		// Menu position 2 opens a new shelf; position 0 on that shelf returns to act_main.
		c._lstmenu.getObject().performItemClick(null, 2, 2);
		App.pumpUntil(() -> App.current() instanceof acttuvung && App.current() != s);
		App.navigation(App.current()).performClick();
		acttuvung.mostCurrent._lstmenu.getObject().performItemClick(null, 0, 0);
		App.pumpUntil(() -> App.current() instanceof act_main);
	}

	@Test
	public void deleteAsksFirstAndYesTakesTheBookOffTheShelf() throws Exception {
		shelf();
		download(1);
		// No keeps the book with xoa at 0; yes sets xoa to 1 for id 2.
		delete(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("0", one("select xoa from danhmuc_tuvung where id = 2"));
		delete(DialogInterface.BUTTON_POSITIVE);
		assertEquals("1", one("select xoa from danhmuc_tuvung where id = 2"));
		App.back();
		reopenShelf();
		// Reopened, the shelf shows one box instead of two.
		assertEquals(1, acttuvung._maxcontrol);
	}

	@Test
	public void cancelClearsTheDownloadOverlay() throws Exception {
		shelf();
		box(0).performClick();
		label(strip(0), "DOWNLOAD").performClick();
		// Cancel empties the overlay at once, and after the settle it stays empty on the same
		// screen with nothing stored for id 1.
		acttuvung.mostCurrent._btcancel.getObject().performClick();
		assertEquals(0, overlay().getChildCount());
		App.settle(500);
		assertSame(acttuvung.mostCurrent, App.current());
		assertEquals(0, overlay().getChildCount());
		assertEquals("0 0", one("select count(*) from baihoc_tuvung where id = 1") + " " + one("select download from danhmuc_tuvung where id = 1"));
	}

	@Test
	public void offlineTheShelfShowsStoredBooksAndAFailedDownloadClearsTheOverlay() throws Exception {
		shelf();
		App.back();
		// Stopping the content server takes the app offline; finally restarts it for the tests
		// that follow.
		server.ContentServer.stop();
		try {
			reopenShelf();
			// Without the server the shelf still shows both stored catalogue rows.
			assertEquals(2, acttuvung._maxcontrol);
			box(0).performClick();
			label(strip(0), "DOWNLOAD").performClick();
			// A failed download also empties the overlay and stores nothing.
			App.pumpUntil(() -> overlay().getChildCount() == 0);
			assertEquals("0 0", one("select count(*) from baihoc_tuvung where id = 1") + " " + one("select download from danhmuc_tuvung where id = 1"));
		} finally {
			server.ContentServer.start();
		}
	}

	// ---- helpers

	static acttuvung shelf() throws Exception {
		// App.start brings up the main screen that reopenShelf opens the shelf from.
		App.start();
		return reopenShelf();
	}

	static acttuvung reopenShelf() throws Exception {
		// Position 2 of the main menu opens the shelf; the wait ends when the download overlay is
		// attached, which the helpers below need.
		act_main.mostCurrent._lstmenu.getObject().performItemClick(null, 2, 2);
		App.pumpUntil(() -> App.current() instanceof acttuvung && acttuvung.mostCurrent._pnldownload.getObject().getParent() != null);
		return acttuvung.mostCurrent;
	}

	/**
	 * The wait ends when the overlay empties, which happens after a failed download too, so
	 * callers check the database for success.
	 */
	static void download(int i) throws Exception {
		box(i).performClick();
		label(strip(i), "DOWNLOAD").performClick();
		App.pumpUntil(() -> overlay().getChildCount() == 0);
	}

	/**
	 * Calls shelf itself, so it must be a test's first step; the first group of the downloaded
	 * strip holds the open Button.
	 */
	static acttuvung1 openBook(int i) throws Exception {
		shelf();
		download(i);
		box(i).performClick();
		((ViewGroup) ((ViewGroup) strip(i)).getChildAt(0)).getChildAt(0).performClick();
		App.pumpUntil(() -> App.current() instanceof acttuvung1);
		return (acttuvung1) App.current();
	}

	static acttuvung2 cards(int i) throws Exception {
		openBook(i)._pnlghinho.getObject().performClick();
		App.pumpUntil(() -> App.current() instanceof acttuvung2);
		return (acttuvung2) App.current();
	}

	/**
	 * Opens the strip of position 1, clicks its delete control, checks the confirmation text,
	 * answers with button, then pumps so the app acts on the answer.
	 */
	static void delete(int button) throws Exception {
		box(1).performClick();
		((ViewGroup) ((ViewGroup) strip(1)).getChildAt(1)).getChildAt(0).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to delete this item?", shadowOf(d).getMessage().toString());
		d.getButton(button).performClick();
		App.pump();
	}

	static String one(String sql) {
		// ExecQuerySingleResult gives the first column of the first row as text, for example 2 for
		// the catalogue count.
		return acttuvung._sql2.ExecQuerySingleResult(sql);
	}

	static View box(int i) {
		// The box is the strip's parent, and clicking it reveals the strip.
		return (View) strip(i).getParent();
	}

	static View strip(int i) {
		// Index i is the shelf position, not the catalogue id.
		return acttuvung.mostCurrent._pnlcontrolbook[i].getObject();
	}

	static ViewGroup overlay() {
		return acttuvung.mostCurrent._pnldownload.getObject();
	}

	static View label(View root, String s) {
		return App.find(root, v -> v instanceof TextView && s.equals(App.text(v)));
	}

	/** The words of the shown list, top to bottom. */
	static List<String> words() {
		customlistview l = acttuvung1.mostCurrent._ctview;
		ArrayList<String> out = new ArrayList<String>();
		// _getsize counts the rows shown; each row's word is the first child of its inner panel.
		for (int i = 0; i < l._getsize(); i++)
			out.add(App.text(row(i).getChildAt(0)));
		return out;
	}

	static ViewGroup row(int i) {
		// Each list panel wraps an inner panel whose children are the word at 0 and the checkbox
		// at 2.
		return (ViewGroup) ((ViewGroup) acttuvung1.mostCurrent._ctview._getpanel(i).getObject()).getChildAt(0);
	}

	static void check(int i) {
		((CheckBox) row(i).getChildAt(2)).performClick();
	}

	static KeyboardView keyboard(Activity a) {
		// The keyboard is found by the resource name keyboardview in the app's package.
		return a.findViewById(a.getResources().getIdentifier("keyboardview", "id", a.getPackageName()));
	}
}
