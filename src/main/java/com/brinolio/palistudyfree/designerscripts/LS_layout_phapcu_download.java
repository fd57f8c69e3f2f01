/*
 * Centres panel1 on the screen at 80% of the width, keeping the height left by scaling, and
 * stretches b4xgifview1 over panel1 from its origin.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_phapcu_download {

public static void LS_general (LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setWidth((int)(width*(0.8d)));
views.get("panel1").vw.setLeft((int)(width*(0.1d)));
// Recomputes left from the centre, replacing the value just set. Example: width 1080 gives panel
// 864 and left 540 - 432 = 108.
views.get("panel1").vw.setLeft((int)((width)*(0.5d)-(views.get("panel1").vw.getWidth()/2)));
views.get("panel1").vw.setTop((int)((height)*(0.5d)-(views.get("panel1").vw.getHeight()/2)));
views.get("b4xgifview1").vw.setLeft((int)(0d));
views.get("b4xgifview1").vw.setTop((int)(0d));
views.get("b4xgifview1").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("b4xgifview1").vw.setHeight((int)(views.get("panel1").vw.getHeight()));

}
}
