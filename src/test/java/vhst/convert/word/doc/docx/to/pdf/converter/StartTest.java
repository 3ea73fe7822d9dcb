/*
 * Launches the app with and without network and checks the main screen that results. Offline, the
 * main UI must be visible straight after launch; online, it is awaited after the splash. Both
 * paths share assertMainScreen, which checks the startup panel, the three tab labels, the open
 * button and the settings list, then saves a screenshot to the given path.
 */
package vhst.convert.word.doc.docx.to.pdf.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.objects.collections.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

// The start job, offline and online; also the README's start command (prints the log, saves target/start-*.png).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void offlineShowsTheMainScreenAtOnce() throws Exception {
        // Sends Robolectric's captured log to standard output.
        ShadowLog.stream = System.out;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        Host.launch();
        assertMainScreen("target/start-offline.png");
    }

    @Test
    public void onlineShowsTheMainScreenAfterTheSplashAd() throws Exception {
        ShadowLog.stream = System.out;
        Host.launch();
        // Online, the splash comes first, so the test waits until the main panel turns visible.
        assertTrue(Host.pumpUntil(() -> main.mostCurrent._pnl_mainui.getObject().getVisibility() == View.VISIBLE, 20000));
        assertMainScreen("target/start-online.png");
    }

    static void assertMainScreen(String png) throws Exception {
        main m = main.mostCurrent;
        assertEquals(View.VISIBLE, m._pnl_mainui.getObject().getVisibility());
        assertTrue(m._pnl_startup.getObject().getVisibility() != View.VISIBLE);
        List labels = main._getalltablabels(m._tb_main);
        // Each tab label's text ends with its name: Convert, PDF and More.
        assertEquals(3, labels.getSize());
        assertTrue(labels.Get(0).toString(), ((android.widget.TextView) labels.Get(0)).getText().toString().endsWith(" Convert"));
        assertTrue(((android.widget.TextView) labels.Get(1)).getText().toString().endsWith(" PDF"));
        assertTrue(((android.widget.TextView) labels.Get(2)).getText().toString().endsWith(" More"));
        assertEquals(View.VISIBLE, m._btn_openwordfiles.getObject().getVisibility());
        // The looper is pumped before the settings list is counted, so the list has time to fill
        // before its four items are checked.
        Host.pump(300);
        assertEquals(4, ((RecyclerView) m.settingsRecycler.getObject()).getAdapter().getItemCount());
        Host.screenshot(m.getWindow().getDecorView(), png);
    }
}
