/*
 * Runs the vocabulary study screen: a drawer with a navigation menu, a prefix search over the
 * dictionary database `_sql1` whose chosen entry is rendered as HTML in `_webcontent`, and the
 * current lesson's word list from `_sql2`, where words can be added or marked finished. `onCreate`
 * builds the shared `processBA`. `WaitForLayout` polls until the view has a size, then
 * `afterFirstLayout` creates `activityBA`, raises "globals" (`_globals`) and then
 * "activity_create" (`_activity_create`), and finally resume. The static event handlers reach the
 * live instance only through `mostCurrent`. They share the static databases, the `_strhtml` page
 * pieces, and `quanlychung._tudien` / `_id_tuvung`, which pick the dictionary and lesson every
 * query filters on. `_globals` must run before `_activity_create`, which fills `_strhtml` and
 * styles the wrappers it creates.
 */
package com.brinolio.palistudyfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds both the Android lifecycle plumbing and this screen's event handlers. The handlers are
 * static, so state they touch lives either in statics or on the instance reached through
 * `mostCurrent`.
 */
public class acttuvung1 extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in front: set in `onCreate` and `onResume`, and cleared in `onPause`
	 * unless `dontPause` is set. Every static handler dereferences it, so a handler run while it
	 * is null fails with a `NullPointerException`.
	 */
	public static acttuvung1 mostCurrent;
	/**
	 * Reset to false by each `onCreate`. `WaitForLayout` sets it to true once the layout has a
	 * width, which stops further polls and makes sure `afterFirstLayout` runs only once per
	 * creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first "activity_create" of the process has been raised. It reaches
	 * `_activity_create` as `_firsttime`, which opens the two databases only on that first pass.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only when null in `onCreate`, so it outlives recreated instances of this screen. All
	 * the static handlers raise events and start activities through it.
	 */
	public static BA processBA;
    /**
     * Stays null until `afterFirstLayout` runs. `onResume` uses that null to tell that creation
     * has not finished yet.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by `addMenuItem` and read by `onCreateOptionsMenu`. While it is still null
     * the options menu is not shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next `onCreate` finishes it
     * if it is still alive and is not the new instance, and `onDestroy` clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, `onPause` still raises "activity_pause" but leaves `mostCurrent` set and does not
     * mark the process as paused.
     */
    public static boolean dontPause;
    /**
     * Connection to `dic.db`, whose `IndexSearch` table backs every word search and entry lookup
     * on this screen.
     */
    public static SQL _sql1 = null;
/**
 * Connection to `baihoc.db`, whose `baihoc_tuvung` table holds the lesson words that are listed,
 * added and marked finished.
 */
public static SQL _sql2 = null;
/**
 * Three slots, all set to "" by `_globals`. `_activity_create` puts the stylesheet in slot 1 and
 * the closing tags in slot 2, and `_searchword` wraps the entries between them.
 */
public static String[] _strhtml = null;
    /**
     * Tri-state cache: null until the first key press, then whether an "activity_keypress" handler
     * exists, so the lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
/**
 * Hosts the center, left and right panels. The left panel is toggled by the toolbar button, the
 * right one by the "Right" menu item, and the back key closes whichever is open.
 */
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
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtsearch = null;
/**
 * Search results. Each row's value is the `word1` text itself, which `_lstword_itemclick` passes
 * on to `_searchword`.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _lstword = null;
/**
 * Shows the looked-up entry. The handlers switch between it and `_lstword`, making one visible and
 * hiding the other.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _webcontent = null;
/**
 * Lesson word list rebuilt by `_doctuvung`. Each item is a panel from `_createlistitem`, with the
 * word as its value.
 */
