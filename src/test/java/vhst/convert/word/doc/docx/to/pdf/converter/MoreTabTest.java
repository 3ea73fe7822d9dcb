/*
 * Each test starts main with every network cleared and reaches the More tab by clicking its tab
 * label, then finds rows in the settings list by their position. clickRow checks a row's title
 * before clicking it and returns the latest dialog. answer presses a button, checks that the
 * dialog closed, and returns the next started activity, which is null when nothing was started.
 * The back-key test depends on the wall clock, and the last test follows pause, resume and finish
 * through adsHelper.
 */
package vhst.convert.word.doc.docx.to.pdf.converter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// The More tab (its four rows, their confirmations and intents), the back key, and pause/resume reaching adsutils.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreTabTest {
    static final String PKG = "vhst.convert.word.doc.docx.to.pdf.converter";
    ActivityController<main> c;
    main m;

    @Before
    public void launch() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The app starts with no network connection.
        shadowOf(cm).clearAllNetworks();
        c = Host.launch();
        m = c.get();
    }

    // Opens the More tab as a user does and clicks the row at that place in the list.
    AlertDialog clickRow(int i, String title) throws Exception {
        ((TextView) main._getalltablabels(m._tb_main).Get(2)).performClick();
        Host.pump(200);
        // The row at list position i; its child 1's first child holds the title text.
        ViewGroup row = (ViewGroup) ((RecyclerView) m.settingsRecycler.getObject()).getChildAt(i);
        assertEquals(title, ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getText().toString());
        row.performClick();
        Host.pump(100);
        // This can be an earlier dialog when the row opens none, as with Share app.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    Intent answer(AlertDialog d, int button) throws Exception {
        assertTrue(d.isShowing());
        d.getButton(button).performClick();
        Host.pump(100);
        assertFalse(d.isShowing());
        // Consumes the started intent, so each call sees only what this answer started.
        return shadowOf(m).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheStoreTheShareChooserAndThePolicy() throws Exception {
        ((TextView) main._getalltablabels(m._tb_main).Get(2)).performClick();
        Host.pump(300);
        Host.screenshot(m.getWindow().getDecorView(), "target/more-tab.png");
        AlertDialog d = clickRow(0, "More apps");
        assertEquals("Do you want to view more our apps?", shadowOf(d).getMessage().toString());
        Intent i = answer(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertTrue(i.getDataString().startsWith("market://search?"));

        // Share app asks nothing: the latest dialog is still the More apps one, and the chooser
        // starts at once.
        assertSame(d, clickRow(1, "Share app"));
        i = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text starts with the app's title and ends with the store link for this
        // package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Word to PDF"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));

        d = clickRow(3, "Privacy Policy");
        assertEquals("Do you want to read our privacy policy?", shadowOf(d).getMessage().toString());
        i = answer(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertTrue(i.getDataString().startsWith("https://"));
    }

    @Test
    public void rateAppAnswersAndCancelsStartNothingMore() throws Exception {
        AlertDialog d = clickRow(2, "Rate app");
        assertTrue(shadowOf(d).getMessage().toString().contains("rate 5 stars"));
        Intent i = answer(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // Positive opens this package's store page; negative, below, opens an ACTION_SEND
        // suggestion.
        assertEquals("market://details?id=" + PKG, i.getDataString());

        i = answer(clickRow(2, "Rate app"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("Suggest for Word to PDF", i.getStringExtra(Intent.EXTRA_SUBJECT));

        // Cancel: the rating's interstitial is never ready here; the confirmations' Cancel stops there.
        assertNull(answer(clickRow(2, "Rate app"), DialogInterface.BUTTON_NEUTRAL));
        // Neutral is Cancel in each confirmation and starts nothing.
        assertNull(answer(clickRow(0, "More apps"), DialogInterface.BUTTON_NEUTRAL));
        d = clickRow(3, "Privacy Policy");
        assertNull(answer(d, DialogInterface.BUTTON_NEUTRAL));
        Host.pump(300);
        // No new dialog follows, and no exception reached processBA.
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(main.processBA.getLastException());
    }

    void pressBack() {
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.pump(100);
    }

    @Test
    public void backTwiceSoonClosesTheApp() throws Exception {
        // The first press only shows the toast.
        pressBack();
        assertEquals("Press Back again to exit app!", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        Thread.sleep(2100); // quitword measures with the wall clock (B4A's DateTime.Now)
        // After the 2100 ms sleep the earlier press no longer counts, so this shows a second
        // toast; the third press, right after, finishes the activity without a toast.
        pressBack();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(m.isFinishing());
        pressBack();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(m.isFinishing());
    }

    @Test
    public void pauseResumeAndFinishReachTheAdsGlue() {
        // The open ad survives pause and resume and is released only when pause follows finish.
        assertNotNull(m.adsHelper._openad);
        c.pause();
        c.resume();
        Host.pump(200);
        assertSame(m, main.mostCurrent);
        assertNotNull(m.adsHelper._openad);
        m.finish();
        c.pause();
        assertNull(m.adsHelper._openad);
        assertNull(main.processBA.getLastException());
    }
}
