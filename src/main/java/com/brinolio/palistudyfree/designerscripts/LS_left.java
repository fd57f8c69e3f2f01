/*
 * Lays out one screen's views after scaling them. A full-width bar sits at the top, with an image
 * at its right edge; two images are centred on the bottom edge; a list fills the space below the
 * bar. Later sizes read values set earlier, so imageview1's width must be set before the bar's
 * height and the bar's height before the list's.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_left
{

/**
 * Example with width 720 and scale 2: imageview1 becomes 360 by 240 at left 360, so panell1 is
 * 20+240=260 high and lstmenu starts at 260. imageview2 becomes 432 by 216 at left 144, and
 * imageview3 216 by 324 at left 252. The expression 100d*width/100d is just width, and each (int)
 * cast truncates.
 */
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
// Scaling runs before the explicit sets, so they override it, and any size not set keeps its
// scaled value.
LayoutBuilder.scaleAll(views);
(views.get("panell1").vw).setLeft((int)0d);
(views.get("panell1").vw).setTop((int)0d);
(views.get("panell1").vw).setWidth((int)(100d*width/100d));
(views.get("imageview1").vw).setWidth((int)(50d*width/100d));
(views.get("panell1").vw).setHeight((int)(10d*scale+(views.get("imageview1").vw).getWidth()/3.0d*2));
(views.get("imageview1").vw).setHeight((int)((views.get("imageview1").vw).getWidth()/3.0d*2));
(views.get("imageview1").vw).setLeft((int)((views.get("panell1").vw).getWidth()-(views.get("imageview1").vw).getWidth()));
(views.get("imageview2").vw).setWidth((int)(0.6d*width));
(views.get("imageview2").vw).setHeight((int)((views.get("imageview2").vw).getWidth()/2.0d));
(views.get("imageview2").vw).setTop((int)(100d*height/100d-(views.get("imageview2").vw).getHeight()));
(views.get("imageview2").vw).setLeft((int)((100d*width/100d-(views.get("imageview2").vw).getWidth())/2d));
(views.get("imageview3").vw).setWidth((int)(width*0.3d));
(views.get("imageview3").vw).setHeight((int)((views.get("imageview3").vw).getWidth()*1.5d));
(views.get("imageview3").vw).setLeft((int)((100d*width/100d-(views.get("imageview3").vw).getWidth())/2d));
(views.get("imageview3").vw).setTop((int)(100d*height/100d-(views.get("imageview3").vw).getHeight()));
(views.get("lstmenu").vw).setLeft((int)0d);
(views.get("lstmenu").vw).setTop((int)(views.get("panell1").vw).getHeight());
(views.get("lstmenu").vw).setHeight((int)(100d*height/100d-(views.get("panell1").vw).getHeight()));
(views.get("lstmenu").vw).setWidth((int)(100d*width/100d));
}
}
