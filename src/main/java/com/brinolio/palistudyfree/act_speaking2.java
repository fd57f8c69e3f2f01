/*
 * Runs a speaking-lesson screen with three parts: a drawer whose left side holds a navigation list
 * and whose right side holds a dictionary lookup, a slide-out menu of lesson titles, and a web
 * view that shows a lesson's HTML and plays a recorded word when a link in it is tapped. Android
 * lifecycle callbacks are passed to the BA object, which raises lowercase event subs such as
 * activity_create. Those subs are static and reach the views through mostCurrent, the instance
 * that is live at the moment. Creation is deferred: onCreate posts WaitForLayout, which polls
 * until the root layout has a size and then calls afterFirstLayout, which runs the globals and
 * then activity_create. Lessons are read from baihoc.db by _openlesson; a lesson that is not
 * stored there is fetched and inserted by ResumableSub_LessonOnline, while dictionary words come
 * from dic.db filtered by the dictionary name kept in quanlychung._tudien.
 */
package com.brinolio.palistudyfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements B4AActivity so that BA can add menu items to it and raise its subs; all per-screen
 * state below is reached through mostCurrent rather than through this.
 */
public class act_speaking2 extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; every static
	 * sub in this class dereferences it, so those subs must only run while an instance is current.
	 */
	public static act_speaking2 mostCurrent;
	/**
	 * Reset to false by onCreate and set to true by WaitForLayout the first time the layout has a
	 * width, so afterFirstLayout runs once per creation even if several polls are queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; afterFirstLayout
	 * passes it to that sub and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by every later instance; it finds
	 * the subs and raises events for the whole class.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that was not finishing, so that the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
	
    /**
     * Dictionary database, created in _process_globals and opened on internal storage under
     * /dic/dic.db by activity_create; _searchword and both search handlers query its IndexSearch
     * table.
     */
    public static SQL _sql1 = null;
/**
 * Lesson database, opened under /baihoc/baihoc.db in activity_create; it supplies the menu rows in
 * mucluc_speaking and the lesson HTML in baihoc_speaking.
 */
public static SQL _sql2 = null;
public static int _numcontrol = 0;
public static int _maxcontrol = 0;
public static int _waiting = 0;
/**
 * Three strings, reset to empty by _globals; activity_create puts the stylesheet text in index 1
 * and the closing tags in index 2, and _searchword wraps every definition between those two
 * entries.
 */
public static String[] _strhtml = null;
/**
 * One player per process, built in _process_globals; _webbaihoc_overrideurl initializes it again
 * and loads a new file each time a link is tapped.
 */
public static MediaPlayerWrapper _mediaplayer1 = null;
public Common __c = null;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public ACActionBar _toolbarhelper = null;
/**
 * Drawer that owns the centre, left and right panels; it must be initialized in activity_create
 * before any layout can be loaded into its panels.
 */
public b4xdrawer _drawer = null;
public ListViewWrapper _lstmenu = null;
public PanelWrapper _pnlvietpali = null;
public ImageViewWrapper _imgvietpali = null;
public PanelWrapper _pnlpaliviet = null;
public ImageViewWrapper _imgpaliviet = null;
public PanelWrapper _pnlengpali = null;
public ImageViewWrapper _imgengpali = null;
public PanelWrapper _pnlpalieng = null;
public ImageViewWrapper _imgpalieng = null;
public PanelWrapper _pnlnote = null;
public ImageViewWrapper _imgnote = null;
public LabelWrapper _lblvietpali = null;
public LabelWrapper _lblpaliviet = null;
public LabelWrapper _lblpalieng = null;
public LabelWrapper _lblnote = null;
public LabelWrapper _lblengpali = null;
public LabelWrapper _lbldicname = null;
public B4XViewWrapper _txtsearch = null;
public ListViewWrapper _lstword = null;
public WebViewWrapper _webcontent = null;
public ImageViewWrapper _btchuong = null;
/**
 * Slide menu over _pnlcontent that lists lesson titles; a click on an item raises
 * menuDanhMuc_click with that item's stored value.
 */
