/*
 * Runs the listening-courses screen: a side drawer with a navigation menu and a dictionary search
 * pane, beside a scrollable grid of course cards. On creation it lists a first page of dictionary
 * words from dic.db. It then fetches a JSON course list over HTTP, inserts unseen courses into the
 * course table of baihoc.db with their cover images, and draws the grid from that table. Tapping a
 * card reveals its control strip for three seconds, whose buttons open, soft-delete or download a
 * course; a download goes through downloadservice, is unzipped by the archiver and has its sound
 * files renamed before the grid is redrawn. The lifecycle methods at the top feed the BA event
 * dispatcher, which calls the underscore-prefixed static handlers by event name, all sharing state
 * through static fields and mostCurrent.
 */
package com.brinolio.palistudyfree;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Extends AppCompatActivity for the toolbar and drawer, and implements B4AActivity so the BA
 * runtime can register menu items and route lifecycle events through this class.
 */
public class act_luyennghe1 extends AppCompatActivity implements B4AActivity{
	/**
	 * The live instance that every static handler reaches through; set in onCreate and onResume
	 * and cleared in onPause unless dontPause is set, so a handler running after a pause sees null
	 * here.
	 */
	public static act_luyennghe1 mostCurrent;
	/**
	 * Guards WaitForLayout so the first-layout work runs once per onCreate; each onCreate resets
	 * it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; passed as FirstTime,
	 * so the databases are opened only once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher, created only when still null in onCreate, so it outlives activity
	 * recreation and keeps the event subs loaded from this class.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout; built only after the first layout pass, so it
	 * stays null during creation, which onResume checks.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance paused without finishing; a later onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;

public anywheresoftware.b4a.keywords.Common __c = null;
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
/**
 * Name of the zip being downloaded, taken from the last path segment of the URL in
 * _downloadbaihoc; dd_Complete uses it as both the output file and the unzip source.
 */
public static String _filedownload = "";
public static String _filedownload2 = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _txtsearch = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstword = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webcontent = null;
/**
 * Three HTML fragments for the definition view: slot 1 receives the stylesheet text and slot 2 the
 * closing tags, and _searchword wraps every result between them.
 */
public static String[] _strhtml = null;
/**
 * Index of the card whose control strip is currently shown; Timer1 hides the strip at this index.
 */
public static int _numcontrol = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvbox = null;
/**
 * Number of cards in the current grid, equal to the rows read in _giaodienluyennghe; it bounds the
 * hide loop in _boxcover_click.
 */
public static int _maxcontrol = 0;
/**
 * One control strip per card, indexed like the cursor rows, and rebuilt at the row count each time
 * the grid is drawn.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _pnlcontrolbook = null;
/**
 * Entry count of the downloaded zip, used as the denominator for unzip progress.
 */
public static int _numberoffiles = 0;
public static int _progression = 0;
/**
 * Course id of the card that started the current download; written as download = 1 once the unzip
 * has finished.
 */
public static int _iddownload = 0;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _protientrinhdownload = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcancel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltientrinhdownload = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldownload = null;
public flm.b4a.archiver.ArchiverForB4A _arc = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Dictionary database holding the IndexSearch table; a process static, opened only on the first
 * create and reused by later instances.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Course database baihoc.db with the danhmuc_luyennghe table that the grid is drawn from; like
 * sql1, opened only on the first create.
 */
public static anywheresoftware.b4a.sql.SQL _sql2 = null;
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
 * Delegates to the main class's initializeProcessGlobals by reflection, looked up as the package
 * name plus ".main"; any failure, including a missing class or method, is rethrown unchecked and
 * stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Creation only installs an empty BALayout; the real setup waits until that layout has been
 * measured, through WaitForLayout and afterFirstLayout.
 */
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in a process builds processBA, loads the event subs of this class and
		// records the display density that later dip conversions use.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_luyennghe1");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_luyennghe1).");
				p.finish();
			}
		}
        // Stays marked as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Clears the shared activity reference so that nothing uses the old dispatcher before the
        // new activityBA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity receives the WaitForLayout runnable; only when it returns true is the
        // first poll posted here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout reports a non-zero width, then pins the measured size into
	 * the layout params and runs afterFirstLayout once; it returns quietly if that work is already
	 * done or if no instance is current.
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
			// Fixing the params at the measured pixels keeps the percent-based sizes computed
			// later stable.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity dispatcher, then raises globals, activity_create with isFirst and
	 * activity_resume, in that order; the second mostCurrent check covers an instance replaced
	 * while Activity_Create ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_luyennghe1");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this instance creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first run and a CREATE event carrying both dispatchers,
        // then rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.act_luyennghe1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_luyennghe1) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the event, so any later create in this process passes FirstTime as
		// false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_luyennghe1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that onCreateOptionsMenu runs again and
        // picks up the items added during Activity_Create, such as RightNavigation.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items in call order; they become real menu entries only in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button when an activity_actionbarhomeclick sub exists and lets a
	 * hook take over; otherwise it adds each collected item with its icon, optional bar placement
	 * and click listener. Returns false when no items were collected, so no menu shows.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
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
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar appear
				        // on the toolbar when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so an item named "RightNavigation" raises
			// rightnavigation_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 /**
  * The home/up button raises activity_actionbarhomeclick and reports the click as handled; every
  * other item falls back to the superclass.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, and this class defines no activity_windowfocuschanged
       // handler.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
