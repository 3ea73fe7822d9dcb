// Stand-in for B4A's File: static file helpers over java.io; "AssetsDir" reads the APK assets and
// "ContentDir" reads a content:// URI through the ContentResolver.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import android.os.Environment;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException { getObject().close(); }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static String getDirAssets() { return "AssetsDir"; }
    public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }
    public static String getDirInternalCache() { return BA.applicationContext.getCacheDir().toString(); }
    public static String getDirRootExternal() { return Environment.getExternalStorageDirectory().toString(); }
    public static String Combine(String dir, String fileName) { return new java.io.File(dir, fileName).toString(); }
    public static void MakeDir(String parent, String dir) { new java.io.File(parent, dir).mkdirs(); }
    public static long Size(String dir, String fileName) { return new java.io.File(dir, fileName).length(); }
    public static boolean Delete(String dir, String fileName) { return new java.io.File(dir, fileName).delete(); }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        try (FileWriter w = new FileWriter(new java.io.File(dir, fileName))) { w.write(text); }
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper o = new OutputStreamWrapper();
        o.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return o;
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper i = new InputStreamWrapper();
        i.setObject(switch (dir) {
            case "AssetsDir" -> BA.applicationContext.getAssets().open(fileName);
            case "ContentDir" -> BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
            default -> new java.io.FileInputStream(new java.io.File(dir, fileName));
        });
        return i;
    }

    /** Copies all of in to out, then closes in (out stays open). */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        try (in) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
    }

    public static Object CopyAsync(BA ba, String dirSource, String fileSource, String dirTarget, String fileTarget) {
        Object sender = new Object();
        new Thread(() -> {
            boolean ok;
            try (OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
                Copy2(OpenInput(dirSource, fileSource).getObject(), out);
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            boolean success = ok;
            BA.handler.post(() -> ba.raiseEvent(sender, "complete", success));
        }).start();
        return sender;
    }
}
