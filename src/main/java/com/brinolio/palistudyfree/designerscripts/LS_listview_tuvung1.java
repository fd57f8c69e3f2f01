/*
 * Fits one row's views across 90% of the screen width. A checkbox is pinned to the right and
 * centred vertically, and the two labels are narrowed so they end before it.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_listview_tuvung1
{

/**
 * Panel1's height and the checkbox size are never set here, so they keep their scaled values.
 * Example with width 800, scale 2 and a checkbox 60 wide: panel1 is 720 wide at left 40,
 * checkdelete is at left 720-60-10=650, and both labels are 720-(60+50)=610 wide.
 */
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
(views.get("panel1").vw).setLeft((int)(0.05d*width));
(views.get("panel1").vw).setWidth((int)(width*0.9d));
(views.get("checkdelete").vw).setLeft((int)((views.get("panel1").vw).getWidth()-(views.get("checkdelete").vw).getWidth()-5d*scale));
(views.get("checkdelete").vw).setTop((int)(((views.get("panel1").vw).getHeight()-(views.get("checkdelete").vw).getHeight())/2d));
(views.get("lblword").vw).setWidth((int)((views.get("panel1").vw).getWidth()-((views.get("checkdelete").vw).getWidth()+25d*scale)));
(views.get("lblmean").vw).setWidth((int)((views.get("panel1").vw).getWidth()-((views.get("checkdelete").vw).getWidth()+25d*scale)));
}
}
