// Stand-in for B4A's DialogResponse constants (the values of Android's DialogInterface.BUTTON_POSITIVE/NEGATIVE/NEUTRAL).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
}
