package misavia.com.aeps_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import in.ind.bharatpays.ServerTest;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import misavia.com.aeps_lib.example.AepsExample;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the library as its example caller does, against the server stand-in, and works its tabs
 * the way an agent does.
 */
public abstract class AepsTest extends ServerTest {

    public static final String AADHAAR = "234567890124";
    public static final String GOOD_PID = "<PidData><Resp errCode=\"0\" errInfo=\"Success\" fCount=\"1\" fType=\"0\" nmPoints=\"32\" qScore=\"78\"/>"
            + "<DeviceInfo dpId=\"DP.01\" rdsId=\"RDS.01\" rdsVer=\"1.0\" mi=\"MSO1300\" mc=\"MIIC\"/><Skey ci=\"20250929\">c2tleQ==</Skey>"
            + "<Hmac>aG1hYw==</Hmac><Data type=\"X\">ZGF0YQ==</Data></PidData>";

    public Activity caller;
    public AepsHome home;

    /** The library's tasks run where they are started, so each step's answer is in when it returns. */
    @Before
    public void startLibrary() throws Exception {
        // Runs each task's background step on the thread that starts it; results still go through
        // the main looper, hence idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each test has its own cache directory; the file provider's roots of an earlier test go.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        AepsExample.start(caller, server.url());
        // Robolectric does not start activities itself, so the home screen is built from the
        // intent the caller started.
        home = Robolectric.buildActivity(AepsHome.class, started(caller)).setup().get();
        idle();
        // Whatever home started while loading is dropped, so each test's checks see only its own
        // starts.
        drain();
    }

    /** Forgets the activities started so far (the host lists a start for result in both lists). */
    public void drain() {
        // Ends only when both lists are empty; a start for result left in the plain list would
        // show up later as a stray start.
        while (shadowOf(home).getNextStartedActivityForResult() != null || shadowOf(home).getNextStartedActivity() != null) {
            // next
        }
    }

    /** Runs the main looper past the tabs' delayed adapter posts. */
    public static void idle() {
        // Only posts delayed by two seconds or less run here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * The position must index home.fragments, or get throws.
     */
    public AepsUiFragment tab(int position) {
        home.pager.setCurrentItem(position);
        idle();
        return home.fragments.get(position);
    }

    /** Picks a bank through the spinner's search dialog. */
    public static void pickBank(AepsUiFragment tab, String search, String bank) {
        tab.spnBank.performClick();
        // Assumes the spinner's click opened the latest dialog, with the search field first beside
        // the list.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        ((android.widget.EditText) ((android.view.ViewGroup) list.getParent()).getChildAt(0)).setText(search);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Item text is lower-cased, so the search must be lower case; an empty search matches
            // every item.
            assertTrue(list.getAdapter().getItem(i).toString().toLowerCase().contains(search));
            // If no item equals the bank, nothing is picked and nothing fails.
            if (list.getAdapter().getItem(i).equals(bank)) {
                shadowOf(list).performItemClick(i);
            }
        }
        idle();
    }

    /** The message of the dialog shown last. */
    public static String message() {
        // Throws if the latest dialog has no message view.
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Depth-first; gives the first ListView found, or null if there is none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills the cash withdrawal tab for the seeded customer and chooses the first device. */
    public AepsUiFragment fillWithdrawal(String amount) {
        AepsUiFragment cw = tab(0);
        row(cw.providerBanks, 0).findViewById(R.id.bank_logo).performClick();
        idle();
        row(cw.lastUsedBank, 0).performClick();
        idle();
        cw.etMobileNo.getEditText().setText("9812345678");
        cw.etAadhaarNo.getEditText().setText(AADHAAR);
        cw.etAmount.getEditText().setText(amount);
        // Row 0 is the first device in the list.
        row(cw.deviceTypeList, 0).performClick();
        cw.cbTncCustomer.setChecked(true);
        cw.cbTncAgent.setChecked(true);
        return cw;
    }

    /** Fills the mini statement tab for the seeded customer with one of the bank's modes. */
    public AepsUiFragment fillMini(int mode) {
        AepsUiFragment mini = tab(1);
        // The empty search leaves every bank listed.
        pickBank(mini, "", "State Bank of India");
        row(mini.availableModes, mode).performClick();
        mini.etMobileNo.getEditText().setText("9812345678");
        mini.etAadhaarNo.getEditText().setText(AADHAAR);
        row(mini.deviceTypeList, 1).performClick();
        idle();
        mini.cbTncCustomer.setChecked(true);
        mini.cbTncAgent.setChecked(true);
        return mini;
    }

    /** Taps capture and answers the RD service's info request as ready; gives its capture intent. */
    public Intent capture(AepsUiFragment tab) {
        tab.btnCapture.performClick();
        // The RD service's info request comes first; it must be started for result or this is
        // null.
        Intent info = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("in.gov.uidai.rdservice.fp.INFO", info.getAction());
        shadowOf(home).receiveResult(info, Activity.RESULT_OK, new Intent().putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"Morpho\"/>"));
        // Only once the service reports ready is the capture itself started.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    /** The RD service's answer to the capture request. */
    public void answerPid(Intent capture, String pid) {
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", pid));
        // Lets the transaction's answer be handled before the caller looks at the result.
        idle();
    }

    /** The receipt the transaction's answer opened, on screen. */
    public ReceiptActivity receipt() {
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ReceiptActivity.class.getName(), intent.getComponent().getClassName());
        drain();
        // Built from the intent since Robolectric never launches it.
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, intent).setup().get();
        idle();
        return receipt;
    }
}
