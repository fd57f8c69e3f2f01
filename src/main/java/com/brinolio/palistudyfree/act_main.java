/*
 * Runs the app's main screen: a dictionary search with a drawer menu, a word-of-the-day lesson and
 * a random vocabulary word. The lifecycle methods at the top create one process-wide BA, wait for
 * the first layout, then raise named events such as "globals" and "activity_create" that reach the
 * matching underscore methods further down. Those methods reach views through the static
 * mostCurrent and keep lesson state in static fields, so they only work while an instance is
 * current. Dictionary lookups read dic.db through _sql1, and saved lessons and words go to
 * baihoc.db through _sql2. Lesson and word data come from two resumable state machines that wait
 * on HTTP jobs and fall back to the last saved lesson. Audio packages are fetched through
 * downloadservice and unzipped with a progress overlay.
 */
package com.brinolio.palistudyfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import bm.watscho.keyboard.CustomKeyboard;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import flm.b4a.archiver.ArchiverForB4A;

import giuseppe.salvi.icos.library.ICOSFlip3DView;
import giuseppe.salvi.icos.library.ICOSSlideAnimation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static methods use mostCurrent to reach the current instance's views, while processBA is created
 * once per process and outlives individual instances.
 */
public class act_main extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set, so it is null
	 * while the screen is paused; WaitForLayout and ResumeMessage both check it before acting.
	 */
	public static act_main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout, and is reset on every onCreate
	 * so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after the first create, so the
	 * SQL databases are opened only once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    public static BA processBA;
    /**
     * Lazily cached result of subExists("activity_keypress"), so the lookup runs at most once per
     * instance.
     */
    private Boolean onKeySubExist = null;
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
 * Body of the lesson currently shown; _btdelete_click saves a lesson only when this is non-empty.
 */
public static String _strcontent = "";
/**
 * Correct answer of the current lesson, compared with the clicked button's text in _btn_click.
 */
public static String _dapan = "";
/**
 * Upper bound for _btnext_click, set to the saved lesson count plus one.
 */
public static int _maxlesson;
/**
 * Lesson id being viewed; moved by the back and next buttons and overwritten with the server id on
 * each successful load.
 */
public static int _currentlesson;
/**
 * Last path segment of the latest audio URL; _dd_complete writes the download under this name and
 * unzips it.
 */
public static String _filedownload = "";
public static String _filedownload2 = "";
/**
 * Zip entry count, the denominator for the unzip progress bar.
 */
public static int _numberoffiles;
public static int _progression;
public static int _iddownload;
/**
 * Three HTML fragments; _searchword wraps results between index 1 and index 2.
 */
public static String[] _strhtml;
public ListViewWrapper _lstmenucenter = null;
public PanelWrapper _pnlmattruoc = null;
public PanelWrapper _pnlmatsau = null;
public ICOSFlip3DView _icosflipcard = null;
public WebViewWrapper _webmatsau = null;
public WebViewWrapper _webmattruoc = null;
public LabelWrapper _lblmattruoc = null;
public ButtonWrapper _btdelete = null;
/**
 * Id of the word-of-the-day lesson as returned by the server; stored as the first column when a
 * lesson is saved.
 */
public static int _currentid;
public static String _strtitle = "";
public LabelWrapper _label1 = null;
/**
 * Three panels created in _globals.
 */
public PanelWrapper[] _pnlwordaday = null;
public Timer _timeranimation = null;
public ICOSSlideAnimation _slider = null;
public PanelWrapper _pnlword1 = null;
public LabelWrapper _lblwordmean = null;
public ImageViewWrapper _imgword = null;
public bbcodeview _bbcontent = null;
public bctextengine _textengine = null;
public PanelWrapper _pnldownload = null;
public ProgressBarWrapper _protientrinhdownload = null;
public ButtonWrapper _btcancel = null;
public LabelWrapper _lbltientrinhdownload = null;
/**
 * Four answer buttons, one per entry of _cauhoi, each tagged with its own index.
 */
public ButtonWrapper[] _btcauhoi = null;
/**
 * Four answer choices of the current lesson, from the server or from the saved word_of_day row.
 */
public static String[] _cauhoi;
public B4XViewWrapper.XUI _xui = null;
public EditTextWrapper _txttraloi = null;
public ButtonWrapper _btback = null;
public ButtonWrapper _btnext = null;
public ButtonWrapper _btboquatuvung = null;
public PanelWrapper _pnlbtpopup = null;
public LabelWrapper _lblpopup = null;
/**
 * Id of the random word shown; stays empty until a word loads, which keeps _btboquatuvung_click
 * from saving.
 */
public static String _idtuvung = "";
public static String _strtuvung = "";
public B4XViewWrapper _txttuvung = null;
public PanelWrapper _pnlpopup = null;
public CustomKeyboard _custkeyboard = null;
public ButtonWrapper _btcheck = null;
public EditTextWrapper _txt1 = null;
public LabelWrapper _lblanswer = null;
/**
 * _sql1 holds dic.db (dictionary search) and _sql2 holds baihoc.db (saved lessons and words).
 */