/**
 * Forwards a menu click as <eventName>_click, with the item title as the sender.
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
    public static Class<?> getObject() {
		return act_luyennghe1.class;
	}
    /**
     * Cached after the first key event, so subExists is looked up only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, Back is handled on a later pass of the message loop and is always
			// reported as consumed here; the delayed handler finishes the activity itself if the
			// sub declines the key.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys go through activity_keypress at once; only a handled result stops the
				// default processing.
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
         * Returns true when the key counts as consumed. A false result on Back finishes the
         * activity and also counts as handled, a false result on any other key lets the system
         * proceed, and null counts as handled. Example: Back with both drawers closed makes
         * _activity_keypress return false, so finish() runs.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res != null && res == false) {
                if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A true or missing result consumes the key-up; only an explicit false passes it on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        
    }
    /**
     * Does nothing before the first layout (_activity is null) or on a stale instance. Otherwise
     * it dismisses message boxes, raises activity_pause with whether the activity is finishing,
     * marks processBA paused and clears mostCurrent, and keeps this instance for the next onCreate
     * when it is not finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            // isFinishing is passed as UserClosed: true when the screen is closing rather than
            // only being hidden.
            BA.LogInfo("** Activity (act_luyennghe1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        } else {
            BA.LogInfo("** Activity (act_luyennghe1) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping previousOne stops a later onCreate from finishing an instance that is already
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was posted for is still mostCurrent, and
     * repeats that check after logging.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            act_luyennghe1 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_luyennghe1) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA receives the full result first; the hooks then get only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
    
    /**
     * Raises the globals event, which _globals answers by creating fresh view wrappers for this
     * instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // 0 is PackageManager.PERMISSION_GRANTED, so each permission is sent with a granted flag,
        // one event per entry, with both arrays read in parallel by index.
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Starts the resumable Activity_Create body; it runs synchronously up to its first wait, so the
 * layout and the word list are ready when this returns, and the network work continues later.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case is one step of Activity_Create and state selects the next. A return after WaitFor
 * suspends the sub until resume is called again with the awaited event's arguments in result; the
 * fields hold the locals that must survive those pauses.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(act_luyennghe1 parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
act_luyennghe1 parent;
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
/**
 * Bounds and positions for the word loop and the course loop, kept as fields because both loops
 * span several states.
 */
int step39;
int limit39;
anywheresoftware.b4a.BA.IterableList group57;
int index57;
int groupLen57;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The drawer wraps the activity's root view with side panels 300 dip wide; the screen layout loads
// into its centre panel, so the views referenced below exist only after these loads.
mostCurrent._drawer._initialize(mostCurrent.activityBA,act_luyennghe1.getObject(),"Drawer",(anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject()),Common.DipToCurrent((int) (300)));
mostCurrent._drawer._getcenterpanel().LoadLayout("layout_LuyenNghe1",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(true);
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"hamburger.png").getObject()));
mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._actoolbarlight1.InitMenuListener();
_app_title = new anywheresoftware.b4a.objects.CSBuilder();
_app_title.Initialize().Size((int) (32)).Color(Common.Colors.White).Typeface(Common.Typeface.LoadFromAssets("Lobster-Regular.ttf")).Append(BA.ObjectToCharSequence("Listening Courses")).PopAll();
mostCurrent._toolbarhelper.setTitle(BA.ObjectToCharSequence(_app_title.getObject()));
mostCurrent._toolbarhelper.setSubtitle(BA.ObjectToCharSequence(""));
// The bitmap item is placed on the toolbar, and its click raises rightnavigation_click, handled by
// _rightnavigation_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Right"),"RightNavigation",(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"menu-right.png").getObject()),true);
mostCurrent._drawer._getleftpanel().LoadLayout("Left",mostCurrent.activityBA);
mostCurrent._drawer._getrightpanel().LoadLayout("Right",mostCurrent.activityBA);
mostCurrent._drawer._setrightpanelenabled(true);
// Created without an event name, then added full screen at the end of this sub, behind everything
// until a download brings it forward.
mostCurrent._pnldownload.Initialize(mostCurrent.activityBA,"");
mostCurrent._quanlychung._leftmenu(mostCurrent.activityBA,mostCurrent._lstmenu);
// Sets the shared dictionary filter that every word query uses, here and in the search handlers.
mostCurrent._quanlychung._tudien = "Vietnamese - Pali";
mostCurrent._txtsearch.SetColorAndBorder(Common.Colors.White,(int) (1),(int) (0),(int) (0));
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label1.Initialize(mostCurrent.activityBA,"");
// The label of the list's single-line layout replaces the new one, so the colour and size below
// restyle every row.
_label1 = mostCurrent._lstword.getSingleLineLayout().Label;
_label1.setTextColor(Common.Colors.RGB((int) (57),(int) (59),(int) (58)));
_label1.setTextSize((float) (18));
mostCurrent._lstword.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (30)));
// Requires styles.css under tudienpali/dic/css in internal storage; ReadString throws if that file
// is absent.
_oreadcss = Common.File.ReadString(Common.File.getDirInternal()+"/tudienpali/dic/css","styles.css");
_strhtml[(int) (1)] = _oreadcss;
_strhtml[(int) (2)] = "</body></html>";
// Reflection reaches the WebView's settings to turn on pinch zoom while hiding the on-screen zoom
// buttons.
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._webcontent.getObject());
_r.Target = _r.RunMethod("getSettings");
_r.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(true),"java.lang.boolean");
_r.RunMethod2("setDisplayZoomControls",BA.ObjectToString(false),"java.lang.boolean");
if (_firsttime) { 
_sql1.Initialize(Common.File.getDirInternal()+"/dic","dic.db",true);
 };
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fills the initial list with up to 50 index entries matching the prefix a* in the current
// dictionary, shortest words first.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT word1 FROM IndexSearch WHERE word MATCH 'a*' AND dic = '"+mostCurrent._quanlychung._tudien+"' ORDER BY length(word) asc Limit 50"));
mostCurrent._lstword.Clear();
break;

case 1:
//for
this.state = 4;
// Counts from 0 to row count minus 1; with an empty cursor the limit is -1, and state 21 goes
// straight on to state 4.
step39 = 1;
limit39 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0);
this.state = 21;
break;

case 21:
this.state = 4;
// The step is fixed at 1, so only the first half of this test can hold.
if ((step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39)) {
this.state = 3;
}
break;

case 3:
this.state = 22;
_cursor1.setPosition(_i);
_word1 = _cursor1.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
break;

case 22:
this.state = 21;
// Advances the row index and returns to the test in state 21.
_i = _i + step39;
break;

