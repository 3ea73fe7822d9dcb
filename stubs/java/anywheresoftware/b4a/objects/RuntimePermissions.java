// Stand-in for B4A's RuntimePermissions: checks and requests runtime permissions with androidx core.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File f = BA.applicationContext.getExternalFilesDir(null);
        if (!subFolder.isEmpty()) f = new java.io.File(f, subFolder);
        f.mkdirs();
        return f.toString();
    }

    public boolean Check(String permission) {
        return ContextCompat.checkSelfPermission(BA.applicationContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Granted: raises activity_permissionresult at once; else the activity's onRequestPermissionsResult raises it. */
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission))
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
        else
            ActivityCompat.requestPermissions(ba.getActivity(), new String[] {permission}, 1);
    }
}