public static SQL _sql1;
public static SQL _sql2;
public static MediaPlayerWrapper _mediaplayer1;
public dateutils _dateutils = null;
public main _main = null;
public caidat _caidat = null;
public quanlychung _quanlychung = null;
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
public acttuvung1 _acttuvung1 = null;
public acttuvung3 _acttuvung3 = null;
public downloadservice _downloadservice = null;
public httputils2service2 _httputils2service2 = null;
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The BA objects must exist before any event can be raised, so processBA is built on the
		// first create of the process, loading the event subs of this class and recording the
		// display density for layout scaling.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The title feature must be requested before setContentView, which follows.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Clears the shared activity reference until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Events cannot be raised until the layout has a real size, so a poll is set up; wl is
        // also handed to the starter helper, and is posted here only when that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins its layout params to the
	 * measured size and continues creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when creation already went ahead or when no instance is current, for example
			// after a pause.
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
	 * Finishes creation in a fixed order: the activity BA, process globals, the "globals" event
	 * (which builds the view wrappers in _globals), activity_create, and finally resume. Because
	 * activity_create relies on those wrappers, the order cannot change.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_main");
        
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at zero for each new layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell-mode runs get extra SHELL and CREATE events and a wrapper rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.act_main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or been replaced, so resume is raised
		// only when this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu so items added during create, such as the
        // "Right" item, appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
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
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a home-click handler exists; failures of this
            // reflective call are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar")
                    .getMethod("setHomeButtonEnabled", boolean.class)
                    .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each collected item becomes a MenuItem with its title and optional icon. When addToBar
		// is set, it is asked to show in the action bar. Clicks raise "<eventName>_click" in lower
		// case, so "RightNavigation" reaches _rightnavigation_click.
		for (final B4AMenuItem bmi : menuItems) {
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
    // The toolbar home button raises activity_actionbarhomeclick; every other item goes to the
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
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return act_main.class;
	}
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Key handling order: the hook, then the activity_keypress sub, then the default Android
        // handling.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
			// On API 18 and above, Back is posted to the handler and reported as handled at once;
			// the sub's answer is applied on a later message.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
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
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        /**
         * A null or true result from activity_keypress means the key was consumed. False on Back
         * finishes the activity itself, and false on any other key falls through to the default
         * handling.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        // Same rule as activity_keypress: null or true consumes the key-up.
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
		// The new intent replaces getIntent() so later code sees the latest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses that arrive before creation finished, or on an instance that is no longer
        // current, do nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are closed before the pause event.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the pause event is still raised but the activity stays active and
        // current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
		// An instance paused without finishing is remembered, so the next onCreate can finish it.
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
        // The instance becomes current again before the resume message runs.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // During the first create activityBA is still null, and afterFirstLayout raises resume
        // there instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later message, and only when the activity it was made for is
     * still current at that moment.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            act_main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_main) Resume **");
            // Checked again because the log call above runs between the two checks.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result is forwarded to processBA first; the hook only receives the request and
        // result codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises "globals", which runs _globals to create fresh view wrappers for this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, passing true when the grant
        // result is 0, the value Android uses for PERMISSION_GRANTED.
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
 * Calls initializeProcessGlobals on the package's main class by reflection; any failure aborts
 * creation as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

/**
 * Builds the screen after the globals exist: drawer with three layouts, toolbar, the initial word
 * list, the lesson engine and overlays, and the custom keyboard. It then starts the
 * word-of-the-day and random-word loads. Both databases are opened only when firstTime is true,
 * because they live in static fields for the whole process.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The drawer covers the activity and its side panel is 300 dip wide; layout "1" goes in the
// centre, and "Left" and "Right" go in the side panels.
mostCurrent._drawer._initialize(mostCurrent.activityBA,getObject(),"Drawer",(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject())),Common.DipToCurrent(300));
mostCurrent._drawer._getcenterpanel().LoadLayout("1",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(true);
BitmapDrawable _bd = new BitmapDrawable();
_bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"hamburger.png").getObject());
mostCurrent._toolbarhelper.setUpIndicatorDrawable(_bd.getObject());
mostCurrent._actoolbarlight1.InitMenuListener();
CSBuilder _csb = new CSBuilder();
_csb.Initialize().Size(32).Color(Colors.White).Typeface(TypefaceWrapper.LoadFromAssets("Lobster-Regular.ttf")).Append(BA.ObjectToCharSequence("Pali Study")).PopAll();
mostCurrent._toolbarhelper.setTitle(BA.ObjectToCharSequence(_csb.getObject()));
mostCurrent._toolbarhelper.setSubtitle(BA.ObjectToCharSequence(""));
// Adds a toolbar icon whose clicks reach _rightnavigation_click through the event name
// "RightNavigation".
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Right"),"RightNavigation",Common.LoadBitmap(File.getDirAssets(),"menu-right.png").getObject(),true);
mostCurrent._drawer._getleftpanel().LoadLayout("Left",mostCurrent.activityBA);
mostCurrent._drawer._getrightpanel().LoadLayout("Right",mostCurrent.activityBA);
mostCurrent._drawer._setrightpanelenabled(true);
_mediaplayer1.Initialize();
mostCurrent._pnldownload.Initialize(mostCurrent.activityBA,"");
quanlychung._leftmenu(mostCurrent.activityBA,mostCurrent._lstmenu);
// The dictionary selector starts on Vietnamese - Pali, matching the first query below.
quanlychung._tudien = "Vietnamese - Pali";
mostCurrent._txtsearch.SetColorAndBorder(Colors.White,1,Colors.Transparent,0);
// The fresh label is replaced on the following lines by the list's own single-line label, so the
// colour, size and 30 dip row height apply to every row of _lstword.
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label1.Initialize(mostCurrent.activityBA,"");
mostCurrent._label1 = mostCurrent._lstword.getSingleLineLayout().Label;
mostCurrent._label1.setTextColor(Colors.RGB(57,59,58));
mostCurrent._label1.setTextSize(18.0F);
mostCurrent._lstword.getSingleLineLayout().setItemHeight(Common.DipToCurrent(30));
// Turns on pinch zoom in the result web view while hiding its on-screen zoom buttons.
Reflection _r = new Reflection();
_r.Target = mostCurrent._webcontent.getObject();
_r.Target = _r.RunMethod("getSettings");
_r.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(true),"java.lang.boolean");
_r.RunMethod2("setDisplayZoomControls",BA.ObjectToString(false),"java.lang.boolean");
if (_firsttime) { 
_sql1.Initialize(File.getDirInternal()+"/dic","dic.db",true);
 };
// The first list shows up to 50 words matching the prefix "a", shortest first.
SQL.CursorWrapper _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT word1 FROM IndexSearch WHERE word MATCH 'a*' AND dic = '"+quanlychung._tudien+"' ORDER BY length(word) asc Limit 50"));
mostCurrent._lstword.Clear();
final int limit14 = _cursor.getRowCount()-1;
for (int _i = 0;_i <= limit14 ;_i++) {
_cursor.setPosition(_i);
String _word = _cursor.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),_word);
}
if (_firsttime) { 
_sql2.Initialize(File.getDirInternal()+"/baihoc","baihoc.db",true);
 };
// The text engine is bound to the activity view and the lesson view gets 20 dip padding on each
// side.
mostCurrent._textengine._initialize(mostCurrent.activityBA,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject())));
B4XCanvas.B4XRect _padding = new B4XCanvas.B4XRect();
_padding.Initialize(Common.DipToCurrent(20),Common.DipToCurrent(20),Common.DipToCurrent(20),Common.DipToCurrent(20));
mostCurrent._bbcontent._padding = _padding;
// The download overlay covers the whole screen but starts behind the other views; _downloadsound
// brings it forward and _arc_unzipdone sends it back.
mostCurrent._activity.AddView(mostCurrent._pnldownload.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._pnldownload.SendToBack();
mostCurrent._protientrinhdownload.Initialize(mostCurrent.activityBA,"");
// version2.txt works as a one-time marker: the TuVung table is created while it is missing, then
// the marker is copied from assets so later starts skip this step.
if (!File.Exists(File.getDirInternal(),"version2.txt")) { 
_sql2.ExecNonQuery("CREATE TABLE If Not EXISTS TuVung (id INTEGER, word TEXT)");
File.Copy(File.getDirAssets(),"version2.txt",File.getDirInternal(),"version2.txt");
 };
// The next lesson id is the saved lesson count plus one; with 3 rows in word_of_day, lesson "4" is
// requested and _maxlesson becomes 4.
long _lessons = (long) Double.parseDouble(_sql2.ExecQuerySingleResult("select count(*) from word_of_day ORDER BY id DESC LIMIT 1"))+1L;
_maxlesson = (int) _lessons;
_wordaday(BA.NumberToString(_lessons));
// The random word uses the same rule on TuVung: 0 saved words request id "1".
_randomword(BA.NumberToString((long) Double.parseDouble(_sql2.ExecQuerySingleResult("select count(*) from TuVung ORDER BY id DESC LIMIT 1"))+1L));
mostCurrent._lblpopup.BringToFront();
mostCurrent._pnlpopup.Initialize(mostCurrent.activityBA,"");
// The popup panel starts one full screen height above the top; _lblpopup_click slides it down into
// view.
mostCurrent._activity.AddView(mostCurrent._pnlpopup.getObject(),0,-Common.PerYToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._pnlpopup.LoadLayout("layoutLuyenTuVung",mostCurrent.activityBA);
mostCurrent._pnlpopup.SendToBack();
ColorDrawable _background = new ColorDrawable();
_background.Initialize(Colors.ARGB(100,70,70,70),0);
mostCurrent._pnlpopup.setBackground(_background.getObject());
mostCurrent._txttuvung.SetColorAndBorder(Colors.White,Common.DipToCurrent(2),Colors.RGB(84,200,128),Common.DipToCurrent(10));
mostCurrent._btcheck.Initialize(mostCurrent.activityBA,"btCheck");
mostCurrent._txt1.Initialize(mostCurrent.activityBA,"txt1");
mostCurrent._lblanswer.Initialize(mostCurrent.activityBA,"");
// Keyboard setup failures are recorded as the last exception and creation continues without it.
try {
mostCurrent._custkeyboard.Initialize(mostCurrent.activityBA,"CKB1","keyboardview");
mostCurrent._custkeyboard.RegisterEditText(mostCurrent._txt1.getObject(),"txt1","fullnrkeyboard",true);
mostCurrent._custkeyboard.RegisterEditText((EditText)(mostCurrent._txttuvung.getObject()),"txtTuVung","fullnrkeyboard",true);
} 
       catch (Exception e94) {
			processBA.setLastException(e94);
 };
return "";
}
/**
 * Back closes an open left drawer first, otherwise an open right drawer. Every path returns true,
 * so HandleKeyDelayed never reaches its finish branch and each key press is consumed here.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._getleftopen()) { 
mostCurrent._drawer._setleftopen(false);
return true;
 }
if (mostCurrent._drawer._getrightopen()) { 
mostCurrent._drawer._setrightopen(false);
 };
 };
return true;
}
/**
 * The navigation button toggles the left drawer and always closes the right one.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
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
/**
 * Runs for each new instance through the "globals" event and gives every view field a fresh
 * wrapper; loaded layouts and the code in _activity_create then bind or initialize them.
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
// _strhtml and _cauhoi are static but are still reset here on every new instance.
_strhtml = new String[3];
Arrays.fill(_strhtml,"");
mostCurrent._lstmenucenter = new ListViewWrapper();
mostCurrent._pnlmattruoc = new PanelWrapper();
mostCurrent._pnlmatsau = new PanelWrapper();
mostCurrent._icosflipcard = new ICOSFlip3DView();
mostCurrent._webmatsau = new WebViewWrapper();
mostCurrent._webmattruoc = new WebViewWrapper();
mostCurrent._lblmattruoc = new LabelWrapper();
mostCurrent._btdelete = new ButtonWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._pnlwordaday = new PanelWrapper[3];
for (int i0 = 0;i0 < mostCurrent._pnlwordaday.length;i0++) {
mostCurrent._pnlwordaday[i0] = new PanelWrapper();
}
mostCurrent._timeranimation = new Timer();
mostCurrent._slider = new ICOSSlideAnimation();
mostCurrent._pnlword1 = new PanelWrapper();
mostCurrent._lblwordmean = new LabelWrapper();
mostCurrent._imgword = new ImageViewWrapper();
mostCurrent._bbcontent = new bbcodeview();
mostCurrent._textengine = new bctextengine();
mostCurrent._pnldownload = new PanelWrapper();
mostCurrent._protientrinhdownload = new ProgressBarWrapper();
mostCurrent._btcancel = new ButtonWrapper();
mostCurrent._lbltientrinhdownload = new LabelWrapper();
mostCurrent._btcauhoi = new ButtonWrapper[4];
for (int i0 = 0;i0 < mostCurrent._btcauhoi.length;i0++) {
mostCurrent._btcauhoi[i0] = new ButtonWrapper();
}
mostCurrent._xui = new B4XViewWrapper.XUI();
_cauhoi = new String[4];
Arrays.fill(_cauhoi,"");
mostCurrent._txttraloi = new EditTextWrapper();
mostCurrent._btback = new ButtonWrapper();
mostCurrent._btnext = new ButtonWrapper();
mostCurrent._btboquatuvung = new ButtonWrapper();
mostCurrent._pnlbtpopup = new PanelWrapper();
mostCurrent._lblpopup = new LabelWrapper();
mostCurrent._txttuvung = new B4XViewWrapper();
mostCurrent._pnlpopup = new PanelWrapper();
mostCurrent._custkeyboard = new CustomKeyboard();
mostCurrent._btcheck = new ButtonWrapper();
mostCurrent._txt1 = new EditTextWrapper();
mostCurrent._lblanswer = new LabelWrapper();
return "";
}
/**
 * Resets the process-wide state: new SQL and media player objects, empty strings and zero
 * counters.
 */
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
_sql2 = new SQL();
_currentid = 0;
_mediaplayer1 = new MediaPlayerWrapper();
_filedownload = "";
_filedownload2 = "";
_numberoffiles = 0;
_progression = 0;
_iddownload = 0;
_strtitle = "";
_strcontent = "";
_dapan = "";
_maxlesson = 0;
_currentlesson = 0;
_idtuvung = "";
_strtuvung = "";
return "";
}
/**
 * Positions 1 to 7 of the left menu each start one activity; position 0 and any other value do
 * nothing.
 */
