/*
 * Scales every view in the map with LayoutBuilder.scaleAll at rate 0.3 and makes no other change,
 * so the views keep the proportions that this scaling gives them.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_fruitlabel {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views,int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
	}
}
