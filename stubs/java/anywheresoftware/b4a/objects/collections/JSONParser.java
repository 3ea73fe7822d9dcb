// Stand-in for B4A's JSONParser: parses a JSON object with the framework's org.json; nested objects are
// stored as Map.MyMap and arrays as java.util.List (wrap them with ConvertToWrapper, as B4A code does).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    private String text;

    public void Initialize(String json) { text = json; }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((Map.MyMap) convert(new JSONObject(text)));
        return m;
    }

    private static Object convert(Object v) throws JSONException {
        if (v instanceof JSONObject o) {
            Map.MyMap m = new Map.MyMap();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, convert(o.get(k)));
            }
            return m;
        }
        if (v instanceof JSONArray a) {
            ArrayList<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) l.add(convert(a.get(i)));
            return l;
        }
        return v;
    }
}
