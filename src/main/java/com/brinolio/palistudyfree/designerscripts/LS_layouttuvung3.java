/*
 * Sets the toolbar height from screen size and orientation, then places panel1 directly under it
 * at full width so it fills the rest of the screen.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layouttuvung3 {

	public LS_layouttuvung3() {
	}
	public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
		//customize the following code based on changes in the visual designer
		if (LayoutBuilder.getScreenSize() > 6.5) views.get("actoolbarlight1").vw.setHeight((int)(64d*scale));
		else if (BA.ObjectToBoolean(String.valueOf((LayoutBuilder.isPortrait())))) views.get("actoolbarlight1").vw.setHeight((int)(56d*scale));
		else views.get("actoolbarlight1").vw.setHeight((int)(48d*scale));

		views.get("panel1").vw.setLeft((int)(0d*width));
		views.get("panel1").vw.setTop((int)(views.get("actoolbarlight1").vw.getHeight()));
		views.get("panel1").vw.setWidth((int)(1*width));
		// Example: height 800, scale 1 and a 56 portrait toolbar give panel1 a height of 744.
		views.get("panel1").vw.setHeight((int)(1d*height-views.get("actoolbarlight1").vw.getHeight()));

	}
}
