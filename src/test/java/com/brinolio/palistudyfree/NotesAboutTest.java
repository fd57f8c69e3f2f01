/*
 * Tests the Notes list, the note editor act_note2 and the About screen, all reached from the main
 * screen's left menu. Notes rows are read by building each adapter view and joining its texts,
 * search() types into the note search box and taps its button, and editor() runs a tap and waits
 * for act_note2 to be current with its activity set. The notes start as seven entries of the Notes
 * dictionary, which the counts in several tests rely on.
 */
package com.brinolio.palistudyfree;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Notes (act_note) and About (act_about) screens, started from the left menu (issue 11). */
@RunWith(RobolectricTestRunner.class)
public class NotesAboutTest {
	@After
	public void finish() throws Exception {
		App.finish();
	}

	/** Each row's texts joined by " / ". */
	static List<String> rows(Object list) {
		// Each row view is built from the adapter with no recycled view, so rows off screen are
		// counted too; an empty adapter gives an empty list.
		ListView l = (ListView) list;
		ArrayList<String> out = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			out.add(String.join(" / ", App.texts(l.getAdapter().getView(i, null, l))));
		return out;
	}

	static void search(act_note n, String text) throws Exception {
		// The search box is set directly, without getObject; only the button click starts the
		// filter.
		n._txtsearchnote.setText(text);
		n._btsearchnote.getObject().performClick();
		App.pump();
	}

	@Test
	public void aboutShowsTheAppNameAndVersion() throws Exception {
		App.tapRow(App.start()._lstmenu.getObject(), 7);
		// The wait also needs _activity to be non-null before fields of mostCurrent are read.
		App.pumpUntil(() -> App.current() instanceof act_about && act_about.mostCurrent._activity != null);
		act_about a = act_about.mostCurrent;
		assertEquals("About", ((Toolbar) a._actoolbarlight1.getObject()).getTitle().toString());
		assertTrue(App.texts((View) a._drawer._getcenterpanel().getObject()).contains("Pali Study\nVersion 1.0"));
	}

	@Test
	public void notesListsTheNotesWithMeaningsAndSearchFiltersByPrefix() throws Exception {
		App.tapRow(App.start()._lstmenu.getObject(), 6);
		App.pumpUntil(() -> App.current() instanceof act_note && act_note.mostCurrent._activity != null);
		act_note n = act_note.mostCurrent;
		assertEquals("Notes", ((Toolbar) n._actoolbarlight1.getObject()).getTitle().toString());
		List<String> all = rows(n._lstwordnote.getObject());
		// Seven notes before any are added.
		assertEquals(7, all.size());
		assertTrue(all.contains("Niggahīta / The nasal ṃ after a vowel, as in buddhaṃ."));
		// Search matches titles by prefix, ignoring case: sandhi finds Sandhi and the two titles
		// starting with Sandhi; zz finds none and an empty search brings back all seven.
		search(n, "sandhi");
		assertEquals(Arrays.asList("Sandhi / Joining of sounds between words: na + atthi = natthi.",
				"Sandhi vowel / A vowel drops before another: tena + upasaṅkami = tenupasaṅkami.",
				"Sandhi niggahita / ṃ before a vowel becomes m: evaṃ + aha = evamaha."), rows(n._lstwordnote.getObject()));
		search(n, "zz");
		assertEquals(0, rows(n._lstwordnote.getObject()).size());
		search(n, "");
		assertEquals(all, rows(n._lstwordnote.getObject()));
	}

	static act_note notes() throws Exception {
		App.tapRow(App.start()._lstmenu.getObject(), 6);
		App.pumpUntil(() -> App.current() instanceof act_note && act_note.mostCurrent._activity != null);
		return act_note.mostCurrent;
	}

	/** The bottom bar's add panel, pnlthemtu: the parent of its "Add" label. */
	static View add(act_note n) {
		// Searches the whole decor view for a TextView reading exactly Add and returns its parent
		// panel.
		return (View) App.find(n.getWindow().getDecorView(), v -> v instanceof android.widget.TextView && "Add".equals(App.text(v))).getParent();
	}

	/** Opens the note editor with a tap on the Notes screen. */
	static act_note2 editor(Runnable tap) throws Exception {
		// The tap runs before the wait, so the editor it launches is the one returned.
		tap.run();
		App.pumpUntil(() -> App.current() instanceof act_note2 && act_note2.mostCurrent._activity != null);
		return act_note2.mostCurrent;
	}

