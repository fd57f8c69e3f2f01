package com.brinolio.palistudyfree;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.object.RippleViewWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class acttuvung extends AppCompatActivity implements B4AActivity{
	/**
	 * The live instance. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. The deferred runnables and static subs check it, so work meant for a
	 * replaced instance is dropped.
	 */
	public static acttuvung mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero layout width. It is reset in each onCreate so
	 * the poll runs again for a new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime and cleared right after. Because it is static, only
	 * the first creation in a process sees true, and that gates the one-time SQL Initialize calls
	 * in the create sub.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by later instances.
	 * Every static sub raises events, starts activities and waits for jobs through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout. It stays null until afterFirstLayout, and
	 * onResume uses that to tell a fresh create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items queued by addMenuItem, for example by AddMenuItem3 in the create sub, and turned into
     * real menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing, so the next onCreate can finish it
     * and only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress sub exists; null means not yet asked, so
     * subExists runs once per instance.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same caching for activity_keyup, filled on the first onKeyUp.
     */
    private Boolean onKeyUpSubExist = null;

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
/**
 * Three HTML fragments. Index 1 receives the text of styles.css and index 2 the closing tags, both
 * set by the create sub; _searchword puts the meanings between them.
 */
public static String[] _strhtml = null;
public ScrollViewWrapper _scvbox = null;
/**
 * One control bar per grid cover, indexed the same way as the cover tags. _giaodienluyennghe
 * replaces the array with one sized to its row count.
 */
public PanelWrapper[] _pnlcontrolbook = null;
/**
 * Index of the cover whose control bar is showing. _boxcover_click sets it and _timer1_tick hides
 * that bar again.
 */
public static int _numcontrol = 0;
/**
 * Number of covers in the current grid. It bounds the hide loop in _boxcover_click.
 */
public static int _maxcontrol = 0;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public ProgressBarWrapper _protientrinhdownload = null;
public ButtonWrapper _btcancel = null;
public LabelWrapper _lbltientrinhdownload = null;
public PanelWrapper _pnldownload = null;
public static String _filedownload = "";
public static String _filedownload2 = "";
public static int _numberoffiles = 0;
public static int _progression = 0;
/**
 * Id of the book whose download is awaited. ResumableSub_DownloadBaiHoc stores words only while
 * this still equals its own id; _btcancel_click sets it to 0.
 */
public static int _iddownload = 0;
public b4a.example.dateutils _dateutils = null;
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
public actluyennghe3 _actluyennghe3 = null;
public acttuvung1 _acttuvung1 = null;
public acttuvung3 _acttuvung3 = null;
public downloadservice _downloadservice = null;
public httputils2service2 _httputils2service2 = null;
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Dictionary database (dic/dic.db) holding the IndexSearch table that every word query reads. It
 * is created empty in _process_globals and opened on the first create.
 */
public static SQL _sql1 = null;
/**
 * Lesson database (baihoc/baihoc.db) holding the book list danhmuc_tuvung and the downloaded words
 * in baihoc_tuvung.
 */
public static SQL _sql2 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so WaitForLayout and the later this != mostCurrent checks
        // treat this instance as the current one.
        mostCurrent = this;
		// The dispatcher is made once per process and loads this class's event subs by reflection;
		// later creations reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.acttuvung");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (acttuvung).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared activity dispatcher until afterFirstLayout stores a new one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the layout poll below runs for this instance even if an earlier instance
		// already completed it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll runnable is handed to the starter-service helper; the first check is posted
        // here, 5 ms later, only when the helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}

/**
 * Polls every 5 ms until the root layout has a width. It then pins the layout params to the
 * measured width and height and continues start-up in afterFirstLayout. It stops without doing
 * anything if start-up already ran or no instance is current.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
		} else {
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll waited; in that case its own
        // poll finishes start-up and this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.acttuvung");
        
        // Stored weakly so the process dispatcher does not keep this instance alive after it is
        // gone.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first receives SHELL (first creation only) and then CREATE
        // with both dispatchers and the density, after which the activity wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.acttuvung", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters here. Process globals (through main) come first, then _globals, which
        // allocates the view wrappers that activity_create loads layouts into.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (acttuvung) Create, isFirst = " + isFirst + " **");
        // Raises activity_create, which starts ResumableSub_Activity_Create. That sub returns here
        // at its first Wait For, so the network part of start-up finishes later.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the activity was paused or replaced while activity_create ran, mostCurrent no longer
		// points here and the resume below is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acttuvung) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu now that menuItems holds the items added during
        // create. The call goes through reflection, and failures are only printed.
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
		// The list is created on the first item; items keep insertion order, which is the order
		// they are added to the menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when a sub handles
            // activity_actionbarhomeclick; any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that reports it handled the menu stops the default building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no queued items, no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar
				        // sit in the toolbar when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Clicks raise the lower-cased event name plus _click; for the item added in the
			// create sub this reaches _rightnavigation_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the up/home button. It is reported as activity_actionbarhomeclick
    // instead of being handled as a normal item.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    } else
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The menu title is passed as the sender, and returning true marks the click as
			// handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class so the job initialisers and StartActivity calls can target this
     * activity's subs.
     */
    public static Class<?> getObject() {
		return acttuvung.class;
	}
	/**
	 * Raises activity_keypress for a key code. A true or missing result consumes the key; a false
	 * result on Back finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result means the sub produced no value, and it is treated like true.
			if (res == null || res == true) {
                return true;
			}
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and above is posted to the handler and reported as handled at once.
			// The sub runs after this call returns, and the finish happens there if the sub
			// returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys call the sub synchronously, so its result decides whether the
				// framework still sees the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A true or null result consumes the key-up; false passes it to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Keeps getIntent in step with the latest intent delivered to this instance.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null before afterFirstLayout, so a pause during start-up raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (acttuvung) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (acttuvung) Pause event (activity is not paused). **");
        // activity_pause receives UserClosed = isFinishing, which is true when the activity is
        // being closed rather than moved to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent tells the deferred runnables and static subs that no instance is
        // active.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that may come back is remembered so a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets the instance so a later onCreate does not try to finish a destroyed activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, so it runs after onResume has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred activity_resume. It holds the instance weakly and fires only if that same instance
     * is still current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            acttuvung mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (acttuvung) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the dispatcher first so waiting subs receive them; the hook only sees the
		// two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals sub, which here is _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission. A grantResults value of 0 is
        // PackageManager.PERMISSION_GRANTED and is sent as true; any other value is sent as false.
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
                // Runs main.initializeProcessGlobals by reflection, locating main through the
                // package name. Any failure, including a missing class, is rethrown unchecked and
                // stops start-up.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static void  _activity_create(boolean _firsttime) throws Exception{
// parent is null here; the sub only touches static fields, which Java reads through the parent
// expression without dereferencing it, so no NullPointerException arises.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine for activity_create. Each case is one step, this.state names the next step, and a
 * return after WaitFor suspends the sub until resume is called again with the finished job in
 * result[0].
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(acttuvung parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
acttuvung parent;
boolean _firsttime;
BitmapDrawable _bd = null;
CSBuilder _app_title = null;
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
String _oreadcss = "";
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
String _word1 = "";
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.StringUtils _strdecode = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _image = "";
String _ten_sach = "";
String _id = "";
long _lcounttables = 0L;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
httpjob2 _j = null;
httpjob2 _j2 = null;
/**
 * Loop bounds and iterator positions are fields rather than locals so they survive the suspensions
 * between resume calls.
 */
int step2;
int limit2;
anywheresoftware.b4a.BA.IterableList group4;
int index4;
int groupLen4;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        // A state of -1 ends the sub. Any other value picks the step to run next, and each step
        // that ends in a break loops back to this switch.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The drawer wraps the activity's root view and gets a 300 dip side width. Layouts are then loaded
// into its center, left and right panels.
parent.mostCurrent._drawer._initialize(mostCurrent.activityBA,acttuvung.getObject(),"Drawer",(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(parent.mostCurrent._activity.getObject()))),Common.DipToCurrent((int) (300)));
parent.mostCurrent._drawer._getcenterpanel().LoadLayout("layout_LuyenNghe1",mostCurrent.activityBA);
parent.mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
// The up indicator shows the hamburger icon from assets; the left panel is toggled in
// _actoolbarlight1_navigationitemclick.
parent.mostCurrent._toolbarhelper.setShowUpIndicator(true);
_bd = new BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"hamburger.png").getObject()));
parent.mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_bd.getObject()));
parent.mostCurrent._actoolbarlight1.InitMenuListener();
_app_title = new CSBuilder();
// The title is styled text: size 32, white, in the asset font, with PopAll closing every open
// style.
_app_title.Initialize().Size((int) (32)).Color(Common.Colors.White).Typeface(Common.Typeface.LoadFromAssets("Lobster-Regular.ttf")).Append(BA.ObjectToCharSequence("Vocabulary Study")).PopAll();
parent.mostCurrent._toolbarhelper.setTitle(BA.ObjectToCharSequence(_app_title.getObject()));
parent.mostCurrent._toolbarhelper.setSubtitle(BA.ObjectToCharSequence(""));
// Adds a toolbar icon whose clicks raise RightNavigation_click, handled by _rightnavigation_click.
// The item waits in menuItems until the options menu is built.
parent.mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Right"),"RightNavigation",(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"menu-right.png").getObject()),true);
parent.mostCurrent._drawer._getleftpanel().LoadLayout("Left",mostCurrent.activityBA);
parent.mostCurrent._drawer._getrightpanel().LoadLayout("Right",mostCurrent.activityBA);
parent.mostCurrent._drawer._setrightpanelenabled(true);
// The download overlay starts empty here and is added full screen at the end of this sub;
// ResumableSub_DownloadBaiHoc later loads the progress layout into it.
parent.mostCurrent._pnldownload.Initialize(mostCurrent.activityBA,"");
// Passes the left drawer list to the shared menu sub; _lstmenu_itemclick maps its item positions
// to activities.
parent.mostCurrent._quanlychung._leftmenu(mostCurrent.activityBA,parent.mostCurrent._lstmenu);
// Default dictionary, used by the initial word query below and by later searches until a
// dictionary tab changes it.
parent.mostCurrent._quanlychung._tudien = BA.ObjectToString("Vietnamese - Pali");
parent.mostCurrent._txtsearch.SetColorAndBorder(Common.Colors.White,(int) (1),Common.Colors.Transparent,(int) (0));
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label1.Initialize(mostCurrent.activityBA,"");
// The label created above is replaced by the list's own single-line item label, so the colour and
// size set next apply to every row.
_label1 = parent.mostCurrent._lstword.getSingleLineLayout().Label;
_label1.setTextColor(Common.Colors.RGB((int) (57),(int) (59),(int) (58)));
_label1.setTextSize((float) (18));
parent.mostCurrent._lstword.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (30)));
// styles.css is read from internal storage under tudienpali/dic/css. An exception here ends the
// sub before the word list and grid are filled.
_oreadcss = Common.File.ReadString(Common.File.getDirInternal()+"/tudienpali/dic/css","styles.css");
parent.mostCurrent._strhtml[(int) (1)] = _oreadcss;
parent.mostCurrent._strhtml[(int) (2)] = "</body></html>";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Reflection on WebView.getSettings turns on pinch zoom and hides the on-screen zoom buttons.
_r.Target = (parent.mostCurrent._webcontent.getObject());
_r.Target = _r.RunMethod("getSettings");
_r.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(true),"java.lang.boolean");
_r.RunMethod2("setDisplayZoomControls",BA.ObjectToString(false),"java.lang.boolean");
// _sql1 is static and outlives the activity, so it is opened only on the first creation in a
// process; the true argument creates dic.db if it is absent.
if (_firsttime) { 
_sql1.Initialize(Common.File.getDirInternal()+"/dic","dic.db",true);
 };
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Start-up list: up to 50 words matching the prefix 'a*' in the current dictionary, shortest
// first.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._sql1.ExecQuery("SELECT word1 FROM IndexSearch WHERE word MATCH 'a*' AND dic = '"+parent.mostCurrent._quanlychung._tudien +"' ORDER BY length(word) asc Limit 50"));
parent.mostCurrent._lstword.Clear();
if (true) break;

