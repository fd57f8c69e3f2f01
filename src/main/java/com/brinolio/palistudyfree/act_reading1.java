/*
 * Runs a screen that shows reading books as a two-column grid of covers, with a side drawer that
 * holds a dictionary word search. The Android lifecycle methods pass each callback to the shared
 * processBA, which raises named events that the static underscore handlers receive, and those
 * handlers reach the live instance through mostCurrent. On create, a resumable sub loads the
 * layouts, fills the word list from dic.db, fetches the book list over HTTP, stores new books and
 * their covers in baihoc.db and internal storage, and then builds the grid. Buttons on each cover
 * open a book in act_reading2, hide it, or download its chapters, and dictionary lookups render
 * HTML into a web view.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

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
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.RippleViewWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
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
 * Keeps per-process state in static fields, so the static event handlers can reach both the
 * process-wide BA and, through mostCurrent, the views of the current instance.
 */
public class act_reading1 extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. WaitForLayout,
	 * afterFirstLayout and ResumeMessage compare against it to drop work for an instance that is
	 * no longer in front.
	 */
	public static act_reading1 mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout once the layout has a size,
	 * so the layout completion runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as the
	 * firsttime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept across instances. Later onCreate calls
	 * reuse it and only finish a previous instance.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to this layout. It stays null until afterFirstLayout runs, and
     * onResume checks for that before it posts a resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists. Null means it has not been looked up yet,
     * and the first key press fills it in.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * _sql1 is the dictionary database dic.db and _sql2 is the lesson database baihoc.db. Both are
     * opened in Activity_Create and shared by the static handlers.
     */
    public static SQL _sql1;
    public static SQL _sql2;
    /**
     * _numcontrol is the grid index of the cover whose control bar is shown. _maxcontrol is the
     * number of covers in the last grid built and the length of _pnlcontrolbook.
     */
    public static int _numcontrol;
    public static int _maxcontrol;
    public static String _filedownload = "";
    public static String _filedownload2 = "";
    public static int _numberoffiles;
    public static int _progression;
    /**
     * Book id of the download in progress, or 0 after a cancel. DownloadBaiHoc stores chapters
     * only if this still matches its own id when the reply arrives.
     */
    public static int _iddownload;
    /**
     * _strhtml[1] holds the stylesheet text and _strhtml[2] holds the closing tags. _searchword
     * wraps dictionary entries between the two.
     */
    public static String[] _strhtml;

	public static Class<?> getObject() {
		return act_reading1.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process creates processBA, loads this class's handler subs and
		// records the screen density. A later instance instead finishes any previous one still
		// held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_reading1");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_reading1).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_create and
        // activity_resume, so it is not treated as running before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
        // Clearing the shared activityBA here means no per-instance BA from an old instance stays
        // visible until afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // View sizes are unknown until the layout is measured, so WaitForLayout polls until a
        // width appears. The starter helper decides whether the runnable is posted now, and when
        // it returns false the runnable is not posted here.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Re-posts itself every 5 ms while the layout width is still 0. It then copies the measured
     * size into the layout params and runs afterFirstLayout once. It stops without acting if the
     * layout was already handled or no instance is current.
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
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Builds the per-instance BA and the activity wrapper, runs the process globals and then the
     * instance globals, raises activity_create with isFirst, and then raises activity_resume. The
     * second mostCurrent check drops the resume if another instance became current while
     * activity_create ran.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_reading1");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only for the first instance, and CREATE is
        // raised with the runtime objects before the usual sequence.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.act_reading1", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // initializeProcessGlobals runs main's process initializer by reflection. _globals then
        // creates the view wrappers that activity_create uses, so it has to run before that event.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_reading1) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_reading1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection, so
        // onCreateOptionsMenu runs again and adds the menu items registered during
        // activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects the items added through the activity wrapper, such as the Right item from
	 * Activity_Create. onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection, and only when an
            // activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu and skips the items below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item gets a listener whose event name is the item's event name in lower case. For
		// example, the Right item with event RightNavigation raises rightnavigation_click, which
		// _rightnavigation_click handles. The value 1 passed to setShowAsAction is
		// SHOW_AS_ACTION_IF_ROOM.
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
      // android.R.id.home is the action bar's home or up button; every other id goes to the
      // default handling.
      if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
        }
     else
        return super.onOptionsItemSelected(item); 
}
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click from the UI thread with the item title as the sender, and always
	 * reports the click as consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Hooks run first. If activity_keypress exists, Back on API 18 and above returns true at once
     * and is handled later through a posted HandleKeyDelayed. Other keys are handled inline and
     * reach the default handling only when the sub does not consume them.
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
		 * A null or true result consumes the key. A false result for Back finishes the activity,
		 * so when _activity_keypress returns false (no drawer open) the screen closes. For other
		 * keys, false lets the caller pass the key on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Follows the same pattern as key-down but for activity_keyup, with no special case for
        // Back. A null or true result from the sub consumes the key.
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
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that getIntent returns it from now on, then passes it to the
		// hooks.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // Skips instances that never completed their first layout or are no longer current. Open
        // message boxes are dismissed, and activity_pause is raised with whether the activity is
        // finishing. Unless dontPause is set, the process is then marked paused and mostCurrent is
        // cleared.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_reading1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_reading1) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // During the first layout, afterFirstLayout raises activity_resume itself, so posting a
        // ResumeMessage as well would raise it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted so that activity_resume runs after onResume returns. It holds the activity weakly and
     * does nothing if that instance is gone or another instance became current before the message
     * ran.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            act_reading1 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_reading1) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result goes to the BA first, and then the hooks receive only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the globals event for this instance, which runs _globals.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per requested permission, with the permission
        // name and whether its grant code is 0, PERMISSION_GRANTED. For example, two permissions
        // with results {0, -1} raise (first, true) and then (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Looks up <package>.main by name and calls its static initializeProcessGlobals. Any
            // reflection failure is rethrown unchecked, which stops the activity start.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Wrappers for this instance's views and helpers. _globals creates them empty, and Activity_Create
 * and the handlers use them through mostCurrent.
 */
public Common __c = null;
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
 * One control bar per book cover, indexed like the grid rows. Each time _giaodienluyennghe
 * rebuilds the grid, it replaces this with an array of the right size.
 */
