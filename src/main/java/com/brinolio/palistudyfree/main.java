/*
 * Hosts the launcher activity together with the glue tying its Android lifecycle to the event subs
 * below: onCreate builds the process BA once, WaitForLayout polls until the root layout has a
 * size, and afterFirstLayout then builds the activity BA, runs the process and instance globals
 * and raises activity_create and activity_resume. Pause and resume are tracked through the static
 * mostCurrent, previousOne and the process BA's paused flag, and deferred callbacks check
 * mostCurrent so a stale instance does nothing. The activity_create sub is resumable: it returns
 * at its WaitFor and continues when the install completes.
 */
package com.brinolio.palistudyfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The launcher. It shows the welcome screen while caidat installs the data on first run, then
 * opens act_main and closes itself. It also owns the process globals: every module's
 * _process_globals runs here, once per process.
 */
public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in front; set in onCreate and onResume, cleared on a real pause, and
	 * checked by every deferred callback.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, so it stops polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process, which receives it as FirstTime.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the globals of all modules are built only once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * The last instance paused without finishing; a new instance created in the same process
     * finishes it in onCreate.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause raises activity_pause but keeps the module active and mostCurrent in
     * place.
     */
    public static boolean dontPause;

    /**
     * Cached results of subExists, looked up on the first key event and reused afterwards.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		
        // First activity of the process: builds the static process BA and sets the device scale
        // used for layout dimensions.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishes an older main still alive so only one instance runs; when p is this same
			// instance it is skipped.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout, so events raised before the layout exists do not
        // reach the subs.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Must be requested before setContentView below, otherwise requestFeature throws.
		if (!includeTitle) {
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
// Clears the link to the previous activity BA until afterFirstLayout stores the new one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The helper receives the same WaitForLayout; when it returns true, polling is started
        // from here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// Width 0 means the root layout is not measured yet, so it polls again every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Fixes the layout params to the measured size so later content uses those
				// dimensions.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over while waiting for layout; the old one then builds
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity's layouts will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the events are forwarded and the activity wrapper is rebuilt for the shell
        // before the normal create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the instance globals, and both before activity_create,
        // because those subs read module state.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // For main, activity_create suspends at its WaitFor and returns here at once, so resume is
        // raised before the install finishes.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity and close this one; if mostCurrent changed
		// meanwhile, no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection; rebuilds the options menu from the items added during create,
        // and failures are only logged.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
                    Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are collected during create and turned into real menu entries in
		// onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
		// Enables the action bar home button only when a sub handles its click; reflection
		// failures are logged and ignored.
		if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
		}
        }
        catch (Exception e) {
			e.printStackTrace();
			
		}
        // A hook returning true takes over the whole menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// No items: returning false shows no menu.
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
			// The click raises <name>_click with the item title as sender; the name is lowercased
			// with BA.cul to match the lowercase sub lookup.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the selection.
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
       // Raised only when the sub exists, with hasFocus as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
		return main.class;
	}

    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result or true means the sub consumed the key; false on Back finishes the
			// activity, false on other keys lets Android handle them.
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
			// On API 18 and above Back is consumed now and handled in a posted runnable, where the
			// sub's answer only decides whether to finish.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys ask the sub synchronously, so its answer decides whether Android gets
				// the key.
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
			// Same rule as key press: null or true consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later reads of the activity's intent see it rather than the one
		// that started it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Null when paused before afterFirstLayout ran; nothing was created yet, so there is
        // nothing to pause.
        if (_activity == null)
            return;
		// An instance already replaced raises no pause on behalf of the new one.
		if (this != mostCurrent)
			return;
		// Closes open message boxes first, since they belong to this window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            // A real pause: marks the module paused and clears mostCurrent so deferred callbacks
            // stop.
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembers an instance left alive so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised later from the handler, after the activity has actually resumed.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
			// Drops the message when another instance, or none, is current by the time it runs.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Passes the result to the process BA first; the hook gets only the codes, not the data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission; a grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, anything else counts as denied.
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
	 * Runs every module's process globals, once per process. Every activity calls this (the others
	 * by reflection) before its globals, because Android may recreate any of them first.
	 */
	public static void initializeProcessGlobals() {
		if (main.processGlobalsRun == false) {
			// Set before the calls, so a re-entrant call made while they run does nothing.
			main.processGlobalsRun = true;
			try {
				// main's own globals run first and act_main's last; a failure is rethrown
				// unchecked and aborts the caller's create.
				main._process_globals();
				b4a.example.dateutils._process_globals();
				caidat._process_globals();
				quanlychung._process_globals();
				act_note2._process_globals();
				acttuvung2._process_globals();
				act_temp._process_globals();
				act_about._process_globals();
				act_grammar._process_globals();
				act_grammar2._process_globals();
				act_luyennghe1._process_globals();
				act_note._process_globals();
				act_reading1._process_globals();
				act_reading2._process_globals();
				act_speaking1._process_globals();
				act_speaking2._process_globals();
				actluyennghe2._process_globals();
				actluyennghe3._process_globals();
				acttuvung._process_globals();
				acttuvung1._process_globals();
				acttuvung3._process_globals();
				downloadservice._process_globals();
				httputils2service2._process_globals();
				httputils2service._process_globals();
				b4xcollections._process_globals();
				xuiviewsutils._process_globals();
				act_main._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

/**
 * Fields of module types stay null; the code reaches modules through their static members.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Views of the welcome layout; _globals gives them fresh wrappers for every new instance.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlstatus = null;
public b4a.example.dateutils _dateutils = null;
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
public com.brinolio.palistudyfree.act_speaking2 _act_speaking2 = null;
public com.brinolio.palistudyfree.actluyennghe2 _actluyennghe2 = null;
public com.brinolio.palistudyfree.actluyennghe3 _actluyennghe3 = null;
public com.brinolio.palistudyfree.acttuvung _acttuvung = null;
public com.brinolio.palistudyfree.acttuvung1 _acttuvung1 = null;
public com.brinolio.palistudyfree.acttuvung3 _acttuvung3 = null;
public com.brinolio.palistudyfree.downloadservice _downloadservice = null;
public com.brinolio.palistudyfree.httputils2service2 _httputils2service2 = null;
public com.brinolio.palistudyfree.httputils2service _httputils2service = null;
public com.brinolio.palistudyfree.b4xcollections _b4xcollections = null;
public com.brinolio.palistudyfree.xuiviewsutils _xuiviewsutils = null;
/**
 * Shows the welcome layout (logo and status strip), waits until the data is installed, then opens
 * the main screen.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
// Null parent: state lives in the static mostCurrent; the first resume runs synchronously until
// the WaitFor.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.brinolio.palistudyfree.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.brinolio.palistudyfree.main parent;
boolean _firsttime;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Shows the welcome layout before the install starts, so it stays on screen while the data is
// copied.
mostCurrent._activity.LoadLayout("layout_wellcome",mostCurrent.activityBA);
// Copies the databases and dictionary files out of the assets on the first run. It completes with
// true.
Common.WaitFor("complete", processBA, this, caidat._install_database(processBA));
// Resumes in state 1 when the install raises complete, with its value in result[0].
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Boolean) result[0];
// Opens act_main and finishes this one, so Back from the main screen does not return to the
// welcome screen.
Common.StartActivity(processBA,(Object)(act_main.getObject()));
mostCurrent._activity.Finish();
break;
}
}
}
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Runs for every new instance, so each one starts with new view wrappers.
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlstatus = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * No process globals of its own; initializeProcessGlobals still calls it first.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
