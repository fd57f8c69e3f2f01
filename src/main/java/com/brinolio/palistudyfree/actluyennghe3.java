/*
 * Runs a listening-lesson screen built on the B4A activity lifecycle: a drawer with a left
 * navigation list and a right dictionary panel, a slide menu of lessons read from baihoc.db, a web
 * view that shows one lesson's text and word meanings, and an ExoPlayer bound to that lesson's
 * mp3. onCreate waits for the first layout pass, then afterFirstLayout builds activityBA, runs the
 * process and instance globals, and raises activity_create, which wires the screen and opens the
 * first lesson. All event subs are static and reach widgets through mostCurrent, and the two
 * databases are static, opened on the first create only. When a lesson's meanings are missing
 * locally, _openlesson starts ResumableSub_LessonOnline, which downloads them, inserts them into
 * phapcu_english or phapcu_vietnam and reopens the lesson.
 */
package com.brinolio.palistudyfree;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

public class actluyennghe3 extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static event sub below reads and writes widgets through it, so they
	 * act on whichever instance last set it.
	 */
	public static actluyennghe3 mostCurrent;
	/**
	 * Set to false on every onCreate and to true by WaitForLayout once the root layout has a
	 * nonzero width. It stops later queued polls from running afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
    /**
     * True only until the first activity_create in this process finishes. It is passed as
     * firstTime, so the databases are opened just once per process.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate and kept for the life of the process, because it is static.
	 * Later instances reuse it and only get a new activityBA.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the activity paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Filled on the first key press and cached after that; null means the sub table has not been
     * checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Dictionary database dic.db, queried through its IndexSearch table. It is created by
 * _process_globals and opened by _activity_create only when firstTime is true.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Lesson database baihoc.db. It holds table_phap_cu plus the phapcu_english and phapcu_vietnam
 * meaning tables that LessonOnline fills.
 */
public static anywheresoftware.b4a.sql.SQL _sql2 = null;
public static int _numcontrol = 0;
public static int _maxcontrol = 0;
/**
 * Set to 1 by _openlesson whenever it starts a download of missing meanings.
 * ResumableSub_menuDanhMuc_Click reads it to decide on a delayed reopen, then resets it to 0.
 */
public static int _waiting = 0;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public b4xdrawer _drawer = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlvietpali = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgvietpali = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpaliviet = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpaliviet = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlengpali = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgengpali = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpalieng = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpalieng = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnote = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgnote = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvietpali = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpaliviet = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpalieng = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnote = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblengpali = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldicname = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtsearch = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstword = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webcontent = null;
/**
 * Three-slot page frame for dictionary results. _activity_create puts the stylesheet text in slot
 * 1 and the closing tags in slot 2, and _searchword wraps each result between them.
 */
public static String[] _strhtml = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btchuong = null;
/**
 * Slide menu holding one item per lesson. Its item clicks raise menuDanhMuc_Click with the lesson
 * value passed to _additem.
 */
public slidemenu _sm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontent = null;
public anywheresoftware.b4a.objects.ListViewWrapper _menu_luyennghe3 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webbaihoc = null;
public anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper _playercontrol = null;
public anywheresoftware.b4a.objects.SimpleExoPlayerWrapper _player1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mediaplayer1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltop = null;
public dateutils _dateutils = null;
public main _main = null;
public caidat _caidat = null;
public quanlychung _quanlychung = null;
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
public acttuvung _acttuvung = null;
public acttuvung1 _acttuvung1 = null;
public acttuvung3 _acttuvung3 = null;
public downloadservice _downloadservice = null;
public httputils2service2 _httputils2service2 = null;
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;

public static Class<?> getObject() {
		return actluyennghe3.class;
	}