public b4a.example3.customlistview _ctview = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblword = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmean = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlthemtu = null;
/**
 * Full-screen overlay built in code, not in a layout. It is hidden by `SendToBack` and shown by
 * `BringToFront` in `_pnlthemtu_click`.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnladdword = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtword = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtmean = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btsave = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcancel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlghinho = null;
/**
 * Module references used for navigation in `_lstmenu_itemclick` and `_pnlghinho_click`.
 * `_quanlychung` also carries the shared dictionary name and lesson id.
 */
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
public acttuvung _acttuvung = null;
public acttuvung3 _acttuvung3 = null;
public downloadservice _downloadservice = null;
public httputils2service2 _httputils2service2 = null;
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Looks up the `main` class by package name and invokes its static `initializeProcessGlobals` by
 * reflection. Any failure, including a missing class or method, is rethrown as a
 * `RuntimeException` in the middle of activity setup.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    /**
     * Supplies this class as the event target when the drawer is initialized in
     * `_activity_create`.
     */
    public static Class<?> getObject() {
		return acttuvung1.class;
	}
	/**
	 * Forwards a native menu click as the event `eventName_click`, with the item title as sender,
	 * and returns true so Android treats the click as handled.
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
    @Override
	public void onCreate(Bundle savedInstanceState) {
        // Must run first so the framework state exists before the content view and hooks are set
        // up.
        super.onCreate(savedInstanceState);
   mostCurrent = this;
        // Only the first creation in the process builds `processBA`, loads the table of handler
        // subs from this class and records the screen density. Recreations reuse all of that.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.acttuvung1");
		 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A paused instance left over from before is finished so that only one copy of this
			// screen stays alive.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (acttuvung1).");
				p.finish();
			}
		}
        // Marks the screen paused until `afterFirstLayout` raises resume, so events are not
        // delivered as if it were already running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the previous instance's activity context until a new one is published
        // in `afterFirstLayout`.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The poller is handed to the starter helper. When the helper returns true, the first poll
        // is posted here after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then fixes the layout's size
	 * to the measured values and runs `afterFirstLayout` once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops after the layout has already been handled, or once no instance is current.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the size stays fixed
			// at what was measured on first layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Publishes an activity-level context, resets view ids, and raises "globals", then
	 * "activity_create" with `isFirst`, then "activity_resume". The order matters because the
	 * create handler uses the wrappers and `_strhtml` that "globals" creates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // the stale one does nothing.
        if (this != mostCurrent)
			return;
		
        activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.acttuvung1");
        // Weak, so the process-level context does not keep a destroyed activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the counter so the views of each new instance get their ids from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.acttuvung1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals go first, then activity globals. Swapping either with "activity_create"
        // would leave `_strhtml` null when `_activity_create` writes slot 1.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (acttuvung1) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Later recreations pass false, which skips reopening the static databases.
		isFirst = false;
		// Skips resume if another instance became current while the create handler ran.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acttuvung1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu, so the "Right" item added during create is shown through
        // `onCreateOptionsMenu`.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items keep the order of the calls, and that order becomes their order in the menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
    	            getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added keeps the menu from showing.
		if (menuItems == null)
			return false;
		// Each item gets its title, optional icon and lower-cased event name. For example,
		// "RightNavigation" added in `_activity_create` becomes "rightnavigation_click" and
		// reaches `_rightnavigation_click`. Items with `addToBar` are passed to `setShowAsAction`
		// with 1 by reflection.
		for (B4AMenuItem bmi : menuItems) {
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home / up button raises its own event and is consumed here. Every other item falls
    // through to the default handling.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The event is raised only when a handler exists, which avoids a failed dispatch for an
       // unused event.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "activity_keypress" for a key. A null or true reply consumes the key. A false reply
	 * for the back key finishes the screen, and any other false reply returns false so default
	 * handling applies. With `_activity_keypress`, a back press while both drawer panels are
	 * closed returns false and so finishes the screen.
	 */
	private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // A hook that returns true consumes the key before any handler is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, back is deferred to the next message-loop turn and reported as
            // consumed at once. Finishing, if the handler allows it, happens later inside
            // `runDirectly`.
            if (keyCode == KeyEvent.KEYCODE_BACK && 
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				// Other keys are handled synchronously, and `super` sees them only when the
				// handler returns false.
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
		// A null or true reply from "activity_keyup" consumes the key. Otherwise it goes to
		// `super`.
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
		// Replaces the stored intent, so later `getIntent` calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to report if the pause comes before creation has finished.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (acttuvung1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (acttuvung1) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing `mostCurrent` makes pending resume messages and static pollers of this
            // instance do nothing.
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
		// Cleared so a later `onCreate` does not try to finish an instance that is already
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Set at once so static handlers target this instance even before the posted resume runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline, so it runs after messages already
        	// queued.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises the deferred "activity_resume" only if the instance it was created for is still
     * `mostCurrent`. This keeps it from running after a pause or after another instance took over.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (acttuvung1) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    android.content.Intent data) {
			// Passes the result to the runtime first, then lets hooks see the request and result
			// codes. The `data` intent is not given to the hooks.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises "globals", which reaches `_globals` and recreates this screen's view wrappers and
		// `_strhtml`.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // `permissions` and `grantResults` are index-aligned. Each permission raises its own
        // "activity_permissionresult" event, with a result of 0 reported as granted and anything
        // else as denied.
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
 * Builds the screen in a fixed order: drawer and layouts, toolbar and menu, the add-word overlay,
 * list and web view setup, the databases, an initial search, then the lesson list. Views that come
 * from a layout are styled only after that layout is loaded.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _hamburger = null;
anywheresoftware.b4a.objects.CSBuilder _b = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _css = "";
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _recset = null;
int _i = 0;
String _word1 = "";
// The drawer wraps the activity's root view and gets 300 dip converted to pixels as its last
// argument. Its panels must exist before any layout is loaded into them.
mostCurrent._drawer._initialize(mostCurrent.activityBA,getObject(),"Drawer",(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject())),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
mostCurrent._drawer._getcenterpanel().LoadLayout("layoutTuVung1",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
// Shows the up indicator and replaces its icon with `hamburger.png` from the assets. A press
// arrives as `_actoolbarlight1_navigationitemclick`.
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_hamburger = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_hamburger.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamburger.png").getObject()));
mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_hamburger.getObject()));
mostCurrent._actoolbarlight1.InitMenuListener();
_b = new anywheresoftware.b4a.objects.CSBuilder();
// Title text "Vocabulary Study" at size 32 in white, with the Lobster font from assets. `PopAll`
// closes every style opened in the chain.
_b.Initialize().Size((int) (32)).Color(anywheresoftware.b4a.keywords.Common.Colors.White).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Lobster-Regular.ttf")).Append(BA.ObjectToCharSequence("Vocabulary Study")).PopAll();
mostCurrent._toolbarhelper.setTitle(BA.ObjectToCharSequence(_b.getObject()));
mostCurrent._toolbarhelper.setSubtitle(BA.ObjectToCharSequence(""));
// Adds an action-bar icon item whose clicks raise "rightnavigation_click". The final True is the
// `addToBar` flag used in `onCreateOptionsMenu`.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Right"),"RightNavigation",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-right.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._drawer._getleftpanel().LoadLayout("Left",mostCurrent.activityBA);
mostCurrent._drawer._getrightpanel().LoadLayout("Right",mostCurrent.activityBA);
mostCurrent._drawer._setrightpanelenabled(anywheresoftware.b4a.keywords.Common.True);
// Fills the left menu list. The positions of its rows must match the cases in
// `_lstmenu_itemclick`.
mostCurrent._quanlychung._leftmenu(mostCurrent.activityBA,mostCurrent._lstmenu);
mostCurrent._pnladdword.Initialize(mostCurrent.activityBA,"");
// The overlay covers 100% of the width and height. It uses alpha 150 out of 255, so the screen
// behind shows through.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnladdword.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnladdword.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (102),(int) (102),(int) (102)));
// Kept behind the content until `_pnlthemtu_click` brings it forward, and sent back again by
// `_btcancel_click`.
mostCurrent._pnladdword.SendToBack();
mostCurrent._pnladdword.LoadLayout("layout_Add_Word",mostCurrent.activityBA);
// The two text fields are styled only after `layout_Add_Word` has been loaded into the overlay on
// the line above.
mostCurrent._txtword.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (205),(int) (176),(int) (135)),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (5));
mostCurrent._txtmean.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (205),(int) (176),(int) (135)),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (5));
// The starting dictionary. It matches the initial query below and the state that
// `_imgvietpali_click` sets.
mostCurrent._quanlychung._tudien /*String*/  = "Vietnamese - Pali";
mostCurrent._txtsearch.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// Search rows use single-line items 30 dip high, with size-18 text.
mostCurrent._lstword.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (57),(int) (59),(int) (58)));
mostCurrent._lstword.getSingleLineLayout().Label.setTextSize((float) (18));
mostCurrent._lstword.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// the page header with the dictionary styles, then the closing tags
_css = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/css","styles.css");
// Slot 1 holds the stylesheet content and slot 2 the closing tags. `_searchword` puts each page
// together between them.
_strhtml[(int) (1)] = _css;
_strhtml[(int) (2)] = "</body></html>";
// Turns on the WebView's built-in pinch zoom and hides its on-screen zoom buttons, by reflection
// on the object returned by `getSettings`.
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._webcontent.getObject());
_r.Target = _r.RunMethod("getSettings");
_r.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_r.RunMethod2("setDisplayZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
// `_sql1` is static, so it is opened only on the process's first create. The True argument creates
// the database file if it is missing.
if (_firsttime) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/dic","dic.db",anywheresoftware.b4a.keywords.Common.True);
 };
