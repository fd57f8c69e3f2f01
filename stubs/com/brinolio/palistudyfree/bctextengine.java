// Stand-in for the B4X library BCTextEngine: its engine class, BCTextEngine. Here it is a holder:
// the rendering lives in bbcodeview. Initialize attaches the engine to the BBCodeViews already
// under the parent (their base panels carry the bbcodeview as tag). Written from the callers in
// this project (act_main, act_about).
package com.brinolio.palistudyfree;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctextengine {
	private BA ba;

	public bctextengine() {
	}

	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.ba = ba;
		attach((View) parent.getObject());
		return "";
	}

	private void attach(View v) {
		// Assigns itself to every BBCodeView found under the parent. The real BCTextEngine does
		// not do this; callers must set each view's TextEngine themselves.
		if (v.getTag() instanceof bbcodeview && ((bbcodeview) v.getTag())._textengine == null)
			((bbcodeview) v.getTag())._textengine = this;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				attach(((ViewGroup) v).getChildAt(i));
	}
}
