// The app's class clsmyfilesman: lists the saved PDFs, opens or shares a file through the file provider,
// gives a MIME type and hands new files to the media scanner.
package vhst.convert.word.doc.docx.to.pdf.converter;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.webkit.MimeTypeMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Lists the PDF files in a folder and hands files to other apps. _loadfilelist runs a resumable
 * sub that returns a list of name-and-time records. _openorsharefile builds a content URI through
 * starter's fileProvider for a name in starter.dataDir. _addtogallery asks the media scanner to
 * index a file, then raises addtogallery_complete on main's processBA.
 */
public class clsmyfilesman {
    public BA ba;

    /**
     * One listed file: its name without the folder, and its last-modified time in epoch
     * milliseconds.
     */
    public static class _filenameanddate {
        public boolean IsInitialized;
        public String filenamestr;
        public long Time;
        public void Initialize() {
            IsInitialized = true;
            filenamestr = "";
            Time = 0L;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        return "";
    }

    public Common.ResumableSubWrapper _loadfilelist(String _dir, boolean _flag) throws Exception {
        ResumableSub_LoadFileList rsub = new ResumableSub_LoadFileList(this, _dir);
        // The whole listing runs inside this first resume call, on the calling thread, before the
        // wrapper is returned.
        rsub.resume(ba, null);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_LoadFileList extends BA.ResumableSub {
        clsmyfilesman parent;
        String _dir;
        List _list = null;

        public ResumableSub_LoadFileList(clsmyfilesman parent, String dir) {
            this.parent = parent;
            this._dir = dir;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            _list = new List();
            _list.Initialize();
            java.io.File[] files = new java.io.File(_dir).listFiles();
            // listFiles gives null for a missing or unreadable folder, and that yields an empty
            // list; the order is whatever listFiles returns, unsorted.
            for (java.io.File f : files == null ? new java.io.File[0] : files) {
                // Directories are skipped and the extension test ignores case, so "Report.PDF" is
                // listed.
                if (f.isFile() && f.getName().toLowerCase().endsWith(".pdf")) {
                    _filenameanddate item = new _filenameanddate();
                    item.Initialize();
                    item.filenamestr = f.getName();
                    item.Time = f.lastModified();
                    _list.Add(item);
                }
            }
            state = -1;
            Common.ReturnFromResumableSub(this, _list);
        }
    }

    public String _openorsharefile(boolean _open, String _filename, String _mimetype) throws Exception {
        android.net.Uri uri = starter.fileProvider._getfileuri(starter.dataDir, _filename);
        Intent i;
        if (_open) {
            i = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, _mimetype);
        } else {
            i = new Intent(Intent.ACTION_SEND).setType(_mimetype).putExtra(Intent.EXTRA_STREAM, uri);
        }
        // Without this grant the receiving app could not read the content URI.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Viewing starts the matching app directly, while sharing goes through a chooser with no
        // title.
        Common.StartActivity(ba, _open ? i : Intent.createChooser(i, null));
        return "";
    }

    public String _getmimetype(String _filename) throws Exception {
        // Takes the text after the last dot, lowercased: "a.b.DOCX" gives "docx". A name with no
        // dot gives the whole name, because lastIndexOf returns -1.
        String ext = _filename.substring(_filename.lastIndexOf(".") + 1).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime == null ? "*/*" : mime;
    }

    public String _addtogallery(String _dir, String _filename) throws Exception {
        // The scan callback runs off the main thread, so the event is posted to the main handler;
        // it fires once, for the single path given.
        MediaScannerConnection.scanFile(ba.context, new String[]{new java.io.File(_dir, _filename).getAbsolutePath()}, null,
                (path, uri) -> BA.handler.post(() -> main.processBA.raiseEvent(this, "addtogallery_complete")));
        return "";
    }
}