public slidemenu _sm = null;
public PanelWrapper _pnlcontent = null;
public ListViewWrapper _menu_luyennghe3 = null;
public WebViewWrapper _webbaihoc = null;
public SimpleExoPlayerViewWrapper _playercontrol = null;
public SimpleExoPlayerWrapper _player1 = null;
public PanelWrapper _pnltop = null;
public dateutils _dateutils = null;
public com.brinolio.palistudyfree.main _main = null;
public com.brinolio.palistudyfree.caidat _caidat = null;
public com.brinolio.palistudyfree.quanlychung _quanlychung = null;
public com.brinolio.palistudyfree.act_main _act_main = null;
public com.brinolio.palistudyfree.act_note2 _act_note2 = null;
public com.brinolio.palistudyfree.acttuvung2 _acttuvung2 = null;
public com.brinolio.palistudyfree.act_temp _act_temp = null;
public com.brinolio.palistudyfree.act_about _act_about = null;
public com.brinolio.palistudyfree.act_grammar _act_grammar = null;
public com.brinolio.palistudyfree.act_grammar2 _act_grammar2 = null;
public com.brinolio.palistudyfree.act_luyennghe1 _act_luyennghe1 = null;
public com.brinolio.palistudyfree.act_note _act_note = null;
public com.brinolio.palistudyfree.act_reading1 _act_reading1 = null;
public com.brinolio.palistudyfree.act_reading2 _act_reading2 = null;
public com.brinolio.palistudyfree.act_speaking1 _act_speaking1 = null;
public com.brinolio.palistudyfree.actluyennghe2 _actluyennghe2 = null;
public com.brinolio.palistudyfree.actluyennghe3 _actluyennghe3 = null;
public com.brinolio.palistudyfree.acttuvung _acttuvung = null;
public com.brinolio.palistudyfree.acttuvung1 _acttuvung1 = null;
public com.brinolio.palistudyfree.acttuvung3 _acttuvung3 = null;
public com.brinolio.palistudyfree.downloadservice _downloadservice = null;
public com.brinolio.palistudyfree.httputils2service2 _httputils2service2 = null;
public com.brinolio.palistudyfree.httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;

    /**
     * Sets up only the process-level state; nothing that touches the views or the subs runs until
     * WaitForLayout finds a measured layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Runs only on the first creation in the process: it builds processBA, registers this
        // class's subs with loadHtSubs and records the display density once.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.brinolio.palistudyfree",
                    "com.brinolio.palistudyfree.act_speaking2");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_speaking2).");
                p.finish();
            }
        }
        // The activity stays marked as paused until afterFirstLayout clears the flag after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before content is added, so this has to come before
        // setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared link to the old instance's activity BA; afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true, the layout poll is posted here after 5 ms; when it
        // returns false this line does not post it, and waitForLayout has already been handed to
        // the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5);
        }
    }

    /**
     * Builds the activity-level BA and raises the startup events in a fixed order: process
     * globals, then globals, then activity_create, then activity_resume.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // this one does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree",
                "com.brinolio.palistudyfree.act_speaking2");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering so that the views of this layout are numbered from zero.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first and the activity wrapper is
        // re-initialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.act_speaking2", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first so that the static databases and player exist; _globals then
        // creates the view wrappers that the layouts loaded in activity_create bind to.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_speaking2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can start another screen or let a newer instance take over, so the check
        // is repeated before the resume event is raised.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_speaking2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so that items added during activity_create, such as Right, are
        // shown; the call goes through reflection and any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Looks up the exact word in the current dictionary and shows its definitions. It returns true
 * after loading the HTML into _webcontent when at least one row matches. It returns false, and
 * leaves the web view unchanged, when no row matches or any exception is thrown; the exception is
 * recorded through setLastException.
 */