/**
 * The order is fixed: the static BA first, then the no-title window feature before setContentView,
 * then a polled wait for layout. Widgets only get real sizes after that wait, and afterFirstLayout
 * relies on them.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA and loads the sub table. Later
        // instances skip this and instead finish any instance left behind in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.actluyennghe3");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actluyennghe3).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must come before setContentView; calling it after content is set throws.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		
		// Drops the previous instance's activityBA so nothing uses it before afterFirstLayout
		// stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted to start polling after 5 ms only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then runs afterFirstLayout exactly once.
	 * It gives up silently when the layout was already handled or when no instance is current, for
	 * example after a pause during the wait.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, so the root keeps that pixel size
			// from then on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once sizes are known. It builds activityBA on the layout, runs process
	 * globals and then globals, raises activity_create with isFirst, and then raises
	 * activity_resume itself, because onResume skips that while activityBA is still null.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.actluyennghe3");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so views created while the layouts load are numbered from 0
        // for each instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.actluyennghe3", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Must run before activity_create. _activity_create calls Initialize on _sql1 and _sql2,
        // and in this class those objects are only created by _process_globals.
        initializeProcessGlobals();		
        // Raises "globals", which runs _globals and gives mostCurrent fresh widget wrappers.
        // activity_create dereferences those fields, so this step must come first.
        initializeGlobals();
        
        BA.LogInfo("** Activity (actluyennghe3) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can let another instance become current. In that case resume is not
		// raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actluyennghe3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu, so items added during activity_create, such as the "Right"
        // item, appear. The method is looked up reflectively, and any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Called while activity_create runs, through AddMenuItem3. Items are only collected here;
	 * onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from menuItems. A hook that returns true takes over completely, and
	 * a null list returns false, so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Failures in this reflective call are printed and ignored.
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. Items added with addToBar
                    // true, such as the "Right" item, go on the toolbar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with "_click" appended on click. For example,
			// "RightNavigation" raises rightnavigation_click, which _rightnavigation_click
			// handles.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and counts as handled. Other items go to
    // the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when the matching sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event with the item title as the sender, and always reports the
	 * click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * A hook can consume the key first. Otherwise the key goes to activity_keypress only when that
	 * sub exists, which is checked once and cached.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled later through a posted runnable and
			// reported as consumed right away. The activity then finishes only if runDirectly
			// finishes it.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the event now. A false result falls through to the default key
				// handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Raises activity_keypress and reads its Boolean result. A true or null result counts as
		 * consumed. A false result on the back key finishes the activity here. For example, with
		 * no drawer panel open, _activity_keypress returns False, so back finishes the screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup, with its own cached check. A true or null
     * result consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	 * setIntent makes later getIntent calls return the newest intent, not the one that started the
	 * activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with isFinishing as UserClosed. Unless dontPause is set, it also marks
     * the process paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing was created yet when _activity is null, or another instance has taken over.
        // Either way this pause has nothing to report.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (actluyennghe3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actluyennghe3) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, and the next onCreate finishes
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne on any destroy, not only for the instance it refers to.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * The resume event is posted rather than raised directly, so it runs after the system resume
     * returns. When activityBA is null the event is left to afterFirstLayout, so it is never
     * raised twice on the first start.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds a weak reference, so a queued message does not keep a destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actluyennghe3 current = mostCurrent;
			// Drops the message when another instance became current before it ran. The second
			// check repeats this after the log call.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actluyennghe3) Resume **");
            if (current != mostCurrent)
                return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	/**
	 * Results go to processBA first. The hook then receives only the request and result codes, not
	 * the intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission. A grant code of 0 is
     * PERMISSION_GRANTED. For example, grants {0, -1} give (permission 0, true) and (permission 1,
     * false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Calls initializeProcessGlobals on the package's main class through reflection. Any failure,
     * including a missing class, is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Wires the whole screen in a fixed order: drawer and layouts, toolbar and title, dictionary list
 * style, web view zoom, databases, the initial word list, the lesson slide menu, and the players.
 * It finishes by opening lesson chapter_start. Widgets such as _lstmenu and _txtsearch are only
 * bound once their layouts have loaded, so they are used after the LoadLayout calls.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
BitmapDrawable _bd = null;
CSBuilder _app_title = null;
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
Reflection _r = null;
SQL.CursorWrapper _s1 = null;
int _i = 0;
String _word1 = "";
SQL.CursorWrapper _s2 = null;
String _lesson = "";
String _content = "";
String _title = "";
B4XViewWrapper _cont = null;
JavaObject _jo = null;
// The drawer is 300 dip wide and hosted on the activity's own view. Its centre, left and right
// panels exist only after this call, so the three LoadLayout calls must follow it.
mostCurrent._drawer._initialize(mostCurrent.activityBA,getObject(),"Drawer",(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), actluyennghe3.mostCurrent._activity.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
mostCurrent._drawer._getcenterpanel().LoadLayout("layoutLuyenNghe3",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_bd = new BitmapDrawable();
_bd.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"hamburger.png").getObject());
mostCurrent._toolbarhelper.setUpIndicatorDrawable(_bd.getObject());
mostCurrent._actoolbarlight1.InitMenuListener();
_app_title = new CSBuilder();
_app_title.Initialize().Size((int) (32)).Color(anywheresoftware.b4a.keywords.Common.Colors.White).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Lobster-Regular.ttf")).Append(BA.ObjectToCharSequence("Listening Courses")).PopAll();
mostCurrent._toolbarhelper.setTitle(BA.ObjectToCharSequence(_app_title.getObject()));
mostCurrent._toolbarhelper.setSubtitle(BA.ObjectToCharSequence(""));
// Adds the "Right" toolbar item with event name RightNavigation. It becomes a real menu entry when
// onCreateOptionsMenu runs after the menu is invalidated.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Right"),"RightNavigation",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-right.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._drawer._getleftpanel().LoadLayout("Left",mostCurrent.activityBA);
mostCurrent._drawer._getrightpanel().LoadLayout("Right",mostCurrent.activityBA);
mostCurrent._drawer._setrightpanelenabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._quanlychung._leftmenu(mostCurrent.activityBA,mostCurrent._lstmenu);
// Sets the shared dictionary selection to "Vietnamese - Pali". The same string filters IndexSearch
// rows by their dic column, and the four img*_click handlers switch it.
mostCurrent._quanlychung._tudien = "Vietnamese - Pali";
mostCurrent._txtsearch.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (1),(int) (0),(int) (0));
// _label1 ends up pointing at the list's single-line template label, so the colour and size set
// next apply to every word row.
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label1.Initialize(mostCurrent.activityBA,"");
_label1 = mostCurrent._lstword.getSingleLineLayout().Label;
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (57),(int) (59),(int) (58)));
_label1.setTextSize((float) (18));
mostCurrent._lstword.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// Reads the stylesheet from internal storage with no try around it, so a missing file stops
// activity_create here.
_strhtml[(int) (1)] = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/css","styles.css");
_strhtml[(int) (2)] = "</body></html>";
// Reaches the WebView's settings through reflection to enable pinch zoom while hiding the
// on-screen zoom buttons. The boolean is passed as a string together with its type name.
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._webcontent.getObject());
_r.Target = _r.RunMethod("getSettings");
_r.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_r.RunMethod2("setDisplayZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
// The databases are static and stay open across recreations, so they are opened on the first
// create only. The True argument lets the file be created when it is absent.
if (_firsttime) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/dic","dic.db",anywheresoftware.b4a.keywords.Common.True);
 };
_s1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fills the start list with words whose index matches the prefix "a*" in the selected dictionary,
// shortest first, at most 50. An empty result leaves the list empty.
_s1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT word1 FROM IndexSearch WHERE word MATCH 'a*' AND dic = '"+mostCurrent._quanlychung._tudien +"' ORDER BY length(word) asc Limit 50"))));
mostCurrent._lstword.Clear();
for (_i = 0; _i <= _s1.getRowCount()-1; _i++) {
_s1.setPosition(_i);
_word1 = _s1.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
}
// The slide menu uses _pnlcontent as its host, a 0 dip offset and 100% of the screen width. Its
// clicks raise the menuDanhMuc event.
mostCurrent._sm._initialize(mostCurrent.activityBA,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) mostCurrent._pnlcontent.getObject()),getObject(),"menuDanhMuc",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (165),(int) (207),(int) (239)));
if (_firsttime) { 
_sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/baihoc","baihoc.db",anywheresoftware.b4a.keywords.Common.True);
 };
_s2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Selects lessons in the inclusive range chapter_start to chapter_end. For example, a start of 5
// and an end of 7 select lessons 5, 6 and 7, and each adds one slide-menu item.
_s2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM table_phap_cu WHERE lesson >= "+BA.NumberToString(mostCurrent._quanlychung._chapter_start)+" AND lesson <= "+BA.NumberToString(mostCurrent._quanlychung._chapter_end)))));
for (_i = 0; _i <= _s2.getRowCount()-1; _i++) {
_s2.setPosition(_i);
_lesson = _s2.GetString("lesson");
_content = _s2.GetString("pali");
// menu title: the verse text without HTML tags, cut to 30 characters
_title = anywheresoftware.b4a.keywords.Common.Regex.Replace("<[^>]*>",_content,"");
// For example, a 45-character stripped text becomes its first 30 characters plus "...", 33
// characters in all. Text of 30 characters or fewer is left unchanged.
if (_title.length()>30) { 
_title = _title.substring((int) (0),(int) (30))+"...";
 };
// A null bitmap gives the item no icon. The lesson string is the value that menuDanhMuc_Click
// later turns back into a number.
mostCurrent._sm._additem(_title,(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),_lesson);
}
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._webbaihoc.getObject());
_r.Target = _r.RunMethod("getSettings");
_r.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_r.RunMethod2("setDisplayZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
// The player must exist before _openlesson prepares a source on it at the end of this method.
mostCurrent._player1.Initialize(processBA,"player");
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._playercontrol.getObject());
// Reads the player view's "controller" field through reflection and colours its first child view.
_cont = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _r.GetField("controller"));
_cont.GetView((int) (0)).setColor(B4XViewWrapper.XUI.Color_RGB((int) (135),(int) (183),(int) (226)));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(mostCurrent._playercontrol.getObject())));
// A timeout of 0, with hide-on-touch off, keeps the playback controls on screen all the time.
_jo.RunMethod("setControllerShowTimeoutMs",new Object[]{(Object)(0)});
_jo.RunMethod("setControllerHideOnTouch",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False)});
// A separate player for the short word sounds that _webbaihoc_overrideurl plays.
mostCurrent._mediaplayer1.Initialize();
_openlesson(mostCurrent._quanlychung._chapter_start);
return "";
}
/**
 * The back key always pauses a playing lesson. It then closes whichever drawer panel is open and
 * returns True, so the screen stays. With both panels closed it returns False, and runDirectly
 * finishes the activity. Other keys return False for default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._player1.getIsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._player1.Pause();
 };
if (mostCurrent._drawer._getleftopen()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._drawer._getrightopen()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Toggles the left panel and always closes the right one, so this path never leaves both open.
 * _rightnavigation_click does the mirror image.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getleftopen()));
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Toggles the lesson slide menu between shown and hidden.
 */
