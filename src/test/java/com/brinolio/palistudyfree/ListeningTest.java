/*
 * Checks the listening screens end to end. The shelf downloads a book's sounds, the chapter list
 * hands a verse range to the reader through quanlychung, and the reader shows verses, fetches
 * missing analyses and plays sounds. The helpers tap covers and their bars, wait on the download
 * overlay, and keep the chapter list's texts in chapters for the test to check. Files are checked
 * under the app's internal directory.
 */
package com.brinolio.palistudyfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The listening books: the shelf act_luyennghe1, the chapter list actluyennghe2 and the verse reader actluyennghe3. */
@RunWith(RobolectricTestRunner.class)
public class ListeningTest {
	@After
	public void finish() throws Exception {
		App.finish();
	}

	/**
	 * Where the app keeps its downloaded images and sounds.
	 */
	static String internal() {
		return anywheresoftware.b4a.keywords.Common.File.getDirInternal();
	}

	/** The shown views of class c under v, in tree order. */
	static <T extends View> List<T> shown(View v, Class<T> c) {
		// Unlike App.all, hidden views and views under hidden parents are dropped, so only what
		// the bar shows counts.
		return App.all(v, c).stream().filter(View::isShown).collect(Collectors.toList());
	}

	static ViewGroup grid() {
		return (ViewGroup) act_luyennghe1.mostCurrent._scvbox.getPanel().getObject();
	}

	static String download(String id) {
		// The book's download flag as text, with the id put straight into the query.
		return act_luyennghe1._sql2.ExecQuerySingleResult("SELECT download FROM danhmuc_luyennghe WHERE id = " + id);
	}

	/** From the start, menu row 3 opens the shelf; returns once the covers are shown. */
	static act_luyennghe1 shelf() throws Exception {
		App.start();
		((ListView) act_main.mostCurrent._lstmenu.getObject()).performItemClick(null, 3, 3);
		// Row 3 of the left menu is Listening; the shelf is ready once a cover is in the grid.
		App.pumpUntil(() -> act_luyennghe1.mostCurrent != null && grid().getChildCount() > 0);
		return act_luyennghe1.mostCurrent;
	}

	/** Taps a cover and returns the texts and buttons of its bar. */
	static View bar(int book) throws Exception {
		grid().getChildAt(book).performClick();
		App.pump();
		return (View) act_luyennghe1.mostCurrent._pnlcontrolbook[book].getObject();
	}

	static void tapDownload(int book) throws Exception {
		// The first shown DOWNLOAD text; get throws NoSuchElementException when the bar shows
		// none, as for a downloaded book.
		shown(bar(book), TextView.class).stream().filter(t -> "DOWNLOAD".contentEquals(t.getText())).findFirst().get().performClick();
	}

	static ViewGroup overlay() {
		return (ViewGroup) act_luyennghe1.mostCurrent._pnldownload.getObject();
	}

	/** Downloads the sounds through the book's bar and waits until the overlay closes. */
	static void downloadBook(int book) throws Exception {
		tapDownload(book);
		// Waits for the overlay to appear first; otherwise the second wait could pass before the
		// download began.
		App.pumpUntil(() -> overlay().getChildCount() > 0);
		App.pumpUntil(() -> overlay().getChildCount() == 0);
	}

	/**
	 * Set by openChapter and read by the test that called it.
	 */
	static List<String> chapters;

	/** Opens the downloaded book and its chapter (position in the list); keeps the list's texts in chapters. */
	static actluyennghe3 openChapter(int book, int chapter) throws Exception {
		// On a downloaded book, the first shown button opens the chapter list.
		shown(bar(book), Button.class).get(0).performClick();
		App.pumpUntil(() -> actluyennghe2.mostCurrent != null && actluyennghe2.mostCurrent._activity != null);
		ListView ch = (ListView) actluyennghe2.mostCurrent._lstchuong.getObject();
		// Each chapter row gives two texts, the Pali title and then its translation, so two
		// chapters give four entries.
		chapters = App.texts(ch);
		// A fresh view for the row, so a chapter out of sight can still be tapped.
		ch.performItemClick(ch.getAdapter().getView(chapter, null, ch), chapter, chapter);
		App.pumpUntil(() -> actluyennghe3.mostCurrent != null && actluyennghe3.mostCurrent._activity != null);
		return actluyennghe3.mostCurrent;
	}

	static String html(actluyennghe3 a) {
		return App.page(a._webbaihoc.getObject());
	}

