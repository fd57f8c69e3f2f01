/*
 * Runs a word-card and dictionary-search screen on the B4A runtime, which turns each Android
 * callback into a named event and runs the matching static handler below. Creation happens in two
 * steps: onCreate installs a BALayout and WaitForLayout polls until it has a width, then
 * afterFirstLayout builds activityBA, runs the globals and raises activity_create and
 * activity_resume. _activity_create opens two SQLite databases, fills the word list and loads
 * unfinished rows of baihoc_tuvung into _lstvocabulary, which the back and next buttons step
 * through with _current. Searches query IndexSearch, filtered by the dictionary name in
 * _quanlychung._tudien that the five panel click handlers switch.
 */
package com.brinolio.palistudyfree;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can hand it menu items through addMenuItem. Static fields
 * are shared by every instance in the process, while instance fields belong to one screen and are
 * rebuilt by _globals.
 */
public class acttuvung2 extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * handler reaches its views through it, so handlers always act on the instance that was
	 * current last.
	 */
	public static acttuvung2 mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a size, so a
	 * second poll that is still queued cannot run afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed on as
	 * firstTime, which decides whether _activity_create opens the databases.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate of the process and reused by later instances; it loads this
	 * class's handler methods and carries every event raised here.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so that a later onCreate can
     * finish it and only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process creates processBA and sets the device scale.
        // Later instances instead finish a paused earlier instance, as long as it is not this one.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.acttuvung2");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
               BA.LogInfo("Killing previous instance (acttuvung2).");
			   p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout or a ResumeMessage clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature to be called before setContentView below, so this order
        // must hold. includeTitle is a false constant, so the title is always removed.
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the previous activity BA until afterFirstLayout registers the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // When startFromActivity returns true, the first poll is posted here after 5 ms; otherwise
        // this method posts no poll.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Runs once per instance after layout. Its order matters: activityBA and _activity must exist
     * before the globals and activity_create, because _activity_create loads layouts through them.
     * An instance that is no longer mostCurrent returns at once.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.acttuvung2");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.acttuvung2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run through main by reflection before the per-instance globals, and both
        // run before activity_create reads them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (acttuvung2) Create, isFirst = " + isFirst + " **");
        // Because isFirst is true only on the first create of the process, _activity_create opens
        // _sql1 and _sql2 only once.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// While activity_create runs, onResume of another instance can replace mostCurrent. In
		// that case this instance must not mark itself running or raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acttuvung2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection so that the menu is rebuilt from the
        // menuItems added during activity_create.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an actionbarhomeclick handler exists.
            // Reflection failures are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    this.getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has handled the menu itself, so the collected items are
        // skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
            
		// With no items collected, returning false tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul. For example, RightNavigation raises
            // rightnavigation_click, which runs _rightnavigation_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the toolbar home item is turned into an event; every other item goes to the default
    // handling.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Each menu item gets its own listener that holds its lower-case event name. A click is always
	 * reported as handled, and the item title is passed as the sender.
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
		return acttuvung2.class;
	}
	/**
	 * null means the check has not been done yet. The subExists result is cached on the first key
	 * press and reused after that.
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
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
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
	 * Carries the key code, either across a handler post through kc or straight in through
	 * runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled, and so does True. False on Back finishes the
			// activity, while False on any other key falls through to the default key handling.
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
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Hooks run first, then activity_keyup if such a handler exists. Its result is read the
		// same way as a key press, except that False never finishes the activity.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes the new intent the one that getIntent returns from now on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during creation raises
        // nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (acttuvung2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (acttuvung2) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // When dontPause is set, the activity_pause event above still runs but the activity is not
        // marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance so that a later onCreate does not try to finish this one.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted to the handler queue instead of raised here, so it runs after
        	// onResume returns. The first resume of an instance comes from afterFirstLayout
        	// instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference, so a posted message does not keep a finished instance alive. It
     * does nothing if another instance became current before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            acttuvung2 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (acttuvung2) Resume **");
            // mostCurrent is checked again after the paused flag is cleared, before
            // activity_resume is raised.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
    static class WaitForLayout implements Runnable {
		public void run() {
			// A second queued poll stops here once this instance's layout has been handled.
			if (afterFirstLayout)
				return;
			// No instance is current, for example after a pause, so polling stops.
			if (mostCurrent == null)
				return;
			// keep polling until the layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout parameters before creation
			// continues.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
          // The result goes to processBA first, then to hooks. The hooks receive only the request
          // and result codes, not the intent.
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and gives this instance new view wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, carrying the name and whether
        // it was granted. For example, two permissions where only the first was granted raise (p0,
        // true) and then (p1, false). The loop reads grantResults at the same index as
        // permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Finds the class named main in the app package by reflection and calls its static
            // initializeProcessGlobals. Any failure, including an exception thrown inside that
            // method, is rethrown as an unchecked RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set from strings by _hdevice and _hbaihoc, and reset to 0 by _globals.
 */
