/*
 * Checks the grammar shelf and its reader through taps, against the content server and the tables
 * the app stores. Each test starts the app afresh through shelf or reader. The static helpers
 * below find the cover grid, a cover's strip of buttons and the reader's page, and they wait out
 * downloads with App's pumps. After each test App.finish lets running downloads end, so none
 * reaches the next test's app.
 */
package com.brinolio.palistudyfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import anywheresoftware.b4a.objects.streams.File;

/** The grammar shelf (act_grammar) and its lesson reader (act_grammar2), opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class GrammarTest {
	@After
	public void finish() throws Exception {
		App.finish();
	}

	@Test
	public void shelfShowsTheCataloguesCoversTwoARow() throws Exception {
		shelf();
		assertTrue(App.texts(App.current().getWindow().getDecorView()).contains("Grammar"));
		// Two catalogue rows, so two covers.
		assertEquals("2", act_grammar._sql2.ExecQuerySingleResult("select count(*) from danhmuc_grammar"));
		ViewGroup grid = grid();
		assertEquals(2, grid.getChildCount());
		View a = grid.getChildAt(0), b = grid.getChildAt(1);
		// Same top, and b starts to the right of a: both covers share one row.
		assertEquals(a.getTop(), b.getTop());
		assertTrue(b.getLeft() > a.getRight());
		// The cover's image has been loaded, not left empty.
		assertNotNull(((ImageView) ((ViewGroup) a).getChildAt(0)).getDrawable());
	}

	@Test
	public void shelfIsBuiltFromStoredRowsWhenTheServerFails() throws Exception {
		shelf();
		App.back();
		// With the server stopped, the shelf must come from the rows stored by the first visit.
		server.ContentServer.stop();
		reopenShelf();
		assertEquals(2, grid().getChildCount());
		// a download that fails leaves the book to download
		grid().getChildAt(0).performClick();
		// On a book not yet downloaded, the strip's first button is DOWNLOAD.
		App.all(strip(0), Button.class).get(0).performClick();
		// The download overlay empties when the job ends, whether or not it failed.
		App.pumpUntil(() -> act_grammar.mostCurrent._pnldownload.getObject().getChildCount() == 0);
		grid().getChildAt(0).performClick();
		assertTrue(App.texts(strip(0)).contains("DOWNLOAD"));
	}

	@Test
	public void tappingACoverShowsItsStripForThreeSeconds() throws Exception {
		shelf();
		grid().getChildAt(1).performClick();
		App.pump();
		assertEquals(View.VISIBLE, strip(1).getVisibility());
		assertEquals(View.GONE, strip(0).getVisibility());
		assertTrue(App.texts(strip(1)).contains("DOWNLOAD"));
		// Moving the clock three seconds runs the delayed hide.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, strip(1).getVisibility());
	}

	@Test
	public void downloadStoresTheChaptersAndTheBookThenShowsOpen() throws Exception {
		shelf();
		grid().getChildAt(0).performClick();
		App.find(strip(0), v -> "DOWNLOAD".equals(App.text(v))).performClick();
		// While the job runs, its progress text is on screen; when the text goes away, the job has
		// ended.
		assertTrue(App.texts(App.current().getWindow().getDecorView()).contains("Dowloading..."));
		App.pumpUntil(() -> !App.texts(App.current().getWindow().getDecorView()).contains("Dowloading..."));
		// Book 1 stores three chapter rows, the same three the reader lists.
		assertEquals("3", act_grammar._sql2.ExecQuerySingleResult("select count(*) from mucluc_grammar where id = 1"));
		// the rebuilt grid replaces the old one rather than stacking over it
		assertEquals(2, grid().getChildCount());
		grid().getChildAt(0).performClick();
		// A downloaded book's strip has two buttons, open and delete.
		assertEquals(2, App.all(strip(0), Button.class).size());
		assertFalse(App.texts(strip(0)).contains("DOWNLOAD"));
	}

	@Test
	public void deleteYesTakesTheBookOffTheShelf() throws Exception {
		shelf();
		download(0);
		clickDelete(DialogInterface.BUTTON_POSITIVE);
		// Yes marks the row with xoa = 1 rather than removing it, and the reopened shelf leaves it
		// out.
		assertEquals("1", act_grammar._sql2.ExecQuerySingleResult("select xoa from danhmuc_grammar where id = 1"));
		App.back();
		reopenShelf();
		assertEquals(1, grid().getChildCount());
	}

	@Test
	public void deleteNoKeepsTheBook() throws Exception {
		shelf();
		download(0);
		clickDelete(DialogInterface.BUTTON_NEGATIVE);
		// No leaves xoa at 0.
		assertEquals("0", act_grammar._sql2.ExecQuerySingleResult("select xoa from danhmuc_grammar where id = 1"));
	}

	@Test
	public void openShowsTheBooksChaptersAndItsLessons() throws Exception {
		act_grammar2 r = reader();
		assertTrue(html(r).contains("The Pali alphabet"));
		// The chapter button opens the slide panel that lists the lessons.
		r._btchuong.getObject().performClick();
		App.pump();
		ListView menu = (ListView) App.find(r._pnlcontent.getObject(), v -> v instanceof ListView);
		assertEquals("[The Pali alphabet, Masculine nouns in -a, More cases of -a nouns]", App.texts(menu).toString());
		// Row 1 is the second lesson; its page is fetched and stored as lesson 2 of book 1.
		menu.performItemClick(menu.getChildAt(1), 1, 1);
		App.pumpUntil(() -> html(r).contains("Masculine nouns"));
		assertEquals("1", act_grammar2._sql2.ExecQuerySingleResult("select count(*) from baihoc_grammar where id = 1 and lesson = 2"));
	}

	@Test
	public void aStoredLessonOpensWithoutTheServer() throws Exception {
		reader();
		App.back();
		server.ContentServer.stop();
		act_grammar2 r = openBook(0);
		// A stored lesson needs no network, so a short settle is enough before reading the page.
		App.settle(300);
		assertTrue(html(r).contains("The Pali alphabet"));
	}

	@Test
	public void aWordLinkPlaysItsSoundOnlyWhenTheFileIsThere() throws Exception {
		act_grammar2 r = reader();
		// Only the word dhamma gets a sound file.
		new java.io.File(File.getDirInternal(), "sound/word").mkdirs();
		File.Copy2(File.openInput(File.getDirAssets(), "touch.wav"),
				new java.io.FileOutputStream(new java.io.File(File.getDirInternal(), "sound/word/dhamma.wav")));
		android.webkit.WebView w = r._webbaihoc.getObject();
		MediaPlayer mp = r._mediaplayer1.getObject();
		// The WebView client takes both links; buddha has no file, so the player stays idle.
		assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "file:///buddha"));
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(mp).getState());
		// Dhamma with a capital letter still plays dhamma.wav.
		assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "file:///Dhamma"));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
	}

	@Test
	public void shelfDrawersAndBack() throws Exception {
		act_grammar g = shelf();
		App.drawers(g, g._drawer, (View) g._txtsearch.getObject(), g._lstword.getObject(), g._webcontent.getObject(), "<b>dhamma</b>");
		App.back();
		assertTrue(App.current() instanceof act_main);
	}

	@Test
	public void readerDrawersLeftMenuAndBack() throws Exception {
		act_grammar2 r = reader();
		App.drawers(r, r._drawer, (View) r._txtsearch.getObject(), r._lstword.getObject(), r._webcontent.getObject(), "<b>dhamma</b>");
		App.navigation(r).performClick();
		// Row 1 of the left menu, in the order _leftmenu builds.
		assertEquals("Grammar", App.texts(r._lstmenu.getObject()).get(1));
		r._lstmenu.getObject().performItemClick(null, 1, 1);
		App.pumpUntil(() -> App.current() instanceof act_grammar);
		App.back();
		assertSame(r, App.current());
		App.back(); // closes the left drawer, still open from the menu tap
		assertSame(r, App.current());
		App.back(); // the new shelf finished the old one, as B4A keeps one instance per activity
		assertTrue(App.current() instanceof act_main);
	}

	static act_grammar shelf() throws Exception {
		App.start();
		return reopenShelf();
	}

	static act_grammar reopenShelf() throws Exception {
		act_main.mostCurrent._lstmenu.getObject().performItemClick(null, 1, 1);
		// The download overlay has a parent only once the shelf's layout is built.
		App.pumpUntil(() -> App.current() instanceof act_grammar && act_grammar.mostCurrent._pnldownload.getObject().getParent() != null);
		return act_grammar.mostCurrent;
	}

	static act_grammar2 reader() throws Exception {
		shelf();
		// The reader has lessons only after book 0 is downloaded.
		download(0);
		act_grammar2 r = openBook(0);
		// Waits for the first page, so html never returns null to the caller.
		App.pumpUntil(() -> html(r) != null);
		return r;
	}

	static act_grammar2 openBook(int i) throws Exception {
		// Tapping the cover shows its strip; the strip's first child holds the open button of a
		// downloaded book.
		grid().getChildAt(i).performClick();
		((ViewGroup) ((ViewGroup) strip(i)).getChildAt(0)).getChildAt(0).performClick();
		App.pumpUntil(() -> App.current() instanceof act_grammar2);
		return (act_grammar2) App.current();
	}

	static void download(int i) throws Exception {
		grid().getChildAt(i).performClick();
		App.find(strip(i), v -> "DOWNLOAD".equals(App.text(v))).performClick();
		App.pumpUntil(() -> act_grammar.mostCurrent._pnldownload.getObject().getChildCount() == 0);
		// Lets the strip's timed hide run, so the shelf is as it was before the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	static void clickDelete(int button) throws Exception {
		// Shows the strip; its second child holds the delete button.
		grid().getChildAt(0).performClick();
		((ViewGroup) ((ViewGroup) strip(0)).getChildAt(1)).getChildAt(0).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to delete this item?", shadowOf(d).getMessage().toString());
		d.getButton(button).performClick();
		App.pump();
	}

	static ViewGroup grid() {
		// Covers sit in the scroll view's inner panel, one child per shown book.
		return act_grammar.mostCurrent._scvbox.getPanel().getObject();
	}

	static View strip(int i) {
		// Strips are indexed like the covers.
		return act_grammar.mostCurrent._pnlcontrolbook[i].getObject();
	}

	static String html(act_grammar2 r) {
		return App.page(r._webbaihoc.getObject());
	}
}