	@Test
	public void shelfShowsTheCataloguesCoversWithADownloadBar() throws Exception {
		shelf();
		assertEquals(2, grid().getChildCount());
		assertEquals("2", act_luyennghe1._sql2.ExecQuerySingleResult("SELECT count(*) FROM danhmuc_luyennghe"));
		// The cover image is stored under tudienpali/dic/img.
		assertTrue(new File(internal() + "/tudienpali/dic/img/listen1.png").length() > 0);
		assertTrue(App.texts(bar(1)).contains("DOWNLOAD"));
	}

	@Test
	public void downloadUnzipsAndRenamesTheSoundsThenOffersOpenAndDelete() throws Exception {
		shelf();
		tapDownload(0);
		// Cancel shows while the download runs; the overlay empties when it ends.
		App.pumpUntil(() -> App.texts(overlay()).contains("Cancel"));
		App.pumpUntil(() -> overlay().getChildCount() == 0);
		// The sound 1.wav is stored as vera.wav, and no 1.wav is left.
		assertTrue(new File(internal() + "/sound/word/vera.wav").exists());
		assertFalse(new File(internal() + "/sound/word/1.wav").exists());
		assertTrue(new File(internal() + "/sound/reading/gatha21.mp3").exists());
		// Only book 1's flag changes.
		assertEquals("1", download("1"));
		assertEquals("0", download("2"));
		assertEquals(2, grid().getChildCount());
		assertEquals(2, shown(bar(0), Button.class).size());
	}

	@Test
	public void openListsTheChaptersAndAChapterOpensItsVerses() throws Exception {
		shelf();
		downloadBook(0);
		openChapter(0, 1);
		// The second chapter of the English book hands on verses 21 to 23 with language 1.
		assertEquals(1, quanlychung._phapculanguage);
		assertEquals(21, quanlychung._chapter_start);
		assertEquals(23, quanlychung._chapter_end);
		assertEquals(List.of("1. Yamakavagga", "The Pairs", "2. Appamādavagga", "Heedfulness"), chapters);
	}

