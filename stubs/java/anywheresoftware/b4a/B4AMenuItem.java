// Stand-in for B4A's B4AMenuItem: a menu item's title, icon, action-bar flag and event name.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
    public CharSequence title;
    public Drawable drawable;
    public boolean addToBar;
    public String eventName;
}
