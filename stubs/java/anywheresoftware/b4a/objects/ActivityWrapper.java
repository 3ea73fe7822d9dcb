// Stand-in for B4A's ActivityWrapper: wraps the activity's BALayout (its content view), loads layouts into it, finishes it.
// Own code written from the app's calls.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends AbsObjectWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        this.ba = ba;
        setObject((BALayout) ((ViewGroup) ba.activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    public void LoadLayout(String layoutName, BA ba) {
        LayoutBuilder.loadLayout(layoutName, ba, getObject(), getObject().getWidth(), getObject().getHeight());
    }

    public void Finish() {
        ba.activity.finish();
    }
}
