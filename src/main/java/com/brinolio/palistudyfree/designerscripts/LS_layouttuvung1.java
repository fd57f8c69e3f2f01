/*
 * Lays out a screen with the toolbar on top, a 40*scale pnlbottom bar at the bottom, panel1
 * between them, and ctview filling panel1 from its origin. Four panels and imageview1 are placed
 * along pnlbottom, 2*scale from its top. Their positions use fractions of pnlbottom's width W and
 * label1's width L, so pnlbottom's width must be set before they are placed.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layouttuvung1 {

	public LS_layouttuvung1() {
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
		// pnlbottom's height is set first, so panel1 ends where the bottom bar starts.
		views.get("pnlbottom").vw.setHeight((int)(40d*scale));
		views.get("panel1").vw.setHeight((int)(1*height-views.get("actoolbarlight1").vw.getHeight()-views.get("pnlbottom").vw.getHeight()));

		views.get("pnlbottom").vw.setLeft((int)(0));
		views.get("pnlbottom").vw.setWidth((int)(1d*width));
		views.get("pnlbottom").vw.setTop((int)(1d*height-views.get("pnlbottom").vw.getHeight()));

		views.get("ctview").vw.setLeft((int)(0));
		views.get("ctview").vw.setTop((int)(0));
		views.get("ctview").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
		views.get("ctview").vw.setHeight((int)(views.get("panel1").vw.getHeight()));

		views.get("pnlxoatu").vw.setTop((int)(2d*scale));
		views.get("pnlxoatu").vw.setLeft((int)(10d*scale));

		views.get("pnlthemtu").vw.setTop((int)(2d*scale));
		// W/5*3-W/5 is 2W/5, so this works out to W/5+L/4; with W 500 and L 80, the left is 120.
		views.get("pnlthemtu").vw.setLeft((int)((1d*views.get("pnlbottom").vw.getWidth()/5d*3d-1d*views.get("pnlbottom").vw.getWidth()/5d)/2d+1d*views.get("label1").vw.getWidth()/4d));

		views.get("pnlghinho").vw.setTop((int)(2d*scale));
		// This works out to 3W/5-L/4; with W 500 and L 80, the left is 280.
		views.get("pnlghinho").vw.setLeft((int)(1d*views.get("pnlbottom").vw.getWidth()/5d*3d-1d*views.get("pnlbottom").vw.getWidth()/5d+(1d*views.get("pnlbottom").vw.getWidth()/5d*3d-1d*views.get("pnlbottom").vw.getWidth()/5d)/2d-1d*views.get("label1").vw.getWidth()/4d));

		views.get("pnlthuchanh").vw.setTop((int)(2d*scale));
		// Leaves a 20*scale gap between pnlthuchanh's right edge and the right end of pnlbottom.
		views.get("pnlthuchanh").vw.setLeft((int)(1d*views.get("pnlbottom").vw.getWidth()-(views.get("pnlthuchanh").vw.getWidth()+20d*scale)));

		// The left is 2W/5 plus half the image's own width; with W 500 and an image 40 wide, the
		// left is 220.
		views.get("imageview1").vw.setLeft((int)(1d*views.get("pnlbottom").vw.getWidth()/5d*3d-1d*views.get("pnlbottom").vw.getWidth()/5d+1d*views.get("imageview1").vw.getWidth()/2d));

	}
}