	@Test
	public void aNoteIsAddedFoundInTheListAndTheDrawerAndChangedInPlace() throws Exception {
		act_note n = notes();
		assertEquals(Arrays.asList("+", "Add"), App.texts(add(n)));
		act_note2 e = editor(() -> add(n).performClick());
		assertEquals("Notes", ((Toolbar) e._actoolbarlight1.getObject()).getTitle().toString());
		assertEquals("", e._txttitle.getText());
		e._txttitle.setText("Mettā");
		e._txtcontent.setText("Loving-kindness");
		e._btsave.getObject().performClick();
		// Saving returns to the same Notes instance n, not a new one.
		App.pumpUntil(() -> App.current() == n);
		List<String> all = rows(n._lstwordnote.getObject());
		// Eight rows after the add.
		assertEquals(8, all.size());
		search(n, "mett");
		assertEquals(Arrays.asList("Mettā / Loving-kindness"), rows(n._lstwordnote.getObject()));
		Toolbar bar = (Toolbar) n._actoolbarlight1.getObject();
		// Opens the right drawer; _imgnote switches its dictionary to the notes, so the new note
		// is found there too.
		bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
		n._imgnote.getObject().performClick();
		assertEquals("YOUR NOTES", n._lbldicname.getText());
		n._txtsearch.setText("mett");
		App.pump();
		assertEquals(Arrays.asList("Mettā"), App.items(n._lstword.getObject()));
		App.tapRow(n._lstword.getObject(), 0);
		// The page shows the title in italics, a line break, then the content.
		assertTrue(App.page(n._webcontent.getObject()).contains("<i>Mettā</i><br>Loving-kindness"));
		App.back();
		// Row 0 is the Mettā row, since the mett filter still applies.
		e = editor(() -> App.tapRow(n._lstwordnote.getObject(), 0));
		assertEquals("Mettā", e._txttitle.getText());
		assertEquals("Loving-kindness", e._txtcontent.getText());
		// Saving the changed content updates the same note: clearing the search still shows eight
		// rows.
		e._txtcontent.setText("Goodwill to all beings");
		e._btsave.getObject().performClick();
		App.pumpUntil(() -> App.current() == n);
		assertEquals(Arrays.asList("Mettā / Goodwill to all beings"), rows(n._lstwordnote.getObject()));
		search(n, "");
		assertEquals(8, rows(n._lstwordnote.getObject()).size());
	}

	@Test
	public void aNoteWithoutATitleIsNotStored() throws Exception {
		act_note n = notes();
		act_note2 e = editor(() -> add(n).performClick());
		// Save is enabled only while the title is non-empty; content alone does not enable it.
		assertFalse(e._btsave.getObject().isEnabled());
		e._txttitle.setText("x");
		assertTrue(e._btsave.getObject().isEnabled());
		e._txttitle.setText("");
		e._txtcontent.setText("A text without a title");
		assertFalse(e._btsave.getObject().isEnabled());
		// Clicking the disabled button does nothing: the editor stays current and IndexSearch
		// still counts 7 Notes rows.
		e._btsave.getObject().performClick();
		App.pump();
		assertSame(e, App.current());
		assertEquals("7", act_note2._sql1.ExecQuerySingleResult("SELECT count(*) FROM IndexSearch WHERE dic = 'Notes'"));
	}

	@Test
	public void leftMenuLeadsFromNotesAndAboutToTheOtherScreens() throws Exception {
		App.tapRow(App.start()._lstmenu.getObject(), 6);
		App.pumpUntil(() -> App.current() instanceof act_note && act_note.mostCurrent._activity != null);
		Toolbar bar = (Toolbar) act_note.mostCurrent._actoolbarlight1.getObject();
		// Clicks every ImageButton in the toolbar; the navigation icon among them opens the left
		// drawer.
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildAt(i) instanceof ImageButton)
				bar.getChildAt(i).performClick();
		App.pump();
		assertTrue(act_note.mostCurrent._drawer._getleftopen());
		// Rows 7, 6, 0 and 5 lead to About, Notes, the main screen and the reading shelf, each
		// tapped in a different screen's own copy of the menu.
		App.tapRow(act_note.mostCurrent._lstmenu.getObject(), 7);
		App.pumpUntil(() -> App.current() instanceof act_about && act_about.mostCurrent._activity != null);
		App.tapRow(act_about.mostCurrent._lstmenu.getObject(), 6);
		App.pumpUntil(() -> App.current() instanceof act_note && act_note.mostCurrent._activity != null);
		App.tapRow(act_note.mostCurrent._lstmenu.getObject(), 0);
		App.pumpUntil(() -> App.current() instanceof act_main);
		App.tapRow(act_main.mostCurrent._lstmenu.getObject(), 7);
		App.pumpUntil(() -> App.current() instanceof act_about && act_about.mostCurrent._activity != null);
		// The shelf is done once its grid is built from the fetched catalogue and covers.
		App.tapRow(act_about.mostCurrent._lstmenu.getObject(), 5);
		App.pumpUntil(() -> App.current() instanceof act_reading1 && act_reading1.mostCurrent._pnlcontrolbook[0].IsInitialized());
	}
}
