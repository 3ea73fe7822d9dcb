/*
 * Scales the startup layout's views, then stretches tb_main from a 52*scale gap below pnl_header
 * to the screen bottom and centers the logo, loading circle and title.
 */
package vhst.convert.word.doc.docx.to.pdf.converter.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layout_startup {

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("tb_main").vw.setTop((int)((views.get("pnl_header").vw.getTop() + views.get("pnl_header").vw.getHeight() + 52d * scale)));
// Uses the same top as above, so the bottom edge meets height; e.g. height 1000, header top 0 and
// height 100, scale 2 give top 204 and height 796.
views.get("tb_main").vw.setHeight((int)(height * 1d - (views.get("pnl_header").vw.getTop() + views.get("pnl_header").vw.getHeight() + 52d * scale)));
views.get("imglogo_loading").vw.setLeft((int)((width * 0.5d - (views.get("imglogo_loading").vw.getWidth() / 2))));
views.get("loading_circle").vw.setLeft((int)((width * 0.5d - (views.get("loading_circle").vw.getWidth() / 2))));
views.get("lbl_titleapp_splash").vw.setTop((int)((height * 0.5d - (views.get("lbl_titleapp_splash").vw.getHeight() / 2))));
}
}