public static String  _btchuong_click() throws Exception{
if ((mostCurrent._sm._isvisible())==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._sm._hide();
 }else {
mostCurrent._sm._show();
 };
return "";
}
/**
 * Calls getParent on the wrapped view through reflection and wraps the result as a view.
 */
public static anywheresoftware.b4a.objects.ConcreteViewWrapper  _getparent(anywheresoftware.b4a.objects.ConcreteViewWrapper _p) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_p.getObject());
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_r.RunMethod("getParent")));
}
/**
 * Creates the SQL objects but does not open them; _activity_create opens them on the first create.
 * It also zeroes the counters and the waiting flag.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql2 = new anywheresoftware.b4a.sql.SQL();
_numcontrol = (int) (0);
_maxcontrol = (int) (0);
_waiting = (int) (0);
return "";
}
/**
 * Gives mostCurrent a fresh wrapper for every widget on each create, before the layouts bind real
 * views into them.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._drawer = new b4xdrawer();
mostCurrent._lstmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlvietpali = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgvietpali = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlpaliviet = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgpaliviet = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlengpali = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgengpali = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlpalieng = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgpalieng = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlnote = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgnote = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblvietpali = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpaliviet = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpalieng = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnote = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblengpali = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldicname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtsearch = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._lstword = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._webcontent = new anywheresoftware.b4a.objects.WebViewWrapper();
// Resets the static page frame to three empty strings on every create, and _activity_create
// refills slots 1 and 2 right after.
_strhtml = new String[(int) (3)];
java.util.Arrays.fill(_strhtml,"");
mostCurrent._btchuong = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._sm = new slidemenu();
mostCurrent._pnlcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._menu_luyennghe3 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._webbaihoc = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._playercontrol = new anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper();
mostCurrent._player1 = new anywheresoftware.b4a.objects.SimpleExoPlayerWrapper();
mostCurrent._mediaplayer1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Each dictionary button follows the same pattern: set the heading and _tudien, highlight its own
 * panel with the open-book icon and white text, and reset the other four panels to transparent
 * with their own icons and dark red text. Adding a dictionary means editing all five handlers. The
 * word list is not requeried here; it changes on the next text change or search click.
 */