public static String  _lstmenu_itemclick(int _position,Object _value) throws Exception{
switch (_position) {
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
default:
 break;
}
return "";
}
/**
 * Picking a word swaps the list for the web view and shows that word's entry.
 */
public static String  _lstword_itemclick(int _position,Object _value) throws Exception{
mostCurrent._lstword.setVisible(false);
mostCurrent._webcontent.setVisible(true);
_searchword(BA.ObjectToString(_value));
return "";
}
/**
 * Mirror of the navigation click: toggles the right drawer and closes the left one.
 */
public static String  _rightnavigation_click() throws Exception{
mostCurrent._drawer._setrightopen(Common.Not(mostCurrent._drawer._getrightopen()));
mostCurrent._drawer._setleftopen(false);
return "";
}
/**
 * Looks up every row whose word1 equals the word in the current dictionary and renders them as one
 * HTML page. It returns true when at least one row was found, and false when none was found or the
 * query failed; a failure is stored as the last exception.
 */
public static boolean  _searchword(String _word) throws Exception{
SQL.CursorWrapper _cursor = null;
String _tenword = "";
String _mean = "";
String _h = "";
try {
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM IndexSearch WHERE word1 = ? AND dic = ?",new String[]{_word,quanlychung._tudien}));
if (_cursor.getRowCount()>0) { 
// Each matching entry adds an italic headword followed by its meaning between the two wrapper
// fragments.
_h = _h+_strhtml[1];
final int limit12 = _cursor.getRowCount()-1;
for (int _i = 0;_i <= limit12 ;_i++) {
_cursor.setPosition(_i);
_tenword = _cursor.GetString("word1");
_mean = _cursor.GetString("mean");
_cursor.GetString("dic");
if (_tenword.equals(_word)) { 
// Each "</br>" in the entry becomes an empty paragraph before the entry is appended.
_mean = _mean.replace("</br>","<p></p>");
_h = _h+"<i>"+_tenword+"</i><br>";
_h = _h+_mean;
 };
 }
_h = _h+_strhtml[2];
// The page is loaded only when there were matches, so an unknown word leaves the previous page in
// place.
mostCurrent._webcontent.LoadHtml(_h);
_cursor.Close();
return true;
 }
_cursor.Close();
return false;
} 
       catch (Exception e37) {
			processBA.setLastException(e37);
return false;
 }
}
/**
 * In a ColorStateList the first matching state wins. So _focused applies while focused, and
 * _normal whenever the view is enabled but not focused.
 */
