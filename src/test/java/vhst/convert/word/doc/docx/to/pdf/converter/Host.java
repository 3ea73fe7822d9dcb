/*
 * Everything here is static and shared by all tests in a run. launch starts ConversionService with
 * the keystore named by the stub.keystore system property, forgets earlier service controllers,
 * resets the app's static fields, and builds main, waiting until its settings panel exists.
 * pumpUntil is the loop every wait goes through: each pass starts the services the app has
 * requested, through one controller per class kept in services, then idles the main looper for 50
 * ms and checks the condition. MediaScanner makes scan callbacks arrive, which the app's save path
 * waits for.
 */
package vhst.convert.word.doc.docx.to.pdf.converter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import stubservice.ConversionService;

// Plays the host's part for the tests and the start command: starts the stub conversion service, launches main,
// creates each service the app starts and delivers its start command, and runs the main thread while work goes on.
public final class Host {
    /**
     * One controller per service class, so a second start of a running service reaches the same
     * instance.
     */
    static final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    static ActivityController<main> launch() {
        ConversionService.start(System.getProperty("stub.keystore"), "changeit".toCharArray());
        services.clear();
        newProcess();
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        // The result is not checked, so launch returns even if the panel never appears within 20
        // s.
        pumpUntil(() -> main.mostCurrent != null && main.mostCurrent._pnl_settings != null
                && main.mostCurrent._pnl_settings.IsInitialized(), 20000);
        return c;
    }

    // Robolectric keeps the app's static fields between tests: clear them as a new process would have them.
    static void newProcess() {
        try {
            for (Class<?> c : new Class<?>[]{main.class, starter.class, tailen_word_srv.class, tailen_job_srv.class,
                    taivemainserver.class, taive2server.class, httputils2service.class}) {
                for (String f : new String[]{"processBA", "mostCurrent"}) {
                    java.lang.reflect.Field fd = c.getDeclaredField(f);
                    fd.setAccessible(true);
                    fd.set(null, null);
                }
            }
            for (String f : new String[]{"isFirst", "processGlobalsRun", "afterFirstLayout"}) {
                java.lang.reflect.Field fd = main.class.getDeclaredField(f);
                fd.setAccessible(true);
                // isFirst becomes true, and processGlobalsRun and afterFirstLayout become false,
                // as at process start.
                fd.set(null, f.equals("isFirst"));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // Runs the main looper, advancing its clock, and starts requested services, until done or the timeout.
    static boolean pumpUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (true) {
            Intent i;
            // Requested services are started before idling, so their work runs in the same pass.
            while ((i = app.getNextStartedService()) != null) {
                startService(i);
            }
            // Each pass advances the looper clock by 50 ms while the timeout runs on the wall
            // clock; for example, a 1000 ms timer tick needs about twenty passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Checked only after an idle, so even a condition that is already true costs one pass.
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void pump(long ms) {
        // The condition is never true, so this always runs for the full time.
        pumpUntil(() -> false, ms);
    }

    @SuppressWarnings("unchecked")
    static void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> sc = services.get(cls);
            // Created once per class; later intents only deliver onStartCommand, as for a service
            // that is already running.
            if (sc == null) {
                sc = Robolectric.buildService(cls, intent).create();
                services.put(cls, sc);
            }
            sc.withIntent(intent).startCommand(0, 0);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    static void screenshot(View root, String path) throws Exception {
        // The view must be laid out, since a zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // The system's media scanner: Robolectric's shadow records the paths but never answers; answer as the scanner does.
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner extends ShadowMediaScannerConnection {
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            // Records the paths as the shadow does, then reports each one as scanned with a null
            // URI.
            ShadowMediaScannerConnection.scanFile(c, paths, types, l);
            for (String p : paths) l.onScanCompleted(p, null);
        }
    }
}