public static String  _imgengpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("ENGLISH - PALI DICTIONARY"));
mostCurrent._quanlychung._tudien = "English - Pali";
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
 * Selects "Notes" as the dic value, so later searches look up IndexSearch rows tagged with that
 * string.
 */
public static String  _imgnote_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("YOUR NOTES"));
mostCurrent._quanlychung._tudien = "Notes";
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
public static String  _imgpalieng_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - ENGLISH DICTIONARY"));
mostCurrent._quanlychung._tudien = "Pali - English";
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
public static String  _imgpaliviet_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - VIETNAMESE DICTIONARY"));
mostCurrent._quanlychung._tudien = "Pali - Vietnamese";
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
 * Reruns the word search for the current text and dictionary with bound parameters. Unlike
 * _txtsearch_textchanged, it does not switch the list back into view.
 */
public static String  _imgsearch_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _s1 = null;
int _i = 0;
String _word1 = "";
_s1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The search text goes through quanlychung._prefixmatch before use as the MATCH expression, and
// the results are capped at 50, shortest first.
_s1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,mostCurrent._txtsearch.getText()),mostCurrent._quanlychung._tudien}))));
mostCurrent._lstword.Clear();
for (_i = 0; _i <= _s1.getRowCount()-1; _i++) {
_s1.setPosition(_i);
_word1 = _s1.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
}
return "";
}
public static String  _imgvietpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("VIETNAMESE - PALI DICTIONARY"));
mostCurrent._quanlychung._tudien = "Vietnamese - Pali";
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
 * Empty. LessonOnline gets its finished job by waiting on the same jobdone event.
 */
