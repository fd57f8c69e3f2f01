/*
 * Lays out a flashcard-style screen. After scaling all views, it sets the toolbar height: 64*scale
 * when the screen size exceeds 6.5, otherwise 56*scale in portrait and 48*scale in landscape.
 * panel1 fills the space below the toolbar, and a status row, two panels sharing one rectangle, a
 * text field and two buttons are stacked downward. Most vertical sizes come from sHcell10, a tenth
 * of the space below the toolbar after a 50*scale reserve, and sHcell2, a quarter of that, is the
 * gap between rows. Each position reads sizes set earlier, so the order of statements matters.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_tuvung2 {

	public LS_layout_tuvung2() {
	}
	public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		double sH;
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
		//customize the following code based on changes in the visual designer
		if (LayoutBuilder.getScreenSize() > 6.5) views.get("actoolbarlight1").vw.setHeight((int)(64d*scale));
		else if (BA.ObjectToBoolean(String.valueOf((LayoutBuilder.isPortrait())))) views.get("actoolbarlight1").vw.setHeight((int)(56d*scale));
		else views.get("actoolbarlight1").vw.setHeight((int)(48d*scale));
		// sH is the height below the toolbar, which panel1 takes, so the toolbar height is set first.
		sH=1*height-views.get("actoolbarlight1").vw.getHeight();
		views.get("panel1").vw.setLeft((int)(0d*width));
		views.get("panel1").vw.setWidth((int)(1*width));
		views.get("panel1").vw.setHeight((int)(1*height-views.get("actoolbarlight1").vw.getHeight()));
		views.get("panel1").vw.setTop((int)(views.get("actoolbarlight1").vw.getHeight()));
		// Example: height 800, scale 1 and a 56 portrait toolbar give sH 744, sHcell10 (744-50)/10
		// = 69.4 and sHcell2 17.35; the int casts below truncate these, so lblstatus ends up 69
		// tall.
		String sHcell10=BA.NumberToString((sH-50d*scale)/10d);
		String sHcell2 = BA.NumberToString(Double.parseDouble(sHcell10)/4);
		views.get("lblstatus").vw.setLeft((int)(0.15d*width));
		views.get("lblstatus").vw.setTop((int)(10d*scale));
		views.get("lblstatus").vw.setHeight((int)(Double.parseDouble(sHcell10)));
		views.get("prostatus").vw.setLeft((int)(views.get("lblstatus").vw.getLeft()+views.get("lblstatus").vw.getWidth()+5d*scale));
		// lblstatus keeps its scaled width, and this width makes prostatus end at
		// 0.85*width-5*scale, matching the 0.15*width left margin.
		views.get("prostatus").vw.setWidth((int)(0.7d*width-(10d*scale+views.get("lblstatus").vw.getWidth())));
		views.get("prostatus").vw.setHeight((int)(Double.parseDouble(sHcell10)));
		views.get("prostatus").vw.setTop((int)(views.get("lblstatus").vw.getTop()));
        //====================================
		// Phần hiển thị từ vưng ====================
		views.get("pnlmattruoc").vw.setTop((int)(views.get("prostatus").vw.getTop()+views.get("prostatus").vw.getHeight()+Double.parseDouble(sHcell2)));
		views.get("pnlmattruoc").vw.setWidth((int)(0.7d*width));
		views.get("pnlmattruoc").vw.setHeight((int)(4*Double.parseDouble(sHcell10)));
		views.get("pnlmattruoc").vw.setLeft((int)(0.15d*width));

		views.get("lblmattruoc").vw.setHeight((int)(50d*scale));
		views.get("lblmattruoc").vw.setTop((int)(views.get("pnlmattruoc").vw.getHeight()/2d-views.get("lblmattruoc").vw.getHeight()/2d));
		views.get("lblmattruoc").vw.setWidth((int)(views.get("pnlmattruoc").vw.getWidth()-20d*scale));
		views.get("lblmattruoc").vw.setLeft((int)(10d*scale));
		//===============================
		views.get("pnlmatsau").vw.setWidth((int)(0.7d*width));
		views.get("pnlmatsau").vw.setHeight((int)(4*Double.parseDouble(sHcell10)));
		views.get("pnlmatsau").vw.setLeft((int)(0.15d*width));
		// pnlmatsau takes pnlmattruoc's top, width, height and left, so the two panels occupy the
		// same rectangle.
		views.get("pnlmatsau").vw.setTop((int)(views.get("pnlmattruoc").vw.getTop()));

		views.get("lblmatsau").vw.setHeight((int)(50d*scale));
		// Both panels are 4*sHcell10 tall and both labels are 50*scale, so this also centres
		// lblmatsau vertically.
		views.get("lblmatsau").vw.setTop((int)(views.get("pnlmattruoc").vw.getHeight()/2d-views.get("lblmattruoc").vw.getHeight()/2d));
		views.get("lblmatsau").vw.setWidth((int)(views.get("pnlmattruoc").vw.getWidth()-20d*scale));
		views.get("lblmatsau").vw.setLeft((int)(10d*scale));

		views.get("txtwordpass").vw.setLeft((int)(views.get("pnlmatsau").vw.getLeft()));
		views.get("txtwordpass").vw.setWidth((int)(views.get("pnlmattruoc").vw.getWidth()));
		views.get("txtwordpass").vw.setHeight((int)(50d*scale));
		views.get("txtwordpass").vw.setTop((int)(views.get("pnlmatsau").vw.getTop()+views.get("pnlmatsau").vw.getHeight()+Double.parseDouble(sHcell2)));

		// các nút điều khiển

		views.get("btback").vw.setLeft((int)(0.15d*width));
		views.get("btback").vw.setTop((int)(views.get("txtwordpass").vw.getTop()+views.get("txtwordpass").vw.getHeight()+Double.parseDouble(sHcell2)));

		// Aligns btnext's right edge to 0.85*width, opposite btback at 0.15*width; both buttons
		// sit one sHcell2 gap below txtwordpass.
		views.get("btnext").vw.setLeft((int)(0.85d*width-views.get("btnext").vw.getWidth()));
		views.get("btnext").vw.setTop((int)(views.get("txtwordpass").vw.getTop()+views.get("txtwordpass").vw.getHeight()+Double.parseDouble(sHcell2)));

	}
}