public static boolean _searchword(String _strword) throws Exception{
SQL.CursorWrapper _cs = null;
String _strres = "";
int _i1 = 0;
try {
_cs = new SQL.CursorWrapper();
_cs.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM IndexSearch WHERE word1 = ? AND dic = ?", new String[]{_strword, quanlychung._tudien})));
// Example with two rows for "a": the page becomes the stylesheet, then "<i>a</i><br>" plus the
// first meaning, then the same for the second row, then "</body></html>".
if (_cs.getRowCount()>0) { 
_strres = _strhtml[(int) (1)];
{
final int step24 = 1;
final int limit24 = (int) (_cs.getRowCount()-1);
_i1 = (int) (0) ;
for (;_i1 <= limit24 ;_i1 = _i1 + step24 ) {
_cs.setPosition(_i1);
final String _word1 = _cs.GetString("word1");
final String _mean = _cs.GetString("mean");
// A row is added only if its word1 is equal to the search word under String.equals, even though
// the query already selected on word1.
if ((_word1).equals(_strword)) { 
// Every "</br>" in a stored meaning is turned into an empty paragraph before it is appended.
_strres = _strres+"<i>"+_word1+"</i><br>"+_mean.replace("</br>","<p></p>");
 };
 }
};
_strres = _strres+_strhtml[(int) (2)];
mostCurrent._webcontent.LoadHtml(_strres);
_cs.Close();
return true;
 }
_cs.Close();
return false;
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
return false;
 }
}
/**
 * Builds the screen in an order that later steps rely on: the drawer comes before its layouts,
 * _strhtml[1] and _sql1 come before the first _searchword, and _sql2 comes before the menu query
 * and _openlesson(1). It also sets quanlychung._tudien to "Vietnamese - Pali", so the first lookup
 * and searches use that dictionary until an icon handler changes it.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
CSBuilder _builder = null;
LabelWrapper _lbl = null;
Reflection _r = null;
SQL.CursorWrapper _csmenu = null;
int _i = 0;
String _strtitle = "";
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
String _strcss = "";
String _strvoice = "";
// The drawer is attached to the activity with a panel width of 300 dip; the views named in
// layout_Reading3, such as _webbaihoc and _pnlcontent, exist only after the next line loads that
// layout.
mostCurrent._drawer._initialize(mostCurrent.activityBA,act_speaking2.getObject(),"Drawer",(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject())),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
mostCurrent._drawer._getcenterpanel().LoadLayout("layout_Reading3",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The hamburger image from the assets replaces the toolbar's up arrow; tapping it raises
// ACToolbarLight1_NavigationItemClick, which opens the left panel.
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamburger.png").getObject()));
mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._actoolbarlight1.InitMenuListener();
_builder = new CSBuilder();
// The title is "Speaking" in 32-size white text with the Lobster font from the assets.
_builder.Initialize().Size((int) (32)).Color(anywheresoftware.b4a.keywords.Common.Colors.White).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Lobster-Regular.ttf")).Append(BA.ObjectToCharSequence("Speaking")).PopAll();
mostCurrent._toolbarhelper.setTitle(BA.ObjectToCharSequence(_builder.getObject()));
mostCurrent._toolbarhelper.setSubtitle(BA.ObjectToCharSequence(""));
// The icon of this item is shown on the bar; B4AMenuItemsClickListener turns a click into the
// lowercased event rightnavigation_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Right"),"RightNavigation",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-right.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._drawer._getleftpanel().LoadLayout("Left",mostCurrent.activityBA);
mostCurrent._drawer._getrightpanel().LoadLayout("Right",mostCurrent.activityBA);
mostCurrent._drawer._setrightpanelenabled(anywheresoftware.b4a.keywords.Common.True);
// Fills _lstmenu with the navigation entries; their positions must match the cases in
// _lstmenu_itemclick.
quanlychung._leftmenu(mostCurrent.activityBA,mostCurrent._lstmenu);
quanlychung._tudien = "Vietnamese - Pali";
mostCurrent._txtsearch.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
// The new label is replaced at once by the list's own single-line label, so the colour, size and
// 30 dip height apply to every row of _lstword.
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl = mostCurrent._lstword.getSingleLineLayout().Label;
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (57),(int) (59),(int) (58)));
_lbl.setTextSize((float) (18));
mostCurrent._lstword.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// The stylesheet is read from internal storage under /tudienpali/dic/css and becomes the head part
// of every definition page.
_strcss = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/css","styles.css");
_strhtml[(int) (1)] = _strcss;
_strhtml[(int) (2)] = "</body></html>";
// enable pinch zoom on the dictionary view, without the on-screen zoom buttons
_r = new Reflection();
_r.Target = (Object)(mostCurrent._webcontent.getObject());
_r.Target = _r.RunMethod("getSettings");
_r.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_r.RunMethod2("setDisplayZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
// The last argument lets the database file be created if it is not there.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/dic","dic.db",anywheresoftware.b4a.keywords.Common.True);
// Shows the entry for "a" in the Vietnamese - Pali dictionary so that the lookup panel does not
// start empty.
_searchword("a");
// The slide menu is built inside _pnlcontent, which is wrapped as an activity, with event prefix
// menuDanhMuc, full screen width and a light blue colour.
mostCurrent._sm._initialize(mostCurrent.activityBA,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) mostCurrent._pnlcontent.getObject()),act_speaking2.getObject(),"menuDanhMuc",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Colors.RGB((int) (164),(int) (207),(int) (239)));
_sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/baihoc","baihoc.db",anywheresoftware.b4a.keywords.Common.True);
_csmenu = new SQL.CursorWrapper();
// Only the menu rows of the speaking set chosen in quanlychung._id_speaking are read; each row
// gives a title from the pali column and a value from the start column.
_csmenu.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM mucluc_speaking WHERE id = '"+BA.NumberToString(quanlychung._id_speaking)+"'")));
{
final int step59 = 1;
final int limit59 = (int) (_csmenu.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit59 ;_i = _i + step59 ) {
_csmenu.setPosition(_i);
_strvoice = _csmenu.GetString("start");
_strtitle = _csmenu.GetString("pali");
// long titles are cut to 50 characters
if (_strtitle.length()>50) { 
_strtitle = _strtitle.substring((int) (0),(int) (50))+"...";
 };
// The start value becomes the item's value and comes back to _menudanhmuc_click, which converts it
// to a number, so the start column has to hold a number.
mostCurrent._sm._additem(_strtitle,(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),_strvoice);
 }
};
_csmenu.Close();
_r = new Reflection();
_r.Target = (Object)(mostCurrent._webbaihoc.getObject());
_r.Target = _r.RunMethod("getSettings");
_r.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_r.RunMethod2("setDisplayZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
// Lesson 1 of the current set is opened when the screen starts; this can start a download if that
// lesson is not stored yet.
_openlesson((int) (1));
return "";
}
/**
 * Nothing is saved on pause; the state lives in static fields and in the databases.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Nothing is done here.
 */