public static String  _setbackgroundtintlist(ConcreteViewWrapper _p,int _normal,int _focused) throws Exception{
int[][] _states = new int[2][];
for (int i0 = 0;i0 < _states.length;i0++) {
_states[i0] = new int[1];
}
_states[0][0] = android.R.attr.state_focused;
_states[1][0] = android.R.attr.state_enabled;
// The colours are listed in the same order as the states above: focused first, then enabled.
int[] _colors = new int[]{_focused,_normal};
JavaObject _csl = new JavaObject();
_csl.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{_states,_colors});
JavaObject _vc = new JavaObject();
_vc.InitializeStatic("androidx.core.view.ViewCompat");
_vc.RunMethod("setBackgroundTintList",new Object[]{_p.getObject(),_csl.getObject()});
return "";
}
/**
 * Focusing the search box brings the word list back over the result page.
 */
public static String  _txtsearch_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
if (!mostCurrent._lstword.getVisible()) { 
mostCurrent._lstword.setVisible(true);
mostCurrent._webcontent.setVisible(false);
 };
 };
return "";
}
/**
 * Each edit re-runs the prefix search in the current dictionary and refills the list with up to 50
 * matches, shortest first. The search pattern comes from quanlychung._prefixmatch.
 */
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
SQL.CursorWrapper _cursor = null;
String _word = "";
if (!mostCurrent._lstword.getVisible()) { 
mostCurrent._lstword.setVisible(true);
mostCurrent._webcontent.setVisible(false);
 };
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_new),quanlychung._tudien}));
mostCurrent._lstword.Clear();
final int limit5 = _cursor.getRowCount()-1;
for (int _i = 0;_i <= limit5 ;_i++) {
_cursor.setPosition(_i);
_word = _cursor.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),_word);
 }
_cursor.Close();
return "";
}
/**
 * Starts the lesson loader and returns once it first waits on the HTTP job; the rest runs when the
 * "jobdone" event arrives.
 */
public static void  _wordaday(String _id) throws Exception{
ResumableSub_WordADay rsub = new ResumableSub_WordADay(null,_id);
rsub.resume(processBA, null);
}
// Loads the word of the day from the server, falling back to the last saved lesson when that fails.
public static class ResumableSub_WordADay extends BA.ResumableSub {
public ResumableSub_WordADay(act_main parent,String _id) {
this.parent = parent;
this._id = _id;
}
act_main parent;
String _id;
BA.IterableList group16;
int groupLen16;
int index16;
int limit28;
int limit76;
int limit84;
int step28;
int step76;
int step84;
httpjob2 _j = null;
JSONParser _json = null;
Map _map1 = null;
boolean _apiok = false;
JSONParser _parser = null;
List _jroot = null;
StringUtils _strdecode = null;
Map _coljroot = null;
String _word = "";
String _mean = "";
String _url = "";
int _i = 0;
B4XViewWrapper _xbtn = null;
String[] _arr = null;
String _filename = "";
SQL.CursorWrapper _cursor2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The id is reset to 0 before the request, so a failed load leaves 0 as the lesson id.
act_main._currentid = 0;
_j = new httpjob2();
_json = new JSONParser();
_map1 = new Map();
_apiok = false;
_map1.Initialize();
_j._initialize(act_main.processBA,"",act_main.getObject());
_j._download("https://dictionary.example:8884/palistudy?root=6&id="+_id);
// Suspends here; when jobdone fires for this job, resume continues at state 52 with the job in
// result[0].
Common.WaitFor("jobdone", act_main.processBA, this, _j);
this.state = 52;
return;

case 1:
this.state = 36;
// From here to state 36, exceptions land on state 35 instead of propagating.
this.catchState = 35;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 35;
break;

case 4:
this.state = 33;
// A failed job skips parsing and goes straight to releasing it.
if (_j._success) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_jroot = new List();
_jroot = _parser.NextArray();
_strdecode = new StringUtils();
break;

case 7:
this.state = 32;
_coljroot = new Map();
this.group16 = _jroot;
this.index16 = 0;
this.groupLen16 = group16.getSize();
this.state = 53;
break;

case 9:
this.state = 10;
// Every field arrives URL-encoded in UTF-8; the id is parsed as a double and truncated, so "12.0"
// becomes 12, and also becomes the current lesson.
act_main._currentid = (int)(Double.parseDouble(_strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("id")),"UTF8")));
act_main._currentlesson = act_main._currentid;
_word = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("word")),"UTF8");
_mean = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("mean")),"UTF8");
_url = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("download")),"UTF8");
act_main._cauhoi[0] = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("cauhoi1")),"UTF8");
act_main._cauhoi[1] = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("cauhoi2")),"UTF8");
act_main._cauhoi[2] = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("cauhoi3")),"UTF8");
act_main._cauhoi[3] = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("cauhoi4")),"UTF8");
act_main._dapan = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("dapan")),"UTF8");
break;