case 4:
this.state = 5;
if (_firsttime) { 
// The course database is opened only once per process, like dic.db.
_sql2.Initialize(Common.File.getDirInternal()+"/baihoc","baihoc.db",true);
 };
_j = new httpjob2();
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// Events from this job target this class; the sub then waits on jobdone for this particular job.
_j._initialize(processBA,"",act_luyennghe1.getObject());
_j._download("https://lessons.example:8884/palistudy?root=2");
// Suspends here while the activity stays usable; the sub resumes in state 23 with the finished
// job.
Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 23;
return;

case 23:
this.state = 5;
_j = (httpjob2) result[0];
break;

case 5:
//if
this.state = 20;
// On failure the whole course sync is skipped, and state 20 still draws the grid from the rows
// already stored.
if (_j._success) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j._getstring());
_jroot = new anywheresoftware.b4a.objects.collections.List();
// The response must be a JSON array of objects, and each element is read as a Map.
_jroot = _parser.NextArray();
_strdecode = new anywheresoftware.b4a.objects.StringUtils();
break;

case 8:
//for each
this.state = 19;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group57 = _jroot;
index57 = 0;
// The length is captured once, at the start of the loop.
groupLen57 = group57.getSize();
this.state = 24;
break;

case 24:
this.state = 19;
// When the index reaches the length, control leaves through state 19 to the final state 20.
if (index57 < groupLen57) {
this.state = 10;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group57.Get(index57)));
}
break;

case 10:
this.state = 11;
// The three fields are URL-decoded as UTF-8 before use; for example, "%20" in an image name
// becomes a space in both the stored name and the file name.
_image = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("image"))),"UTF8");
_ten_sach = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("ten_sach"))),"UTF8");
_id = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("id"))),"UTF8");
// count(*) comes back as a string and is parsed through Double; 0 means this course id has not
// been seen before.
_lcounttables = (long)(Double.parseDouble(_sql2.ExecQuerySingleResult2("select count(*) from danhmuc_luyennghe where id = ?",new String[]{_id})));
break;

case 11:
//if
this.state = 18;
// Only new ids are inserted and get their covers fetched; existing rows, including soft-deleted
// ones, are left unchanged.
if (_lcounttables==0) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
// Inserts five positional values: the id, the title, the image name and two "0" flags.
_sql2.ExecNonQuery2("INSERT INTO danhmuc_luyennghe VALUES (?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_ten_sach),(Object)(_image),(Object)("0"),(Object)("0")}));
_j2 = new httpjob2();
_j2._initialize(processBA,"",act_luyennghe1.getObject());
_j2._download("https://lessons.example:8888/images/"+_image);
// A second wait, resumed in state 26 with the image job, so each new course is handled in full
// before the next one starts.
Common.WaitFor("jobdone", processBA, this, (Object)(_j2));
this.state = 26;
return;

case 26:
this.state = 14;
_j2 = (httpjob2) result[0];
break;

case 14:
//if
this.state = 17;
// The cover is written only when its download succeeded and the decoded image name resolves
// strictly inside the img folder; otherwise the file is skipped, though the row stays inserted.
// Example: "a/../b.jpg" resolves to img/b.jpg and passes, while "../b.jpg" resolves outside and is
// skipped.
if (_j2._success && isInsideFolder(Common.File.getDirInternal()+"/tudienpali/dic/img",_image)) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The false flag overwrites any existing file rather than appending to it.
_out = Common.File.OpenOutput(Common.File.getDirInternal()+"/tudienpali/dic/img",_image,false);
Common.File.Copy2((java.io.InputStream)(_j2._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
break;

case 17:
this.state = 18;
// The image job is released whether or not its content was written.
_j2._release();
break;

case 18:
this.state = 25;
break;

case 25:
this.state = 24;
// Moves to the next array element and returns to the loop test in state 24.
index57++;
break;

case 19:
this.state = 20;
break;

case 20:
this.state = -1;
// The list job is released only after the loop, so its response stays readable throughout.
_j._release();
// The grid is drawn after the sync, so newly inserted courses appear in it.
_giaodienluyennghe();
// The download overlay covers 100% by 100% of the activity and is pushed behind the other views
// until _downloadbaihoc brings it forward.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnldownload.getObject()),(int) (0),(int) (0),Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(100f,mostCurrent.activityBA));
mostCurrent._pnldownload.SendToBack();
break;

default:
break;
        }
    }
}
}
/**
 * Resolves both paths canonically, collapsing "." and ".." and following links, and requires the
 * target to start with the base path plus a separator; the base folder itself and a sibling
 * sharing its prefix, such as img2, therefore fail. An IOException from resolution propagates.
 */
private static boolean isInsideFolder(String dir, String name) throws java.io.IOException {
java.io.File base = new java.io.File(dir).getCanonicalFile();
java.io.File target = new java.io.File(base, name).getCanonicalFile();
return target.getPath().startsWith(base.getPath() + java.io.File.separator);
}
/**
 * Back closes an open left drawer first, then an open right one, returning true to consume the
 * key; with both closed it returns false, and HandleKeyDelayed then finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._getleftopen()) { 
mostCurrent._drawer._setleftopen(false);
return true;
 }
if (mostCurrent._drawer._getrightopen()) { 
mostCurrent._drawer._setrightopen(false);
return true;
 }
 };
return false;
}
/**
 * Returns the empty result the dispatcher expects; nothing is saved on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The toolbar's navigation icon toggles the left drawer and always closes the right one.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent._drawer._setleftopen(Common.Not(mostCurrent._drawer._getleftopen()));
mostCurrent._drawer._setrightopen(false);
return "";
}
/**
 * Raised when the archiver's asynchronous unzip ends; it clears and lowers the overlay and redraws
 * the grid.
 */
