// Stand-in for B4A's B4AException: wraps the last caught exception (Common.LastException).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        Exception e = getObject();
        return e == null ? "" : e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