_recset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Initial list: up to 50 `IndexSearch` entries whose word matches the prefix "a" in the current
// dictionary, shortest first, so "a" sorts before "abc".
_recset = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT word1 FROM IndexSearch WHERE word MATCH 'a*' AND dic = '"+mostCurrent._quanlychung._tudien /*String*/ +"' ORDER BY length(word) asc Limit 50")));
mostCurrent._lstword.Clear();
{
final int step17 = 1;
// The loop bound is the row count minus one, so an empty result gives -1 and the loop does not
// run.
final int limit17 = (int) (_recset.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
_recset.setPosition(_i);
_word1 = _recset.GetString("word1");
// Each row's `word1` is both its display text and its value.
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
 }
};
// Opened once per process, like `_sql1`. It must be open before `_doctuvung` queries it on the
// next line.
if (_firsttime) { 
_sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/baihoc","baihoc.db",anywheresoftware.b4a.keywords.Common.True);
 };
_doctuvung();
return "";
}
/**
 * The back key first closes an open drawer panel, the left one checked before the right, and
 * reports the key as consumed. Any other case returns false, which lets `HandleKeyDelayed` finish
 * the screen on back.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._getleftopen()) { 
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else 
{ if (mostCurrent._drawer._getrightopen()) { 
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }}
;
 };
return false;
}
/**
 * Toggles the left panel and always closes the right one, so the two are never open together.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getleftopen()));
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Hides the overlay and reloads the lesson list, so words saved while it was open now appear.
 */
