// Stand-in for B4A's Typeface keyword: loads fonts from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
    public static Typeface LoadFromAssets(String fileName) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    // B4A's built-in FontAwesome and Material icon fonts are not available here: the default font stands in.
    public static Typeface getFONTAWESOME() {
        return Typeface.DEFAULT;
    }

    public static Typeface getMATERIALICONS() {
        return Typeface.DEFAULT;
    }
}