case 10:
this.state = 19;
// A non-empty first choice selects the four-button quiz; otherwise a non-empty answer selects the
// typed-answer layout; with neither, only the text is shown.
if (!act_main._cauhoi[0].equals("")) { 
this.state = 12;
}else if(!act_main._dapan.equals("")) { 
this.state = 18;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 16;
// Loop over the four answer buttons, i from 0 to 3 with step 1, driven by states 55, 15 and 56.
this.step28 = 1;
this.limit28 = 3;
_i = 0;
this.state = 55;
break;

case 15:
this.state = 56;
act_main.mostCurrent._btcauhoi[_i].Initialize(act_main.mostCurrent.activityBA,"btn");
_xbtn = new B4XViewWrapper();
_xbtn = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), act_main.mostCurrent._btcauhoi[_i].getObject()));
_xbtn.SetColorAndBorder(Colors.White,1,Colors.RGB(84,200,128),5);
_xbtn.setText(BA.ObjectToCharSequence(act_main._cauhoi[_i]));
// Each button is as wide as the front panel minus 55 dip and 40 dip high; its tag holds i, which
// _btn_click uses to find it again.
_xbtn.SetLayoutAnimated(0,0,0,act_main.mostCurrent._pnlmattruoc.getWidth()-Common.DipToCurrent(55),Common.DipToCurrent(40));
_xbtn.setTag(_i);
// Buttons go into the view map of _bbcontent as btn0 to btn3 before the text is set at state 19.
act_main.mostCurrent._bbcontent._getviews().Put("btn"+BA.NumberToString(_i),act_main.mostCurrent._btcauhoi[_i].getObject());
break;

case 16:
this.state = 19;
break;

case 18:
this.state = 19;
// Typed-answer layout: the input box, an "Answer" button and an empty green label, each given a
// fixed size and placed in the view map under txt1, btCheck and lblAnswer. The custom keyboard
// then opens on the input.
act_main._setbackgroundtintlist((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(act_main.mostCurrent._txt1.getObject()))),Colors.Red,-16768769);
act_main.mostCurrent._txt1.SetLayoutAnimated(0,0,0,Common.DipToCurrent(200),Common.DipToCurrent(40));
act_main.mostCurrent._txt1.setGravity(Gravity.CENTER);
act_main.mostCurrent._bbcontent._getviews().Put("txt1",act_main.mostCurrent._txt1.getObject());
act_main.mostCurrent._btcheck.SetLayoutAnimated(0,0,0,Common.DipToCurrent(80),Common.DipToCurrent(50));
act_main.mostCurrent._btcheck.setText(BA.ObjectToCharSequence("Answer"));
act_main.mostCurrent._bbcontent._getviews().Put("btCheck",act_main.mostCurrent._btcheck.getObject());
act_main.mostCurrent._lblanswer.SetLayoutAnimated(0,0,0,Common.DipToCurrent(200),Common.DipToCurrent(50));
act_main.mostCurrent._lblanswer.setText(BA.ObjectToCharSequence(""));
act_main.mostCurrent._lblanswer.setTextSize(18.0F);
act_main.mostCurrent._lblanswer.setTextColor(Colors.RGB(84,200,128));
act_main.mostCurrent._lblanswer.setGravity(Gravity.CENTER);
act_main.mostCurrent._bbcontent._getviews().Put("lblAnswer",act_main.mostCurrent._lblanswer.getObject());
act_main.mostCurrent._custkeyboard.ShowKeyboard(act_main.mostCurrent._txt1.getObject());
break;

case 19:
this.state = 20;
act_main.mostCurrent._bbcontent._settext(_mean);
break;

case 20:
this.state = 23;
// Only a non-empty meaning marks the load as successful and becomes the title and content that
// _btdelete_click can save.
if (!_mean.equals("")) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
_apiok = true;
act_main._strtitle = _word;
act_main._strcontent = _mean;
break;

case 23:
this.state = 24;
// The audio file name is the last path segment of the URL, so "a/b/c.zip" gives "c.zip".
_arr = Regex.Split("/",_url);
_filename = _arr[_arr.length-1];
break;

case 24:
this.state = 31;
if (!_url.equals("")) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 30;
// The audio package is downloaded only when a file with that name is not already in internal
// storage.
if (!File.Exists(File.getDirInternal(),_filename)) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
act_main._downloadsound(_url);
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 54;
break;

case 32:
this.state = 33;
break;

case 33:
this.state = 36;
// The job is released on the normal path only, after the whole array has been processed.
_j._release();
break;

case 35:
this.state = 36;
this.catchState = 0;
_apiok = false;
break;

case 36:
this.state = 51;
this.catchState = 0;
// Without a usable meaning from the server, the newest saved lesson is shown instead.
if (!_apiok) { 
this.state = 38;
}
break;

case 38:
this.state = 39;
_cursor2 = new SQL.CursorWrapper();
// Rows are ordered by id descending with LIMIT 1, so at most one row is read.
_cursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), act_main._sql2.ExecQuery("select * from word_of_day ORDER BY id DESC LIMIT 1"));
break;

case 39:
this.state = 50;
this.step76 = 1;
this.limit76 = _cursor2.getRowCount()-1;
_i = 0;
this.state = 57;
break;

case 41:
this.state = 42;
_cursor2.setPosition(_i);
_mean = _cursor2.GetString("mean");
// The saved row restores only the choices, the answer and the meaning; title, content and id keep
// their previous values.
act_main._cauhoi[0] = _cursor2.GetString("cauhoi1");
act_main._cauhoi[1] = _cursor2.GetString("cauhoi2");
act_main._cauhoi[2] = _cursor2.GetString("cauhoi3");
act_main._cauhoi[3] = _cursor2.GetString("cauhoi4");
act_main._dapan = _cursor2.GetString("dapan");
break;

case 42:
this.state = 49;
// Only the four-button quiz is rebuilt from a saved row, with the same sizes and view-map names as
// states 15 and 56.
if (!act_main._cauhoi[0].equals("")) { 
this.state = 44;
}
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 48;
this.step84 = 1;
this.limit84 = 3;
_i = 0;
this.state = 59;
break;

