/*
 * Scales all views and sets the toolbar height: 64*scale when the screen size exceeds 6.5,
 * otherwise 56*scale in portrait and 48*scale in landscape. No other view is positioned.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutreading2 {

	public LS_layoutreading2() {
	}
	public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
		//customize the following code based on changes in the visual designer
		if (LayoutBuilder.getScreenSize() > 6.5) views.get("actoolbarlight1").vw.setHeight((int)(64d*scale));
		else if (BA.ObjectToBoolean(String.valueOf((LayoutBuilder.isPortrait())))) views.get("actoolbarlight1").vw.setHeight((int)(56d*scale));
		else views.get("actoolbarlight1").vw.setHeight((int)(48d*scale));
	}
}
