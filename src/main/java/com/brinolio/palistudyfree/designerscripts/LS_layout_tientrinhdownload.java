/*
 * Centres panel1 at 80% of the screen width. protientrinhdownload and lbltientrinhdownload then
 * span it with 10-unit side margins, and btcancel is centred across it. Their tops and heights
 * stay as scaling left them.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_tientrinhdownload {

public static void LS_general (LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setWidth((int)(width*(0.8d)));
views.get("panel1").vw.setLeft((int)(width*(0.1d)));
views.get("panel1").vw.setLeft((int)((width)*(0.5d)-(views.get("panel1").vw.getWidth()/2)));
views.get("panel1").vw.setTop((int)((height)*(0.5d)-(views.get("panel1").vw.getHeight()/2)));
views.get("protientrinhdownload").vw.setLeft((int)((10d)*(double)(scale)));
views.get("protientrinhdownload").vw.setWidth((int)(views.get("panel1").vw.getWidth()-(20d)*(double)(scale)));
views.get("lbltientrinhdownload").vw.setLeft((int)((10d)*(double)(scale)));
views.get("lbltientrinhdownload").vw.setWidth((int)(views.get("panel1").vw.getWidth()-(20d)*(double)(scale)));
// Half of panel1's width minus half the button's width centres it. Example: panel 864 and button
// 200 give 432 - 100 = 332.
views.get("btcancel").vw.setLeft((int)((((views.get("panel1").vw.getWidth())/(double)2)-(views.get("btcancel").vw.getWidth()/2))));

}
}
