// Stand-in for B4A's ViewWrapper: base of the view wrappers (events, position and size through the LayoutParams).
// Own code written from the app's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    @SuppressWarnings("unchecked")
    protected T createView(Context c) { return (T) new View(c); }

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName, true);
    }

    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(createView(ba.context));
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        T v = getObject();
        if (ba.subExists(this.eventName + "_click")) v.setOnClickListener(x -> ba.raiseEvent(v, this.eventName + "_click"));
        if (ba.subExists(this.eventName + "_longclick"))
            v.setOnLongClickListener(x -> { ba.raiseEvent(v, this.eventName + "_longclick"); return true; });
    }

    private ViewGroup.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p == null) getObject().setLayoutParams(p = new BALayout.LayoutParams(0, 0, 0, 0));
        return p;
    }

    private BALayout.LayoutParams blp() { return lp() instanceof BALayout.LayoutParams b ? b : null; }

    public int getLeft() { BALayout.LayoutParams b = blp(); return b == null ? 0 : b.left; }
    public int getTop() { BALayout.LayoutParams b = blp(); return b == null ? 0 : b.top; }
    public int getWidth() { int w = lp().width; return w < 0 ? getObject().getWidth() : w; }
    public int getHeight() { int h = lp().height; return h < 0 ? getObject().getHeight() : h; }

    public void setLeft(int v) { BALayout.LayoutParams b = blp(); if (b != null) b.left = v; getObject().requestLayout(); }
    public void setTop(int v) { BALayout.LayoutParams b = blp(); if (b != null) b.top = v; getObject().requestLayout(); }
    public void setWidth(int v) { lp().width = v; getObject().requestLayout(); }
    public void setHeight(int v) { lp().height = v; getObject().requestLayout(); }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams b = blp();
        if (b != null) { b.left = left; b.top = top; }
        lp().width = width;
        lp().height = height;
        getObject().requestLayout();
    }

    public void setVisible(boolean v) { getObject().setVisibility(v ? View.VISIBLE : View.GONE); }
    public void setColor(int c) { getObject().setBackgroundColor(c); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public void setElevation(float e) { getObject().setElevation(e); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public Object getTag() { return getObject().getTag(); }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup g) g.removeView(getObject());
    }

    public void SendToBack() {
        if (getObject().getParent() instanceof ViewGroup g) { g.removeView(getObject()); g.addView(getObject(), 0); }
    }

    public void BringToFront() { getObject().bringToFront(); }
}
