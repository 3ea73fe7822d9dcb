/*
 * Lays out the settings screen only by setting a 0.3 scale rate and applying it to the views, with
 * no per-view adjustments.
 */
package vhst.convert.word.doc.docx.to.pdf.converter.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layout_settings {

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
