/*
 * Tests cover the electricity bill screen. They check where its board list comes from, the
 * searchable board picker, fetching a bill and the info texts shown when there is none, a
 * confirmed payment and its refusal, and how empty, partial or refused replies are handled. bill()
 * makes sure the hub was opened once and then opens a new screen. fetch chains pickBoard, a
 * customer number and the fetch button. pay confirms a payment with commission chosen. Balances
 * and stored bills are read back through agent() and StubServer.records, and single replies are
 * swapped through server.routes.
 */
package in.ind.bharatpays.activity.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import in.ind.bharatpays.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * The electricity bill screen as the bill-pay hub opens it (a plain start, no extras).
 */
public class ElectricyBillActivityTest extends RechargeTest {

    public ElectricyBillActivity bill() throws Exception {
        // hub() is expected to set main, so it runs once per test however often bill() is called.
        if (main == null) {
            hub();
        }
        ElectricyBillActivity bill = open(ElectricyBillActivity.class);
        settle();
        return bill;
    }

    /** Picks the board in the searchable picker, after narrowing it with the search text. */
    public static void pickBoard(ElectricyBillActivity bill, String search, String board) throws Exception {
        bill.et_board.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.list);
        ((EditText) picker.findViewById(R.id.searchBox)).setText(search);
        // The list narrows after the search text changes, not at once. The loop idles the main
        // looper, up to 2000 times with a 5 ms sleep, until exactly one board remains.
        for (int i = 0; i < 2000 && list.getAdapter().getCount() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(board, list.getAdapter().getItem(0));
        // Clicking the single remaining row fills the board field, and the picker must close.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(picker.isShowing());
    }

    public void fetch(ElectricyBillActivity bill, String search, String board, String customer) throws Exception {
        pickBoard(bill, search, board);
        bill.et_customer_no.setText(customer);
        bill.fetchBill.performClick();
        settle();
    }

    @Test
    public void boardsComeFromTheLoginCacheElseFromTheServerAndThePickerFillsTheField() throws Exception {
        ElectricyBillActivity bill = bill();
        assertFalse(server.calls.contains("/api/dashboard/get_electricity_data"));
        bill.et_board.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Three boards come from the login cache, and the close view dismisses the picker without
        // a choice.
        assertEquals(3, ((ListView) picker.findViewById(R.id.list)).getAdapter().getCount());
        picker.findViewById(R.id.close).performClick();
        assertFalse(picker.isShowing());

        pickBoard(bill, "tata", "Tata Power Delhi");
        assertEquals("Tata Power Delhi", bill.et_board.getText().toString());

        // Removing electricityInfo makes the next screen fetch boards from the server and store
        // the reply in that cache.
        prefs().edit().remove("electricityInfo").commit();
        bill = bill();
        assertTrue(server.calls.contains("/api/dashboard/get_electricity_data"));
        assertEquals(3, bill.boardNameList.size());
        assertTrue(prefs().getString("electricityInfo", "").contains("Jaipur Vidyut"));
    }

