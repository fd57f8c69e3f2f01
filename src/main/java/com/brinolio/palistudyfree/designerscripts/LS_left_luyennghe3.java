/*
 * Scales the views, then splits the screen into a full-width top bar 55*scale high and a menu that
 * fills the rest of the height below it.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_left_luyennghe3
{

/**
 * With scale 1.5 the bar height and the menu top are both (int)82.5 = 82, and the menu height is
 * height minus 82.5, truncated.
 */
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
(views.get("panell1").vw).setLeft((int)0d);
(views.get("panell1").vw).setTop((int)0d);
(views.get("panell1").vw).setWidth((int)(100d*width/100d));
(views.get("panell1").vw).setHeight((int)(55d*scale));
(views.get("menu_luyennghe3").vw).setLeft((int)0d);
(views.get("menu_luyennghe3").vw).setTop((int)(55d*scale));
(views.get("menu_luyennghe3").vw).setHeight((int)(100d*height/100d-55d*scale));
(views.get("menu_luyennghe3").vw).setWidth((int)(100d*width/100d));
}
}
