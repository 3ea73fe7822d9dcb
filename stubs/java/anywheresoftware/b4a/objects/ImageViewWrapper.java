// Stand-in for B4A's ImageViewWrapper: an ImageView wrapper (bitmap, gravity as scale type).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView createView(Context c) { return new ImageView(c); }

    public void setBitmap(Bitmap b) { getObject().setImageBitmap(b); }

    public void setGravity(int g) {
        getObject().setScaleType(g == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
    }
}