public static int _hdevice1 = 0;
public static int _helement = 0;
/**
 * Three page pieces rebuilt by _globals. Index 1 holds the styles.css text placed before the
 * entries, index 2 holds the closing tags, and index 0 stays empty.
 */
public static String[] _strhtml = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public com.brinolio.palistudyfree.b4xdrawer _drawer = null;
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
public anywheresoftware.b4a.objects.ListViewWrapper _lstmenucenter = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webvocabulary = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmattruoc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmatsau = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _prostatus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public giuseppe.salvi.icos.library.ICOSFlip3DView _a = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlmattruoc = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlmatsau = null;
/**
 * _sql1 opens dic.db, which holds IndexSearch, and _sql2 opens baihoc.db, which holds
 * baihoc_tuvung. Both are static and opened only on the first create of the process, so later
 * instances reuse the open connections.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL _sql2 = null;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.Timer _timer2 = null;
/**
 * Maps each card word to its meaning in load order. _current is the index of the card shown, and
 * _maxvocabulary is the highest valid index, or -1 when there are no cards.
 */
public static anywheresoftware.b4a.objects.collections.Map _lstvocabulary = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnext = null;
public static int _current = 0;
public static int _maxvocabulary = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtwordpass = null;
public bm.watscho.keyboard.CustomKeyboard _custkeyboard = null;
public com.brinolio.palistudyfree.b4xcollections _b4xcollections = null;
public b4a.example.dateutils _dateutils = null;
public com.brinolio.palistudyfree.xuiviewsutils _xuiviewsutils = null;
public com.brinolio.palistudyfree.main _main = null;
public com.brinolio.palistudyfree.caidat _caidat = null;
public com.brinolio.palistudyfree.quanlychung _quanlychung = null;
public com.brinolio.palistudyfree.act_main _act_main = null;
public com.brinolio.palistudyfree.act_note2 _act_note2 = null;
public com.brinolio.palistudyfree.act_temp _act_temp = null;
public com.brinolio.palistudyfree.act_about _act_about = null;
public com.brinolio.palistudyfree.act_grammar _act_grammar = null;
public com.brinolio.palistudyfree.act_grammar2 _act_grammar2 = null;
public com.brinolio.palistudyfree.act_luyennghe1 _act_luyennghe1 = null;
public com.brinolio.palistudyfree.act_note _act_note = null;
public com.brinolio.palistudyfree.act_reading1 _act_reading1 = null;
public com.brinolio.palistudyfree.act_reading2 _act_reading2 = null;
public com.brinolio.palistudyfree.act_speaking1 _act_speaking1 = null;
public com.brinolio.palistudyfree.act_speaking2 _act_speaking2 = null;
public com.brinolio.palistudyfree.actluyennghe2 _actluyennghe2 = null;
public com.brinolio.palistudyfree.actluyennghe3 _actluyennghe3 = null;
public com.brinolio.palistudyfree.acttuvung _acttuvung = null;
public com.brinolio.palistudyfree.acttuvung1 _acttuvung1 = null;
public com.brinolio.palistudyfree.acttuvung3 _acttuvung3 = null;
public com.brinolio.palistudyfree.downloadservice _downloadservice = null;
public com.brinolio.palistudyfree.httputils2service2 _httputils2service2 = null;
public com.brinolio.palistudyfree.httputils2service _httputils2service = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Handler for the animationend event of the prefix a, which _pnlmattruoc_click passes to
 * Swap2View. It does nothing.
 */