case 47:
this.state = 60;
act_main.mostCurrent._btcauhoi[_i].Initialize(act_main.mostCurrent.activityBA,"btn");
_xbtn = new B4XViewWrapper();
_xbtn = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), act_main.mostCurrent._btcauhoi[_i].getObject()));
_xbtn.SetColorAndBorder(Colors.White,1,Colors.RGB(84,200,128),5);
_xbtn.setText(BA.ObjectToCharSequence(act_main._cauhoi[_i]));
_xbtn.SetLayoutAnimated(0,0,0,act_main.mostCurrent._pnlmattruoc.getWidth()-Common.DipToCurrent(55),Common.DipToCurrent(40));
_xbtn.setTag(_i);
act_main.mostCurrent._bbcontent._getviews().Put("btn"+BA.NumberToString(_i),act_main.mostCurrent._btcauhoi[_i].getObject());
break;

case 48:
this.state = 49;
break;

case 49:
this.state = 58;
act_main.mostCurrent._bbcontent._settext(_mean);
break;

case 50:
this.state = 51;
break;

case 51:
this.state = -1;
break;

case 52:
this.state = 1;
_j = (httpjob2) result[0];
break;

case 53:
this.state = 32;
// Iterates the parsed array; each element is a JSON object wrapped as a Map before state 9 reads
// it.
if (index16 < groupLen16) {
this.state = 9;
_coljroot = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)group16.Get(index16)));}
break;

case 54:
this.state = 53;
index16++;
break;

case 55:
this.state = 16;
// Generic loop test: with step 1 it continues while _i <= limit, so limit 3 gives passes for 0, 1,
// 2 and 3.
if (this.step28 > 0 && _i <= this.limit28 || this.step28 < 0 && _i >= this.limit28) this.state = 15;
break;

case 56:
this.state = 55;
_i = _i + 0 + this.step28 ;
break;

case 57:
this.state = 50;
// With one fallback row the limit is 0, so the row body runs once; with no rows it never runs and
// nothing is shown.
if (this.step76 > 0 && _i <= this.limit76 || this.step76 < 0 && _i >= this.limit76) this.state = 41;
break;

case 58:
this.state = 57;
_i = _i + 0 + this.step76 ;
break;

case 59:
this.state = 48;
if (this.step84 > 0 && _i <= this.limit84 || this.step84 < 0 && _i >= this.limit84) this.state = 47;
break;

case 60:
this.state = 59;
_i = _i + 0 + this.step84 ;
break;

default:
break;
            }
        }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            act_main.processBA.setLastException(e);
        }
    }
}
}
/**
 * Starts the image download and returns a wrapper that callers can wait on; the sub finishes with
 * the saved file name.
 */
public static Common.ResumableSubWrapper  _downloadandsetimage(String _url) throws Exception{
ResumableSub_DownloadAndSetImage rsub = new ResumableSub_DownloadAndSetImage(null,_url);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * States: 0 starts the download and waits; 5 takes the finished job; 1 checks success; 3 saves the
 * body and shows it; 4 releases the job and returns the file name. It has no catch state, so an
 * exception, for example a missing target folder, propagates to the caller.
 */
public static class ResumableSub_DownloadAndSetImage extends BA.ResumableSub {
public ResumableSub_DownloadAndSetImage(act_main parent,String _url) {
this.parent = parent;
this._url = _url;
}
act_main parent;
String _url;
String[] _str = null;
String _filename = "";
httpjob2 _j2 = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_str = Regex.Split("/",_url);
// The file name is the last URL segment and is returned whether or not the download succeeded.
_filename = _str[_str.length-1];
_j2 = new httpjob2();
_j2._initialize(act_main.processBA,"",act_main.getObject());
_j2._download(_url);
Common.WaitFor("jobdone", act_main.processBA, this, _j2);
this.state = 5;
return;

case 5:
this.state = 1;
_j2 = (httpjob2) result[0];
break;

case 1:
this.state = 4;
if (_j2._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_out = new File.OutputStreamWrapper();
// The body is written to the img folder under internal storage, replacing any file of that name,
// then loaded into _imgword.
_out = File.OpenOutput(File.getDirInternal()+"/tudienpali/dic/img",_filename,false);
File.Copy2(_j2._getinputstream().getObject(),_out.getObject());
_out.Close();
act_main.mostCurrent._imgword.setBitmap(Common.LoadBitmap(File.getDirInternal()+"/tudienpali/dic/img",_filename).getObject());
break;

case 4:
this.state = -1;
_j2._release();
Common.ReturnFromResumableSub(this, _filename);
return;

default:
break;
            }
        }
    }
}
/**
 * Download service callback, event prefix "dd". Saves the body under _filedownload, then unzips it
 * into internal storage with event prefix "Arc". A failed download only takes the overlay down.
 */
public static String  _dd_complete(httpjob2 _j) throws Exception{
File.OutputStreamWrapper _out = null;
ArchiverForB4A _arcz = null;
if (_j._success) { 
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),_filedownload,false);
File.Copy2(_j._getinputstream().getObject(),_out.getObject());
_out.Close();
 }else {
Common.LogImpl("12818056","Error: "+_j._errormessage,0);
_j._release();
// A failed download reuses the unzip-finished handler, which clears and hides the overlay.
_arc_unzipdone(false,0);
return "";
 };
_j._release();
_arcz = new ArchiverForB4A();
mostCurrent._protientrinhdownload.setProgress(0);
// The entry count is read before unzipping so _arc_unzipprogression can compute percentages.
_numberoffiles = _arcz.NumberOfZipEntries(File.getDirInternal(),_filedownload);
// Unzipping starts only when every entry resolves inside internal storage; otherwise the overlay
// is closed as for a failure.
if (_zipentriesinside(File.getDirInternal(),_filedownload)) {
_arcz.AsyncUnZip(processBA,File.getDirInternal(),_filedownload,File.getDirInternal(),"Arc");
 }else {
Common.LogImpl("12818056","Error: invalid zip entry in "+_filedownload,0);
_arc_unzipdone(false,0);
 };
return "";
}
/**
 * Checks each entry of the zip by its canonical path under the canonical base directory. It
 * returns false for the first entry that is neither the base itself nor below the base plus a
 * separator, so "../x" fails while "sub/x" passes. The zip is closed on every path, including an
 * exception.
 */
private static boolean _zipentriesinside(String _dir,String _zipname) throws Exception{
java.io.File _base = new java.io.File(_dir).getCanonicalFile();
java.util.zip.ZipFile _zf = new java.util.zip.ZipFile(new java.io.File(_dir,_zipname));
try {
java.util.Enumeration<? extends java.util.zip.ZipEntry> _en = _zf.entries();
while (_en.hasMoreElements()) {
java.io.File _target = new java.io.File(_base,_en.nextElement().getName()).getCanonicalFile();
if (!_target.equals(_base) && !_target.getPath().startsWith(_base.getPath()+java.io.File.separator)) {
return false;
}
}
} finally {
_zf.close();
}
return true;
}
/**
 * Always clears and hides the overlay; the success flag and entry count are not examined.
 */
