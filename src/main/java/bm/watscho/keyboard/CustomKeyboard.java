/*
 * Provides an in-app keyboard for EditText fields, built on the platform KeyboardView and driven
 * from a BA host program. Fields are registered with an event name, a keyboard layout XML name (or
 * "standard" for the system keyboard) and a cursor flag, and listeners on each field then pick the
 * layout, show or hide the keyboard view and raise host events. Key presses reach onKey, which
 * edits the focused field unless the host's keypressed sub reports them handled. An ExtBALayout
 * wrapped around the host layout watches its measured height and the keyboard view's visibility to
 * raise heightchanged events. It also keeps the shared KeyboardValues flags current, which
 * waitForReady polls while the keyboard is being hidden.
 */
package bm.watscho.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

@BA.Version(1.05f)
@BA.Author("ExampleAuthor")
@BA.ShortName("CustomKeyboard")
public class CustomKeyboard{

	// private variables
	private boolean mIsInitialized = false; 
	private Activity mHostActivity;
	private KeyboardView mKeyboardView;
	/**
	 * Resource id of the KeyboardView inside the current style layout, looked up by the style
	 * name; ExtBALayout gets the same id so it can find the view when measuring.
	 */
	private int mKeyboardID;
	/**
	 * Id of the field whose registration setCurrentEventName last applied; the touch listener and
	 * ChangeKeyboardLayout compare against it to tell whether the current field is involved.
	 */
	private int mCurViewID;
	/**
	 * Set on touch-down and by changeRegistrationValues; while true, the click listener clears it
	 * and returns without raising the host's click event.
	 */
	private boolean blockClickEvent = false;
	/**
	 * Set by the focus listener when a touch moves to a field with another layout; the next click
	 * then waits for the hide to finish before showing the keyboard.
	 */
	private boolean WaitFlag = false;
	/**
	 * True from a touch-down on a registered field until its ACTION_UP or ACTION_CANCEL, so the
	 * focus listener can tell focus changes made by touch.
	 */
	private boolean TouchIsActive = false;
	/**
	 * Whether the field taking focus uses a layout other than mCurLayoutFile; written by the touch
	 * listener and changeEditText, read by the focus listener.
	 */
	private boolean KeyboardChange = true;
	private String mKbEventName;
	/**
	 * The event name, layout file and cursor flag of the active field; RegisterEditText may
	 * overwrite them for a field that is not focused and then restore them.
	 */
	private String mCurEventName;
	private String mCurLayoutFile;
	private String mCurKeyboardStyle;
	private boolean mCurShowCursor;
	private InputMethodManager myimm;
	private BA myba;
	/**
	 * Maps a view id to its RegistrationValues, so views sharing one id share one registration; no
	 * entry means the field is unregistered.
	 */
	private HashMap<Integer,Object> Registration = new HashMap<Integer,Object>();
	/**
	 * Shared with ExtBALayout, which updates the visibility and ready flags from onMeasure while
	 * this class reads them.
	 */
	private KeyboardValues mKbValues;
	/**
	 * Stays null when the host layout already sits inside a BALayout, since addHeightChangedEvent
	 * then creates no wrapper.
	 */
	private ExtBALayout extLayout;
	private boolean mHapticFeedback;
	private EditText mCurEditText;
	/**
	 * The Keyboard built from the current custom layout; it is null until setCustomKeyboard first
	 * runs, so the shift calls depend on a custom layout having been set.
	 */
	private Keyboard mCurKeyboard;
	/**
	 * Shift state; only letters are upper-cased while it is set.
	 */
	private boolean mCaps = false;
	/**
	 * Parameter types of the KeyboardView constructor that MyFactory looks up by reflection.
	 */
	private static final Class<?>[] mConstructorSignature = new Class[] {Context.class, AttributeSet.class};
	
	public CustomKeyboard(){}

	// KeyboardView Listener

	private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

		// These codes lie between 57344 and 63743, so onKey sends them through its control branch;
		// a layout XML key carrying one of them gets the matching cursor or focus action.
		public static final int CodePrev = 60000;
		public static final int CodeAllLeft = 60001;
		public static final int CodeLeft = 60002;
		public static final int CodeRight = 60003;
		public static final int CodeAllRight = 60004;
		public static final int CodeNext = 60005;
		public static final int CodeClear = 60006;
		public static final int CodeUp = 60007;
		public static final int CodeDown = 60008;
		public static final int CodeReturn = 60009;

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {

			// Every callback acts on the window's focused view, not on mCurEditText.
			View focusCurrent = mHostActivity.getWindow().getCurrentFocus();

			// focus an EditText
			if(focusCurrent != null && focusCurrent.getClass()==EditText.class) {

				EditText edittext = (EditText) focusCurrent;
				Editable editable = edittext.getText();
				// Built for each key press; only the DONE case sends through it.
				BaseInputConnection mInputConnection = new BaseInputConnection(focusCurrent, true);
				int start = edittext.getSelectionStart();
				int end = edittext.getSelectionEnd();

				// control function buttons
				if((primaryCode >= 57344 && primaryCode <= 63743) || primaryCode <= 0) {

					boolean isHandled = false;

					// The host sub gets the field's tag, the primary code and the alternate codes;
					// a non-null result is read as Boolean and true skips the built-in handling
					// below.
					if (myba.subExists(mKbEventName + "_keypressed")) {

						Object isHandledObject = myba.raiseEvent(focusCurrent,mKbEventName + "_keypressed", focusCurrent.getTag(), primaryCode, keyCodes);

						if (isHandledObject != null) {
							isHandled = (Boolean)isHandledObject;
						}
					}

					if (!isHandled == true) {
						switch (primaryCode) {

						// ALT and MODE_CHANGE do nothing here.
						case Keyboard.KEYCODE_ALT:
						case Keyboard.KEYCODE_MODE_CHANGE:

							break;
						case Keyboard.KEYCODE_DELETE:

							// With no selection this removes the character before the cursor:
							// "abc" with the cursor at 2 becomes "ac". A selection from 1 to 3
							// removes "bc" instead; a cursor at 0 with no selection changes
							// nothing.
							if(editable!=null && (start>0 || end>start)) {
								if (start==end) {
									editable.delete(start-1, start);
								} else {
									editable.delete(start, end);
								}
							} 
							break;	

						case Keyboard.KEYCODE_SHIFT:
							// Toggling needs mCurKeyboard, set once a custom layout has been
							// applied; the redraw shows the new shift state on the keys.
							mCaps = !mCaps;
							mCurKeyboard.setShifted(mCaps);
							mKeyboardView.invalidateAllKeys();

							break;
						case Keyboard.KEYCODE_CANCEL:

							HideKeyboard();

							break;
						case Keyboard.KEYCODE_DONE:

							// Only a key-down event for ENTER is sent to the focused field.
							mInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
							
							break;
						// The focus move for these keys happens on release, so a held key moves
						// focus once.
						case CodePrev:
						case CodeNext:

							// handled in onRelease()
							break;
						case CodeAllLeft:

							edittext.setSelection(0);

							break;
						case CodeLeft:

							if(start>0) {
								edittext.setSelection(start - 1);
							}
							break;
						case CodeRight:

							if(start<edittext.length()) {
								edittext.setSelection(start + 1);
							}
							break;
						case CodeAllRight:

							edittext.setSelection(edittext.length());

							break;
						case CodeReturn:

							// Inserts at the selection start without removing any selected text.
							editable.insert(start, "\n");

							break;
						case CodeClear:

							if(editable!=null) {
								editable.clear();
							}	
							break;
						case CodeUp:

							// Both vertical moves keep the column where the target line is long
							// enough; see the cursor helpers below.
							setCursorOneLineUp(edittext);

							break;
						case CodeDown:

							setCursorOneLineDown(edittext);

							break;
						default:

							// A control code with no case is typed like a normal key, but any
							// selection is left in place rather than replaced.
							char code = (char) primaryCode;

							if(Character.isLetter(code) && mCaps) {
								code = Character.toUpperCase(code);
							}

							editable.insert(start, Character.toString(code));
						}
					}

					// normal keys			
				}	else 	{

					// Ordinary character keys take the same keypressed hook as control keys.
					boolean isHandled = false;

					if (myba.subExists(mKbEventName + "_keypressed"))
					{
						Object isHandledObject = myba.raiseEvent(focusCurrent, mKbEventName + "_keypressed", focusCurrent.getTag(), primaryCode, keyCodes);

						if (isHandledObject != null) {
							isHandled = (Boolean)isHandledObject;
						}
					}

					if (!isHandled == true) {

						// replace selection if characters are selected
						if(end>start) {
							editable.delete(start, end);
						}

						char code = (char) primaryCode;

						if(Character.isLetter(code) && mCaps) {
							code = Character.toUpperCase(code);
						}

						editable.insert(start, Character.toString(code));
					}

				}
			}               
		}

