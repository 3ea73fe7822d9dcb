// Stand-in for B4A's PanelWrapper: a BALayout panel; iterable over its child views.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
    @Override
    protected ViewGroup createView(Context c) { return new BALayout(c); }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public ConcreteViewWrapper GetView(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getObject().getChildAt(index));
    }

    public int getSize() { return getObject().getChildCount(); }
    public Object Get(int index) { return getObject().getChildAt(index); }
}
