// Stand-in for B4A's IntentWrapper: builds an android.content.Intent, own code written from the app's calls.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        setObject(uri.isEmpty() ? new Intent(action) : new Intent(action, Uri.parse(uri)));
    }

    public void SetType(String mime) { getObject().setType(mime); }
    public void PutExtra(String name, Object value) { getObject().putExtra(name, (String) value); }
    public void WrapAsIntentChooser(String title) { setObject(Intent.createChooser(getObject(), title)); }
}
