/*
 * Drives main's open button under Robolectric, on the default SDK and, through onAndroid9, with
 * SDK_INT forced to 28. Before each test the networks are cleared and the app is launched, and m
 * holds the main activity that every helper and test acts on. On the default SDK, a click first
 * needs the modal type list answered. A chooser result is then fed back, and the convert button's
 * visibility marks a file as ready. On 28 the tests answer storage permission requests and the
 * file picker dialog instead.
 */
package vhst.convert.word.doc.docx.to.pdf.converter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import anywheresoftware.b4a.BA;
import com.github.angads25.filepicker.view.FilePickerDialog;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

// The job "Pick a Word file to convert": the Convert tab's open button on Android 10+ and on Android 9.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickFileTest {
    /**
     * The permission that the SDK 28 path must request first; deny checks for it and the picker
     * test grants it.
     */
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    Application app = RuntimeEnvironment.getApplication();
    main m;

    @Before
    public void launch() {
        // With no network the main screen comes up at once, as StartTest's offline case checks, so
        // the button can be clicked straight after launch without waiting out the splash.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        Host.launch();
        // Read only after launching, because mostCurrent is the activity that the launch created.
        m = main.mostCurrent;
    }

    // Answers the modal "Select DOC or DOCX??" list with the given item, clicks the open button, returns the chooser.
    Intent openChooser(int item) {
        // performClick does not return until the modal list is answered, so the answer is queued
        // on the main looper first and runs while the click waits.
        BA.handler.post(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item));
        m._btn_openwordfiles.getObject().performClick();
        // The app wraps its document request in a chooser; this is what a file result must later
        // be delivered to.
        IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, r.intent.getAction());
        return r.intent;
    }

    /**
     * Used as the sign that a picked file has been copied and can be converted.
     */
    boolean convertShown() {
        return m._btn_convertme.getObject().getVisibility() == View.VISIBLE;
    }

    @Test
    public void docFromTheChooserIsCopiedToTheCacheAndReadyToConvert() throws Exception {
        byte[] doc = getClass().getResourceAsStream("/sample.doc").readAllBytes();
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        // The content resolver serves the sample's bytes for this Uri, as a document provider
        // would.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(doc));
        Intent chooser = openChooser(0);
        // Item 0 of the list selects the .doc type for the inner request.
        assertEquals("application/msword", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(m).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(Host.pumpUntil(this::convertShown, 10000));
        String label = m._lbl_downloading.getText();
        // The label is the ready text, a newline and a three-character name with a .doc extension,
        // for example "Ready to convert ....\na7Q.doc".
        assertTrue(label, label.matches("Ready to convert \\.\\.\\.\\.\n[0-9A-Za-p]{3}\\.doc"));
        // The prefix "Ready to convert ....\n" is 22 characters, so substring(22) is the bare
        // cache file name, e.g. "a7Q.doc". Its bytes must equal the sample's.
        assertArrayEquals(doc, Files.readAllBytes(new File(app.getCacheDir(), label.substring(22)).toPath()));
    }

    @Test
    public void docxChooserClosedWithNoFileChangesNothing() {
        Intent chooser = openChooser(1);
        // Item 1 selects the .docx type.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // A cancelled chooser comes back with no data Intent.
        shadowOf(m).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        Host.pump(300);
        assertFalse(convertShown());
        assertEquals("", m._lbl_downloading.getText());
        // The cache directory is still empty, so nothing was copied for a cancelled pick.
        assertEquals(0, app.getCacheDir().list().length);
    }

    /**
     * Forces SDK_INT to 28 only while r runs, so the app takes its Android 9 branch on the clicks
     * inside r.
     */
    void onAndroid9(Runnable r) {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            r.run();
        } finally {
            // Restored in finally so that a failed assertion inside r cannot leave later tests on
            // SDK 28.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    // Denies the last storage request, the rationale shown or not, and returns the dialog that follows.
    AlertDialog deny(boolean rationale) {
        PermissionsRequest p = shadowOf(m).getLastRequestedPermission();
        assertEquals(WRITE, p.requestedPermissions[0]);
        // The rationale flag that is set is READ_EXTERNAL_STORAGE's. true leads to the
        // explain-and-ask-again dialog and false to the send-to-settings dialog, as the test below
        // expects.
        shadowOf(m.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE, rationale);
        // The result is delivered by hand, since Robolectric answers no permission request; -1 is
        // PackageManager.PERMISSION_DENIED.
        m.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, new int[]{-1});
        Host.pump(200);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission denied!", shadowOf(d).getTitle().toString());
        return d;
    }

    @Test
    public void android9DeniedStorageIsExplainedAskedAgainThenSentToAppSettings() {
        onAndroid9(() -> {
            m._btn_openwordfiles.getObject().performClick();
            Host.pump(200);
            PermissionsRequest first = shadowOf(m).getLastRequestedPermission();
            deny(true).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.pump(200);
            // Pressing the positive button on the rationale dialog must issue a fresh request, not
            // leave the first one as the last.
            assertNotSame(first, shadowOf(m).getLastRequestedPermission());
            AlertDialog d = deny(false);
            assertTrue(shadowOf(d).getMessage().toString().contains("app setting"));
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.pump(200);
            Intent settings = shadowOf(m).getNextStartedActivity();
            // With no rationale to show, the dialog's positive button opens this app's details
            // page in system settings.
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
            assertEquals("package:" + app.getPackageName(), settings.getDataString());
        });
    }

    @Test
    public void android9PickerRefusesAFileOver500MB() throws Exception {
        File big = new File(Environment.getExternalStorageDirectory(), "big.doc");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // 500 × 1024 × 1024 = 524288000, so this length is one byte over the 500 MB limit.
            // setLength sizes the file without writing its contents.
            f.setLength(524288001L);
        }
        // Both storage permissions are granted up front, so the click opens the picker instead of
        // requesting them.
        shadowOf(app).grantPermissions(WRITE, Manifest.permission.READ_EXTERNAL_STORAGE);
        onAndroid9(() -> {
            m._btn_openwordfiles.getObject().performClick();
            Host.pump(200);
            FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
            ListView list = picker.findViewById(com.github.angads25.filepicker.R.id.fileList);
            int pos = 0;
            // Walks the picker's list until the entry whose location is big.doc's path.
            while (!big.getPath().equals(((com.github.angads25.filepicker.model.FileListItem)
                    list.getItemAtPosition(pos)).getLocation())) pos++;
            shadowOf(list).performItemClick(pos);
            // The "File is too large" alert is modal like the type list, so the press on its
            // positive button is queued before the select click that shows it.
            BA.handler.post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
            picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("File is too large"));
            // Refusing the file also closes the picker and leaves no file ready to convert.
            assertFalse(picker.isShowing());
            assertFalse(convertShown());
        });
    }
}
