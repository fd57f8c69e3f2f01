/*
 * Positions the views of one screen from the available width, height and scale, after first
 * scaling every view with LayoutBuilder.scaleAll at rate 0.3. The work runs top to bottom. The
 * toolbar height is chosen by screen size and orientation, and each later view is then placed from
 * values already set on earlier views, so the order of the statements carries the layout.
 * btdelete, btback, btnext and bbcontent are placed from pnlmattruoc's size alone, not its
 * position. imgword, lblwordmean and pnlbutton are placed from pnlword1's size in the same way,
 * and lblpopup is placed against the full screen.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_1 {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views,int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		// toolbar height depends on screen size and orientation
		if (LayoutBuilder.getScreenSize()>6.5) {
		// Above 6.5 the toolbar gets 64*scale, so a scale of 2 gives 128.
		views.get("actoolbarlight1").vw.setHeight((int)(64.0*scale));}
		else {
			// At 6.5 or below, portrait gets 56*scale and landscape 48*scale; with a scale of 1.5
			// these truncate to 84 and 72.
			if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
				views.get("actoolbarlight1").vw.setHeight((int)(56.0*scale));}
			else {
				views.get("actoolbarlight1").vw.setHeight((int)(48.0*scale));}
				}
		// imageview3 sits 10*scale below the toolbar, so this line must follow the toolbar height
		// choice above.
		views.get("imageview3").vw.setTop((int)(views.get("actoolbarlight1").vw.getHeight()+ (10.0* scale)));
		views.get("label3").vw.setTop(views.get("imageview3").vw.getTop());
		views.get("pnlmattruoc").vw.setLeft((int)(10.0* scale));
		// pnlmattruoc starts 10*scale below label3's bottom and spans the width less a 10*scale
		// margin on each side, so a width of 720 and a scale of 2 make it 680 wide.
		views.get("pnlmattruoc").vw.setTop((int)(views.get("label3").vw.getTop()+views.get("label3").vw.getHeight()+(10.0* scale)));
		views.get("pnlmattruoc").vw.setWidth((int)(width * 1 - (20.0* scale)));
		// The height is 80% of the screen minus the heights of the toolbar, imageview1 and
		// imageview3 and 60*scale of gaps; imageview1's height is read here even though that view
		// is placed further down.
		views.get("pnlmattruoc").vw.setHeight((int)(height * 0.8 - (views.get("actoolbarlight1").vw.getHeight()+views.get("imageview1").vw.getHeight()+views.get("imageview3").vw.getHeight()+(60.0* scale))));
		// btdelete is centered across the panel width and rests 3*scale above the panel's bottom,
		// using btdelete's height as it stands before the next line sets it to 40*scale.
		views.get("btdelete").vw.setLeft((int)((views.get("pnlmattruoc").vw.getWidth()-views.get("btdelete").vw.getWidth())/2.0));
		views.get("btdelete").vw.setTop((int)(views.get("pnlmattruoc").vw.getHeight()-(views.get("btdelete").vw.getHeight()+3.0*scale)));
		views.get("btdelete").vw.setHeight((int)(40.0*scale));
		views.get("btback").vw.setWidth((int)(40.0*scale));
		views.get("btback").vw.setHeight((int)(40.0*scale));
		// btback sits 20*scale in from the left edge, on btdelete's row.
		views.get("btback").vw.setLeft((int)(20.0* scale));
		views.get("btback").vw.setTop(views.get("btdelete").vw.getTop());
		views.get("btnext").vw.setWidth((int)(40.0*scale));
		views.get("btnext").vw.setHeight((int)(40.0*scale));
		// btnext sits 20*scale in from the right edge; with a panel width of 680 and a scale of 2,
		// its left is 680-(80+40)=560.
		views.get("btnext").vw.setLeft((int)(views.get("pnlmattruoc").vw.getWidth()-(views.get("btnext").vw.getWidth()+20.0* scale)));
		views.get("btnext").vw.setTop(views.get("btdelete").vw.getTop());
		// bbcontent fills the panel with a 5*scale inset, and its height leaves room for btdelete
		// plus 20*scale.
		views.get("bbcontent").vw.setHeight((int)(views.get("pnlmattruoc").vw.getHeight()-(views.get("btdelete").vw.getHeight()+20.0*scale)));
		views.get("bbcontent").vw.setTop((int)(5.0* scale));
		views.get("bbcontent").vw.setLeft((int)(5.0* scale));
		views.get("bbcontent").vw.setWidth((int)(views.get("pnlmattruoc").vw.getWidth()-10.0*scale));
		// imageview1 and label1 start 20*scale below the bottom of pnlmattruoc, so that panel must
		// be placed first.
		views.get("imageview1").vw.setTop((int)(views.get("pnlmattruoc").vw.getTop()+views.get("pnlmattruoc").vw.getHeight()+(20.0* scale)));
		views.get("label1").vw.setTop(views.get("imageview1").vw.getTop());
		views.get("pnlword1").vw.setTop((int)(views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()+(10.0* scale)));
		views.get("pnlword1").vw.setWidth((int)(width * 1 - (20.0* scale)));
		// pnlword1 takes 20% of the screen height, and imgword is a square whose side is that
		// height less 10*scale at the top and at the bottom.
		views.get("pnlword1").vw.setHeight((int)(height * 0.2));
		views.get("imgword").vw.setLeft((int)(10.0* scale));
		views.get("imgword").vw.setTop((int)(10.0* scale));
		views.get("imgword").vw.setHeight((int)((views.get("pnlword1").vw.getHeight()-(20.0* scale))));
		views.get("imgword").vw.setWidth(views.get("imgword").vw.getHeight());
		// pnlbutton is pinned 10*scale from the right of pnlword1; its width must already be set
		// when lblwordmean's width is computed below.
		views.get("pnlbutton").vw.setLeft((int)(views.get("pnlword1").vw.getWidth()-(views.get("pnlbutton").vw.getWidth()+10.0* scale)));
		// align the button panel's bottom with the image's bottom
		views.get("pnlbutton").vw.setTop((int)(views.get("imgword").vw.getTop()+views.get("imgword").vw.getHeight()-views.get("pnlbutton").vw.getHeight()));
		// lblwordmean fills the space between imgword and pnlbutton: the panel width minus both
		// widths and 35*scale of gaps, starting 10*scale to the right of imgword.
		views.get("lblwordmean").vw.setWidth((int)(views.get("pnlword1").vw.getWidth()-(views.get("imgword").vw.getWidth()+views.get("pnlbutton").vw.getWidth()+(35.0* scale))));
		views.get("lblwordmean").vw.setHeight((int)(views.get("pnlword1").vw.getHeight()-(20.0* scale)));
		views.get("lblwordmean").vw.setTop((int)(10.0* scale));
		views.get("lblwordmean").vw.setLeft((int)(views.get("imgword").vw.getLeft()+views.get("imgword").vw.getWidth()+(10.0* scale)));
		// lblpopup is centered horizontally on the full screen and sits 5*scale above its bottom
		// edge.
		views.get("lblpopup").vw.setLeft((int)(width * 0.5 -views.get("lblpopup").vw.getWidth()/2.0));
		views.get("lblpopup").vw.setTop((int)(height * 1 - (views.get("lblpopup").vw.getHeight()+5.0*scale)));
	}
}
