// Stand-in for B4A's Map: a wrapper around an insertion-ordered MyMap, own code written from the app's calls.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }

    public void Initialize() { setObject(new MyMap()); }
    public Object Put(Object key, Object value) { return getObject().put(key, value); }
    public Object Get(Object key) { return getObject().get(key); }
    public Object Remove(Object key) { return getObject().remove(key); }
    public boolean ContainsKey(Object key) { return getObject().containsKey(key); }
    public int getSize() { return getObject().size(); }

    public BA.IterableList Values() {
        List l = new List();
        l.setObject(new ArrayList<>(getObject().values()));
        return l;
    }
}