public static String  _a_animationend() throws Exception{
return "";
}
/**
 * Builds the screen in order: drawer, toolbar, menus, word list, web view, databases, cards and
 * keyboard. The databases are opened only when _firstTime is true; later creates rely on the
 * static connections that are already open.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _drawable = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
int _i = 0;
String _word = "";
String _vocab = "";
String _mean = "";
// The drawer wraps the activity view and is given a width of 300 dip converted to device pixels.
mostCurrent._drawer._initialize(mostCurrent.activityBA,getObject(),"Drawer",(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(mostCurrent._activity.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
// The screen's views load into the drawer's center panel, and the side panels get the Left and
// Right layouts below.
mostCurrent._drawer._getcenterpanel().LoadLayout("layout_TuVung2",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_drawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_drawable.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamburger.png").getObject()));
mostCurrent._toolbarhelper.setUpIndicatorDrawable(_drawable.getObject());
mostCurrent._actoolbarlight1.InitMenuListener();
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// Builds a 32-size white title in the Lobster font loaded from assets.
_cs.Initialize().Size(32).Color(anywheresoftware.b4a.keywords.Common.Colors.White).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Lobster-Regular.ttf")).Append(BA.ObjectToCharSequence("Vocabulary Study")).PopAll();
mostCurrent._toolbarhelper.setTitle(BA.ObjectToCharSequence(_cs.getObject()));
mostCurrent._toolbarhelper.setSubtitle(BA.ObjectToCharSequence(""));
// Adds the toolbar item whose clicks reach _rightnavigation_click through the menu listener.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Right"),"RightNavigation",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-right.png").getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._drawer._getleftpanel().LoadLayout("Left",mostCurrent.activityBA);
mostCurrent._drawer._getrightpanel().LoadLayout("Right",mostCurrent.activityBA);
mostCurrent._drawer._setrightpanelenabled(anywheresoftware.b4a.keywords.Common.True);
// quanlychung fills the left menu list, whose clicks go to _lstmenu_itemclick.
mostCurrent._quanlychung._leftmenu(mostCurrent.activityBA,mostCurrent._lstmenu);
// _tudien is the dictionary filter that every IndexSearch query uses. Each create resets it to
// Vietnamese - Pali, and the panel click handlers change it later.
mostCurrent._quanlychung._tudien = "Vietnamese - Pali";
mostCurrent._txtsearch.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._lstword.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (57),(int) (59),(int) (58)));
mostCurrent._lstword.getSingleLineLayout().Label.setTextSize((float) (18));
mostCurrent._lstword.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// The stylesheet is read from internal storage on every create. If the file is missing, ReadString
// throws and creation stops.
_strhtml[(int) (1)] = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/css","styles.css");
_strhtml[(int) (2)] = "</body></html>";
// enable zoom gestures on the content WebView but hide the zoom buttons
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflection.Target = mostCurrent._webcontent.getObject();
_reflection.Target = _reflection.RunMethod("getSettings");
_reflection.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(true),"java.lang.boolean");
_reflection.RunMethod2("setDisplayZoomControls",BA.ObjectToString(false),"java.lang.boolean");
if (_firstTime) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/dic","dic.db",anywheresoftware.b4a.keywords.Common.True);
 };
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Starting list: up to 50 words in the current dictionary whose word column matches the prefix a*,
// shortest first.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT word1 FROM IndexSearch WHERE word MATCH 'a*' AND dic = '"+mostCurrent._quanlychung._tudien+"' ORDER BY length(word) asc Limit 50")));
mostCurrent._lstword.Clear();
{
final int step20 = 1;
// The loop runs from 0 to rowCount-1 inclusive, so zero rows give a limit of -1 and no iterations.
final int limit20 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit20 ;_i = _i + step20 ) {
_cursor1.setPosition(_i);
_word = "";
_word = _cursor1.GetString("word1");
// Each word is both the shown text and the value that _lstword_itemclick receives.
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),(Object)(_word));
 }
};
if (_firstTime) { 
_sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/baihoc","baihoc.db",anywheresoftware.b4a.keywords.Common.True);
 };
// Only rows of the book opened in acttuvung with finish = '0' are loaded.
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql2.ExecQuery("SELECT * FROM baihoc_tuvung WHERE id = '"+BA.NumberToString(mostCurrent._quanlychung._id_tuvung)+"' AND finish = '0'")));
// The map is emptied before loading, so a recreated screen keeps no cards from an earlier one.
_lstvocabulary.Initialize();
// The last valid index: 5 rows give 4, and no rows give -1.
_maxvocabulary = (int) (_cursor2.getRowCount()-1);
{
final int step29 = 1;
final int limit29 = (int) (_cursor2.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit29 ;_i = _i + step29 ) {
_cursor2.setPosition(_i);
_vocab = "";
_mean = "";
_vocab = _cursor2.GetString("word");
_mean = _cursor2.GetString("mean");
// Put keys by word, so a word found in two rows keeps the meaning from the later row.
_lstvocabulary.Put((Object)(_vocab),(Object)(_mean));
 }
};
// The card starts at index 0, with the word on the front label and its meaning on the back label.
// A book whose words are all learned has no card, and its labels stay as the layout left them.
_current = (int) (0);
if (_maxvocabulary>=0) { 
mostCurrent._lblmattruoc.setText(BA.ObjectToCharSequence(_lstvocabulary.GetKeyAt((int) (0))));
mostCurrent._lblmatsau.setText(BA.ObjectToCharSequence(_lstvocabulary.GetValueAt((int) (0))));
 };
// The password box gets a 3-pixel border and a corner radius of 20.
mostCurrent._txtwordpass.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (205),(int) (176),(int) (135)),(int) (3),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (64),(int) (165),(int) (94)),(int) (20));
// If the keyboard setup fails, the exception is recorded with setLastException and creation goes
// on.
try {
mostCurrent._custkeyboard.Initialize(mostCurrent.activityBA,"CKB","keyboardview");
mostCurrent._custkeyboard.RegisterEditText((android.widget.EditText)(mostCurrent._txtwordpass.getObject()),"txtWordPass","fullnrkeyboard",anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
 };
mostCurrent._custkeyboard.SetHapticFeedbackEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Back closes whichever drawer is open, the left one first, and reports the key as handled. Back
 * with both drawers closed returns False, and HandleKeyDelayed then finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._getleftopen()) { 
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._drawer._getrightopen()) { 
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// Other keys return false, so onKeyDown passes them to the default handling.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Toggles the left drawer and always closes the right one, so these clicks never leave both
 * drawers open.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getleftopen()));
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btback_click() throws Exception{
// _current is clamped at 0. _btnext_click clamps it at _maxvocabulary. With no card, both do nothing.
if (_maxvocabulary<0) { 
if (true) return "";};
_current = _current-1;
if (_current<0) { 
_current = (int) (0);};
mostCurrent._lblmattruoc.setText(BA.ObjectToCharSequence(_lstvocabulary.GetKeyAt(_current)));
mostCurrent._lblmatsau.setText(BA.ObjectToCharSequence(_lstvocabulary.GetValueAt(_current)));
// The status shows the index over the last index, both zero-based. On the third of five cards it
// reads 2/4, and the bar shows 2/4.0*100 = 50.
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(BA.NumberToString(_current)+"/"+BA.NumberToString(_maxvocabulary)));
// With a single card the division is 0/0.0, which is NaN, and the int cast turns it into 0.
mostCurrent._prostatus.setProgress((int) ((_current/(double)_maxvocabulary)*100));
return "";
}
public static String  _btnext_click() throws Exception{
if (_maxvocabulary<0) { 
if (true) return "";};
// Example: at _current 4 with _maxvocabulary 4, next moves to 5, is clamped back to 4, and the bar
// shows 100.
_current = _current+1;
if (_current>_maxvocabulary) { 
_current = _maxvocabulary;};
mostCurrent._lblmattruoc.setText(BA.ObjectToCharSequence(_lstvocabulary.GetKeyAt(_current)));
mostCurrent._lblmatsau.setText(BA.ObjectToCharSequence(_lstvocabulary.GetValueAt(_current)));
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(BA.NumberToString(_current)+"/"+BA.NumberToString(_maxvocabulary)));
mostCurrent._prostatus.setProgress((int) ((_current/(double)_maxvocabulary)*100));
return "";
}
public static String  _eventname_tick() throws Exception{
return "";
}
/**
 * Gives each new instance fresh view, timer and keyboard wrappers. It runs through
 * initializeGlobals before activity_create, so the create handler finds these fields set and not
 * null.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._drawer = new com.brinolio.palistudyfree.b4xdrawer();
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
// _strhtml is static but rebuilt here, so index 1 stays empty until _activity_create reads
// styles.css.
_strhtml = new String[(int) (3)];
java.util.Arrays.fill(_strhtml,"");
mostCurrent._lstmenucenter = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._webvocabulary = new anywheresoftware.b4a.objects.WebViewWrapper();
_hdevice1 = 0;
_helement = 0;
mostCurrent._lblmattruoc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmatsau = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._prostatus = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._a = new giuseppe.salvi.icos.library.ICOSFlip3DView();
mostCurrent._pnlmattruoc = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pnlmatsau = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._timer1 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._timer2 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._btback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnext = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtwordpass = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._custkeyboard = new bm.watscho.keyboard.CustomKeyboard();
return "";
}
public static String  _hbaihoc(String _value) throws Exception{
// The string is parsed as a double and truncated toward zero, so 412.7 becomes 412. A non-numeric
// value throws NumberFormatException.
_helement = (int) (Double.parseDouble(_value));
return "";
}
public static String  _hdevice(String _value) throws Exception{
// Parsed and truncated the same way as in _hbaihoc; for example, 1920.0 becomes 1920.
_hdevice1 = (int) (Double.parseDouble(_value));
return "";
}
/**
 * Selects one of the five dictionary panels. Its panel gets the highlight colour, the open-book
 * icon and white text, while the other four go back to transparent panels, their own icons and the
 * default text colour. The word list is not searched again, so it keeps the previous dictionary's
 * results until the search text changes or the search icon is clicked.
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
 * Same pattern as _imgengpali_click, but for the notes panel, so Notes becomes the filter.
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
 * Same pattern, with Pali - English as the filter.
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
 * Same pattern, with Pali - Vietnamese as the filter.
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
 * Runs the same search as a text change, using the current text of the box. The term is rewritten
 * by quanlychung._prefixmatch, and both the term and the dictionary name are passed as bound
 * parameters.
 */
