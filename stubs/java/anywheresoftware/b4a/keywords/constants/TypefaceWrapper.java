// Stand-in for B4A's Typeface keyword: loads fonts from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
    public static Typeface LoadFromAssets(String fileName) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    // B4A's built-in icon fonts: copies of FontAwesome 4.7 and Material Icons (Debian's) in the assets.
    public static Typeface getFONTAWESOME() {
        return LoadFromAssets("fontawesome.ttf");
    }

    public static Typeface getMATERIALICONS() {
        return LoadFromAssets("materialicons.ttf");
    }
}