public static void  _jobdone(httpjob2 _j) throws Exception{
}
/**
 * Starts the download. The call returns at the first Wait For, so the caller carries on before any
 * meanings are stored.
 */
public static void  _lessononline(String _language,String _lesson) throws Exception{
ResumableSub_LessonOnline rsub = new ResumableSub_LessonOnline(null,_language,_lesson);
rsub.resume(processBA, null);
}
// Downloads the word meanings of a lesson and stores them when the local table has none yet.
public static class ResumableSub_LessonOnline extends BA.ResumableSub {
/**
 * The parent is always null from _lessononline; the state machine only uses the static fields and
 * the two strings.
 */
public ResumableSub_LessonOnline(actluyennghe3 parent,String _language,String _lesson) {
this.parent = parent;
this._language = _language;
this._lesson = _lesson;
}
actluyennghe3 parent;
String _language;
String _lesson;
httpjob2 _j = null;
JSONParser _json = null;
Map _map1 = null;
JSONParser _parser = null;
List _jroot = null;
long _lcounttables = 0L;
Map _coljroot = null;
String _mean = "";
String _idlesson = "";
BA.IterableList group20;
int index20;
int groupLen20;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state and moves to the next. A return suspends the sub until the
    // framework resumes it with a new result.
    while (true) {
        try {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
break;

// From here on, an exception jumps to state 36, which ends the sub quietly after the exception is
// recorded. The download is not retried.
case 1:
this.state = 37;
this.catchState = 36;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 36;
_j = new httpjob2();
_json = new JSONParser();
_map1 = new Map();
_map1.Initialize();
_j._initialize(processBA,"",actluyennghe3.getObject());
// The language number and lesson number are sent as the id and lesson query parameters.
_j._download("https://lessons.example/phapcu.php?id="+_language+"&lesson="+_lesson);
// Suspends until jobdone fires for this job, then resumes in state 38 with the job in result[0].
Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 38;
return;
case 38:
this.state = 4;
_j = (httpjob2) result[0];
break;

case 4:
this.state = 34;
// A failed download skips to state 34, which only releases the job, so the lesson is not reopened.
if (_j._success) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_jroot = new List();
// The body must be a top-level JSON array. Anything else throws and ends the sub through state 36.
_jroot = _parser.NextArray();
break;

case 7:
this.state = 33;
// An empty array goes straight to release, without any inserts or a reopen.
if (_jroot.getSize()>0) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_lcounttables = (long) (0);
break;

case 10:
this.state = 15;
// Language value 1 selects the English meaning table; any other value selects the Vietnamese one.
// The same rule appears in _openlesson.
if (quanlychung._phapculanguage==1) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
// Rows are counted once, before the loop. Every element is inserted only if this lesson had no
// rows at that moment.
_lcounttables = (long)(Double.parseDouble(_sql2.ExecQuerySingleResult("select count(*) from phapcu_english where lesson = '"+_lesson+"'")));
break;

case 14:
this.state = 15;
_lcounttables = (long)(Double.parseDouble(_sql2.ExecQuerySingleResult("select count(*) from phapcu_vietnam where lesson = '"+_lesson+"'")));
break;

case 15:
this.state = 32;
_coljroot = new Map();
// Iterates over the parsed array through index20 and groupLen20. State 39 tests the bound, state
// 40 increments it, and state 32 runs after the last element.
group20 = _jroot;
index20 = 0;
groupLen20 = group20.getSize();
this.state = 39;
break;

case 17:
this.state = 18;
_mean = BA.ObjectToString(_coljroot.Get((Object)("mean")));
_idlesson = BA.ObjectToString(_coljroot.Get((Object)("lesson")));
break;

case 18:
this.state = 31;
if (quanlychung._phapculanguage==1) { 
this.state = 20;
}else {
this.state = 26;
}
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 24;
// For example, a 3-element array and a count of 0 insert three rows, each (lesson, "", mean). A
// count above 0 inserts nothing.
if (_lcounttables==0) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
// Columns are stored in the order lesson, empty text, meaning. The lesson comes from the request
// parameter, not from the JSON element.
_sql2.ExecNonQuery2("INSERT INTO phapcu_english VALUES (?, ?, ?)",Common.ArrayToList(new Object[]{(Object)(_lesson),(Object)(""),(Object)(_mean)}));
break;

case 24:
this.state = 31;
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 30;
if (_lcounttables==0) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
_sql2.ExecNonQuery2("INSERT INTO phapcu_vietnam VALUES (?, ?, ?)",Common.ArrayToList(new Object[]{(Object)(_lesson),(Object)(""),(Object)(_mean)}));
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 40;
break;

case 32:
this.state = 33;
// Reopens the lesson so the newly stored meanings appear. The lesson string is parsed as a double
// first, so "5" becomes 5.
_openlesson((int)(Double.parseDouble(_lesson)));
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 37;
// Releases the job on both the success and the failed-download paths.
_j._release();
break;

case 36:
this.state = 37;
this.catchState = 0;
break;

case 37:
this.state = -1;
this.catchState = 0;
break;

case 40:
this.state = 39;
index20++ ;
break;

// Each element becomes the current map while the index is below the length. After the last one,
// control goes to the reopen in state 32.
case 39:
this.state = 32;
if (index20 < groupLen20) {
this.state = 17;
// Every element must be a JSON object; any other element makes this cast throw.
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(group20.Get(index20)));
}
break;

        }
        } catch (Exception e) {
            // With catchState 0 the exception propagates. Otherwise the sub continues in the catch
            // state with the exception recorded.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Does nothing, so a pause does not stop the lesson player; only the back key pauses it.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Maps menu positions 0 to 7 to other screens; any other position does nothing. This screen stays
 * open beneath the one started.
 */
public static String  _lstmenu_itemclick(int _position,Object _value) throws Exception{
switch (_position) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_main.getObject()));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_grammar.getObject()));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(acttuvung.getObject()));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_luyennghe1.getObject()));
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_speaking1.getObject()));
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_reading1.getObject()));
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_note.getObject()));
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_about.getObject()));
 break; }
}
;
return "";
}
/**
 * The item value is the word1 stored with AddSingleLine2. Showing the web view in place of the
 * list happens even when the lookup finds nothing.
 */