public static String _activity_resume() throws Exception{
return "";
}
/**
 * Returning True consumes the key. Returning False lets HandleKeyDelayed finish the activity when
 * the key is back. Example: back with both panels closed returns False, so the screen closes; back
 * with the right panel open only closes that panel.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
// the back key closes an open drawer first
if (_keycode==KeyEvent.KEYCODE_BACK) { 
if (mostCurrent._drawer._getleftopen()) { 
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._drawer._getrightopen()) { 
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Toggles the left panel and always closes the right one, so the two are never left open together
 * by this handler.
 */
public static String _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getleftopen()));
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Tapping the chapter icon alternately shows and hides the lesson menu.
 */
public static String _btchuong_click() throws Exception{
if (mostCurrent._sm._isvisible()) { 
mostCurrent._sm._hide();
 }else {
mostCurrent._sm._show();
 };
return "";
}
/**
 * Uses reflection to call getParent on the wrapped view and wraps the result.
 */
public static ConcreteViewWrapper _getparent(ConcreteViewWrapper _view) throws Exception{
Reflection _r = null;
_r = new Reflection();
_r.Target = _view.getObject();
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _r.RunMethod("getParent"));
}
/**
 * Raised through initializeGlobals before each activity_create; it gives the new instance fresh,
 * uninitialized wrappers for its layouts to fill and resets the shared _strhtml to three empty
 * strings.
 */
public static String _globals() throws Exception{
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new ACActionBar();
mostCurrent._drawer = new b4xdrawer();
mostCurrent._lstmenu = new ListViewWrapper();
mostCurrent._pnlvietpali = new PanelWrapper();
mostCurrent._imgvietpali = new ImageViewWrapper();
mostCurrent._pnlpaliviet = new PanelWrapper();
mostCurrent._imgpaliviet = new ImageViewWrapper();
mostCurrent._pnlengpali = new PanelWrapper();
mostCurrent._imgengpali = new ImageViewWrapper();
mostCurrent._pnlpalieng = new PanelWrapper();
mostCurrent._imgpalieng = new ImageViewWrapper();
mostCurrent._pnlnote = new PanelWrapper();
mostCurrent._imgnote = new ImageViewWrapper();
mostCurrent._lblvietpali = new LabelWrapper();
mostCurrent._lblpaliviet = new LabelWrapper();
mostCurrent._lblpalieng = new LabelWrapper();
mostCurrent._lblnote = new LabelWrapper();
mostCurrent._lblengpali = new LabelWrapper();
mostCurrent._lbldicname = new LabelWrapper();
mostCurrent._txtsearch = new B4XViewWrapper();
mostCurrent._lstword = new ListViewWrapper();
mostCurrent._webcontent = new WebViewWrapper();
// Three entries fit the indexes 0 to 2; the fill makes the unset entries empty strings instead of
// null when they are joined.
_strhtml = new String[(int) (3)];
Arrays.fill(_strhtml,"");
mostCurrent._btchuong = new ImageViewWrapper();
mostCurrent._sm = new com.brinolio.palistudyfree.slidemenu();
mostCurrent._pnlcontent = new PanelWrapper();
mostCurrent._menu_luyennghe3 = new ListViewWrapper();
mostCurrent._webbaihoc = new WebViewWrapper();
mostCurrent._playercontrol = new SimpleExoPlayerViewWrapper();
mostCurrent._player1 = new SimpleExoPlayerWrapper();
mostCurrent._pnltop = new PanelWrapper();
return "";
}
/**
 * Selects the English - Pali dictionary. The name goes into quanlychung._tudien, which the next
 * search reads. This entry is highlighted with a brown panel, an open-book icon and white text,
 * and the other four entries go back to a transparent panel, their own icon and dark red text. The
 * word list already shown is not searched again.
 */
