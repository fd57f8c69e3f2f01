/*
 * Sizes the toolbar by screen size and orientation after scaling at rate 0.3, then sets up three
 * levels of views below it. pnlbg fills the screen under the toolbar, lbltitle is a 40*scale strip
 * across pnlbg's width, and pnl2 and lstchuong fill the remaining space with margins. Each inner
 * view is sized from the width and height just given to the view around it, so the order of the
 * statements matters.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_layout_luyennghe2 {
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
		views.get("pnlbg").vw.setWidth((int)(width * 1));
		views.get("pnlbg").vw.setLeft(0);
		views.get("pnlbg").vw.setHeight((int)(height*1- views.get("actoolbarlight1").vw.getHeight()));
		views.get("pnlbg").vw.setTop((int)(views.get("actoolbarlight1").vw.getHeight()));
		views.get("lbltitle").vw.setLeft(0);
		views.get("lbltitle").vw.setWidth((int)(width * 1));
		views.get("lbltitle").vw.setHeight((int)(40.0* scale));
		views.get("lbltitle").vw.setTop(0);
		// pnl2 keeps 20*scale on each side and starts at 40*scale, where lbltitle ends; with pnlbg
		// 720 wide and a scale of 2, pnl2 is 640 wide.
		views.get("pnl2").vw.setLeft((int)(20.0*scale));
		views.get("pnl2").vw.setWidth((int)(views.get("pnlbg").vw.getWidth()-40.0*scale));
		views.get("pnl2").vw.setTop((int)(40.0*scale));
		views.get("pnl2").vw.setHeight((int)(views.get("pnlbg").vw.getHeight()-40.0*scale));
		// lstchuong is inset 3*scale on every side of pnl2, so each of its dimensions is pnl2's
		// less 6*scale.
		views.get("lstchuong").vw.setLeft((int)(3.0*scale));
		views.get("lstchuong").vw.setWidth((int)(views.get("pnl2").vw.getWidth()-6.0*scale));
		views.get("lstchuong").vw.setTop((int)(3.0*scale));
		views.get("lstchuong").vw.setHeight((int)(views.get("pnl2").vw.getHeight()-6.0*scale));

	}
}