public static String  _arc_unzipdone(boolean _success,int _count) throws Exception{
mostCurrent._pnldownload.RemoveAllViews();
mostCurrent._pnldownload.SendToBack();
_giaodienluyennghe();
return "";
}
public static String  _arc_unzipprogression(int _numcompleted,String _filename) throws Exception{
// Example: 30 of 120 entries gives 30 / 120.0 * 100 = 25. _numberoffiles is set in dd_Complete
// just before the unzip starts.
mostCurrent._protientrinhdownload.setProgress((int) ((_numcompleted/(double)_numberoffiles)*100));
return "";
}
/**
 * The tapped card's tag is its row index; every strip is hidden and that card's strip is shown,
 * and Timer1 is set to hide it after 3000 ms.
 */
public static String  _boxcover_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _b = null;
int _i = 0;
_b = new anywheresoftware.b4a.objects.PanelWrapper();
_b.setObject((android.view.ViewGroup)(Common.Sender(mostCurrent.activityBA)));
_numcontrol = (int) (BA.ObjectToNumber(_b.getTag()));
mostCurrent._timer1.Initialize(processBA,"Timer1",(long) (3000));
mostCurrent._timer1.setEnabled(true);
{
final int step3 = 1;
// Bounded by _maxcontrol, the row count of the grid drawn last.
final int limit3 = (int) (_maxcontrol-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
mostCurrent._pnlcontrolbook[_i].setVisible(false);
 }
};
mostCurrent._pnlcontrolbook[_numcontrol].setVisible(true);
return "";
}
public static String  _btcancel_click() throws Exception{
// Cancels through the download service by the same URL used to start the download, posted with
// CallSubDelayed2, then empties and lowers the overlay.
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._downloadservice.getObject()),"CancelDownload",(Object)("https://lessons.example:8888/sound/sound.zip"));
mostCurrent._pnldownload.RemoveAllViews();
mostCurrent._pnldownload.SendToBack();
return "";
}
/**
 * Asks for confirmation and, on Yes, marks the tapped course as deleted.
 */
public static void  _btdeletebook_click() throws Exception{
ResumableSub_btDeleteBook_Click rsub = new ResumableSub_btDeleteBook_Click(null);
rsub.resume(processBA, null);
}
/**
 * State 0 shows the dialog and suspends, state 9 reads the chosen button, and states 1 to 8 branch
 * on it.
 */
public static class ResumableSub_btDeleteBook_Click extends BA.ResumableSub {
public ResumableSub_btDeleteBook_Click(act_luyennghe1 parent) {
this.parent = parent;
}
act_luyennghe1 parent;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.CSBuilder _gmr = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
_gmr = new anywheresoftware.b4a.objects.CSBuilder();
_gmr.Initialize();
_gmr.Image((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"img-delete.png").getObject()),Common.DipToCurrent((int) (22)),Common.DipToCurrent((int) (22)),false).Bold().Append(BA.ObjectToCharSequence(" Alarm"));
// Asynchronous three-button box with an empty neutral label and no icon; the answer arrives as the
// msgbox_result event.
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure to delete this item?"),BA.ObjectToCharSequence(_gmr.getObject()),"Yes","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(Common.Null)),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;

case 9:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
//if
this.state = 8;
// POSITIVE is the Yes button; No or a cancelled dialog leads to state 8, which ends with nothing
// changed.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
//if
this.state = 7;
// The same Yes test is repeated before the update, and both pass together.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Soft delete: xoa is set to 1 for the id in the button's tag, and the grid query skips such rows,
// so the card disappears on redraw while the row stays in the table.
_sql2.ExecNonQuery2("UPDATE danhmuc_luyennghe SET xoa = ? WHERE id = ?",Common.ArrayToList(new String[]{"1",BA.ObjectToString(_b.getTag())}));
_giaodienluyennghe();
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
break;

default:
break;
        }
    }
}
}
/**
 * The button's tag holds the course id; it is logged and stored in _iddownload after the download
 * is queued. Every course downloads the same sound.zip.
 */
public static String  _btdownload_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
Common.LogImpl("115269891",BA.ObjectToString(_b.getTag()),0);
_downloadbaihoc("https://lessons.example:8888/sound/sound.zip");
_iddownload = (int) (BA.ObjectToNumber(_b.getTag()));
return "";
}
public static String  _btopenbook_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
// The tag's id string is converted to a number and stored in quanlychung._phapculanguage before
// actluyennghe2 is started.
mostCurrent._quanlychung._phapculanguage /*int*/  = (int) (BA.ObjectToNumber(_b.getTag()));
Common.StartActivity(processBA,(Object)(mostCurrent._actluyennghe2.getObject()));
return "";
}
/**
 * Handles completion events named "dd" from the download service by running the resumable body
 * below.
 */
public static void  _dd_complete(httpjob2 _job) throws Exception{
ResumableSub_dd_Complete rsub = new ResumableSub_dd_Complete(null,_job);
rsub.resume(processBA, null);
}
/**
 * Saves the zip body, unzips it, marks the course downloaded and renames the sound files, in that
 * order, waiting for the archiver between the unzip and the database update.
 */
public static class ResumableSub_dd_Complete extends BA.ResumableSub {
public ResumableSub_dd_Complete(act_luyennghe1 parent,httpjob2 _job) {
this.parent = parent;
this._job = _job;
}
act_luyennghe1 parent;
httpjob2 _job;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
boolean _completedwithouterror = false;
int _nboffiles = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
//if
this.state = 6;
// A failed job goes to state 5; a successful one writes the file in state 3.
if (_job._success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The zip is written into the internal folder under _filedownload, replacing any earlier copy.
_out = Common.File.OpenOutput(Common.File.getDirInternal(),_filedownload,false);
Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
break;

case 5:
this.state = -1;
Common.LogImpl("115597576","Error: "+_job._errormessage,0);
_job._release();
// On failure the job is released and the overlay removed through _btcancel_click, which also asks
// the service to cancel; the sub then ends without unzipping.
_btcancel_click();
break;

case 6:
this.state = -1;
_job._release();
mostCurrent._protientrinhdownload.setProgress((int) (0));
// Counting the entries before unzipping gives the denominator for the progress events raised with
// the prefix "Arc".
_numberoffiles = (int) (mostCurrent._arc.NumberOfZipEntries(Common.File.getDirInternal(),_filedownload));
// Extracts into the internal folder itself; the renaming step then looks for the files under
// sound/word there.
mostCurrent._arc.AsyncUnZip(processBA,Common.File.getDirInternal(),_filedownload,Common.File.getDirInternal(),"Arc");
Common.WaitFor("arc_unzipdone", processBA, this, null);
this.state = 7;
return;

case 7:
this.state = -1;
// The success flag and the entry count arrive as result[0] and result[1]; the database update
// below runs in either case.
_completedwithouterror = (Boolean) result[0];
_nboffiles = (Integer) result[1];
// _iddownload must still hold the id of the card that started this download.
_sql2.ExecNonQuery2("UPDATE danhmuc_luyennghe SET download = ? WHERE id = ?",Common.ArrayToList(new String[]{"1",BA.NumberToString(_iddownload)}));
_doitenfile();
break;

default:
break;
        }
    }
}
}
/**
 * Example: done = 512000 and total = 1024000 give a progress of 50 and the label "500KB / 1000KB",
 * since NumberFormat with 0 fraction digits prints whole kilobytes.
 */
