/*
 * Drives the main activity end to end through Host: each test puts a Word file where the pick job
 * leaves it, clicks Convert, and pumps the main looper until a dialog or view state appears.
 * ConversionService hosts are switched up or down by number to choose which server the app settles
 * on and where it fails, and hostsDownAt ties that switch to a moment in the conversion. A
 * TextWatcher added in start records every text of the downloading label into labels, which the
 * checks read for progress and order. convertTo follows the path to a saved PDF, while fails
 * answers the error message box and checks that the UI was reset.
 */
package vhst.convert.word.doc.docx.to.pdf.converter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.streams.File;
import java.io.*;
import java.nio.file.*;
import java.util.ArrayList;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.poifs.crypt.*;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import stubservice.ConversionService;

// The convert job: a picked Word file uploaded, processed, downloaded and saved as a PDF under the typed name; its errors.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Host.MediaScanner.class)
public class ConvertTest {
    main m;
    /**
     * Every text the downloading label shows, cleared at each pickAndConvert so it holds only one
     * conversion's texts.
     */
    final ArrayList<String> labels = new ArrayList<>();
    /**
     * The first notification seen while await polls; it is kept here because no notification is
     * left by the end of a conversion.
     */
    final Notification[] note = {null};
    ShadowNotificationManager nm;
    /**
     * Null means never, since equals(null) is false.
     */
    String hostsDownAt; // the label at which every API host goes down

    @After
    public void hostsUp() {
        // Sets hosts 0 through 16 back up, since tests leave some of them down.
        for (int n = 0; n <= 16; n++) ConversionService.setHostUp(n, true);
    }

    @Test
    public void convertsDocAndDocxToNamedPdfs() throws Exception {
        // Only host 7 is up, so the server the app settles on must be host 7's.
        for (int n = 1; n <= 16; n++) ConversionService.setHostUp(n, n == 7);
        start();
        convertTo("abc.doc", Files.readAllBytes(Paths.get("src/test/resources/sample.doc")), "ab", "Hello DOC stub world");
        assertEquals("api7w.ilovepdf.com", main._servername);
        assertEquals("Reading...100%-99", lastReading());
        assertEquals("Reading file...", note[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(main.class.getName(), shadowOf(note[0].contentIntent).getSavedIntent().getComponent().getClassName());
        // The name has no .doc suffix, so the expected default PDF name is xyz unchanged.
        convertTo("xyz", docx("Docx typed by the test", null), "cd", "Docx typed by the test");
        assertTrue(lastReading().startsWith("Reading...100%"));
    }

    @Test
    public void everyHostDownShowsTheUploadError() throws Exception {
        for (int n = 1; n <= 16; n++) ConversionService.setHostUp(n, false);
        start();
        assertTrue(fails("abc.doc", Files.readAllBytes(Paths.get("src/test/resources/sample.doc"))).startsWith("Error|Sorry has an error when upload"));
    }

    @Test
    public void passwordWordAndFailedProcessingShowTheirMessages() throws Exception {
        start();
        assertTrue(fails("enc", docx("Secret", "pw")).startsWith("Password Word|"));
        assertTrue(fails("bad.doc", "plain text, no Word file".getBytes()).startsWith("Error|Sorry has an error when upload"));
    }

    @Test
    public void failedTaskPageOrDownloadEndsTheConversion() throws Exception {
        // With host 0 down, the conversion ends without a message box: only the Convert button
        // comes back. Once host 0 is up again, hostsDownAt takes hosts 1 to 16 down when the label
        // shows Saving...., so the download fails and no PDF may be left in dataDir.
        ConversionService.setHostUp(0, false);
        start();
        byte[] doc = Files.readAllBytes(Paths.get("src/test/resources/sample.doc"));
        pickAndConvert("abc.doc", doc);
        assertTrue(Host.pumpUntil(() -> m._btn_convertme.getObject().getVisibility() == View.VISIBLE, 20000));
        assertTrue(Msgbox.open.isEmpty());
        ConversionService.setHostUp(0, true);
        hostsDownAt = "Saving....";
        assertTrue(fails("abc.doc", doc).startsWith("Error|Sorry has an error when download"));
        assertArrayEquals(new String[0], new java.io.File(starter.dataDir).list((d, n) -> n.endsWith(".pdf")));
    }

    void start() {
        Host.launch();
        m = main.mostCurrent;
        nm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        // Waits up to 20 s for the main panel before adding the watcher, so only texts shown after
        // launch are recorded.
        assertTrue(Host.pumpUntil(() -> m._pnl_mainui.getObject().getVisibility() == View.VISIBLE, 20000));
        m._lbl_downloading.getObject().addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {
                labels.add(s.toString());
                if (s.toString().equals(hostsDownAt)) for (int n = 1; n <= 16; n++) ConversionService.setHostUp(n, false);
            }
            public void afterTextChanged(android.text.Editable e) {}
        });
    }

