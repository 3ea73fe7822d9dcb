/*
 * Each test starts main with every network cleared, writes files into starter.dataDir whose
 * content is "%PDF " plus their name, opens the PDF tab, and inspects the grid's laid-out rows by
 * child index. Content read back through a content URI is compared with that text, which shows
 * which file an intent carries. Row order is not assumed: names are matched through a map or read
 * from the row that was clicked.
 */
package vhst.convert.word.doc.docx.to.pdf.converter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

// The PDF tab: the saved PDFs in a grid, open, share, delete (both answers), and the empty panel.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfTabTest {
    main m;

    @Before
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        Host.launch();
        m = main.mostCurrent;
    }

    void write(String... names) throws Exception {
        for (String n : names) Files.writeString(new File(starter.dataDir, n).toPath(), "%PDF " + n);
    }

    // Taps the "PDF" tab and returns the laid-out grid.
    RecyclerView openTab() {
        // Tab 1 is the PDF tab; this returns null when the downloaded panel is hidden, as it is
        // with no PDFs.
        m._tb_main.tabStrip.tabsContainer.getChildAt(1).performClick();
        Host.pump(500);
        return m._pnl_downloaded.getObject().getVisibility() == View.VISIBLE ? (RecyclerView) m.savedRecycler.getObject() : null;
    }

    // The views of item i: 0 icon, 1 name, 2 date-time, 4 share, 5 delete, 7 tap area.
    static View part(RecyclerView rv, int i, int v) {
        // Child 0 of each row holds the parts at the indices listed above.
        return ((ViewGroup) ((ViewGroup) rv.getChildAt(i)).getChildAt(0)).getChildAt(v);
    }

    static String text(RecyclerView rv, int i, int v) {
        return ((TextView) part(rv, i, v)).getText().toString();
    }

    String read(Uri u) throws Exception {
        // Reads through the content resolver, so the provider behind the URI must serve the file.
        return new String(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(u).readAllBytes());
    }

    @Test
    public void gridListsThePdfsAndOpensAndSharesThem() throws Exception {
        // notes.txt is not a PDF, so only three rows are expected.
        write("a.pdf", "b.pdf", "c.pdf", "notes.txt");
        // The time is shown as MM/dd/yyyy-HH:mm:ss in the default time zone.
        new File(starter.dataDir, "a.pdf").setLastModified(1700000000000L);
        RecyclerView rv = openTab();
        assertEquals(3, rv.getChildCount());
        java.util.Map<String, String> shown = new java.util.HashMap<>();
        for (int i = 0; i < 3; i++) shown.put(text(rv, i, 1), text(rv, i, 2));
        assertEquals(java.util.Set.of("a.pdf", "b.pdf", "c.pdf"), shown.keySet());
        assertEquals(new SimpleDateFormat("MM/dd/yyyy-HH:mm:ss").format(1700000000000L), shown.get("a.pdf"));
        Host.screenshot(m.getWindow().getDecorView(), "target/pdf-tab.png");

        part(rv, 0, 7).performClick();
        Intent view = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("application/pdf", view.getType());
        // The viewer gets a read grant for the URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("%PDF " + text(rv, 0, 1), read(view.getData()));

        part(rv, 1, 4).performClick();
        Intent chooser = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("%PDF " + text(rv, 1, 1), read(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void deleteAsksCancelKeepsDeleteRemovesOnlyThatOne() throws Exception {
        write("a.pdf", "b.pdf", "c.pdf");
        RecyclerView rv = openTab();
        String chosen = text(rv, 1, 1);
        part(rv, 1, 5).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete preset ?", shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).getMessage().toString().contains(chosen));
        // Neutral cancels: all three files stay, and the grid is the same object, not rebuilt.
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.pump(300);
        assertEquals(3, new File(starter.dataDir).list().length);
        assertSame(rv, m.savedRecycler.getObject());

        part(rv, 1, 5).performClick();
        // Positive deletes only the chosen file, and a new grid with two rows replaces the old
        // one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.pump(500);
        rv = (RecyclerView) m.savedRecycler.getObject();
        assertEquals(2, rv.getChildCount());
        assertFalse(new File(starter.dataDir, chosen).exists());
        assertEquals(2, new File(starter.dataDir).list().length);
    }

    @Test
    public void emptyFolderShowsTheEmptyPanelWhoseButtonGoesToConvert() {
        // With no files the tab shows the empty panel, whose button returns the pager to the
        // Convert tab at index 0.
        assertNull(openTab());
        assertEquals(View.VISIBLE, m._pnl_emtydownload.getObject().getVisibility());
        m._btn_howtouse.getObject().performClick();
        Host.pump(300);
        assertEquals(0, m._tb_main.pager.getCurrentItem());
    }
}