public static String  _dd_progress(long _done,long _total) throws Exception{
mostCurrent._protientrinhdownload.setProgress((int) (_done/(double)_total*100));
mostCurrent._lbltientrinhdownload.setText(BA.ObjectToCharSequence(Common.NumberFormat(_done/(double)1024,(int) (0),(int) (0))+"KB"+" / "+Common.NumberFormat(_total/(double)1024,(int) (0),(int) (0))+"KB"));
return "";
}
/**
 * Renames the unzipped numbered files to the names in the assets list, in list order, then hides
 * the overlay and redraws the grid with the new download state.
 */
public static String  _doitenfile() throws Exception{
anywheresoftware.b4a.objects.collections.List _fileslist = null;
int _nboffiles = 0;
// This local shadows the static _progression, so the static counter is left unchanged.
int _progression = 0;
Object _fi = null;
_fileslist = new anywheresoftware.b4a.objects.collections.List();
// One target name per line; line k is matched to the file k.wav.
_fileslist = Common.File.ReadList(Common.File.getDirAssets(),"list_sound.txt");
_nboffiles = 0;
_nboffiles = _fileslist.getSize();
_progression = (int) (0);
mostCurrent._protientrinhdownload.setProgress((int) (0));
mostCurrent._lbltientrinhdownload.setText(BA.ObjectToCharSequence("Sorting..."));
{
final anywheresoftware.b4a.BA.IterableList group5 = _fileslist;
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_fi = group5.Get(index5);
_progression = (int) (_progression+1);
// renames the numbered sound file to the name listed in list_sound.txt
mostCurrent._caidat._filemove(mostCurrent.activityBA,Common.File.getDirInternal()+"/sound/word",BA.NumberToString(_progression)+".wav",Common.File.getDirInternal()+"/sound/word",BA.ObjectToString(_fi));
// Example: after 3 of 12 names the bar shows 3 / 12.0 * 100 = 25.
mostCurrent._protientrinhdownload.setProgress((int) ((_progression/(double)_nboffiles)*100));
 }
};
mostCurrent._pnldownload.RemoveAllViews();
mostCurrent._pnldownload.SendToBack();
_giaodienluyennghe();
return "";
}
public static String  _downloadbaihoc(String _wurl) throws Exception{
downloadservice._downloaddata _dd = null;
String[] _filedown = null;
// Semi-transparent grey overlay raised above the grid, showing the progress layout with its bar,
// label and cancel button.
mostCurrent._pnldownload.setColor(Common.Colors.ARGB((int) (159),(int) (62),(int) (63),(int) (64)));
mostCurrent._pnldownload.BringToFront();
mostCurrent._pnldownload.LoadLayout("layout_TienTrinhDownload",mostCurrent.activityBA);
_dd = new downloadservice._downloaddata();
_dd.url /*String*/  = _wurl;
// The service reports back through dd_progress and dd_complete on this class.
_dd.EventName /*String*/  = "dd";
_dd.Target /*Object*/  = (Object)(getObject());
_filedown = new String[(int) (0)];
java.util.Arrays.fill(_filedown,"");
// The file name is everything after the last "/", so a URL whose last segment is sound.zip saves
// to sound.zip.
_filedown = Common.Regex.Split("/",_wurl);
_filedownload = _filedown[_filedown.length-1];
// Posted with CallSubDelayed2, so the call runs after this handler returns and reaches the service
// once it is running.
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._downloadservice.getObject()),"StartDownload",(Object)(_dd));
return "";
}
/**
 * Returns the view's parent, found by calling getParent through reflection and wrapped as a
 * generic view; the cast holds only when that parent is a View.
 */
public static anywheresoftware.b4a.objects.ConcreteViewWrapper  _getparent(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _p = null;
_p = new anywheresoftware.b4a.agraham.reflection.Reflection();
_p.Target = (Object)(_v.getObject());
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_p.RunMethod("getParent")));
}
/**
 * Redraws the course grid from the rows with xoa = 0: two cards per row, each with a cover image
 * and a hidden control strip whose buttons depend on the download flag. It also sizes the scroll
 * panel and resets _maxcontrol and _pnlcontrolbook, so the tap and timer handlers index the new
 * cards.
 */