case 1:
//for
this.state = 4;
// For-loop setup. State 21 tests, state 3 is the body and state 22 steps, visiting rows 0 to
// rowCount-1. An empty cursor gives a limit of -1 and moves straight on to state 4.
this.step2 = 1;
this.limit2 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
this.state = 21;
if (true) break;

case 21:
this.state = 4;
// step2 is 1 here, so only the first clause decides whether the loop continues.
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) this.state = 3;
if (true) break;

case 22:
this.state = 21;
_i = _i + step2 ;
if (true) break;

case 3:
this.state = 22;
_cursor1.setPosition(_i);
_word1 = "";
_word1 = _cursor1.GetString("word1");
// Both the text and the return value are the word, so _lstword_itemclick receives it as _value.
parent.mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
 if (true) break;

case 4:
this.state = 5;
if (_firsttime) { 
// _sql2 is opened once per process, like _sql1.
parent._sql2.Initialize(Common.File.getDirInternal()+"/baihoc","baihoc.db",true);
 };
_j = new httpjob2();
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_j._initialize(processBA,"",acttuvung.getObject());
// Book list request. Wait For suspends this sub until jobdone fires for this job, and resume
// continues at state 23.
_j._download("https://content.palistudy.example:8884/palistudy?root=1");
Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 23;
return;
case 23:
this.state = 5;
_j = (httpjob2) result[0];
if (true) break;

