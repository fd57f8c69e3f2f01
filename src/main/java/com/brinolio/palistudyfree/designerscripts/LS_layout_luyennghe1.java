/*
 * Chooses the toolbar height from screen size and orientation after scaling all views at rate 0.3,
 * then stretches scvbox across the full width and over all the height below the toolbar.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_layout_luyennghe1 {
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
		// scvbox's top equals the toolbar height and its height is the rest of the screen, so
		// together the two reach exactly the bottom edge; a height of 1280 and a 112-pixel toolbar
		// give 1168.
		views.get("scvbox").vw.setWidth((int)(width * 1));
		views.get("scvbox").vw.setLeft(0);
		views.get("scvbox").vw.setHeight((int)(height*1- views.get("actoolbarlight1").vw.getHeight()));
		views.get("scvbox").vw.setTop((int)(views.get("actoolbarlight1").vw.getHeight()));

	}
}