public static String  _giaodienluyennghe() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorall = null;
int _w = 0;
int _h = 0;
int _margin = 0;
int _top = 0;
int _num = 0;
int _i = 0;
String _id = "";
String _ten_sach = "";
String _image = "";
int _download = 0;
int _xoa = 0;
anywheresoftware.b4a.objects.PanelWrapper _boxcover = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bg = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcover = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bt1 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btopenbook = null;
anywheresoftware.b4a.object.RippleViewWrapper _rvopen = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox1 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bt2 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btdeletebook = null;
anywheresoftware.b4a.object.RippleViewWrapper _rvdelete = null;
anywheresoftware.b4a.objects.ButtonWrapper _btdownload = null;
anywheresoftware.b4a.object.RippleViewWrapper _rvdownload = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldownload = null;
anywheresoftware.b4a.object.RippleViewWrapper _rv = null;
_cursorall = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorall.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM danhmuc_luyennghe WHERE xoa = 0")));
// The previous grid is taken down first, so a rebuild does not stack a second copy over it.
mostCurrent._scvbox.getPanel().RemoveAllViews();
// two boxes per row: width is half of 85% of the screen, height is 4/3 of the width
_w = (int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-Common.PerXToCurrent(15f,mostCurrent.activityBA))/(double)2);
// Example at 1000 px wide: w = (1000 - 150) / 2 = 425, and h = 425 + 141.67, truncated to 566; the
// margin is 50.
_h = (int) (_w+_w/(double)3);
_margin = Common.PerXToCurrent(5f,mostCurrent.activityBA);
// The first row starts 20 dip below the top of the scroll panel.
_top = Common.DipToCurrent((int) (20));
_maxcontrol = _cursorall.getRowCount();
// Sized to the row count so each card's index matches its strip; an empty table gives an empty
// array.
mostCurrent._pnlcontrolbook = new anywheresoftware.b4a.objects.PanelWrapper[_cursorall.getRowCount()];
{
int d0 = mostCurrent._pnlcontrolbook.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlcontrolbook[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
// _num is the 1-based card number: odd cards go to the left column, and even cards go to the right
// and close the row.
_num = (int) (1);
{
final int step21 = 1;
final int limit21 = (int) (_cursorall.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_cursorall.setPosition(_i);
_id = _cursorall.GetString("id");
_ten_sach = _cursorall.GetString("ten_sach");
_image = _cursorall.GetString("image");
_download = _cursorall.GetInt("download");
_xoa = _cursorall.GetInt("xoa");
_boxcover = new anywheresoftware.b4a.objects.PanelWrapper();
_boxcover.Initialize(mostCurrent.activityBA,"boxCover");
_boxcover.setElevation(Common.DipToCurrent((int) (20)));
_boxcover.setColor(Common.Colors.White);
// The tag is the row index, read back by _boxcover_click.
_boxcover.setTag((Object)(_i));
_bg = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bg.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_cover.jpg").getObject()));
_bg.setGravity(Common.Gravity.FILL);
_boxcover.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
if ((_num%2)==1) { 
mostCurrent._scvbox.getPanel().AddView((android.view.View)(_boxcover.getObject()),Common.PerXToCurrent(5f,mostCurrent.activityBA),_top,_w,_h);
 }else {
mostCurrent._scvbox.getPanel().AddView((android.view.View)(_boxcover.getObject()),(int) (Common.PerXToCurrent(10f,mostCurrent.activityBA)+_w),_top,_w,_h);
// After card num (even), the next top lies num/2 rows of h + margin below the start. With h = 566,
// margin = 50 and 20 dip = 20, the top after card 2 is 283*2 + 25*2 + 20 = 636, and after card 4
// it is 1252.
_top = (int) (_h/(double)2*_num+_margin/(double)2*_num)+Common.DipToCurrent((int) (20));
 };
_imgcover = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgcover.Initialize(mostCurrent.activityBA,"imgCover");
// A missing or unreadable cover only logs the exception; the card keeps its default background
// image.
try {
_imgcover.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirInternal()+"/tudienpali/dic/img",_image).getObject()));
} 
       catch (Exception e28) {
			processBA.setLastException(e28);
Common.LogImpl("113828150",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
// Inset 12 dip from the left and 2 dip from the top, and sized from the card's width and height.
_boxcover.AddView((android.view.View)(_imgcover.getObject()),Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (2)),(int) (_boxcover.getWidth()-Common.DipToCurrent((int) (14))),(int) (_boxcover.getHeight()-Common.DipToCurrent((int) (4))));
_imgcover.setGravity(Common.Gravity.FILL);
// The query already filters on xoa = 0, so every card built here receives a control strip.
if (_xoa==0) { 
mostCurrent._pnlcontrolbook[_i].Initialize(mostCurrent.activityBA,"pnlControlBook");
mostCurrent._pnlcontrolbook[_i].setElevation(Common.DipToCurrent((int) (20)));
// The strip's tag holds the download flag, while the buttons inside it carry the course id.
mostCurrent._pnlcontrolbook[_i].setTag((Object)(_download));
// The strip is 40 dip tall and sits 42 dip above the card's bottom edge.
_boxcover.AddView((android.view.View)(mostCurrent._pnlcontrolbook[_i].getObject()),Common.DipToCurrent((int) (12)),(int) (_boxcover.getHeight()-Common.DipToCurrent((int) (42))),(int) (_boxcover.getWidth()-Common.DipToCurrent((int) (14))),Common.DipToCurrent((int) (40)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(Common.Colors.RGB((int) (221),(int) (121),(int) (138)),(int) (0));
mostCurrent._pnlcontrolbook[_i].setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Downloaded courses get an open button at the left and a delete button at the right edge; the
// others get a download icon and a DOWNLOAD label, and both of those start the download.
if (_download==1) { 
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_pnlbox.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
_bt1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bt1.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"bt_open.png").getObject()));
_bt1.setGravity(Common.Gravity.FILL);
_sld1 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld1.Initialize();
_sld1.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bt1.getObject()));
_btopenbook = new anywheresoftware.b4a.objects.ButtonWrapper();
_btopenbook.Initialize(mostCurrent.activityBA,"btOpenBook");
_btopenbook.setBackground((android.graphics.drawable.Drawable)(_sld1.getObject()));
_btopenbook.setTag((Object)(_id));
_pnlbox.AddView((android.view.View)(_btopenbook.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)));
_rvopen = new anywheresoftware.b4a.object.RippleViewWrapper();
// The ripple is attached to the 40 dip box around the 20 dip button, so the touch feedback covers
// the whole square.
_rvopen.Initialize(mostCurrent.activityBA,(android.view.View)(_pnlbox.getObject()),Common.Colors.White,(int) (300),false);
_pnlbox1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox1.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_pnlbox1.getObject()),(int) (mostCurrent._pnlcontrolbook[_i].getWidth()-Common.DipToCurrent((int) (40))),(int) (0),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
_bt2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bt2.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"bt_delete.png").getObject()));
_bt2.setGravity(Common.Gravity.FILL);
_sld2 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld2.Initialize();
_sld2.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bt2.getObject()));
_btdeletebook = new anywheresoftware.b4a.objects.ButtonWrapper();
_btdeletebook.Initialize(mostCurrent.activityBA,"btDeleteBook");
_btdeletebook.setBackground((android.graphics.drawable.Drawable)(_sld2.getObject()));
_btdeletebook.setTag((Object)(_id));
_pnlbox1.AddView((android.view.View)(_btdeletebook.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)));
_rvdelete = new anywheresoftware.b4a.object.RippleViewWrapper();
_rvdelete.Initialize(mostCurrent.activityBA,(android.view.View)(_pnlbox1.getObject()),Common.Colors.White,(int) (300),false);
// Hidden until its card is tapped.
mostCurrent._pnlcontrolbook[_i].setVisible(false);
 }else {
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_pnlbox.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
_bt1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bt1.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"download.png").getObject()));
_bt1.setGravity(Common.Gravity.FILL);
_sld1 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld1.Initialize();
_sld1.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bt1.getObject()));
_btdownload = new anywheresoftware.b4a.objects.ButtonWrapper();
_btdownload.Initialize(mostCurrent.activityBA,"btDownload");
_btdownload.setBackground((android.graphics.drawable.Drawable)(_sld1.getObject()));
_btdownload.setTag((Object)(_id));
_pnlbox.AddView((android.view.View)(_btdownload.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)));
_rvdownload = new anywheresoftware.b4a.object.RippleViewWrapper();
_rvdownload.Initialize(mostCurrent.activityBA,(android.view.View)(_pnlbox.getObject()),Common.Colors.White,(int) (300),false);
_lbldownload = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldownload.Initialize(mostCurrent.activityBA,"lblDownload");
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_lbldownload.getObject()),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnlcontrolbook[_i].getWidth()-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (20)));
_lbldownload.setText(BA.ObjectToCharSequence("DOWNLOAD"));
_lbldownload.setTextColor(Common.Colors.White);
_lbldownload.setTextSize((float) (16));
_lbldownload.setTypeface(Common.Typeface.DEFAULT_BOLD);
_lbldownload.setTag((Object)(_id));
_rv = new anywheresoftware.b4a.object.RippleViewWrapper();
_rv.Initialize(mostCurrent.activityBA,(android.view.View)(_lbldownload.getObject()),Common.Colors.White,(int) (300),false);
mostCurrent._pnlcontrolbook[_i].setVisible(false);
 };
 };