public static String  _lstword_itemclick(int _position,Object _value) throws Exception{
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.True);
_searchword(BA.ObjectToString(_value));
return "";
}
/**
 * The item is the lesson string given to _additem, and it is turned into an int before opening.
 */
public static void  _menudanhmuc_click(Object _item) throws Exception{
ResumableSub_menuDanhMuc_Click rsub = new ResumableSub_menuDanhMuc_Click(null,_item);
rsub.resume(processBA, null);
}
// Opens the lesson; while an online download is pending, opens it again after two seconds.
public static class ResumableSub_menuDanhMuc_Click extends BA.ResumableSub {
public ResumableSub_menuDanhMuc_Click(actluyennghe3 parent,Object _item) {
this.parent = parent;
this._item = _item;
}
actluyennghe3 parent;
Object _item;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_openlesson((int)(BA.ObjectToNumber(_item)));
break;

case 1:
this.state = 4;
// _openlesson sets _waiting to 1 when it had to start a download. Only then is the lesson opened a
// second time after 2 seconds.
if (_waiting==1) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Pauses this sub for 2000 ms without blocking the UI thread. If the download has stored no rows
// by then, the second open finds none and starts another download.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (2000));
this.state = 5;
return;
case 5:
this.state = 4;
_openlesson((int)(BA.ObjectToNumber(_item)));
_waiting = (int) (0);
break;

case 4:
this.state = -1;
break;

        }
    }
}
}
/**
 * Builds the lesson page: the f1.txt asset header, a "Chapter n" heading, the lesson's Pali text
 * and translation, then one paragraph per stored meaning. It loads the page into _webbaihoc,
 * prepares gatha<n>.mp3 on the player and resizes the web view. Missing meanings start a
 * background download and show as blank for now.
 */
