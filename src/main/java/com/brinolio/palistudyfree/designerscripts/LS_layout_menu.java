/*
 * Scales all views at rate 0.3, then centers lstmenucenter on the screen using its scaled size.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_layout_menu {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views,int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		// center the menu list on screen
		views.get("lstmenucenter").vw.setLeft((int)(width * 0.5 -views.get("lstmenucenter").vw.getWidth()/2));
		// Half the list's height is taken by integer division before the subtraction, so a height
		// of 1280 and a list of 601 give 640-300=340.
		views.get("lstmenucenter").vw.setTop((int)(height * 0.5 - views.get("lstmenucenter").vw.getHeight()/2));

	}
}
