// Stand-in for B4A's LayoutBuilder: loads assets/<name>.json layouts into a parent, fills the activity's view fields,
// runs the designer script, and scales views by B4A's documented AutoScale rule. Own code written from the callers.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutBuilder {
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;
        // a -1 (fill the parent) width or height: the view stays anchored to both sides when scaled
        public boolean hFill, vFill;
    }

    private static double scaleRate;
    private static int layoutWidth, layoutHeight;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    // delta = ((100%x + 100%y) / (320dip + 430dip) - 1); rate = 1 + scaleRate * delta
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double r = 1 + scaleRate * ((layoutWidth + layoutHeight) / (double) Common.DipToCurrent(750) - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> v = a.vw;
            if (!a.hFill) {
                v.setLeft((int) (v.getLeft() * r));
                v.setWidth((int) (v.getWidth() * r));
            }
            if (!a.vFill) {
                v.setTop((int) (v.getTop() * r));
                v.setHeight((int) (v.getHeight() * r));
            }
            if (v.getObject() instanceof TextView t)
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * r));
        }
    }

    public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) {
        try {
            load(name, ba, parent, width, height);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void load(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
        Context ctx = ba.context;
        Object act = ba.activity;
        JSONArray list;
        // Layouts are read from a JSON asset here; B4A reads the binary .bal layout files made by
        // its designer.
        try (InputStream in = ctx.getAssets().open(name + ".json")) {
            list = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("views");
        }
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        HashMap<String, View> created = new HashMap<>();
        HashMap<String, int[]> sizes = new HashMap<>();
        ArrayList<Object[]> customs = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject j = list.getJSONObject(i);
            String vname = j.getString("name"), type = j.getString("type"), pname = j.optString("parent");
            String ev = j.optString("event", vname);
            Field f = null;
            try {
                f = act.getClass().getField("_" + vname.toLowerCase());
            } catch (NoSuchFieldException e) {
            }
            Object cur = f == null ? null : f.get(act);
            if (cur == null)
                cur = (f != null ? f.getType() : defaultWrapper(type)).getDeclaredConstructor().newInstance();
            ViewWrapper<?> w;
            View v;
            if (type.equals("TabStrip")) {
                TabStripViewPager t = (TabStripViewPager) cur;
                t.Initialize(ba, ev);
                w = t;
                v = t.getObject();
            } else {
                v = switch (type) {
                    case "Button" -> new Button(ctx);
                    case "Label" -> new TextView(ctx);
                    case "ImageView" -> new ImageView(ctx);
                    default -> new BALayout(ctx);
                };
                w = type.equals("CustomView") ? new PanelWrapper() : (ViewWrapper<?>) cur;
                AbsObjectWrapper.ConvertToWrapper(w, v);
                w.innerInitialize(ba, ev, true);
            }
            if (f != null)
                f.set(act, cur);
            String color = j.optString("color");
            if (!color.isEmpty())
                v.setBackgroundColor(Color.parseColor(color));
            TextView tv = v instanceof TextView x ? x : type.equals("CustomView") ? new TextView(ctx) : null;
            if (tv != null) {
                tv.setText(j.optString("text"));
                tv.setTextColor(Color.parseColor(j.optString("textColor", "#FFFFFFFF")));
                tv.setTextSize((float) j.optDouble("textSize", 14));
                // Every text view is centred here; B4A gives each view the alignment set for it in
                // the layout.
                tv.setGravity(Gravity.CENTER);
            }
            ViewGroup p = pname.isEmpty() ? parent : (ViewGroup) created.get(pname);
            int[] ps = pname.isEmpty() ? new int[] {width, height} : sizes.get(pname);
            int lw = j.getInt("width"), lh = j.getInt("height");
            int[] s = {lw == -1 ? ps[0] : Common.DipToCurrent(lw), lh == -1 ? ps[1] : Common.DipToCurrent(lh)};
            p.addView(v, new BALayout.LayoutParams(Common.DipToCurrent(j.optInt("left")), Common.DipToCurrent(j.optInt("top")), s[0], s[1]));
            created.put(vname, v);
            sizes.put(vname, s);
            ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
            a.vw = w;
            a.hFill = lw == -1;
            a.vFill = lh == -1;
            views.put(vname.toLowerCase(), a);
            if (type.equals("CustomView"))
                customs.add(new Object[] {cur, ev.toLowerCase(), v, AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), tv)});
        }
        layoutWidth = width;
        layoutHeight = height;
        Class.forName(act.getClass().getPackageName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, ctx.getResources().getDisplayMetrics().density);
        // custom views are created after the designer script, so they get their final size
        for (Object[] c : customs) {
            // The props map stays empty here, whereas B4A fills it with the view's designer
            // properties before calling DesignerCreateView.
            Map props = new Map();
            props.Initialize();
            c[0].getClass().getMethod("_initialize", BA.class, String.class).invoke(c[0], ba, c[1]);
            c[0].getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(c[0], c[2], c[3], props);
        }
    }

    private static Class<?> defaultWrapper(String type) {
        return switch (type) {
            case "Button" -> ButtonWrapper.class;
            case "Label" -> LabelWrapper.class;
            case "ImageView" -> ImageViewWrapper.class;
            case "TabStrip" -> TabStripViewPager.class;
            default -> PanelWrapper.class;
        };
    }
}