public static String  _openlesson(int _lesson) throws Exception{
String _html = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _qry = null;
String _pali = "";
String _english = "";
String _vietnamese = "";
String _mean = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _qrymean = null;
int _i = 0;
// The page starts from an asset file, so its header must exist in the app's assets.
_html = File.ReadString(File.getDirAssets(),"f1.txt");
_html = _html+"<h1>Chapter "+BA.NumberToString(_lesson)+" </h1>";
_qry = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM table_phap_cu WHERE lesson = "+BA.NumberToString(_lesson)))));
// If several rows share the lesson, the last one's values win. With no rows the three strings stay
// empty.
for (_i = 0; _i <= _qry.getRowCount()-1; _i++) {
_qry.setPosition(_i);
_pali = _qry.GetString("pali");
_english = _qry.GetString("english");
_vietnamese = _qry.GetString("vietnamese");
}
_qry.Close();
_qrymean = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Language 1 shows the English translation by copying it into _vietnamese at the end of this
// branch. Any other value shows the Vietnamese column and the Vietnamese meanings.
if (mostCurrent._quanlychung._phapculanguage ==1) { 
if ((long)(Double.parseDouble(_sql2.ExecQuerySingleResult("select count(*) from phapcu_english where lesson = '"+BA.NumberToString(_lesson)+"'")))>0) { 
_qrymean = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM phapcu_english WHERE lesson = "+BA.NumberToString(_lesson)))));
 }else {
// The query right after this runs before LessonOnline gets past its Wait For, so it usually
// returns no rows and the meanings stay blank until the lesson is reopened.
_waiting = (int) (1);
_lessononline(BA.NumberToString(mostCurrent._quanlychung._phapculanguage),BA.NumberToString(_lesson));
_qrymean = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM phapcu_english WHERE lesson = "+BA.NumberToString(_lesson)))));
 }
_vietnamese = _english;
 }else {
if ((long)(Double.parseDouble(_sql2.ExecQuerySingleResult("select count(*) from phapcu_vietnam where lesson = '"+BA.NumberToString(_lesson)+"'")))>0) { 
_qrymean = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM phapcu_vietnam WHERE lesson = "+BA.NumberToString(_lesson)))));
 }else {
_waiting = (int) (1);
_lessononline(BA.NumberToString(mostCurrent._quanlychung._phapculanguage),BA.NumberToString(_lesson));
_qrymean = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM phapcu_vietnam WHERE lesson = "+BA.NumberToString(_lesson)))));
 }
 }
_mean = "";
for (_i = 0; _i <= _qrymean.getRowCount()-1; _i++) {
_qrymean.setPosition(_i);
// Each meaning becomes its own paragraph followed by a short horizontal rule. No rows leaves the
// section empty.
_mean = _mean+"<p>"+_qrymean.GetString("mean")+"</p><hr style='width: 10.175%;'>";
}
_qrymean.Close();
_html = _html+_pali+"<br><p>"+_vietnamese+"</p><div style='margin-top:20px;'></div></div></br><hr><div class='phantichtungu' style='font-family:palifont'>"+_mean+"</div><br><br></body></html>";
mostCurrent._webbaihoc.LoadHtml(_html);
// The sound file is read from internal storage. For example, lesson 7 uses
// sound/reading/gatha7.mp3. Prepare loads it without starting playback.
mostCurrent._player1.Prepare(mostCurrent._player1.CreateFileSource(File.getDirInternal()+"/sound/reading","gatha"+BA.NumberToString(_lesson)+".mp3"));
mostCurrent._playercontrol.setPlayer(mostCurrent._player1);
// Gives the web view whatever screen height is left below the top panel and the player controls.
// For example, a 1920 px screen with the panel at 0, 150 px high, and controls 200 px high gives
// 1570 px.
mostCurrent._webbaihoc.setHeight(Common.PerYToCurrent(100.0f,mostCurrent.activityBA)-(mostCurrent._pnltop.getTop()+mostCurrent._pnltop.getHeight()+mostCurrent._playercontrol.getHeight()));
return "";
}
public static String  _rightnavigation_click() throws Exception{
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getrightopen()));
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Shows the meaning of one word in the selected dictionary. It returns True after loading the
 * page, and False when no row matches or any exception occurs; the exception is recorded and the
 * web view keeps its old content.
 */