case 5:
//if
this.state = 20;
// A failed request skips parsing and jumps to state 20, so the grid is still built from the books
// already stored.
if (_j._success) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_strdecode = new anywheresoftware.b4a.objects.StringUtils();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j._getstring());
_jroot = new anywheresoftware.b4a.objects.collections.List();
// The response is read as a top-level JSON array; each element is taken as a map below.
_jroot = _parser.NextArray();
 if (true) break;

case 8:
//for
this.state = 19;
// For-each over the array: state 24 tests, state 10 handles one element and state 25 advances
// index4.
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group4 = _jroot;
index4 = 0;
groupLen4 = group4.getSize();
this.state = 24;
if (true) break;

case 24:
this.state = 19;
if (index4 < groupLen4) {
this.state = 10;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group4.Get(index4)));}
if (true) break;

case 25:
this.state = 24;
index4++;
if (true) break;

case 10:
this.state = 11;
// Fields arrive URL-encoded and are decoded as UTF-8 before use.
_image = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("image"))),"UTF8");
_ten_sach = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("ten_sach"))),"UTF8");
_id = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("id"))),"UTF8");
// count(*) comes back as text and is parsed through double; 0 means the book is new.
_lcounttables = (long) (Double.parseDouble(parent._sql2.ExecQuerySingleResult2("select count(*) from danhmuc_tuvung where id = ?",new String[]{_id})));
if (true) break;

case 11:
//if
this.state = 18;
// Books already stored are left unchanged, and their covers are not fetched again.
if (_lcounttables==0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
// A new row stores the id, title and image name followed by two '0' values.
parent._sql2.ExecNonQuery2("INSERT INTO danhmuc_tuvung VALUES (?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_ten_sach),(Object)(_image),(Object)("0"),(Object)("0")}));
_j2 = new httpjob2();
_j2._initialize(processBA,"",acttuvung.getObject());
// The cover is fetched by its image name and awaited the same way, resuming at state 26.
_j2._download("https://content.palistudy.example:8888/images/"+_image);
Common.WaitFor("jobdone", processBA, this, (Object)(_j2));
this.state = 26;
return;
case 26:
this.state = 14;
_j2 = (httpjob2) result[0];
if (true) break;

case 14:
//if
this.state = 17;
// A failed cover download writes nothing; state 17 still releases the job.
if (_j2._success) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
// store the cover image next to the dictionary images
if (_isinsidefolder(Common.File.getDirInternal()+"/tudienpali/dic/img",_image)) {
// Reached only when _isinsidefolder places the received name inside the img folder; a name such as
// '../x.png' is refused and nothing is written.
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = Common.File.OpenOutput(Common.File.getDirInternal()+"/tudienpali/dic/img",_image,false);
// Copies the response stream into the file; the false argument above makes it overwrite rather
// than append.
Common.File.Copy2((java.io.InputStream)(_j2._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
}
 if (true) break;

case 17:
this.state = 18;
// Released on both outcomes before moving on to the next element.
_j2._release();
 if (true) break;

case 18:
this.state = 25;
 if (true) break;

case 19:
this.state = 20;
 if (true) break;

case 20:
// Reached after success and after failure. It frees the list job, rebuilds the grid, and adds the
// overlay full screen before sending it behind the other views.
this.state = -1;
_j._release();
_giaodienluyennghe();
parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._pnldownload.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
parent.mostCurrent._pnldownload.SendToBack();
 if (true) break;

default:
    break;
            }
        }
    }
}
/**
 * Asks for confirmation and, on Yes, sets xoa = 1 for the book whose id is in the tapped button's
 * tag.
 */
public static class ResumableSub_btDeleteBook_Click extends BA.ResumableSub {
public ResumableSub_btDeleteBook_Click(acttuvung parent) {
this.parent = parent;
}
acttuvung parent;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
CSBuilder _gmr = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender is captured before the Wait For, while it still refers to the tapped button.
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
_gmr = new CSBuilder();
_gmr.Initialize();
_gmr.Image((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"img-delete.png").getObject()),Common.DipToCurrent((int) (22)),Common.DipToCurrent((int) (22)),false).Bold().Append(BA.ObjectToCharSequence(" Alarm"));
// Yes is the positive button, there is no cancel button and No is the negative one, with no icon.
// The final false makes the dialog not cancelable from outside.
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure to delete this item?"),BA.ObjectToCharSequence(_gmr.getObject()),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
// The dialog result arrives as a DialogResponse value.
_result = (Integer) result[0];
if (true) break;