public static String  _arc_unzipdone(boolean _success,int _entries) throws Exception{
mostCurrent._pnldownload.RemoveAllViews();
mostCurrent._pnldownload.SendToBack();
return "";
}
/**
 * Progress is the entry index as a share of _numberoffiles, so entry 5 of 20 sets 25.
 */
public static String  _arc_unzipprogression(int _entryindex,String _entryname) throws Exception{
mostCurrent._protientrinhdownload.setProgress((int) ((_entryindex/(double)_numberoffiles)*100));
return "";
}
/**
 * Shows bytes received as a percentage and in KB; 512000 of 1024000 bytes gives progress 50 and
 * "500KB / 1000KB".
 */
public static String  _dd_progress(long _length,long _total) throws Exception{
mostCurrent._protientrinhdownload.setProgress((int) (_length/(double)_total*100));
mostCurrent._lbltientrinhdownload.setText(BA.ObjectToCharSequence(Common.NumberFormat(_length/(double)1024,0,0)+"KB / "+Common.NumberFormat(_total/(double)1024,0,0)+"KB"));
return "";
}
/**
 * Shows the progress overlay and asks downloadservice to fetch the URL. Because the request
 * carries event name "dd" and this class as target, progress and completion come back to
 * _dd_progress and _dd_complete. The last URL segment is kept in _filedownload for saving.
 */
public static String  _downloadsound(String _url) throws Exception{
downloadservice._downloaddata _dd = null;
String[] _arr = null;
mostCurrent._pnldownload.setColor(Colors.ARGB(159,62,63,64));
mostCurrent._pnldownload.BringToFront();
mostCurrent._pnldownload.LoadLayout("layout_TienTrinhDownload",mostCurrent.activityBA);
_dd = new downloadservice._downloaddata();
_dd.url = _url;
_dd.EventName = "dd";
_dd.Target = getObject();
_arr = new String[0];
Arrays.fill(_arr,"");
_arr = Regex.Split("/",_url);
_filedownload = _arr[_arr.length-1];
// The service call is delivered through CallSubDelayed2 rather than run inline.
Common.CallSubDelayed2(processBA,downloadservice.getObject(),"StartDownload",_dd);
return "";
}
/**
 * The WaitFor calls in the resumable subs listen for this event name.
 */
public static void  _jobdone(httpjob2 _j) throws Exception{
}
public static String  _a_animationend() throws Exception{
return "";
}
public static String  _pnlmattruoc_click() throws Exception{
return "";
}
public static String  _pnlword1_click() throws Exception{
return "";
}
/**
 * Runs the same prefix search as _txtsearch_textchanged with the current box text, without
 * changing which view is visible.
 */
public static String  _imgsearch_click() throws Exception{
SQL.CursorWrapper _cursor = null;
String _word = "";
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,mostCurrent._txtsearch.getText()),quanlychung._tudien}));
mostCurrent._lstword.Clear();
final int limit5 = _cursor.getRowCount()-1;
for (int _i = 0;_i <= limit5 ;_i++) {
_cursor.setPosition(_i);
_word = _cursor.GetString("word1");
mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word),_word);
 }
return "";
}
/**
 * A clicked link is treated as a file name in the phatam folder of internal storage and is played
 * only when that file exists; playback errors are logged and ignored.
 */
public static String  _bbcontent_linkclicked(String _link) throws Exception{
if (File.Exists(File.getDirInternal()+"/phatam",_link)) { 
try {
_mediaplayer1.Load(File.getDirInternal()+"/phatam",_link);
_mediaplayer1.Play();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
Common.LogImpl("12621451",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return "";
}
/**
 * Starts the random-word loader, which runs until its HTTP job is done.
 */
public static void  _randomword(String _id) throws Exception{
ResumableSub_RandomWord rsub = new ResumableSub_RandomWord(null,_id);
rsub.resume(processBA, null);
}
// Loads a random vocabulary word and its image from the server.
public static class ResumableSub_RandomWord extends BA.ResumableSub {
public ResumableSub_RandomWord(act_main parent,String _id) {
this.parent = parent;
this._id = _id;
}
act_main parent;
String _id;
BA.IterableList group14;
int groupLen14;
int index14;
httpjob2 _j = null;
JSONParser _json = null;
Map _map1 = null;
JSONParser _parser = null;
StringUtils _strdecode = null;
List _jroot = null;
Map _coljroot = null;
String _word = "";
String _image = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new httpjob2();
_json = new JSONParser();
_map1 = new Map();
_map1.Initialize();
_j._initialize(act_main.processBA,"",act_main.getObject());
_j._download("https://dictionary.example:8884/palistudy?root=7&id="+_id);
Common.WaitFor("jobdone", act_main.processBA, this, _j);
this.state = 15;
return;

case 1:
this.state = 14;
this.catchState = 13;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 13;
break;

case 4:
this.state = 11;
if (_j._success) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_parser = new JSONParser();
_parser.Initialize(_j._getstring());
_strdecode = new StringUtils();
_jroot = new List();
_jroot = _parser.NextArray();
break;

case 7:
this.state = 10;
_coljroot = new Map();
this.group14 = _jroot;
this.index14 = 0;
this.groupLen14 = group14.getSize();
this.state = 16;
break;

case 9:
this.state = 17;
// The id is decoded, truncated to an integer and kept as text, so "7.0" becomes "7"; together with
// the word it is what _btboquatuvung_click saves.
act_main._idtuvung = BA.NumberToString((int)(Double.parseDouble(_strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("id")),"UTF8"))));
_word = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("word")),"UTF8");
_image = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("image")),"UTF8");
act_main._strtuvung = _word;
act_main.mostCurrent._lblwordmean.setText(BA.ObjectToCharSequence(_word));
// The image download starts without waiting; its result arrives later and sets _imgword by itself.
act_main._downloadandsetimage("https://dictionary.example:8888/ramdomword/"+_image);
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 14;
// Releases the job after success or failure, but not after an exception.
_j._release();
break;

case 13:
this.state = 14;
this.catchState = 0;
Common.LogImpl("11114140",BA.ObjectToString(Common.LastException(act_main.mostCurrent.activityBA)),0);
break;

case 14:
this.state = -1;
this.catchState = 0;
break;

case 15:
this.state = 1;
_j = (httpjob2) result[0];
break;

case 16:
this.state = 10;
if (index14 < groupLen14) {
this.state = 9;
_coljroot = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)group14.Get(index14)));}
break;

case 17:
this.state = 16;
index14++;
break;

default:
break;
            }
        }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            act_main.processBA.setLastException(e);
        }
    }
}
}
/**
 * The clicked answer is right when its text equals _dapan. The button, found again through its
 * index tag, then gets a thicker blue border and win.wav plays; any other answer plays touch.wav.
 */