    String lastReading() {
        // Gives the last Reading text, or the whole list when there is none, so a failed
        // comparison shows what was seen.
        return labels.stream().filter(s -> s.startsWith("Reading")).reduce((a, b) -> b).orElse(labels.toString());
    }

    // Picks the file as the pick job ends (copied into the internal cache), then clicks Convert.
    void pickAndConvert(String name, byte[] data) throws Exception {
        // Writes the file where the pick job would copy it, then calls _preparefiletoconvert as
        // that job does when it ends.
        Files.write(Paths.get(File.getDirInternalCache(), name), data);
        main._preparefiletoconvert(File.Combine(File.getDirInternalCache(), name));
        // Cleared just before the click so labels hold only this conversion.
        labels.clear();
        m._btn_convertme.getObject().performClick();
    }

    void convertTo(String name, byte[] data, String typed, String text) throws Exception {
        pickAndConvert(name, data);
        // By the time the filename prompt shows, progress is at 100 and Converting.... came before
        // Saving.....
        AlertDialog d = await("Enter your new PDF filename");
        assertEquals(100f, m._percentdownload._value, 0);
        assertTrue(labels.toString(), labels.indexOf("Converting....") < labels.indexOf("Saving...."));
        EditText et = (EditText) shadowOf(d).getView();
        // The prompt offers the picked name without .doc; for example, abc.doc gives abc.
        assertEquals(name.replace(".doc", ""), et.getText().toString());
        et.setText(typed);
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AlertDialog rate = await("Rate app");
        // The PDF is saved in starter.dataDir under main.toValidFileName of the typed text. It
        // must hold the document's text and be reported to the media scanner, with the PDF tab
        // shown and no notification left.
        java.io.File pdf = new java.io.File(starter.dataDir, main.toValidFileName(typed) + ".pdf");
        try (var doc = Loader.loadPDF(pdf)) {
            assertTrue(new PDFTextStripper().getText(doc).contains(text));
        }
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(pdf.getAbsolutePath()));
        assertEquals(1, m._tb_main.pager.getCurrentItem());
        assertEquals(0, nm.size());
        // Neutral closes the rating prompt, so the next conversion starts with no dialog open.
        rate.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    }

    // Converts a file that fails: answers the modal message box, checks the UI is reset; gives "title|message".
    String fails(String name, byte[] data) throws Exception {
        String[] box = {null};
        // Posted before the click so it polls every 50 ms while pumpUntil idles the looper. It
        // answers only a showing message box tracked in Msgbox.open that is not a ProgressDialog,
        // records title|message, and presses the positive button.
        BA.handler.post(new Runnable() {
            public void run() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d != null && d.isShowing() && Msgbox.open.contains(d) && !(d instanceof ProgressDialog)) {
                    box[0] = shadowOf(d).getTitle() + "|" + shadowOf(d).getMessage();
                    d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                } else BA.handler.postDelayed(this, 50);
            }
        });
        pickAndConvert(name, data);
        assertTrue(Host.pumpUntil(() -> box[0] != null, 30000));
        // After the box the UI is back at its start: the pick button shown, Convert and the
        // progress panel hidden, the label empty, and no box or notification left.
        assertEquals(View.VISIBLE, m._btn_openwordfiles.getObject().getVisibility());
        assertEquals(View.GONE, m._btn_convertme.getObject().getVisibility());
        assertEquals(View.GONE, m._pnl_downloading.getObject().getVisibility());
        assertEquals("", m._lbl_downloading.getText());
        assertTrue(Msgbox.open.isEmpty());
        assertEquals(0, nm.size());
        return box[0];
    }

    AlertDialog await(String title) {
        assertTrue(title, Host.pumpUntil(() -> {
            // Captures the first notification while waiting.
            if (note[0] == null && nm.size() > 0) note[0] = nm.getAllNotifications().get(0);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
        }, 30000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // A .docx of the text made with POI; with a password, encrypted (agile) into an OLE2 container.
    static byte[] docx(String text, String password) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XWPFDocument d = new XWPFDocument()) {
            d.createParagraph().createRun().setText(text);
            d.write(out);
        }
        // Without a password the plain .docx bytes are returned; with one, out is reset and reused
        // for the container's bytes.
        if (password == null) return out.toByteArray();
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            Encryptor enc = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
            enc.confirmPassword(password);
            // The encrypted stream must be closed before writeFilesystem, so the container holds
            // the finished data.
            try (OutputStream os = enc.getDataStream(fs)) {
                os.write(out.toByteArray());
            }
            out.reset();
            fs.writeFilesystem(out);
        }
        return out.toByteArray();
    }
}
