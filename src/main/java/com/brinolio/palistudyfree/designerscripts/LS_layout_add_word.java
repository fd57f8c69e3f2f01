/*
 * Scales all views at rate 0.3, then centers panel1 horizontally and puts its middle at 40% of the
 * screen height. The two text fields are sized from panel1's width, and panel2 is centered across
 * that same width.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_layout_add_word {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views,int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		views.get("panel1").vw.setWidth((int)(width * 0.9));
		views.get("panel1").vw.setLeft((int)(width * 0.05));
		// The centering uses the width set two lines up: with a width of 800, panel1 is 720 wide
		// and its left is 400-360=40.
		views.get("panel1").vw.setLeft((int)(width * 0.5 -views.get("panel1").vw.getWidth()/2));
		// This puts panel1's vertical center at 40% of the height, which is 0.4*1280=512 minus
		// half of its scaled height.
		views.get("panel1").vw.setTop((int)(height * 0.4 - views.get("panel1").vw.getHeight()/2));
		// txtword and txtmean each take the width left beside label1, less 25*scale.
		views.get("txtword").vw.setWidth((int)(views.get("panel1").vw.getWidth()-(views.get("label1").vw.getWidth()+25.0*scale)));
		views.get("txtmean").vw.setWidth((int)(views.get("panel1").vw.getWidth()-(views.get("label1").vw.getWidth()+25.0* scale)));
		// panel2's left centers it across panel1's width, measured from zero rather than from
		// panel1's left.
		views.get("panel2").vw.setLeft((int)((views.get("panel1").vw.getWidth()-views.get("panel2").vw.getWidth())/2.0));

	}
}
