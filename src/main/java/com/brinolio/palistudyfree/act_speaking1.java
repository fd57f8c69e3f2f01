/*
 * Shows the books stored in the danhmuc_speaking table of a local SQLite database as a two-column
 * grid, lets the user download a book's chapter list and a sound archive, and hosts a dictionary
 * search panel inside a drawer. Android lifecycle callbacks feed the BA event runtime: onCreate
 * waits for the first layout, then afterFirstLayout raises activity_create, which runs
 * ResumableSub_Activity_Create to open both databases, sync the book catalogue from a server and
 * call _giaodienluyennghe to draw the grid. Tapping a cover reveals that book's control strip.
 * Download taps run ResumableSub_DownloadBaiHoc and hand a zip to downloadservice, whose dd_
 * events and the archiver's Arc_ events drive the progress overlay and end in a grid rebuild.
 * Static state such as mostCurrent, processBA, _sql1, _sql2 and the download counters is shared by
 * all these steps. Handlers reach views only through mostCurrent, so they assume a live, laid-out
 * instance.
 */
package com.brinolio.palistudyfree;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class act_speaking1 extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Every static event handler below reads views through it, so
	 * those handlers assume it is non-null.
	 */
	public static act_speaking1 mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width and has run afterFirstLayout. Each
	 * onCreate resets it, so a new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It is true only for the first instance
	 * created in the process and false for every later one, because afterFirstLayout clears it
	 * after raising the event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide runtime context. Only the first onCreate builds it; later instances reuse it,
	 * and every event in this class is raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance context built in afterFirstLayout. It stays null until then, and onResume
     * relies on that to tell a first create apart from a later resume.
     */
    BA activityBA;
    /**
     * Items queued by addMenuItem. They stay null until the first item is added and are turned
     * into real menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. A later onCreate finishes it so that
     * only one copy of this screen stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the instance current and the
     * runtime unpaused.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists("activity_keypress"), so the lookup runs once per
     * instance; null means it has not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set before any other step, so that WaitForLayout and afterFirstLayout can check they
        // still serve the newest instance.
        mostCurrent = this;
		// Only the first instance in the process creates processBA, loads the event subs of this
		// class and records the display density as the device scale.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_speaking1");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			// When processBA already exists, a new instance finishes the one remembered by
			// onPause, unless that one is this same object.
			Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_speaking1).");
				p.finish();
			}
		}
        // Events are held as paused until the first layout completes; afterFirstLayout clears the
        // flag before raising activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The no-title feature has to be requested before setContentView adds content, which is
		// why this step comes before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		}
        // Drops the link to an earlier instance's context, so nothing reaches the old screen until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll starts with a 5 ms delay, and only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the main handler every 5 ms until the root layout has a width. It then pins the layout
	 * params to the measured size and runs afterFirstLayout exactly once. It stops early if a
	 * previous run already finished or if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
			// A zero width means the first layout pass has not happened yet, so the runnable posts
			// itself again for another try 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins height and width to the measured pixel values, so the root keeps that size from
			// here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of creation, run once per instance after the first layout. It builds activityBA,
	 * runs process and instance globals, raises activity_create with isFirst and then
	 * activity_resume. It returns early if a newer instance has replaced this one, both on entry
	 * and again after activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_speaking1");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: it raises SHELL for the first instance and a CREATE event that
        // carries the contexts, then rebinds _activity for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.act_speaking1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. Process-wide initialisation through the main class runs first, then
        // _globals creates this instance's wrappers, and both finish before activity_create uses
        // them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_speaking1) Create, isFirst = " + isFirst + " **");
        // activity_create starts ResumableSub_Activity_Create, which returns at its first WaitFor.
        // As a result, this call comes back before the catalogue request has finished.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one skips the resume
		// step and leaves it to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_speaking1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items added during activity_create, such as the Right item, reach the bar only
        // after the options menu is rebuilt, so invalidateOptionsMenu is called by reflection.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are only queued here; they become real menu entries when onCreateOptionsMenu runs
		// next, which the invalidate call in afterFirstLayout triggers.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar's home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection errors are printed, and the method then continues with the menu
            // items.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has built the menu itself, so none of the queued items are
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each queued item becomes a menu entry with its title and optional icon, in the order
		// addMenuItem received them.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Bar placement is requested through reflection, and only for items whose
				        // addToBar flag is set.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// A click raises eventName_click with the name lowercased to match the sub names. For
			// example, the Right item added in activity_create with event RightNavigation reaches
			// _rightnavigation_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home icon raises activity_actionbarhomeclick and consumes the selection; every other
    // item goes to the default handling.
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
    // Always returns true so the menu is shown, whatever the hook does.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching sub exists, which saves a lookup on every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener bound to one event name. It raises that name plus _click with the item title as
	 * sender and always reports the click as handled.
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
     * Class token used wherever this screen is the target of events, as in the httpjob2
     * initialisation and the download data passed to downloadservice.
     */
    public static Class<?> getObject() {
		return act_speaking1.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any activity_keypress handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From SDK 18 on, the back key is consumed at once and activity_keypress runs later
            // from the handler. If the sub then returns false, runDirectly finishes the activity
            // itself.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                processBA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the sub synchronously; when it does not claim the key, the
                // default key handling follows.
                boolean res=new HandleKeyDelayed().runDirectly(keyCode);
                if(res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Carries a key code into activity_keypress, either posted for the back key or called directly
     * for other keys.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result or true counts as handled. A false result for back closes the screen;
            // for _activity_keypress, that happens when neither drawer is open.
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Key-up follows the same pattern as key-down: the hook first, then a cached check for
        // activity_keyup.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // As with key presses, a null result counts as handled, so the default key-up handling
            // is skipped.
            if (handled == null || handled)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later reads of getIntent return it rather than the one the
		// activity started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run there is no _activity, so an early pause raises no event
        // and changes no state.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_speaking1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_speaking1) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Under dontPause, activity_pause still fires, but the instance stays current and the
        // runtime is not marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a screen that stays alive is remembered here, so that a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a new onCreate, so the link is
		// dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Later resumes are posted as a message rather than raised here, and ResumeMessage
        	// checks again that this instance is still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }     
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued resume neither keeps a closed screen alive nor fires
     * for one that is no longer current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            act_speaking1 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_speaking1) Resume **");
            // Checked again after logging, because the current instance may have changed in
            // between.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the runtime first, then to the hook with the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals and creates this instance's view
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        // Raises activity_permissionresult once per permission, with its name and whether its
        // grant code is 0, which is PackageManager.PERMISSION_GRANTED. Two permissions give two
        // events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Resolves the main class by package name at run time. Any failure, including a
            // missing method, is rethrown unchecked and stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Name of the downloaded archive in the internal folder. _downloadsound takes it from the last URL
 * segment, and _dd_complete reads it.
 */
public static String _filedownload = "";
public static String _filedownload2 = "";
/**
 * Id of the book row whose download flag _dd_complete sets to 1; the download tap sets it from the
 * tapped view's tag.
 */
public static int _iddownload;
/**
 * Number of books in the current grid and the length of _pnlcontrolbook. The hide loop in
 * _boxcover_click walks indexes 0 to _maxcontrol-1.
 */
public static int _maxcontrol;
/**
 * Zip entry count, used as the denominator for unzip progress; _dd_complete sets it before
 * unzipping starts.
 */
public static int _numberoffiles;
/**
 * Index of the control strip shown last; _timer1_tick hides that strip.
 */
public static int _numcontrol;
public static int _progression;
/**
 * Dictionary database dic.db. Activity create opens it, and the search handlers and _searchword
 * query its IndexSearch table.
 */
public static SQL _sql1;
/**
 * Lessons database baihoc.db, which holds danhmuc_speaking and mucluc_speaking. Activity create
 * opens it before any grid or download code uses it.
 */
public static SQL _sql2;
/**
 * Page pieces for the meaning view. Index 1 holds the stylesheet text and index 2 the closing
 * tags, and _searchword places the results between them.
 */
public static String[] _strhtml;
ActivityWrapper _activity;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public ACActionBar _toolbarhelper = null;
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
public ScrollViewWrapper _scvbox = null;
/**
 * One control strip per grid book, indexed by row position. It is rebuilt with the row count each
 * time the grid is drawn.
 */
public PanelWrapper[] _pnlcontrolbook = null;
/**
 * One-shot 3000 ms timer started by a cover tap; its tick hides the strip at _numcontrol and
 * disables the timer.
 */
public Timer _timer1 = null;
public ProgressBarWrapper _protientrinhdownload = null;
public ButtonWrapper _btcancel = null;
public LabelWrapper _lbltientrinhdownload = null;
/**
 * Full-screen overlay for download progress. It stays behind other views when idle and is brought
 * to the front while downloading.
 */
public PanelWrapper _pnldownload = null;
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
 * The back key first closes whichever drawer panel is open, left before right, and returns True so
 * the screen stays. With both panels closed it returns False, and runDirectly then finishes the
 * activity. Other keys return False and go to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._getleftopen()) { 
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
};
if (mostCurrent._drawer._getrightopen()) { 
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
};
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * The toolbar's navigation icon toggles the left panel and always closes the right one, so both
 * panels are never open at once.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getleftopen()));
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * One tap starts both downloads: the chapter list of the tagged book and the sound archive.
 * _downloadbaihoc returns at its first wait, so _iddownload is set before any dd_ event can
 * arrive.
 */