		@Override
		public void onPress(int primaryCode) {

			View focusCurrent = mHostActivity.getWindow().getCurrentFocus();

			// focus an EditText
			if(focusCurrent != null && focusCurrent.getClass()==EditText.class) {

				// Code 0 gives no haptic pulse; the flag comes from SetHapticFeedbackEnabled.
				if (mHapticFeedback && primaryCode!=0) {
					mKeyboardView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				}

				if (myba.subExists(mKbEventName + "_onkeydown"))
				{
					myba.raiseEvent(focusCurrent, mKbEventName + "_onkeydown", focusCurrent.getTag(), primaryCode);
				}

			}
		}

		@Override
		public void onRelease(int primaryCode) {

			View focusCurrent = mHostActivity.getWindow().getCurrentFocus();

			// focus an EditText
			if(focusCurrent != null && focusCurrent.getClass()==EditText.class) {

				EditText edittext = (EditText) focusCurrent;

				// The keyup event is raised for every key before the Prev and Next handling.
				if (myba.subExists(mKbEventName + "_onkeyup"))
				{
					myba.raiseEvent(focusCurrent, mKbEventName + "_onkeyup", focusCurrent.getTag(), primaryCode);
				}

				View edittextview = null;

				// Only the Prev and Next codes move focus; every other code returns here.
				switch (primaryCode) {

				case CodePrev:
					edittextview = edittext.focusSearch(View.FOCUS_BACKWARD);
					break;
				case CodeNext:
					edittextview = edittext.focusSearch(View.FOCUS_FORWARD);
					break;
				default:
					return;
				}

				// focusSearch gives the previous or next focusable view; only a plain EditText
				// found there receives focus and, if needed, its own keyboard.
				if (edittextview != null && edittextview.getClass()==EditText.class) {
					EditText newEdittext = (EditText) edittextview;
					changeEditText(newEdittext);
				}
			}
		}

