/*
 * Sizes the toolbar by screen size and orientation after scaling all views at rate 0.3, then makes
 * bbcodeview1 fill the rest of the screen below the toolbar.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_layout_about {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views,int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		if (LayoutBuilder.getScreenSize()>6.5) // large screen, e.g. tablet
		views.get("actoolbarlight1").vw.setHeight((int)(64.0*scale));
		else {
			if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { // portrait mode
				views.get("actoolbarlight1").vw.setHeight((int)(56.0*scale));}
			else { // landscape mode for phone size small
				views.get("actoolbarlight1").vw.setHeight((int)(48.0*scale));}
				}
		// bbcodeview1 spans the full width, and its height and top both come from the toolbar
		// height set above; a screen height of 1280 and a 112-pixel toolbar give it 1168 pixels
		// starting at 112.
		views.get("bbcodeview1").vw.setWidth((int)(width * 1));
		views.get("bbcodeview1").vw.setLeft(0);
		views.get("bbcodeview1").vw.setHeight((int)(height*1- views.get("actoolbarlight1").vw.getHeight()));
		views.get("bbcodeview1").vw.setTop((int)(views.get("actoolbarlight1").vw.getHeight()));

	}
}