public static String _imgengpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("ENGLISH - PALI DICTIONARY"));
quanlychung._tudien = "English - Pali";
mostCurrent._pnlengpali.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblengpali.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlpaliviet.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlvietpali.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Same highlighting pattern with the notes entry selected; quanlychung._tudien becomes "Notes", so
 * searches read the rows of IndexSearch stored under that name.
 */
public static String _imgnote_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("YOUR NOTES"));
quanlychung._tudien = "Notes";
mostCurrent._pnlnote.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblnote.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlpaliviet.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlvietpali.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Same pattern for the Pali - English dictionary.
 */
public static String _imgpalieng_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - ENGLISH DICTIONARY"));
quanlychung._tudien = "Pali - English";
mostCurrent._pnlpalieng.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblpalieng.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlpaliviet.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlvietpali.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Same pattern for the Pali - Vietnamese dictionary.
 */
public static String _imgpaliviet_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - VIETNAMESE DICTIONARY"));
quanlychung._tudien = "Pali - Vietnamese";
mostCurrent._pnlpaliviet.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlvietpali.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Runs the same prefix search as _txtsearch_textchanged on the current text of the search box, but
 * does not switch the list and the definition view.
 */
public static String _imgsearch_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
int _i = 0;
String _word = "";
_cs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The word text goes through quanlychung._prefixmatch before the full-text MATCH. Results are
// ordered shortest first and capped at 50, and word1 is both the shown text and the value.
_cs.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50", new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,mostCurrent._txtsearch.getText()), quanlychung._tudien})));
mostCurrent._lstword.Clear();
{
final int step9 = 1;
final int limit9 = (int) (_cs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_cs.setPosition(_i);
_word = _cs.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),(Object)(_word));
 }
};
_cs.Close();
return "";
}
/**
 * Same pattern for the Vietnamese - Pali dictionary, the one activity_create picks first.
 */
public static String _imgvietpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("VIETNAMESE - PALI DICTIONARY"));
quanlychung._tudien = "Vietnamese - Pali";
mostCurrent._pnlvietpali.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblvietpali.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlpaliviet.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Empty; the lesson download waits for jobdone of its own job through WaitFor instead of this sub.
 */
public static void  _jobdone(com.brinolio.palistudyfree.httpjob2 _j) throws Exception{
}
/**
 * The resumable sub runs straight through to its first WaitFor and then returns; the rest of the
 * download runs later, when the job has finished.
 */
public static void  _lessononline(String _id,String _lesson) throws Exception{
ResumableSub_LessonOnline rsub = new ResumableSub_LessonOnline(null,_id,_lesson);
rsub.resume(processBA, null);
}
// Downloads a lesson that is not in the local database, stores it and shows it.
public static class ResumableSub_LessonOnline extends BA.ResumableSub {
/**
 * The parent is passed as null by _lessononline; the sub works only through static fields and
 * mostCurrent.
 */
public ResumableSub_LessonOnline(com.brinolio.palistudyfree.act_speaking2 parent,String _id,String _lesson) {
this.parent = parent;
this._id = _id;
this._lesson = _lesson;
}
com.brinolio.palistudyfree.act_speaking2 parent;
String _id;
String _lesson;
/**
 * These locals are fields so that their values survive each return from resume while the download
 * is waiting.
 */
String _f1 = "";
String _html = "";
com.brinolio.palistudyfree.httpjob2 _j = null;
JSONParser _json = null;
Map _map1 = null;
JSONParser _parser = null;
List _jroot = null;
long _lcounttables = 0L;
StringUtils _strdecode = null;
Map _coljroot = null;
String _mean = "";
String _idlesson = "";
String _idid = "";
/**
 * Position in the JSON array loop; it is kept across the states 24, 12, 13, 15, 16 and 25.
 */
BA.IterableList group18;
int index18;
int groupLen18;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