public static String  _imgsearch_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
int _i = 0;
String _word = "";
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,mostCurrent._txtsearch.getText()),mostCurrent._quanlychung._tudien})));
mostCurrent._lstword.Clear();
{
final int step3 = 1;
final int limit3 = (int) (_cursor2.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_cursor2.setPosition(_i);
_word = "";
_word = _cursor2.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),(Object)(_word));
 }
};
// Closes this cursor once the list has been filled.
_cursor2.Close();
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
public static String  _lstmenu_itemclick(int _position,Object _value) throws Exception{
// Positions 0 to 7 each start another screen; any other position does nothing.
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
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_speaking1.getObject()));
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
public static String  _lstword_itemclick(int _position,Object _value) throws Exception{
// The list is hidden before the lookup. If _searchword finds nothing, the web view still becomes
// visible, showing whatever it held before.
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.True);
_searchword(BA.ObjectToString(_value));
return "";
}
public static String  _lblmattruoc_click() throws Exception{
return "";
}
public static String  _pnlmatsau_click() throws Exception{
return "";
}
public static String  _pnlmattruoc_click() throws Exception{
// Flips from the front panel to the back panel horizontally over 300 ms, with a as the event
// prefix.
mostCurrent._a.Swap2View(mostCurrent.activityBA,"a",(android.view.View)(mostCurrent._pnlmattruoc.getObject()),(android.view.View)(mostCurrent._pnlmatsau.getObject()),(long) (300),mostCurrent._a.FLIP_HORIZONTAL);
return "";
}
public static String  _process_globals() throws Exception{
// Creates the SQL objects without opening them; _activity_create opens them when firstTime is
// true.
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql2 = new anywheresoftware.b4a.sql.SQL();
_lstvocabulary = new anywheresoftware.b4a.objects.collections.Map();
_current = 0;
_maxvocabulary = 0;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
public static String  _rightnavigation_click() throws Exception{
// The mirror of _actoolbarlight1_navigationitemclick: it toggles the right drawer and closes the
// left one.
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getrightopen()));
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds one HTML page from every IndexSearch row whose word1 equals the word in the current
 * dictionary. It returns True after loading the page, and False when there are no rows or when
 * something throws.
 */
