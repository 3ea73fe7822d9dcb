// Stand-in for B4A's Regex keyword: Split(pattern, text) splits around the pattern's matches (trailing empty strings dropped).
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    public static String[] Split(String pattern, String text) {
        return Pattern.compile(pattern).split(text);
    }
}
