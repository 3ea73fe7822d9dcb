// Stand-in for B4A's LabelWrapper: a TextView wrapper (text, colour, size in sp, gravity, typeface, ellipsis).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
    @Override
    protected TextView createView(Context c) { return new TextView(c); }

    public void setGravity(int g) { getObject().setGravity(g); }
    public void setTextColor(int c) { getObject().setTextColor(c); }
    public void setTypeface(Typeface t) { getObject().setTypeface(t); }
    public void setTextSize(float s) { getObject().setTextSize(s); }
    /**
     * Only TextUtils.TruncateAt constant names work here; other strings, NONE included, make
     * valueOf throw.
     */
    public void setEllipsize(String mode) { getObject().setEllipsize(TextUtils.TruncateAt.valueOf(mode)); }
    public void setText(CharSequence text) { getObject().setText(text); }
    public String getText() { return getObject().getText().toString(); }
}
