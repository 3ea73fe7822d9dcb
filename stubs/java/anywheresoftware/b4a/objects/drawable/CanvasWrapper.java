// Stand-in for B4A's CanvasWrapper: only its nested BitmapWrapper (wraps a Bitmap, may be null).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