_num = (int) (_num+1);
 }
};
_cursorall.Close();
// Example with 4 cards and h = 566 at density 1: 4 / 2 * 566 + 566 + 40 = 1738 pixels. An odd
// count adds a fractional row before truncation, so 3 cards give 849 + 566 + 40 = 1455.
mostCurrent._scvbox.getPanel().setHeight((int) ((_maxcontrol/(double)2)*_h+_h+(Common.DipToCurrent((int) (40)))));
return "";
}
/**
 * Runs for every new instance through the globals event, so no view wrapper from an earlier
 * instance is reused; _strhtml is reset to three empty strings before Activity_Create fills slots
 * 1 and 2.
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
_strhtml = new String[(int) (3)];
java.util.Arrays.fill(_strhtml,"");
mostCurrent._scvbox = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// Placeholder of five empty wrappers; _giaodienluyennghe replaces the array with one sized to the
// course rows.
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
mostCurrent._arc = new flm.b4a.archiver.ArchiverForB4A();
return "";
}
/**
 * Selects English-Pali: shows its title, stores the dictionary name used by every word query,
 * marks its tile with book_open, and resets the other four tiles to transparent with their own
 * icons and the dark red text colour. The list already shown is not queried again until the search
 * text or search button is used.
 */
public static String  _imgengpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("ENGLISH - PALI DICTIONARY"));
mostCurrent._quanlychung._tudien /*String*/  = "English - Pali";
mostCurrent._pnlengpali.setColor(Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblengpali.setTextColor(Common.Colors.White);
mostCurrent._pnlpaliviet.setColor((int) (0x0));
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlvietpali.setColor((int) (0x0));
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor((int) (0x0));
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor((int) (0x0));
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Same pattern for the notes tile, storing the dictionary value "Notes".
 */
public static String  _imgnote_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("YOUR NOTES"));
mostCurrent._quanlychung._tudien /*String*/  = "Notes";
mostCurrent._pnlnote.setColor(Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblnote.setTextColor(Common.Colors.White);
mostCurrent._pnlpaliviet.setColor((int) (0x0));
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlvietpali.setColor((int) (0x0));
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor((int) (0x0));
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor((int) (0x0));
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Same pattern for the Pali-English tile.
 */
public static String  _imgpalieng_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - ENGLISH DICTIONARY"));
mostCurrent._quanlychung._tudien /*String*/  = "Pali - English";
mostCurrent._pnlpalieng.setColor(Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Common.Colors.White);
mostCurrent._pnlpaliviet.setColor((int) (0x0));
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlvietpali.setColor((int) (0x0));
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor((int) (0x0));
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor((int) (0x0));
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Same pattern for the Pali-Vietnamese tile.
 */
public static String  _imgpaliviet_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - VIETNAMESE DICTIONARY"));
mostCurrent._quanlychung._tudien /*String*/  = "Pali - Vietnamese";
mostCurrent._pnlpaliviet.setColor(Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Common.Colors.White);
mostCurrent._pnlvietpali.setColor((int) (0x0));
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor((int) (0x0));
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor((int) (0x0));
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor((int) (0x0));
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Runs the search with the typed text passed through quanlychung._prefixmatch, filtered by the
 * current dictionary, returning up to 50 words shortest first; both values are bound as
 * parameters.
 */
public static String  _imgsearch_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
String _word1 = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,mostCurrent._txtsearch.getText()),mostCurrent._quanlychung._tudien})));
mostCurrent._lstword.Clear();
{
final int step5 = 1;
final int limit5 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_cursor.setPosition(_i);
_word1 = _cursor.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
 }
};
return "";
}
/**
 * Selects Vietnamese-Pali, the same dictionary value that Activity_Create sets as the default.
 */