case 1:
//if
this.state = 8;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 7;
// The same POSITIVE test appears at two nested levels, so the update in state 6 runs only for Yes.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Only the row changes. The cover leaves the grid the next time _giaodienluyennghe runs, since
// that query loads rows with xoa = 0.
parent._sql2.ExecNonQuery2("UPDATE danhmuc_tuvung SET xoa = ? WHERE id = ?",Common.ArrayToList(new String[]{"1",BA.ObjectToString(_b.getTag())}));
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Downloads one book's word list into baihoc_tuvung behind a progress overlay, then marks the book
 * downloaded and rebuilds the grid.
 */
public static class ResumableSub_DownloadBaiHoc extends BA.ResumableSub {
public ResumableSub_DownloadBaiHoc(acttuvung parent,String _id) {
this.parent = parent;
this._id = _id;
}
acttuvung parent;
String _id;
int _k = 0;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
int _total = 0;
anywheresoftware.b4a.objects.StringUtils _strdecode = null;
String _txtid = "";
String _txtword = "";
String _txtmean = "";
long _lcounttables = 0L;
httpjob2 _j = null;
anywheresoftware.b4a.BA.IterableList group16;
int index16;
int groupLen16;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// A translucent dark overlay (alpha 159) is brought over the screen, and the progress layout
// loaded into it binds the bar and label fields.
parent.mostCurrent._pnldownload.setColor(Common.Colors.ARGB((int) (159),(int) (62),(int) (63),(int) (64)));
parent.mostCurrent._pnldownload.BringToFront();
parent.mostCurrent._pnldownload.LoadLayout("layout_TienTrinhDownload",mostCurrent.activityBA);
parent.mostCurrent._lbltientrinhdownload.setText(BA.ObjectToCharSequence("Dowloading..."));
_k = (int) (0);
_j = new httpjob2();
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_j._initialize(processBA,"",acttuvung.getObject());
// Word list request for this book id; the sub suspends here and resumes at state 13 with the
// finished job.
_j._download("https://content.palistudy.example:8884/palistudy?root=1&id="+_id);
Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 13;
return;
case 13:
this.state = 1;
_j = (httpjob2) result[0];
if (true) break;

case 1:
//if
this.state = 12;
// Words are stored only if the request worked and this id is still the awaited download. Cancel
// sets _iddownload to 0, and a later tap on another book replaces it; otherwise state 12 only
// cleans up.
if (_j._success && parent._iddownload==Double.parseDouble(_id)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j._getstring());
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
// _total is the element count used for the progress percentage.
_total = _jroot.getSize();
_strdecode = new anywheresoftware.b4a.objects.StringUtils();
_txtid = "";
_txtword = "";
_txtmean = "";
_lcounttables = 0L;
// Rows with this id already in baihoc_tuvung skip the insert loop, but the book is still marked
// downloaded in state 11.
_lcounttables = (long) (Double.parseDouble(parent._sql2.ExecQuerySingleResult2("select count(*) from baihoc_tuvung where id = ?",new String[]{_id})));
if (true) break;

case 4:
//if
this.state = 11;
if (_lcounttables==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//for
this.state = 10;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group16 = _jroot;
index16 = 0;
groupLen16 = group16.getSize();
this.state = 14;
if (true) break;

// States 14, 9 and 15 walk the array like the for-each in the create sub.
case 14:
this.state = 10;
if (index16 < groupLen16) {
this.state = 9;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group16.Get(index16)));}
if (true) break;

case 15:
this.state = 14;
index16++;
if (true) break;

