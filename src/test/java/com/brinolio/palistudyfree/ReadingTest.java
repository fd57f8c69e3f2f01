package com.brinolio.palistudyfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;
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

	static String rows(String sql) {
		try (Cursor c = act_reading1._sql2.ExecQuery(sql)) {
			ArrayList<String> out = new ArrayList<String>();
			while (c.moveToNext())
				out.add(c.getString(0));
			return String.join(",", out);
		}
	}

	static List<String> items(Object list) {
		ListView l = (ListView) list;
		ArrayList<String> out = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			out.add(App.texts(l.getAdapter().getView(i, null, l)).get(0));
		return out;
	}

	static void tapRow(Object list, int position) {
		ListView l = (ListView) list;
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
	}

	static <T extends View> List<T> all(View v, Class<T> c) {
		ArrayList<T> out = new ArrayList<T>();
		if (c.isInstance(v))
			out.add(c.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(all(((ViewGroup) v).getChildAt(i), c));
		return out;
	}

	/** From the start, menu row 5 opens the shelf; runs until its grid is built. */
	static act_reading1 openShelf() throws Exception {
		tapRow(act_main.mostCurrent._lstmenu.getObject(), 5);
		App.pumpUntil(() -> App.current() instanceof act_reading1 && r1()._pnlcontrolbook.length > 0
				&& r1()._pnlcontrolbook[0].IsInitialized());
		return r1();
	}

	/** Taps the cover of book row i and returns the strip it shows. */
	static ViewGroup cover(int i) throws Exception {
		ViewGroup grid = (ViewGroup) r1()._scvbox.getPanel().getObject();
		grid.getChildAt(i).performClick();
		App.pump();
		return r1()._pnlcontrolbook[i].getObject();
	}

	/** Downloads book row i through its strip and runs until the overlay is gone. */
	static void download(int i) throws Exception {
		cover(i);
		all(r1()._pnlcontrolbook[i].getObject(), Button.class).get(0).performClick();
		App.pumpUntil(() -> ((ViewGroup) r1()._pnldownload.getObject()).getChildCount() == 0);
	}

	static act_reading2 open(int i) throws Exception {
		all(cover(i), Button.class).get(0).performClick();
		App.pumpUntil(() -> App.current() instanceof act_reading2 && act_reading2.mostCurrent._activity != null);
		return act_reading2.mostCurrent;
	}

	static String page(Object web) {
		return shadowOf((WebView) web).getLastLoadDataWithBaseURL().data;
	}

	static Toolbar toolbar(Object wrapper) {
		return (Toolbar) wrapper;
	}

	@Test
	public void shelfStoresCatalogueAndShowsCoversWithDownload() throws Exception {
		App.start();
		act_reading1 a = openShelf();
		assertEquals("1,2", rows("SELECT id FROM danhmuc_reading WHERE xoa = 0 AND download = 0"));
		assertEquals(2, ((ViewGroup) a._scvbox.getPanel().getObject()).getChildCount());
		assertTrue(new File(Common.File.getDirInternal() + "/tudienpali/dic/img/read1.png").length() > 0);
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
		all(r1()._pnlcontrolbook[0].getObject(), Button.class).get(0).performClick();
		assertEquals(Arrays.asList("Dowloading...", "Cancel"), App.texts(r1()._pnldownload.getObject()));
		App.pumpUntil(() -> ((ViewGroup) r1()._pnldownload.getObject()).getChildCount() == 0);
		assertEquals("1,2", rows("SELECT chapter FROM mucluc_reading WHERE id = 1"));
		assertEquals("", rows("SELECT chapter FROM mucluc_reading WHERE id = 2"));
		List<Button> buttons = all(cover(0), Button.class);
		assertEquals(2, buttons.size());
		assertEquals("1", buttons.get(0).getTag());
		assertEquals(Arrays.asList("DOWNLOAD"), App.texts(cover(1)));
	}

	@Test
	public void deleteAsksAndOnlyYesTakesTheBookOffTheReadingShelf() throws Exception {
		App.start();
		openShelf();
		download(0);
		all(cover(0), Button.class).get(1).performClick();
		App.pump();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to delete this item?", shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.pump();
		assertEquals("0,0", rows("SELECT xoa FROM danhmuc_reading ORDER BY id"));
		all(cover(0), Button.class).get(1).performClick();
		App.pump();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.pump();
		assertEquals("1,0", rows("SELECT xoa FROM danhmuc_reading ORDER BY id"));
		// Back on the shelf, only the other book is left.
		tapRow(r1()._lstmenu.getObject(), 0);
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
		assertEquals(2, quanlychung._id_reading);
		assertEquals("Reading", toolbar(b._actoolbarlight1.getObject()).getTitle().toString());
		assertTrue(page(b._webbaihoc.getObject()).contains("<h2>Karaṇīyamettasutta</h2>"));
		assertTrue(page(b._webbaihoc.getObject()).startsWith("<html><head>"));
		b._btchuong.getObject().performClick();
		App.pump();
		ListView menu = all(b._pnlcontent.getObject(), ListView.class).get(0);
		assertEquals(Arrays.asList("Karaṇīyamettasutta (opening)", "Maṅgalasutta (verse 2)"), items(menu));
		tapRow(menu, 1);
		App.pump();
		assertTrue(page(b._webbaihoc.getObject()).contains("<h2>Maṅgalasutta</h2>"));
	}

	@Test
	public void leftMenuAndDictionaryDrawerWorkOnShelfAndReader() throws Exception {
		App.start();
		openShelf();
		Toolbar bar = toolbar(r1()._actoolbarlight1.getObject());
		all(bar, ImageButton.class).get(0).performClick();
		App.pump();
		assertTrue(r1()._drawer._getleftopen());
		r1().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.pump();
		assertFalse(r1()._drawer._getleftopen());
		download(0);
		act_reading2 b = open(0);
		bar = toolbar(b._actoolbarlight1.getObject());
		bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
		App.pump();
		assertTrue(b._drawer._getrightopen());
		b._imgpalieng.getObject().performClick();
		((EditText) b._txtsearch.getObject()).setText("d");
		App.pump();
		assertEquals(Arrays.asList("dhamma", "dukkha", "dhammapada"), items(b._lstword.getObject()));
		tapRow(b._lstword.getObject(), 1);
		App.pump();
		assertTrue(page(b._webcontent.getObject()).contains("suffering, unsatisfactoriness"));
		all(bar, ImageButton.class).get(0).performClick();
		App.pump();
		assertTrue(b._drawer._getleftopen());
		assertFalse(b._drawer._getrightopen());
		tapRow(b._lstmenu.getObject(), 7);
		App.pumpUntil(() -> App.current() instanceof act_about);
	}

	@Test
	public void offlineTheShelfKeepsStoredBooksAndAFailedDownloadLeavesAnEmptyReader() throws Exception {
		App.start();
		openShelf();
		tapRow(r1()._lstmenu.getObject(), 0);
		App.pumpUntil(() -> App.current() instanceof act_main);
		server.ContentServer.stop();
		openShelf();
		assertEquals(2, ((ViewGroup) r1()._scvbox.getPanel().getObject()).getChildCount());
		download(0);
		assertEquals("", rows("SELECT chapter FROM mucluc_reading"));
		act_reading2 b = open(0);
		b._btchuong.getObject().performClick();
		App.pump();
		assertEquals(0, all(b._pnlcontent.getObject(), ListView.class).get(0).getAdapter().getCount());
		assertNull(shadowOf((WebView) b._webbaihoc.getObject()).getLastLoadDataWithBaseURL());
	}
}
