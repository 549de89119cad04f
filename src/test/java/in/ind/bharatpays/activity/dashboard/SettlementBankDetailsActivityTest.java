/*
 * Tests the settlement bank screen: listing the agent's accounts with a status colour, adding an
 * account through the form, editing an existing row after a confirmation dialog, validation that
 * stops at the first wrong field, and failing requests. Helpers open the screen from drawer group
 * 3, fill the six form fields in order, and read a row's status colour or a field's error.
 * settle() follows each submit so the stub server's reply is handled before the test asserts.
 */
package in.ind.bharatpays.activity.dashboard;

import static in.ind.bharatpays.activity.dashboard.DashboardScreens.clickEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import in.ind.bharatpays.R;
import in.ind.bharatpays.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class SettlementBankDetailsActivityTest extends ServerTest {

    /**
     * Drawer group 3 is the entry follow() expects to start SettlementBankDetailsActivity. The
     * final settle() lets the account list load.
     */
    public SettlementBankDetailsActivity openFromDrawer() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        MainActivityTest.clickGroup(main, 3);
        SettlementBankDetailsActivity screen = follow(main, SettlementBankDetailsActivity.class);
        settle();
        return screen;
    }

    /**
     * The status cell's background must be a ColorDrawable, or the cast throws. In these tests
     * Approved gives #4CAF50 and Pending gives #FFC107.
     */
    public static int statusColour(View row) {
        return ((ColorDrawable) row.findViewById(R.id.lay_status).getBackground()).getColor();
    }

    /**
     * Types each value into its field in the form's own order. The validation test passes empty
     * strings here for the fields it leaves unfilled.
     */
    public static void fill(SettlementBankDetailsActivity screen, String name, String bank, String branch, String type, String number, String ifsc) {
        type(screen, R.id.et_name, name);
        type(screen, R.id.bank_spinner, bank);
        type(screen, R.id.et_branch, branch);
        type(screen, R.id.ac_type_spinner, type);
        type(screen, R.id.et_account_no, number);
        type(screen, R.id.et_ifsc, ifsc);
    }

    /**
     * Returns null when the layout shows no error, which the validation test checks once a field
     * has been fixed.
     */
    public static CharSequence error(SettlementBankDetailsActivity screen, int id) {
        return ((TextInputLayout) screen.findViewById(id)).getError();
    }

    @Test
    public void theDrawersSettlementBankListsTheAccountsWithTheirStatus() throws Exception {
        SettlementBankDetailsActivity screen = openFromDrawer();
        assertEquals(1, screen.settlementAdapter.getItemCount());
        View row = row(screen.bankRecyclerView, 0);
        assertEquals("Ravi Kumar", text(row, R.id.tv_name));
        assertEquals("30123456789", text(row, R.id.tv_ac_no));
        assertEquals("State Bank of India", text(row, R.id.tv_bank_name));
        assertEquals("SBIN0001234", text(row, R.id.tv_ifsc));
        assertEquals("Approved", text(row, R.id.tv_status));
        // An Approved account gets #4CAF50 on its status cell. With one row present, the no-bank
        // text and the progress bar stay hidden.
        assertEquals(Color.parseColor("#4CAF50"), statusColour(row));
        assertEquals(View.GONE, screen.noBankText.getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void anAgentWithoutAccountsSeesNoBankAccount() throws Exception {
        // Removing the settlement_banks key from the agent's server record leaves the list empty
        // and shows "No Bank Account".
        server.agentByMobile(MOBILE).remove("settlement_banks");
        SettlementBankDetailsActivity screen = openFromDrawer();
        assertEquals(0, screen.settlementAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.noBankText.getVisibility());
        assertEquals("No Bank Account", screen.noBankText.getText().toString());
    }

    @Test
    public void withoutACachedBankListTheAccountsStillShow() throws Exception {
        login();
        // Without the cached bankList preference the account list still loads, but the bank picker
        // gets no entries.
        prefs().edit().remove("bankList").commit();
        SettlementBankDetailsActivity screen = open(SettlementBankDetailsActivity.class);
        settle();
        assertEquals(1, screen.settlementAdapter.getItemCount());
        assertEquals(0, screen.bankSpinner.getAdapter().getCount());
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        SettlementBankDetailsActivity screen = openFromDrawer();
        // refuseRequests() comes after the list has loaded, so only the later submits and the
        // reopened screen's request fail.
        refuseRequests();
        fill(screen, "Ravi Kumar", "HDFC Bank", "Lajpat Nagar", "Current Account", "50100012345678", "HDFC0001234");
        screen.submitButton.performClick();
        settle();
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.progressDialog.isShowing());
        // Confirming the edit dialog switches the form to update mode, so the second submit runs
        // the update request's error path as well.
        row(screen.bankRecyclerView, 0).findViewById(R.id.tv_edit_bank_detail).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.submitButton.performClick();
        settle();
        assertFalse(screen.progressDialog.isShowing());
        // A fresh screen whose list request fails must still hide its progress bar.
        screen = open(SettlementBankDetailsActivity.class);
        settle();
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void theBankPageAddsAnAccountThatTheListThenShows() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        // The entry on tab 4 opens the same screen as the drawer does.
        clickEntry(main, 4, R.id.tv_settlement_bank);
        SettlementBankDetailsActivity screen = follow(main, SettlementBankDetailsActivity.class);
        settle();
        // The form stays hidden until the add-bank row is clicked.
        screen.findViewById(R.id.lay_add_bank).performClick();
        assertEquals(View.VISIBLE, screen.addBankContentLayout.getVisibility());
        fill(screen, "Ravi Kumar", "HDFC Bank", "Lajpat Nagar", "Current Account", "50100012345678", "HDFC0001234");
        screen.submitButton.performClick();
        settle();
        assertEquals("Bank account added, pending approval", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.progressDialog.isShowing());

        // The new account is appended after the existing one and shows as Pending with #FFC107.
        assertEquals(2, screen.settlementAdapter.getItemCount());
        View row = row(screen.bankRecyclerView, 1);
        assertEquals("HDFC Bank", text(row, R.id.tv_bank_name));
        assertEquals("Current Account", text(row, R.id.tv_ac_type));
        assertEquals("Pending", text(row, R.id.tv_status));
        assertEquals(Color.parseColor("#FFC107"), statusColour(row));
        // The server stores the bank chosen by name as bank_id "2" and keeps the typed account
        // number.
        JsonObject saved = StubServer.records(server.agentByMobile(MOBILE), "settlement_banks").get(1).getAsJsonObject();
        assertEquals("2", saved.get("bank_id").getAsString());
        assertEquals("50100012345678", saved.get("ac_no").getAsString());
    }

    @Test
    public void theFormStopsAtTheFirstFieldThatIsWrong() throws Exception {
        SettlementBankDetailsActivity screen = openFromDrawer();
        screen.findViewById(R.id.lay_add_bank).performClick();
        // Each row fills one more field than the row before, so the i-th submit must stop at field
        // i. The last two rows fill every field but get the IFSC wrong. "HDFC000123" has ten
        // characters and fails on length. "HDFC1001234" has eleven, but it has a 1 where the
        // accepted "HDFC0001234" has a 0, so it fails on format.
        String[][] steps = {
                {"", "", "", "", "", ""},
                {"Ravi Kumar", "", "", "", "", ""},
                {"Ravi Kumar", "HDFC Bank", "", "", "", ""},
                {"Ravi Kumar", "HDFC Bank", "Lajpat Nagar", "", "", ""},
                {"Ravi Kumar", "HDFC Bank", "Lajpat Nagar", "Current Account", "", ""},
                {"Ravi Kumar", "HDFC Bank", "Lajpat Nagar", "Current Account", "50100012345678", ""},
                {"Ravi Kumar", "HDFC Bank", "Lajpat Nagar", "Current Account", "50100012345678", "HDFC000123"},
                {"Ravi Kumar", "HDFC Bank", "Lajpat Nagar", "Current Account", "50100012345678", "HDFC1001234"},
        };
        // layouts[i] and messages[i] line up with steps[i]. The last three rows all expect the
        // error on the IFSC layout.
        int[] layouts = {R.id.name_text_input, R.id.bank_text_input, R.id.branch_text_input, R.id.ac_type_text_input, R.id.acount_no_text_input, R.id.ifsc_text_input, R.id.ifsc_text_input, R.id.ifsc_text_input};
        int[] messages = {R.string.ValidationHolderName, R.string.ValidationBankName, R.string.ValidationBranchName, R.string.ValidationAcType, R.string.ValidationAcNo, R.string.ValidationIfsc, R.string.ValidationIfscLength, R.string.ValidationIfscFormat};
        for (int i = 0; i < steps.length; i++) {
            String[] step = steps[i];
            fill(screen, step[0], step[1], step[2], step[3], step[4], step[5]);
            screen.submitButton.performClick();
            assertEquals(screen.getString(messages[i]), String.valueOf(error(screen, layouts[i])));
            // When the error moves to a new field, the field fixed in this step must have its
            // error cleared. Consecutive IFSC steps share one layout, so they skip this check.
            if (i > 0 && layouts[i - 1] != layouts[i]) {
                assertEquals(null, error(screen, layouts[i - 1]));
            }
        }
        // No submit passed validation, so the create endpoint must never have been called.
        settle();
        assertFalse(server.calls.contains("/api/settlement_bank/create"));
    }

    @Test
    public void editingARowAsksFirstThenUpdatesTheAccount() throws Exception {
        SettlementBankDetailsActivity screen = openFromDrawer();
        View row = row(screen.bankRecyclerView, 0);
        row.findViewById(R.id.tv_edit_bank_detail).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the dialog leaves the form hidden.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.addBankContentLayout.getVisibility());

        row.findViewById(R.id.tv_edit_bank_detail).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.addBankContentLayout.getVisibility());
        assertEquals(screen.getString(R.string.update_bank_detail), screen.bankDetailTitle.getText().toString());
        assertEquals(screen.getString(R.string.update), screen.submitButton.getText().toString());
        assertEquals("State Bank of India", screen.bankSpinner.getText().toString());
        assertEquals("SBIN0001234", screen.ifscInput.getText().toString());

        // Only the branch changes; the other fields keep the values loaded from the row.
        type(screen, R.id.et_branch, "Rajouri Garden");
        screen.submitButton.performClick();
        settle();
        assertEquals("Bank account updated, pending approval", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls.contains("/api/settlement_bank/update"));
        // The update replaces the row instead of adding one, and the account's status returns to
        // Pending.
        assertEquals(1, screen.settlementAdapter.getItemCount());
        row = row(screen.bankRecyclerView, 0);
        assertEquals("Rajouri Garden", text(row, R.id.tv_branch_name));
        assertEquals("Ravi Kumar", text(row, R.id.tv_name));
        assertEquals("Pending", text(row, R.id.tv_status));

        // The form is back to adding: the next bank is added beside the changed one.
        assertEquals(screen.getString(R.string.add_bank_detail), screen.bankDetailTitle.getText().toString());
        // After an update the form resets to adding, so this submit creates a second account.
        fill(screen, "Ravi Kumar", "HDFC Bank", "Lajpat Nagar", "Current Account", "50100012345678", "HDFC0001234");
        screen.submitButton.performClick();
        settle();
        assertEquals(2, screen.settlementAdapter.getItemCount());
    }
}