public static boolean  _searchword(String _word) throws Exception{
String _page = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor3 = null;
int _i = 0;
String _word1 = "";
String _content = "";
try {
_page = "";
_cursor3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM IndexSearch WHERE word1 = ? AND dic = ?",new String[]{_word,mostCurrent._quanlychung._tudien})));
if (_cursor3.getRowCount()>0) { 
// page header (stylesheet) first, then every exact match
_page = _strhtml[(int) (1)]+"";
{
final int step8 = 1;
final int limit8 = (int) (_cursor3.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_cursor3.setPosition(_i);
_word1 = "";
_content = "";
_word1 = _cursor3.GetString("word1");
_content = _cursor3.GetString("mean");
_cursor3.GetString("dic");
// Rows are already filtered by word1 in SQL, and this check repeats the match in Java before a row
// is added.
if (_word1.equals(_word)) { 
// Each </br> in a meaning becomes an empty paragraph, so a</br>b turns into a<p></p>b. Each entry
// is the word in italics, a line break, then the meaning.
_content = _content.replace("</br>","<p></p>");
_page = _page+"<i>"+_word1+"</i><br>"+_content;
 }
 }
};
// The closing tags go on only after all entries have been added.
_page = _page+_strhtml[(int) (2)];
_cursor3.Close();
mostCurrent._webcontent.LoadHtml(_page);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// With no match the web view's page is left unchanged.
_cursor3.Close();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e105) {
			// Any failure is recorded with setLastException and reported as False.
			processBA.setLastException(e105);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _runjavascript() throws Exception{
return "";
}
public static String  _timer1_tick() throws Exception{
// Shows the back panel and hides the front one, then disables itself so it fires once each time it
// is enabled.
mostCurrent._pnlmatsau.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlmattruoc.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _timer2_tick() throws Exception{
// Hides the back panel and raises the front one, then disables itself in the same one-shot way.
mostCurrent._pnlmatsau.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlmattruoc.BringToFront();
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _txtsearch_focuschanged(boolean _hasfocus) throws Exception{
// Gaining focus brings the word list back in place of the web view; losing focus changes nothing.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._lstword.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Runs a new search on every text change using the new text, showing up to 50 of the shortest
 * matches in the selected dictionary. If the web view was showing, the list takes its place first.
 */
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor3 = null;
int _i = 0;
String _word = "";
if (mostCurrent._lstword.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_cursor3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_new),mostCurrent._quanlychung._tudien})));
mostCurrent._lstword.Clear();
{
final int step9 = 1;
final int limit9 = (int) (_cursor3.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_cursor3.setPosition(_i);
_word = "";
_word = _cursor3.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),(Object)(_word));
 }
};
// Closes this cursor once the list has been filled, as _imgsearch_click also does.
_cursor3.Close();
return "";
}
}
