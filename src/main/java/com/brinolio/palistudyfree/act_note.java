/*
 * Shows the user's saved notes in a searchable list, plus a dictionary drawer on each side of the
 * same screen. Android lifecycle callbacks wait for the first layout pass, then raise named events
 * such as activity_create, activity_resume and activity_keypress through processBA to the static
 * underscore methods below. Those methods reach the views through mostCurrent. Database results
 * come from the IndexSearch table in dic.db, filtered by the dic column: "Notes" for the note
 * list, and the dictionary chosen in quanlychung._tudien for the word list. Tapping Add or a note
 * stores an id in act_note2._noteid before starting act_note2, and the note list is reloaded on
 * every resume.
 */
package com.brinolio.palistudyfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Notes screen: the entries of the "Notes" dictionary with their meanings, filtered by the search
 * box, with the same menu and dictionary drawers as the other screens. Add and a tapped note open
 * the note editor act_note2.
 */
public class act_note extends AppCompatActivity implements B4AActivity{
	/**
	 * The live instance. The static event methods read every view through it. onPause sets it to
	 * null unless dontPause is set, and onCreate and onResume set it again.
	 */
	public static act_note mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout, so later polls stop. onCreate clears it
	 * for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to it as
	 * the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process and kept across activity instances. Events, hooks and the paused
	 * flag all go through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing. A later onCreate finishes it,
     * so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