case 9:
this.state = 15;
_txtid = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("id"))),"UTF8");
_txtword = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("word"))),"UTF8");
_txtmean = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get((Object)("mean"))),"UTF8");
// Each word is inserted with its decoded id, word and meaning, followed by two '0' values.
parent._sql2.ExecNonQuery2("INSERT INTO baihoc_tuvung VALUES (?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{(Object)(_txtid),(Object)(_txtword),(Object)(_txtmean),(Object)("0"),(Object)("0")}));
// Progress uses the count before this row. With 4 words it shows 0, 25, 50 and 75; an empty list
// never enters the loop, so there is no division by zero.
parent.mostCurrent._protientrinhdownload.setProgress((int) (100*(_k/(double)_total)));
_k = (int) (_k+1);
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 12;
// Reached after the loop and when words already exist, so the download flag is set in both cases.
parent._sql2.ExecNonQuery2("UPDATE danhmuc_tuvung SET download = ? WHERE id = ?",Common.ArrayToList(new String[]{"1",_id}));
 if (true) break;

case 12:
this.state = -1;
// Runs for every outcome. It frees the job, rebuilds the grid so a downloaded book gets open and
// delete buttons, then clears and hides the overlay.
_j._release();
_giaodienluyennghe();
parent.mostCurrent._pnldownload.RemoveAllViews();
parent.mostCurrent._pnldownload.SendToBack();
if (true) break;

            }
        }
    }
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes an open left panel first, then an open right panel, and returns true to consume the
// key. Otherwise it returns false, which lets HandleKeyDelayed finish the activity on Back.
if (_keycode==Common.KeyCodes.KEYCODE_BACK && mostCurrent._drawer._getleftopen()) { 
mostCurrent._drawer._setleftopen(false);
return true;
 }else if (_keycode==Common.KeyCodes.KEYCODE_BACK && mostCurrent._drawer._getrightopen()) { 
mostCurrent._drawer._setrightopen(false);
return true;
 }
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
// Toggles the left panel and closes the right one, so the two sides are never open together from
// here.
mostCurrent._drawer._setleftopen(Common.Not(mostCurrent._drawer._getleftopen()));
mostCurrent._drawer._setrightopen(false);
return "";
}
public static String  _boxcover_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _i = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The tapped panel's tag is its cover index from _giaodienluyennghe, which also indexes
// _pnlcontrolbook.
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(Common.Sender(mostCurrent.activityBA)));
_numcontrol = (int) (BA.ObjectToNumber(_p.getTag()));
// hide the control bar again after three seconds
mostCurrent._timer1.Initialize(processBA,"Timer1",(long) (3000));
mostCurrent._timer1.setEnabled(true);
{
final int step5 = 1;
final int limit5 = (int) (_maxcontrol-1);
_i = (int) (0) ;
// Hides every bar in the current grid and then shows the tapped one, so at most one bar is
// visible.
for (;_i <= limit5 ;_i = _i + step5 ) {
mostCurrent._pnlcontrolbook[_i].setVisible(false);
 }
};
mostCurrent._pnlcontrolbook[_numcontrol].setVisible(true);
return "";
}
public static String  _btcancel_click() throws Exception{
// Cancels the download service's job for this URL on a later message, drops the book's download
// (its words are not stored when they arrive), then clears and hides the overlay.
_iddownload = 0;
Common.CallSubDelayed2(processBA,(Object)(downloadservice.getObject()),"CancelDownload",(Object)("https://service2.palistudy.example/sound/sound.zip"));
mostCurrent._pnldownload.RemoveAllViews();
mostCurrent._pnldownload.SendToBack();
return "";
}
public static void  _btdeletebook_click() throws Exception{
// parent is null; the delete sub only reads static fields.
ResumableSub_btDeleteBook_Click rsub = new ResumableSub_btDeleteBook_Click(null);
rsub.resume(processBA, null);
}
public static String  _btdownload_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
// _downloadbaihoc returns at its first Wait For. The book is remembered as the one being
// downloaded; the download flag is written once its words are stored.
_downloadbaihoc(BA.ObjectToString(_b.getTag()));
// Book id kept as the awaited download; it is read when the resumable sub wakes in state 1.
_iddownload = (int) (BA.ObjectToNumber(_b.getTag()));
return "";
}
public static String  _btopenbook_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
// Book id handed to acttuvung1 through the shared static in quanlychung before that activity
// starts.
quanlychung._id_tuvung = (int) (BA.ObjectToNumber(_b.getTag()));
Common.StartActivity(processBA,(Object)(acttuvung1.getObject()));
return "";
}
/**
 * Resolves both paths canonically, following '..' and links, and accepts only a target strictly
 * below the folder. With base /x/img, 'a.png' gives /x/img/a.png and passes, '../a.png' gives
 * /x/a.png and fails, and an empty name gives /x/img itself and fails.
 */
private static boolean _isinsidefolder(String _dir,String _name) throws java.io.IOException{
java.io.File _base = new java.io.File(_dir).getCanonicalFile();
java.io.File _target = new java.io.File(_base,_name).getCanonicalFile();
// The appended separator stops a sibling such as /x/img2/a.png from passing as inside /x/img.
return _target.getPath().startsWith(_base.getPath()+java.io.File.separator);
}
public static void  _downloadbaihoc(String _id) throws Exception{
// Like the create sub, it runs until its first Wait For and then returns to the caller.
ResumableSub_DownloadBaiHoc rsub = new ResumableSub_DownloadBaiHoc(null,_id);
rsub.resume(processBA, null);
}
/**
 * Returns the view's parent, found by calling getParent through reflection and wrapped for B4A
 * use.
 */
public static anywheresoftware.b4a.objects.ConcreteViewWrapper  _getparent(anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rm = null;
_rm = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rm.Target = (Object)(_cvw.getObject());
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_rm.RunMethod("getParent")));
}
/**
 * Allocates the wrappers that layouts and code later initialise; it runs through initializeGlobals
 * before activity_create.
 */