            case 0:
this.state = 1;
_f1 = File.ReadString(File.getDirAssets(),"f1.txt");
_html = "";
break;

// From here on an exception jumps to state 21, which ends the sub after the exception has been
// recorded.
case 1:
this.state = 22;
this.catchState = 21;
this.state = 3;
break;

// The id and the lesson number go into the query string. WaitFor registers this sub for jobdone of
// _j and returns, and resume is called again with the finished job in result[0] at state 23.
case 3:
this.state = 4;
this.catchState = 21;
_j = new httpjob2();
_json = new JSONParser();
_map1 = new Map();
_map1.Initialize();
_j._initialize(processBA,"",act_speaking2.getObject());
_j._download("https://lessons.example:8884/palistudy?root=3&id="+_id+"&lesson="+_lesson);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 23;
return;

case 23:
this.state = 4;
_j = (com.brinolio.palistudyfree.httpjob2) result[0];
break;

// A failed download goes straight to state 19, which releases the job without showing anything.
case 4:
this.state = 19;
if (_j._success) { 
this.state = 6;
}
break;

// The response body must be a JSON array of objects; an empty array skips to state 18.
case 6:
this.state = 7;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_jroot = new List();
_jroot = _parser.NextArray();
break;

case 7:
this.state = 18;
if (_jroot.getSize()>0) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_lcounttables = 0L;
_strdecode = new StringUtils();
break;

case 10:
this.state = 17;
_coljroot = new Map();
group18 = _jroot;
index18 = 0;
groupLen18 = group18.getSize();
this.state = 24;
break;

// Loop head: state 12 handles the current element and state 25 moves the index on, until all
// elements have been handled.
case 24:
this.state = 17;
if (index18 < groupLen18) {
this.state = 12;
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(group18.Get(index18)));}
break;

case 25:
this.state = 24;
index18++;
break;

// Each field is URL-decoded as UTF8. The count uses the requested lesson and id, not the returned
// ones.
case 12:
this.state = 13;
_mean = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("mean"))),"UTF8");
_idlesson = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("lesson"))),"UTF8");
_idid = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("id"))),"UTF8");
_lcounttables = (long)(Double.parseDouble(_sql2.ExecQuerySingleResult("select count(*) from baihoc_speaking where lesson = '"+_lesson+"' AND id = '"+_id+"'")));
break;

case 13:
this.state = 16;
// Worked case: two returned objects whose id equals _id and an empty table. The first is inserted
// and shown; then the count is 1, so the second is skipped.
if (_lcounttables==0) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
// Values go in column order id, lesson, mean; the lesson column takes the requested lesson number.
_sql2.ExecNonQuery2("INSERT INTO baihoc_speaking VALUES (?, ?, ?)",Common.ArrayToList(new Object[]{(Object)(_idid),(Object)(_lesson),(Object)(_mean)}));
_html = _mean+"<br><br></body></html>";
mostCurrent._webbaihoc.LoadHtml(_html);
break;

case 16:
this.state = 25;
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 19;
break;

// Reached after both the success branch and the failure branch; the job is released once here.
case 19:
this.state = 22;
_j._release();
break;

case 21:
this.state = 22;
this.catchState = 0;
break;

case 22:
this.state = -1;
this.catchState = 0;
break;

            default:
break;
            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Each position starts the activity at that place in the left menu; any position outside 0 to 7
 * does nothing.
 */
public static String _lstmenu_itemclick(int _position,Object _value) throws Exception{
switch (_position) {
case 0: {
Common.StartActivity(processBA,act_main.getObject());
 break; }
case 1: {
Common.StartActivity(processBA,act_grammar.getObject());
 break; }
case 2: {
Common.StartActivity(processBA,acttuvung.getObject());
 break; }
case 3: {
Common.StartActivity(processBA,act_luyennghe1.getObject());
 break; }
case 4: {
Common.StartActivity(processBA,act_speaking1.getObject());
 break; }
case 5: {
Common.StartActivity(processBA,act_reading1.getObject());
 break; }
case 6: {
Common.StartActivity(processBA,act_note.getObject());
 break; }
case 7: {
Common.StartActivity(processBA,act_about.getObject());
 break; }
}
;
return "";
}
/**
 * The list value is the word itself, so the definition view replaces the list and shows every
 * exact match.
 */