public static String  _btdownload_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_downloadbaihoc(BA.ObjectToString(_b.getTag()));
// The tag holds the row id as a string, which is parsed as a number here.
_iddownload = (int) (BA.ObjectToNumber(_b.getTag()));
_downloadsound("https://files.example:8888/sound/speaking.zip");
return "";
}
/**
 * Runs when the archiver finishes unzipping, or directly from _dd_complete after a failed
 * download. Either way it empties and hides the overlay, then redraws the grid so the book's
 * current download flag is shown.
 */
public static String  _arc_unzipdone(boolean _success,int _count) throws Exception{
mostCurrent._pnldownload.RemoveAllViews();
mostCurrent._pnldownload.SendToBack();
_giaodienluyennghe();
return "";
}
public static String  _arc_unzipprogression(int _count,String _filename) throws Exception{
// Progress is the number of entries done over _numberoffiles: 30 of 120 entries gives 25.
mostCurrent._protientrinhdownload.setProgress((int) (_count/(double)_numberoffiles*100));
return "";
}
/**
 * Shows only the tapped book's control strip and starts a 3000 ms timer that hides it again.
 * _numcontrol comes from the cover's tag, which _giaodienluyennghe sets to the row index, so it
 * matches the strip's index.
 */
public static String  _boxcover_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _cb = null;
int _i = 0;
_cb = new anywheresoftware.b4a.objects.PanelWrapper();
_cb.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_numcontrol = (int) (BA.ObjectToNumber(_cb.getTag()));
mostCurrent._timer1.Initialize(processBA,"Timer1",(long) (3000));
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
{
final int step16 = 1;
final int limit16 = (int) (_maxcontrol-1);
_i = (int) (0) ;
// Every strip is hidden first, so at most one is visible after the tap.
for (;_i <= limit16 ;_i = _i + step16 ) {
mostCurrent._pnlcontrolbook[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
};
mostCurrent._pnlcontrolbook[_numcontrol].setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the confirm-and-delete flow; it returns as soon as the dialog is shown.
 */
public static void  _btdeletebook_click() throws Exception{
ResumableSub_btDeleteBook_Click rsub = new ResumableSub_btDeleteBook_Click(null);
rsub.resume(processBA, null);
}
// Asks for confirmation, then marks the book as deleted.
public static class ResumableSub_btDeleteBook_Click extends BA.ResumableSub {
/**
 * Callers pass null as parent. Only static members are reached through it, and Java resolves those
 * on the class, so this raises no NullPointerException.
 */
public ResumableSub_btDeleteBook_Click(act_speaking1 parent) {
this.parent = parent;
}
act_speaking1 parent;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.CSBuilder _gmr = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before doing its work. A return after WaitFor parks the
    // object, and the runtime calls resume again with the dialog result, entering at state 9.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
state = 1;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender is read before the wait, while it is still the tapped button, because its tag holds
// the book id that is needed after the dialog closes.
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_gmr = new anywheresoftware.b4a.objects.CSBuilder();
_gmr.Initialize();
// The dialog title is built from an icon of 22 dip by 22 dip from the assets, followed by bold
// text.
_gmr.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img-delete.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)),anywheresoftware.b4a.keywords.Common.False).Bold().Append(BA.ObjectToCharSequence(" Alarm"));
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure to delete this item?"),BA.ObjectToCharSequence(_gmr.getObject()),"Yes","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
// The first element of the resume result is the dialog's button response.
_result = (Integer) result[0];
break;