public PanelWrapper[] _pnlcontrolbook = null;
public Timer _timer1 = null;
public ProgressBarWrapper _protientrinhdownload = null;
public ButtonWrapper _btcancel = null;
public LabelWrapper _lbltientrinhdownload = null;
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
 * Starts the create sequence as a resumable sub. The call returns at the first Common.WaitFor, and
 * the remaining states run when the awaited job completes.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case is one step, and state names the next step to run. The loop keeps running steps until
 * a WaitFor returns or state -1 ends the sub. Locals are kept in fields so they survive the waits.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(act_reading1 parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
act_reading1 parent;
boolean _firsttime;
BitmapDrawable _bd = null;
CSBuilder _app_title = null;
LabelWrapper _lbl = null;
String _oreadcss = "";
Reflection _r = null;
SQL.CursorWrapper _cursor1 = null;
int _i = 0;
String _word1 = "";
httpjob2 _j = null;
JSONParser _json = null;
Map _map1 = null;
JSONParser _parser = null;
List _jroot = null;
StringUtils _strdecode = null;
Map _coljroot = null;
String _image = "";
String _ten_sach = "";
String _id = "";
long _lcounttables = 0L;
httpjob2 _j2 = null;
File.OutputStreamWrapper _out = null;
int _step;
int _limit;
BA.IterableList _group;
int _index;
int _groupLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0: {
                state = 1;
// Step 0 does all the synchronous set-up: a 300 dip drawer over the activity, the centre layout, a
// toolbar with a hamburger icon and a size-32 title, the Right menu item, both side layouts, the
// download overlay panel, the left menu, and Vietnamese - Pali as the default dictionary.
act_reading1.mostCurrent._drawer._initialize(act_reading1.mostCurrent.activityBA,act_reading1.getObject(),"Drawer",(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), act_reading1.mostCurrent._activity.getObject()),Common.DipToCurrent(300));
act_reading1.mostCurrent._drawer._getcenterpanel().LoadLayout("layout_LuyenNghe1",act_reading1.mostCurrent.activityBA);
act_reading1.mostCurrent._toolbarhelper.Initialize(act_reading1.mostCurrent.activityBA);
act_reading1.mostCurrent._toolbarhelper.setShowUpIndicator(true);
_bd = new BitmapDrawable();
_bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"hamburger.png").getObject());
act_reading1.mostCurrent._toolbarhelper.setUpIndicatorDrawable(_bd.getObject());
act_reading1.mostCurrent._actoolbarlight1.InitMenuListener();
_app_title = new CSBuilder();
_app_title.Initialize().Size(32).Color(Colors.White).Typeface(TypefaceWrapper.LoadFromAssets("Lobster-Regular.ttf")).Append(BA.ObjectToCharSequence("Reading Books")).PopAll();
act_reading1.mostCurrent._toolbarhelper.setTitle(BA.ObjectToCharSequence(_app_title.getObject()));
act_reading1.mostCurrent._toolbarhelper.setSubtitle(BA.ObjectToCharSequence(""));
act_reading1.mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Right"),"RightNavigation",Common.LoadBitmap(File.getDirAssets(),"menu-right.png").getObject(),true);
act_reading1.mostCurrent._drawer._getleftpanel().LoadLayout("Left",act_reading1.mostCurrent.activityBA);
act_reading1.mostCurrent._drawer._getrightpanel().LoadLayout("Right",act_reading1.mostCurrent.activityBA);
act_reading1.mostCurrent._drawer._setrightpanelenabled(true);
act_reading1.mostCurrent._pnldownload.Initialize(act_reading1.mostCurrent.activityBA,"");
quanlychung._leftmenu(act_reading1.mostCurrent.activityBA,act_reading1.mostCurrent._lstmenu);
quanlychung._tudien = "Vietnamese - Pali";
act_reading1.mostCurrent._txtsearch.SetColorAndBorder(Colors.White,1,Colors.Transparent,0);
_lbl = new LabelWrapper();
_lbl.Initialize(act_reading1.mostCurrent.activityBA,"");
_lbl = act_reading1.mostCurrent._lstword.getSingleLineLayout().Label;
_lbl.setTextColor(Colors.RGB(57,59,58));
_lbl.setTextSize(18.0F);
act_reading1.mostCurrent._lstword.getSingleLineLayout().setItemHeight(Common.DipToCurrent(30));
// The stylesheet is read from internal storage rather than assets and kept in _strhtml[1] for
// _searchword.
_oreadcss = File.ReadString(File.getDirInternal()+"/tudienpali/dic/css","styles.css");
_strhtml[1] = _oreadcss;
_strhtml[2] = "</body></html>";
// Reflection reaches the WebView's settings to turn on pinch zoom while hiding the on-screen zoom
// buttons.
_r = new Reflection();
_r.Target = act_reading1.mostCurrent._webcontent.getObject();
_r.Target = _r.RunMethod("getSettings");
_r.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(true),"java.lang.boolean");
_r.RunMethod2("setDisplayZoomControls",BA.ObjectToString(false),"java.lang.boolean");
// Opens dic.db, with the third argument asking for it to be created if absent. It then lists up to
// 50 words whose indexed word starts with a, shortest first, for the current dictionary.
_sql1.Initialize(File.getDirInternal()+"/dic","dic.db",true);
_cursor1 = new SQL.CursorWrapper();
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT word1 FROM IndexSearch WHERE word MATCH 'a*' AND dic = '"+quanlychung._tudien+"' ORDER BY length(word) asc Limit 50"));
act_reading1.mostCurrent._lstword.Clear();
break; }

case 1:
// Sets up the word loop over rows 0 to rowCount - 1 in steps of 1. With 0 rows the limit is -1, so
// case 21 moves straight on to state 4.
this.state = 4;
_step = 1;
_limit = _cursor1.getRowCount()-1;
_i = 0;
this.state = 21;
break;

case 21:
// word list loop condition
this.state = 4;
if (_step > 0 && _i <= _limit || _step < 0 && _i >= _limit) {
this.state = 3;
}
break;

case 22:
this.state = 21;
_i = _i + _step;
break;

case 3:
this.state = 22;
// Each row adds its word1 as both the visible text and the item value, and _lstword_itemclick
// passes that value to _searchword.
_cursor1.setPosition(_i);
_word1 = _cursor1.GetString("word1");
act_reading1.mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),_word1);
break;

