// The app's class quitword: the first Back press shows a message, a second one within 2 seconds closes the activity.
package vhst.convert.word.doc.docx.to.pdf.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class quitword {
    public BA ba;
    public String _message = "";
    public long _lastpress = 0L;

    public String _initialize(BA _ba, String message) throws Exception {
        ba = _ba;
        _message = message;
        return "";
    }

    public String _confirm_quit() throws Exception {
        long now = System.currentTimeMillis();
        if (now - _lastpress <= 2000) {
            main.mostCurrent._activity.Finish();
        } else {
            _lastpress = now;
            Common.ToastMessageShow(BA.ObjectToCharSequence(_message), false);
        }
        return "";
    }
}