case 1:
this.state = 8;
// Any answer other than POSITIVE goes straight to state 8 and ends the flow without touching the
// database.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Deletion only sets a flag: the row stays in the table, but xoa becomes 1, and the grid query
// selects only rows where xoa is 0.
parent._sql2.ExecNonQuery2("UPDATE danhmuc_speaking SET xoa = ? WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1",BA.ObjectToString(_b.getTag())}));
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Passes the tapped book id to act_speaking2 through the shared quanlychung._id_speaking field,
 * which is set before the activity starts.
 */
public static String  _btopenbook_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._quanlychung._id_speaking = (int) (BA.ObjectToNumber(_b.getTag()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_speaking2.getObject()));
return "";
}
/**
 * Receives the finished job from downloadservice under the dd event name. On success it saves the
 * stream under _filedownload in the internal folder, marks book _iddownload as downloaded, counts
 * the zip entries and unzips in the background with the Arc event prefix. On failure it logs the
 * error, releases the job and calls _arc_unzipdone at once so the overlay closes.
 */
public static String  _dd_complete(httpjob2 _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
flm.b4a.archiver.ArchiverForB4A _arc = null;
if (_job._success ==anywheresoftware.b4a.keywords.Common.True) { 
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filedownload,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
// The output stream is closed before the archive is opened for counting and unzipping, so both
// steps read the complete file.
_out.Close();
// The flag is written before unzipping, so the redraw in _arc_unzipdone shows the open and delete
// buttons for this book.
_sql2.ExecNonQuery2("UPDATE danhmuc_speaking SET download = ? WHERE id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1",BA.NumberToString(_iddownload)}));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("123330824","Error: "+_job._errormessage ,0);
_job._release();
_arc_unzipdone(false,0);
return "";
 };
// The job is released only after its input stream has been copied, since the stream belongs to the
// job.
_job._release();
_arc = new flm.b4a.archiver.ArchiverForB4A();
mostCurrent._protientrinhdownload.setProgress((int) (0));
// The entries are counted before AsyncUnZip, so _arc_unzipprogression has a denominator from its
// very first event.
_numberoffiles = (int) (_arc.NumberOfZipEntries(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filedownload));
_arc.AsyncUnZip(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filedownload,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Arc");
return "";
}
public static String  _dd_progress(long _done,long _total) throws Exception{
// Bytes done over total: 51200 of 102400 sets the bar to 50 and the label to 50KB / 100KB, because
// kilobytes are formatted without decimals.
mostCurrent._protientrinhdownload.setProgress((int) (_done/(double)_total*100));
mostCurrent._lbltientrinhdownload.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_done/(double)1024,(int) (0),(int) (0))+"KB / "+anywheresoftware.b4a.keywords.Common.NumberFormat(_total/(double)1024,(int) (0),(int) (0))+"KB"));
return "";
}
/**
 * Starts the chapter-list download for book _id; the call returns at the first network wait.
 */
public static void  _downloadbaihoc(String _id) throws Exception{
ResumableSub_DownloadBaiHoc rsub = new ResumableSub_DownloadBaiHoc(null,_id);
rsub.resume(processBA, null);
}
// Downloads the chapter list of a book and stores it when it is not stored yet.
public static class ResumableSub_DownloadBaiHoc extends BA.ResumableSub {
public ResumableSub_DownloadBaiHoc(act_speaking1 parent,String _id) {
this.parent = parent;
this._id = _id;
}
act_speaking1 parent;
String _id;
int _k = 0;
httpjob2 _j = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.StringUtils _strdecode = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _total = 0;
long _lcounttables = 0L;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _txtid = "";
String _txtchapter = "";
String _txtpali = "";
String _txtstart = "";
String _txtend = "";
BA.IterableList group21;
int index21;
int groupLen21;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
state = 1;
// The overlay is tinted, brought in front of the grid and filled with the progress layout before
// the request starts.
parent.mostCurrent._pnldownload.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (159),(int) (62),(int) (63),(int) (64)));
parent.mostCurrent._pnldownload.BringToFront();
parent.mostCurrent._pnldownload.LoadLayout("layout_TienTrinhDownload",mostCurrent.activityBA);
parent.mostCurrent._lbltientrinhdownload.setText(BA.ObjectToCharSequence("Dowloading..."));
_k = (int) (0);
_j = new httpjob2();
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_j._initialize(processBA,"",act_speaking1.getObject());
// Requests the chapter list of book _id; state 13 receives the finished job and continues at state
// 1.
_j._download("https://service.example/mucluc-speaking.php?id="+_id);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 13;
return;
case 13:
this.state = 1;
_j = (httpjob2) result[0];
break;