	@Test
	public void readerShowsAVerseWithItsAnalysisAndPlaysVerseAndWordSounds() throws Exception {
		shelf();
		downloadBook(0);
		// A short text for verse 6, so its menu row can be matched exactly.
		act_luyennghe1._sql2.ExecNonQuery("UPDATE table_phap_cu SET pali = '<b>Short verse.</b>' WHERE lesson = 6");
		actluyennghe3 a = openChapter(0, 0);
		// verse 1 has no local analysis: it is fetched from phapcu.php, stored and shown
		App.pumpUntil(() -> html(a).contains("pubbaṅgama: going before"));
		assertTrue(html(a).contains("Chapter 1 ") && html(a).contains("Mind goes before all states"));
		// The fetched analysis is stored as one row for lesson 1.
		assertEquals("1", actluyennghe3._sql2.ExecQuerySingleResult("SELECT count(*) FROM phapcu_english WHERE lesson = 1"));
		// the slide menu lists the chapter's six verses; verse 5's analysis is local
		a._btchuong.getObject().performClick();
		ListView verses = shown((View) a._pnlcontent.getObject(), ListView.class).get(0);
		assertEquals(6, verses.getCount());
		// Row 5 is verse 6, shown without its tags.
		assertEquals("Short verse.", App.items(verses).get(5));
		// Row 4 is verse 5.
		verses.performItemClick(verses.getChildAt(4), 4, 4);
		App.pump();
		assertTrue(html(a).contains("Chapter 5 ") && html(a).contains("kudācanaṃ: ever"));
		// The first shown button of the player control starts the verse sound.
		shown((View) a._playercontrol.getObject(), ImageButton.class).get(0).performClick();
		assertTrue(a._player1.getIsPlaying());
		WebView w = (WebView) a._webbaihoc.getObject();
		// vera.wav came with the book, so its word link plays.
		assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "file:///vera"));
		assertTrue(a._mediaplayer1.getObject().isPlaying());
	}

	@Test
	public void drawersAndLeftMenuWorkOnTheListeningScreens() throws Exception {
		shelf();
		downloadBook(0);
		actluyennghe3 a = openChapter(0, 0);
		android.widget.Toolbar bar = a._actoolbarlight1.getObject();
		shown(bar, ImageButton.class).get(0).performClick();
		assertTrue(a._drawer._getleftopen());
		// Back goes straight to onKeyDown; closing the drawer consumes it, so the reader stays on
		// top.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.pump();
		assertFalse(a._drawer._getleftopen());
		assertSame(a, App.current());
		bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
		App.pump();
		assertTrue(a._drawer._getrightopen());
		((TextView) a._txtsearch.getObject()).setText("pha");
		ListView words = (ListView) a._lstword.getObject();
		// setText alone refreshes the word list; no pump is needed before counting its rows.
		assertTrue(words.getCount() > 0);
		words.performItemClick(null, 0, 0);
		// The article of the tapped word carries italic text.
		assertTrue(shadowOf((WebView) a._webcontent.getObject()).getLastLoadDataWithBaseURL().data.contains("<i>"));
		((ListView) a._lstmenu.getObject()).performItemClick(null, 3, 3);
		// Row 3 of the left menu leads back to the listening shelf.
		App.pumpUntil(() -> App.current() instanceof act_luyennghe1);
	}

	@Test
	public void cancelledOrFailedDownloadLeavesTheBookToDownload() throws Exception {
		shelf();
		tapDownload(0);
		((Button) act_luyennghe1.mostCurrent._btcancel.getObject()).performClick();
		// Cancel is tapped right after the download starts; a second of pumping lets the job end
		// without storing anything.
		App.settle(1000);
		assertEquals(0, overlay().getChildCount());
		assertEquals("0", download("1"));
		assertTrue(App.texts(bar(0)).contains("DOWNLOAD"));
		// With the server down, the second download fails; finally starts the server again even
		// when an assertion throws.
		server.ContentServer.stop();
		try {
			tapDownload(1);
			App.pumpUntil(() -> overlay().getChildCount() == 0);
		} finally {
			server.ContentServer.start();
		}
		assertEquals("0", download("2"));
		// Neither path leaves the zip behind.
		assertFalse(new File(internal() + "/sound.zip").exists());
		assertTrue(App.texts(bar(1)).contains("DOWNLOAD"));
	}

	/** The download's events belong to the screen that asked for it: Back while it runs, then the shelf again. */
	@Test
	public void backDuringADownloadThenTheShelfAgainShowsTheBookAsItsFilesAre() throws Exception {
		shelf();
		tapDownload(0);
		// One pump lets the download start before Back leaves the shelf.
		App.pump();
		App.back();
		App.pumpUntil(() -> App.current() instanceof act_main);
		((ListView) act_main.mostCurrent._lstmenu.getObject()).performItemClick(null, 3, 3);
		App.pumpUntil(() -> App.current() instanceof act_luyennghe1 && grid().getChildCount() > 0);
		// Waits for the download to end, whichever shelf its events reach.
		App.finish();
		assertEquals(0, overlay().getChildCount());
		// The download may or may not have finished; either way, the flag and the bar must agree
		// with the files.
		boolean stored = new File(internal() + "/sound/word/vera.wav").exists();
		assertEquals(stored ? "1" : "0", download("1"));
		assertEquals(stored, !App.texts(bar(0)).contains("DOWNLOAD"));
	}

	@Test
	public void deleteAsksAndOnYesRemovesTheBook() throws Exception {
		shelf();
		downloadBook(0);
		shown(bar(0), Button.class).get(1).performClick();
		App.pump();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to delete this item?", shadowOf(d).getMessage().toString());
		// No keeps both covers.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.pump();
		assertEquals(2, grid().getChildCount());
		shown(bar(0), Button.class).get(1).performClick();
		App.pump();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.pump();
		assertEquals(1, grid().getChildCount());
		// Yes marks xoa = 1, which takes the book off the grid.
		assertEquals("1", act_luyennghe1._sql2.ExecQuerySingleResult("SELECT xoa FROM danhmuc_luyennghe WHERE id = 1"));
	}

	@Test
	public void vietnameseBookShowsVietnameseChaptersTranslationAndAnalysis() throws Exception {
		shelf();
		downloadBook(1);
		actluyennghe3 a = openChapter(1, 1);
		// Book 2's chapter list is in Vietnamese.
		assertTrue(chapters.contains("Phẩm Không Phóng Dật"));
		// Its analysis is fetched in Vietnamese.
		App.pumpUntil(() -> html(a).contains("appamāda: không phóng dật"));
		assertTrue(html(a).contains("Không phóng dật là con đường bất tử"));
		// Its verses add no rows to phapcu_english.
		assertEquals("0", actluyennghe3._sql2.ExecQuerySingleResult("SELECT count(*) FROM phapcu_english WHERE lesson = 21"));
	}
}