case 4:
// Opens baihoc.db and requests the book list. Returning hands control back until the jobdone event
// for _j resumes the sub at state 23, with the job in result[0].
this.state = 5;
_sql2.Initialize(File.getDirInternal()+"/baihoc","baihoc.db",true);
_j = new httpjob2();
_json = new JSONParser();
_map1 = new Map();
_map1.Initialize();
_j._initialize(act_reading1.processBA,"",act_reading1.getObject());
_j._download("https://server.example:8884/palistudy?root=4");
Common.WaitFor("jobdone", act_reading1.processBA, this, _j);
this.state = 23;
return;

case 23:
this.state = 5;
_j = (httpjob2) result[0];
break;

case 5:
this.state = 20;
// A failed request skips the book loop and goes to state 20, which still builds the grid from the
// books already stored.
if (_j._success) {
this.state = 7;
}
break;

case 7:
this.state = 8;
_parser = new JSONParser();
// The reply is parsed as a JSON array. Each element is a map with url-encoded image, ten_sach and
// id values.
_parser.Initialize(_j._getstring());
_jroot = new List();
_jroot = _parser.NextArray();
_strdecode = new StringUtils();
break;

case 8:
this.state = 19;
_coljroot = new Map();
_group = _jroot;
_index = 0;
_groupLen = _group.getSize();
this.state = 24;
break;

case 24:
// book list loop condition
this.state = 19;
if (_index < _groupLen) {
this.state = 10;
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _group.Get(_index));
}
break;

case 25:
this.state = 24;
_index++;
break;

case 10:
this.state = 11;
_image = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("image")),"UTF8");
_ten_sach = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("ten_sach")),"UTF8");
_id = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("id")),"UTF8");
// count(*) comes back as a string and is parsed as a double before being narrowed to long; for
// example, "0" becomes 0.
_lcounttables = (long) Double.parseDouble(_sql2.ExecQuerySingleResult2("select count(*) from danhmuc_reading where id = ?",new String[]{_id}));
break;

case 11:
this.state = 18;
// Only books whose id is not yet in danhmuc_reading are inserted and get a cover download. Known
// books keep their stored row, including their download and xoa flags.
if (_lcounttables==0L) {
this.state = 13;
}
break;

case 13:
this.state = 14;
// New rows start with download 0 and xoa 0, so the grid shows them with a DOWNLOAD bar. The cover
// request waits for its own jobdone and resumes at state 26.
_sql2.ExecNonQuery2("INSERT INTO danhmuc_reading VALUES (?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{_id,_ten_sach,_image,"0","0"}));
_j2 = new httpjob2();
_j2._initialize(act_reading1.processBA,"",act_reading1.getObject());
_j2._download("https://server.example:8888/images/"+_image);
Common.WaitFor("jobdone", act_reading1.processBA, this, _j2);
this.state = 26;
return;

case 26:
this.state = 14;
_j2 = (httpjob2) result[0];
break;

case 14:
this.state = 17;
// The cover is written only if the job succeeded and the image name resolves to a path inside the
// img folder. Otherwise nothing is saved, and the grid has no bitmap to load for that book.
if (_j2._success && isInsideFolder(File.getDirInternal()+"/tudienpali/dic/img",_image)) {
this.state = 16;
}
break;

case 16:
this.state = 17;
_out = new File.OutputStreamWrapper();
// Opens the file for overwrite, with append set to false, and copies the whole response stream
// into it.
_out = File.OpenOutput(File.getDirInternal()+"/tudienpali/dic/img",_image,false);
File.Copy2(_j2._getinputstream().getObject(),_out.getObject());
_out.Close();
break;

case 17:
this.state = 18;
// _j2 is released whether or not the file was written, and state 18 then moves on to the next
// book.
_j2._release();
break;

case 18:
this.state = 25;
break;

case 19:
this.state = 20;
break;

case 20:
// Reached after both the success and the failure path. It releases the list job, builds the grid,
// and adds the download overlay at full screen size behind the other views, so DownloadBaiHoc can
// bring it forward later.
this.state = -1;
_j._release();
_giaodienluyennghe();
act_reading1.mostCurrent._activity.AddView(act_reading1.mostCurrent._pnldownload.getObject(),0,0,Common.PerXToCurrent(100.0F,act_reading1.mostCurrent.activityBA),Common.PerYToCurrent(100.0F,act_reading1.mostCurrent.activityBA));
act_reading1.mostCurrent._pnldownload.SendToBack();
break;

            }
        }
    }
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes the left drawer if it is open, or else the right one, and reports the key as
// handled. With both drawers closed it returns false, and runDirectly then finishes the activity.
// Other keys also return false.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._getleftopen()) { 
mostCurrent._drawer._setleftopen(false);
return true;
 }else 
{ 
if (mostCurrent._drawer._getrightopen()) { 
mostCurrent._drawer._setrightopen(false);
return true;
 }}
 };
return false;
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
// Toggles the left drawer and closes the right one, so after this call at most the left drawer is
// open.
mostCurrent._drawer._setleftopen(Common.Not(mostCurrent._drawer._getleftopen()));
mostCurrent._drawer._setrightopen(false);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _boxcover_click() throws Exception{
PanelWrapper _box = null;
_box = new PanelWrapper();
// The tapped cover's tag is its grid index. All control bars are hidden and the tapped one is
// shown. Timer1 is initialized anew with 3000 ms, so _timer1_tick hides the bar about three
// seconds later. For example, tapping the third cover sets _numcontrol to 2 and shows
// _pnlcontrolbook[2].
_box = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(mostCurrent.activityBA));
_numcontrol = (int) BA.ObjectToNumber(_box.getTag());
mostCurrent._timer1.Initialize(processBA,"Timer1",3000L);
mostCurrent._timer1.setEnabled(true);
{
// After a grid build, _maxcontrol equals the length of _pnlcontrolbook, so this loop covers every
// bar.
final int limit = _maxcontrol-1;
for (int _i = 0; _i <= limit; _i++) {
mostCurrent._pnlcontrolbook[_i].setVisible(false);
 }
};
mostCurrent._pnlcontrolbook[_numcontrol].setVisible(true);
return "";
}
public static String  _btcancel_click() throws Exception{
// Asks the download service to cancel by URL, drops the book's download (its chapters are not
// stored when they arrive), then empties the overlay and sends it behind the grid.
_iddownload = 0;
Common.CallSubDelayed2(processBA,downloadservice.getObject(),"CancelDownload","https://files.example/sound/sound.zip");
mostCurrent._pnldownload.RemoveAllViews();
mostCurrent._pnldownload.SendToBack();
return "";
}
public static void  _btdeletebook_click() throws Exception{
// Starts the delete flow. The call returns once the confirmation dialog is shown.
ResumableSub_btDeleteBook_Click rsub = new ResumableSub_btDeleteBook_Click(null);
rsub.resume(processBA, null);
}
/**
 * Shows a Yes/No dialog with a delete icon in its title and waits for msgbox_result. The response
 * arrives as result[0] in state 9.
 */