public static String  _btcancel_click() throws Exception{
mostCurrent._pnladdword.SendToBack();
_doctuvung();
return "";
}
/**
 * Saves only when the word field is not empty. It inserts the current lesson id, the word and
 * meaning, and "0" for both the finish and important flags. It then clears both fields for the
 * next entry, and the overlay stays open.
 */
public static String  _btsave_click() throws Exception{
if ((mostCurrent._txtword.getText().equals("") == false)) { 
_sql2.ExecNonQuery2("INSERT INTO baihoc_tuvung (id, word, mean, finish, important) VALUES (?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(mostCurrent._quanlychung._id_tuvung /*int*/ ),mostCurrent._txtword.getText(),mostCurrent._txtmean.getText(),"0","0"}));
mostCurrent._txtmean.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtword.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Makes a panel of the given width and height and loads `listview_TuVung1` into it. Loading
 * rebinds `_lblword` and `_lblmean` to that panel's labels, so their text must be set right away,
 * before the next item is built.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _word,String _mean,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pp = null;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = mostCurrent._xui.CreatePanel(processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
_p.LoadLayout("listview_TuVung1",mostCurrent.activityBA);
mostCurrent._lblword.setText(BA.ObjectToCharSequence(_word));
mostCurrent._lblmean.setText(BA.ObjectToCharSequence(_mean));
_pp = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pp = _p;
// Returned as a `PanelWrapper` around the same view, which the caller wraps again before adding it
// to `_ctview`.
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup)(_pp.getObject()));
}
/**
 * Lists the lesson words that are not yet finished. It selects rows for the current `_id_tuvung`
 * with finish '0', clears `_ctview`, and adds one 75-dip item per row as wide as the list, with
 * the word as the item value. The cursor is closed afterward.
 */
public static String  _doctuvung() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _recset2 = null;
String _word = "";
String _mean = "";
int _i = 0;
_recset2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_recset2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM baihoc_tuvung WHERE id = '"+BA.NumberToString(mostCurrent._quanlychung._id_tuvung /*int*/ )+"' AND finish = '0'")));
// The list is cleared first, so calling this again replaces items instead of adding duplicates.
mostCurrent._ctview._clear();
{
final int step5 = 1;
final int limit5 = (int) (_recset2.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_recset2.setPosition(_i);
_word = _recset2.GetString("word");
_mean = _recset2.GetString("mean");
mostCurrent._ctview._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _createlistitem(_word,_mean,mostCurrent._ctview._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))).getObject())),(Object)(_word));
 }
};
_recset2.Close();
return "";
}
/**
 * Recreates every view wrapper of the current instance on each creation, so `_activity_create`
 * always starts from fresh objects.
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
// `_strhtml` gets three empty strings. Slot 0 is never filled elsewhere here, and slots 1 and 2
// are filled in `_activity_create`.
_strhtml = new String[(int) (3)];
java.util.Arrays.fill(_strhtml,"");
mostCurrent._ctview = new b4a.example3.customlistview();
mostCurrent._lblword = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmean = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._pnlthemtu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnladdword = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtword = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._txtmean = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._btsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btcancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlghinho = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Takes the view that raised the click as sender and asks `_ctview` for the list item that
 * contains it.
 */