public static String  _globals() throws Exception{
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
// Three empty HTML slots; the create sub fills indexes 1 and 2.
mostCurrent._strhtml = new String[(int) (3)];
java.util.Arrays.fill(mostCurrent._strhtml,"");
mostCurrent._scvbox = new ScrollViewWrapper();
// Five placeholder bars; _giaodienluyennghe replaces the array with one bar per stored book.
mostCurrent._pnlcontrolbook = new PanelWrapper[(int) (5)];
{
int d0 = mostCurrent._pnlcontrolbook.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlcontrolbook[i0] = new PanelWrapper();
}
}
;
mostCurrent._timer1 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._protientrinhdownload = new ProgressBarWrapper();
mostCurrent._btcancel = new ButtonWrapper();
mostCurrent._lbltientrinhdownload = new LabelWrapper();
mostCurrent._pnldownload = new PanelWrapper();
return "";
}
public static String  _giaodienluyennghe() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _boxwidth = 0;
int _boxheight = 0;
int _room = 0;
int _rowtop = 0;
int _i = 0;
String _id = "";
String _ten_sach = "";
String _image = "";
int _download = 0;
int _xoa = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcover = null;
BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlopen = null;
BitmapDrawable _bd2 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btopenbook = null;
RippleViewWrapper _rp = null;
anywheresoftware.b4a.objects.PanelWrapper _pnldelete = null;
BitmapDrawable _bd3 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btdeletebook = null;
RippleViewWrapper _rp3 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnldownload = null;
BitmapDrawable _bd4 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd4 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btdownload = null;
RippleViewWrapper _rp4 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldownload = null;
RippleViewWrapper _rp5 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Books not marked deleted; each row becomes one cover in the scroll panel.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql2.ExecQuery("SELECT * FROM danhmuc_tuvung WHERE xoa = 0"));
// The previous grid is taken down first, so a rebuild does not stack a second copy over it.
mostCurrent._scvbox.getPanel().RemoveAllViews();
// Two columns with 5%x margins at the left, in the middle and at the right: width = (100%x - 15%x)
// / 2, e.g. (1080 - 162) / 2 = 459 px. The height is a third taller, 459 + 153 = 612 px.
_boxwidth = (int) (((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.PerXToCurrent((float) (15),mostCurrent.activityBA))/(double)2));
_boxheight = (int) (_boxwidth+_boxwidth/(double)3);
// Vertical gap between rows, 5%x (54 px on a 1080 px screen); the first row starts 20 dip below
// the panel top.
_room = Common.PerXToCurrent((float) (5),mostCurrent.activityBA);
_rowtop = Common.DipToCurrent((int) (20));
// One bar per row, so _boxcover_click and _timer1_tick can index bars by cover tag.
_maxcontrol = _cursor1.getRowCount();
mostCurrent._pnlcontrolbook = new PanelWrapper[_maxcontrol];
{
int d0 = mostCurrent._pnlcontrolbook.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlcontrolbook[i0] = new PanelWrapper();
}
}
;
{
final int step10 = 1;
final int limit10 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_cursor1.setPosition(_i);
_id = _cursor1.GetString("id");
_ten_sach = _cursor1.GetString("ten_sach");
_image = _cursor1.GetString("image");
_download = _cursor1.GetInt("download");
_xoa = _cursor1.GetInt("xoa");
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(mostCurrent.activityBA,"boxCover");
_pnlbox.setElevation(Common.DipToCurrent((int) (20)));
_pnlbox.setColor(Common.Colors.White);
// The loop index is the tag that _boxcover_click reads.
_pnlbox.setTag((Object)(_i));
_bd = new BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_cover.jpg").getObject()));
_bd.setGravity(Common.Gravity.FILL);
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
// two covers per row: left column, then right column and move down one row
if (_i%2==0) { 
mostCurrent._scvbox.getPanel().AddView((android.view.View)(_pnlbox.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_rowtop,_boxwidth,_boxheight);
 }else {
// The right column starts at boxwidth + 10%x, that is 459 + 108 = 567 px on a 1080 px screen.
mostCurrent._scvbox.getPanel().AddView((android.view.View)(_pnlbox.getObject()),(int) (_boxwidth+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),_rowtop,_boxwidth,_boxheight);
// This is the top of the next row, reached only after odd i. For i = 1 it is boxheight + room +
// 20dp; for i = 3 it is 2*boxheight + 2*room + 20dp. So row r starts at r*(boxheight+room)+20dp,
// e.g. 666 px + 20dp for the second row on a 1080 px screen.
_rowtop = (int) (_boxheight/(double)2*(_i+1)+_room/(double)2*(_i+1))+Common.DipToCurrent((int) (20));
 };
_imgcover = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgcover.Initialize(mostCurrent.activityBA,"imgCover");
try {
// Cover images come from the img folder filled by the create sub; a missing or unreadable file is
// logged and the box keeps its asset background.
_imgcover.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirInternal()+"/tudienpali/dic/img",_image).getObject()));
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
Common.LogImpl("128901430",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
// The cover image is inset 12 dip from the left and 2 dip from the top, and is 14 dip narrower and
// 4 dip shorter than the box.
_pnlbox.AddView((android.view.View)(_imgcover.getObject()),Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (2)),(int) (_pnlbox.getWidth()-Common.DipToCurrent((int) (14))),(int) (_pnlbox.getHeight()-Common.DipToCurrent((int) (4))));
_imgcover.setGravity(Common.Gravity.FILL);
if (_xoa==0) { 
mostCurrent._pnlcontrolbook[_i].Initialize(mostCurrent.activityBA,"pnlControlBook");
mostCurrent._pnlcontrolbook[_i].setElevation(Common.DipToCurrent((int) (20)));
mostCurrent._pnlcontrolbook[_i].setTag((Object)(_download));
// The bar is 40 dip tall, sits 42 dip above the box's bottom edge and is tagged with the book's
// download flag.
_pnlbox.AddView((android.view.View)(mostCurrent._pnlcontrolbook[_i].getObject()),Common.DipToCurrent((int) (12)),(int) (_pnlbox.getHeight()-Common.DipToCurrent((int) (42))),(int) (_pnlbox.getWidth()-Common.DipToCurrent((int) (14))),Common.DipToCurrent((int) (40)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(Common.Colors.RGB((int) (221),(int) (131),(int) (128)),(int) (0));
mostCurrent._pnlcontrolbook[_i].setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Downloaded books (download = 1) get an open button on the left and a delete button on the right;
// other books get a download icon and a DOWNLOAD label.
if (_download==1) { 
_pnlopen = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlopen.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_pnlopen.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
_bd2 = new BitmapDrawable();
_bd2.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"bt_open.png").getObject()));
_bd2.setGravity(Common.Gravity.FILL);
_sd2 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd2.Initialize();
_sd2.AddState(_sd2.State_Enabled,(android.graphics.drawable.Drawable)(_bd2.getObject()));
_btopenbook = new anywheresoftware.b4a.objects.ButtonWrapper();
_btopenbook.Initialize(mostCurrent.activityBA,"btOpenBook");
_btopenbook.setBackground((android.graphics.drawable.Drawable)(_sd2.getObject()));
_pnlopen.AddView((android.view.View)(_btopenbook.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)));
// The book id travels in the tag to _btopenbook_click, as it does for the delete and download
// controls below.
_btopenbook.setTag((Object)(_id));
_rp = new RippleViewWrapper();
// White ripple feedback on the 40 dip panel around the button.
_rp.Initialize(mostCurrent.activityBA,(android.view.View)(_pnlopen.getObject()),Common.Colors.White,(int) (300),false);
_pnldelete = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldelete.Initialize(mostCurrent.activityBA,"");
// The delete panel is placed 40 dip in from the bar's right edge.
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_pnldelete.getObject()),(int) (mostCurrent._pnlcontrolbook[_i].getWidth()-Common.DipToCurrent((int) (40))),(int) (0),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
_bd3 = new BitmapDrawable();
_bd3.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"bt_delete.png").getObject()));
_bd3.setGravity(Common.Gravity.FILL);
_sd3 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd3.Initialize();
_sd3.AddState(_sd3.State_Enabled,(android.graphics.drawable.Drawable)(_bd3.getObject()));
_btdeletebook = new anywheresoftware.b4a.objects.ButtonWrapper();
_btdeletebook.Initialize(mostCurrent.activityBA,"btDeleteBook");
_btdeletebook.setBackground((android.graphics.drawable.Drawable)(_sd3.getObject()));
_pnldelete.AddView((android.view.View)(_btdeletebook.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)));
_btdeletebook.setTag((Object)(_id));
_rp3 = new RippleViewWrapper();
_rp3.Initialize(mostCurrent.activityBA,(android.view.View)(_pnldelete.getObject()),Common.Colors.White,(int) (300),false);
// Bars start hidden; a tap on the cover shows one for three seconds.
mostCurrent._pnlcontrolbook[_i].setVisible(false);
 } 
       else {
_pnldownload = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldownload.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_pnldownload.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
_bd4 = new BitmapDrawable();
_bd4.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"download.png").getObject()));
_bd4.setGravity(Common.Gravity.FILL);
_sd4 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd4.Initialize();
_sd4.AddState(_sd4.State_Enabled,(android.graphics.drawable.Drawable)(_bd4.getObject()));
_btdownload = new anywheresoftware.b4a.objects.ButtonWrapper();
_btdownload.Initialize(mostCurrent.activityBA,"btDownload");
_btdownload.setBackground((android.graphics.drawable.Drawable)(_sd4.getObject()));
_pnldownload.AddView((android.view.View)(_btdownload.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)));
_btdownload.setTag((Object)(_id));
_rp4 = new RippleViewWrapper();
_rp4.Initialize(mostCurrent.activityBA,(android.view.View)(_pnldownload.getObject()),Common.Colors.White,(int) (300),false);
_lbldownload = new anywheresoftware.b4a.objects.LabelWrapper();
// The label raises lblDownload_click, handled like the download button, so the text is tappable
// too.
_lbldownload.Initialize(mostCurrent.activityBA,"lblDownload");
mostCurrent._pnlcontrolbook[_i].AddView((android.view.View)(_lbldownload.getObject()),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnlcontrolbook[_i].getWidth()-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (20)));
_lbldownload.setText(BA.ObjectToCharSequence("DOWNLOAD"));
_lbldownload.setTextColor(Common.Colors.White);
_lbldownload.setTextSize((float) (16));
_lbldownload.setTypeface(Common.Typeface.DEFAULT_BOLD);
_lbldownload.setTag((Object)(_id));
_rp5 = new RippleViewWrapper();
_rp5.Initialize(mostCurrent.activityBA,(android.view.View)(_lbldownload.getObject()),Common.Colors.White,(int) (300),false);
mostCurrent._pnlcontrolbook[_i].setVisible(false);
 };
 };
 }
};
_cursor1.Close();
// Scroll height = maxcontrol/2 * boxheight + boxheight + 40 dip, computed in floating point. With
// 5 books and 612 px boxes that is 1530 + 612 = 2142 px plus 40 dip.
mostCurrent._scvbox.getPanel().setHeight((int) (_maxcontrol/(double)2*_boxheight+_boxheight+Common.DipToCurrent((int) (40))));
return "";
}
/**
 * Selects the English-Pali dictionary. This tab gets the highlight background, the open-book icon
 * and white text, and the other four return to their own icons and the shared unselected text
 * colour. The list is not requeried, so the choice applies from the next search.
 */
