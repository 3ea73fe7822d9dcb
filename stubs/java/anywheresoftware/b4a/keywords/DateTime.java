// Stand-in for B4A's DateTime keyword: formats ticks with B4A's default date and time formats.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
    public static String Date(long ticks) {
        return new SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(ticks));
    }

    public static String Time(long ticks) {
        return new SimpleDateFormat("HH:mm:ss").format(new java.util.Date(ticks));
    }
}