case 1:
this.state = 12;
if (_j._success ) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_strdecode = new anywheresoftware.b4a.objects.StringUtils();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j._getstring());
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_total = _jroot.getSize();
// count(*) comes back as text, hence the parse through double. If any rows for this id are already
// stored, the whole insert is skipped, so a repeated download adds no duplicates.
_lcounttables = (long) Double.parseDouble(parent._sql2.ExecQuerySingleResult2("select count(*) from mucluc_speaking where id = ?",new String[]{_id}));
break;

case 4:
this.state = 11;
if (_lcounttables==0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group21 = _jroot;
index21 = 0;
groupLen21 = group21.getSize();
this.state = 14;
break;

case 14:
this.state = 10;
// States 14, 9 and 15 form the for-each loop over the JSON array: 14 tests the index, 9 handles
// one entry and 15 advances to the next.
if (index21 < groupLen21) {
this.state = 9;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group21.Get(index21)));
}
break;

case 15:
this.state = 14;
index21++;
break;

case 9:
this.state = 15;
// Every field arrives URL-encoded and is decoded as UTF8 before it is stored.
_txtid = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("id"))),"UTF8");
_txtchapter = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("chapter"))),"UTF8");
_txtpali = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("pali"))),"UTF8");
_txtstart = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("start"))),"UTF8");
_txtend = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("end"))),"UTF8");
// The five values are inserted in the order id, chapter, pali, start, end, so the table's columns
// must follow that order.
parent._sql2.ExecNonQuery2("INSERT INTO mucluc_speaking VALUES (?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_txtid),(Object)(_txtchapter),(Object)(_txtpali),(Object)(_txtstart),(Object)(_txtend)}));
// Progress is set before the counter rises, so with 4 entries the bar reads 0, 25, 50 and 75 in
// turn.
parent.mostCurrent._protientrinhdownload.setProgress((int) ((_k/(double)_total)*100));
_k = (int) (_k+1);
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = -1;
// The job is released on every path, whether or not the request succeeded and whether or not rows
// were inserted.
_j._release();
break;

            }
        }
    }
}
/**
 * Shows the progress overlay, records the archive's file name and asks downloadservice to start
 * the download. Progress and completion come back as _dd_progress and _dd_complete, because
 * EventName is dd and Target is this class.
 */
public static String  _downloadsound(String _url) throws Exception{
downloadservice._downloaddata _data = null;
String[] _d = null;
mostCurrent._pnldownload.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (159),(int) (62),(int) (63),(int) (64)));
mostCurrent._pnldownload.BringToFront();
mostCurrent._pnldownload.LoadLayout("layout_TienTrinhDownload",mostCurrent.activityBA);
_data = new downloadservice._downloaddata();
_data.url = _url;
_data.EventName = "dd";
_data.Target = getObject();
_d = new String[0];
Arrays.fill(_d,"");
// For the URL used by the download buttons, the last part after the split is speaking.zip.
_d = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_url);
// The file name is the last segment of the URL.
_filedownload = _d[_d.length-1];
// CallSubDelayed2 delivers StartDownload with the data after the current event returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._downloadservice.getObject()),"StartDownload",(Object)(_data));
return "";
}
/**
 * Returns the view's parent, found by calling getParent through reflection and wrapped as a
 * ConcreteViewWrapper.
 */
public static anywheresoftware.b4a.objects.ConcreteViewWrapper  _getparent(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _obj = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_v.getObject());
_obj = _r.RunMethod("getParent");
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_obj));
}
/**
 * True only when name resolves to a path strictly inside dir once both are canonical. For example,
 * img plus a.png gives img/a.png and passes, while ../b.png resolves beside img and fails. An
 * IOException during resolution also gives false.
 */
private static boolean isInsideFolder(String _dir,String _name) {
try {
java.io.File _base = new java.io.File(_dir).getCanonicalFile();
java.io.File _target = new java.io.File(_base,_name).getCanonicalFile();
// The trailing separator keeps a sibling folder from passing as inside: /x/img2/a.png does not
// start with /x/img/.
return _target.getPath().startsWith(_base.getPath()+java.io.File.separator);
 } catch (java.io.IOException e) {
return false;
 }
}
/**
 * Rebuilds the book grid from all danhmuc_speaking rows where xoa is 0. Each row gets a white
 * cover panel holding its image and a hidden control strip: open and delete buttons when download
 * is 1, or a download button and label otherwise. Covers fill two columns, and the scroll panel's
 * height is set from the row count.
 */
