/*
 * Calls the app's components directly, without going through any screen. startUpload fetches a
 * live task id from a public web page over OkHttp, builds a multipart upload for tailen_word_srv
 * and queues StartTailenMultiPart on it. The service's reports reach Up, which has its own BA
 * whose subs are Up's static "_up_..." methods. The upload tests therefore need network access,
 * and they wait on Up.done and Up.sent, which startUpload resets. The remaining tests launch
 * offline and check starter's string and path helpers and main's image loaders on a small
 * generated PNG.
 */
package vhst.convert.word.doc.docx.to.pdf.converter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowService;

// The public calls no screen reaches: tailen_word_srv's subs by name, starter's helpers, main's image loaders.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublicCallsTest {
    // Receives the upload's reports, as main does for its own upload (main's handlers would go on to convert).
    public static class Up {
        /**
         * Gets its own process BA in startUpload; events sent to Up are matched against this BA's
         * subs.
         */
        public static BA processBA;
        static final ArrayList<tailenjob_cls> done = new ArrayList<>();
        /**
         * Last "current" value reported; reset to -1, so matching the file length proves that a
         * report covering the whole file arrived.
         */
        static long sent;
        public static void _up_progress(long current, long total) { sent = current; }
        public static void _up_complete(tailenjob_cls j) { done.add(j); }
    }

    static tailen_word_srv._tailen_multipart_data startUpload(File f) throws Exception {
        // Passing null as processBA makes this BA its own process BA with a fresh sub map, so Up's
        // subs are not mixed with main's.
        Up.processBA = new BA(RuntimeEnvironment.getApplication(), null, null, BA.packageName, Up.class.getName());
        // Registers _up_progress and _up_complete under "up_progress" and "up_complete", the
        // lower-cased names after the underscore, which match EventName "up".
        Up.processBA.loadHtSubs(Up.class);
        Up.done.clear();
        Up.sent = -1;
        String page = new OkHttpClient().newCall(new Request.Builder().url("https://www.ilovepdf.com/word_to_pdf").build())
                .execute().body().string();
        // The page embeds taskId = '...'; the captured word characters become the upload URL's
        // task parameter.
        Matcher m = Pattern.compile("taskId = '(\\w+)'").matcher(page);
        assertTrue(m.find());
        tailen_word_srv._tailen_multipart_data d = new tailen_word_srv._tailen_multipart_data();
        d.Initialize();
        d.url = "https://api1.ilovepdf.com/v1/upload?task=" + m.group(1);
        d.folder = f.getParent();
        d.filename = f.getName();
        d.Target = Up.class;
        d.EventName = "up";
        // Queued on the service rather than called, so the upload starts only when the main looper
        // is pumped.
        Common.CallSubDelayed2(main.processBA, tailen_word_srv.getObject(), "StartTailenMultiPart", d);
        return d;
    }

    static File cacheFile(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    @Test
    public void rawUploadPostsTheFileAndReportsComplete() throws Exception {
        Host.launch();
        File f = cacheFile("raw.doc");
        Files.copy(getClass().getResourceAsStream("/sample.doc"), f.toPath());
        startUpload(f);
        assertTrue(Host.pumpUntil(() -> !Up.done.isEmpty(), 20000));
        tailenjob_cls j = Up.done.get(0);
        assertTrue(j._errortext, j._success);
        // The last progress report must cover every byte of the file.
        assertEquals(f.length(), Up.sent);
        // A successful upload answers with a one-field JSON object holding the server's name for
        // the file.
        assertTrue(j._getstring(), j._getstring().matches("\\{\"server_filename\":\"\\w+\"}"));
        // After completion the service has left the foreground.
        assertTrue(shadowOf(tailen_word_srv.mostCurrent).isForegroundStopped());
    }

    @Test
    public void cancelStopsARunningUpload() throws Exception {
        Host.launch();
        File f = cacheFile("big.doc");
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // 256 << 20 = 268435456 bytes, 256 MB, large enough for the cancel to arrive while the
            // body is still being read.
            r.setLength(256L << 20);
        }
        tailen_word_srv._tailen_multipart_data d = startUpload(f);
        // Jobs are keyed by upload URL. The counting stream being initialized means the file body
        // is being read, which is the moment the cancel is aimed at.
        assertTrue(Host.pumpUntil(() -> tailen_word_srv._jobs.IsInitialized() && tailen_word_srv._jobs.ContainsKey(d.url)
                && ((tailenjob_cls) tailen_word_srv._jobs.Get(d.url))._countingstream.IsInitialized(), 20000));
        ShadowService s = shadowOf(tailen_word_srv.mostCurrent);
        // While the body is read, the foreground notification is titled "Reading file...".
        assertEquals("Reading file...", s.getLastForegroundNotification().extras.getString("android.title"));
        tailenjob_cls running = (tailenjob_cls) tailen_word_srv._jobs.Get(d.url);
        Common.CallSubDelayed2(main.processBA, tailen_word_srv.getObject(), "CancelJob", d.url);
        assertTrue(Host.pumpUntil(() -> !Up.done.isEmpty(), 20000));
        // The cancelled job is still reported to up_complete, as the same object, with failure.
        assertSame(running, Up.done.get(0));
        assertFalse(running._success);
        assertEquals("Stream closed", running._errortext);
        // Fewer bytes were counted than the file holds, so the read stopped partway.
        assertTrue(running._countingstream.getCount() < f.length());
        assertTrue(s.isForegroundStopped());
    }

    @Test
    public void cancelBeforeTheStreamOpensDropsTheResponse() throws Exception {
        Host.launch();
        File f = cacheFile("raw.doc");
        Files.copy(getClass().getResourceAsStream("/sample.doc"), f.toPath());
        tailen_word_srv._tailen_multipart_data d = startUpload(f);
        // Kept aside because the cancel blanks d.url, as asserted below.
        String url = d.url;
        // Queued straight after the start, before the job's stream can be opened.
        Common.CallSubDelayed2(main.processBA, tailen_word_srv.getObject(), "CancelJob", url);
        assertTrue(Host.pumpUntil(() -> !Up.done.isEmpty(), 20000));
        assertEquals("", d.url);
        tailenjob_cls j = Up.done.get(0);
        assertFalse(j._success);
        assertEquals("", j._getstring());
        // The cancelled job is also removed from _jobs under its old URL.
        assertFalse(tailen_word_srv._jobs.ContainsKey(url));
    }

    /**
     * Launches with every network cleared, so the main screen is up at once and no online start-up
     * runs during the test.
     */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        Host.launch();
    }

    @Test
    public void startersHelpers() throws Exception {
        offline();
        String s = "Hello, Word ~ 1.doc";
        assertNotEquals(s, starter.obfuscate(s));
        assertEquals(s, starter.unobfuscate(starter.obfuscate(s)));
        // true takes the first bracketed value "x", false the last one "y".
        assertEquals("x", starter.substringBetween("a[x]b[y]c", "[", "]", true));
        assertEquals("y", starter.substringBetween("a[x]b[y]c", "[", "]", false));
        assertEquals("f.doc", starter.getFileName("/sdcard/d/f.doc"));
        // A trailing slash is ignored. The parent of "/sdcard" and of "/" is "/".
        assertEquals("/sdcard", starter.getParentPath("/sdcard/d/"));
        assertEquals("/sdcard", starter.getParentPath("/sdcard/d"));
        assertEquals("/", starter.getParentPath("/sdcard"));
        assertEquals("/", starter.getParentPath("/"));
        // The start position counts from 1: position 2 of "hello" is 'e', and 3 characters give
        // "ell".
        assertEquals("ell", starter.midString("hello", 2, 3));
    }

    @Test
    public void imageLoadersPutTheImageInTheView() throws Exception {
        offline();
        // A 40x40 solid red picture, saved as pic.png in starter.dataDir for the loaders below.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File png = new File(starter.dataDir, "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap circle = load(v -> main._loadimageurlcircle(v, "file://" + png.getAbsolutePath()));
        // A pixel inside the circle stays red, while the corner pixel is fully transparent, which
        // shows that the picture was cut to a circle.
        assertEquals(Color.RED, circle.getPixel(32, 32));
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        // Both loaders take a bare file name and find the pic.png written to starter.dataDir
        // above.
        assertEquals(Color.RED, load(v -> main._loadsavedimage(v, "pic.png")).getPixel(0, 0));
        assertEquals(Color.RED, load(v -> main._loadconvertedimage(v, "pic.png")).getPixel(0, 0));
        // iconpdf.png is read from the app's assets.
        assertNotNull(load(v -> main._loadassetimage(v, "iconpdf.png")));
    }

    /**
     * Lets the lambdas below call loaders that throw checked exceptions.
     */
    interface Loader { void into(ImageViewWrapper v) throws Exception; }

    static Bitmap load(Loader l) throws Exception {
        ImageViewWrapper v = new ImageViewWrapper();
        v.Initialize(main.mostCurrent.activityBA, "");
        // Gives the view a 64x64 size before loading.
        v.getObject().setLayoutParams(new ViewGroup.LayoutParams(64, 64));
        l.into(v);
        // Loaders may set the picture later on the main thread, so the looper is pumped until a
        // drawable is present.
        assertTrue(Host.pumpUntil(() -> v.getObject().getDrawable() != null, 10000));
        // Assumes the loader sets a BitmapDrawable, which gives the pixel checks a Bitmap to read.
        return ((BitmapDrawable) v.getObject().getDrawable()).getBitmap();
    }
}