    /**
     * Filled in lazily on the first key press, so the lookup for an activity_keypress handler runs
     * only once per instance. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		
        // Only the first instance in the process builds processBA, loads its handler table and
        // records the display density for layout scaling.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_note");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A second instance that finds an older, still-alive one finishes it, so two copies of
			// the screen do not share the static state.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_note).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Must come before setContentView, because Android rejects window features requested
        	// after content is set.
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
// Cleared so events raised before the new layout is ready do not reach the previous instance's BA.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is handed to the starter helper. Only when the helper returns true does
        // the poll start here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout once
	 * on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means Android has not measured the layout yet. For example, a poll at 5
			// ms that still sees 0 posts itself again for 10 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Pins the layout params to the measured pixel size, so later layouts keep the
				// size measured on the first pass.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper. It then raises globals, activity_create and
	 * activity_resume in that order, so the views exist before the handlers use them.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was pending; only mostCurrent
        // carries on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_note");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view id numbering so views created by the layouts get ids starting from the first
        // one again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.act_note", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Must run before activity_create, whose first line already uses the drawer and view
        // wrappers that the globals event creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_note) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can start another activity and replace mostCurrent; in that case the
		// resume event is not raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_note) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
                    // Called by reflection so menu items added during activity_create, such as
                    // RightNavigation, are drawn into the bar.
                    Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
		// The home button is enabled only if an activity_actionbarhomeclick handler exists. Any
		// reflection failure is printed and the menu is still built.
		if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
		}
        }
        catch (Exception e) {
			e.printStackTrace();
			
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false means Android shows no options menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so an item added to the bar
				        // shows as an icon when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased and gets "_click" added. For example, "RightNavigation"
			// raises rightnavigation_click, handled by _rightnavigation_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Taps on the toolbar's home or up icon go to activity_actionbarhomeclick; other items
        // fall through to the default handling.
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
       // Raised only when a handler exists, so the focus change costs nothing otherwise.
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
		return act_note.class;
	}

    /**
     * Runs activity_keypress, either now or posted to the handler, and applies its answer.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for Back finishes the screen.
			// For example, with no drawer open, _activity_keypress returns false and Back closes
			// the activity.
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
			// On API 18 and later, Back is always consumed here. The keypress event runs later
			// from the handler, where it decides whether to finish.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are decided at once. Any key the handler does not consume goes on to
				// the default handling.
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
			// A null or true answer from activity_keyup consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the screen is paused before its first layout, so no pause
        // event exists to raise.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before the activity goes into the background.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_note) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_note) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the activity still counts as running and mostCurrent is kept, so
        // static handlers keep working.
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
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised at once. It runs after Android has
        	// finished resuming, and only if this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the activity weakly, so a pending message does not keep a destroyed screen alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            act_note current = mostCurrent;
			// Skips the resume if another instance has taken over, or if this one was collected or
			// paused meanwhile.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_note) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // processBA handles the result first, and then the onactivityresult hook runs with the
        // request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which creates a fresh set of view wrappers for this instance
		// in _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // 0 is PackageManager.PERMISSION_GRANTED. Each permission raises its own
            // activity_permissionresult event with its name and a granted flag.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
	public static void initializeProcessGlobals() {
		
    try {
                // Process globals are initialized through the main class, found by reflection. Any
                // failure is rethrown as a RuntimeException, which stops the screen from being
                // created.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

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
public anywheresoftware.b4a.objects.B4XViewWrapper _txtsearch = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstword = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webcontent = null;
/**
 * Static, so every instance shares one connection, opened by activity_create.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Index 1 holds the stylesheet text that starts each page and index 2 the closing tags that end
 * it. _searchword puts the entry HTML between them.
 */
public static String[] _strhtml = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsearchnote = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btsearchnote = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstwordnote = null;
public b4a.example.dateutils _dateutils = null;
public com.brinolio.palistudyfree.main _main = null;
public com.brinolio.palistudyfree.caidat _caidat = null;
public com.brinolio.palistudyfree.quanlychung _quanlychung = null;
public com.brinolio.palistudyfree.act_main _act_main = null;
/**
 * Referenced so _pnlthemtu_click and _lstwordnote_itemclick can set the note id before starting
 * the editor.
 */
public com.brinolio.palistudyfree.act_note2 _act_note2 = null;
public com.brinolio.palistudyfree.acttuvung2 _acttuvung2 = null;
public com.brinolio.palistudyfree.act_temp _act_temp = null;
public com.brinolio.palistudyfree.act_about _act_about = null;
public com.brinolio.palistudyfree.act_grammar _act_grammar = null;
public com.brinolio.palistudyfree.act_grammar2 _act_grammar2 = null;
public com.brinolio.palistudyfree.act_luyennghe1 _act_luyennghe1 = null;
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
 * Builds the drawer layout, toolbar and right-hand menu button, sets up the word list and web
 * view, opens dic.db, and fills the dictionary list with a first set of words.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
CSBuilder _cs = null;
Reflection _r = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
String _word = "";
// The drawer wraps the activity's root view; its side panels are given 300 dip, converted to
// pixels.
mostCurrent._drawer._initialize(mostCurrent.activityBA,getObject(),"Drawer",(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),mostCurrent._activity.getObject()),Common.DipToCurrent((int) (300)));
// The note list, search box and Add panel come from layout_notes_2, loaded into the drawer's
// centre panel.
mostCurrent._drawer._getcenterpanel().LoadLayout("layout_notes_2",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(true);
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The hamburger image replaces the up arrow; tapping it raises the toolbar navigation event
// handled by _actoolbarlight1_navigationitemclick.
_bd.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"hamburger.png").getObject()));
mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._actoolbarlight1.InitMenuListener();
_cs = new CSBuilder();
_cs.Initialize().Size((int) (32)).Color(Colors.White).Typeface(TypefaceWrapper.LoadFromAssets("Lobster-Regular.ttf")).Append(BA.ObjectToCharSequence("Notes")).PopAll();
mostCurrent._toolbarhelper.setTitle(BA.ObjectToCharSequence(_cs.getObject()));
mostCurrent._toolbarhelper.setSubtitle(BA.ObjectToCharSequence(""));
// The final true puts the item in the toolbar. The event name "RightNavigation" leads to
// _rightnavigation_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Right"),"RightNavigation",(android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"menu-right.png").getObject()),true);
mostCurrent._drawer._getleftpanel().LoadLayout("Left",mostCurrent.activityBA);
mostCurrent._drawer._getrightpanel().LoadLayout("Right",mostCurrent.activityBA);
mostCurrent._drawer._setrightpanelenabled(true);
// The left panel's list is filled by quanlychung._leftmenu; its positions are what
// _lstmenu_itemclick switches on.
mostCurrent._quanlychung._leftmenu(mostCurrent.activityBA,mostCurrent._lstmenu);
// Resets the shared dictionary choice to Vietnamese - Pali on every create, whatever another
// screen chose.
mostCurrent._quanlychung._tudien = "Vietnamese - Pali";
mostCurrent._txtsearch.SetColorAndBorder(Colors.White,(int) (1),Colors.Transparent,(int) (0));
mostCurrent._lstword.getSingleLineLayout().Label.setTextColor(Colors.RGB((int) (57),(int) (59),(int) (58)));
mostCurrent._lstword.getSingleLineLayout().Label.setTextSize((float) (18));
mostCurrent._lstword.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (30)));
_strhtml[(int) (1)] = File.ReadString(File.getDirInternal()+"/tudienpali/dic/css","styles.css");
_strhtml[(int) (2)] = "</body></html>";
_r = new Reflection();
_r.Target = (Object)(mostCurrent._webcontent.getObject());
_r.Target = _r.RunMethod("getSettings");
// Reflection on WebView.getSettings turns on pinch zoom and hides the on-screen zoom buttons.
_r.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(true),"java.lang.boolean");
_r.RunMethod2("setDisplayZoomControls",BA.ObjectToString(false),"java.lang.boolean");
// Opens dic.db in the dic folder under internal storage; the last argument is the
// create-if-missing flag.
_sql1.Initialize(File.getDirInternal()+"/dic","dic.db",true);
// the dictionary drawer starts with the shortest words beginning with "a"
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{"a*",mostCurrent._quanlychung._tudien})));
mostCurrent._lstword.Clear();
{
final int step1 = 1;
// limit is the row count minus 1, so with no rows the loop runs 0 times and the list stays empty.
final int limit1 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_c.setPosition(_i);
_word = _c.GetString("word1");
// Each row's text is also its value, so _lstword_itemclick gets the word itself back.
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),(Object)(_word));
 }
};
return "";
}
public static String  _btsearchnote_click() throws Exception{
// Searches with the note search box text; an empty box lists every note.
_shownotes(mostCurrent._txtsearchnote.getText());
return "";
}
/**
 * Lists the notes whose word starts with _text (all of them when it is empty): the headword, and
 * under it the meaning without its HTML tags. An item's value is the note's rowid.
 */