public static String  _giaodienluyennghe() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _screenwidth = 0;
int _allmargins = 0;
int _top = 0;
int _left = 0;
int _boxwidth = 0;
int _boxheight = 0;
int _margin = 0;
int _pbsize = 0;
int _count = 0;
int _i = 0;
String _id = "";
String _ten_sach = "";
String _image = "";
int _download = 0;
int _xoa = 0;
anywheresoftware.b4a.objects.PanelWrapper _cover = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcover = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlopenbook = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdopen = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _selectopen = null;
anywheresoftware.b4a.objects.ButtonWrapper _btopenbook = null;
anywheresoftware.b4a.object.RippleViewWrapper _rvopen = null;
anywheresoftware.b4a.objects.PanelWrapper _pnldeletebook = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bddelete = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _selectdelete = null;
anywheresoftware.b4a.objects.ButtonWrapper _btdelete = null;
anywheresoftware.b4a.object.RippleViewWrapper _rvdelete = null;
anywheresoftware.b4a.objects.PanelWrapper _pnldownload = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bddownload = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _selectdownload = null;
anywheresoftware.b4a.objects.ButtonWrapper _btdownload = null;
anywheresoftware.b4a.object.RippleViewWrapper _rvdownload = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldownload = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM danhmuc_speaking WHERE xoa = 0")));
// The previous grid is taken down first, so a rebuild does not stack a second copy over it.
mostCurrent._scvbox.getPanel().RemoveAllViews();
_screenwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_allmargins = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA);
// With a 1000 px width, all margins come to 150, the box width to (1000-150)/2 = 425, the height
// to 425 + 425/3 = 566 after truncation, and the margin to 50.
_boxwidth = (int) ((_screenwidth-_allmargins)/(double)2);
_boxheight = (int) (_boxwidth+(_boxwidth/(double)3));
_margin = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA);
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_maxcontrol = _cursor1.getRowCount();
// The strip array is sized to the row count, so its indexes match cursor positions and cover tags.
mostCurrent._pnlcontrolbook = new anywheresoftware.b4a.objects.PanelWrapper[_maxcontrol];
{
int d0 = mostCurrent._pnlcontrolbook.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlcontrolbook[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_count = 1;
{
final int step12 = 1;
final int limit12 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
_cursor1.setPosition(_i);
_id = _cursor1.GetString("id");
_ten_sach = _cursor1.GetString("ten_sach");
_image = _cursor1.GetString("image");
_download = _cursor1.GetInt("download");
_xoa = _cursor1.GetInt("xoa");
_cover = new anywheresoftware.b4a.objects.PanelWrapper();
_cover.Initialize(mostCurrent.activityBA,"boxCover");
_cover.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_cover.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The cover's tag is the row index, which _boxcover_click uses to find the matching strip.
_cover.setTag((Object)(_i));
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book_cover.jpg").getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_cover.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
// The x of the right column is 10% of the width plus one box: 100 + 425 = 525 in the 1000 px
// example, which leaves a 50 px gap, the same as the outer margin.
_left = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)+_boxwidth);
// Books alternate between the left and the right column; a row ends after the right one.
if ((_count%2==1)) { 
mostCurrent._scvbox.getPanel().AddView((android.view.View)(_cover.getObject()),_margin,_top,_boxwidth,_boxheight);
 }else {
mostCurrent._scvbox.getPanel().AddView((android.view.View)(_cover.getObject()),_left,_top,_boxwidth,_boxheight);
// After each right-hand box, the next row's top becomes count times half a box plus half the
// margin, plus 20 dip. With 566 and 50 at density 1, count 2 gives 283*2 + 25*2 + 20 = 636 and
// count 4 gives 1252, a row pitch of box height plus margin.
_top = (int) ((_boxheight/(double)2)*_count+(_margin/(double)2)*_count)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
 };
_imgcover = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgcover.Initialize(mostCurrent.activityBA,"imgCover");
try {
// A missing or unreadable cover image is only logged; the cover is still added, with its asset
// background showing.
_imgcover.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/img",_image).getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("121561398",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// The cover's size is read after AddView, so the image inset follows the box: 12 dip from the
// left, 2 dip from the top, and 14 dip narrower and 4 dip shorter than the cover.
_cover.AddView((android.view.View)(_imgcover.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_cover.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),(int) (_cover.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_imgcover.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
if (_xoa==0) { 
mostCurrent._pnlcontrolbook[_i].Initialize(mostCurrent.activityBA,"pnlControlBook");
mostCurrent._pnlcontrolbook[_i].setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The strip's tag holds the download flag, while its buttons carry the book id.
mostCurrent._pnlcontrolbook[_i].setTag((Object)(_download));
// The strip sits 42 dip above the cover's bottom edge, is 40 dip tall and spans the same width as
// the image.
_cover.AddView((android.view.View)(mostCurrent._pnlcontrolbook[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (_cover.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42))),(int) (_cover.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (122),(int) (140)),(int) (0));
mostCurrent._pnlcontrolbook[_i].setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// A downloaded book gets open and delete buttons; any other download value gets the download
// button and label.
if (_download==1) { 
_pnlopenbook = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlopenbook.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_pnlopenbook.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_bdopen = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bdopen.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bt_open.png").getObject()));
_bdopen.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_selectopen = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_selectopen.Initialize();
_selectopen.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bdopen.getObject()));
_btopenbook = new anywheresoftware.b4a.objects.ButtonWrapper();
_btopenbook.Initialize(mostCurrent.activityBA,"btOpenBook");
_btopenbook.setBackground((android.graphics.drawable.Drawable)(_selectopen.getObject()));
_btopenbook.setTag((Object)(_id));
_pnlopenbook.AddView((android.view.View)(_btopenbook.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_rvopen = new anywheresoftware.b4a.object.RippleViewWrapper();
// Each button sits in its own 40 dip panel with a 20 dip button centred 10 dip in, and the ripple
// is attached to that panel.
_rvopen.Initialize(mostCurrent.activityBA,(android.view.View)(_pnlopenbook.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (300),anywheresoftware.b4a.keywords.Common.False);
_pnldeletebook = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldeletebook.Initialize(mostCurrent.activityBA,"");
// The delete panel is placed at the strip's right end, at the strip width minus 40 dip.
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_pnldeletebook.getObject()),(int) (mostCurrent._pnlcontrolbook[_i].getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_bddelete = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bddelete.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bt_delete.png").getObject()));
_bddelete.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_selectdelete = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_selectdelete.Initialize();
_selectdelete.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bddelete.getObject()));
_btdelete = new anywheresoftware.b4a.objects.ButtonWrapper();
_btdelete.Initialize(mostCurrent.activityBA,"btDeleteBook");
_btdelete.setBackground((android.graphics.drawable.Drawable)(_selectdelete.getObject()));
_btdelete.setTag((Object)(_id));
_pnldeletebook.AddView((android.view.View)(_btdelete.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_rvdelete = new anywheresoftware.b4a.object.RippleViewWrapper();
_rvdelete.Initialize(mostCurrent.activityBA,(android.view.View)(_pnldeletebook.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (300),anywheresoftware.b4a.keywords.Common.False);
// The strip starts hidden; a tap on the cover shows it for 3000 ms.
mostCurrent._pnlcontrolbook[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_pnldownload = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldownload.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_pnldownload.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_bddownload = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bddownload.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"download.png").getObject()));
_bddownload.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_selectdownload = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_selectdownload.Initialize();
_selectdownload.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bddownload.getObject()));
_btdownload = new anywheresoftware.b4a.objects.ButtonWrapper();
_btdownload.Initialize(mostCurrent.activityBA,"btDownload");
_btdownload.setBackground((android.graphics.drawable.Drawable)(_selectdownload.getObject()));
_btdownload.setTag((Object)(_id));
_pnldownload.AddView((android.view.View)(_btdownload.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_rvdownload = new anywheresoftware.b4a.object.RippleViewWrapper();
_rvdownload.Initialize(mostCurrent.activityBA,(android.view.View)(_pnldownload.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (300),anywheresoftware.b4a.keywords.Common.False);
_lbldownload = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldownload.Initialize(mostCurrent.activityBA,"lblDownload");
// The label fills the strip to the right of the 40 dip download button and carries the same book
// id, so a tap on it starts the same download.
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_lbldownload.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnlcontrolbook[_i].getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_lbldownload.setText(BA.ObjectToCharSequence("DOWNLOAD"));
_lbldownload.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbldownload.setTextSize((float) (16));
_lbldownload.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbldownload.setTag((Object)(_id));
_rvdownload = new anywheresoftware.b4a.object.RippleViewWrapper();
_rvdownload.Initialize(mostCurrent.activityBA,(android.view.View)(_lbldownload.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (300),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcontrolbook[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
_count = _count+1;
 }
};
// The scroll height is half the book count times the box height, plus one extra box and 40 dip.
// Four books with 566 px boxes give 2*566 + 566 + 40 = 1738 at density 1, and an odd count such as
// 3 keeps the half row: 849 + 566 + 40 = 1455.
_pbsize = (int) (((_maxcontrol)/(double)2)*_boxheight+_boxheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._scvbox.getPanel().setHeight(_pbsize);
return "";
}
/**
 * Creates empty wrappers for every view and helper of this instance. It is raised as the globals
 * event by initializeGlobals, before activity_create runs.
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
// Three empty slots; activity create fills slots 1 and 2 with the stylesheet text and the closing
// tags.
mostCurrent._strhtml = new String[]{"","",""};
mostCurrent._scvbox = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// A placeholder length of 5 with fresh wrappers; _giaodienluyennghe replaces the array with one
// sized to the book count.
mostCurrent._pnlcontrolbook = new anywheresoftware.b4a.objects.PanelWrapper[(int) (5)];
{
int d0 = mostCurrent._pnlcontrolbook.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlcontrolbook[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._timer1 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._protientrinhdownload = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._btcancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltientrinhdownload = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnldownload = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Selects the English - Pali dictionary. The header label and quanlychung._tudien change, this
 * tile gets the highlight colour and open-book icon, and the other four tiles return to their
 * normal icons and text colour. _tudien is the dic value that every later search filters on.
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
 * Selects the notes entry in the same way as the dictionary tiles, setting _tudien to Notes so
 * that searches look up rows with that dic value.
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
/**
 * Selects the Pali - English dictionary: the label and _tudien change, this tile is highlighted
 * and the other four are reset.
 */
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
/**
 * Selects the Pali - Vietnamese dictionary: the label and _tudien change, this tile is highlighted
 * and the other four are reset.
 */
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
 * Refills the word list from the search box text, using the same query as _txtsearch_textchanged.
 */
public static String  _imgsearch_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _word = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Runs a full-text MATCH on the typed text after quanlychung._prefixmatch, limited to the selected
// dictionary, with the shortest words first and at most 50 rows.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,mostCurrent._txtsearch.getText()),mostCurrent._quanlychung._tudien})));
mostCurrent._lstword.Clear();
{
final int step6 = 1;
final int limit6 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_cursor1.setPosition(_i);
_word = _cursor1.GetString("word1");
// Each word is also stored as the item value, which _lstword_itemclick passes on to _searchword.
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),(Object)(_word));
 }
};
return "";
}
/**
 * Selects the Vietnamese - Pali dictionary, which activity create also sets as the default: the
 * label and _tudien change, this tile is highlighted and the other four are reset.
 */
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
 * Has an empty body. jobdone is the event that the WaitFor calls in the resumable subs wait on,
 * and the finished job reaches them as their result.
 */
public static void  _jobdone(httpjob2 _job) throws Exception{
}
/**
 * Does the same as _btdownload_click but for the DOWNLOAD label, whose tag carries the same book
 * id.
 */
public static String  _lbldownload_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_downloadbaihoc(BA.ObjectToString(_b.getTag()));
_iddownload = (int) (BA.ObjectToNumber(_b.getTag()));
_downloadsound("https://files.example:8888/sound/speaking.zip");
return "";
}
/**
 * Positions follow the left menu built by quanlychung._leftmenu. Position 4, and any position not
 * listed, starts nothing.
 */
public static String  _lstmenu_itemclick(int _position,Object _value) throws Exception{
switch (_position) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_main.getObject()));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_grammar.getObject()));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._acttuvung.getObject()));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_luyennghe1.getObject()));
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_reading1.getObject()));
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_note.getObject()));
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_about.getObject()));
 break; }
}
;
return "";
}
/**
 * Swaps the word list for the web view and shows the meaning of the tapped word.
 */