public static String _lstword_itemclick(int _position,Object _value) throws Exception{
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.True);
_searchword(BA.ObjectToString(_value));
return "";
}
/**
 * The value is the start column stored for the menu item and is read as a lesson number.
 */
public static String _menudanhmuc_click(Object _o) throws Exception{
_openlesson((int) (BA.ObjectToNumber(_o)));
return "";
}
/**
 * Shows a lesson of the current speaking set. Every matching row is loaded in turn with closing
 * tags added, so when there are several rows only the last one stays visible. Example: chapter 3
 * with quanlychung._id_speaking 2 queries lesson = 3 AND id = 2; with no rows, _lessononline("2",
 * "3") fills the view later.
 */
public static String _openlesson(int _chuong) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs11 = null;
String _mean = "";
int _i = 0;
_cs11 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cs11.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM baihoc_speaking WHERE lesson = "+BA.NumberToString(_chuong)+" AND id = "+BA.NumberToString(quanlychung._id_speaking))));
if (_cs11.getRowCount()>0) { 
{
final int step8 = 1;
final int limit8 = (int) (_cs11.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_cs11.setPosition(_i);
_mean = _cs11.GetString("mean");
_mean = _mean+"<br><br></body></html>";
mostCurrent._webbaihoc.LoadHtml(_mean);
 }
};
 }else {
// not stored locally yet: fetch it from the server
_lessononline(BA.NumberToString(quanlychung._id_speaking),BA.NumberToString(_chuong));
 };
_cs11.Close();
return "";
}
/**
 * Builds the process-wide objects once; the databases are opened later in activity_create.
 */
public static String _process_globals() throws Exception{
_sql1 = new SQL();
_sql2 = new SQL();
_numcontrol = 0;
_maxcontrol = 0;
_waiting = 0;
_mediaplayer1 = new MediaPlayerWrapper();
return "";
}
/**
 * Mirror of the navigation handler: toggles the right panel and closes the left one.
 */
public static String _rightnavigation_click() throws Exception{
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getrightopen()));
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Example: a radius of 4 gives an elevation of 8.
 */
public static String _setshadow(anywheresoftware.b4a.objects.B4XViewWrapper _xview,double _radius,int _shadowcolor) throws Exception{
JavaObject _jo = null;
// the elevation is twice the radius; the colour is not used
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _xview.getObject());
_jo.RunMethod("setElevation",new Object[]{(float) (_radius*2.0)});
return "";
}
/**
 * Focusing the search box while a definition is shown brings the word list back.
 */
public static String _txtsearch_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus && mostCurrent._lstword.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Each text change switches to the word list and replaces its content with up to 50 prefix matches
 * of the new text in the current dictionary, shortest first.
 */
public static String _txtsearch_textchanged(String _oldtext,String _newtext) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
int _i = 0;
String _word = "";
if (mostCurrent._lstword.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_cs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cs.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50", new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_newtext), quanlychung._tudien})));
mostCurrent._lstword.Clear();
{
final int step7 = 1;
final int limit7 = (int) (_cs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cs.setPosition(_i);
_word = _cs.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),(Object)(_word));
 }
};
_cs.Close();
return "";
}
public static boolean  _webbaihoc_overrideurl(String _url) throws Exception{
String _fn = "";
List _mylist = null;
// a link in a lesson names a .wav file in the speaking folder
_fn = new StringUtils().DecodeUrl(_url,"UTF-8").replace("file:///","").toLowerCase();
_mylist = new List();
_mylist.Initialize();
_mylist = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/speaking");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/speaking",_fn+".wav")) { 
try {
_mediaplayer1.Initialize();
_mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/speaking",_fn+".wav");
_mediaplayer1.Play();
 } 
catch (Exception e) {
processBA.setLastException(e);
Common.LogImpl("125034776", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
 };
 };
return true;
}
/**
 * Class handle used as the event target and by StartActivity.
 */
