// The app's class fileprovider: content URIs for its files through androidx FileProvider (authority <package>.provider).
package vhst.convert.word.doc.docx.to.pdf.converter;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.BA;

public class fileprovider {
    public BA ba;

    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        return "";
    }

    public android.net.Uri _getfileuri(String _dir, String _name) throws Exception {
        return FileProvider.getUriForFile(ba.context, ba.context.getPackageName() + ".provider", new java.io.File(_dir, _name));
    }
}
