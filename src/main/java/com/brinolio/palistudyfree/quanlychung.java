/*
 * Holds the values one screen hands to the next through statics: the dictionary name, each shelf's
 * chosen book id, and the listening book with its chapter's verse range. One activity writes them
 * before starting the next, which reads them. It also builds the left drawer's rows, whose values
 * the menu clicks switch on, and turns typed text into a full-text prefix query. _process_globals
 * puts every value back to its start.
 */
package com.brinolio.palistudyfree;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ListViewWrapper;

import b4a.example.dateutils;

/**
 * Code module shared by every screen: the current dictionary, the ids handed from a book shelf to
 * its reader, and the left drawer menu. Every member is static, because the activities reach them
 * through fields that are never assigned (mostCurrent._quanlychung).
 */
public class quanlychung {
/**
 * A single instance made at class load; nothing shown assigns its module fields, so they stay
 * null.
 */
private static quanlychung mostCurrent = new quanlychung();
public static Object getObject() {
		
		// This is a code module with no instance, so there is no object to hand out.
		throw new RuntimeException("Code module does not support this method.");
}
public Common __c = null;
// The dictionary searched in the right drawer; the value of IndexSearch.dic.
public static String _tudien = "";
// The listening book opened in act_luyennghe1; actluyennghe3 reads 1 as English, any other value as
// Vietnamese.
public static int _phapculanguage = 0;
// The book opened on each shelf, read by its reader screen.
public static int _id_grammar = 0;
public static int _id_tuvung = 0;
public static int _id_speaking = 0;
public static int _id_reading = 0;
// The verse range of the Dhammapada chapter chosen in actluyennghe2, read by actluyennghe3.
public static int _chapter_start = 0;
/**
 * With the first listening book, tapping the second chapter in actluyennghe2's list sets start 21,
 * end 23 and the language to 1.
 */
public static int _chapter_end = 0;
public dateutils _dateutils = null;
public main _main = null;
public caidat _caidat = null;
public act_main _act_main = null;
public act_note2 _act_note2 = null;
public acttuvung2 _acttuvung2 = null;
public act_temp _act_temp = null;
public act_about _act_about = null;
public act_grammar _act_grammar = null;
public act_grammar2 _act_grammar2 = null;
public act_luyennghe1 _act_luyennghe1 = null;
public act_note _act_note = null;
public act_reading1 _act_reading1 = null;
public act_reading2 _act_reading2 = null;
public act_speaking1 _act_speaking1 = null;
public act_speaking2 _act_speaking2 = null;
public actluyennghe2 _actluyennghe2 = null;
public actluyennghe3 _actluyennghe3 = null;
public acttuvung _acttuvung = null;
public acttuvung1 _acttuvung1 = null;
public acttuvung3 _acttuvung3 = null;
public downloadservice _downloadservice = null;
public httputils2service2 _httputils2service2 = null;
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Fills the left drawer's menu. The rows are in the order every _lstmenu_itemclick switches on
 * (0 dictionary, 1 grammar ... 7 about); each row's value is its position.
 */
public static String  _leftmenu(BA _ba,ListViewWrapper _lst) throws Exception{
// Clearing first means a second call on the same list rebuilds the eight rows instead of adding
// eight more.
_lst.Clear();
_lst.AddSingleLine2(BA.ObjectToCharSequence("Dictionary"),(Object)(0));
_lst.AddSingleLine2(BA.ObjectToCharSequence("Grammar"),(Object)(1));
_lst.AddSingleLine2(BA.ObjectToCharSequence("Vocabulary"),(Object)(2));
_lst.AddSingleLine2(BA.ObjectToCharSequence("Listening"),(Object)(3));
_lst.AddSingleLine2(BA.ObjectToCharSequence("Speaking"),(Object)(4));
_lst.AddSingleLine2(BA.ObjectToCharSequence("Reading"),(Object)(5));
_lst.AddSingleLine2(BA.ObjectToCharSequence("Notes"),(Object)(6));
_lst.AddSingleLine2(BA.ObjectToCharSequence("About"),(Object)(7));
return "";
}
/**
 * The typed text as a prefix search for IndexSearch's MATCH: one quoted phrase whose last word is a
 * prefix, so quotes, hyphens and brackets in the text are not read as query syntax. A quote inside
 * would end the phrase, so it becomes a space, where the index splits words too.
 */
public static String  _prefixmatch(BA _ba,String _text) throws Exception{
// Example: phap becomes "phap*" inside quotes, and a typed quote followed by phap becomes " phap*"
// inside quotes, with a leading space where the quote was. A null text throws NullPointerException
// from replace.
return "\""+_text.replace("\""," ")+"*\"";
}
/**
 * Sets the same values as the field initializers, so any id or verse range a screen left behind is
 * dropped; a screen reading afterward sees 0 and an empty dictionary name.
 */
public static String  _process_globals() throws Exception{
_tudien = "";
_phapculanguage = 0;
_id_grammar = 0;
_id_tuvung = 0;
_id_speaking = 0;
_id_reading = 0;
_chapter_start = 0;
_chapter_end = 0;
return "";
}
}
