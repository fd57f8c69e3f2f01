/*
 * Stacks a screen vertically: the toolbar, sized by screen size and orientation, then a 50*scale
 * header strip pnltop directly under it, a 40*scale pnlplayer pinned to the bottom, and pnlcontent
 * filling the gap between them. webbaihoc and playercontrol are placed at the origin across the
 * full width. The sizes of pnltop and pnlplayer must be set before pnlcontent reads them.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutluyennghe3 {

	public LS_layoutluyennghe3() {
	}
	public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
		//customize the following code based on changes in the visual designer
		if (LayoutBuilder.getScreenSize() > 6.5) views.get("actoolbarlight1").vw.setHeight((int)(64d*scale));
		else if (BA.ObjectToBoolean(String.valueOf((LayoutBuilder.isPortrait())))) views.get("actoolbarlight1").vw.setHeight((int)(56d*scale));
		else views.get("actoolbarlight1").vw.setHeight((int)(48d*scale));
        //============================== 
		views.get("pnltop").vw.setLeft((int)(0d*width));
		views.get("pnltop").vw.setTop((int)(views.get("actoolbarlight1").vw.getHeight()));
		views.get("pnltop").vw.setWidth((int)(1d*width));
		views.get("pnltop").vw.setHeight((int)(50d*scale));
		views.get("panel1").vw.setWidth((int)(50d*scale));
		views.get("panel1").vw.setHeight((int)(50d*scale));
		views.get("panel1").vw.setLeft((int)(0));
		views.get("panel1").vw.setTop((int)(0));

		views.get("btchuong").vw.setLeft((int)(10d*scale));
		views.get("btchuong").vw.setTop((int)(10d*scale));
		// Together with the 10*scale offset, this 30*scale size leaves 10*scale free before
		// reaching 50*scale, the size given to panel1.
		views.get("btchuong").vw.setWidth((int)(30d*scale));
		views.get("btchuong").vw.setHeight((int)(30d*scale));

		views.get("lbltieude").vw.setLeft((int)(views.get("panel1").vw.getWidth()));
		// lbltieude starts at panel1's right edge and stops 5*scale short of the screen's right
		// side.
		views.get("lbltieude").vw.setWidth((int)(1d*width-(views.get("panel1").vw.getWidth()+5d*scale)));
		views.get("lbltieude").vw.setTop((int)(5d*scale));
		views.get("lbltieude").vw.setHeight((int)(40d*scale));
        //============================== 
		views.get("pnlplayer").vw.setLeft((int)(0d*width));
		views.get("pnlplayer").vw.setHeight((int)(40d*scale));
		views.get("pnlplayer").vw.setTop((int)(1*height-views.get("pnlplayer").vw.getHeight()));
		views.get("pnlplayer").vw.setWidth((int)(1d*width));
        //============================== 
		views.get("pnlcontent").vw.setLeft((int)(0d*width));
		views.get("pnlcontent").vw.setTop((int)(views.get("pnltop").vw.getTop()+views.get("pnltop").vw.getHeight()));
		views.get("pnlcontent").vw.setWidth((int)(1d*width));
		// Example: height 800, scale 1 and a 56 toolbar put pnltop from 56 to 106 and pnlplayer
		// from 760, so pnlcontent is 800-(106+40) = 654 tall.
		views.get("pnlcontent").vw.setHeight((int)(height-(views.get("pnltop").vw.getTop()+views.get("pnltop").vw.getHeight()+views.get("pnlplayer").vw.getHeight())));

		views.get("webbaihoc").vw.setLeft((int)(0));
		views.get("webbaihoc").vw.setTop((int)(0));
		views.get("webbaihoc").vw.setWidth((int)(1d*width));
		// playercontrol takes pnlplayer's height first, so the web view fills pnlcontent.
		views.get("playercontrol").vw.setHeight((int)(views.get("pnlplayer").vw.getHeight()));
		// Because playercontrol has just taken pnlplayer's height, this value equals pnlcontent's
		// height.
		views.get("webbaihoc").vw.setHeight((int)(height-(views.get("pnltop").vw.getTop()+views.get("pnltop").vw.getHeight()+views.get("playercontrol").vw.getHeight())));

		views.get("playercontrol").vw.setLeft((int)(0));
		views.get("playercontrol").vw.setTop((int)(0));
		views.get("playercontrol").vw.setWidth((int)(1d*width));

	}
}