public static String  _imgdelete_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p2 = null;
_p2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p2 = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._ctview._getitemfromview(_p2);
return "";
}
/**
 * Selects English-Pali by setting the heading and `_tudien`. It gives this option the highlight
 * panel color, the open-book icon and a white label. The other four options go back to a
 * transparent panel, their own icon and the shared label color. The search list is not refreshed;
 * the next text change or search click uses the new dictionary.
 */
public static String  _imgengpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("ENGLISH - PALI DICTIONARY"));
mostCurrent._quanlychung._tudien /*String*/  = "English - Pali";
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
 * Selects "Notes" the same way as the dictionary buttons. Its own panel is highlighted and the
 * other four are reset.
 */
public static String  _imgnote_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("YOUR NOTES"));
mostCurrent._quanlychung._tudien /*String*/  = "Notes";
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
 * Selects Pali-English. The same five-panel pattern applies: one highlighted and the rest reset,
 * so adding a new option means updating every handler.
 */
public static String  _imgpalieng_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - ENGLISH DICTIONARY"));
mostCurrent._quanlychung._tudien /*String*/  = "Pali - English";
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
 * Selects Pali-Vietnamese with the same highlight-and-reset pattern.
 */
public static String  _imgpaliviet_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - VIETNAMESE DICTIONARY"));
mostCurrent._quanlychung._tudien /*String*/  = "Pali - Vietnamese";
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
 * Runs the prefix search for the current text of `_txtsearch` in the current dictionary, with both
 * values bound as parameters. Up to 50 results replace the list, shortest words first. Unlike a
 * text change, it does not switch the list back into view.
 */
public static String  _imgsearch_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _recset = null;
int _i = 0;
String _word = "";
_recset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_recset = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,mostCurrent._txtsearch.getText()),mostCurrent._quanlychung._tudien /*String*/ })));
mostCurrent._lstword.Clear();
{
final int step3 = 1;
final int limit3 = (int) (_recset.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_recset.setPosition(_i);
_word = _recset.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),(Object)(_word));
 }
};
return "";
}
/**
 * Selects Vietnamese-Pali, the starting dictionary, with the same highlight-and-reset pattern.
 */
public static String  _imgvietpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("VIETNAMESE - PALI DICTIONARY"));
mostCurrent._quanlychung._tudien /*String*/  = "Vietnamese - Pali";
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
 * Maps the eight left-menu positions, 0 to 7, to the screens to open. Any other position does
 * nothing, so the order here must follow the rows built by `_leftmenu`.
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
/**
 * Replaces the result list with the web view, then renders the chosen word from the current
 * dictionary.
 */
public static String  _lstword_itemclick(int _position,Object _value) throws Exception{
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.True);
_searchword(BA.ObjectToString(_value));
return "";
}
/**
 * Opens the `acttuvung2` screen.
 */
public static String  _pnlghinho_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._acttuvung2.getObject()));
return "";
}
/**
 * Shows the add-word overlay. Save starts disabled and is enabled by `_txtmean_focuschanged` once
 * a word has been typed.
 */
public static String  _pnlthemtu_click() throws Exception{
mostCurrent._pnladdword.BringToFront();
mostCurrent._btsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Visits each lesson item. It relies on the item layout: the root is child 0 of the item panel,
 * the word label is child 0 of the root, and the check box is child 2. After the updates the list
 * is reloaded, and since it shows only finish '0' rows, finished words drop out. For example, with
 * three items and only the second checked, one UPDATE runs and two items remain.
 */
public static String  _pnlxoatu_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnl2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl3 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl4 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl5 = null;
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._ctview._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_pnl2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl2 = mostCurrent._ctview._getpanel(_i);
_pnl3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl3 = _pnl2.GetView((int) (0));
_pnl4 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl4 = _pnl3.GetView((int) (0));
_pnl5 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl5 = _pnl3.GetView((int) (2));
// checked items are marked as finished
if (_pnl5.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
// Matches on lesson id and the word label's text, so every row of that lesson with the same word
// is marked.
_sql2.ExecNonQuery2("UPDATE baihoc_tuvung SET finish = 1 WHERE id = ? AND word = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(mostCurrent._quanlychung._id_tuvung /*int*/ ),_pnl4.getText()}));
 };
 }
};
_doctuvung();
return "";
}
/**
 * Creates the two static SQL objects that `_activity_create` opens. Both stay null until this
 * runs.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql2 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Toggles the right panel and always closes the left one.
 */
