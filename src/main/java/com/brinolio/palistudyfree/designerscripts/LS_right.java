/*
 * Lays out a screen in two parts after scaling. The first part is a column of five panels, each
 * with a square icon and a caption under it, with pnlcontrol sized to end 4*scale below the last
 * panel. The second part is a background, a name label, a search box with text field and icon, and
 * a word list. A web view shares the word list's exact frame but starts hidden. Each panel's top
 * is computed from the previous panel's top and height, so the panels must be placed in this
 * order.
 */
package com.brinolio.palistudyfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * pnltop is read but never sized here, so its scaled height decides pnlbg's top and the height
 * left for the list. pnlbg is height minus pnltop tall and 50*scale narrower than the screen. The
 * panel widths are also never set, so caption widths come from scaled panel widths. Both
 * lblvietpali and lblpaliviet take pnlvietpali's width.
 */
public class LS_right
{

/**
 * Each panel's height is set twice: first to icon plus caption, then to 45*scale, and only the
 * second value takes effect. Example with scale 2: pnlvietpali sits at top 10 and left 10 and is
 * 90 high. pnlpaliviet is at 90+20=110, pnlengpali at 110+90+10=210, pnlpalieng at 310 and pnlnote
 * at 410. That makes pnlcontrol 410+90+8=508 high. Inside each panel the icon is 60 square at
 * (20,4), and the caption is 26 high starting at 60.
 */
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
// The search area stacks below lbldicname, which is at (2,2)*scale and 50*scale high. pnlsearchbox
// starts at 52*scale, takes lbldicname's top as its left, and is 50*scale high. Inside it,
// imgsearch is 20*scale square at top 15*scale, which centres it vertically, with its right edge
// 8*scale from the box edge. txtsearch spans from 5*scale to the box width minus 33*scale, leaving
// a 5*scale gap before the icon, and is 40*scale high, so 5*scale remains above and below.
LayoutBuilder.setScaleRate(0.3);
// lstword and webcontent both start where the search box ends. Their height is the screen height
// minus the search box, lbldicname, pnltop and 5*scale. Example with scale 2, height 1280 and
// pnltop 100: top is 104+100=204 and height is 1280-(100+100+100+10)=970. BA.parseBoolean("false")
// gives false, so only the list shows at first.
LayoutBuilder.scaleAll(views);
(views.get("pnlbg").vw).setHeight((int)(100d*height/100d-(views.get("pnltop").vw).getHeight()));
(views.get("pnlbg").vw).setTop((int)(views.get("pnltop").vw).getHeight());
(views.get("pnlbg").vw).setWidth((int)(-50d*scale+(100d*width/100d)));
(views.get("imgvietpali").vw).setWidth((int)(30d*scale));
(views.get("imgvietpali").vw).setLeft((int)(10d*scale));
(views.get("imgvietpali").vw).setTop((int)(2d*scale));
(views.get("imgvietpali").vw).setHeight((views.get("imgvietpali").vw).getWidth());
(views.get("lblvietpali").vw).setLeft((int)0d);
(views.get("lblvietpali").vw).setTop((int)(views.get("imgvietpali").vw).getHeight());
(views.get("lblvietpali").vw).setWidth((views.get("pnlvietpali").vw).getWidth());
(views.get("lblvietpali").vw).setHeight((int)(13d*scale));
(views.get("pnlvietpali").vw).setHeight((int)((views.get("imgvietpali").vw).getHeight()+(views.get("lblvietpali").vw).getHeight()));
(views.get("pnlvietpali").vw).setTop((int)(5d*scale));
(views.get("pnlvietpali").vw).setHeight((int)(45d*scale));
(views.get("pnlvietpali").vw).setLeft((views.get("pnlvietpali").vw).getTop());
(views.get("imgpaliviet").vw).setWidth((int)(30d*scale));
(views.get("imgpaliviet").vw).setLeft((int)(10d*scale));
(views.get("imgpaliviet").vw).setTop((int)(2d*scale));
(views.get("imgpaliviet").vw).setHeight((views.get("imgpaliviet").vw).getWidth());
(views.get("lblpaliviet").vw).setLeft((int)0d);
(views.get("lblpaliviet").vw).setTop((int)(views.get("imgvietpali").vw).getHeight());
(views.get("lblpaliviet").vw).setWidth((views.get("pnlvietpali").vw).getWidth());
(views.get("lblpaliviet").vw).setHeight((int)(13d*scale));
(views.get("pnlpaliviet").vw).setHeight((int)((views.get("imgvietpali").vw).getHeight()+(views.get("lblvietpali").vw).getHeight()));
(views.get("pnlpaliviet").vw).setTop((int)((views.get("pnlvietpali").vw).getHeight()+10d*scale));
(views.get("pnlpaliviet").vw).setHeight((int)(45d*scale));
(views.get("pnlpaliviet").vw).setLeft((int)(5d*scale));
(views.get("imgengpali").vw).setWidth((int)(30d*scale));
(views.get("imgengpali").vw).setLeft((int)(10d*scale));
(views.get("imgengpali").vw).setTop((int)(2d*scale));
(views.get("imgengpali").vw).setHeight((views.get("imgengpali").vw).getWidth());
(views.get("lblengpali").vw).setLeft((int)0d);
(views.get("lblengpali").vw).setTop((int)(views.get("imgengpali").vw).getHeight());
(views.get("lblengpali").vw).setWidth((views.get("pnlengpali").vw).getWidth());
(views.get("lblengpali").vw).setHeight((int)(13d*scale));
(views.get("pnlengpali").vw).setHeight((int)((views.get("imgpaliviet").vw).getHeight()+(views.get("lblpaliviet").vw).getHeight()));
(views.get("pnlengpali").vw).setTop((int)((views.get("pnlpaliviet").vw).getTop()+(views.get("pnlpaliviet").vw).getHeight()+5d*scale));
(views.get("pnlengpali").vw).setHeight((int)(45d*scale));
(views.get("pnlengpali").vw).setLeft((int)(5d*scale));
(views.get("imgpalieng").vw).setWidth((int)(30d*scale));
(views.get("imgpalieng").vw).setLeft((int)(10d*scale));
(views.get("imgpalieng").vw).setTop((int)(2d*scale));
(views.get("imgpalieng").vw).setHeight((views.get("imgpalieng").vw).getWidth());
(views.get("lblpalieng").vw).setLeft((int)0d);
(views.get("lblpalieng").vw).setTop((int)(views.get("imgpalieng").vw).getHeight());
(views.get("lblpalieng").vw).setWidth((views.get("pnlpalieng").vw).getWidth());
(views.get("lblpalieng").vw).setHeight((int)(13d*scale));
(views.get("pnlpalieng").vw).setHeight((int)((views.get("imgpalieng").vw).getHeight()+(views.get("lblpalieng").vw).getHeight()));
(views.get("pnlpalieng").vw).setTop((int)((views.get("pnlengpali").vw).getTop()+(views.get("pnlengpali").vw).getHeight()+5d*scale));
(views.get("pnlpalieng").vw).setHeight((int)(45d*scale));
(views.get("pnlpalieng").vw).setLeft((int)(5d*scale));
(views.get("imgnote").vw).setWidth((int)(30d*scale));
(views.get("imgnote").vw).setLeft((int)(10d*scale));
(views.get("imgnote").vw).setTop((int)(2d*scale));
(views.get("imgnote").vw).setHeight((views.get("imgnote").vw).getWidth());
(views.get("lblnote").vw).setLeft((int)0d);
(views.get("lblnote").vw).setTop((int)(views.get("imgnote").vw).getHeight());
(views.get("lblnote").vw).setWidth((views.get("pnlnote").vw).getWidth());
(views.get("lblnote").vw).setHeight((int)(13d*scale));
(views.get("pnlnote").vw).setHeight((int)((views.get("imgnote").vw).getHeight()+(views.get("lblnote").vw).getHeight()));
(views.get("pnlnote").vw).setTop((int)((views.get("pnlpalieng").vw).getTop()+(views.get("pnlpalieng").vw).getHeight()+5d*scale));
(views.get("pnlnote").vw).setHeight((int)(45d*scale));
(views.get("pnlnote").vw).setLeft((int)(5d*scale));
(views.get("pnlcontrol").vw).setHeight((int)((views.get("pnlnote").vw).getTop()+(views.get("pnlnote").vw).getHeight()+4d*scale));
(views.get("lbldicname").vw).setTop((int)(2d*scale));
(views.get("lbldicname").vw).setLeft((int)(2d*scale));
(views.get("lbldicname").vw).setWidth((int)((views.get("pnlbg").vw).getWidth()-10d*scale));
(views.get("lbldicname").vw).setHeight((int)(50d*scale));
(views.get("pnlsearchbox").vw).setTop((int)((views.get("lbldicname").vw).getHeight()+(views.get("lbldicname").vw).getTop()));
(views.get("pnlsearchbox").vw).setLeft((views.get("lbldicname").vw).getTop());
(views.get("pnlsearchbox").vw).setWidth((views.get("lbldicname").vw).getWidth());
(views.get("pnlsearchbox").vw).setHeight((int)(50d*scale));
(views.get("imgsearch").vw).setHeight((int)(20d*scale));
(views.get("imgsearch").vw).setWidth((int)(20d*scale));
(views.get("imgsearch").vw).setLeft((int)((views.get("pnlsearchbox").vw).getWidth()-((views.get("imgsearch").vw).getWidth()+8d*scale)));
(views.get("imgsearch").vw).setTop((int)(15d*scale));
(views.get("txtsearch").vw).setTop((int)(5d*scale));
(views.get("txtsearch").vw).setLeft((int)(5d*scale));
(views.get("txtsearch").vw).setWidth((int)((views.get("pnlsearchbox").vw).getWidth()-(18d*scale+(views.get("imgsearch").vw).getWidth())));
(views.get("txtsearch").vw).setHeight((int)(40d*scale));
(views.get("lstword").vw).setLeft((int)(2d*scale));
(views.get("lstword").vw).setTop((int)((views.get("pnlsearchbox").vw).getTop()+(views.get("pnlsearchbox").vw).getHeight()));
(views.get("lstword").vw).setWidth((views.get("lbldicname").vw).getWidth());
(views.get("lstword").vw).setHeight((int)(100d*height/100d-((views.get("pnlsearchbox").vw).getHeight()+(views.get("lbldicname").vw).getHeight()+(views.get("pnltop").vw).getHeight()+5d*scale)));
(views.get("webcontent").vw).setLeft((int)(2d*scale));
(views.get("webcontent").vw).setTop((int)((views.get("pnlsearchbox").vw).getTop()+(views.get("pnlsearchbox").vw).getHeight()));
(views.get("webcontent").vw).setWidth((views.get("lbldicname").vw).getWidth());
(views.get("webcontent").vw).setHeight((int)(100d*height/100d-((views.get("pnlsearchbox").vw).getHeight()+(views.get("lbldicname").vw).getHeight()+(views.get("pnltop").vw).getHeight()+5d*scale)));
(views.get("webcontent").vw).setVisible(BA.parseBoolean("false"));
}
}