public static boolean  _searchword(String _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _s1 = null;
String _strtemp = "";
int _i = 0;
String _word1 = "";
String _mean1 = "";
try {
_s1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Exact match on word1 and dic, with bound parameters, so the value needs no escaping.
_s1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM IndexSearch WHERE word1 = ? AND dic = ?",new String[]{_value,mostCurrent._quanlychung._tudien}))));
if (_s1.getRowCount()>0) { 
_strtemp = _strhtml[(int) (1)];
for (_i = 0; _i <= _s1.getRowCount()-1; _i++) {
_s1.setPosition(_i);
_word1 = _s1.GetString("word1");
_mean1 = _s1.GetString("mean");
// Only rows whose word1 equals the value are added. Each adds the word in italics followed by its
// meaning.
if (_word1.equals(_value)) { 
_strtemp = _strtemp+"<i>"+_word1+"</i><br>";
// Each "</br>" in the stored meaning becomes an empty paragraph.
_strtemp = _strtemp+_mean1.replace("</br>","<p></p>");
 };
}
_strtemp = _strtemp+_strhtml[(int) (2)];
mostCurrent._webcontent.LoadHtml(_strtemp);
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 } 
       catch (Exception e72) {
			processBA.setLastException(e72);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Sets the view's elevation to twice the given value. For example, an elevation of 4 becomes 8.
 */
public static String  _setshadow(B4XViewWrapper _xview,double _elevation,int _color) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
float _fpx = 0f;
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_xview.getObject())));
_fpx = (float) (_elevation*2.0);
_jo.RunMethod("setElevation",new Object[]{(Object)(_fpx)});
return "";
}
/**
 * Gaining focus while a word's meaning is shown brings the word list back in its place.
 */
public static String  _txtsearch_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.True && mostCurrent._lstword.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs on every keystroke. It shows the list, then replaces its rows with at most 50 prefix
 * matches for the new text in the selected dictionary, shortest first.
 */
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _s1 = null;
int _i = 0;
String _word1 = "";
if (mostCurrent._lstword.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_s1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Same query as _imgsearch_click, but it reads the new text from the event, not from the field.
_s1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_new),mostCurrent._quanlychung._tudien}))));
mostCurrent._lstword.Clear();
for (_i = 0; _i <= _s1.getRowCount()-1; _i++) {
_s1.setPosition(_i);
_word1 = _s1.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
}
_s1.Close();
return "";
}
/**
 * Treats every link in the lesson page as a word whose sound should play. It always returns True,
 * so the web view never navigates.
 */
public static boolean  _webbaihoc_overrideurl(String _url) throws Exception{
String _palifile = "";
_palifile = new StringUtils().DecodeUrl(_url,"UTF-8").replace("file:///","").toLowerCase();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/sound/word",_palifile+".wav")) { 
mostCurrent._mediaplayer1.Release();
mostCurrent._mediaplayer1.Initialize();
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/sound/word",_palifile+".wav");
mostCurrent._mediaplayer1.Play();
 };
// Returned even when no sound file exists, so the tap is always swallowed.
return anywheresoftware.b4a.keywords.Common.True;
}
}
