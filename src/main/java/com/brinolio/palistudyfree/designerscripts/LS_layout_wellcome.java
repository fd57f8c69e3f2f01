/*
 * Centres imageview1 on the scaled screen and places pnlstatus 5*scale below it, sharing its left
 * edge.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_wellcome {

	public LS_layout_wellcome() {
	}
	public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
		//customize the following code based on changes in the visual designer

		views.get("imageview1").vw.setLeft((int)((1d*width-views.get("imageview1").vw.getWidth())/2d));
		// Example: a screen height of 800 and an image 200 tall give a top of 300.
		views.get("imageview1").vw.setTop((int)((1d*height-views.get("imageview1").vw.getHeight())/2d));

		views.get("pnlstatus").vw.setLeft((int)(views.get("imageview1").vw.getLeft()));
		views.get("pnlstatus").vw.setTop((int)(views.get("imageview1").vw.getTop()+views.get("imageview1").vw.getHeight()+5d*scale));

	}
}