public static String  _imgengpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("ENGLISH - PALI DICTIONARY"));
quanlychung._tudien = BA.ObjectToString("English - Pali");
mostCurrent._pnlvietpali.setColor(Common.Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblengpali.setTextColor(Common.Colors.White);
mostCurrent._pnlpalieng.setColor(Common.Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpaliviet.setColor(Common.Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(Common.Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Same pattern for the notes tab; quanlychung._tudien becomes the value that the IndexSearch
 * queries pass as dic.
 */
public static String  _imgnote_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("YOUR NOTES"));
quanlychung._tudien = BA.ObjectToString("Notes");
mostCurrent._pnlnote.setColor(Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblnote.setTextColor(Common.Colors.White);
mostCurrent._pnlpaliviet.setColor(Common.Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlvietpali.setColor(Common.Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(Common.Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(Common.Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Same pattern for the Pali-English tab.
 */
public static String  _imgpalieng_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - ENGLISH DICTIONARY"));
quanlychung._tudien = BA.ObjectToString("Pali - English");
mostCurrent._pnlvietpali.setColor(Common.Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Common.Colors.White);
mostCurrent._pnlpaliviet.setColor(Common.Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(Common.Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(Common.Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Same pattern for the Pali-Vietnamese tab.
 */
public static String  _imgpaliviet_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - VIETNAMESE DICTIONARY"));
quanlychung._tudien = BA.ObjectToString("Pali - Vietnamese");
mostCurrent._pnlpaliviet.setColor(Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Common.Colors.White);
mostCurrent._pnlvietpali.setColor(Common.Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(Common.Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(Common.Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(Common.Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Runs the same query as _txtsearch_textchanged for the current search text, replacing the list
 * with up to 50 matches.
 */
public static String  _imgsearch_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
String _word1 = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The typed text goes through quanlychung._prefixmatch before it is bound as the MATCH argument;
// both values are bound as parameters.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,mostCurrent._txtsearch.getText()),quanlychung._tudien}));
mostCurrent._lstword.Clear();
{
final int step3 = 1;
final int limit3 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_cursor1.setPosition(_i);
_word1 = "";
_word1 = _cursor1.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
 }
};
return "";
}
/**
 * Same pattern for the Vietnamese-Pali tab, which is also the dictionary the create sub selects at
 * start.
 */
public static String  _imgvietpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("VIETNAMESE - PALI DICTIONARY"));
quanlychung._tudien = BA.ObjectToString("Vietnamese - Pali");
mostCurrent._pnlvietpali.setColor(Common.Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Common.Colors.White);
mostCurrent._pnlpaliviet.setColor(Common.Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(Common.Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(Common.Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(Common.Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Common.Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Empty handler; jobdone is taken by the resumable subs suspended in Wait For, which receive the
 * job as result[0].
 */
public static void  _jobdone(httpjob2 _j) throws Exception{
}
/**
 * Empty handler; msgbox_result is taken by the delete sub waiting on it, which receives the button
 * result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _lbldownload_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
// Same as btDownload: the resumable download returns at its first Wait For, and the book is
// remembered as the one being downloaded.
_downloadbaihoc(BA.ObjectToString(_b.getTag()));
_iddownload = (int) (BA.ObjectToNumber(_b.getTag()));
return "";
}
public static String  _lstmenu_itemclick(int _position,Object _value) throws Exception{
// Positions 0, 1 and 3 to 7 start other activities; position 2 has no case, so a tap there does
// nothing.
switch (_position) {
case 0: {
Common.StartActivity(processBA,(Object)(act_main.getObject()));
 break; }
case 1: {
Common.StartActivity(processBA,(Object)(act_grammar.getObject()));
 break; }
case 3: {
Common.StartActivity(processBA,(Object)(act_luyennghe1.getObject()));
 break; }
case 4: {
Common.StartActivity(processBA,(Object)(act_speaking1.getObject()));
 break; }
case 5: {
Common.StartActivity(processBA,(Object)(act_reading1.getObject()));
 break; }
case 6: {
Common.StartActivity(processBA,(Object)(act_note.getObject()));
 break; }
case 7: {
Common.StartActivity(processBA,(Object)(act_about.getObject()));
 break; }
}
;
return "";
}
public static String  _lstword_itemclick(int _position,Object _value) throws Exception{
// The list gives way to the web view; _txtsearch_focuschanged and _txtsearch_textchanged switch
// back.
mostCurrent._lstword.setVisible(false);
mostCurrent._webcontent.setVisible(true);
_searchword(BA.ObjectToString(_value));
return "";
}
/**
 * Runs once per process. The SQL objects are created here and opened in the create sub, and the
 * download state starts at zero.
 */
public static String  _process_globals() throws Exception{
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
// Toggles the right panel and closes the left one, mirroring the navigation click.
mostCurrent._drawer._setrightopen(Common.Not(mostCurrent._drawer._getrightopen()));
mostCurrent._drawer._setleftopen(false);
return "";
}
/**
 * Renders every row for the exact word in the current dictionary as HTML: the styles text, then
 * each row's word in italics, a line break and its meaning, then the closing tags. Returns false
 * when no row matches or when any exception occurs, leaving the web view unchanged.
 */
public static boolean  _searchword(String _word) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _strhtml1 = "";
int _i = 0;
String _word1 = "";
String _mean = "";
try {
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM IndexSearch WHERE word1 = ? AND dic = ?",new String[]{_word,quanlychung._tudien}));
if (_cursor1.getRowCount()>0) { 
_strhtml1 = "";
// Starts from the styles text that the create sub stored at index 1.
_strhtml1 = "" + _strhtml[(int) (1)];
{
final int step8 = 1;
final int limit8 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_cursor1.setPosition(_i);
_word1 = "";
_mean = "";
_word1 = _cursor1.GetString("word1");
_mean = _cursor1.GetString("mean");
_cursor1.GetString("dic");
if ((_word1).equals(_word)) { 
// Each meaning has its "</br>" turned into "<p></p>" before it is appended.
_mean = _mean.replace("</br>","<p></p>");
_strhtml1 = _strhtml1+"<i>"+_word1+"</i>"+"<br>";
_strhtml1 = _strhtml1+_mean;
 };
 }
};
// Closing tags from index 2 finish the page before it is loaded.
_strhtml1 = _strhtml1+_strhtml[(int) (2)];
_cursor1.Close();
mostCurrent._webcontent.LoadHtml(_strhtml1);
return true;
 }else {
_cursor1.Close();
return false;
 }
 } 
       catch (Exception e44) {
			processBA.setLastException(e44);
return false;
 }
}
public static String  _setshadow(B4XViewWrapper _xview,double _radius,int _dif) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _xview.getObject());
// Elevation is twice the radius, e.g. a radius of 4 gives 8.
_jo.RunMethod("setElevation",new Object[]{(Object)((float) (_radius*2))});
return "";
}
public static String  _timer1_tick() throws Exception{
// Hides the bar opened by the latest cover tap and disables the timer, so it fires once per tap.
mostCurrent._pnlcontrolbook[_numcontrol].setVisible(false);
mostCurrent._timer1.setEnabled(false);
return "";
}
public static String  _txtsearch_focuschanged(boolean _hasfocus) throws Exception{
// Focusing the search box brings the word list back if a definition is showing.
if (_hasfocus==true) { 
if (mostCurrent._lstword.getVisible()==false) { 
mostCurrent._lstword.setVisible(true);
mostCurrent._webcontent.setVisible(false);
 };
 };
return "";
}
public static String  _txtsearch_textchanged(String _oldtext,String _newtext) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
String _word1 = "";
// Each text change first shows the list again, then requeries up to 50 prefix matches in the
// current dictionary, shortest words first.
if (mostCurrent._lstword.getVisible()==false) { 
mostCurrent._lstword.setVisible(true);
mostCurrent._webcontent.setVisible(false);
 };
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_newtext),quanlychung._tudien}));
// The list is cleared before refilling, so an empty result leaves it empty.
mostCurrent._lstword.Clear();
{
final int step6 = 1;
final int limit6 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_cursor1.setPosition(_i);
_word1 = "";
_word1 = _cursor1.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
 }
};
_cursor1.Close();
return "";
}
}