public static String  _shownotes(String _text) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
String _word1 = "";
String _mean = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// An empty filter selects the whole Notes dictionary in word1 order. Any other text goes through
// the MATCH query, sorted shortest word first, with no row limit.
if ((_text).equals("")) { 
_c.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT rowid, word1, mean FROM IndexSearch WHERE dic = ? ORDER BY word1",new String[]{"Notes"})));
 }else {
_c.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT rowid, word1, mean FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_text),"Notes"})));
 };
mostCurrent._lstwordnote.Clear();
{
final int step9 = 1;
final int limit9 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_c.setPosition(_i);
_word1 = _c.GetString("word1");
_mean = _c.GetString("mean");
// "</br>" becomes a space before all tags are stripped, so lines do not run together. For example,
// "a</br><b>b</b>" becomes "a b".
_mean = anywheresoftware.b4a.keywords.Regex.Replace("<[^>]*>",_mean.replace("</br>"," "),"");
mostCurrent._lstwordnote.AddTwoLines2(BA.ObjectToCharSequence(_word1),BA.ObjectToCharSequence(_mean),(Object)(_c.GetString("rowid")));
 }
};
return "";
}
public static String  _pnlthemtu_click() throws Exception{
// An empty note id tells the editor to start a new note.
mostCurrent._act_note2._noteid = "";
Common.StartActivity(processBA,(Object)(mostCurrent._act_note2.getObject()));
return "";
}
public static String  _lstwordnote_itemclick(int _position,Object _value) throws Exception{
// The item value is the rowid string stored by _shownotes, which the editor receives as the note
// to open.
mostCurrent._act_note2._noteid = BA.ObjectToString(_value);
Common.StartActivity(processBA,(Object)(mostCurrent._act_note2.getObject()));
return "";
}
public static String  _lstmenu_itemclick(int _position,Object _value) throws Exception{
// switchObjectToInt returns the index of the matching value, so positions 0 to 7 map to cases 0 to
// 7. For example, position 3 starts act_luyennghe1; there is no case for position 6, so tapping it
// starts nothing.
switch (BA.switchObjectToInt(_position,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7))) {
case 0: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_main.getObject()));
 break; }
