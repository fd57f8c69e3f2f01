/*
 * Scales the views and picks the toolbar height from screen size and orientation. A 50-unit pnltop
 * goes under the toolbar, with a 50-unit square panel1 at its left holding btchuong, and lbltieude
 * to its right. pnlcontent and webbaihoc fill the rest of the screen.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_reading3 {

public static void LS_general (LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
 if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 	views.get("actoolbarlight1").vw.setHeight((int)((64d)*(double)(scale)));
 }else if (BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) { 	views.get("actoolbarlight1").vw.setHeight((int)((56d)*(double)(scale)));
} else { 	views.get("actoolbarlight1").vw.setHeight((int)((48d)*(double)(scale)));
}
;
views.get("pnltop").vw.setLeft((int)(0d));
views.get("pnltop").vw.setTop((int)(views.get("actoolbarlight1").vw.getHeight()));
views.get("pnltop").vw.setWidth((int)(width*1d));
views.get("pnltop").vw.setHeight((int)((50d)*(double)(scale)));
views.get("panel1").vw.setWidth((int)((50d)*(double)(scale)));
views.get("panel1").vw.setHeight((int)((50d)*(double)(scale)));
views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setTop((int)(0d));
views.get("btchuong").vw.setTop((int)((10d)*(double)(scale)));
views.get("btchuong").vw.setLeft((int)((10d)*(double)(scale)));
views.get("btchuong").vw.setWidth((int)((30d)*(double)(scale)));
views.get("btchuong").vw.setHeight((int)((30d)*(double)(scale)));
views.get("lbltieude").vw.setLeft((int)(views.get("panel1").vw.getWidth()));
views.get("lbltieude").vw.setTop((int)((5d)*(double)(scale)));
// The title fills what panel1 leaves, less a 5-unit right margin. Example: width 1080, scale 2
// gives 1080 - 100 - 10 = 970.
views.get("lbltieude").vw.setWidth((int)(width*1d-(views.get("panel1").vw.getWidth()+(5d)*(double)(scale))));
views.get("lbltieude").vw.setHeight((int)((40d)*(double)(scale)));
views.get("pnlcontent").vw.setLeft((int)(0d));
views.get("pnlcontent").vw.setTop((int)(views.get("pnltop").vw.getTop()+views.get("pnltop").vw.getHeight()));
views.get("pnlcontent").vw.setWidth((int)(width*1d));
// Example: height 1920, toolbar 112 and pnltop 100 give 1708.
views.get("pnlcontent").vw.setHeight((int)(height*1d-(views.get("pnltop").vw.getTop()+views.get("pnltop").vw.getHeight())));
views.get("webbaihoc").vw.setLeft((int)(0d));
views.get("webbaihoc").vw.setTop((int)(0d));
views.get("webbaihoc").vw.setWidth((int)(width*1d));
// Uses the same expression as pnlcontent and the full width from 0,0, so webbaihoc covers
// pnlcontent exactly.
views.get("webbaihoc").vw.setHeight((int)(height*1d-(views.get("pnltop").vw.getTop()+views.get("pnltop").vw.getHeight())));

}
}