public static Class<?> getObject() {
    return act_speaking2.class;
}

	/**
	 * Collects the items added during activity_create; onCreateOptionsMenu turns them into real
	 * menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * The home button is enabled only when activity_actionbarhomeclick exists, and a hook can take
	 * over the whole menu. Each collected item gets its icon, a bar slot when addToBar is set, and
	 * a click listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		super.onCreateOptionsMenu(menu);
	        try {
                if (processBA.subExists("activity_actionbarhomeclick")) {
                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Example: the event RightNavigation becomes rightnavigation_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The home item raises activity_actionbarhomeclick; any other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
        /**
         * Runs the hook and always returns true, so the menu is always shown.
         */
        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
            super.onPrepareOptionsMenu(menu);
		    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		    return true;
	        
        }
 @Override
 protected void onStart() {
     super.onStart();
	    processBA.runHook("onstart", this, null);
 }
 @Override
 protected void onStop() {
    super.onStop();
	    processBA.runHook("onstop", this, null);
    }
      /**
       * Focus changes are passed on only when the sub exists.
       */
      @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the event name of one item plus _click, with the item title as sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Hooks come first. On API 18 and later, back is consumed at once and handled on a posted
     * runnable, which may then finish the activity. Other keys go to activity_keypress directly
     * and fall back to the default when it returns false.
     */
    @Override 	
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        }
        else {
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
    }
	    return super.onKeyDown(keyCode, event);
    }
    /**
     * Null means the sub lookup has not been done yet; after the first key it caches whether the
     * sub exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Same pattern for activity_keyup; a null or true result consumes the key.
     */
    @Override 	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * A null result from activity_keypress counts as handled; a false result on back finishes the
     * activity.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
		public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }

    }
        /**
         * setIntent makes getIntent return the newest intent.
         */
        @Override
		public void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			this.setIntent(intent);
			processBA.runHook("onnewintent", this, new Object[] {intent});
        }
        /**
         * Does nothing for an instance that never finished its creation or is no longer current.
         * Otherwise it raises activity_pause with isFinishing as the userClosed flag, and then
         * clears mostCurrent unless dontPause is set.
         */
        @Override 
		public void onPause() {
			super.onPause();
            if (_activity == null)
                return;
			if (this != mostCurrent)
				return;
		    Msgbox.dismiss(true);
            if (!dontPause)
                BA.LogInfo("** Activity (act_speaking2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            else
                BA.LogInfo("** Activity (act_speaking2) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            // An instance that is only paused is remembered so that a later onCreate can finish
            // it.
            if (!activityBA.activity.isFinishing())
                previousOne = new WeakReference<Activity>(this);
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
		}

            /**
             * Forgets the remembered instance and runs the destroy hook.
             */
            @Override
			public void onDestroy() {
                super.onDestroy();
				previousOne = null;
                processBA.runHook("ondestroy", this, null);
            }
		/**
		 * The instance becomes current again, and activity_resume is posted to the handler instead
		 * of being raised here.
		 */
		@Override 
		public void onResume() {
			super.onResume();
			mostCurrent = this;
		    Msgbox.isDismissing = false;
            if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
                ResumeMessage rm = new ResumeMessage(mostCurrent);
                BA.handler.post(rm);
            }
            processBA.runHook("onresume", this, null);
		}
		/**
		 * Holds the activity weakly and raises activity_resume only if that same instance is still
		 * current when the message runs.
		 */
		private static class ResumeMessage implements Runnable {
			private final WeakReference<Activity> activity;
			public ResumeMessage(Activity activity) {
				this.activity = new WeakReference<Activity>(activity);
			}
			public void run() {
				act_speaking2 mc = mostCurrent;
                if (mc == null || mc != activity.get())
                    return;
				processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (act_speaking2) Resume **");
                if (mc != mostCurrent)
                    return;
		        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
                
			}
		}
    /**
     * The result is passed to BA first, and the hook gets the codes only.
     */
    @Override
		protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        }
            /**
             * Raising globals runs _globals for the new instance.
             */
            private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * One activity_permissionresult event is raised per permission, with its name and true when the
 * grant result is 0 (PackageManager.PERMISSION_GRANTED).
 */
@Override
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
for (int i = 0;i < permissions.length;i++) {
Object[] o;
if (grantResults[i] == 0)
o = new Object[] {permissions[i], true};
else o = new Object[] {permissions[i], false};
processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
}

}

/**
 * Finds the class main in the app's package and calls its initializeProcessGlobals through
 * reflection; any failure becomes a RuntimeException, so creation stops.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

/**
 * Polls every 5 ms; it stops when layout is already done or no instance is current, for example
 * when the activity was paused before it was measured.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        // keep polling until the layout has been measured
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // Fixes the layout params to the measured pixel size before activity_create loads its
        // layouts.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }

}
}
