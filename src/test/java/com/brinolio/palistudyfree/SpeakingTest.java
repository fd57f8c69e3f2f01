package com.brinolio.palistudyfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.util.DataSource;

import anywheresoftware.b4a.keywords.Common;

/** The speaking shelf act_speaking1 and the lesson reader act_speaking2, reached from the main screen's menu (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class SpeakingTest {
	@After
	public void finish() throws Exception {
		App.finish();
	}

	static act_speaking1 s1() {
		return act_speaking1.mostCurrent;
	}

	/** From the main screen, menu row 4 opens the shelf; runs until its grid is built. */
	static act_speaking1 openShelf() throws Exception {
		App.tapRow(act_main.mostCurrent._lstmenu.getObject(), 4);
		// Also waits for the first strip to have children, since it can be initialized while still
		// empty.
		App.pumpUntil(() -> App.current() instanceof act_speaking1 && s1()._pnlcontrolbook[0].IsInitialized()
				&& s1()._pnlcontrolbook[0].getObject().getChildCount() > 0);
		return s1();
	}

	/** Taps the (newest) cover of book row i and returns the strip it shows. */
	static ViewGroup cover(int i) throws Exception {
		ViewGroup grid = (ViewGroup) s1()._scvbox.getPanel().getObject();
		// Scans from the last child down and taps the first whose tag equals Integer i, so the
		// newest cover of that row is used when the grid holds several.
		for (int k = grid.getChildCount() - 1; k >= 0; k--)
			if (Integer.valueOf(i).equals(grid.getChildAt(k).getTag())) {
				grid.getChildAt(k).performClick();
				break;
			}
		App.pump();
		return s1()._pnlcontrolbook[i].getObject();
	}

	/** Taps DOWNLOAD on book row i and runs until its strip offers Open and Delete. */
	static void download(int i) throws Exception {
		// Finds the TextView reading exactly DOWNLOAD; get() throws NoSuchElementException if the
		// strip has none, as once the book is downloaded.
		App.all(cover(i), TextView.class).stream().filter(t -> t.getText().toString().equals("DOWNLOAD")).findFirst().get().performClick();
		// Two buttons in the strip mean Open and Delete are offered.
		App.pumpUntil(() -> App.all(s1()._pnlcontrolbook[i].getObject(), Button.class).size() == 2);
	}

	/** Taps Open on the downloaded book row i and runs until the reader shows a lesson. */
	static act_speaking2 open(int i) throws Exception {
		App.all(cover(i), Button.class).get(0).performClick();
		// The reader counts as open once its WebView has had data loaded with a base URL.
		App.pumpUntil(() -> App.current() instanceof act_speaking2
				&& shadowOf((WebView) act_speaking2.mostCurrent._webbaihoc.getObject()).getLastLoadDataWithBaseURL() != null);
		return act_speaking2.mostCurrent;
	}

	@Test
	public void shelfListsTheCatalogueWithCoversAndACoverShowsItsStripForThreeSeconds() throws Exception {
		App.start();
		openShelf();
		assertEquals("Speaking: Greetings,Speaking: At the Monastery", App.rows(act_speaking1._sql2, "SELECT ten_sach FROM danhmuc_speaking ORDER BY id", ","));
		ViewGroup grid = (ViewGroup) s1()._scvbox.getPanel().getObject();
		assertEquals(2, grid.getChildCount());
		assertTrue(new File(Common.File.getDirInternal(), "tudienpali/dic/img/speak1.png").exists());
		assertNotNull(((ImageView) App.all(grid.getChildAt(0), ImageView.class).get(0)).getDrawable());
		ViewGroup strip = cover(0);
		assertEquals(View.VISIBLE, strip.getVisibility());
		assertEquals(Arrays.asList("DOWNLOAD"), App.texts(strip));
		// Moving the main looper on by 3.1 s passes the strip's three-second limit, so it is
		// hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals(View.GONE, strip.getVisibility());
	}

	@Test
	public void downloadStoresTheChaptersAndUnzipsTheSoundsBehindTheProgressOverlay() throws Exception {
		App.start();
		openShelf();
		// TextView 0 of a strip not yet downloaded is DOWNLOAD.
		App.all(cover(0), TextView.class).get(0).performClick();
		App.pump();
		assertTrue(((ViewGroup) s1()._pnldownload.getObject()).getChildCount() > 0);
		App.pumpUntil(() -> App.all(s1()._pnlcontrolbook[0].getObject(), Button.class).size() == 2);
		assertEquals(2, ((ViewGroup) s1()._scvbox.getPanel().getObject()).getChildCount());
		// The progress label shows the sizes in KB, as in 120KB / 480KB.
		assertTrue(s1()._lbltientrinhdownload.getText().matches("\\d+KB / \\d+KB"));
		assertEquals(0, ((ViewGroup) s1()._pnldownload.getObject()).getChildCount());
		// the chapter list comes by its own request, which may end after the sounds are unpacked
		App.pumpUntil(() -> !App.rows(act_speaking1._sql2, "SELECT id FROM mucluc_speaking", ",").isEmpty());
		// Book 1's lesson texts in chapter order.
		assertEquals("Kacci khamanīyaṃ? Are you well?,Sādhu and anumodāmi", App.rows(act_speaking1._sql2, "SELECT pali FROM mucluc_speaking WHERE id = 1 ORDER BY chapter", ","));
		assertEquals("1", App.rows(act_speaking1._sql2, "SELECT download FROM danhmuc_speaking WHERE id = 1", ","));
		// The unpacked sound sits under speaking in internal storage.
		assertTrue(new File(Common.File.getDirInternal(), "speaking/sadhu.wav").exists());
	}

	@Test
	public void aFailedDownloadClosesTheOverlayAndLeavesTheBookToDownload() throws Exception {
		App.start();
		openShelf();
		server.ContentServer.stop();
		try {
			App.all(cover(0), TextView.class).get(0).performClick();
			App.pumpUntil(() -> ((ViewGroup) s1()._pnldownload.getObject()).getChildCount() == 0);
		} finally {
			// The server is restarted even if the wait fails, so later tests do not run offline.
			server.ContentServer.start();
		}
		assertEquals("0", App.rows(act_speaking1._sql2, "SELECT download FROM danhmuc_speaking WHERE id = 1", ","));
		assertEquals(Arrays.asList("DOWNLOAD"), App.texts(cover(0)));
	}

	@Test
	public void openShowsTheChosenBooksChaptersAndALinkPlaysItsSound() throws Exception {
		App.start();
		openShelf();
		download(0);
		act_speaking2 b = open(0);
		WebView w = b._webbaihoc.getObject();
		assertTrue(App.page(w).contains("<h2>Kacci khamanīyaṃ?</h2>"));
		b._btchuong.getObject().performClick();
		App.pump();
		ListView menu = App.all(b._pnlcontent.getObject(), ListView.class).get(0);
		assertEquals(View.VISIBLE, ((View) menu.getParent()).getVisibility());
		assertEquals(Arrays.asList("Kacci khamanīyaṃ? Are you well?", "Sādhu and anumodāmi"), App.items(menu));
		App.tapRow(menu, 1);
		App.pumpUntil(() -> App.page(w).contains("<h2>Sādhu and anumodāmi</h2>"));
		// Choosing chapter 2 fetched its lesson and stored it as id 1 in baihoc_speaking.
		assertEquals("1", App.rows(act_speaking1._sql2, "SELECT id FROM baihoc_speaking WHERE lesson = 2", ","));
		assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "file:///nosuch"));
		assertFalse(b._mediaplayer1.IsInitialized());
		assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "file:///Sadhu"));
		assertTrue(b._mediaplayer1.getObject().isPlaying());
		assertEquals(DataSource.toDataSource(new File(Common.File.getDirInternal(), "speaking/sadhu.wav").getPath()),
				shadowOf(b._mediaplayer1.getObject()).getDataSource());
	}

	@Test
	public void deleteAsksAndOnlyYesTakesTheBookOffTheShelf() throws Exception {
		App.start();
		openShelf();
		download(0);
		App.all(cover(0), Button.class).get(1).performClick();
		App.pump();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure to delete this item?", shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.pump();
		assertEquals("0", App.rows(act_speaking1._sql2, "SELECT xoa FROM danhmuc_speaking WHERE id = 1", ","));
		App.all(cover(0), Button.class).get(1).performClick();
		App.pump();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.pump();
		assertEquals("1", App.rows(act_speaking1._sql2, "SELECT xoa FROM danhmuc_speaking WHERE id = 1", ","));
		// Another download rebuilds the shelf: only the other book's cover is left, and every cover shown takes taps.
		App.all(cover(1), TextView.class).get(0).performClick();
		App.pumpUntil(() -> s1()._pnlcontrolbook.length == 1 && App.all(s1()._pnlcontrolbook[0].getObject(), Button.class).size() == 2);
		ViewGroup grid = (ViewGroup) s1()._scvbox.getPanel().getObject();
		assertEquals(1, grid.getChildCount());
		// The only cover left still takes taps, and 3.1 s later its strip is hidden again.
		grid.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals(View.GONE, s1()._pnlcontrolbook[0].getObject().getVisibility());
	}

	@Test
	public void drawersBackAndLeftMenuWorkOnShelfAndReader() throws Exception {
		App.start();
		openShelf();
		Toolbar bar = s1()._actoolbarlight1.getObject();
		// The first ImageButton opens the left drawer; menu item 0 opens the right one and closes
		// the left.
		App.all(bar, ImageButton.class).get(0).performClick();
		App.pump();
		assertTrue(s1()._drawer._getleftopen());
		bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
		App.pump();
		assertTrue(s1()._drawer._getrightopen());
		assertFalse(s1()._drawer._getleftopen());
		// Back closes the right drawer.
		App.back();
		assertFalse(s1()._drawer._getrightopen());
		download(0);
		act_speaking2 b = open(0);
		bar = b._actoolbarlight1.getObject();
		bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
		App.pump();
		b._imgpalieng.getObject().performClick();
		((EditText) b._txtsearch.getObject()).setText("d");
		App.pump();
		assertEquals(Arrays.asList("dhamma", "dukkha", "dhammapada"), App.items(b._lstword.getObject()));
		App.tapRow(b._lstword.getObject(), 1);
		App.pump();
		assertTrue(App.page(b._webcontent.getObject()).contains("suffering"));
		App.back();
		assertFalse(b._drawer._getrightopen());
		App.all(bar, ImageButton.class).get(0).performClick();
		App.pump();
		assertTrue(b._drawer._getleftopen());
		// Row 4 reopens the shelf from the reader; Back returns to the reader with its left drawer
		// still open, the next Back closes it, and the last one reaches act_main.
		App.tapRow(b._lstmenu.getObject(), 4);
		App.pumpUntil(() -> App.current() instanceof act_speaking1);
		App.back();
		App.pumpUntil(() -> App.current() instanceof act_speaking2);
		App.back();
		assertFalse(b._drawer._getleftopen());
		App.back();
		App.pumpUntil(() -> App.current() instanceof act_main);
	}

	@Test
	public void offlineTheShelfKeepsItsBooksAndTheReaderItsStoredLessons() throws Exception {
		App.start();
		openShelf();
		download(0);
		// Opening book 0 once while online stores its first lesson.
		open(0);
		App.back();
		App.pumpUntil(() -> App.current() instanceof act_speaking1);
		App.back();
		App.pumpUntil(() -> App.current() instanceof act_main);
		// Stopped only after returning to the main screen, so the shelf and reader reopen from
		// stored data.
		server.ContentServer.stop();
		openShelf();
		assertEquals(2, ((ViewGroup) s1()._scvbox.getPanel().getObject()).getChildCount());
		act_speaking2 b = open(0);
		WebView w = b._webbaihoc.getObject();
		assertTrue(App.page(w).contains("<h2>Kacci khamanīyaṃ?</h2>"));
		b._btchuong.getObject().performClick();
		App.pump();
		App.tapRow(App.all(b._pnlcontent.getObject(), ListView.class).get(0), 1);
		// Chapter 2 was never fetched, so choosing it offline leaves the first lesson shown and
		// stores no row for lesson 2.
		App.settle(500);
		assertTrue(App.page(w).contains("<h2>Kacci khamanīyaṃ?</h2>"));
		assertEquals("", App.rows(act_speaking1._sql2, "SELECT id FROM baihoc_speaking WHERE lesson = 2", ","));
	}
}
