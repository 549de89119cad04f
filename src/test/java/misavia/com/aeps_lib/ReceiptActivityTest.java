package misavia.com.aeps_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.nio.file.Files;

import host.ShadowPdfDocument;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shadow stands in for PdfDocument's native half, so writeTo leaves a PDF that PdfReader can
 * open on the test host.
 */
@Config(shadows = ShadowPdfDocument.class)
public class ReceiptActivityTest extends AepsTest {

    /**
     * Both storage permissions, so the request made by the first click must name exactly two.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void theReceiptIsSavedAsAPdfAndThenOpened() throws Exception {
        answerPid(capture(fillWithdrawal("1000")), GOOD_PID);
        ReceiptActivity receipt = receipt();
        Button download = receipt.findViewById(R.id.btn_download);

        // Storage is asked for first; refused, nothing is written
        download.performClick();
        assertEquals(STORAGE.length, shadowOf(receipt).getLastRequestedPermission().requestedPermissions.length);
        // Denying both must give the no-permission toast and leave no receipt PDF on external
        // storage.
        receipt.onRequestPermissionsResult(123, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(receipt.getString(R.string.no_storage_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pdfs().length);

        // Granted, the download goes on
        shadowOf(receipt.getApplication()).grantPermissions(STORAGE);
        // The shadow application is granted first, so any permission check the activity makes
        // agrees with the granted results passed here.
        receipt.onRequestPermissionsResult(123, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Lets work posted to the main looper finish before the files are listed.
        idle();
        File[] pdfs = pdfs();
        assertEquals(1, pdfs.length);
        PdfReader pdf = new PdfReader(pdfs[0].getPath());
        DisplayMetrics screen = receipt.getResources().getDisplayMetrics();
        assertEquals(1, pdf.getNumberOfPages());
        // The page takes the screen's pixel size; the 0.5 margin covers PDF sizes being floats.
        assertEquals(screen.widthPixels, pdf.getPageSize(1).getWidth(), 0.5);
        assertEquals(screen.heightPixels, pdf.getPageSize(1).getHeight(), 0.5);
        // After a successful write the same button switches to viewing the file.
        assertEquals("View PDF", download.getText().toString());

        // The second click views the existing file instead of writing another, as the single file
        // at the end shows.
        download.performClick();
        Intent view = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The content URI is the provider authority, its "external" root and the file's name.
        assertEquals(Uri.parse("content://misavia.com.aepslib.lib_provider/external/" + pdfs[0].getName()), view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(1, pdfs().length);
    }

    @Test
    public void aReceiptIsSharedBySmsAndAsAScreenshot() {
        answerPid(capture(fillWithdrawal("1000")), GOOD_PID);
        ReceiptActivity receipt = receipt();
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.btn_share).getVisibility());

        share(receipt, R.id.smsButton);
        Intent sms = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:9812345678", sms.getDataString());
        // The seeded balance of 12500.00 less the 1000 withdrawn gives 11500.00; amounts carry two
        // decimals.
        assertTrue(sms.getStringExtra("sms_body").startsWith("AEPS CW SUCCESS, amount Rs 1000.00, balance Rs 11500.00, RRN "));

        // The other channel: for a withdrawal the server asks for a screenshot
        shadowOf(receipt.getApplication()).grantPermissions(STORAGE);
        share(receipt, R.id.otherShare);
        Intent chooser = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(image.toString().startsWith("content://misavia.com.aepslib.lib_provider/images/receipt_"));
        assertTrue(new File(new File(receipt.getCacheDir(), "images"), image.getLastPathSegment()).length() > 0);
        // One share call per share opened, two here.
        assertEquals(2, server.calls.stream().filter("/api/aeps/share"::equals).count());
    }

    @Test
    public void aBalanceIsSharedAsAWhatsAppMessageWhenWhatsAppIsThere() throws Exception {
        answerPid(capture(fillMini(0)), GOOD_PID);
        ReceiptActivity receipt = receipt();
        share(receipt, R.id.otherShare);
        // With no app able to handle the https link, nothing is started.
        assertNull(shadowOf(receipt).getNextStartedActivity());

        // Registers an activity in that package with an https VIEW filter, so the activity can now
        // resolve the link.
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(receipt.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(receipt.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        share(receipt, R.id.otherShare);
        Intent message = shadowOf(receipt).getNextStartedActivity();
        assertEquals("com.whatsapp", message.getPackage());
        Uri link = message.getData();
        assertEquals("api.whatsapp.com", link.getHost());
        // The customer's 9812345678 is sent with 91 put in front.
        assertEquals("919812345678", link.getQueryParameter("phone"));
        assertTrue(link.getQueryParameter("text").startsWith("AEPS BE SUCCESS, balance Rs 12500.00"));
    }

    @Test
    public void aMiniStatementIsSharedAsTheServersDocument() throws Exception {
        answerPid(capture(fillMini(1)), GOOD_PID);
        ReceiptActivity receipt = receipt();
        shadowOf(receipt.getApplication()).grantPermissions(STORAGE);
        share(receipt, R.id.otherShare);
        idle();
        assertTrue(server.calls.stream().anyMatch(path -> path.startsWith("/api/aeps/document/")));
        // The chooser is started for result, so the activity hears when sharing ends.
        Intent chooser = shadowOf(receipt).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        // The jid is the same 91-prefixed number with the service's suffix.
        assertEquals("919812345678@s.whatsapp.net", send.getStringExtra("jid"));
        File document = receipt.downloadedFile;
        assertEquals(Uri.parse("content://misavia.com.aepslib.lib_provider/external/" + document.getName()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The first four bytes are the PDF header, so the server's document was saved as is.
        assertEquals("%PDF", new String(Files.readAllBytes(document.toPath()), 0, 4));

        // Once shared, the copy goes
        shadowOf(receipt).receiveResult(chooser, Activity.RESULT_OK, null);
        // A RESULT_OK answer to the chooser deletes the downloaded copy.
        assertFalse(document.exists());
    }

    /**
     * Opens the share dialog and taps one channel's button in it, then idles so its work is done
     * before the caller checks.
     */
    public static void share(ReceiptActivity receipt, int channel) {
        receipt.findViewById(R.id.btn_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(channel).performClick();
        idle();
    }

    /**
     * Receipt PDFs at the external storage root; listFiles gives null when the directory can't be
     * listed, which becomes an empty array.
     */
    public static File[] pdfs() {
        File[] found = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.startsWith("Receipt") && name.endsWith(".pdf"));
        return found == null ? new File[0] : found;
    }
}
