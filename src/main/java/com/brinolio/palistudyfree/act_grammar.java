/*
 * Runs the grammar screen: an Android activity bridged to the BA event runtime, which turns
 * lifecycle, key, menu and permission callbacks into named events answered by the static handlers
 * below. On create, a resumable sub sets up the drawer, toolbar and dictionary word list, fetches
 * the book catalogue as JSON, stores unseen books in danhmuc_grammar and saves their cover images,
 * then draws the books as a two-column grid. Tapping a cover shows its control strip for three
 * seconds, with buttons that download a book's chapters into mucluc_grammar, mark it deleted, or
 * open act_grammar2. Views and databases are static or reached through mostCurrent.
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
 * Only one instance is meant to be live: the static handlers below reach views through
 * mostCurrent, so they act on whichever instance is current and expect it to be non-null while
 * they run.
 */
public class act_grammar extends AppCompatActivity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause unless dontPause is set, so it is null
     * while the activity is paused; WaitForLayout and ResumeMessage compare against it to drop
     * work meant for a replaced instance.
     */
    public static act_grammar mostCurrent;
    /**
     * Reset to false on every onCreate; WaitForLayout stops polling as soon as it sees true, so
     * afterFirstLayout runs once per create.
     */
    static boolean afterFirstLayout;
    /**
     * True only until the first activity_create of the process has been raised; later recreations
     * pass false as the first-time flag.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun;
    BALayout layout;
    /**
     * Process-wide BA, built on the first onCreate and kept across activity instances; events,
     * hooks and the paused flag all go through it.
     */
    public static BA processBA;
    /**
     * Per-instance BA tied to the root layout, created only after the first layout pass, so it is
     * null during the early part of onCreate and the first onResume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so two instances do not stay open together, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Looked up lazily on the first key press and cached; null means the lookup has not run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static String _filedownload = "";
    public static String _filedownload2 = "";
    /**
     * Id of the book whose lesson download was started last; ResumableSub_DownloadBaiHoc reads it
     * after its HTTP wait to mark that catalogue row as downloaded.
     */
    public static int _iddownload;
    /**
     * Number of books in the current grid, equal to the length of _pnlcontrolbook after a rebuild;
     * boxCover_Click hides strips 0 to _maxcontrol - 1.
     */
    public static int _maxcontrol;
    public static int _numberoffiles;
    /**
     * Index of the control strip shown by the latest cover tap; Timer1_Tick hides the strip at
     * this index.
     */
    public static int _numcontrol;
    public static int _progression;
    /**
     * Dictionary database dic.db, opened in Activity_Create and queried by the word list and
     * search handlers.
     */
    public static SQL _sql1;
    /**
     * Lesson database baihoc.db, holding the book catalogue danhmuc_grammar and the chapter list
     * mucluc_grammar.
     */
    public static SQL _sql2;
    /**
     * Frame for search result pages: slot 1 holds the stylesheet text and opens the page, slot 2
     * closes body and html, slot 0 stays empty.
     */
    public static String[] _strhtml;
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
     * One control strip per grid book, indexed by the same row index that each cover panel carries
     * as its tag.
     */
    public PanelWrapper[] _pnlcontrolbook = null;
    /**
     * One-shot 3-second timer started by a cover tap and disabled again in its own tick.
     */
    public Timer _timer1 = null;
    public ProgressBarWrapper _protientrinhdownload = null;
    public ButtonWrapper _btcancel = null;
    public LabelWrapper _lbltientrinhdownload = null;
    /**
     * Full-screen panel kept behind the grid; a lesson download brings it to the front as a dimmed
     * overlay with a progress layout, then empties it and sends it back.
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

    /**
     * Looks up the main class from the package name and calls its static initializeProcessGlobals
     * by reflection; any reflection failure is rethrown as a RuntimeException, which aborts
     * afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Class object used with StartActivity and passed as the event target module to the drawer and
     * HTTP jobs, so their events are looked up on this class.
     */
    public static Class<?> getObject() {
        return act_grammar.class;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one so a later getIntent sees it; only hooks are
        // told, no activity event is raised.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so WaitForLayout and afterFirstLayout treat this instance as
        // the one to set up.
        mostCurrent = this;
        // First create in the process builds the process BA, loads this class's event subs and
        // records the screen density for layout scaling; later creates instead finish a leftover
        // paused instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_grammar");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_grammar).");
                p.finish();
            }
        }
        // Kept paused until afterFirstLayout raises create and resume, so events raised in the
        // meantime see the activity as not running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The Android window requires requestFeature before any content is set, so this must stay
        // ahead of setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activity BA link; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Setup waits for the root layout to get a real size: when startFromActivity returns true
        // the size poll starts 5 ms later, otherwise it is not posted here.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls on the main handler every 5 ms until the root layout has a nonzero width, then writes
     * the measured width and height into its LayoutParams and calls afterFirstLayout once; it
     * gives up if the activity is gone or setup already ran.
     */
    static class WaitForLayout implements Runnable {
        @Override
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

    private void afterFirstLayout() {
        // Another instance may have become current while the layout poll was waiting; a replaced
        // instance does no setup.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.act_grammar");
        // The process BA holds only a weak reference, so it does not keep a destroyed activity
        // alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the creation first, and the activity wrapper is
        // rebuilt for it before the usual events.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.brinolio.palistudyfree.act_grammar", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then activity globals (which create every view wrapper
        // in _globals), then activity_create, whose handlers dereference those wrappers.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (act_grammar) Create, isFirst = " + isFirst + " **");
        // Raised with isFirst before it is cleared, so the first create of the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If activity_create made another instance current, this one stops here and never raises
        // resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_grammar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up the options menu is rebuilt by reflection, so items added during
        // activity_create, such as RightNavigation, reach onCreateOptionsMenu.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // List is created on the first item; items are kept in call order, duplicates included,
        // and become menu entries in that order.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu; returning false when no items were added
        // shows no menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, used only for items added
                        // with addToBar set.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul, so an item named RightNavigation fires
            // rightnavigation_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises its own event and is consumed; other items go to the framework,
        // since added items are handled by their click listeners.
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
        // Hooks may change the menu; always returning true keeps the menu shown.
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
        // Raised only when the sub is defined, so screens without it pay no event cost.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the event sender, and the click is always consumed.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks get the key first; if one returns true the keypress sub is not consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // Back on API 18 and up is consumed at once and handled on a later message, outside
            // the key dispatch; HandleKeyDelayed then finishes the activity itself if the sub
            // declines.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the sub synchronously; only a false result lets the framework's
                // default key handling run.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A result of null or true consumes the key; false on Back finishes the activity, and
         * false on any other key returns false. Example: Back with both drawers closed makes
         * _activity_keypress return false, so the activity finishes.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as keypress: a null or true result from activity_keyup consumes the key.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ignored when the pause comes before setup has finished or for an instance that is no
        // longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed so none outlives the paused activity.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_grammar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_grammar) Pause event (activity is not paused). **");
        // UserClosed is taken from isFinishing, so it is true only when the activity is really
        // closing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the activity stays marked as running and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed instance must not be finished again by the next onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED; one
            // activity_permissionresult event is raised per permission with its name and a granted
            // flag.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // Resume is posted rather than raised here, so activity_resume runs after onResume has
            // returned and only if this instance is still current then.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Posted resume event that holds the activity weakly; it does nothing if the activity was
     * replaced or paused before the message ran.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_grammar) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // The process BA gets the full result first so pending callbacks receive the data; hooks
        // are then told only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which lands in _globals and creates the view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Starts the create sub with no parent; it reaches the activity through mostCurrent and
     * returns to the caller at its first wait, so the event ends while the catalogue request is
     * still pending.
     */
    public static void _activity_create(boolean _firsttime) throws Exception {
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
        rsub.resume(processBA, null);
    }

    /**
     * State machine for the create handler: every local lives in a field so it survives the HTTP
     * waits, and resume is re-entered with the finished job in result[0].
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(act_grammar parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        act_grammar parent;
        boolean _firsttime;
        BitmapDrawable _bd = null;
        CSBuilder _app_title = null;
        LabelWrapper _label1 = null;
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
        /**
         * Loop counters are fields because each loop is spread over several states and must
         * survive a return at a wait.
         */
        int step;
        int limit;
        BA.IterableList group;
        int index;
        int groupLen;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state before its work and loops with continue; a return
            // hands control back at a wait, and state -1 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0: {
                        this.state = 1;
                        // The drawer, 300 dip wide, is built over the activity's root view; the
                        // centre panel gets layout_LuyenNghe1, and the left and right panels get
                        // their layouts further down.
                        mostCurrent._drawer._initialize(mostCurrent.activityBA, act_grammar.getObject(), "Drawer",
                                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()),
                                Common.DipToCurrent(300));
                        mostCurrent._drawer._getcenterpanel().LoadLayout("layout_LuyenNghe1", mostCurrent.activityBA);
                        mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
                        mostCurrent._toolbarhelper.setShowUpIndicator(true);
                        _bd = new BitmapDrawable();
                        // The hamburger asset replaces the default up indicator on the toolbar.
                        _bd.Initialize(Common.LoadBitmap(File.getDirAssets(), "hamburger.png").getObject());
                        mostCurrent._toolbarhelper.setUpIndicatorDrawable(_bd.getObject());
                        mostCurrent._actoolbarlight1.InitMenuListener();
                        _app_title = new CSBuilder();
                        // Title is a styled string: size 32, white, in the Lobster font from
                        // assets.
                        _app_title.Initialize().Size(32).Color(Colors.White)
                                .Typeface(TypefaceWrapper.LoadFromAssets("Lobster-Regular.ttf"))
                                .Append(BA.ObjectToCharSequence("Grammar")).PopAll();
                        mostCurrent._toolbarhelper.setTitle(BA.ObjectToCharSequence(_app_title.getObject()));
                        mostCurrent._toolbarhelper.setSubtitle(BA.ObjectToCharSequence(""));
                        // Added to the bar with an icon; its event name routes taps to
                        // _rightnavigation_click.
                        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Right"), "RightNavigation",
                                Common.LoadBitmap(File.getDirAssets(), "menu-right.png").getObject(), true);
                        mostCurrent._drawer._getleftpanel().LoadLayout("Left", mostCurrent.activityBA);
                        mostCurrent._drawer._getrightpanel().LoadLayout("Right", mostCurrent.activityBA);
                        mostCurrent._drawer._setrightpanelenabled(true);
                        // The download panel is only initialised here; state 20 adds it to the
                        // activity behind everything else.
                        mostCurrent._pnldownload.Initialize(mostCurrent.activityBA, "");
                        // Fills the left menu list; its positions are handled in
                        // _lstmenu_itemclick.
                        quanlychung._leftmenu(mostCurrent.activityBA, mostCurrent._lstmenu);
                        // Default dictionary, which the starting word list below and every later
                        // search filter on.
                        quanlychung._tudien = "Vietnamese - Pali";
                        mostCurrent._txtsearch.SetColorAndBorder(Colors.White, 1, Colors.Transparent, 0);
                        _label1 = new LabelWrapper();
                        _label1.Initialize(mostCurrent.activityBA, "");
                        // The label is swapped for the list's shared single-line label, so the
                        // colour and size apply to every row.
                        _label1 = mostCurrent._lstword.getSingleLineLayout().Label;
                        _label1.setTextColor(Colors.RGB(57, 59, 58));
                        _label1.setTextSize(18.0F);
                        mostCurrent._lstword.getSingleLineLayout().setItemHeight(Common.DipToCurrent(30));
                        _strhtml[1] = File.ReadString(File.getDirInternal() + "/tudienpali/dic/css", "styles.css");
                        _strhtml[2] = "</body></html>";
                        // Enable pinch zoom on the web view without showing the zoom buttons
                        _r = new Reflection();
                        _r.Target = mostCurrent._webcontent.getObject();
                        _r.Target = _r.RunMethod("getSettings");
                        _r.RunMethod2("setBuiltInZoomControls", BA.ObjectToString(true), "java.lang.boolean");
                        _r.RunMethod2("setDisplayZoomControls", BA.ObjectToString(false), "java.lang.boolean");
                        // Opened with the create flag set; both search handlers and SearchWord use
                        // this connection.
                        _sql1.Initialize(File.getDirInternal() + "/dic", "dic.db", true);
                        // Starting word list: up to 50 entries whose indexed word starts with a,
                        // shortest first, from the default dictionary.
                        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                _sql1.ExecQuery("SELECT word1 FROM IndexSearch WHERE word MATCH 'a*' AND dic = '"
                                + quanlychung._tudien + "' ORDER BY length(word) asc Limit 50"));
                        mostCurrent._lstword.Clear();
                        continue;
                    }

                    case 1:
                        this.state = 4;
                        step = 1;
                        // Rows 0 to rowCount - 1; with no rows the limit is -1, so state 21 goes
                        // straight on to state 4.
                        limit = _cursor1.getRowCount() - 1;
                        _i = 0;
                        this.state = 21;
                        continue;

                    case 3:
                        this.state = 22;
                        // Each row's word1 is both the shown text and the item value passed to
                        // lstWord_ItemClick.
                        _cursor1.setPosition(_i);
                        _word1 = _cursor1.GetString("word1");
                        mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1), _word1);
                        continue;

                    case 4:
                        this.state = 5;
                        // The lesson database is opened before the catalogue request, since states
                        // 10 and 13 read and write it.
                        _sql2.Initialize(File.getDirInternal() + "/baihoc", "baihoc.db", true);
                        _j = new httpjob2();
                        _json = new JSONParser();
                        _map1 = new Map();
                        _map1.Initialize();
                        _j._initialize(processBA, "", act_grammar.getObject());
                        _j._download("https://lessons.example:8884/palistudy?root=0");
                        // Suspends until jobdone is raised for this job; the sub resumes in state
                        // 23 with the job.
                        Common.WaitFor("jobdone", processBA, this, _j);
                        this.state = 23;
                        return;

                    case 5:
                        this.state = 20;
                        // A failed request skips the whole catalogue update, but state 20 still
                        // builds the grid from the rows already stored.
                        if (_j._success) {
                            this.state = 7;
                        }
                        continue;

                    case 7:
                        this.state = 8;
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        // The response must be a top-level JSON array of objects carrying image,
                        // ten_sach and id fields.
                        _jroot = _parser.NextArray();
                        _strdecode = new StringUtils();
                        continue;

                    case 8:
                        this.state = 19;
                        _coljroot = new Map();
                        group = _jroot;
                        index = 0;
                        groupLen = group.getSize();
                        this.state = 24;
                        continue;

                    case 10:
                        this.state = 11;
                        // Each field is URL-decoded as UTF-8 before use, both in the database and
                        // in the image request.
                        _image = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("image")), "UTF8");
                        _ten_sach = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("ten_sach")), "UTF8");
                        _id = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("id")), "UTF8");
                        // The count comes back as text and is parsed through double, so "1"
                        // becomes 1L.
                        _lcounttables = (long) Double.parseDouble(_sql2.ExecQuerySingleResult2(
                                "select count(*) from danhmuc_grammar where id = ?", new String[]{_id}));
                        continue;

                    case 11:
                        this.state = 18;
                        // Only ids not yet in the catalogue are inserted, so known books keep
                        // their stored download and deletion values.
                        if (_lcounttables == 0L) {
                            this.state = 13;
                        }
                        continue;

                    case 13:
                        this.state = 14;
                        // A new book is inserted with "0" in its last two columns, then its cover
                        // image is requested and the sub suspends until that job is done (state
                        // 26).
                        _sql2.ExecNonQuery2("INSERT INTO danhmuc_grammar VALUES (?, ?, ?, ?, ?)",
                                Common.ArrayToList(new Object[]{_id, _ten_sach, _image, "0", "0"}));
                        _j2 = new httpjob2();
                        _j2._initialize(processBA, "", act_grammar.getObject());
                        _j2._download("https://lessons.example:8888/images/" + _image);
                        Common.WaitFor("jobdone", processBA, this, _j2);
                        this.state = 26;
                        return;

                    case 14:
                        this.state = 17;
                        if (_j2._success) {
                            this.state = 16;
                        }
                        continue;

                    case 16:
                        this.state = 17;
                        // The image is written only when its name resolves inside the img folder;
                        // otherwise nothing is saved and the grid shows the book_cover.jpg
                        // background for that book.
                        if (_isinsidefolder(File.getDirInternal() + "/tudienpali/dic/img", _image)) {
                            // Opened without append, so a cover already on disk with the same name
                            // is overwritten.
                            _out = File.OpenOutput(File.getDirInternal() + "/tudienpali/dic/img", _image, false);
                            File.Copy2(_j2._getinputstream().getObject(), _out.getObject());
                            _out.Close();
                        }
                        continue;

                    case 17:
                        this.state = 18;
                        // Reached on both success and failure of the image job, so each image job
                        // is released.
                        _j2._release();
                        continue;

                    case 18:
                        // End of one catalogue entry; state 25 advances the index.
                        this.state = 25;
                        continue;

                    case 19:
                        this.state = 20;
                        continue;

                    case 20:
                        this.state = -1;
                        // Final step on every path: the catalogue job is released, the grid is
                        // built, and the download panel is added at full size behind it.
                        _j._release();
                        _giaodienluyennghe();
                        mostCurrent._activity.AddView(mostCurrent._pnldownload.getObject(), 0, 0,
                                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        mostCurrent._pnldownload.SendToBack();
                        continue;

                    case 21:
                        this.state = 4;
                        // Loop test written for either step sign; with step 1 it reads _i <=
                        // limit, so state 3 runs once per row.
                        if (step > 0 && _i <= limit || step < 0 && _i >= limit) {
                            this.state = 3;
                        }
                        continue;

                    case 22:
                        this.state = 21;
                        // Advances the row index, then goes back to the test in state 21.
                        _i = _i + step;
                        continue;

                    case 23:
                        this.state = 5;
                        // The finished catalogue job arrives as the first result value.
                        _j = (httpjob2) result[0];
                        continue;

                    case 24:
                        this.state = 19;
                        // Runs state 10 once per array element; past the end it leaves through
                        // state 19 to state 20.
                        if (index < groupLen) {
                            this.state = 10;
                            _coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group.Get(index));
                        }
                        continue;

                    case 25:
                        this.state = 24;
                        // Moves to the next catalogue entry and returns to the test in state 24.
                        index++;
                        continue;

                    case 26:
                        this.state = 14;
                        // The finished image job arrives as the first result value.
                        _j2 = (httpjob2) result[0];
                        continue;

                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Resolves both paths canonically and checks the target starts with the base path plus a
     * separator. Example: base /x/img with a.png gives /x/img/a.png, which passes; ../b.png gives
     * /x/b.png, which fails.
     */
    private static boolean _isinsidefolder(String _dir, String _name) throws java.io.IOException {
        java.io.File _base = new java.io.File(_dir).getCanonicalFile();
        java.io.File _target = new java.io.File(_base, _name).getCanonicalFile();
        return _target.getPath().startsWith(_base.getPath() + java.io.File.separator);
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Back closes an open drawer first, left before right, and returns true to consume the key;
     * otherwise false lets HandleKeyDelayed finish the activity on Back.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            if (mostCurrent._drawer._getleftopen()) {
                mostCurrent._drawer._setleftopen(false);
                return true;
            }
            if (mostCurrent._drawer._getrightopen()) {
                mostCurrent._drawer._setrightopen(false);
                return true;
            }
        }
        return false;
    }

    public static String _actoolbarlight1_navigationitemclick() throws Exception {
        // The toolbar navigation button toggles the left drawer and always closes the right one.
        mostCurrent._drawer._setleftopen(Common.Not(mostCurrent._drawer._getleftopen()));
        mostCurrent._drawer._setrightopen(false);
        return "";
    }

    public static String _boxcover_click() throws Exception {
        // Each cover panel's tag is its row index, which also indexes the control strips.
        PanelWrapper _pnlview = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(mostCurrent.activityBA));
        _numcontrol = (int) BA.ObjectToNumber(_pnlview.getTag());
        // Re-initialising restarts the 3-second countdown, so a new tap always gets a full three
        // seconds.
        mostCurrent._timer1.Initialize(processBA, "Timer1", 3000L);
        mostCurrent._timer1.setEnabled(true);
        final int limit = _maxcontrol - 1;
        // Every strip is hidden, then only the tapped one is shown. Example: a tap on index 2
        // shows strip 2 alone until Timer1_Tick hides it.
        for (int _i = 0; _i <= limit; _i++) {
            mostCurrent._pnlcontrolbook[_i].setVisible(false);
        }
        mostCurrent._pnlcontrolbook[_numcontrol].setVisible(true);
        return "";
    }

    public static void _btdeletebook_click() throws Exception {
        // The sub returns at the confirmation wait; the database change happens later, when the
        // dialog answer arrives.
        ResumableSub_btDeleteBook_Click rsub = new ResumableSub_btDeleteBook_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Confirms, then marks a book deleted; the book id comes from the tag of the pressed delete
     * button.
     */
    public static class ResumableSub_btDeleteBook_Click extends BA.ResumableSub {
        public ResumableSub_btDeleteBook_Click(act_grammar parent) {
            this.parent = parent;
        }

        act_grammar parent;
        ButtonWrapper _b = null;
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
                        _b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                                (Button) Common.Sender(mostCurrent.activityBA));
                        _gmr = new CSBuilder();
                        _gmr.Initialize();
                        _gmr.Image(Common.LoadBitmap(File.getDirAssets(), "img-delete.png").getObject(),
                                Common.DipToCurrent(22), Common.DipToCurrent(22), false).Bold()
                                .Append(BA.ObjectToCharSequence(" Alarm"));
                        // Yes and No buttons with an empty cancel text and a title built from the
                        // delete icon and bold text; the sub waits for msgbox_result and resumes
                        // in state 9.
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure to delete this item?"),
                                BA.ObjectToCharSequence(_gmr.getObject()), "Yes", "", "No",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 9;
                        return;

                    case 9:
                        this.state = 1;
                        // The answer code is compared against DialogResponse.POSITIVE, the Yes
                        // button.
                        _result = (Integer) result[0];
                        continue;

                    case 1:
                        this.state = 8;
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        this.state = 4;
                        continue;

                    case 4:
                        this.state = 7;
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 6;
                        }
                        continue;

                    case 6:
                        this.state = 7;
                        // Deletion is a flag: xoa becomes 1 for the button's book id, and the grid
                        // query only lists rows with xoa = 0.
                        _sql2.ExecNonQuery2("UPDATE danhmuc_grammar SET xoa = ? WHERE id = ?",
                                Common.ArrayToList(new String[]{"1", BA.ObjectToString(_b.getTag())}));
                        continue;

                    case 7:
                        this.state = 8;
                        continue;

                    case 8:
                        this.state = -1;
                        continue;

                    default:
                        continue;
                }
            }
        }
    }

    public static String _btdownload_click() throws Exception {
        ButtonWrapper _b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(mostCurrent.activityBA));
        // The tag holds the book id from the grid, passed on as text.
        _downloadbaihoc(BA.ObjectToString(_b.getTag()));
        // DownloadBaiHoc returns at its first wait; the book id is kept for it, and it writes
        // download = 1 only when the lesson request succeeds.
        _iddownload = (int) BA.ObjectToNumber(_b.getTag());
        return "";
    }

    public static String _btopenbook_click() throws Exception {
        ButtonWrapper _b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(mostCurrent.activityBA));
        // The book id goes through quanlychung._id_grammar to act_grammar2, so it must be set
        // before the activity starts.
        quanlychung._id_grammar = (int) BA.ObjectToNumber(_b.getTag());
        Common.StartActivity(processBA, act_grammar2.getObject());
        return "";
    }

    public static void _downloadbaihoc(String _id) throws Exception {
        // The sub returns to the caller at its first wait, before any database change.
        ResumableSub_DownloadBaiHoc rsub = new ResumableSub_DownloadBaiHoc(null, _id);
        rsub.resume(processBA, null);
    }

    /**
     * Downloads one book's chapter list into mucluc_grammar behind a progress overlay, marks the
     * book as downloaded, and rebuilds the grid.
     */
    public static class ResumableSub_DownloadBaiHoc extends BA.ResumableSub {
        public ResumableSub_DownloadBaiHoc(act_grammar parent, String _id) {
            this.parent = parent;
            this._id = _id;
        }

        act_grammar parent;
        String _id;
        int _k = 0;
        httpjob2 _j = null;
        JSONParser _json = null;
        Map _map1 = null;
        StringUtils _strdecode = null;
        JSONParser _parser = null;
        List _jroot = null;
        int _total = 0;
        long _lcounttables = 0L;
        Map _coljroot = null;
        String _txtid = "";
        String _txtchapter = "";
        String _txtpali = "";
        String _txtstart = "";
        String _txtend = "";
        BA.IterableList group;
        int index;
        int groupLen;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // Alpha 159 of 255 makes the overlay about 62 percent opaque, dimming the
                        // grid; the progress layout is loaded into it before the label text is
                        // set.
                        mostCurrent._pnldownload.setColor(Colors.ARGB(159, 62, 63, 64));
                        mostCurrent._pnldownload.BringToFront();
                        mostCurrent._pnldownload.LoadLayout("layout_TienTrinhDownload", mostCurrent.activityBA);
                        mostCurrent._lbltientrinhdownload.setText(BA.ObjectToCharSequence("Dowloading..."));
                        _k = 0;
                        _j = new httpjob2();
                        _json = new JSONParser();
                        _map1 = new Map();
                        _map1.Initialize();
                        _j._initialize(processBA, "", act_grammar.getObject());
                        // The request carries the book id; the sub suspends until jobdone and
                        // resumes in state 13 with the job.
                        _j._download("https://lessons.example:8884/palistudy?root=0&id=" + _id);
                        Common.WaitFor("jobdone", processBA, this, _j);
                        this.state = 13;
                        return;

                    case 13:
                        this.state = 1;
                        _j = (httpjob2) result[0];
                        _strdecode = new StringUtils();
                        continue;

                    case 1:
                        this.state = 12;
                        // A failed request skips all storage and goes to state 12, which removes
                        // the overlay.
                        if (_j._success) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        this.state = 4;
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _jroot = _parser.NextArray();
                        _total = _jroot.getSize();
                        // Chapters already stored for this id are counted; the download flag is
                        // written with _iddownload, set by the caller after this sub first
                        // returned.
                        _lcounttables = (long) Double.parseDouble(_sql2.ExecQuerySingleResult2(
                                "select count(*) from mucluc_grammar where id = ?", new String[]{_id}));
                        _sql2.ExecNonQuery2("UPDATE danhmuc_grammar SET download = ? WHERE id = ?",
                                Common.ArrayToList(new String[]{"1", BA.NumberToString(_iddownload)}));
                        continue;

                    case 4:
                        this.state = 11;
                        // Chapters are inserted only when none exist for the book, so a repeated
                        // download does not duplicate them.
                        if (_lcounttables == 0L) {
                            this.state = 6;
                        }
                        continue;

                    case 6:
                        this.state = 7;
                        continue;

                    case 7:
                        this.state = 10;
                        _coljroot = new Map();
                        group = _jroot;
                        index = 0;
                        groupLen = group.getSize();
                        this.state = 14;
                        continue;

                    case 9:
                        this.state = 15;
                        // Each element must carry id, chapter, pali, start and end, each
                        // URL-decoded as UTF-8 and inserted as one row.
                        _txtid = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("id")), "UTF8");
                        _txtchapter = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("chapter")), "UTF8");
                        _txtpali = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("pali")), "UTF8");
                        _txtstart = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("start")), "UTF8");
                        _txtend = _strdecode.DecodeUrl(BA.ObjectToString(_coljroot.Get("end")), "UTF8");
                        _sql2.ExecNonQuery2("INSERT INTO mucluc_grammar VALUES (?, ?, ?, ?, ?)",
                                Common.ArrayToList(new Object[]{_txtid, _txtchapter, _txtpali, _txtstart, _txtend}));
                        // _k counts rows written before this one, so with 4 rows the bar is set to
                        // 0, 25, 50 and 75.
                        mostCurrent._protientrinhdownload.setProgress((int) (_k / (double) _total * 100.0));
                        _k++;
                        continue;

                    case 10:
                        this.state = 11;
                        continue;

                    case 11:
                        this.state = 12;
                        continue;

                    case 12:
                        this.state = -1;
                        // Reached on every path: the job is released, the grid is rebuilt so the
                        // book shows its new strip, and the overlay is emptied and sent back.
                        _j._release();
                        _giaodienluyennghe();
                        mostCurrent._pnldownload.RemoveAllViews();
                        mostCurrent._pnldownload.SendToBack();
                        continue;

                    case 14:
                        this.state = 10;
                        // Runs state 9 once per chapter element; past the end it leaves through
                        // states 10 and 11 to state 12.
                        if (index < groupLen) {
                            this.state = 9;
                            _coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group.Get(index));
                        }
                        continue;

                    case 15:
                        this.state = 14;
                        index++;
                        continue;

                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Reads the view's parent by reflection and wraps it; the cast expects the parent to be a
     * View.
     */
    public static ConcreteViewWrapper _getparent(ConcreteViewWrapper _cv) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _cv.getObject();
        return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _r.RunMethod("getParent"));
    }

    /**
     * Rebuilds the book grid from every catalogue row with xoa = 0: a cover per book in two
     * columns, a hidden control strip on each, and a scroll height to fit.
     */
    public static String _giaodienluyennghe() throws Exception {
        SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql2.ExecQuery("SELECT * FROM danhmuc_grammar WHERE xoa = 0"));
        // The previous grid is taken down first, so a rebuild does not stack a second copy over it.
        mostCurrent._scvbox.getPanel().RemoveAllViews();
        // Two covers share the width left after 15 percent for margins. Example: a 1080 px screen
        // gives (1080 - 162) / 2 = 459 px wide and 459 + 153 = 612 px high.
        int _bookwidth = (int) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(15.0F, mostCurrent.activityBA)) / 2.0);
        int _bookheight = (int) (_bookwidth + _bookwidth / 3.0);
        int _margin = Common.PerXToCurrent(5.0F, mostCurrent.activityBA);
        int _ytop = Common.DipToCurrent(20);
        // The grid size is the row count; it sets both _maxcontrol and the length of the new strip
        // array.
        _maxcontrol = _cursor1.getRowCount();
        // The array is resized to the row count on every rebuild. Any index kept in _numcontrol
        // from an earlier grid must stay below this new length.
        mostCurrent._pnlcontrolbook = new PanelWrapper[_maxcontrol];
        for (int i0 = 0; i0 < mostCurrent._pnlcontrolbook.length; i0++) {
            mostCurrent._pnlcontrolbook[i0] = new PanelWrapper();
        }
        final int limit = _cursor1.getRowCount() - 1;
        // 1-based counter: odd books go to the left column, even ones to the right
        int _booknumber = 1;
        for (int _i = 0; _i <= limit; _i++) {
            _cursor1.setPosition(_i);
            String _id = _cursor1.GetString("id");
            _cursor1.GetString("ten_sach");
            String _image = _cursor1.GetString("image");
            int _download = _cursor1.GetInt("download");
            int _xoa = _cursor1.GetInt("xoa");

            PanelWrapper _pnlbook = new PanelWrapper();
            _pnlbook.Initialize(mostCurrent.activityBA, "boxCover");
            _pnlbook.setElevation(Common.DipToCurrent(20));
            _pnlbook.setColor(Colors.White);
            // The row index is the tag that boxCover_Click reads to find this book's strip.
            _pnlbook.setTag(_i);
            BitmapDrawable _bd = new BitmapDrawable();
            _bd.Initialize(Common.LoadBitmap(File.getDirAssets(), "book_cover.jpg").getObject());
            _bd.setGravity(Gravity.FILL);
            _pnlbook.setBackground(_bd.getObject());

            // Odd book numbers go left at 5 percent of the width, even ones right at 10 percent
            // plus one cover width (108 + 459 = 567 px on the example screen).
            int _column = _booknumber % 2;
            int _rightleft = Common.PerXToCurrent(10.0F, mostCurrent.activityBA) + _bookwidth;
            if (_column == 1) {
                mostCurrent._scvbox.getPanel().AddView(_pnlbook.getObject(),
                        Common.PerXToCurrent(5.0F, mostCurrent.activityBA), _ytop, _bookwidth, _bookheight);
            } else {
                mostCurrent._scvbox.getPanel().AddView(_pnlbook.getObject(), _rightleft, _ytop, _bookwidth, _bookheight);
                // The row top moves down only after a right-hand book. Example with height 612,
                // margin 54 and a 60 px start: after book 2 it is 612 + 54 + 60 = 726, after book
                // 4 it is 1392.
                _ytop = (int) (_bookheight / 2.0 * _booknumber + _margin / 2.0 * _booknumber) + Common.DipToCurrent(20);
            }

            ImageViewWrapper _imgcover = new ImageViewWrapper();
            _imgcover.Initialize(mostCurrent.activityBA, "imgCover");
            try {
                // A missing or unreadable cover file is logged and skipped, leaving the
                // book_cover.jpg background visible.
                _imgcover.setBitmap(Common.LoadBitmap(File.getDirInternal() + "/tudienpali/dic/img", _image).getObject());
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("110223670", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            }
            // Sizes come from the cover panel's width and height, which is why the panel is added
            // to the scroll panel before its children.
            _pnlbook.AddView(_imgcover.getObject(), Common.DipToCurrent(12), Common.DipToCurrent(2),
                    _pnlbook.getWidth() - Common.DipToCurrent(14), _pnlbook.getHeight() - Common.DipToCurrent(4));
            _imgcover.setGravity(Gravity.FILL);

            if (_xoa == 0) {
                mostCurrent._pnlcontrolbook[_i].Initialize(mostCurrent.activityBA, "pnlControlBook");
                mostCurrent._pnlcontrolbook[_i].setElevation(Common.DipToCurrent(20));
                // The strip's tag holds the book's download flag from the catalogue row.
                mostCurrent._pnlcontrolbook[_i].setTag(_download);
                _pnlbook.AddView(mostCurrent._pnlcontrolbook[_i].getObject(), Common.DipToCurrent(12),
                        _pnlbook.getHeight() - Common.DipToCurrent(42), _pnlbook.getWidth() - Common.DipToCurrent(14),
                        Common.DipToCurrent(40));
                ColorDrawable _bd2 = new ColorDrawable();
                _bd2.Initialize(Colors.RGB(231, 121, 138), 0);
                mostCurrent._pnlcontrolbook[_i].setBackground(_bd2.getObject());

                // Downloaded books get an open button on the left and a delete button on the
                // right; other books get a download button and a DOWNLOAD label.
                if (_download == 1) {
                    PanelWrapper _pnl1 = new PanelWrapper();
                    _pnl1.Initialize(mostCurrent.activityBA, "");
                    mostCurrent._pnlcontrolbook[_i].AddView(_pnl1.getObject(), 0, 0,
                            Common.DipToCurrent(40), Common.DipToCurrent(40));
                    BitmapDrawable _bdbtopenbook = new BitmapDrawable();
                    _bdbtopenbook.Initialize(Common.LoadBitmap(File.getDirAssets(), "bt_open.png").getObject());
                    _bdbtopenbook.setGravity(Gravity.FILL);
                    StateListDrawable _sld = new StateListDrawable();
                    _sld.Initialize();
                    _sld.AddState(android.R.attr.state_enabled, _bdbtopenbook.getObject());
                    ButtonWrapper _btopenbook = new ButtonWrapper();
                    _btopenbook.Initialize(mostCurrent.activityBA, "btOpenBook");
                    _btopenbook.setBackground(_sld.getObject());
                    // Each button's tag holds the book id, which its click handler reads.
                    _btopenbook.setTag(_id);
                    _pnl1.AddView(_btopenbook.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(10),
                            Common.DipToCurrent(20), Common.DipToCurrent(20));
                    RippleViewWrapper _rpl1 = new RippleViewWrapper();
                    _rpl1.Initialize(mostCurrent.activityBA, _pnl1.getObject(), Colors.White, 300, false);

                    PanelWrapper _pnl3 = new PanelWrapper();
                    _pnl3.Initialize(mostCurrent.activityBA, "");
                    // Right-aligned: x is the strip width minus the 40 dip button panel.
                    mostCurrent._pnlcontrolbook[_i].AddView(_pnl3.getObject(),
                            mostCurrent._pnlcontrolbook[_i].getWidth() - Common.DipToCurrent(40), 0,
                            Common.DipToCurrent(40), Common.DipToCurrent(40));
                    BitmapDrawable _bdbtdeletebook = new BitmapDrawable();
                    _bdbtdeletebook.Initialize(Common.LoadBitmap(File.getDirAssets(), "bt_delete.png").getObject());
                    _bdbtdeletebook.setGravity(Gravity.FILL);
                    StateListDrawable _sld3 = new StateListDrawable();
                    _sld3.Initialize();
                    _sld3.AddState(android.R.attr.state_enabled, _bdbtdeletebook.getObject());
                    ButtonWrapper _btdeletebook = new ButtonWrapper();
                    _btdeletebook.Initialize(mostCurrent.activityBA, "btDeleteBook");
                    _btdeletebook.setBackground(_sld3.getObject());
                    _btdeletebook.setTag(_id);
                    _pnl3.AddView(_btdeletebook.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(10),
                            Common.DipToCurrent(20), Common.DipToCurrent(20));
                    RippleViewWrapper _rpl3 = new RippleViewWrapper();
                    _rpl3.Initialize(mostCurrent.activityBA, _pnl3.getObject(), Colors.White, 300, false);
                    // Strips start hidden; a cover tap shows one for three seconds.
                    mostCurrent._pnlcontrolbook[_i].setVisible(false);
                } else {
                    PanelWrapper _pnl2 = new PanelWrapper();
                    _pnl2.Initialize(mostCurrent.activityBA, "");
                    mostCurrent._pnlcontrolbook[_i].AddView(_pnl2.getObject(), 0, 0,
                            Common.DipToCurrent(40), Common.DipToCurrent(40));
                    BitmapDrawable _bdbtdownload = new BitmapDrawable();
                    _bdbtdownload.Initialize(Common.LoadBitmap(File.getDirAssets(), "download.png").getObject());
                    _bdbtdownload.setGravity(Gravity.FILL);
                    StateListDrawable _sld2 = new StateListDrawable();
                    _sld2.Initialize();
                    _sld2.AddState(android.R.attr.state_enabled, _bdbtdownload.getObject());
                    ButtonWrapper _btdownload = new ButtonWrapper();
                    _btdownload.Initialize(mostCurrent.activityBA, "btDownload");
                    _btdownload.setBackground(_sld2.getObject());
                    _btdownload.setTag(_id);
                    _pnl2.AddView(_btdownload.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(10),
                            Common.DipToCurrent(20), Common.DipToCurrent(20));
                    RippleViewWrapper _rpl2 = new RippleViewWrapper();
                    _rpl2.Initialize(mostCurrent.activityBA, _pnl2.getObject(), Colors.White, 300, false);

                    LabelWrapper _lbldownload = new LabelWrapper();
                    // The label fires lblDownload_Click and carries the same book id tag, so a tap
                    // on the text starts the same download as the icon.
                    _lbldownload.Initialize(mostCurrent.activityBA, "lblDownload");
                    mostCurrent._pnlcontrolbook[_i].AddView(_lbldownload.getObject(), Common.DipToCurrent(40),
                            Common.DipToCurrent(10),
                            mostCurrent._pnlcontrolbook[_i].getWidth() - Common.DipToCurrent(40),
                            Common.DipToCurrent(20));
                    _lbldownload.setText(BA.ObjectToCharSequence("DOWNLOAD"));
                    _lbldownload.setTextColor(Colors.White);
                    _lbldownload.setTextSize(16.0F);
                    _lbldownload.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                    _lbldownload.setTag(_id);
                    RippleViewWrapper _rpl3 = new RippleViewWrapper();
                    _rpl3.Initialize(mostCurrent.activityBA, _lbldownload.getObject(), Colors.White, 300, false);
                    mostCurrent._pnlcontrolbook[_i].setVisible(false);
                }
            }
            _booknumber++;
        }
        // Closed after the loop, since the rows are read one at a time through setPosition.
        _cursor1.Close();
        // Height fits half the book count in rows plus one spare row and 40 dip. Example: 4 books
        // of 612 px at density 3 give 1224 + 612 + 120 = 1956 px.
        mostCurrent._scvbox.getPanel().setHeight(
                (int) (_maxcontrol / 2.0 * _bookheight + _bookheight + Common.DipToCurrent(40)));
        return "";
    }

    /**
     * Creates the activity's view wrappers; it runs on every create, before activity_create, so
     * handlers never see the previous instance's wrappers.
     */
    public static String _globals() throws Exception {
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
        _strhtml = new String[3];
        // Slots start empty; Activity_Create fills slots 1 and 2 before any search page is shown.
        Arrays.fill(_strhtml, "");
        mostCurrent._scvbox = new ScrollViewWrapper();
        // A placeholder array of five; the first grid rebuild replaces it with one sized to the
        // book count.
        mostCurrent._pnlcontrolbook = new PanelWrapper[5];
        for (int i0 = 0; i0 < mostCurrent._pnlcontrolbook.length; i0++) {
            mostCurrent._pnlcontrolbook[i0] = new PanelWrapper();
        }
        mostCurrent._timer1 = new Timer();
        mostCurrent._protientrinhdownload = new ProgressBarWrapper();
        mostCurrent._btcancel = new ButtonWrapper();
        mostCurrent._lbltientrinhdownload = new LabelWrapper();
        mostCurrent._pnldownload = new PanelWrapper();
        return "";
    }

    /**
     * Selects the English - Pali dictionary for later searches and highlights its tile: brown
     * background, open-book icon and white text, while the other four tiles go back to a
     * transparent background, their own icon and dark red text.
     */
    public static String _imgengpali_click() throws Exception {
        mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("ENGLISH - PALI DICTIONARY"));
        quanlychung._tudien = "English - Pali";
        mostCurrent._pnlengpali.setColor(Colors.RGB(125, 116, 95));
        mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(), "book_open.png").getObject());
        mostCurrent._lblengpali.setTextColor(Colors.White);

        mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
        mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(), "book.png").getObject());
        mostCurrent._lblpaliviet.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlvietpali.setColor(Colors.Transparent);
        mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(), "viet_pali.png").getObject());
        mostCurrent._lblvietpali.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlpalieng.setColor(Colors.Transparent);
        mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(), "pali_english.png").getObject());
        mostCurrent._lblpalieng.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlnote.setColor(Colors.Transparent);
        mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(), "note.png").getObject());
        mostCurrent._lblnote.setTextColor(Colors.RGB(141, 21, 58));
        return "";
    }

    /**
     * Selects the Notes entry the same way: later searches filter IndexSearch on dic = Notes, and
     * only the notes tile is highlighted.
     */
    public static String _imgnote_click() throws Exception {
        mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("YOUR NOTES"));
        quanlychung._tudien = "Notes";
        mostCurrent._pnlnote.setColor(Colors.RGB(125, 116, 95));
        mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(), "book_open.png").getObject());
        mostCurrent._lblnote.setTextColor(Colors.White);

        mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
        mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(), "book.png").getObject());
        mostCurrent._lblpaliviet.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlvietpali.setColor(Colors.Transparent);
        mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(), "viet_pali.png").getObject());
        mostCurrent._lblvietpali.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlengpali.setColor(Colors.Transparent);
        mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(), "english_pali.png").getObject());
        mostCurrent._lblengpali.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlpalieng.setColor(Colors.Transparent);
        mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(), "pali_english.png").getObject());
        mostCurrent._lblpalieng.setTextColor(Colors.RGB(141, 21, 58));
        return "";
    }

    /**
     * Selects the Pali - English dictionary and highlights its tile, resetting the other four to
     * their idle look.
     */
    public static String _imgpalieng_click() throws Exception {
        mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - ENGLISH DICTIONARY"));
        quanlychung._tudien = "Pali - English";
        mostCurrent._pnlpalieng.setColor(Colors.RGB(125, 116, 95));
        mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(), "book_open.png").getObject());
        mostCurrent._lblpalieng.setTextColor(Colors.White);

        mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
        mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(), "book.png").getObject());
        mostCurrent._lblpaliviet.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlvietpali.setColor(Colors.Transparent);
        mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(), "viet_pali.png").getObject());
        mostCurrent._lblvietpali.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlengpali.setColor(Colors.Transparent);
        mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(), "english_pali.png").getObject());
        mostCurrent._lblengpali.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlnote.setColor(Colors.Transparent);
        mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(), "note.png").getObject());
        mostCurrent._lblnote.setTextColor(Colors.RGB(141, 21, 58));
        return "";
    }

    /**
     * Selects the Pali - Vietnamese dictionary and highlights its tile, resetting the other four
     * to their idle look.
     */
    public static String _imgpaliviet_click() throws Exception {
        mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("PALI - VIETNAMESE DICTIONARY"));
        quanlychung._tudien = "Pali - Vietnamese";
        mostCurrent._pnlpaliviet.setColor(Colors.RGB(125, 116, 95));
        mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(), "book_open.png").getObject());
        mostCurrent._lblpaliviet.setTextColor(Colors.White);

        mostCurrent._pnlvietpali.setColor(Colors.Transparent);
        mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(), "viet_pali.png").getObject());
        mostCurrent._lblvietpali.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlengpali.setColor(Colors.Transparent);
        mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(), "english_pali.png").getObject());
        mostCurrent._lblengpali.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlpalieng.setColor(Colors.Transparent);
        mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(), "pali_english.png").getObject());
        mostCurrent._lblpalieng.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlnote.setColor(Colors.Transparent);
        mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(), "note.png").getObject());
        mostCurrent._lblnote.setTextColor(Colors.RGB(141, 21, 58));
        return "";
    }

    /**
     * Prefix search: the typed text, made a quoted prefix by quanlychung._prefixmatch, is matched
     * against the index. At most 50 words are shown, shortest first, from the dictionary chosen in
     * quanlychung._tudien.
     */
    public static String _imgsearch_click() throws Exception {
        SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",
                new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,mostCurrent._txtsearch.getText()), quanlychung._tudien}));
        // The list is cleared and refilled; each row's value is word1, which lstWord_ItemClick
        // passes to SearchWord.
        mostCurrent._lstword.Clear();
        final int limit = _cursor1.getRowCount() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _cursor1.setPosition(_i);
            String _word1 = _cursor1.GetString("word1");
            mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1), _word1);
        }
        return "";
    }

    /**
     * Selects the Vietnamese - Pali dictionary, which is also the default set in Activity_Create,
     * and highlights its tile.
     */
    public static String _imgvietpali_click() throws Exception {
        mostCurrent._lbldicname.setText(BA.ObjectToCharSequence("VIETNAMESE - PALI DICTIONARY"));
        quanlychung._tudien = "Vietnamese - Pali";
        mostCurrent._pnlvietpali.setColor(Colors.RGB(125, 116, 95));
        mostCurrent._imgvietpali.setBitmap(Common.LoadBitmap(File.getDirAssets(), "book_open.png").getObject());
        mostCurrent._lblvietpali.setTextColor(Colors.White);

        mostCurrent._pnlpaliviet.setColor(Colors.Transparent);
        mostCurrent._imgpaliviet.setBitmap(Common.LoadBitmap(File.getDirAssets(), "book.png").getObject());
        mostCurrent._lblpaliviet.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlengpali.setColor(Colors.Transparent);
        mostCurrent._imgengpali.setBitmap(Common.LoadBitmap(File.getDirAssets(), "english_pali.png").getObject());
        mostCurrent._lblengpali.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlpalieng.setColor(Colors.Transparent);
        mostCurrent._imgpalieng.setBitmap(Common.LoadBitmap(File.getDirAssets(), "pali_english.png").getObject());
        mostCurrent._lblpalieng.setTextColor(Colors.RGB(141, 21, 58));

        mostCurrent._pnlnote.setColor(Colors.Transparent);
        mostCurrent._imgnote.setBitmap(Common.LoadBitmap(File.getDirAssets(), "note.png").getObject());
        mostCurrent._lblnote.setTextColor(Colors.RGB(141, 21, 58));
        return "";
    }

    /**
     * Has no body; the downloads in this class take their results through Common.WaitFor on
     * jobdone.
     */
    public static void _jobdone(httpjob2 _j) throws Exception {
    }

    public static String _lbldownload_click() throws Exception {
        LabelWrapper _b = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        // The label's tag holds the book id, set when the grid was built.
        _downloadbaihoc(BA.ObjectToString(_b.getTag()));
        // Same as in btDownload_Click: the flag is written only when the lesson request succeeds.
        _iddownload = (int) BA.ObjectToNumber(_b.getTag());
        return "";
    }

    public static String _lstmenu_itemclick(int _position, Object _value) throws Exception {
        // Positions 1 and any above 7 start nothing; the others open the matching screen.
        switch (_position) {
            case 0:
                Common.StartActivity(processBA, act_main.getObject());
                break;
            case 2:
                Common.StartActivity(processBA, acttuvung.getObject());
                break;
            case 3:
                Common.StartActivity(processBA, act_luyennghe1.getObject());
                break;
            case 4:
                Common.StartActivity(processBA, act_speaking1.getObject());
                break;
            case 5:
                Common.StartActivity(processBA, act_reading1.getObject());
                break;
            case 6:
                Common.StartActivity(processBA, act_note.getObject());
                break;
            case 7:
                Common.StartActivity(processBA, act_about.getObject());
                break;
            default:
                break;
        }
        return "";
    }

    public static String _lstword_itemclick(int _position, Object _value) throws Exception {
        // Switches from the word list to the web view before the result page is loaded into it.
        mostCurrent._lstword.setVisible(false);
        mostCurrent._webcontent.setVisible(true);
        _searchword(BA.ObjectToString(_value));
        return "";
    }

    /**
     * Has no body; the delete confirmation takes its answer through Common.WaitFor on
     * msgbox_result.
     */
    public static void _msgbox_result(int _result) throws Exception {
    }

    /**
     * Resets shared counters to zero and creates the two database objects, which Activity_Create
     * opens later.
     */
    public static String _process_globals() throws Exception {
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

    public static String _rightnavigation_click() throws Exception {
        // Toggles the right drawer and always closes the left one, mirroring the toolbar
        // navigation button.
        mostCurrent._drawer._setrightopen(Common.Not(mostCurrent._drawer._getrightopen()));
        mostCurrent._drawer._setleftopen(false);
        return "";
    }

    /**
     * Looks up exact entries for a word in the chosen dictionary and shows them as one HTML page;
     * returns true when at least one row matched, false when none did or on any exception, which
     * is recorded as the last exception.
     */
    public static boolean _searchword(String _str1) throws Exception {
        try {
            SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    _sql1.ExecQuery2("SELECT * FROM IndexSearch WHERE word1 = ? AND dic = ?",
                    new String[]{_str1, quanlychung._tudien}));
            if (_cursor1.getRowCount() > 0) {
                // The page starts with the stylesheet text from slot 1 and ends with the closing
                // tags in slot 2.
                String _txtoutput = _strhtml[1];
                final int limit = _cursor1.getRowCount() - 1;
                for (int _i = 0; _i <= limit; _i++) {
                    _cursor1.setPosition(_i);
                    String _word1 = _cursor1.GetString("word1");
                    String _mean = _cursor1.GetString("mean");
                    _cursor1.GetString("dic");
                    if (_word1.equals(_str1)) {
                        // Each matching entry adds the word in italics and its meaning, with every
                        // </br> turned into an empty paragraph. Example: a</br>b becomes
                        // a<p></p>b.
                        _txtoutput = _txtoutput + "<i>" + _word1 + "</i><br>" + _mean.replace("</br>", "<p></p>");
                    }
                }
                _txtoutput = _txtoutput + _strhtml[2];
                mostCurrent._webcontent.LoadHtml(_txtoutput);
                _cursor1.Close();
                return true;
            }
            _cursor1.Close();
            return false;
        } catch (Exception e) {
            processBA.setLastException(e);
            return false;
        }
    }

    /**
     * Sets the view's elevation to twice the offset, so an offset of 4 gives 8; the colour
     * argument is not used.
     */
    public static String _setshadow(B4XViewWrapper _view, double _offset, int _color) throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
        _jo.RunMethod("setElevation", new Object[]{(float) (_offset * 2.0)});
        return "";
    }

    /**
     * Hides whichever strip _numcontrol points at when the timer fires, which is the one from the
     * latest tap.
     */
    public static String _timer1_tick() throws Exception {
        // A single tick hides the strip and disables the timer, so it acts as a one-shot until the
        // next cover tap.
        mostCurrent._pnlcontrolbook[_numcontrol].setVisible(false);
        mostCurrent._timer1.setEnabled(false);
        return "";
    }

    public static String _txtsearch_focuschanged(boolean _hasfocus) throws Exception {
        // Focus on the search box brings the word list back only when the result page is showing.
        if (_hasfocus && !mostCurrent._lstword.getVisible()) {
            mostCurrent._lstword.setVisible(true);
            mostCurrent._webcontent.setVisible(false);
        }
        return "";
    }

    public static String _txtsearch_textchanged(String _oldtext, String _newtext) throws Exception {
        // Typing always returns to the word list, so results refresh where they can be seen.
        if (!mostCurrent._lstword.getVisible()) {
            mostCurrent._lstword.setVisible(true);
            mostCurrent._webcontent.setVisible(false);
        }
        // Re-runs the prefix query on every text change with the new text and the chosen
        // dictionary, at most 50 words, shortest first.
        SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql1.ExecQuery2("SELECT word1 FROM IndexSearch WHERE word MATCH ? AND dic = ? ORDER BY length(word) asc Limit 50",
                new String[]{quanlychung._prefixmatch(mostCurrent.activityBA,_newtext), quanlychung._tudien}));
        mostCurrent._lstword.Clear();
        final int limit = _cursor1.getRowCount() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _cursor1.setPosition(_i);
            String _word1 = _cursor1.GetString("word1");
            mostCurrent._lstword.AddSingleLine2(BA.ObjectToCharSequence(_word1), _word1);
        }
        _cursor1.Close();
        return "";
    }
}