public static String  _imgvietpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("VIETNAMESE - PALI DICTIONARY"));
mostCurrent._quanlychung._tudien /*String*/  = "Vietnamese - Pali";
mostCurrent._pnlvietpali.setColor(Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Common.Colors.White);
mostCurrent._pnlpaliviet.setColor((int) (0x0));
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor((int) (0x0));
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor((int) (0x0));
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor((int) (0x0));
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Has an empty body; the HTTP job results are handled where Activity_Create waits on jobdone.
 */
public static void  _jobdone(httpjob2 _job) throws Exception{
}
/**
 * Has an empty body; the dialog answer is read where ResumableSub_btDeleteBook_Click waits on
 * msgbox_result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Label counterpart of the download button: it uses the same URL and takes the course id from the
 * label's tag.
 */
public static String  _lbldownload_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.setObject((android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
_downloadbaihoc("https://lessons.example:8888/sound/sound.zip");
_iddownload = (int) (BA.ObjectToNumber(_b.getTag()));
return "";
}
/**
 * Maps menu positions to screens; position 3 and any position above 7 start nothing.
 */
public static String  _lstmenu_itemclick(int _position,Object _value) throws Exception{
switch (_position) {
case 0: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_main.getObject()));
 break; }
case 1: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_grammar.getObject()));
 break; }
case 2: {
Common.StartActivity(processBA,(Object)(mostCurrent._acttuvung.getObject()));
 break; }
case 4: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_speaking1.getObject()));
 break; }
case 5: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_reading1.getObject()));
 break; }
case 6: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_note.getObject()));
 break; }
case 7: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_about.getObject()));
 break; }
}
;
return "";
}
/**
 * The item value is the word itself; the list is swapped for the web view, which then shows that
 * word's entries.
 */
public static String  _lstword_itemclick(int _index,Object _value) throws Exception{
mostCurrent._lstword.setVisible(false);
mostCurrent._webcontent.setVisible(true);
_searchword(BA.ObjectToString(_value));
return "";
}
/**
 * Runs once per process to create the SQL objects and reset the counters; the databases are opened
 * later, in Activity_Create.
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
 * The right-hand menu item toggles the right panel and closes the left one.
 */
public static String  _rightnavigation_click() throws Exception{
mostCurrent._drawer._setrightopen(Common.Not(mostCurrent._drawer._getrightopen()));
mostCurrent._drawer._setleftopen(false);
return "";
}
/**
 * Renders every index row whose word1 equals _word in the current dictionary as one HTML page: the
 * stylesheet fragment, then for each row the italic word, a line break and the meaning with each
 * "</br>" turned into an empty paragraph, then the closing fragment. Returns true when something
 * is shown, and false when no rows match or an exception is stored as the last exception.
 */
public static boolean  _searchword(String _word) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _strd = "";
int _i = 0;
String _word1 = "";
String _mean = "";
String _dic = "";
try {
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM IndexSearch WHERE word1 = ? AND dic = ?",new String[]{_word,mostCurrent._quanlychung._tudien})));
if (_cursor.getRowCount()>0) { 
_strd = "";
_strd = _strd+_strhtml[(int) (1)];
{
final int step3 = 1;
final int limit3 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_cursor.setPosition(_i);
_word1 = _cursor.GetString("word1");
_mean = _cursor.GetString("mean");
_dic = _cursor.GetString("dic");
// Rows are compared again with Java equals, which is case-sensitive, so only exact matches are
// rendered.
if (_word1.equals(_word)) { 
_mean = _mean.replace("</br>","<p></p>");
_strd = _strd+"<i>"+_word1+"</i>"+"<br>";
_strd = _strd+_mean;
 };
 }
};
_strd = _strd+_strhtml[(int) (2)];
mostCurrent._webcontent.LoadHtml(_strd);
_cursor.Close();
return true;
 }else {
_cursor.Close();
return false;
 }
} 
       catch (Exception e32) {
			processBA.setLastException(e32);
return false;
 }
}
/**
 * Sets the view's elevation to twice _dip, passed as a raw float without dip conversion; for
 * example, 2 gives 4.
 */
public static String  _setshadow(anywheresoftware.b4a.objects.B4XViewWrapper _v,double _dip,int _radiusdip) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_v.getObject());
_jo.RunMethod("setElevation",new Object[]{(Object)((float) (_dip*2))});
return "";
}
/**
 * Hides the strip of the card tapped last and stops the timer, so it fires once per tap.
 */
public static String  _timer1_tick() throws Exception{
mostCurrent._pnlcontrolbook[_numcontrol].setVisible(false);
mostCurrent._timer1.setEnabled(false);
return "";
}
/**
 * Focus on the search box brings the word list back if a definition is currently showing.
 */
public static String  _txtsearch_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
if (mostCurrent._lstword.getVisible()==false) { 
mostCurrent._lstword.setVisible(true);
mostCurrent._webcontent.setVisible(false);
 };
 };
return "";
}
/**
 * Live search: each change switches back from the definition view if needed, reruns the prefix
 * query for the new text and rebuilds the list with up to 50 words, shortest first.
 */
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
String _word1 = "";
if (mostCurrent._lstword.getVisible()==false) { 
mostCurrent._lstword.setVisible(true);
mostCurrent._webcontent.setVisible(false);
 };
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_new),mostCurrent._quanlychung._tudien})));
mostCurrent._lstword.Clear();
{
final int step5 = 1;
final int limit5 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_cursor.setPosition(_i);
_word1 = _cursor.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
 }
};
_cursor.Close();
return "";
}
}
