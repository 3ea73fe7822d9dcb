// Stand-in for donmanfred's FilePicker wrapper (B4A library): the real angads25 FilePickerDialog, raising
// <event>_onselectedfilepaths(String[]). Own code written from the app's calls.
package de.donmanfred;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

public class FilePickerDialogWrapper extends AbsObjectWrapper<FilePickerDialog> {
    public void Initialize(BA ba, String eventName) {
        String ev = eventName.toLowerCase(BA.cul);
        setObject(new FilePickerDialog(ba.getActivity()));
        getObject().setDialogSelectionListener(files -> ba.raiseEvent(getObject(), ev + "_onselectedfilepaths", (Object) files));
    }

    public void setProperties(Object properties) { getObject().setProperties((DialogProperties) properties); }
    public void show() { getObject().show(); }
    public void dismiss() { getObject().dismiss(); }
}
