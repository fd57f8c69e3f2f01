/*
 * Only applies the layout scaling, at rate 0.3, to every view; no view is positioned by hand.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutluyentuvung {

	public LS_layoutluyentuvung() {
	}
	public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
	}
}
