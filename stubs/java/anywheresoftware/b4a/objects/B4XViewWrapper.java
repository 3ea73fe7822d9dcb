// Stand-in for B4A's B4XViewWrapper: only its nested XUI, which the app creates and never uses.
package anywheresoftware.b4a.objects;

public class B4XViewWrapper {
    public static class XUI {
    }
}
