// Stand-in for the B4A runtime's EditTextWrapper: a plain android.widget.EditText (CustomKeyboard
// acts only on that exact class) raising <event>_textchanged(old, new), <event>_focuschanged(hasFocus)
// and <event>_enterpressed where the module has such subs.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new EditText(ba.context));
		super.innerInitialize(ba, eventName, true);
		final EditText et = getObject();
		if (ba.subExists(eventName + "_textchanged")) {
			et.addTextChangedListener(new TextWatcher() {
				private String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(et, eventName + "_textchanged", old, s.toString());
				}
			});
		}
		if (ba.subExists(eventName + "_focuschanged")) {
			et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					ba.raiseEvent(v, eventName + "_focuschanged", hasFocus);
				}
			});
		}
		if (ba.subExists(eventName + "_enterpressed")) {
			et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))
						ba.raiseEvent(v, eventName + "_enterpressed");
					return false;
				}
			});
		}
	}
}