		// Text and swipe callbacks have no effect.
		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeUp() {
		}
	};

	// moves the focus to another EditText and switches the keyboard if needed
	private void changeEditText(EditText edittext) {

		// key change detection for keyboard flashing
		if (!kbchange(edittext,mCurLayoutFile)) {

			// Same layout means no change, except that a never-registered field while a custom
			// layout is active still needs the keyboard switched (kbchange returns false for
			// unregistered fields).
			if (GetRegisteredStatus(edittext).equals("neverregistered") 
					&& !mCurLayoutFile.equals("standard")) {
				KeyboardChange = true;
			} else {
				KeyboardChange = false;
			}

		} else {
			KeyboardChange = true;
		}	

		// new view has been focused
		mKbValues.newViewFocused = true;
		// ExtBALayout reads this to decide whether, after a hide and show, it raises the opening
		// heightchanged event for a custom layout.
		mKbValues.focusedLayoutFile = GetRegisteredStatus(edittext);

		if (KeyboardChange) {

			HideKeyboard();

			// Set again right before ShowKeyboard, which copies it into setShowKeyboard so
			// onMeasure treats the hide and show as one switch.
			mKbValues.newViewFocused = true;
			edittext.requestFocus();
			ShowKeyboard(edittext);

		} else {

			edittext.requestFocus();
			// Without a keyboard switch no hide and show follows, so the flag is cleared at once.
			mKbValues.newViewFocused = false;

		}
	}

	// gets called from Host
	public boolean HandleBack() {
		// Returns what KeyboardView.handleBack reports, so the host can see whether the keyboard
		// view used the back press.
		return mKeyboardView.handleBack();
	}

	// enabling/disabling haptic feedback
	public void SetHapticFeedbackEnabled(boolean enabled) {
		mKeyboardView.setHapticFeedbackEnabled(enabled);
		// Kept separately because onPress checks this flag before asking the view for a pulse.
		mHapticFeedback = enabled;
	} public boolean IsHapticFeedbackEnabled() {
		return mKeyboardView.isHapticFeedbackEnabled();
	}
	
	public void SetShifted(boolean shifted){		
		mCaps = shifted;
		// Needs mCurKeyboard, which exists only after a custom layout has been set.
		mCurKeyboard.setShifted(shifted);
		mKeyboardView.invalidateAllKeys();
	} public boolean IsShifted(){
		return mKeyboardView.isShifted();
	}
	
	public boolean IsOScompatible(){
		
		// Matches the API levels for which SetShowSoftInputOnFocus has a method to call.
		if (Build.VERSION.SDK_INT >= 15){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Finds the first key whose label equals NewLabelOldCodes (or whose icon matches the drawable
	 * of that name when NewIsIcon is true), gives it OldLabelNewCodes as its label or drawable,
	 * replaces its codes with NewCodes and redraws it. Returns true only if a key was changed.
	 */
	public boolean ChangeKeyValues(String NewLabelOldCodes, boolean NewIsIcon, String OldLabelNewCodes, boolean OldIsIcon, int[] NewCodes){
		
		String oldlabel = null;
		String newlabel = null;
		
		Drawable oldicon = null;
		Drawable newicon = null;
		
		if (!NewIsIcon){
			newlabel = NewLabelOldCodes;
		} else {
			newicon = mHostActivity.getResources().getDrawable(getResourceId("drawable", NewLabelOldCodes));
		}
		
		if (!OldIsIcon){
			oldlabel = OldLabelNewCodes;
		} else {
			oldicon = mHostActivity.getResources().getDrawable(getResourceId("drawable", OldLabelNewCodes));
		}
		
		boolean switchKey = false;
		
		// An empty code array changes nothing, though the drawables above have already been
		// loaded.
		if (NewCodes.length < 1){
			return false;
		}
		
		// When the two kinds differ, the key switches between label and icon; for example a
		// labelled key becomes an icon key and its label is cleared.
		if (NewIsIcon != OldIsIcon){
			switchKey = true;
		}
		
		List<Keyboard.Key> keys = mCurKeyboard.getKeys();

		if (!NewIsIcon){
		
			for(int i = 0; i <keys.size(); i++) {
				 
				Keyboard.Key key = keys.get(i);
				if (key.label!=null && key.label.equals(newlabel)){
					
					if (switchKey){
						key.label = null;
						key.icon = oldicon;
					} else {
						key.label = oldlabel;
					}
					
					key.codes = NewCodes;
					// invalidateKey takes the key's index in getKeys, which matches the loop
					// index.
					mKeyboardView.invalidateKey(i);
					return true;
				}
					
			}	
		} else {
			
			for(int i = 0; i <keys.size(); i++) {
				 
				Keyboard.Key key = keys.get(i);
				// Drawables are compared by constant state, so a key matches when its icon shares
				// the constant state of the drawable loaded by name.
				if (key.icon != null && key.icon.getConstantState().equals(newicon.getConstantState())){
					
					if (switchKey){
						key.icon = null;
						key.label = oldlabel;
					} else {
						key.icon = oldicon;
					}
					
					key.codes = NewCodes;
					mKeyboardView.invalidateKey(i);
					return true;
				} 
			}
		}
		
		return false;
		
	}
	
	public void Initialize(BA ba, String KbEventName, String KeyboardStyle){
		
		// A second call does nothing, so the event name and style cannot be changed this way;
		// ChangeKeyboardStyle switches styles.
		if (mIsInitialized) return;
		
		myba = ba;
		mHostActivity = ba.activity;
		myimm = (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Host sub names are matched in lower case, so the prefix is lowered once here; the later
		// steps need the keyboard view loaded and mKbValues created before addHeightChangedEvent
		// hands both to ExtBALayout.
		mKbEventName = KbEventName.toLowerCase(BA.cul);

		// load keyboard view from xml
		loadKeyboardView(myba.vg, KeyboardStyle);

		// keyboard values
		mKbValues = new KeyboardValues();

		// add OnGlobalLayoutListener
		mKeyboardView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

		// keyboard view Listener
		mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);

		// keep the system keyboard hidden
		mHostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// add height changed event
		addHeightChangedEvent(mKbEventName, mKeyboardID, mKbValues);

		// Set only after every step, so an exception part way leaves the instance uninitialized.
		mIsInitialized = true;
	}

	private void loadKeyboardView(ViewGroup vg, String KeyboardStyle) {

		// The style name is used both as the id of the KeyboardView and as the name of the layout
		// resource that holds it.
		mKeyboardID = getResourceId("id", KeyboardStyle);

		// A layout inflater accepts only one factory, so MyFactory is installed only when none is
		// set yet.
		if(mHostActivity.getLayoutInflater().getFactory() == null){
			mHostActivity.getLayoutInflater().setFactory(new MyFactory());
		}

		// Inflated without a parent and then added to the host view group, after which the view is
		// found by id through the activity.
		final View inflatekeyboard = mHostActivity.getLayoutInflater().inflate(getResourceId("layout", KeyboardStyle), null);

		// add custom view to activity layout
		vg.addView(inflatekeyboard);

		vg.forceLayout();

		mKeyboardView = (KeyboardView) mHostActivity.findViewById(mKeyboardID);

		// Re-applies the preview and haptic settings from the layout XML so mHapticFeedback agrees
		// with the view.
		ShowPreviewPopup(mKeyboardView.isPreviewEnabled());
		SetHapticFeedbackEnabled(mKeyboardView.isHapticFeedbackEnabled());

		mCurKeyboardStyle = KeyboardStyle;
	}

	public boolean IsPreviewEnabled() {
		return mKeyboardView.isPreviewEnabled();
	}

	public void ShowPreviewPopup(boolean enabled) {
		mKeyboardView.setPreviewEnabled(enabled);
	}

	// replaces the keyboard view with the one of another layout
	public boolean ChangeKeyboardStyle(String KeyboardStyle) {

		// Checked before the initialization test, so asking for the current style returns true
		// even before Initialize.
		if(KeyboardStyle.equals(mCurKeyboardStyle)) {
			return true;
		}

		if(!mIsInitialized){
			return false;
		}

		// A visible keyboard is hidden first and shown again at the end; waitForReady blocks until
		// ExtBALayout reports it gone.
		boolean wasCustomKeyboardVisible = isCustomKeyboardVisible();

		if (wasCustomKeyboardVisible) {
			mKbValues.ready = false;
			HideKeyboard();
			waitForReady();
		}

		// removing OnGlobalLayoutListener
		mKeyboardView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);

		ViewGroup mainContentView = myba.vg;
		// The old view is found by its own id and removed before the new style is inflated into
		// the same host view group.
		View keyboard = mainContentView.findViewById(mKeyboardView.getId());

		// remove keyboard view
		mainContentView.removeView(keyboard);

		// reset keyboard view 
		mKeyboardView = null;

		// get new keyboard values
		mKeyboardID = getResourceId("id", KeyboardStyle);

		if(mHostActivity.getLayoutInflater().getFactory() == null){
			mHostActivity.getLayoutInflater().setFactory(new MyFactory());
		}

		// inflate new keyboard view
		final View inflatekeyboard = mHostActivity.getLayoutInflater().inflate(getResourceId("layout", KeyboardStyle), null);

		mainContentView.addView(inflatekeyboard);
		mainContentView.forceLayout();

		// The new view needs the layout listener and key listener attached again, because they
		// were on the removed view.
		mKeyboardView = (KeyboardView) mHostActivity.findViewById(mKeyboardID);

		// adding OnGlobalLayoutListener again
		mKeyboardView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

		mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
		
		// Shift resets because the new view starts unshifted.
		mCaps = false;
		if (mCurKeyboard != null) {
			mCurKeyboard.setShifted(false);
		}
		mKeyboardView.invalidateAllKeys();

		mHostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// ExtBALayout looks the keyboard view up by this id on every measure, so it must point at
		// the new view.
		extLayout.ckbid = mKeyboardID;

		mCurKeyboardStyle = KeyboardStyle;

		// This loads the current layout file into the new view, which has no keyboard of its own
		// yet. Before any field was registered or shown there is none to load.
		if (mCurEditText != null) {
			setCurrentLayoutFile(mCurEditText,mCurLayoutFile, false);
		}

		// Preview and haptic settings come from the new style's XML.
		ShowPreviewPopup(mKeyboardView.isPreviewEnabled());
		SetHapticFeedbackEnabled(mKeyboardView.isHapticFeedbackEnabled());

		// mCurEditText is the field the keyboard was last shown for.
		if (wasCustomKeyboardVisible) {
			ShowKeyboard(mCurEditText);
		}

		return true;
	}

	public String GetCurKeyboardStyle() {
		return this.mCurKeyboardStyle;
	}

	public boolean IsIntialized(){
		return mIsInitialized;
	}

	/**
	 * Registers or re-registers a field and returns true in each case. The current event name,
	 * layout and cursor flag are saved first because registering a field that is not focused must
	 * leave the active field's values in place.
	 */
	public boolean RegisterEditText(EditText edittext, String EventName, String LayoutFile, boolean ShowCursor){

		String oldEventName = mCurEventName;
		String oldLayoutFile = mCurLayoutFile;
		boolean oldShowCursor = mCurShowCursor;
		boolean wasSoftKeyboardVisible = IsSoftKeyboardVisible();
		boolean oldRegistered = false;
		boolean alreadySet = false;
		boolean wasKeyboardDown = false;

		// Registration is keyed by view id, so a later field with the same id is treated as
		// re-registering the earlier one.
		RegistrationValues rv = (RegistrationValues) Registration.get(edittext.getId());

		if (rv != null) {
			oldRegistered = true;
		}

		// if edittext is already registered with the same values nothing changes
		if (oldRegistered) {
			// Registering again with identical values returns at once without touching the
			// keyboard.
			if (rv.LayoutFile.equals(LayoutFile) && rv.EventName.equals(EventName.toLowerCase(BA.cul))
				&& rv.ShowCursor == ShowCursor) {
				return true;	
			}
			// For a field that is already registered, its stored values and layout change below,
			// but the listeners are attached on first registration only.
			alreadySet = true;
		}

		View focusCurrent = mHostActivity.getWindow().getCurrentFocus();
		// Difviews is true only when another EditText has focus; with no focused EditText it stays
		// false and the new layout is applied.
		boolean Difviews =false;

		// focus an EditText
		if(focusCurrent != null && focusCurrent.getClass()==EditText.class) {

			EditText editNow = (EditText) focusCurrent;

			if(editNow != edittext) {
				Difviews = true;
			}	

			// if the host edittext is focused & keyboard is visible
			// than hide keyboard for changing keyboard layout file.
			// "wasKeyboardDown" is for showing the keyboard again
			// after the registration
			if (wasSoftKeyboardVisible && editNow == edittext) {
				// The keyboard is hidden and later re-shown only when the focused field is new or
				// its layout changes; a change of event name or cursor flag alone keeps it up.
				if (!alreadySet || (alreadySet && !rv.LayoutFile.equals(LayoutFile))) {
					mKbValues.ready = false;
					HideKeyboard();
					waitForReady();
					wasKeyboardDown = true;	
				}		
			}	
		}

		// The current values are set to the new ones now so setCurrentLayoutFile and the listener
		// setup below see them.
		mCurEventName = EventName.toLowerCase(BA.cul);
		mCurLayoutFile = LayoutFile;

		if (ShowCursor) {
			mCurShowCursor = true;	
		} else {
			mCurShowCursor = false;	
		}

		// this is for layout file and eventname only; the layout and the focused field's values
		// are then set as for a new registration below
		if (!GetRegisteredStatus(edittext).equals("neverregistered")) {
			// A re-registration updates the stored values, applies the layout only if this field
			// is the active one, and returns without attaching listeners again.
			changeRegistrationValues(edittext, EventName, LayoutFile, ShowCursor);
			if (!Difviews) {
				setCurrentLayoutFile(edittext, LayoutFile, true);
			} else {
				mCurEventName = oldEventName;
				mCurLayoutFile = oldLayoutFile;
				mCurShowCursor = oldShowCursor;
			}
			if (wasKeyboardDown) {
				ShowKeyboard(edittext);
			}
			return true;
		}	

		RegistrationValues values = new RegistrationValues();
		values.EventName = mCurEventName;
		values.LayoutFile = mCurLayoutFile;
		values.ShowCursor = mCurShowCursor;

		// The entry must exist before setCurrentLayoutFile, which reads it back.
		Registration.put(edittext.getId(), values);

		// For a custom layout the system keyboard must not open when the field gains focus.
		if(!LayoutFile.equals("standard")) {
			SetShowSoftInputOnFocus(edittext, false);
		}

		// While another field is focused, the current layout is left alone. Difviews then
		// restores that field's event name and layout at the end.
		if (!Difviews) {
			setCurrentLayoutFile(edittext, LayoutFile, true);
		}

		// Unregistered fields are ignored by every listener, since they may stay attached until
		// UnregisterEditText.
		edittext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				EditText ed = (EditText)v;

				if (GetRegisteredStatus(ed).equals("neverregistered")) {
					return;
				}

				// Waits for the hide started by a touch that moved to another layout before
				// showing the new one.
				if (WaitFlag && !mKbValues.ready) {
					waitForReady();
					WaitFlag = false;
				}	

				// show keyboard if it is hidden
				if (!mKbValues.mKeyboardVisible) {
					ShowKeyboard(ed);	
				}

				// avoiding recursion
				if (blockClickEvent) {
					blockClickEvent = false;
					return;
				}	

				// Reached only when blockClickEvent was false, that is when the touch switched
				// field or layout, or no touch-down set the flag.
				if (myba.subExists(mCurEventName + "_click"))
				{
					myba.raiseEvent(v, mCurEventName + "_click");
				}
			}
		});

		// The listener forwards each event to the field itself through enableCustomKeyboard, so
		// returning true still lets the field react.
		edittext.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// always get the latest eventname because another textview may registered first
				String eventname = getViewEventName(v); 

				// The event name is read from the registration on each touch, because
				// mCurEventName may belong to another field.
				EditText edittext = (EditText)v;
				String LayoutFile = GetRegisteredStatus(edittext);

				if(LayoutFile.equals("neverregistered")) {
					return false;
				}

				// On touch-down the layout and current values are switched to this field before
				// the event is forwarded; later events keep using the current values.
				if (event.getAction() == MotionEvent.ACTION_DOWN)  {

					TouchIsActive = true;

					// enable the height changed event
					if(!LayoutFile.equals("neverregistered")) {
						// Touching a registered field allows heightchanged events again.
						mKbValues.fireHeightChanged = true;
					}

					// key change detection for keyboard flashing
					if (LayoutFile.equals(mCurLayoutFile)) {
						KeyboardChange = false;
					} else {
						KeyboardChange = true;
					}	

					// avoiding recursion
					blockClickEvent = true;

					if (myba.subExists(eventname + "_touch"))
					{
						Object isHandledObject = myba.raiseEvent(v, eventname + "_touch", event.getAction(), event.getX(),event.getY(),event);

						if (isHandledObject != null) {
							// the returned value is not used
							((Boolean)isHandledObject).booleanValue();
						}
					}	

					// Applies this field's layout when a different field was touched or its layout
					// differs from the current one; the flag is cleared so the resulting click
					// raises the click event.
					if (mCurViewID != v.getId() || KeyboardChange) {

						blockClickEvent = false;
						setCurrentLayoutFile(edittext, LayoutFile, true);
					}

					setCurrentEventName(v);

					// The cursor flag comes from this field's registration on touch-down.
					enableCustomKeyboard(v, event, getShowCursor(v));

				} else {

					// Later events use mCurShowCursor, which setCurrentEventName set on
					// touch-down.
					enableCustomKeyboard(v, event, mCurShowCursor);

					if (myba.subExists(mCurEventName + "_touch"))
					{
						Object isHandledObject = myba.raiseEvent(v, mCurEventName + "_touch", event.getAction(), event.getX(),event.getY(),event);

						if (isHandledObject != null) {
							// the returned value is not used
							((Boolean)isHandledObject).booleanValue();
						}
					}

					// With a selection the event is consumed and the keyboard shown if hidden;
					// otherwise false is returned so other handling continues.
					if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

						TouchIsActive = false;

						if(edittext.hasSelection()) {
							if (!mKbValues.mKeyboardVisible) {
								ShowKeyboard(edittext);
							}

							return true;
						}

						return false;
					}
				}

				// ACTION_DOWN and ACTION_MOVE are consumed after forwarding.
				return true;
			}
		});

		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(final View v, final boolean hasFocus) {

				String eventname = getViewEventName(edittext); 

				// Losing focus while the keyboard is hidden and changeEditText is moving focus
				// only raises focuschanged.
				if(GetRegisteredStatus((EditText)v).equals("neverregistered")) {
					return;
				}

				if (!hasFocus && !mKbValues.mKeyboardVisible 
						&& mKbValues.newViewFocused) {

					if (myba.subExists(eventname + "_focuschanged"))
					{
						myba.raiseEvent(v, eventname + "_focuschanged", hasFocus);
					}

					return;	
				}	

				if (!hasFocus && mKbValues.mKeyboardVisible) {

					// touch is active
					if ((TouchIsActive && !KeyboardChange) 
							|| mKbValues.newViewFocused) {

						// The keyboard stays up when a touch moves focus to a field with the same
						// layout or changeEditText is moving focus; only the event is raised.
						if (myba.subExists(eventname + "_focuschanged"))
						{
							myba.raiseEvent(v, eventname + "_focuschanged", hasFocus);
						}

						return;
					}

					// touch is active and the keyboard layout changes
					if (TouchIsActive && KeyboardChange){
						// A touch moving to another layout marks the hide as pending, so the click
						// listener waits for it before showing.
						mKbValues.ready = false;		
						WaitFlag = true;
					}	

					// Any other loss of focus while the keyboard is visible hides it.
					HideKeyboard();
				}

				if (hasFocus && !TouchIsActive 
						&& !mKbValues.newViewFocused) {
					// Focus gained without touch and without changeEditText, for example set from
					// code, makes this field current.
					setCurrentEventName(v);
				}	

				// Raised on every path that does not return earlier, for both gain and loss of
				// focus.
				if (myba.subExists(eventname + "_focuschanged"))
				{
					myba.raiseEvent(v, eventname + "_focuschanged", hasFocus);
				}
			}
		});

		// editor action event
		if (myba.subExists(mCurEventName + "_handleaction"))
		{
			// Attached only if the host defines the sub under the new event name at registration
			// time; at run time the name in mCurEventName is used.
			edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,  KeyEvent event) {

					// A non-null result is read as Boolean; true marks the action as handled.
					Object isHandledObject = myba.raiseEvent(v, mCurEventName + "_handleaction");

					if (isHandledObject != null) {

						boolean isHandled = (Boolean)isHandledObject;

						if (isHandled == true) {
							return true;
						}	
					}

					return false;
				}
			});
		}

		// text change event
		if (myba.subExists(mCurEventName + "_textchanged"))
		{

			// The watcher reports the text before and after each change to the host.
			TextWatcher tw = new TextWatcher() {

				private CharSequence old;
				// The event name is fixed when the watcher is created, from the entry stored
				// above.
				private String en = getViewEventName(edittext);

				public void afterTextChanged(Editable s) 
				{ 
					if(myba.subExists(en + "_textchanged"))
					{
						// new event call back
						myba.raiseEvent2(edittext, false, en + "_textchanged", true, old, edittext.getText().toString());
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,int count, int after) {

					// Copied to a String because the text behind s changes afterwards.
					old = s.toString();
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) { }
			};

			edittext.addTextChangedListener(tw);
			// Kept in the registration so UnregisterEditText can remove this exact watcher.
			values.Watcher = tw;
			Registration.put(edittext.getId(), values);	
		}

		// Restores the focused field's values that were overwritten above.
		if (Difviews) {

			mCurEventName = oldEventName;
			mCurLayoutFile = oldLayoutFile;
			mCurShowCursor = oldShowCursor;	
		}

		// Shows the keyboard again after it was hidden for this registration.
		if (wasKeyboardDown) {
			ShowKeyboard(edittext);
		}

		return true;
	}

	// sets current edittext and layout file
	private void setCurrentLayoutFile(EditText edittext, String LayoutFile, boolean RegisterCall){

		// Applies a layout to a field and makes it mCurEditText; RegisterCall tells whether
		// registration calls it. For "standard" the field's stored layout must already exist
		// unless the field is standard already.
		mCurEditText = edittext;

		RegistrationValues rv = (RegistrationValues) Registration.get(edittext.getId());

		if(LayoutFile.equals("standard")) {
			
			// mCurLayoutFile becomes "standard" even when one of the early returns below is taken.
			mCurLayoutFile = LayoutFile;
			String curStatus = GetRegisteredStatus(edittext);
					
			// Registration already stored "standard", so nothing else is needed.
			if (RegisterCall && curStatus.equals("standard")) {
				return;
			}
			
			// Outside registration, a field that is unregistered or already standard needs no
			// change.
			if ((!RegisterCall) && (curStatus.equals("neverregistered") || curStatus.equals("standard")))
				{
					return;
				}
			
			// Reaching here needs an entry, since rv is dereferenced.
			rv.LayoutFile = "standard";
			Registration.put(edittext.getId(), rv);
			
			boolean wasCustomKeyboardVisible = isCustomKeyboardVisible();
			
			// Outside registration, a visible custom keyboard is swapped for the system keyboard.
			if (!RegisterCall && wasCustomKeyboardVisible) {
				hideCustomKeyboard();
			}
			
			// The input type read before enabling system input on focus is applied again
			// afterwards.
			int iType = edittext.getInputType();
			SetShowSoftInputOnFocus(edittext, true);
			edittext.setRawInputType(iType);
			
			if (!RegisterCall && wasCustomKeyboardVisible) {
				ShowKeyboard(edittext);
			}
			
		} else {
			// A custom layout is stored, built and then made current.
			rv.LayoutFile = LayoutFile;
			Registration.put(edittext.getId(), rv);
			setCustomKeyboard(LayoutFile);
			mCurLayoutFile = LayoutFile;
		}
	}

	private void setCustomKeyboard(String KeyboardLayoutFile){
		
		// The Keyboard is built from the xml resource named by the layout file in the host
		// package; building it resets shift.
		mCurKeyboard = new Keyboard(myba.activity,BA.applicationContext.getResources().getIdentifier(KeyboardLayoutFile, "xml", BA.packageName));		
		mKeyboardView.setKeyboard(mCurKeyboard);
		
		mCaps = false;
		mCurKeyboard.setShifted(false);
		mKeyboardView.invalidateAllKeys();
		
		// update keyboard values
		mKeyboardView.measure(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// The measured height is stored so ExtBALayout can use it while the view has not been laid
		// out yet; the updated flag tells onMeasure to take this value.
		mKbValues.mKeyboardViewHeight = mKeyboardView.getMeasuredHeight();
		mKbValues.mKeyboardViewUpdated = true;
	}

	// sets current event name and edittext 
	private void setCurrentEventName(View v){

		// mCurEditText changes even for an unregistered view, while the other current values are
		// left alone then.
		mCurEditText = (EditText) v;

		RegistrationValues rv = (RegistrationValues) Registration.get(v.getId());

		if(rv==null) {
			return;
		}

		mCurViewID = v.getId();
		mCurEventName = rv.EventName;
		mCurShowCursor = rv.ShowCursor;

		// System input on focus follows mCurLayoutFile, not the field's own entry, which is why
		// ShowKeyboard syncs the layout first.
		if (mCurLayoutFile.equals("standard")) {
			SetShowSoftInputOnFocus((EditText) v, true);
		} else {
			SetShowSoftInputOnFocus((EditText) v, false);
		}
	}

	// removes the EditText from the registration
	public boolean UnregisterEditText(EditText edittext){

		// Returns true only for a registered field: its listeners and watcher are removed, and it
		// gets the system keyboard back on focus.
		RegistrationValues values = (RegistrationValues) Registration.get(edittext.getId());
		boolean wasKeyboardVisible = IsSoftKeyboardVisible();

		if (values != null) {

			// remove OnTouchListener
			edittext.setOnTouchListener(null);

			// remove OnFocusChangeListener
			edittext.setOnFocusChangeListener(null);

			// remove text changed listener
			edittext.removeTextChangedListener(values.Watcher);

			// remove action listener
			edittext.setOnEditorActionListener(null);

			// remove OnClickListener
			edittext.setOnClickListener(null);

			Registration.remove(edittext.getId());

			// The keyboard is hidden and awaited only when the field being removed is the current
			// one.
			if (wasKeyboardVisible && mCurViewID == edittext.getId()) {

				mKbValues.ready = false;
				HideKeyboard();
				waitForReady();	
			}

			// keep the input type
			int iType = edittext.getInputType();
			// System input on focus is enabled again and the input type read before is applied
			// again.
			SetShowSoftInputOnFocus(edittext, true);
			edittext.setRawInputType(iType);

			// The field is now unregistered, so ShowKeyboard opens the system keyboard for it.
			if(wasKeyboardVisible) {
				ShowKeyboard(edittext);	
			}	

			return true;
		}
		return false;
	}

	// only change registration values 
	private boolean changeRegistrationValues(View v, String EventName, String LayoutFile, boolean SetCursorVisible){

		EditText edittext = (EditText) v;

		RegistrationValues values = (RegistrationValues) Registration.get(v.getId());
		if (values != null) {
			values.EventName = EventName.toLowerCase(BA.cul);
			values.LayoutFile = LayoutFile;
			values.ShowCursor = SetCursorVisible;
			Registration.put(v.getId(), values);	
			// Blocks the next click event, as the touch listener does.
			blockClickEvent = true;

			if(LayoutFile.equals("standard")) {
				SetShowSoftInputOnFocus(edittext, true);
			} else {
				SetShowSoftInputOnFocus(edittext, false);
			}

			return true;
		} 

		return false;
	}

	/**
	 * Returns false for an unregistered field and true otherwise, including when the layout is
	 * unchanged.
	 */
	public boolean ChangeKeyboardLayout(EditText edittext, String LayoutFile) {

		RegistrationValues rv = (RegistrationValues) Registration.get(edittext.getId());
		
		// Whether the field is the current one, by mCurViewID, rather than whether it has input
		// focus.
		boolean edittextHasFocus = (mCurViewID == edittext.getId()) ? true : false;
		boolean wasKeyboardVisible = ((edittextHasFocus && mKbValues.mKeyboardVisible) ? true : false);
		
		String layoutFileNow = GetRegisteredStatus(edittext);
		
		if (layoutFileNow.equals("neverregistered")) {
			return false;
		}	
				
		// kbchange is false when the stored layout already equals LayoutFile.
		if (!kbchange(edittext,LayoutFile)) {
			return true;
		}
				
		if (layoutFileNow.equals("standard")) {
			
			if (wasKeyboardVisible) {

				// hide the keyboard, change the layout and show it again
				mKbValues.ready = false;
				HideKeyboard();
				waitForReady();	

				setCurrentLayoutFile(edittext, LayoutFile,false);
				ShowKeyboard(edittext);
				
				return true;
				
			} else {
				
				// A field that is not current only gets its stored layout changed; ShowKeyboard
				// applies it when the field is shown.
				if (!edittextHasFocus) {
					rv.LayoutFile = LayoutFile;
					Registration.put(edittext.getId(), rv);
				} else {
					setCurrentLayoutFile(edittext,LayoutFile,false);
				}
						
				return true;
			}	
			
		} else {

			if (wasKeyboardVisible) {
								
				// hide the keyboard, change the layout and show it again
				mKbValues.ready = false;
				HideKeyboard();
				waitForReady();	

				setCurrentLayoutFile(edittext, LayoutFile,false);
				ShowKeyboard(edittext);
				
				return true;
			} else {
				
				if (!edittextHasFocus) {
					rv.LayoutFile = LayoutFile;
					Registration.put(edittext.getId(), rv);
				} else {
					setCurrentLayoutFile(edittext,LayoutFile,false);
				}
				
				return true;
			}
		}
	}
	
	private boolean kbchange(View v, String LayoutFile){

		// An unregistered view gives false, meaning no change.
		RegistrationValues values = (RegistrationValues) Registration.get(v.getId());
		if (values != null) {
			return !values.LayoutFile.equals(LayoutFile);
		}

		return false;
	}

	// get the string "neverregistered" if is not registered
	public String GetRegisteredStatus(EditText edittext) {
		// Returns the stored layout file name, or the string "neverregistered" that every caller
		// uses as its test for an unregistered field.
		RegistrationValues rv = (RegistrationValues) Registration.get(edittext.getId());

		if(rv != null) {
			return rv.LayoutFile;
		} else {
			return "neverregistered";
		}
	}

	public String GetCurLayoutFile() {
		return mCurLayoutFile;
	}

	/**
	 * Visibility of the custom keyboard view only; the system keyboard is tracked by mKbValues.
	 */
	private boolean isCustomKeyboardVisible() {
		return mKeyboardView.getVisibility() == View.VISIBLE;
	}

	public boolean IsSoftKeyboardVisible() {
		return mKbValues.mKeyboardVisible;
	}

	// show keyboard for a specific edittext 
	public void ShowKeyboard(EditText edittext) {

		// An unregistered field gets the system keyboard.
		if (GetRegisteredStatus(edittext).equals("neverregistered")) {
			myimm.showSoftInput(edittext,0);
			return;
		}
		
		RegistrationValues rv = (RegistrationValues) Registration.get(edittext.getId());
		
		// if registered status has changed , than correct it 
		// (this is because changing also layout of field without having focus)
		if (!rv.LayoutFile.equals(this.mCurLayoutFile)){
			// The layout may have been changed by ChangeKeyboardLayout while the field was not
			// current, so it is applied before setCurrentEventName reads mCurLayoutFile.
			setCurrentLayoutFile(edittext, rv.LayoutFile, false);
		}
		
		setCurrentEventName(edittext);

		if (!edittext.hasFocus()) {	
			edittext.requestFocus();
		}

		// setShowKeyboard mirrors newViewFocused so onMeasure can detect a hide followed by a show
		// for a newly focused field.
		if (mKbValues.newViewFocused) {
			mKbValues.setShowKeyboard = true;
		} else {
			mKbValues.setShowKeyboard = false;
		}

		// Custom layouts become visible by making the view visible; ExtBALayout notices the change
		// on the next measure.
		if (rv.LayoutFile.equals("standard")) {
			myimm.showSoftInput(edittext,0);	
		} else {
			mKeyboardView.setVisibility(View.VISIBLE);
			mKeyboardView.setEnabled(true);
		}
	}

	// hide keyboard
	public void HideKeyboard() {

		// mKeyboardVisible is kept by ExtBALayout, so a keyboard it has not yet seen open is not
		// hidden here.
		if(!mKbValues.mKeyboardVisible) {
			return;
		}

		// The custom view is hidden if it is showing, otherwise the system keyboard.
		if (isCustomKeyboardVisible()) {
			hideCustomKeyboard();
		} else {
			myimm.hideSoftInputFromWindow(myba.vg.getWindowToken(), 0);
		}
	}

	private void hideCustomKeyboard() {
		// Tells onMeasure that a hide happened, for its hide-then-show branch.
		mKbValues.setHideKeyboard = true;
		mKeyboardView.setVisibility(View.GONE);
		mKeyboardView.setEnabled(false);
	}

	private void enableCustomKeyboard(View v, MotionEvent event, boolean cursorvisible) {

		// With a custom layout the system keyboard is hidden on each forwarded touch event.
		if (v != null && !mCurLayoutFile.equals("standard")) {
			myimm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}

		EditText edittext = (EditText) v; 
		// The event is forwarded so the field still moves its cursor and selection.
		edittext.onTouchEvent(event);

		if (cursorvisible){
			edittext.setCursorVisible(true);
		} else {
			edittext.setCursorVisible(false);
		}

	}

	private String getViewEventName(View v){
		RegistrationValues rv = (RegistrationValues) Registration.get(v.getId());
		if (rv != null) {
			return rv.EventName;
		}
		// An unregistered view gives "notfound", so host subs are looked up under that prefix.
		return "notfound";		
	}

	private boolean getShowCursor(View v){
		RegistrationValues rv = (RegistrationValues) Registration.get(v.getId());
		if (rv != null) {
			return rv.ShowCursor;
		}
		// An unregistered view shows the cursor.
		return true;
	}

	// sets by reflection whether the system keyboard is shown on focus
	private static void SetShowSoftInputOnFocus(EditText edittext, boolean visible){

		// API 15 has the method setSoftInputShownOnFocus and API 16 and later
		// setShowSoftInputOnFocus; below 15 neither is called and the system keyboard opens on
		// focus. Failures are only logged.
		if (Build.VERSION.SDK_INT == 15) {
		try { 
			final Method method = EditText.class.getMethod("setSoftInputShownOnFocus",boolean.class); 
			method.setAccessible(true); 
			method.invoke(edittext, visible); 
		} catch (Exception e) { 
			Log.e("CustomKeyboard-library","This library needs android API-level >= 15 ",e);	
		}
		}
		
		if (Build.VERSION.SDK_INT >= 16) {
		try { 
			final Method method = EditText.class.getMethod("setShowSoftInputOnFocus",boolean.class); 
			method.setAccessible(true); 
			method.invoke(edittext, visible); 
		} catch (Exception e) { 
			Log.e("CustomKeyboard-library","This library needs android API-level >= 15 ",e);	
		} 
		}
	}

	// enables the height changed event only for registered EditTexts
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {

			View focusCurrent = mHostActivity.getWindow().getCurrentFocus();

			// focus an EditText
			if(focusCurrent != null && focusCurrent.getClass()==EditText.class) {

				EditText edittext = (EditText) focusCurrent;

				// A focused field that is unregistered stops heightchanged events from system
				// keyboard resizes; a registered one allows them again.
				if (GetRegisteredStatus(edittext).equals("neverregistered")) {
					mKbValues.fireHeightChanged = false;
				} else {
					mKbValues.fireHeightChanged = true;
				}
			}	
		}
	};

	// limits the text length
	public void SetLengthFilter(EditText edittext, int maxlength){
		// Replaces all filters on the field with this single length limit.
		edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
	}

	public void SetCustomFilter(EditText edittext, int DefaultInputType, final String AcceptedCharacters){
		// The listener accepts only the given characters and reports DefaultInputType as the
		// field's input type.
		edittext.setKeyListener(new NumberKeyListener() {

			// the characters that are allowed as input
			protected char[] getAcceptedChars(){
				return AcceptedCharacters.toCharArray();
			}

			// the input type reported by the key listener
			public int getInputType(){
				return DefaultInputType;
			}

		});
	}
	
	public void SetSelection(EditText edittext, int start, int stop){
		edittext.setSelection(start,stop);
	}
	
	public int GetSelectionEnd(EditText edittext){
		return edittext.getSelectionEnd();
	}	

	public int GetSelectionStart(EditText edittext){
		return edittext.getSelectionStart();
	}

	public void DeleteSelection(EditText edittext){
		// Deletes between the current selection start and end.
		edittext.getText().delete(GetSelectionStart(edittext), GetSelectionEnd(edittext));
	}
	
	public void ExtendSelection(EditText edittext, int index){
		edittext.extendSelection(index);
	}
	
	public void InsertText(EditText edittext, String text, int index){
		edittext.getText().insert(index, text);
	}
	
	private void addHeightChangedEvent(String eventname, int keyboardresid, KeyboardValues kbv){

		// If the host layout's parent already is a BALayout, no wrapper is added and no
		// heightchanged events are raised.
		if (myba.vg.getParent() instanceof BALayout) {
			return;
		}

		// The wrapper becomes the content view and the host layout is moved inside it, so the
		// wrapper measures the whole window content.
		extLayout = new ExtBALayout(myba.context,eventname, keyboardresid, kbv,myba);
		mHostActivity.setContentView(extLayout);
		BALayout.LayoutParams lp = new BALayout.LayoutParams();
		// The host layout keeps its width and height settings in the new BALayout parameters.
		lp.height = myba.vg.getLayoutParams().height;
		lp.width = myba.vg.getLayoutParams().width;
		myba.vg.setLayoutParams(lp);
		extLayout.addView(myba.vg);
		// Resize mode makes the window shrink when the system keyboard opens, which the wrapper
		// sees as a smaller measured height.
		mHostActivity.getWindow().setSoftInputMode(mHostActivity.getWindow().getAttributes().softInputMode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	// returned id is package specific
	private int getResourceId (String type, String name) {		
		// Returns 0 when no resource of that type and name exists in the host package.
		return BA.applicationContext.getResources().getIdentifier(name, type, BA.packageName);
	}

	// loop until the keyboard is hidden
	private void waitForReady(){ // ensure readyness is true
		while (mKbValues.ready != true) Common.DoEvents();	
	}

	// root layout that raises the height changed event
	static class ExtBALayout extends BALayout {

		/**
		 * -1 until the first measure, so the first height is stored without raising an event.
		 */
		private int lastHeight = -1;
		private final String eventName;
		private final KeyboardValues mkbv;
		private final BA ba;
		/**
		 * Public so ChangeKeyboardStyle can point it at a newly inflated keyboard view.
		 */
		public int ckbid;
		/**
		 * Starting at View.GONE, the first time the keyboard view becomes VISIBLE counts as a show.
		 */
		private int lastckbv = View.GONE;
		/**
		 * Visibility of the keyboard view seen on the last measure with an EditText focused.
		 */
		private int curckbv = View.GONE;
		/**
		 * Height of the keyboard view when it was last shown, or 0 while hidden.
		 */
		private int lastckbheight = 0;

		public ExtBALayout(Context context,String eventname, int keyboardresid, KeyboardValues kbv,BA ba) {
			super(context);
			eventName = eventname;
			ckbid = keyboardresid;
			mkbv = kbv;
			this.ba = ba;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

			// A change in available height means the system keyboard opened or closed, for example
			// 1000 to 700 when a 300-pixel keyboard opens.
			int height = MeasureSpec.getSize(heightMeasureSpec);

			View focusCurrent = ba.activity.getWindow().getCurrentFocus();

			// keyboard opened/closed
			if((height != lastHeight) && (lastHeight!=-1)) {

				// The event gets the new and old height, e.g. (700, 1000) on opening, and is
				// raised only while fireHeightChanged is set.
				if (ba.subExists(this.eventName + "_heightchanged") && mkbv.fireHeightChanged) {
					ba.raiseEvent(null,this.eventName + "_heightchanged", height,lastHeight);
				}
				// A shrink marks the keyboard visible; growth marks it hidden and sets ready,
				// which lets waitForReady return.
				if (height < lastHeight) {
					mkbv.mKeyboardVisible = true;
				} else {
					mkbv.mKeyboardVisible = false;
					mkbv.ready = true;
				}
			} else {

				// focus an EditText or newViewFocus
				if((focusCurrent != null && focusCurrent.getClass()==EditText.class) || mkbv.newViewFocused) {

					// The custom keyboard view is looked up by id on every measure.
					curckbv = ba.vg.findViewById(ckbid).getVisibility();

					// use the measured height if the keyboard view was just updated
					int ckbheight = 0;

					// Right after setCustomKeyboard the stored measured height is used, since
					// getHeight may still give the previous layout's height.
					if (!mkbv.mKeyboardViewUpdated) {
						ckbheight = ba.vg.findViewById(ckbid).getHeight();
					} else {
						ckbheight = mkbv.mKeyboardViewHeight;
					}

					// keyboard was hidden and shown again for a newly focused view
					if (mkbv.setShowKeyboard & mkbv.setHideKeyboard & mkbv.newViewFocused) {

						if (ba.subExists(this.eventName + "_heightchanged")) {
							// For a hide followed by a show, the old keyboard's closing is
							// reported first: with height 1000 and lastckbheight 300 the event
							// gets (1000, 700).
							ba.raiseEvent(null,this.eventName + "_heightchanged", height, height-lastckbheight);
						}

						lastckbheight = 0;
						mkbv.setHideKeyboard = false;

						if (!mkbv.focusedLayoutFile.equals("standard")) {

							if (ba.subExists(this.eventName + "_heightchanged")) {
								// For a custom layout the opening is reported with a 300-pixel
								// keyboard as (700, 1000); for "standard" the system keyboard's
								// own resize is left to the branch above.
								ba.raiseEvent(null,this.eventName + "_heightchanged", height-ckbheight , height);
							}

							mkbv.mKeyboardVisible = true;
							lastckbheight = ckbheight;

						} else {
							mkbv.mKeyboardVisible = false;
						}

						// lastckbv is synced here so the visibility branch below does not report
						// the same change again.
						mkbv.setShowKeyboard = false;
						mkbv.newViewFocused = false;
						lastckbv = curckbv;
					}

					// keyboard view has been shown or hidden
					if((curckbv != lastckbv)) {

						// Going from hidden to visible with height 1000 and a 300-pixel view
						// raises (700, 1000) and records 300.
						if (curckbv==View.VISIBLE) 
						{
							if (ba.subExists(this.eventName + "_heightchanged")) {
								ba.raiseEvent(null,this.eventName + "_heightchanged", height-ckbheight , height);
							}

							mkbv.mKeyboardVisible = true;
							lastckbheight = ckbheight;
							mkbv.mKeyboardViewUpdated = false;	

						} else if (curckbv==View.GONE) 	{
							// Going to GONE raises (1000, 700) for the same view and sets ready,
							// which ends waitForReady.
							if (ba.subExists(this.eventName + "_heightchanged")) {
								ba.raiseEvent(null,this.eventName + "_heightchanged", height,height-ckbheight);
							}

							mkbv.mKeyboardVisible = false;						
							lastckbheight = 0;
							mkbv.ready = true;
						}		

						// Remembers the visibility so each change is reported once.
						lastckbv = curckbv;
					}
				}

			} 

			// Stored on every pass so the next measure compares against it.
			lastHeight = height;
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}

	/**
	 * Flags shared by the controller and ExtBALayout; onMeasure writes visibility and readiness,
	 * and the controller writes the request flags it reads.
	 */
	private class KeyboardValues {

		public boolean mKeyboardVisible = false;
		public int mKeyboardViewHeight = 0;
		public boolean mKeyboardViewUpdated = false;
		/**
		 * Callers set this false before hiding, then waitForReady runs Common.DoEvents until
		 * onMeasure sets it true on seeing the keyboard close.
		 */
		public boolean ready = false;
		/**
		 * True while focus is being moved by changeEditText; onMeasure clears it after handling
		 * the hide-and-show.
		 */
		public boolean newViewFocused = false;
		public String focusedLayoutFile = "";
		/**
		 * Set by hideCustomKeyboard and ShowKeyboard; onMeasure acts when both are set together
		 * with newViewFocused.
		 */
		private boolean setHideKeyboard = false;
		private boolean setShowKeyboard = false;
		private boolean fireHeightChanged = true;
	}

	/**
	 * Per-field registration: layout file name, lower-cased event name, cursor flag, and the text
	 * watcher when one was attached.
	 */
	private class RegistrationValues {

		String LayoutFile;
		TextWatcher Watcher;
		String EventName;	
		boolean ShowCursor;
	}

	/**
	 * Inflater factory that builds KeyboardView elements itself through the reflected (Context,
	 * AttributeSet) constructor, using the host BA context.
	 */
	private class MyFactory implements LayoutInflater.Factory {
		private final HashMap<String, Class<?>> wrappers = new HashMap<String, Class<?>>();

		MyFactory() {
			wrappers.put("android.inputmethodservice.KeyboardView", KeyboardView.class);
		}

		@Override
		public View onCreateView(String name, Context context, AttributeSet attrs) {

			// Names not in the map return null so the inflater creates them in the usual way.
			final Class<?> clazz = wrappers.get(name);

			if (clazz != null) {

				// only inflate valid actual keyboardviews (check for tag)
				final String tag = attrs.getAttributeValue("http://schemas.android.com/apk/res/android","tag");

				// A KeyboardView element without an android:tag attribute is left to the default
				// inflation.
				if(tag==null) {
					return null;
				}

				try {
					// Any reflection failure is rethrown unchecked, so inflating the layout fails.
					final Constructor<?> constructor = Class.forName("android.inputmethodservice.KeyboardView").getConstructor(mConstructorSignature);
					return (KeyboardView) constructor.newInstance(myba.context, attrs);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}

			}

			return null;
		}
	}
	
	// cursor helpers
	
	private void setCursorOneLineUp(EditText edittext){
		
		int pos = edittext.getSelectionStart();	
		Layout layout = edittext.getLayout();
		int line =  layout.getLineForOffset(pos);
		int baseline = layout.getLineStart(line);
		
		if (line > 0) {
			
			// Column of the cursor within its line; the first line has none above it, so nothing
			// moves there.
			int new_pos = pos - baseline; 
			line = line - 1;
			int lmax = layout.getLineVisibleEnd(line) - layout.getLineStart(line);
				
			// is left of line lmax?
			if (new_pos < lmax){
				// Columns past the target line's visible end, which leaves out its trailing
				// newline, are clamped to that end.
				edittext.setSelection(layout.getLineStart(line) + new_pos);	
			} else {
				edittext.setSelection(layout.getLineVisibleEnd(line));
			}
		}	
	}

	private void setCursorOneLineDown(EditText edittext){
		
		int pos = edittext.getSelectionStart();	
		Layout layout = edittext.getLayout();
		int line =  layout.getLineForOffset(pos);
		int baseline = layout.getLineStart(line);
		
		// last line?
		if (line < layout.getLineCount() - 1) {
			
			int new_pos = pos - baseline; 
			line = line + 1;
			int lmax = layout.getLineVisibleEnd(line) - layout.getLineStart(line);
				
			// is left of line lmax?
			if (new_pos < lmax){
				edittext.setSelection(layout.getLineStart(line) + new_pos);	
			} else {
				edittext.setSelection(layout.getLineVisibleEnd(line));
			}
		}
	}
}