case 1: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_grammar.getObject()));
 break; }
case 2: {
Common.StartActivity(processBA,(Object)(mostCurrent._acttuvung.getObject()));
 break; }
case 3: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_luyennghe1.getObject()));
 break; }
case 4: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_speaking1.getObject()));
 break; }
case 5: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_reading1.getObject()));
 break; }
case 7: {
Common.StartActivity(processBA,(Object)(mostCurrent._act_about.getObject()));
 break; }
}
;
return "";
}
/**
 * Back first closes whichever drawer is open and consumes the key. With no drawer open it returns
 * false, and HandleKeyDelayed then finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyEvent.KEYCODE_BACK) { 
if (mostCurrent._drawer._getleftopen()) { 
mostCurrent._drawer._setleftopen(false);
return true;
 }else if(mostCurrent._drawer._getrightopen()) { 
mostCurrent._drawer._setrightopen(false);
return true;
 }else {
return false;
 }
 };
return false;
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
// Toggles the left drawer and closes the right one, so the two are never open together from this
// button.
mostCurrent._drawer._setleftopen(Common.Not(mostCurrent._drawer._getleftopen()));
mostCurrent._drawer._setrightopen(false);
return "";
}
public static String  _imgengpali_click() throws Exception{
// Sets the title and the shared dictionary choice, gives the chosen panel the highlight colour and
// open-book image, and restores the other four panels to their normal look. The word list is not
// refilled until the search text changes.
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("ENGLISH - PALI DICTIONARY"));
mostCurrent._quanlychung._tudien = "English - Pali";
mostCurrent._pnlengpali.setColor(Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblengpali.setTextColor(Colors.White);
mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlvietpali.setColor(Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
public static String  _imgnote_click() throws Exception{
// With Notes chosen, later searches in the dictionary drawer look up entries whose dic column is
// "Notes".
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("YOUR NOTES"));
mostCurrent._quanlychung._tudien = "Notes";
mostCurrent._pnlnote.setColor(Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblnote.setTextColor(Colors.White);
mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlvietpali.setColor(Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
public static String  _imgpalieng_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - ENGLISH DICTIONARY"));
mostCurrent._quanlychung._tudien = "Pali - English";
mostCurrent._pnlpalieng.setColor(Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Colors.White);
mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlvietpali.setColor(Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
public static String  _imgpaliviet_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - VIETNAMESE DICTIONARY"));
mostCurrent._quanlychung._tudien = "Pali - Vietnamese";
mostCurrent._pnlpaliviet.setColor(Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Colors.White);
mostCurrent._pnlvietpali.setColor(Colors.Transparent);
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"viet_pali.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
/**
 * Runs the same capped prefix search as typing does, using the current search box text and
 * dictionary.
 */
