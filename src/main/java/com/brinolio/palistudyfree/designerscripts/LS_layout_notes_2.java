/*
 * Scales the views, then builds a notes list screen top to bottom: a search row under the toolbar,
 * a pnlbottom strip on the bottom edge holding five equal panels side by side, and panel1 with
 * lstwordnote filling the space between. label1 to label10 take the width of one strip panel. The
 * order of steps matters because many reads use earlier results: the toolbar height feeds the
 * search row, pnlbottom's height feeds panel1's height, and each strip panel's left comes from the
 * one before it.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_notes_2 {

public static void LS_general (LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) {
// Scaling runs first; all sizes set below override it.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
 // Over 6.5 gives 64 units, then portrait 56 and landscape 48.
 if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 	views.get("actoolbarlight1").vw.setHeight((int)((64d)*(double)(scale)));
 }else if (BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) { 	views.get("actoolbarlight1").vw.setHeight((int)((56d)*(double)(scale)));
} else { 	views.get("actoolbarlight1").vw.setHeight((int)((48d)*(double)(scale)));
}
;
views.get("txtsearchnote").vw.setHeight((int)((40d)*(double)(scale)));
views.get("txtsearchnote").vw.setLeft((int)((10d)*(double)(scale)));
// The row sits 10 units below the toolbar. btsearchnote copies this top later, so this line must
// run before that one.
views.get("txtsearchnote").vw.setTop((int)((views.get("actoolbarlight1").vw.getHeight()+(10d)*(double)(scale))));
// btsearchnote's width is never set in this method, so the width left by scaleAll is used. The
// 30 units are the left margin, the gap and the right margin.
// Example: width 1080, button 100, scale 2 gives 920.
views.get("txtsearchnote").vw.setWidth((int)(width*1d-(views.get("btsearchnote").vw.getWidth()+(30d)*(double)(scale))));
views.get("btsearchnote").vw.setHeight((int)((40d)*(double)(scale)));
views.get("btsearchnote").vw.setTop((int)((views.get("txtsearchnote").vw.getTop())));
// The button's right edge ends 10 units from the screen edge. Example: width 1080, button 100,
// scale 2 gives 960.
views.get("btsearchnote").vw.setLeft((int)(width*1d-(views.get("btsearchnote").vw.getWidth()+((10d)*(double)(scale)))));
views.get("pnlbottom").vw.setLeft((int)(0d));
views.get("pnlbottom").vw.setWidth((int)(width*1d));
views.get("pnlbottom").vw.setHeight((int)((40d)*(double)(scale)));
// Example: height 1920 at scale 2 gives a 80 high strip with its top at 1840.
views.get("pnlbottom").vw.setTop((int)(height*1d-(views.get("pnlbottom").vw.getHeight())));
// Each of the five panels gets a fifth of the width less 20 units. The int cast truncates the
// result. Example: width 1080, scale 2 gives 208 each, so the row runs from 20 to 1060. Any
// remainder lost to truncation widens the right margin.
views.get("pnlxoatu").vw.setWidth((int)(Double.parseDouble(anywheresoftware.b4a.BA.NumberToString((width*1d-(20d)*(double)(scale))/5d))));
views.get("pnlxoatu").vw.setTop((int)((2d)*(double)(scale)));
views.get("pnlxoatu").vw.setLeft((int)((10d)*(double)(scale)));
views.get("pnlthemtu").vw.setWidth((int)(Double.parseDouble(anywheresoftware.b4a.BA.NumberToString((width*1d-(20d)*(double)(scale))/5d))));
views.get("pnlthemtu").vw.setTop((int)((2d)*(double)(scale)));
// Each panel starts where the one before ends, so pnlxoatu, pnlthemtu, pnlversion, pnlghinho and
// pnlthuchanh must be placed in this order.
views.get("pnlthemtu").vw.setLeft((int)((views.get("pnlxoatu").vw.getLeft())+(views.get("pnlxoatu").vw.getWidth())));
views.get("pnlversion").vw.setTop((int)((2d)*(double)(scale)));
views.get("pnlversion").vw.setWidth((int)(Double.parseDouble(anywheresoftware.b4a.BA.NumberToString((width*1d-(20d)*(double)(scale))/5d))));
views.get("pnlversion").vw.setLeft((int)((views.get("pnlthemtu").vw.getLeft())+(views.get("pnlthemtu").vw.getWidth())));
views.get("pnlghinho").vw.setWidth((int)(Double.parseDouble(anywheresoftware.b4a.BA.NumberToString((width*1d-(20d)*(double)(scale))/5d))));
views.get("pnlghinho").vw.setTop((int)((2d)*(double)(scale)));
views.get("pnlghinho").vw.setLeft((int)((views.get("pnlversion").vw.getLeft())+(views.get("pnlversion").vw.getWidth())));
views.get("pnlthuchanh").vw.setWidth((int)(Double.parseDouble(anywheresoftware.b4a.BA.NumberToString((width*1d-(20d)*(double)(scale))/5d))));
views.get("pnlthuchanh").vw.setTop((int)((2d)*(double)(scale)));
views.get("pnlthuchanh").vw.setLeft((int)((views.get("pnlghinho").vw.getLeft())+(views.get("pnlghinho").vw.getWidth())));
// panel1 starts 10 units below the search row.
views.get("panel1").vw.setTop((int)((views.get("txtsearchnote").vw.getTop()+views.get("txtsearchnote").vw.getHeight()+(10d)*(double)(scale))));
views.get("panel1").vw.setLeft((int)(10d*(double)(scale)));
views.get("panel1").vw.setWidth((int)((width*1d-(20d)*(double)(scale))));
// The 30 units are the gaps above and below the search row and above pnlbottom. Example: 1920 -
// (112 + 80 + 60 + 80) = 1588, with the top at 232, so the bottom ends 20 above pnlbottom.
views.get("panel1").vw.setHeight((int)((height*1d-((views.get("actoolbarlight1").vw.getHeight()+views.get("txtsearchnote").vw.getHeight())+(30d)*(double)(scale)+views.get("pnlbottom").vw.getHeight()))));
views.get("lstwordnote").vw.setLeft((int)((5d)*(double)(scale)));
views.get("lstwordnote").vw.setWidth((int)((views.get("panel1").vw.getWidth())-(10d)*(double)(scale)));
views.get("lstwordnote").vw.setTop((int)((5d)*(double)(scale)));
// lstwordnote is inset 5 units on every side of panel1's size.
views.get("lstwordnote").vw.setHeight((int)((views.get("panel1").vw.getHeight())-(10d)*(double)(scale)));
// pnlxoatu's width matches all five strip panels, since they use the same expression.
views.get("label1").vw.setWidth((int)(views.get("pnlxoatu").vw.getWidth()));
views.get("label1").vw.setLeft((int)(0d));
views.get("label2").vw.setWidth((int)(views.get("pnlxoatu").vw.getWidth()));
views.get("label2").vw.setLeft((int)(0d));
views.get("label3").vw.setWidth((int)(views.get("pnlxoatu").vw.getWidth()));
views.get("label3").vw.setLeft((int)(0d));
views.get("label4").vw.setWidth((int)(views.get("pnlxoatu").vw.getWidth()));
views.get("label4").vw.setLeft((int)(0d));
views.get("label5").vw.setWidth((int)(views.get("pnlxoatu").vw.getWidth()));
views.get("label5").vw.setLeft((int)(0d));
views.get("label6").vw.setWidth((int)(views.get("pnlxoatu").vw.getWidth()));
views.get("label6").vw.setLeft((int)(0d));
views.get("label7").vw.setWidth((int)(views.get("pnlxoatu").vw.getWidth()));
views.get("label7").vw.setLeft((int)(0d));
views.get("label8").vw.setWidth((int)(views.get("pnlxoatu").vw.getWidth()));
views.get("label8").vw.setLeft((int)(0d));
views.get("label9").vw.setWidth((int)(views.get("pnlxoatu").vw.getWidth()));
views.get("label9").vw.setLeft((int)(0d));
views.get("label10").vw.setWidth((int)(views.get("pnlxoatu").vw.getWidth()));
views.get("label10").vw.setLeft((int)(0d));

}
}
