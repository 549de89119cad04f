/*
 * Exercises the UTI PAN application form opened from the PAN hub. An approved registration shows
 * the saved form with its PSA id and no submit button, while a new applicant loads districts for
 * the chosen state, picks a date of birth and submits, which leaves a Pending record. Validation
 * stops at the first failing field. Further tests cover a Rejected registration being sent again
 * and refused requests ending in their error listeners. The stub server's registrations array is
 * the shared state: tests remove or edit its first record before the form opens, and read it back
 * after a submit.
 */
package in.ind.bharatpays.activity.utipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import in.ind.bharatpays.R;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ApplicationForPanActivityTest extends PanTest {

    public ApplicationForPanActivity form(UtiPanActivity hub) throws Exception {
        return openFromHub(hub, R.id.cv_app_for_pan, ApplicationForPanActivity.class);
    }

    public ApplicationForPanActivity newApplicant() throws Exception {
        UtiPanActivity hub = hub();
        // Drops the first stored registration, the one registration() reads, so the form opens
        // empty with its submit button shown.
        server.data.getAsJsonObject("psa").getAsJsonArray("registrations").remove(0);
        return form(hub);
    }

    public static DatePickerDialog dobPicker(ApplicationForPanActivity screen) {
        tapIcon(screen.findViewById(R.id.et_dob));
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    public static void pick(DatePickerDialog picker, int year, int month, int day) {
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the form as a person does: the district once the state's districts have loaded. */
    public void fill(ApplicationForPanActivity screen) throws Exception {
        type(screen, R.id.state_spinner, "Maharashtra");
        settle();
        type(screen, R.id.district_spinner, "Pune");
        type(screen, R.id.et_bussiness_name, "Ravi Telecom");
        type(screen, R.id.et_name, "Ravi Kumar");
        type(screen, R.id.et_address, "4 Station Road");
        type(screen, R.id.et_pincode, "411001");
        type(screen, R.id.et_email, "ravi.kumar@example.com");
        type(screen, R.id.et_dob, "1990-05-20");
        type(screen, R.id.et_pancard, "ABCDE1234F");
        type(screen, R.id.et_aadhar, "234567890123");
    }

    public static String error(ApplicationForPanActivity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        // Null when the layout has no error, so tests can assertNull once a check passes.
        return error == null ? null : error.toString();
    }

    public static int visibility(ApplicationForPanActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void anApprovedApplicantSeesTheSavedFormAndThePsaId() throws Exception {
        ApplicationForPanActivity screen = form(hub());
        assertEquals(screen.getString(R.string.app_for_pan), text(screen, R.id.title_toolbar));
        assertFalse(screen.progressDialog.isShowing());
        assertEquals("Ravi Telecom", text(screen, R.id.et_bussiness_name));
        assertEquals("Delhi", text(screen, R.id.state_spinner));
        assertEquals("New Delhi", text(screen, R.id.district_spinner));
        assertEquals("ABCDE1234F", text(screen, R.id.et_pancard));
        assertEquals("Approved", text(screen, R.id.tv_status));
        assertEquals("PSA id: PSA1029384", text(screen, R.id.tv_psa_id));
        assertEquals(View.VISIBLE, visibility(screen, R.id.lay_status));
        assertEquals(View.VISIBLE, visibility(screen, R.id.tv_psa_id));
        assertEquals(View.GONE, visibility(screen, R.id.btn_submit));
        assertEquals(View.GONE, visibility(screen, R.id.tvRegCharge));
        // A form filled from a saved record does not fetch districts; the saved names are shown as
        // they are.
        assertFalse(server.calls.contains("/api/kyc/get_district"));
    }

    @Test
    public void aNewApplicantFillsTheFormAndTheApplicationIsPending() throws Exception {
        ApplicationForPanActivity screen = newApplicant();
        assertEquals("*Registration Charge Rs.99", text(screen, R.id.tvRegCharge));
        // The mobile field starts prefilled with MOBILE, and the name field is empty.
        assertEquals(MOBILE, text(screen, R.id.et_mobile));
        assertEquals("", text(screen, R.id.et_name));
        assertEquals(View.VISIBLE, visibility(screen, R.id.btn_submit));
        assertEquals(View.GONE, visibility(screen, R.id.lay_status));

        type(screen, R.id.state_spinner, "Maharashtra");
        settle();
        assertTrue(server.calls.contains("/api/kyc/get_district"));
        // Choosing the state makes two district entries available, with Pune at position 1.
        assertEquals(2, screen.districtSpinner.getAdapter().getCount());
        assertEquals("Pune", screen.districtSpinner.getAdapter().getItem(1));

        DatePickerDialog picker = dobPicker(screen);
        // The picker starts 18 years before the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 18, picker.getDatePicker().getYear());
        Calendar child = Calendar.getInstance();
        child.add(Calendar.YEAR, -10);
        // A date ten years back is under 18, so the field stays empty and the layout shows the age
        // error.
        pick(picker, child.get(Calendar.YEAR), child.get(Calendar.MONTH), child.get(Calendar.DAY_OF_MONTH));
        assertEquals(screen.getString(R.string.Validation18DateofBirth), error(screen, R.id.dob_text_input));
        assertEquals("", text(screen, R.id.et_dob));
        // Month index 4 is written as 05, and a valid pick clears the earlier error.
        pick(dobPicker(screen), 1990, 4, 20);
        assertEquals("1990-05-20", text(screen, R.id.et_dob));
        assertNull(error(screen, R.id.dob_text_input));
        // The picker can still be opened after a date has been chosen.
        assertTrue(dobPicker(screen).isShowing());

        fill(screen);
        screen.findViewById(R.id.btn_submit).performClick();
        settle();
        // A good submit shows a success dialog, and its positive button finishes the form.
        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your PAN Application submited successfully.", ((TextView) success.findViewById(android.R.id.message)).getText().toString());
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        JsonObject saved = registration();
        // The stored registration holds ids for the state and district, not the names that were
        // typed.
        assertEquals("27", saved.get("state_id").getAsString());
        assertEquals("272", saved.get("district_id").getAsString());
        assertEquals("1990-05-20", saved.get("dob").getAsString());
        assertEquals(MOBILE, saved.get("mobile").getAsString());

        // Reopening from a fresh hub reads the new record: Pending, no submit button, and the
        // chosen district restored.
        ApplicationForPanActivity again = form(hub());
        assertEquals("Pending", text(again, R.id.tv_status));
        assertEquals(View.VISIBLE, visibility(again, R.id.lay_status));
        assertEquals(View.GONE, visibility(again, R.id.btn_submit));
        assertEquals("Pune", text(again, R.id.district_spinner));
    }

    @Test
    public void submitStopsAtTheFirstFailingCheckInTheWrittenOrder() throws Exception {
        ApplicationForPanActivity screen = newApplicant();
        // An empty form fails first on the business name.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.ValidationShopName), error(screen, R.id.bussiness_text_input));

        fill(screen);
        // Two faults at once, a digit in the name and a 5-digit pincode: only the name error is
        // set and the pincode layout stays clear, which shows the checks stop at the first
        // failure.
        type(screen, R.id.et_name, "Ravi 2");
        type(screen, R.id.et_pincode, "41100");
        screen.findViewById(R.id.btn_submit).performClick();
        assertNull(error(screen, R.id.bussiness_text_input));
        assertEquals(screen.getString(R.string.ValidationValidNameAsAadhar), error(screen, R.id.name_text_input));
        assertNull(error(screen, R.id.pincode_text_input));

        // Each row gives a field id name, a bad value, the layout expected to show the error and
        // that error's string name; for example a 9-digit mobile expects ValidationMobile on
        // mobile_text_input, and both a 9- and a 10-character PAN are refused.
        String[][] cases = {
            {"et_pincode", "41100", "pincode_text_input", "ValidationPinCodeNumber"},
            {"et_mobile", "987654321", "mobile_text_input", "ValidationMobile"},
            {"et_email", "", "email_text_input", "ValidationEmailEmpty"},
            {"et_email", "ravi@", "email_text_input", "ValidationEmail"},
            {"et_pancard", "ABCDE1234", "pancard_text_input", "ValidationPanCardNumber"},
            {"et_pancard", "ABCDE12345", "pancard_text_input", "ValidationPanCardNumber"},
            {"et_aadhar", "23456789012", "aadhar_text_input", "ValidationAadharNumber"},
        };
        for (String[] c : cases) {
            fill(screen);
            // fill does not type the mobile, so it is set back to MOBILE on each pass to undo the
            // mobile row.
            type(screen, R.id.et_mobile, MOBILE);
            type(screen, screen.getResources().getIdentifier(c[0], "id", screen.getPackageName()), c[1]);
            screen.findViewById(R.id.btn_submit).performClick();
            // The field and value form the failure message, so a failing row is named.
            assertEquals(c[0] + "=" + c[1], screen.getString(screen.getResources().getIdentifier(c[3], "string", screen.getPackageName())),
                    error(screen, screen.getResources().getIdentifier(c[2], "id", screen.getPackageName())));
        }
        // Queued work is run before checking that no invalid submit reached the save route.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.calls.contains("/api/psa/save_registration_details"));

        fill(screen);
        // With the agent's balance set to 50.0, below the Rs.99 charge the form shows, a valid
        // submit ends in a toast, the form stays open and the progress dialog is dismissed.
        agent().addProperty("balance", 50.0);
        screen.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void aRejectedApplicationShowsInRedAndMayBeSentAgain() throws Exception {
        UtiPanActivity hub = hub();
        // Editing the stored record before the form opens makes the screen load it as Rejected.
        registration().addProperty("status", "Rejected");
        ApplicationForPanActivity screen = form(hub);
        assertEquals("Rejected", text(screen, R.id.tv_status));
        // Rejected status text is red, and the submit button comes back so the form can be sent
        // again.
        assertEquals(screen.getColor(R.color.red), ((TextView) screen.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(View.VISIBLE, visibility(screen, R.id.btn_submit));
        assertEquals(View.GONE, visibility(screen, R.id.tv_psa_id));

        screen.findViewById(R.id.btn_submit).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Sending again sets the stored status back to Pending, and the record carries district id
        // 71 from the form.
        assertEquals("Pending", registration().get("status").getAsString());
        assertEquals("71", registration().get("district_id").getAsString());

        ApplicationForPanActivity again = form(hub);
        // Pending reads in yellow, against the red of Rejected above.
        assertEquals(again.getColor(R.color.yellow), ((TextView) again.findViewById(R.id.tv_status)).getCurrentTextColor());
    }

    @Test
    public void refusedRequestsEndInTheirErrorListeners() throws Exception {
        UtiPanActivity hub = hub();
        registration().addProperty("status", "Rejected");
        ApplicationForPanActivity screen = form(hub);
        // From here requests are refused, so both the district fetch and the submit take their
        // error paths.
        refuseRequests();
        type(screen, R.id.state_spinner, "Maharashtra");
        settle();
        // The failed district fetch must still dismiss the progress dialog.
        assertFalse(screen.progressDialog.isShowing());
        screen.findViewById(R.id.btn_submit).performClick();
        settle();
        // The toast carries the class name of the Volley error, AuthFailureError.
        assertEquals("error : com.android.volley.AuthFailureError", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.progressDialog.isShowing());
        // Opening the form while requests are refused ends with it finishing, and the stored
        // status stays Rejected.
        assertTrue(form(hub).isFinishing());
        assertEquals("Rejected", registration().get("status").getAsString());
    }
}
