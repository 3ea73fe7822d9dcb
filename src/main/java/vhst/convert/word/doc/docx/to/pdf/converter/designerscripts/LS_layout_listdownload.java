/*
 * Scales the download-list layout's views, then sizes the image to a 6:8 height-to-width ratio and
 * centers the button below it.
 */
package vhst.convert.word.doc.docx.to.pdf.converter.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layout_listdownload {

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("imgemty").vw.setHeight((int)((views.get("imgemty").vw.getWidth() * 6d / 8d)));
// Must follow the height change above; e.g. top 100, height 300 and scale 2 give a top of 420.
views.get("btn_howtouse").vw.setTop((int)((views.get("imgemty").vw.getTop() + views.get("imgemty").vw.getHeight() + 10d * scale)));
views.get("btn_howtouse").vw.setLeft((int)((width * 0.5d - (views.get("btn_howtouse").vw.getWidth() / 2))));
}
}
