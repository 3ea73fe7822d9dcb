// Stand-in for donmanfred's FilePicker wrapper (B4A library): the properties of the real angads25 file picker.
// Own code written from the app's calls.
package de.donmanfred;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import com.github.angads25.filepicker.model.DialogProperties;
import java.io.File;
import java.util.Arrays;

public class DialogPropertiesWrapper extends AbsObjectWrapper<DialogProperties> {
    public void Initialize(BA ba, String eventName, String rootDir, int selectionMode, int selectionType, String[] extensions) {
        DialogProperties p = new DialogProperties();
        p.root = p.error_dir = p.offset = new File(rootDir);
        p.selection_mode = selectionMode;
        p.selection_type = selectionType;
        String[] ext = Arrays.stream(extensions).filter(e -> !e.isEmpty()).toArray(String[]::new);
        p.extensions = ext.length == 0 ? null : ext;
        setObject(p);
    }
}