public static class ResumableSub_btDeleteBook_Click extends BA.ResumableSub {
public ResumableSub_btDeleteBook_Click(act_reading1 parent) {
this.parent = parent;
}
act_reading1 parent;
ButtonWrapper _b = null;
CSBuilder _gmr = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0: {
                state = 1;
_b = new ButtonWrapper();
_b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(act_reading1.mostCurrent.activityBA));
_gmr = new CSBuilder();
_gmr.Initialize();
_gmr.Image(Common.LoadBitmap(File.getDirAssets(),"img-delete.png").getObject(),Common.DipToCurrent(22),Common.DipToCurrent(22),false).Bold().Append(BA.ObjectToCharSequence(" Alarm"));
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure to delete this item?"),BA.ObjectToCharSequence(_gmr.getObject()),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),act_reading1.processBA,false);
Common.WaitFor("msgbox_result", act_reading1.processBA, this, null);
this.state = 9;
return; }

case 9:
this.state = 1;
// Only POSITIVE hides the book on the reading shelf (danhmuc_reading). Any other response ends the sub.
_result = (Integer) result[0];
break;

case 1:
this.state = 8;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// The row is only flagged with xoa = 1, not deleted. The grid query filters on xoa = 0, so the
// book leaves the grid at the next _giaodienluyennghe call.
_sql2.ExecNonQuery2("UPDATE danhmuc_reading SET xoa = ? WHERE id = ?",Common.ArrayToList(new String[]{"1",BA.ObjectToString(_b.getTag())}));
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
 * The button tag holds the book id, remembered in _iddownload. The download flag is written only
 * when the chapter request succeeds, before the grid rebuild at the end of that request.
 */
public static String  _btdownload_click() throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
_b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
// _downloadbaihoc returns at its first WaitFor, so _iddownload is already set by the next line
// when state 1 compares the reply's id with it.
_downloadbaihoc(BA.ObjectToString(_b.getTag()));
_iddownload = (int) (BA.ObjectToNumber(_b.getTag()));
return "";
}
public static String  _btopenbook_click() throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
_b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
// The button tag is the book id. act_reading2 is started without intent extras, so the id travels
// through the shared field quanlychung._id_reading.
quanlychung._id_reading = (int) BA.ObjectToNumber(_b.getTag());
Common.StartActivity(processBA,act_reading2.getObject());
return "";
}
public static void  _downloadbaihoc(String _id) throws Exception{
// Starts a chapter download for one book id. It returns once the request has been sent.
ResumableSub_DownloadBaiHoc rsub = new ResumableSub_DownloadBaiHoc(null,_id);
rsub.resume(processBA, null);
}
/**
 * Shows the progress overlay, fetches the chapter list for the book and stores it in
 * mucluc_reading. It then rebuilds the grid and clears the overlay. The overlay layout is loaded
 * into _pnldownload on each run and removed at the end.
 */
public static class ResumableSub_DownloadBaiHoc extends BA.ResumableSub {
public ResumableSub_DownloadBaiHoc(act_reading1 parent,String _id) {
this.parent = parent;
this._id = _id;
}
act_reading1 parent;
String _id;
int _k = 0;
httpjob2 _j = null;
JSONParser _json = null;
Map _map1 = null;
JSONParser _parser = null;
List _jroot = null;
int _total = 0;
long _lcounttables = 0L;
StringUtils _strdecode = null;
Map _coljroot = null;
String _txtid = "";
String _txtchapter = "";
String _txtpali = "";
String _txtcontent = "";
String _txtstart = "";
String _txtend = "";
BA.IterableList _group;
int _index;
int _groupLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0: {
                state = 1;
// A translucent dark fill over the whole screen, brought in front of the grid while the download
// runs.
act_reading1.mostCurrent._pnldownload.setColor(Colors.ARGB(159,62,63,64));
act_reading1.mostCurrent._pnldownload.BringToFront();
act_reading1.mostCurrent._pnldownload.LoadLayout("layout_TienTrinhDownload",act_reading1.mostCurrent.activityBA);
act_reading1.mostCurrent._lbltientrinhdownload.setText(BA.ObjectToCharSequence("Dowloading..."));
_k = 0;
_j = new httpjob2();
_json = new JSONParser();
_map1 = new Map();
_map1.Initialize();
_j._initialize(act_reading1.processBA,"",act_reading1.getObject());
_j._download("https://server.example:8884/palistudy?root=4&id="+_id);
Common.WaitFor("jobdone", act_reading1.processBA, this, _j);
this.state = 13;
return; }

case 13:
this.state = 1;
_j = (httpjob2) result[0];
break;

case 1:
this.state = 12;
// The reply is used only if the request succeeded and the book is still the one in _iddownload.
// After _btcancel_click sets that field to 0, or after another book's download starts, this sub
// skips to state 12 and stores nothing. For example, id "7" parses to 7.0, which equals an
// _iddownload of 7.
if (_j._success && _iddownload==Double.parseDouble(_id)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_jroot = new List();
_jroot = _parser.NextArray();
_total = _jroot.getSize();
_lcounttables = (long) Double.parseDouble(_sql2.ExecQuerySingleResult2("select count(*) from mucluc_reading where id = ?",new String[]{_id}));
// download = 1 is written as soon as a valid reply arrives, including when mucluc_reading already
// has chapters for this id and none are inserted.
_sql2.ExecNonQuery2("UPDATE danhmuc_reading SET download = ? WHERE id = ?",Common.ArrayToList(new String[]{"1",BA.NumberToString(_iddownload)}));
break;

case 4:
this.state = 11;
// Chapters are inserted only when the book has none stored yet, so a repeated download does not
// duplicate rows.
if (_lcounttables==0L) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_strdecode = new StringUtils();
break;

case 7:
this.state = 10;
_coljroot = new Map();
_group = _jroot;
_index = 0;
_groupLen = _group.getSize();
this.state = 14;
break;

case 14:
// chapter list loop condition
this.state = 10;
if (_index < _groupLen) {
this.state = 9;
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _group.Get(_index));
}
break;

case 15:
this.state = 14;
_index++;
break;

case 9:
this.state = 15;
_txtid = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("id")),"UTF8");
_txtchapter = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("chapter")),"UTF8");
_txtpali = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("pali")),"UTF8");
_txtcontent = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("content")),"UTF8");
_txtstart = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("start")),"UTF8");
_txtend = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("end")),"UTF8");
_sql2.ExecNonQuery2("INSERT INTO mucluc_reading VALUES (?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{_txtid,_txtchapter,_txtpali,_txtcontent,_txtstart,_txtend}));
// The progress uses the count before the current row. For example, with 4 chapters the bar shows
// 0, 25, 50 and 75 as the rows are stored.
act_reading1.mostCurrent._protientrinhdownload.setProgress((int) ((_k/(double)_total)*100));
_k = _k+1;
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

case 12:
// Reached on success, failure and cancellation alike. The job is released, the grid is rebuilt so
// a book whose download flag was set shows open and delete buttons, and the overlay is emptied and
// sent to the back.
this.state = -1;
_j._release();
_giaodienluyennghe();
act_reading1.mostCurrent._pnldownload.RemoveAllViews();
act_reading1.mostCurrent._pnldownload.SendToBack();
break;

            }
        }
    }
}
/**
 * Resolves both paths canonically, which removes .. segments and follows links, and accepts the
 * name only if the result lies strictly below dir. For example, with dir /data/x/img, "a.jpg"
 * resolves to /data/x/img/a.jpg and passes, while "../a.jpg" resolves to /data/x/a.jpg and fails.
 * The trailing separator stops a sibling such as /data/x/img2 from matching.
 */