public static String  _rightnavigation_click() throws Exception{
mostCurrent._drawer._setrightopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getrightopen()));
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Renders every entry of the current dictionary whose `word1` equals the given word. It returns
 * true when the query finds rows and false when it finds none or throws. An exception is stored
 * with `setLastException` instead of propagating.
 */
public static boolean  _searchword(String _word) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _recset3 = null;
String _strings = "";
int _j = 0;
String _word1 = "";
String _mean = "";
String _dic = "";
// Any failure in the query or in loading the page ends in the catch below and returns false.
try { _recset3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_j = 0;
_word1 = "";
_mean = "";
_dic = "";
_recset3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM IndexSearch WHERE word1 = ? AND dic = ?",new String[]{_word,mostCurrent._quanlychung._tudien /*String*/ })));
if (_recset3.getRowCount()>0) { 
// builds the page from the styles header, each matching entry and the closing tags
_strings = _strhtml[(int) (1)];
{
// With two matching rows for "dhamma", the page is the stylesheet, then "<i>dhamma</i><br>" and
// the first meaning, then the same heading and the second meaning, then "</body></html>".
final int step6 = 1;
final int limit6 = (int) (_recset3.getRowCount()-1);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
_recset3.setPosition(_j);
_word1 = _recset3.GetString("word1");
_mean = _recset3.GetString("mean");
_dic = _recset3.GetString("dic");
// Only rows whose `word1` equals the argument exactly under Java's string comparison are added to
// the page.
if ((_word1).equals(_word)) { 
// Each entry's "</br>" becomes "<p></p>" before it is appended.
_mean = _mean.replace("</br>","<p></p>");
_strings = _strings+"<i>"+_word1+"</i><br>";
_strings = _strings+_mean;
 };
 }
};
// The closing tags are appended once, after all entries.
_strings = _strings+_strhtml[(int) (2)];
mostCurrent._webcontent.LoadHtml(_strings);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e47) {
			processBA.setLastException(e47);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Runs when the meaning field gains or loses focus. Save is enabled only if a word has been
 * entered, and nothing here disables it again.
 */
public static String  _txtmean_focuschanged(boolean _hasfocus) throws Exception{
if ((mostCurrent._txtword.getText().equals("") == false)) { 
mostCurrent._btsave.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _txtsearch_focuschanged(boolean _hasfocus) throws Exception{
// Returning to the search field while an entry is shown brings the result list back and hides the
// web view.
if (_hasfocus && mostCurrent._lstword.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Reruns the prefix search on every edit with the new text. It first brings the list back into
 * view if an entry was showing, then replaces the list with up to 50 matches and closes the
 * cursor.
 */
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _recset = null;
int _i = 0;
String _word1 = "";
// When the list is already visible there is nothing to switch.
if (mostCurrent._lstword.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
 }else {
mostCurrent._lstword.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webcontent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_recset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_recset = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_new),mostCurrent._quanlychung._tudien /*String*/ })));
mostCurrent._lstword.Clear();
{
final int step5 = 1;
final int limit5 = (int) (_recset.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_recset.setPosition(_i);
_word1 = _recset.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1),(Object)(_word1));
 }
};
_recset.Close();
return "";
}
/**
 * No pause behavior; the method gives the raised "activity_pause" event a handler.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * No resume behavior; "activity_resume" is raised both from `afterFirstLayout` and from
 * `ResumeMessage`.
 */
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Tapping a lesson item has no effect.
 */
public static String  _ctview_itemclick(int _index,Object _value) throws Exception{
return "";
}
/**
 * Focus changes on the word field have no effect; only the meaning field enables save.
 */
public static String  _txtword_focuschanged(boolean _hasfocus) throws Exception{
return "";
}
}