public static String  _lstword_itemclick(int _position,Object _value) throws Exception{
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.True);
_searchword(BA.ObjectToString(_value));
return "";
}
/**
 * Has an empty body; msgbox_result is the event that the delete flow waits on, and the dialog
 * answer reaches it as its result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Resets process-wide state. The SQL objects are created here but not opened; activity create
 * opens them.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql2 = new anywheresoftware.b4a.sql.SQL();
_numcontrol = 0;
_maxcontrol = 0;
_filedownload = "";
_filedownload2 = "";
_numberoffiles = 0;
_progression = 0;
_iddownload = 0;
return "";
}
/**
 * The Right menu item toggles the right panel and always closes the left one.
 */
public static String  _rightnavigation_click() throws Exception{
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getrightopen()));
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds an HTML page with every meaning of word in the selected dictionary and loads it into the
 * web view. It returns True when at least one row matched, and False when none did or when the
 * query threw; in that case the exception is stored as the last exception.
 */
public static boolean  _searchword(String _word) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _p_wordid = null;
int _i = 0;
String _content = "";
String _w = "";
String _m = "";
String _d = "";
try {
_p_wordid = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// An exact match on word1 and dic; a word listed in two entries of the same dictionary yields two
// rows, and both are shown.
_p_wordid = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM IndexSearch WHERE word1 = ? AND dic = ?",new String[]{_word,mostCurrent._quanlychung._tudien})));
if (_p_wordid.getRowCount()>0) { 
_content = mostCurrent._strhtml[(int) (1)];
{
final int step7 = 1;
final int limit7 = (int) (_p_wordid.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_p_wordid.setPosition(_i);
_w = _p_wordid.GetString("word1");
_m = _p_wordid.GetString("mean");
_d = _p_wordid.GetString("dic");
if (_w.equals(_word)) { 
// Each </br> in the stored meaning becomes an empty paragraph before it is appended after the word
// in italics.
_m = _m.replace("</br>","<p></p>");
_content = _content+"<i>"+_w+"</i><br>";
_content = _content+_m;
 };
 }
};
// The page is the stylesheet text, then every entry, then the closing tags from _strhtml[2].
_content = _content+mostCurrent._strhtml[(int) (2)];
mostCurrent._webcontent.LoadHtml(_content);
return anywheresoftware.b4a.keywords.Common.True;
 }else {
// With no match, the web view keeps its previous content.
return anywheresoftware.b4a.keywords.Common.False;
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Sets the view's elevation to twice the given value through JavaObject, so 4 becomes 8.
 */
public static String  _setshadow(anywheresoftware.b4a.objects.B4XViewWrapper _v,double _elevation,int _clr) throws Exception{
((anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _v.getObject())).RunMethod("setElevation",new Object[]{(Object)((float) (_elevation*2))});
return "";
}
/**
 * Hides the strip shown by the last cover tap and stops the timer, so it fires only once per tap.
 */
public static String  _timer1_tick() throws Exception{
mostCurrent._pnlcontrolbook[_numcontrol].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Gaining focus brings the word list back if the meaning view was showing; losing focus changes
 * nothing.
 */
public static String  _txtsearch_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._lstword.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Keeps the list visible while typing and refills it with each new text.
 */
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _word = "";
if (mostCurrent._lstword.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Runs the same query as _imgsearch_click, but on the new text, so the list follows each
// keystroke.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_new),mostCurrent._quanlychung._tudien})));
mostCurrent._lstword.Clear();
{
final int step7 = 1;
final int limit7 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cursor1.setPosition(_i);
_word = _cursor1.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),(Object)(_word));
 }
};
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts the create flow. It runs synchronously up to the catalogue request, then returns.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
// Builds the screen, syncs the book list from the server, then lays out the books.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
/**
 * Callers pass null as parent. Every member reached through it is static, so Java resolves it on
 * the class and no NullPointerException follows.
 */
public ResumableSub_Activity_Create(act_speaking1 parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
act_speaking1 parent;
boolean _firsttime;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.CSBuilder _app_title = null;
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
String _oreadcss = "";
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
String _word1 = "";
httpjob2 _j = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
anywheresoftware.b4a.objects.StringUtils _strdecode = null;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _image = "";
String _ten_sach = "";
String _id = "";
long _lcounttables = 0L;
httpjob2 _j2 = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
int step3;
int limit3;
BA.IterableList group57;
int index57;
int groupLen57;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before its work. States 4 and 13 return after WaitFor, and the
    // runtime re-enters at 23 or 26 with the finished job.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
state = 1;
// The drawer wraps the activity with side panels 300 dip wide, and the centre panel then loads the
// main layout.
parent.mostCurrent._drawer._initialize(mostCurrent.activityBA,act_speaking1.getObject(),"Drawer",(anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent.mostCurrent._activity.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
parent.mostCurrent._drawer._getcenterpanel().LoadLayout("layout_LuyenNghe1",mostCurrent.activityBA);
parent.mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
parent.mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamburger.png").getObject()));
parent.mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_bd.getObject()));
parent.mostCurrent._actoolbarlight1.InitMenuListener();
_app_title = new anywheresoftware.b4a.objects.CSBuilder();
_app_title.Initialize().Size((int) (32)).Color(anywheresoftware.b4a.keywords.Common.Colors.White).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Lobster-Regular.ttf")).Append(BA.ObjectToCharSequence("Speaking")).PopAll();
parent.mostCurrent._toolbarhelper.setTitle(BA.ObjectToCharSequence(_app_title.getObject()));
parent.mostCurrent._toolbarhelper.setSubtitle(BA.ObjectToCharSequence(""));
// Adds the Right menu item with event RightNavigation and asks for it in the bar. It becomes
// visible once afterFirstLayout rebuilds the options menu.
parent.mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Right"),"RightNavigation",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-right.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._drawer._getleftpanel().LoadLayout("Left",mostCurrent.activityBA);
parent.mostCurrent._drawer._getrightpanel().LoadLayout("Right",mostCurrent.activityBA);
parent.mostCurrent._drawer._setrightpanelenabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._pnldownload.Initialize(mostCurrent.activityBA,"");
parent.mostCurrent._quanlychung._leftmenu(mostCurrent.activityBA,parent.mostCurrent._lstmenu);
// Vietnamese - Pali is the default dictionary for the first word list and searches.
parent.mostCurrent._quanlychung._tudien = "Vietnamese - Pali";
parent.mostCurrent._txtsearch.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (1),(int) (0),(int) (0));
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label1.Initialize(mostCurrent.activityBA,"");
_label1 = parent.mostCurrent._lstword.getSingleLineLayout().Label;
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (57),(int) (59),(int) (58)));
_label1.setTextSize((float) (18));
parent.mostCurrent._lstword.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// The contents of styles.css from the internal folder become the start of every page built by
// _searchword.
_oreadcss = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/css","styles.css");
parent.mostCurrent._strhtml[(int) (1)] = _oreadcss;
parent.mostCurrent._strhtml[(int) (2)] = "</body></html>";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(parent.mostCurrent._webcontent.getObject());
// Target is switched to the WebView's settings object, so the two zoom setters below apply to it.
_r.Target = _r.RunMethod("getSettings");
_r.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_r.RunMethod2("setDisplayZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
// Opens dic.db in the internal dic folder with the create flag set, before the first query below
// runs against it.
parent._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/dic","dic.db",anywheresoftware.b4a.keywords.Common.True);
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fills the list with up to 50 of the shortest words matching a* in the default dictionary.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery("SELECT word1 FROM IndexSearch WHERE word MATCH 'a*' AND dic = '"+parent.mostCurrent._quanlychung._tudien +"' ORDER BY length(word) asc Limit 50")));
parent.mostCurrent._lstword.Clear();
break;

