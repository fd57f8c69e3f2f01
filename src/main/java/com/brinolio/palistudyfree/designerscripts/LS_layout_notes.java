/*
 * Sizes and places the views of a notes screen after scaling them all. The toolbar height is
 * picked first from screen size and orientation. panel1 then fills the space below the toolbar,
 * and pnlcontrol, txttitle and txtcontent stack down it with 10-unit margins. Each top is read
 * from the view placed just before it, so the steps must keep their order.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_notes {

public static void LS_general (LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) {
// The rate is set before scaleAll uses it, and every explicit size below comes after scaling, so
// it replaces what scaling left.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
 // Screens over 6.5 get 64 units; smaller ones get 56 in portrait and 48 in landscape. Example:
 // portrait phone at scale 2 gives 112.
 if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 	views.get("actoolbarlight1").vw.setHeight((int)((64d)*(double)(scale)));
 }else if (BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) { 	views.get("actoolbarlight1").vw.setHeight((int)((56d)*(double)(scale)));
} else { 	views.get("actoolbarlight1").vw.setHeight((int)((48d)*(double)(scale)));
}
;
views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setTop((int)(views.get("actoolbarlight1").vw.getHeight()));
views.get("panel1").vw.setWidth((int)(width*1d));
// Example: height 1920 and toolbar 112 give 1808.
views.get("panel1").vw.setHeight((int)(height*1d-(views.get("actoolbarlight1").vw.getHeight())));
views.get("pnlcontrol").vw.setTop((int)((10d)*(double)(scale)));
views.get("pnlcontrol").vw.setLeft((int)((10d)*(double)(scale)));
views.get("pnlcontrol").vw.setWidth((int)(views.get("panel1").vw.getWidth()-(20d)*(double)(scale)));
views.get("pnlcontrol").vw.setHeight((int)((50d)*(double)(scale)));
views.get("txttitle").vw.setTop((int)((views.get("pnlcontrol").vw.getTop()+views.get("pnlcontrol").vw.getHeight()+(10d)*(double)(scale))));
views.get("txttitle").vw.setLeft((int)((10d)*(double)(scale)));
views.get("txttitle").vw.setWidth((int)(views.get("panel1").vw.getWidth()-(20d)*(double)(scale)));
views.get("txttitle").vw.setHeight((int)((40d)*(double)(scale)));
views.get("txtcontent").vw.setLeft((int)((10d)*(double)(scale)));
views.get("txtcontent").vw.setTop((int)((views.get("txttitle").vw.getTop()+views.get("txttitle").vw.getHeight()+(10d)*(double)(scale))));
views.get("txtcontent").vw.setWidth((int)(views.get("panel1").vw.getWidth()-(20d)*(double)(scale)));
// The 40 units are the margin above pnlcontrol, the two gaps between the views and a bottom
// margin. Example at scale 2: 1808 - (80 + 100) - 80 = 1548, with a top of 240, so the bottom ends
// 20 above panel1's height.
views.get("txtcontent").vw.setHeight((int)(views.get("panel1").vw.getHeight()-((views.get("txttitle").vw.getHeight()+views.get("pnlcontrol").vw.getHeight())+(40d)*(double)(scale))));

}
}
