// Stand-in for B4A's ButtonWrapper: a ViewWrapper over android.widget.Button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {
    @Override
    protected Button createView(Context c) { return new Button(c); }
}