private static boolean isInsideFolder(String dir, String name) throws java.io.IOException {
java.io.File base = new java.io.File(dir).getCanonicalFile();
java.io.File target = new java.io.File(base, name).getCanonicalFile();
return target.getPath().startsWith(base.getPath() + java.io.File.separator);
}
/**
 * Calls getParent on the wrapped view through reflection and casts the result to View before
 * wrapping it. A parent that is not a View, such as a root's ViewParent, fails that cast.
 */
public static ConcreteViewWrapper  _getparent(ConcreteViewWrapper _v) throws Exception{
Reflection _ref = null;
_ref = new Reflection();
_ref.Target = _v.getObject();
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _ref.RunMethod("getParent"));
}
/**
 * Builds the book grid from every danhmuc_reading row with xoa = 0, placing one cover panel per
 * book in two columns. Each cover has a hidden control bar holding open and delete buttons for
 * downloaded books, or a download button and label otherwise. The bars are stored in
 * _pnlcontrolbook by row index, and the box tags carry that index for _boxcover_click.
 */
public static String  _giaodienluyennghe() throws Exception{
SQL.CursorWrapper _cursor = null;
int _w = 0;
int _h = 0;
int _spacing = 0;
int _itop = 0;
int _count = 1;
String _id = "";
String _tensach = "";
String _image = "";
int _download = 0;
int _xoa = 0;
PanelWrapper _box = null;
BitmapDrawable _bdbox = null;
ImageViewWrapper _imgcover = null;
ColorDrawable _bd = null;
PanelWrapper _pnl = null;
BitmapDrawable _bd1 = null;
StateListDrawable _states1 = null;
ButtonWrapper _b = null;
RippleViewWrapper _r = null;
PanelWrapper _pnl2 = null;
BitmapDrawable _bd2 = null;
StateListDrawable _states2 = null;
ButtonWrapper _b2 = null;
RippleViewWrapper _r2 = null;
PanelWrapper _pnl3 = null;
BitmapDrawable _bd3 = null;
StateListDrawable _states3 = null;
ButtonWrapper _b3 = null;
RippleViewWrapper _r3 = null;
LabelWrapper _lbl3 = null;
RippleViewWrapper _rlbl3 = null;
_cursor = new SQL.CursorWrapper();
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql2.ExecQuery("SELECT * FROM danhmuc_reading WHERE xoa = 0"));
// The previous grid is taken down first, so a rebuild does not stack a second copy over it.
mostCurrent._scvbox.getPanel().RemoveAllViews();
// two covers per row, height is 4/3 of the width
_w = (int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.PerXToCurrent(15.0F,mostCurrent.activityBA))/(double)2);
// For example, on a 1080 px wide screen, 100%x - 15%x is 918, so _w is 459 and _h is 459 + 153 =
// 612; _spacing is 54.
_h = (int) (_w+(_w/(double)3));
_spacing = Common.PerXToCurrent(5.0F,mostCurrent.activityBA);
_itop = Common.DipToCurrent(20);
// _maxcontrol and the new array are both sized from the row count, so _boxcover_click and
// _timer1_tick index within this grid.
_maxcontrol = _cursor.getRowCount();
mostCurrent._pnlcontrolbook = new PanelWrapper[_maxcontrol];
{
int d1 = mostCurrent._pnlcontrolbook.length;
for (int i1 = 0;i1 < d1;i1++) {
mostCurrent._pnlcontrolbook[i1] = new PanelWrapper();
}
}
;
{
final int limit = _cursor.getRowCount()-1;
for (int _i = 0; _i <= limit; _i++) {
_cursor.setPosition(_i);
_id = _cursor.GetString("id");
_tensach = _cursor.GetString("ten_sach");
_image = _cursor.GetString("image");
_download = _cursor.GetInt("download");
_xoa = _cursor.GetInt("xoa");
_box = new PanelWrapper();
_box.Initialize(mostCurrent.activityBA,"boxCover");
_box.setElevation(Common.DipToCurrent(20));
_box.setColor(Colors.White);
// The tag is the row index, not the book id; _boxcover_click uses it to pick the control bar.
_box.setTag(_i);
_bdbox = new BitmapDrawable();
_bdbox.Initialize(Common.LoadBitmap(File.getDirAssets(),"book_cover.jpg").getObject());
_bdbox.setGravity(Gravity.FILL);
_box.setBackground(_bdbox.getObject());
// odd entries go in the left column, even ones in the right column, after which a new row starts
int _left = Common.PerXToCurrent(10.0F,mostCurrent.activityBA)+_w;
if (_count % 2 == 1) {
mostCurrent._scvbox.getPanel().AddView(_box.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),_itop,_w,_h);
} else {
mostCurrent._scvbox.getPanel().AddView(_box.getObject(),_left,_itop,_w,_h);
// After each right-hand cover, the next row's top becomes (h + spacing) × count / 2 + 20 dip. So
// with count 2 it is h + spacing + 20 dip, and with count 4 it is 2h + 2·spacing + 20 dip.
_itop = (int) (_h/2.0*_count+_spacing/2.0*_count)+Common.DipToCurrent(20);
}
_imgcover = new ImageViewWrapper();
_imgcover.Initialize(mostCurrent.activityBA,"imgCover");
// A missing or unreadable cover file is logged, and the box keeps only the default book_cover
// background.
try {
_imgcover.setBitmap(Common.LoadBitmap(File.getDirInternal()+"/tudienpali/dic/img",_image).getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("117891383",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
// The cover is inset 12 dip from the left and 2 dip from the top, and is 14 dip narrower and 4 dip
// shorter than the box.
_box.AddView(_imgcover.getObject(),Common.DipToCurrent(12),Common.DipToCurrent(2),_box.getWidth()-Common.DipToCurrent(14),_box.getHeight()-Common.DipToCurrent(4));
_imgcover.setGravity(Gravity.FILL);
if (_xoa==0) { 
mostCurrent._pnlcontrolbook[_i].Initialize(mostCurrent.activityBA,"pnlControlBook");
mostCurrent._pnlcontrolbook[_i].setElevation(Common.DipToCurrent(20));
// The bar's tag keeps the book's download flag, 1 or 0.
mostCurrent._pnlcontrolbook[_i].setTag(_download);
// The control bar is 40 dip tall and sits 2 dip above the box's bottom edge, with the same 12 dip
// left inset as the cover.
_box.AddView(mostCurrent._pnlcontrolbook[_i].getObject(),Common.DipToCurrent(12),_box.getHeight()-Common.DipToCurrent(42),_box.getWidth()-Common.DipToCurrent(14),Common.DipToCurrent(40));
_bd = new ColorDrawable();
_bd.Initialize(Colors.RGB(221,122,140),0);
mostCurrent._pnlcontrolbook[_i].setBackground(_bd.getObject());
// Downloaded books get an open button at the left end of the bar and a delete button at the right
// end, each tagged with the book id. Other books get a download icon and a DOWNLOAD label, both
// tagged with the id and both starting _downloadbaihoc.
if (_download==1) { 
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcontrolbook[_i].AddView(_pnl.getObject(),0,0,Common.DipToCurrent(40),Common.DipToCurrent(40));
_bd1 = new BitmapDrawable();
_bd1.Initialize(Common.LoadBitmap(File.getDirAssets(),"bt_open.png").getObject());
_bd1.setGravity(Gravity.FILL);
_states1 = new StateListDrawable();
_states1.Initialize();
_states1.AddState(android.R.attr.state_enabled,_bd1.getObject());
_b = new ButtonWrapper();
_b.Initialize(mostCurrent.activityBA,"btOpenBook");
_b.setBackground(_states1.getObject());
_b.setTag(_id);
_pnl.AddView(_b.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(10),Common.DipToCurrent(20),Common.DipToCurrent(20));
_r = new RippleViewWrapper();
// The ripple wraps the 40 dip panel, so the touch feedback covers the panel around the 20 dip
// button.
_r.Initialize(mostCurrent.activityBA,_pnl.getObject(),Colors.White,300,false);
_pnl2 = new PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcontrolbook[_i].AddView(_pnl2.getObject(),mostCurrent._pnlcontrolbook[_i].getWidth()-Common.DipToCurrent(40),0,Common.DipToCurrent(40),Common.DipToCurrent(40));
_bd2 = new BitmapDrawable();
_bd2.Initialize(Common.LoadBitmap(File.getDirAssets(),"bt_delete.png").getObject());
_bd2.setGravity(Gravity.FILL);
_states2 = new StateListDrawable();
_states2.Initialize();
_states2.AddState(android.R.attr.state_enabled,_bd2.getObject());
_b2 = new ButtonWrapper();
_b2.Initialize(mostCurrent.activityBA,"btDeleteBook");
_b2.setBackground(_states2.getObject());
_b2.setTag(_id);
_pnl2.AddView(_b2.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(10),Common.DipToCurrent(20),Common.DipToCurrent(20));
_r2 = new RippleViewWrapper();
_r2.Initialize(mostCurrent.activityBA,_pnl2.getObject(),Colors.White,300,false);
// The bars start hidden, and only a tap on the cover shows one.
mostCurrent._pnlcontrolbook[_i].setVisible(false);
 }else {
_pnl3 = new PanelWrapper();
_pnl3.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcontrolbook[_i].AddView(_pnl3.getObject(),0,0,Common.DipToCurrent(40),Common.DipToCurrent(40));
_bd3 = new BitmapDrawable();
_bd3.Initialize(Common.LoadBitmap(File.getDirAssets(),"download.png").getObject());
_bd3.setGravity(Gravity.FILL);
_states3 = new StateListDrawable();
_states3.Initialize();
_states3.AddState(android.R.attr.state_enabled,_bd3.getObject());
_b3 = new ButtonWrapper();
_b3.Initialize(mostCurrent.activityBA,"btDownload");
_b3.setBackground(_states3.getObject());
_b3.setTag(_id);
_pnl3.AddView(_b3.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(10),Common.DipToCurrent(20),Common.DipToCurrent(20));
_r3 = new RippleViewWrapper();
_r3.Initialize(mostCurrent.activityBA,_pnl3.getObject(),Colors.White,300,false);
_lbl3 = new LabelWrapper();
_lbl3.Initialize(mostCurrent.activityBA,"lblDownload");
mostCurrent._pnlcontrolbook[_i].AddView(_lbl3.getObject(),Common.DipToCurrent(40),Common.DipToCurrent(10),mostCurrent._pnlcontrolbook[_i].getWidth()-Common.DipToCurrent(40),Common.DipToCurrent(20));
_lbl3.setText(BA.ObjectToCharSequence("DOWNLOAD"));
_lbl3.setTextColor(Colors.White);
_lbl3.setTextSize(16.0F);
_lbl3.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lbl3.setTag(_id);
_rlbl3 = new RippleViewWrapper();
_rlbl3.Initialize(mostCurrent.activityBA,_lbl3.getObject(),Colors.White,300,false);
mostCurrent._pnlcontrolbook[_i].setVisible(false);
 };
 };
// _count starts at 1 and counts the covers placed, so odd values go in the left column.
_count++;
 }
};
_cursor.Close();
// Height is (n/2)*h + h + 40 dip; the row spacing is left out. Example: 5 books with h = 566 give
// 1415 + 566 + 40 dip.
mostCurrent._scvbox.getPanel().setHeight((int) ((_maxcontrol/(double)2)*_h+_h+Common.DipToCurrent(40)));
return "";
}


public static String  _globals() throws Exception{
// Creates empty wrappers for this instance and resets _strhtml to three empty strings. The control
// bar array starts with 5 entries and is replaced at every grid build.
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new ACActionBar();
mostCurrent._drawer = new b4xdrawer();
mostCurrent._lstmenu = new ListViewWrapper();
mostCurrent._pnlvietpali = new PanelWrapper();
mostCurrent._pnlpaliviet = new PanelWrapper();
mostCurrent._pnlengpali = new PanelWrapper();
mostCurrent._pnlpalieng = new PanelWrapper();
mostCurrent._pnlnote = new PanelWrapper();
mostCurrent._imgvietpali = new ImageViewWrapper();
mostCurrent._imgpaliviet = new ImageViewWrapper();
mostCurrent._imgengpali = new ImageViewWrapper();
mostCurrent._imgpalieng = new ImageViewWrapper();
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
_strhtml = new String[3];
Arrays.fill(_strhtml,"");
mostCurrent._scvbox = new ScrollViewWrapper();
mostCurrent._pnlcontrolbook = new PanelWrapper[5];
{
int d1 = mostCurrent._pnlcontrolbook.length;
for (int i1 = 0;i1 < d1;i1++) {
mostCurrent._pnlcontrolbook[i1] = new PanelWrapper();
}
}
;
mostCurrent._timer1 = new Timer();
mostCurrent._pnldownload = new PanelWrapper();
mostCurrent._protientrinhdownload = new ProgressBarWrapper();
mostCurrent._btcancel = new ButtonWrapper();
mostCurrent._lbltientrinhdownload = new LabelWrapper();
return "";
}
public static String  _imgengpali_click() throws Exception{
// Selects English - Pali as the search dictionary and marks its entry: the chosen panel gets the
// brown fill and the open-book image with white text, and the other four return to transparent
// with their own icons and dark red text. The word list is not refreshed until the search text
// changes or the search image is tapped.
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("ENGLISH - PALI DICTIONARY"));
quanlychung._tudien = "English - Pali";
mostCurrent._pnlengpali.setColor(Colors.RGB(125,116,95));
mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject());
mostCurrent._lblengpali.setTextColor(Colors.White);
mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book.png").getObject());
mostCurrent._lblpaliviet.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlvietpali.setColor(Colors.Transparent);
mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"viet_pali.png").getObject());
mostCurrent._lblvietpali.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlpalieng.setColor(Colors.Transparent);
mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(),"pali_english.png").getObject());
mostCurrent._lblpalieng.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlnote.setColor(Colors.Transparent);
mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(),"note.png").getObject());
mostCurrent._lblnote.setTextColor(Colors.RGB(141,21,58));
return "";
}
public static String  _imgnote_click() throws Exception{
// Follows the same pattern for the Notes entry. _tudien becomes Notes, so searches look for
// IndexSearch rows with dic = Notes.
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("YOUR NOTES"));
quanlychung._tudien = "Notes";
mostCurrent._pnlnote.setColor(Colors.RGB(125,116,95));
mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject());
mostCurrent._lblnote.setTextColor(Colors.White);
mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book.png").getObject());
mostCurrent._lblpaliviet.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlvietpali.setColor(Colors.Transparent);
mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"viet_pali.png").getObject());
mostCurrent._lblvietpali.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlengpali.setColor(Colors.Transparent);
mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"english_pali.png").getObject());
mostCurrent._lblengpali.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlpalieng.setColor(Colors.Transparent);
mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(),"pali_english.png").getObject());
mostCurrent._lblpalieng.setTextColor(Colors.RGB(141,21,58));
return "";
}
public static String  _imgpalieng_click() throws Exception{
// Follows the same pattern, selecting Pali - English and highlighting its entry.
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - ENGLISH DICTIONARY"));
quanlychung._tudien = "Pali - English";
mostCurrent._pnlpalieng.setColor(Colors.RGB(125,116,95));
mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject());
mostCurrent._lblpalieng.setTextColor(Colors.White);
mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book.png").getObject());
mostCurrent._lblpaliviet.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlvietpali.setColor(Colors.Transparent);
mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"viet_pali.png").getObject());
mostCurrent._lblvietpali.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlengpali.setColor(Colors.Transparent);
mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"english_pali.png").getObject());
mostCurrent._lblengpali.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlnote.setColor(Colors.Transparent);
mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(),"note.png").getObject());
mostCurrent._lblnote.setTextColor(Colors.RGB(141,21,58));
return "";
}
public static String  _imgpaliviet_click() throws Exception{
// Follows the same pattern, selecting Pali - Vietnamese and highlighting its entry.
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - VIETNAMESE DICTIONARY"));
quanlychung._tudien = "Pali - Vietnamese";
mostCurrent._pnlpaliviet.setColor(Colors.RGB(125,116,95));
mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject());
mostCurrent._lblpaliviet.setTextColor(Colors.White);
mostCurrent._pnlvietpali.setColor(Colors.Transparent);
mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"viet_pali.png").getObject());
mostCurrent._lblvietpali.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlengpali.setColor(Colors.Transparent);
mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"english_pali.png").getObject());
mostCurrent._lblengpali.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlpalieng.setColor(Colors.Transparent);
mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(),"pali_english.png").getObject());
mostCurrent._lblpalieng.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlnote.setColor(Colors.Transparent);
mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(),"note.png").getObject());
mostCurrent._lblnote.setTextColor(Colors.RGB(141,21,58));
return "";
}
public static String  _imgsearch_click() throws Exception{
// Runs the same query as _txtsearch_textchanged on the current text, but does not switch the word
// list back into view.
SQL.CursorWrapper _cursor = null;
String _word = "";
_cursor = new SQL.CursorWrapper();
// quanlychung._prefixmatch makes the typed text a quoted prefix. Results are limited to 50, shortest
// first, within the current dictionary.
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,mostCurrent._txtsearch.getText()),quanlychung._tudien}));
mostCurrent._lstword.Clear();
{
final int limit = _cursor.getRowCount()-1;
for (int _i = 0; _i <= limit; _i++) {
_cursor.setPosition(_i);
_word = _cursor.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),_word);
 }
};
return "";
}
public static String  _imgvietpali_click() throws Exception{
// Follows the same pattern, selecting Vietnamese - Pali, which is also the dictionary set in
// Activity_Create.
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("VIETNAMESE - PALI DICTIONARY"));
quanlychung._tudien = "Vietnamese - Pali";
mostCurrent._pnlvietpali.setColor(Colors.RGB(125,116,95));
mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject());
mostCurrent._lblvietpali.setTextColor(Colors.White);
mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book.png").getObject());
mostCurrent._lblpaliviet.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlengpali.setColor(Colors.Transparent);
mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"english_pali.png").getObject());
mostCurrent._lblengpali.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlpalieng.setColor(Colors.Transparent);
mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(),"pali_english.png").getObject());
mostCurrent._lblpalieng.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlnote.setColor(Colors.Transparent);
mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(),"note.png").getObject());
mostCurrent._lblnote.setTextColor(Colors.RGB(141,21,58));
return "";
}
public static String  _lbldownload_click() throws Exception{
LabelWrapper _b = null;
_b = new LabelWrapper();
_b = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(mostCurrent.activityBA));
_downloadbaihoc(BA.ObjectToString(_b.getTag()));
_iddownload = (int) (BA.ObjectToNumber(_b.getTag()));
return "";
}
public static String  _lstmenu_itemclick(int _position,Object _value) throws Exception{
// Each list position starts another activity. Position 5, and any position above 7, starts
// nothing.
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
case 5:
 break;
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
public static String  _lstword_itemclick(int _position,Object _value) throws Exception{
// Swaps the word list for the web view and looks up the value stored with the tapped item. If
// _searchword finds nothing, the web view keeps its previous content.
mostCurrent._lstword.setVisible(false);
mostCurrent._webcontent.setVisible(true);
_searchword(BA.ObjectToString(_value));
return "";
}
public static String  _process_globals() throws Exception{
// Creates the shared SQL objects and zeroes the counters. The databases are opened later, in
// Activity_Create.
_sql1 = new SQL();
_sql2 = new SQL();
_numcontrol = 0;
_maxcontrol = 0;
_filedownload = "";
_filedownload2 = "";
_numberoffiles = 0;
_progression = 0;
_iddownload = 0;
return "";
}
public static String  _rightnavigation_click() throws Exception{
// Toggles the right drawer and closes the left one, the mirror of the toolbar navigation handler.
mostCurrent._drawer._setrightopen(Common.Not(mostCurrent._drawer._getrightopen()));
mostCurrent._drawer._setleftopen(false);
return "";
}
/**
 * Looks up every IndexSearch row with exactly this word1 in the current dictionary and builds a
 * single HTML page: the stylesheet text, then each match's word in italics followed by its
 * meaning, then the closing tags. Returns true after loading the page. Returns false when no row
 * matches or any step throws, in which case the exception is kept as the last exception.
 */
public static boolean  _searchword(String _word) throws Exception{
SQL.CursorWrapper _cursor = null;
String _s = "";
String _word1 = "";
String _meaning = "";
String _dic = "";
try {
_cursor = new SQL.CursorWrapper();
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM IndexSearch WHERE word1 = ? AND dic = ?",new String[]{_word,quanlychung._tudien}));
if (_cursor.getRowCount()>0) { 
// The page starts with _strhtml[1], the stylesheet text read in Activity_Create, and _strhtml[2]
// closes it below.
_s = "" + _strhtml[1];
{
final int limit = _cursor.getRowCount()-1;
for (int _i = 0; _i <= limit; _i++) {
_cursor.setPosition(_i);
_word1 = _cursor.GetString("word1");
_meaning = _cursor.GetString("mean");
_dic = _cursor.GetString("dic");
if ((_word1).equals(_word)) { 
// Each "</br>" in the entry becomes an empty paragraph before the entry is appended.
_meaning = _meaning.replace(("</br>"),("<p></p>"));
_s = _s+("<i>"+_word1+"</i><br>");
_s = _s+(_meaning);
 };
 }
};
_s = _s+_strhtml[2];
mostCurrent._webcontent.LoadHtml(_s);
return true;
 }else {
return false;
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
return false;
 }
}
/**
 * Sets the view's elevation through JavaObject to twice the given number, passed as a float
 * without dip scaling; for example, 4 gives an elevation of 8.
 */
public static String  _setshadow(B4XViewWrapper _v,double _dip,int _color) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
_jo.RunMethod("setElevation",new Object[]{(float) (_dip*2)});
return "";
}
/**
 * Hides the bar shown last and stops the timer, so it fires once per cover tap. If another cover
 * was tapped in between, _numcontrol points at that newer bar.
 */
public static String  _timer1_tick() throws Exception{
mostCurrent._pnlcontrolbook[_numcontrol].setVisible(false);
mostCurrent._timer1.setEnabled(false);
return "";
}
/**
 * When the search box gains focus, the word list is brought back in place of the web view. Losing
 * focus changes nothing.
 */
public static String  _txtsearch_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
if (mostCurrent._lstword.getVisible()) { 
 }else {
mostCurrent._lstword.setVisible(true);
mostCurrent._webcontent.setVisible(false);
 };
 };
return "";
}
/**
 * Every edit re-runs the prefix search against the current dictionary, limited to 50 words, and
 * replaces the list. If a definition was showing, the list is made visible first.
 */
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
SQL.CursorWrapper _cursor = null;
String _word = "";
if (mostCurrent._lstword.getVisible()==false) { 
mostCurrent._lstword.setVisible(true);
mostCurrent._webcontent.setVisible(false);
 };
_cursor = new SQL.CursorWrapper();
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_new),quanlychung._tudien}));
mostCurrent._lstword.Clear();
{
final int limit = _cursor.getRowCount()-1;
for (int _i = 0; _i <= limit; _i++) {
_cursor.setPosition(_i);
_word = _cursor.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),_word);
 }
};
_cursor.Close();
return "";
}
/**
 * The body is empty. The jobdone event reaches the resumable subs waiting on it through
 * Common.WaitFor.
 */
public static void  _jobdone(httpjob2 _job) throws Exception{
}
/**
 * The body is empty. The msgbox_result event reaches the delete flow waiting on it through
 * Common.WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