public static String  _imgsearch_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _word = "";
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// search text is passed as a bound parameter
_c.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,mostCurrent._txtsearch.getText()),mostCurrent._quanlychung._tudien})));
mostCurrent._lstword.Clear();
{
final int step3 = 1;
final int limit3 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_c.setPosition(_i);
_word = _c.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),(Object)(_word));
 }
};
return "";
}
public static String  _imgvietpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("VIETNAMESE - PALI DICTIONARY"));
mostCurrent._quanlychung._tudien = "Vietnamese - Pali";
mostCurrent._pnlvietpali.setColor(Colors.RGB((int) (125),(int) (116),(int) (95)));
mostCurrent._imgvietpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject()));
mostCurrent._lblvietpali.setTextColor(Colors.White);
mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"book.png").getObject()));
mostCurrent._lblpaliviet.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlengpali.setColor(Colors.Transparent);
mostCurrent._imgengpali.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"english_pali.png").getObject()));
mostCurrent._lblengpali.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlpalieng.setColor(Colors.Transparent);
mostCurrent._imgpalieng.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pali_english.png").getObject()));
mostCurrent._lblpalieng.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
mostCurrent._pnlnote.setColor(Colors.Transparent);
mostCurrent._imgnote.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"note.png").getObject()));
mostCurrent._lblnote.setTextColor(Colors.RGB((int) (141),(int) (21),(int) (58)));
return "";
}
public static String  _lstword_itemclick(int _position,Object _value) throws Exception{
// Swaps the word list for the web view before loading the entry, so the result shows where the
// list was.
mostCurrent._lstword.setVisible(false);
mostCurrent._webcontent.setVisible(true);
_searchword(BA.ObjectToString(_value));
return "";
}
public static String  _rightnavigation_click() throws Exception{
// Toggles the right drawer and closes the left one.
mostCurrent._drawer._setrightopen(Common.Not(mostCurrent._drawer._getrightopen()));
mostCurrent._drawer._setleftopen(false);
return "";
}
/**
 * Loads every row where word1 equals the given word in the current dictionary into the web view,
 * as one HTML page. It returns true if any row is found. It returns false if none is found or if
 * the query fails, in which case the exception is stored in processBA.
 */
public static boolean  _searchword(String _word) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
String _content = "";
String _word1 = "";
String _mean = "";
try {
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM IndexSearch WHERE word1 = ? AND dic = ?",new String[]{_word,mostCurrent._quanlychung._tudien})));
if (_c.getRowCount()>0) { 
// The page starts with the stylesheet text from _strhtml[1] and ends with the closing tags from
// _strhtml[2].
_content = _strhtml[(int) (1)];
{
final int step5 = 1;
final int limit5 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_c.setPosition(_i);
_word1 = _c.GetString("word1");
_mean = _c.GetString("mean");
_c.GetString("dic");
if ((_word1).equals(_word)) { 
_content = _content+"<i>"+_word1+"</i><br>";
// Each "</br>" in the meaning becomes an empty paragraph, giving visible breaks in the web view.
_content = _content+_mean.replace("</br>","<p></p>");
 };
 }
};
_content = _content+_strhtml[(int) (2)];
mostCurrent._webcontent.LoadHtml(_content);
return true;
 }else {
return false;
 }
 } 
       catch (Exception e11) {
			// The failure is stored in processBA instead of being thrown, so a failed lookup
			// leaves the web view as it was.
			processBA.setLastException(e11);
return false;
 }
}
public static String  _txtsearch_focuschanged(boolean _hasfocus) throws Exception{
// Focusing the search box brings the word list back if a definition was showing.
if (_hasfocus && mostCurrent._lstword.getVisible()==false) { 
mostCurrent._lstword.setVisible(true);
mostCurrent._webcontent.setVisible(false);
 };
return "";
}
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
String _word = "";
// Typing always shows the list, even if the web view was on screen.
if (mostCurrent._lstword.getVisible()==false) { 
mostCurrent._lstword.setVisible(true);
mostCurrent._webcontent.setVisible(false);
 };
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// search text is passed as a bound parameter
_c.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_new),mostCurrent._quanlychung._tudien})));
mostCurrent._lstword.Clear();
{
final int step6 = 1;
final int limit6 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_c.setPosition(_i);
_word = _c.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),(Object)(_word));
 }
};
return "";
}
public static String  _globals() throws Exception{
// New wrappers are made for each activity instance. The views in the loaded layouts are then bound
// to these fields.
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
// Rebuilt with three empty strings on every create. activity_create then fills slots 1 and 2.
_strhtml = new String[(int) (3)];
java.util.Arrays.fill(_strhtml,"");
mostCurrent._txtsearchnote = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btsearchnote = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lstwordnote = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process. Only the SQL object is made here; activity_create opens the file on each
// create.
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * afterFirstLayout raises this right after activity_create, so the note list is also filled on
 * first display.
 */
public static String  _activity_resume() throws Exception{
// also on the way back from the note editor, so a saved note shows
_shownotes(mostCurrent._txtsearchnote.getText());
return "";
}
}