public static String  _btn_click() throws Exception{
ButtonWrapper _btn = null;
B4XViewWrapper _xbtn = null;
_btn = (ButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(Common.Sender(mostCurrent.activityBA))));
if (_dapan.equals(_btn.getText())) { 
_xbtn = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._btcauhoi[(int)(BA.ObjectToNumber(_btn.getTag()))].getObject()));
_xbtn.SetColorAndBorder(Colors.White,5,Colors.Blue,5);
_mediaplayer1.Load(File.getDirAssets(),"win.wav");
_mediaplayer1.Play();
 }else {
_mediaplayer1.Load(File.getDirAssets(),"touch.wav");
_mediaplayer1.Play();
 };
return "";
}
/**
 * Each of the five dictionary buttons follows this pattern: it sets the heading and
 * quanlychung._tudien, highlights its own panel with the open-book image and white text, and
 * resets the other four to transparent with their own icons and dark red text. Later searches use
 * the new _tudien value.
 */
public static String  _imgnote_click() throws Exception{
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
/**
 * Back stops at lesson 0; each step reloads the lesson with the lower id.
 */
public static String  _btback_click() throws Exception{
if (_currentlesson>0) { 
_currentlesson = _currentlesson-1;
_wordaday(BA.NumberToString(_currentlesson));
 };
return "";
}
/**
 * Runs only after a random word was loaded. It saves the word (_idtuvung, _strtuvung) into TuVung,
 * then requests the next word by the same count-plus-one rule as create, so 4 rows request "5".
 */
public static String  _btboquatuvung_click() throws Exception{
if (!_idtuvung.equals("")) { 
_sql2.ExecNonQuery2("INSERT INTO TuVung VALUES (?,?)",Common.ArrayToList(new Object[]{_idtuvung,_strtuvung}));
_randomword(BA.NumberToString((long) Double.parseDouble(_sql2.ExecQuerySingleResult("select count(*) from TuVung ORDER BY id DESC LIMIT 1"))+1L));
 };
return "";
}
/**
 * The check button only writes a fixed text into the answer label.
 */
public static String  _btcheck_click() throws Exception{
mostCurrent._lblanswer.setText(BA.ObjectToCharSequence("Hello"));
return "";
}
/**
 * Hides the popup behind the other views and closes the custom keyboard.
 */
public static String  _btclose_click() throws Exception{
mostCurrent._pnlpopup.SendToBack();
mostCurrent._custkeyboard.HideKeyboard();
return "";
}
/**
 * When a lesson is loaded, saves it into word_of_day with empty fourth and fifth columns and plays
 * win.wav. In every case it then loads the lesson numbered count plus one, so after saving the
 * third row, lesson "4" is requested.
 */
public static String  _btdelete_click() throws Exception{
if (!_strcontent.equals("")) { 
_sql2.ExecNonQuery2("INSERT INTO word_of_day VALUES (?,?,?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{_currentid,_strtitle,_strcontent,"","",_cauhoi[0],_cauhoi[1],_cauhoi[2],_cauhoi[3],_dapan}));
_mediaplayer1.Load(File.getDirAssets(),"win.wav");
_mediaplayer1.Play();
 };
long _lessons = (long) Double.parseDouble(_sql2.ExecQuerySingleResult("select count(*) from word_of_day ORDER BY id DESC LIMIT 1"))+1L;
_maxlesson = (int) _lessons;
_wordaday(BA.NumberToString(_lessons));
return "";
}
/**
 * Next stops at _maxlesson; each step reloads the lesson with the higher id.
 */
public static String  _btnext_click() throws Exception{
if (_currentlesson<_maxlesson) { 
_currentlesson = _currentlesson+1;
_wordaday(BA.NumberToString(_currentlesson));
 };
return "";
}
/**
 * Clears the input, brings the popup forward and slides it from above the screen to the top over
 * 100 ms, then opens the custom keyboard on the input.
 */
public static String  _lblpopup_click() throws Exception{
mostCurrent._txttuvung.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlpopup.BringToFront();
mostCurrent._pnlpopup.SetLayoutAnimated(100,0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._custkeyboard.ShowKeyboard((EditText)(mostCurrent._txttuvung.getObject()));
return "";
}
/**
 * Selects the English - Pali dictionary and highlights its button.
 */
public static String  _imgengpali_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("ENGLISH - PALI DICTIONARY"));
quanlychung._tudien = "English - Pali";
mostCurrent._pnlnote.setColor(Colors.Transparent);
mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(),"note.png").getObject());
mostCurrent._lblnote.setTextColor(Colors.RGB(141,21,58));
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
return "";
}
/**
 * Selects the Pali - Vietnamese dictionary and highlights its button.
 */
public static String  _imgpaliviet_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - VIETNAMESE DICTIONARY"));
quanlychung._tudien = "Pali - Vietnamese";
mostCurrent._pnlnote.setColor(Colors.Transparent);
mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(),"note.png").getObject());
mostCurrent._lblnote.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlengpali.setColor(Colors.Transparent);
mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"english_pali.png").getObject());
mostCurrent._lblengpali.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlpaliviet.setColor(Colors.RGB(125,116,95));
mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject());
mostCurrent._lblpaliviet.setTextColor(Colors.White);
mostCurrent._pnlvietpali.setColor(Colors.Transparent);
mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"viet_pali.png").getObject());
mostCurrent._lblvietpali.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlpalieng.setColor(Colors.Transparent);
mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(),"pali_english.png").getObject());
mostCurrent._lblpalieng.setTextColor(Colors.RGB(141,21,58));
return "";
}
/**
 * Selects the Pali - English dictionary and highlights its button.
 */
public static String  _imgpalieng_click() throws Exception{
mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - ENGLISH DICTIONARY"));
quanlychung._tudien = "Pali - English";
mostCurrent._pnlpalieng.setColor(Colors.RGB(125,116,95));
mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book_open.png").getObject());
mostCurrent._lblpalieng.setTextColor(Colors.White);
mostCurrent._pnlnote.setColor(Colors.Transparent);
mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(),"note.png").getObject());
mostCurrent._lblnote.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlengpali.setColor(Colors.Transparent);
mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"english_pali.png").getObject());
mostCurrent._lblengpali.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(),"book.png").getObject());
mostCurrent._lblpaliviet.setTextColor(Colors.RGB(141,21,58));
mostCurrent._pnlvietpali.setColor(Colors.Transparent);
mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(),"viet_pali.png").getObject());
mostCurrent._lblvietpali.setTextColor(Colors.RGB(141,21,58));
return "";
}
/**
 * Selects the Vietnamese - Pali dictionary, the one active at startup, and highlights its button.
 */
public static String  _imgvietpali_click() throws Exception{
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
}
