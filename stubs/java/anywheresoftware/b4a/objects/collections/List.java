// Stand-in for B4A's List: a wrapper around a java.util.List, own code written from the app's calls.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<>()); }
    public void Add(Object item) { getObject().add(item); }
    public Object Get(int index) { return getObject().get(index); }
    public void Set(int index, Object item) { getObject().set(index, item); }
    public int getSize() { return getObject().size(); }
    public void Clear() { getObject().clear(); }
}