    @Test
    public void aFetchedBillShowsItsPanelOtherwiseTheInfoText() throws Exception {
        ElectricyBillActivity bill = bill();
        bill.fetchBill.performClick();
        // An empty board and a typed name that is not in the list give different errors, so only a
        // picked board passes. The customer number is checked next. All of this happens before any
        // request is sent.
        assertEquals(bill.getString(R.string.ValidationElectricityBlank), bill.layout_board.getError());
        bill.et_board.setText("Some Board");
        bill.fetchBill.performClick();
        assertEquals(bill.getString(R.string.ValidationElectricity), bill.layout_board.getError());
        pickBoard(bill, "bses", "BSES Rajdhani");
        bill.fetchBill.performClick();
        assertEquals(bill.getString(R.string.ValidationEmptyDth), bill.layout_customer_no.getError());
        assertFalse(server.calls.contains("/api/dashboard/get_offer"));

        bill.et_customer_no.setText("100200300");
        bill.fetchBill.performClick();
        settle();
        assertEquals(View.VISIBLE, bill.bill_detail_layout.getVisibility());
        assertEquals("Sunita Verma", bill.c_name.getText().toString());
        assertEquals("BR2603-0145", bill.b_no.getText().toString());
        assertEquals("2026-03-01", bill.b_date.getText().toString());
        assertEquals("1250.00", bill.b_amount.getText().toString());
        assertEquals("2026-03-20", bill.d_date.getText().toString());
        // The fetched amount is also copied into the amount field.
        assertEquals("1250.00", bill.et_amount.getText().toString());
        // another customer number drops the fetched bill
        bill.et_customer_no.setText("100200301");
        assertEquals(View.GONE, bill.bill_detail_layout.getVisibility());
        // Editing the customer number after a fetch hides the panel and clears customer_name.
        assertEquals("", bill.customer_name);

        bill.fetchBill.performClick();
        settle();
        // 100200301 has no bill due. The message shows as a toast and also stays in the info line.
        assertEquals("No bill due for this customer number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bill.customerInfo.getVisibility());
        assertEquals("No bill due for this customer number", bill.customerInfo.getText().toString());

        fetch(bill, "jaipur", "Jaipur Vidyut", "55501");
        // Jaipur Vidyut offers no bill fetch, so the info line asks for the amount and the panel
        // stays hidden.
        assertEquals("Bill fetch is not available for this board, enter the bill amount", bill.customerInfo.getText().toString());
        assertEquals(View.GONE, bill.bill_detail_layout.getVisibility());
    }

    @Test
    public void aConfirmedPaymentDebitsTheWalletIsRecordedAndClearsTheForm() throws Exception {
        ElectricyBillActivity bill = bill();
        fetch(bill, "bses", "BSES Rajdhani", "100200300");
        bill.proceed.performClick();
        // Without a commission choice, proceed turns the with-commission button red and shows no
        // confirmation dialog.
        assertEquals(bill.getColor(R.color.red), bill.radioButtonWithC.getCurrentTextColor());
        assertFalse(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        bill.radioButtonWithC.setChecked(true);
        // com_type is 0 with commission and 1 without, and the last checked choice wins.
        assertEquals("0", bill.com_type);
        bill.radioButtonWithoutC.setChecked(true);
        assertEquals("1", bill.com_type);
        bill.proceed.performClick();
        assertEquals(bill.getColor(R.color.gray), bill.radioButtonWithC.getCurrentTextColor());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Bill of 1250.00 paid", snackbar(bill));
        // The balance is 5000 - 1250 = 3750. The stored bill keeps the fetched customer, name, due
        // date, board and amount.
        assertEquals(3750.0, agent().get("balance").getAsDouble(), 0.001);
        JsonObject row = StubServer.records(agent(), "bills").get(0).getAsJsonObject();
        assertEquals("100200300", row.get("customer_id").getAsString());
        assertEquals("Sunita Verma", row.get("name").getAsString());
        assertEquals("2026-03-20", row.get("due_date").getAsString());
        assertEquals("BSES Rajdhani", row.get("operator").getAsString());
        assertEquals("1250.00", row.get("amount").getAsString());
        // Joining the three fields checks that they are all empty after a payment succeeds.
        assertEquals("", bill.et_board.getText().toString() + bill.et_customer_no.getText() + bill.et_amount.getText());
        assertEquals(View.GONE, bill.bill_detail_layout.getVisibility());

        // the paid bill is no longer due; a payment the wallet can't cover is refused
        fetch(bill, "bses", "BSES Rajdhani", "100200300");
        assertEquals("No bill due for this customer number", bill.customerInfo.getText().toString());
        fetch(bill, "tata", "Tata Power Delhi", "600700800");
        bill.et_amount.setText("90000");
        bill.proceed.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // 90000 exceeds the 3750 left. The refusal shows as a toast, the balance is unchanged and
        // the form keeps the customer number.
        assertEquals("Insufficient wallet balance", ShadowToast.getTextOfLatestToast());
        assertEquals(3750.0, agent().get("balance").getAsDouble(), 0.001);
        assertEquals("600700800", bill.et_customer_no.getText().toString());
    }

    /**
     * This pays with commission chosen and confirms. Callers settle afterwards so the request can
     * finish.
     */
    public static void pay(ElectricyBillActivity bill, String amount) {
        bill.et_amount.setText(amount);
        bill.radioButtonWithC.setChecked(true);
        bill.proceed.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aReplyWithoutSuccessOrRecordIsNoBillNorPaymentAndKeepsTheScreen() throws Exception {
        ElectricyBillActivity bill = bill();
        // A success reply with empty records counts as no bill, so the panel stays hidden.
        server.routes.put("/api/dashboard/get_offer", params -> "{\"success\":\"1\",\"data\":{\"status\":1,\"records\":[]}}");
        fetch(bill, "bses", "BSES Rajdhani", "100200300");
        assertEquals(View.GONE, bill.bill_detail_layout.getVisibility());
        // A payment reply holding only a message shows it as a toast and hides the loader.
        server.routes.put("/api/recharge/electricity", params -> "{\"message\":\"Try again later\"}");
        pay(bill, "100");
        settle();
        assertEquals("Try again later", ShadowToast.getTextOfLatestToast());
        assertFalse(bill.progressDialog.isShowing());
        prefs().edit().remove("electricityInfo").commit();
        // Neither an empty board reply nor a message-only one closes the new screen. reply is a
        // new variable on each pass, so each lambda returns its own string.
        for (String reply : new String[] {"", "{\"message\":\"Try again later\"}"}) {
            server.routes.put("/api/dashboard/get_electricity_data", params -> reply);
            assertFalse(bill().isFinishing());
        }
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        ElectricyBillActivity bill = bill();
        pickBoard(bill, "bses", "BSES Rajdhani");
        bill.et_customer_no.setText("100200300");
        // Requests are refused once the board is picked. The fetch then toasts the error and hides
        // the loader, a refused payment closes the screen, and a refused board fetch with the
        // cache removed closes the next screen.
        refuseRequests();
        bill.fetchBill.performClick();
        settle();
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(bill.progressDialog.isShowing());
        pay(bill, "100");
        settle();
        assertTrue(bill.isFinishing());
        prefs().edit().remove("electricityInfo").commit();
        assertTrue(bill().isFinishing());
    }
}