case 1:
this.state = 4;
step3 = 1;
limit3 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
this.state = 21;
break;

case 3:
this.state = 22;
_cursor1.setPosition(_i);
_word1 = _cursor1.GetString("word1");
parent.mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
break;

case 4:
this.state = 5;
// The lessons database is opened here, before the grid drawn in state 20 and any download reads
// it.
parent._sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/baihoc","baihoc.db",anywheresoftware.b4a.keywords.Common.True);
_j = new httpjob2();
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_j._initialize(processBA,"",act_speaking1.getObject());
// Requests the book catalogue; state 23 receives the finished job and continues at state 5.
_j._download("https://files.example:8884/palistudy?root=3");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 23;
return;
case 23:
this.state = 5;
_j = (httpjob2) result[0];
break;

case 5:
this.state = 20;
// On a failed request the flow jumps to state 20, so the grid is still drawn from what the lessons
// database already holds.
if (_j._success ) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j._getstring());
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_strdecode = new anywheresoftware.b4a.objects.StringUtils();
break;

case 8:
this.state = 19;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group57 = _jroot;
index57 = 0;
groupLen57 = group57.getSize();
this.state = 24;
break;

case 24:
this.state = 19;
if (index57 < groupLen57) {
this.state = 10;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group57.Get(index57)));
}
break;

