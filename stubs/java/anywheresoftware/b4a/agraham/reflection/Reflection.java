// Stand-in for the Reflection library: reads a (possibly private) field of Target.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4j.object.JavaObject;

public class Reflection {
    public Object Target;

    public Object GetField(String fieldName) throws Exception {
        JavaObject j = new JavaObject();
        j.setObject(Target);
        return j.GetField(fieldName);
    }
}
