/*
 * Tests the reading shelf and the reader act_reading2. The shelf fetches a book catalogue into
 * danhmuc_reading and shows one cover per book in a grid; tapping a cover shows its control strip,
 * which offers DOWNLOAD, or Open and Delete once the book's chapters are stored in mucluc_reading.
 * Helpers open the shelf from the main menu, tap a cover by grid position, download through the
 * strip and wait for the progress overlay _pnldownload to empty, and open a book in the reader.
 * The database is read through the static act_reading1._sql2 handle with rows joined by commas,
 * and the offline test checks that stored data outlives the content server.
 */
package com.brinolio.palistudyfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toolbar;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.keywords.Common;

/** The reading shelf act_reading1 and the reader act_reading2, reached from the main screen's menu (issue 10). */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
	@After
	public void finish() throws Exception {
		App.finish();
	}

	static act_reading1 r1() {
		return act_reading1.mostCurrent;
	}

	/** From the start, menu row 5 opens the shelf; runs until its grid is built. */
	static act_reading1 openShelf() throws Exception {
		App.tapRow(act_main.mostCurrent._lstmenu.getObject(), 5);
		// One strip per book; the first being initialized means the grid has been built from the
		// catalogue.
		App.pumpUntil(() -> App.current() instanceof act_reading1 && r1()._pnlcontrolbook.length > 0
				&& r1()._pnlcontrolbook[0].IsInitialized());
		return r1();
	}

	/** Taps the cover of book row i and returns the strip it shows. */
	static ViewGroup cover(int i) throws Exception {
		// Grid child i is taken to be book row i, so the strip at the same index is returned.
		ViewGroup grid = (ViewGroup) r1()._scvbox.getPanel().getObject();
		grid.getChildAt(i).performClick();
		App.pump();
		return r1()._pnlcontrolbook[i].getObject();
	}

	/** Downloads book row i through its strip and runs until the overlay is gone. */
	static void download(int i) throws Exception {
		cover(i);
		// The strip's first button is DOWNLOAD before a download and Open after it.
		App.all(r1()._pnlcontrolbook[i].getObject(), Button.class).get(0).performClick();
		App.pumpUntil(() -> ((ViewGroup) r1()._pnldownload.getObject()).getChildCount() == 0);
	}

	static act_reading2 open(int i) throws Exception {
		App.all(cover(i), Button.class).get(0).performClick();
		App.pumpUntil(() -> App.current() instanceof act_reading2 && act_reading2.mostCurrent._activity != null);
		return act_reading2.mostCurrent;
	}

	static Toolbar toolbar(Object wrapper) {
		return (Toolbar) wrapper;
	}

	@Test
	public void shelfStoresCatalogueAndShowsCoversWithDownload() throws Exception {
		App.start();
		act_reading1 a = openShelf();
		// Both catalogue rows, ids 1 and 2, have xoa and download at 0.
		assertEquals("1,2", App.rows(act_reading1._sql2, "SELECT id FROM danhmuc_reading WHERE xoa = 0 AND download = 0", ","));
		assertEquals(2, ((ViewGroup) a._scvbox.getPanel().getObject()).getChildCount());
		assertTrue(new File(Common.File.getDirInternal() + "/tudienpali/dic/img/read1.png").length() > 0);
		// Tapping cover 1 shows its strip and leaves strip 0 hidden.
		ViewGroup strip = cover(1);
		assertEquals(View.VISIBLE, strip.getVisibility());
		assertEquals(View.GONE, r1()._pnlcontrolbook[0].getObject().getVisibility());
		assertEquals(Arrays.asList("DOWNLOAD"), App.texts(strip));
	}

	@Test
	public void downloadShowsProgressStoresChaptersThenOffersOpenAndDelete() throws Exception {
		App.start();
		openShelf();
		cover(0);
		App.all(r1()._pnlcontrolbook[0].getObject(), Button.class).get(0).performClick();
		// The overlay's texts are checked right after the tap, before any pump, exactly as the app
		// spells them.
		assertEquals(Arrays.asList("Dowloading...", "Cancel"), App.texts(r1()._pnldownload.getObject()));
		App.pumpUntil(() -> ((ViewGroup) r1()._pnldownload.getObject()).getChildCount() == 0);
		// Book 1 stores chapters 1 and 2; book 2 stays without chapters.
		assertEquals("1,2", App.rows(act_reading1._sql2, "SELECT chapter FROM mucluc_reading WHERE id = 1", ","));
		assertEquals("", App.rows(act_reading1._sql2, "SELECT chapter FROM mucluc_reading WHERE id = 2", ","));
		assertEquals(2, ((ViewGroup) r1()._scvbox.getPanel().getObject()).getChildCount());
		List<Button> buttons = App.all(cover(0), Button.class);
		assertEquals(2, buttons.size());
		// The Open button's tag is the book id as a string.
		assertEquals("1", buttons.get(0).getTag());
		assertEquals(Arrays.asList("DOWNLOAD"), App.texts(cover(1)));
	}

	@Test
	public void cancelDropsTheDownloadAndLeavesTheBookToDownload() throws Exception {
		App.start();
		openShelf();
		cover(0);
		App.all(r1()._pnlcontrolbook[0].getObject(), Button.class).get(0).performClick();
		// Cancel is clicked before any pump, so the download never completes: book 1 has no
		// chapters and download 0, joined here as "/0".
		App.find((View) r1()._pnldownload.getObject(), v -> "Cancel".equals(App.text(v))).performClick();
		App.settle(500);
		assertEquals("/0", App.rows(act_reading1._sql2, "SELECT chapter FROM mucluc_reading WHERE id = 1", ",") + "/" + App.rows(act_reading1._sql2, "SELECT download FROM danhmuc_reading WHERE id = 1", ","));
	}

	@Test
	public void deleteAsksAndOnlyYesTakesTheBookOffTheReadingShelf() throws Exception {
		App.start();
		openShelf();
		download(0);
		// Button 1 of a downloaded book's strip is Delete; the dialog's negative button keeps both
		// rows at xoa 0, and the positive one sets book 1 to 1.
		App.all(cover(0), Button.class).get(1).performClick();
		App.pump();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to delete this item?", shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.pump();
		assertEquals("0,0", App.rows(act_reading1._sql2, "SELECT xoa FROM danhmuc_reading ORDER BY id", ","));
		App.all(cover(0), Button.class).get(1).performClick();
		App.pump();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.pump();
		assertEquals("1,0", App.rows(act_reading1._sql2, "SELECT xoa FROM danhmuc_reading ORDER BY id", ","));
		// Back on the shelf, only the other book is left.
		App.tapRow(r1()._lstmenu.getObject(), 0);
		App.pumpUntil(() -> App.current() instanceof act_main);
		openShelf();
		assertEquals(1, ((ViewGroup) r1()._scvbox.getPanel().getObject()).getChildCount());
		assertEquals(Arrays.asList("DOWNLOAD"), App.texts(cover(0)));
	}

	@Test
	public void openShowsTheBookInTheReaderAndTheChapterMenuSwitchesChapters() throws Exception {
		App.start();
		openShelf();
		download(1);
		act_reading2 b = open(1);
		// Opening book row 1 sets quanlychung._id_reading to book id 2.
		assertEquals(2, quanlychung._id_reading);
		assertEquals("Reading", toolbar(b._actoolbarlight1.getObject()).getTitle().toString());
		assertTrue(App.page(b._webbaihoc.getObject()).contains("<h2>Karaṇīyamettasutta</h2>"));
		// The chapter is wrapped in a whole html document.
		assertTrue(App.page(b._webbaihoc.getObject()).startsWith("<html><head>"));
		b._btchuong.getObject().performClick();
		App.pump();
		// The chapter menu is the first ListView inside _pnlcontent; row 1 loads the second
		// chapter.
		ListView menu = App.all(b._pnlcontent.getObject(), ListView.class).get(0);
		assertEquals(Arrays.asList("Karaṇīyamettasutta (opening)", "Maṅgalasutta (verse 2)"), App.items(menu));
		App.tapRow(menu, 1);
		App.pump();
		assertTrue(App.page(b._webbaihoc.getObject()).contains("<h2>Maṅgalasutta</h2>"));
	}

	@Test
	public void leftMenuAndDictionaryDrawerWorkOnShelfAndReader() throws Exception {
		App.start();
		openShelf();
		Toolbar bar = toolbar(r1()._actoolbarlight1.getObject());
		App.all(bar, ImageButton.class).get(0).performClick();
		App.pump();
		assertTrue(r1()._drawer._getleftopen());
		// Back goes straight to the shelf's onKeyDown, which closes the left drawer.
		r1().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.pump();
		assertFalse(r1()._drawer._getleftopen());
		((EditText) r1()._txtsearch.getObject()).setText("an");
		App.pump();
		App.tapRow(r1()._lstword.getObject(), 0);
		App.pump();
		assertTrue(App.page(r1()._webcontent.getObject()).contains("ăn<p></p><b>khādati</b>"));
		download(0);
		act_reading2 b = open(0);
		bar = toolbar(b._actoolbarlight1.getObject());
		bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
		App.pump();
		assertTrue(b._drawer._getrightopen());
		b._imgpalieng.getObject().performClick();
		((EditText) b._txtsearch.getObject()).setText("d");
		App.pump();
		assertEquals(Arrays.asList("dhamma", "dukkha", "dhammapada"), App.items(b._lstword.getObject()));
		App.tapRow(b._lstword.getObject(), 1);
		App.pump();
		assertTrue(App.page(b._webcontent.getObject()).contains("suffering, unsatisfactoriness"));
		// Opening the left drawer closes the right one.
		App.all(bar, ImageButton.class).get(0).performClick();
		App.pump();
		assertTrue(b._drawer._getleftopen());
		assertFalse(b._drawer._getrightopen());
		App.tapRow(b._lstmenu.getObject(), 7);
		App.pumpUntil(() -> App.current() instanceof act_about);
	}

	@Test
	public void offlineTheShelfKeepsStoredBooksAndAFailedDownloadLeavesTheBookToDownload() throws Exception {
		App.start();
		openShelf();
		App.tapRow(r1()._lstmenu.getObject(), 0);
		App.pumpUntil(() -> App.current() instanceof act_main);
		// Stopped only after the shelf has stored the catalogue once, so reopening it rests on the
		// stored rows.
		server.ContentServer.stop();
		openShelf();
		assertEquals(2, ((ViewGroup) r1()._scvbox.getPanel().getObject()).getChildCount());
		// download(0) returns once the overlay empties, though the request fails; book row 1's
		// DOWNLOAD is then tapped as well.
		download(0);
		App.find(cover(1), v -> "DOWNLOAD".equals(App.text(v))).performClick();
		App.pumpUntil(() -> ((ViewGroup) r1()._pnldownload.getObject()).getChildCount() == 0);
		// Neither failed download stores chapters or sets a download flag, and book 0's strip
		// still offers DOWNLOAD.
		assertEquals("", App.rows(act_reading1._sql2, "SELECT chapter FROM mucluc_reading", ","));
		assertEquals("0,0", App.rows(act_reading1._sql2, "SELECT download FROM danhmuc_reading ORDER BY id", ","));
		assertEquals(Arrays.asList("DOWNLOAD"), App.texts(cover(0)));
	}
}