case 25:
this.state = 24;
index57++;
break;

case 10:
this.state = 11;
_image = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("image"))),"UTF8");
_ten_sach = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("ten_sach"))),"UTF8");
_id = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("id"))),"UTF8");
// count(*) comes back as text and is parsed through double; a non-zero count means the book is
// already stored.
_lcounttables = (long) Double.parseDouble(parent._sql2.ExecQuerySingleResult2("select count(*) from danhmuc_speaking where id = ?",new String[]{_id}));
break;

case 11:
this.state = 18;
// Only books not yet stored are inserted, with download and xoa both set to 0, and only for them
// is the cover image fetched. Books already stored keep their local flags.
if (_lcounttables==0) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
parent._sql2.ExecNonQuery2("INSERT INTO danhmuc_speaking VALUES (?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_ten_sach),(Object)(_image),(Object)("0"),(Object)("0")}));
_j2 = new httpjob2();
_j2._initialize(processBA,"",act_speaking1.getObject());
_j2._download("https://files.example:8888/images/"+_image);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j2);
this.state = 26;
return;
case 26:
this.state = 14;
_j2 = (httpjob2) result[0];
break;

case 14:
this.state = 17;
// The image is written only when the download succeeded and the name resolves inside the img
// folder; otherwise nothing is saved and the cover shows its asset background.
if (_j2._success && isInsideFolder(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/img",_image)) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/img",_image,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j2._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
break;

case 17:
this.state = 18;
// The image job is released on every path before the loop moves to the next book.
_j2._release();
break;

case 18:
this.state = 25;
break;

case 19:
this.state = 20;
break;

case 20:
this.state = -1;
_j._release();
// After the catalogue job is released, the grid is drawn, then the overlay is added over the whole
// screen and sent behind it, so it covers nothing until a download brings it to the front.
_giaodienluyennghe();
parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._pnldownload.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
parent.mostCurrent._pnldownload.SendToBack();
parent.mostCurrent._protientrinhdownload.Initialize(mostCurrent.activityBA,"");
break;

case 21:
this.state = 4;
// States 21, 3 and 22 form the loop over the initial word rows; with an empty cursor the limit is
// -1, so state 4 follows at once.
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
break;

case 22:
this.state = 21;
_i = ((int)(0 + _i + step3)) ;
break;

            }
        }
    }
}
}
