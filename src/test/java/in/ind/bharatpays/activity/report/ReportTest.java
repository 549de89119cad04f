package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import in.ind.bharatpays.R;
import in.ind.bharatpays.ServerTest;
import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.util.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reaches the reports the way the dashboard opens them, makes the records the other parts'
 * actions make (through the stand-in's own paths), and reads the rows and PDFs back.
 */
public abstract class ReportTest extends ServerTest {

    public MainActivity main;

    /** Logs in and opens the dashboard. */
    public MainActivity dashboard() throws Exception {
        login();
        main = open(MainActivity.class);
        settle();
        // the login's start of the dashboard
        while (started(main) != null) { }
        return main;
    }

    /** Opens the drawer's History group and clicks its child. */
    public <T extends Activity> T history(int child, Class<T> screen) throws Exception {
        // A click on an expanded group collapses it, so the group at position 7 is clicked only
        // while it is closed.
        if (!main.expandableListView.isGroupExpanded(7)) {
            main.expandableListView.performItemClick(null, 7, 7);
        }
        // With the group open, its children follow it, so child n sits at flat position 8 + n.
        main.expandableListView.performItemClick(null, 8 + child, child);
        T report = follow(main, screen);
        settle();
        return report;
    }

    public void search(Activity report) throws Exception {
        report.findViewById(R.id.btn_search).performClick();
        settle();
    }

    /**
     * Idles the main looper first, so the list is laid out with its latest data before a row is
     * taken.
     */
    public static View row(Activity report, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return row((RecyclerView) report.findViewById(R.id.rv_report), position);
    }

    public static int rows(Activity report) {
        // Counts the adapter's items, not the views laid out; the list must already have an
        // adapter.
        return ((RecyclerView) report.findViewById(R.id.rv_report)).getAdapter().getItemCount();
    }

    public static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** A finger lifted on the calendar icon of a date field; the picker it opens. */
    public static DatePickerDialog picker(Activity report, int field) {
        View view = report.findViewById(field);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at the view's right edge, at y = 1. Idling afterwards lets the picker
        // that the field posts be shown.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getRight(), 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    public static void pick(Activity report, int field, int year, int month, int day) {
        DatePickerDialog picker = picker(report, field);
        // Months count from 0, as in DatePicker.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls one of the stand-in's paths as the logged-in agent, the way the part's screen does. */
    public void act(String path, String... keysAndValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppUtils.getToken(main));
        // Arguments come as key, value pairs, so an odd count throws on the last key. The token
        // goes in first, so a "token" pair would replace it.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        JsonObject reply = (JsonObject) server.routes.get(path).answer(params);
        // A reply without success "1" fails the test with the whole reply as the message.
        assertEquals(reply.toString(), "1", reply.get("success").getAsString());
    }

    /**
     * Downloads the report's PDF (granting the storage permission it asks for), opens it, and
     * reads the text of the file the viewer is handed, which the app's provider finds in the
     * folder named.
     */
    public static String exportAndOpen(Activity report, String folder) throws Exception {
        assertEquals(View.VISIBLE, visibility(report, R.id.tv_download));
        report.findViewById(R.id.tv_download).performClick();
        // The first click only asks for storage. The PDF is not written until the result arrives,
        // so the open action stays hidden.
        ShadowActivity.PermissionsRequest asked = shadowOf(report).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(View.GONE, visibility(report, R.id.tv_open_pdf));
        shadowOf(report.getApplication()).grantPermissions(asked.requestedPermissions);
        // Granting through the shadow sends no callback, so the result is delivered here with 0
        // (PERMISSION_GRANTED) for each of the two permissions asked.
        report.onRequestPermissionsResult(101, asked.requestedPermissions, new int[] {0, 0});
        assertEquals(View.GONE, visibility(report, R.id.tv_download));
        assertEquals(View.VISIBLE, visibility(report, R.id.tv_open_pdf));

        report.findViewById(R.id.tv_open_pdf).performClick();
        Intent viewer = started(report);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The viewer reads through a content URI, so the intent must carry the read grant.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(report.getPackageName() + ".provider", viewer.getData().getAuthority());
        File file;
        try (Cursor shared = report.getContentResolver().query(viewer.getData(), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            // The provider's display name is the file's name inside the named public folder. The
            // size check ties the shared entry to that same file.
            file = new File(Environment.getExternalStoragePublicDirectory(folder), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
        // Only page 1 is read.
        return new PdfTextExtractor(new PdfReader(file.getPath())).getTextFromPage(1);
    }
}
