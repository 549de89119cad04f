/*
 * Robolectric tests for the AEPS home screen that the base class builds from configuration extras.
 * Tab 0 is cash withdrawal, with a provider grid, bank spinner, last-used bank, quick amounts and
 * a device list. Tab 1 is mini statement, with no providers and with modes that depend on the
 * bank. The tests drive these pickers, the validation order, the Aadhaar QR scan, and the RD
 * service exchange, which is answered through startActivityForResult and receiveResult. They then
 * follow the stub server's transaction to the receipt activity and check device, server and
 * network refusals, background preparation and bad configuration.
 */
package misavia.com.aeps_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import misavia.com.aeps_lib.example.AepsExample;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class AepsHomeTest extends AepsTest {

    @Test
    public void aServiceTabIsFilledFromTheConfigurationAndItsPickersWork() {
        // Two tabs, each titled from the configuration.
        assertEquals(2, home.pager.getAdapter().getCount());
        assertEquals("Mini Statement / Balance", home.pager.getAdapter().getPageTitle(1));
        AepsUiFragment cw = tab(0);
        assertEquals("The customer's bank account must be linked with the Aadhaar number.", cw.note.getText().toString());
        assertEquals(3, cw.providerBanks.getAdapter().getItemCount());
        assertEquals("Provider A", row(cw.providerBanks, 0).findViewById(R.id.bank_logo).getTooltipText());
        // The blocker stays visible until a provider is tapped, even one without banks.
        assertEquals(View.VISIBLE, cw.viewBlocker.getVisibility());
        // The bank spinner is empty until a provider is picked.
        assertEquals(0, cw.spnBank.getAdapter().getCount());
        assertEquals(3, cw.fastWithdrawal.getAdapter().getItemCount());
        assertEquals(2, cw.deviceTypeList.getAdapter().getItemCount());
        assertEquals(View.GONE, cw.deviceTypeLay.getVisibility());
        // Withdrawal has no mode list; modes are only filled on the mini statement tab once a bank
        // is chosen.
        assertNull(cw.availableModes.getAdapter());

        // A provider with no bank of this service
        row(cw.providerBanks, 2).findViewById(R.id.bank_logo).performClick();
        idle();
        assertEquals("This provider is temporarily unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, cw.viewBlocker.getVisibility());

        row(cw.providerBanks, 0).findViewById(R.id.bank_logo).performClick();
        idle();
        assertEquals(2, cw.spnBank.getAdapter().getCount());
        // The picked provider's tile turns colorPrimary, and the spinner starts on its title
        // entry.
        assertEquals(ContextCompat.getColor(home, R.color.colorPrimary), ((ColorDrawable) row(cw.providerBanks, 0).findViewById(R.id.ll_background).getBackground()).getColor());
        assertEquals(home.getString(R.string.payment_sdus_bank), cw.spnBank.getSelectedItem());

        pickBank(cw, "hdfc", "HDFC Bank");
        assertEquals("HDFC Bank", cw.spnBank.getSelectedItem());
        assertEquals("102", cw.bankNameCode);
        // Picking a bank in the spinner leaves the last-used radio unchecked.
        assertFalse(((RadioButton) row(cw.lastUsedBank, 0).findViewById(R.id.radio_bank)).isChecked());

        // Tapping the last-used row selects that bank (code 101) and checks its radio.
        row(cw.lastUsedBank, 0).performClick();
        idle();
        assertEquals("State Bank of India", cw.spnBank.getSelectedItem());
        assertEquals("101", cw.bankNameCode);
        assertTrue(((RadioButton) row(cw.lastUsedBank, 0).findViewById(R.id.radio_bank)).isChecked());

        // Quick-amount row 1 writes 1000 into the amount field.
        row(cw.fastWithdrawal, 1).performClick();
        assertEquals("1000", cw.etAmount.getEditText().getText().toString());

        // The device row sets both the RD service package and the biometric format sent later.
        row(cw.deviceTypeList, 1).performClick();
        idle();
        assertEquals("com.mantra.rdservice", cw.device_type);
        assertEquals("0", cw.biometricFormat);
        assertTrue(((RadioButton) row(cw.deviceTypeList, 1).findViewById(R.id.radio_provider)).isChecked());

        // The mini statement tab: no providers, every bank of the service, modes by bank
        AepsUiFragment mini = tab(1);
        // Mini statement takes no amount, so its field is hidden.
        assertEquals(View.GONE, mini.amountLay.getVisibility());
        assertEquals(2, mini.spnBank.getAdapter().getCount());
        pickBank(mini, "", "State Bank of India");
        assertEquals("101", mini.bankNameCode);
        idle();
        // State Bank of India offers two modes and HDFC Bank offers one. Mode row 1 sets MS.
        assertEquals(2, mini.availableModes.getAdapter().getItemCount());
        assertEquals("Mini Statement", ((TextView) row(mini.availableModes, 1).findViewById(R.id.device_name)).getText().toString());
        row(mini.availableModes, 1).performClick();
        assertEquals("MS", mini.transactionMode);
        pickBank(mini, "", "HDFC Bank");
        assertEquals(1, mini.availableModes.getAdapter().getItemCount());
    }

    @Test
    public void validationAsksForEachFieldInTurn() {
        AepsUiFragment cw = tab(0);
        // Each step lists mobile, Aadhaar, amount and the name of the string resource expected.
        // The order of the steps is the order in which the checks fire: mobile empty, bad leading
        // digit, length; Aadhaar empty, rejected, short, bad check digit; then bank.
        String[][] steps = {
                {"", "", "", "enter_customer_mobile"},
                {"5123456789", "", "", "valid_customer_mobile"},
                {"98123", "", "", "ten_digit_mobile"},
                {"9812345678", "", "", "enter_aadhaar_number"},
                {"9812345678", "123456789012", "", "enter_valid_adhar"},
                {"9812345678", "23456", "", "twenter_adhar"},
                {"9812345678", "234567890125", "", "enter_valid_adhar"},
                {"9812345678", AADHAAR, "", "select_bank_option"}};
        for (String[] step : steps) {
            // Looks each string up by resource name so the table can hold names.
            expect(cw, step[0], step[1], step[2], home.getString(home.getResources().getIdentifier(step[3], "string", home.getPackageName())));
        }
        // Without the check the configuration asks for, a wrong check digit passes
        AepsHome.adhaarVerifyReruired = false;
        expect(cw, "9812345678", "234567890125", "", home.getString(R.string.select_bank_option));

        row(cw.providerBanks, 0).findViewById(R.id.bank_logo).performClick();
        idle();
        pickBank(cw, "state", "State Bank of India");
        // The amount checks run in this order: empty, zero, above the 10000 maximum, below the 100
        // minimum. The limits are appended to the message.
        expect(cw, "9812345678", AADHAAR, "", home.getString(R.string.enter_amount));
        expect(cw, "9812345678", AADHAAR, "0", home.getString(R.string.enter_valid_amount));
        expect(cw, "9812345678", AADHAAR, "20000", home.getString(R.string.enter_less_amount) + " 10000");
        expect(cw, "9812345678", AADHAAR, "50", home.getString(R.string.enter_more_amount) + " 100");
        // A valid amount still needs a device.
        expect(cw, "9812345678", AADHAAR, "1000", home.getString(R.string.select_device_provider));
        row(cw.deviceTypeList, 0).performClick();
        idle();
        expect(cw, "9812345678", AADHAAR, "1000", home.getString(R.string.error_aeps_customer_tnc));
        cw.cbTncCustomer.setChecked(true);
        expect(cw, "9812345678", AADHAAR, "1000", home.getString(R.string.error_aeps_agent_tnc));
        cw.cbTncAgent.setChecked(true);
        cw.btnCapture.performClick();
        // Once every check passes, capture starts the chosen device's RD service for a result.
        assertEquals("com.scl.rdservice", shadowOf(home).getNextStartedActivityForResult().intent.getPackage());

        // Each terms link shows its text
        cw.tvTncCustomer.performClick();
        assertEquals(home.getString(R.string.aeps_tnc_customer), message());
        cw.tvTncAgent.performClick();
        assertEquals(home.getString(R.string.aeps_tnc_agent), message());

        // The mini statement tab needs a transaction type
        AepsUiFragment mini = tab(1);
        pickBank(mini, "", "State Bank of India");
        row(mini.deviceTypeList, 0).performClick();
        // The mini tab skips the amount and asks for a transaction type when no mode is picked.
        expect(mini, "9812345678", AADHAAR, "", home.getString(R.string.select_txn_type));
    }

    /**
     * Fills all three fields, taps capture, and expects the given toast. It also expects nothing
     * started for a result, so a failed check never reaches the RD service. The started-activity
     * queue is consumed, so an earlier unread start would fail here too.
     */
    public void expect(AepsUiFragment tab, String mobile, String aadhaar, String amount, String message) {
        tab.etMobileNo.getEditText().setText(mobile);
        tab.etAadhaarNo.getEditText().setText(aadhaar);
        tab.etAmount.getEditText().setText(amount);
        tab.btnCapture.performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void aScannedAadhaarQrFillsTheNumber() {
        AepsUiFragment cw = tab(0);
        cw.imgbtnScanner.performClick();
        // Scanning starts the barcode CaptureActivity for a result.
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // An Aadhaar QR carries XML, and its uid attribute becomes the Aadhaar number.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT,
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData uid=\"" + AADHAAR + "\" name=\"Sunita Devi\" gender=\"F\" yob=\"1984\"/>"));
        assertEquals(AADHAAR, cw.etAadhaarNo.getEditText().getText().toString());

        cw.imgbtnScanner.performClick();
        scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // Any other payload is rejected, and the field keeps its number.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "upi://pay?pa=shop@bank"));
        assertEquals("Invalid QR Code", ShadowToast.getTextOfLatestToast());
        cw.imgbtnScanner.performClick();
        scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // A cancelled scan with no data only toasts; the number is kept.
        shadowOf(home).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("Result Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(AADHAAR, cw.etAadhaarNo.getEditText().getText().toString());
    }

    @Test
    public void aGoodFingerprintWithdrawsCashAndShowsTheReceipt() throws Exception {
        AepsUiFragment cw = fillWithdrawal("1000");
        Intent capture = capture(cw);
        // The capture uses the UIDAI RD capture action aimed at the chosen device, and its
        // PID_OPTIONS carry the picked biometric format.
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.getAction());
        assertEquals("com.scl.rdservice", capture.getPackage());
        assertTrue(capture.getStringExtra("PID_OPTIONS").contains("format=\"0\""));
        answerPid(capture, GOOD_PID);
        assertEquals("Capture Success", ShadowToast.getTextOfLatestToast());
        // The Aadhaar field is locked after a capture and unlocked when the tab resets.
        assertFalse(cw.etAadhaarNo.isEnabled());
        assertTrue(server.calls.contains("/api/aeps/transaction"));

        ReceiptActivity receipt = receipt();
        assertEquals("Customer Copy - Cash Withdrawal", ((TextView) receipt.findViewById(R.id.service_heading)).getText().toString());
        Map<String, String> rows = rows(receipt.findViewById(R.id.main_view));
        assertEquals("CW", rows.get("AEPS Mode"));
        assertEquals("XXXXXXXX0124", rows.get("Aadhar No"));
        assertEquals("1000.00", rows.get("Transaction Amount"));
        // The customer's balance after withdrawing 1000.
        assertEquals("11500.00", rows.get("Available Balance"));
        assertEquals(0, ((TableLayout) receipt.findViewById(R.id.miniStatementTable)).getChildCount());
        JsonObject agent = server.agentByMobile(MOBILE);
        // The agent's wallet goes from 5000 to 6000, credited with the 1000 withdrawn; a refused
        // withdrawal leaves it at 5000.
        assertEquals(6000.0, agent.get("balance").getAsDouble(), 0.001);
        // the newest: the seed holds the agent's earlier AEPS transactions
        JsonArray txns = StubServer.records(agent, "aeps_txns");
        // The seed already holds earlier transactions, so the newest is the last one.
        JsonObject row = txns.get(txns.size() - 1).getAsJsonObject();
        assertEquals("CW", row.get("txn_type").getAsString());
        assertEquals("1000.00", row.get("amount").getAsString());

        // Closing the receipt resets the tab for the next customer
        receipt.findViewById(R.id.btn_cancel).performClick();
        Intent back = shadowOf(receipt).getResultIntent();
        // The receipt's result is handed back to home by hand, as the test must deliver it itself.
        shadowOf(home).receiveResult(receipt.getIntent(), shadowOf(receipt).getResultCode(), back);
        assertEquals("", cw.etAadhaarNo.getEditText().getText().toString());
        assertTrue(cw.etAadhaarNo.isEnabled());
        // the bank spinner holds its title again, so a bank is asked for; the first can be picked
        expect(cw, "9812345678", AADHAAR, "1000", home.getString(R.string.select_bank_option));
        pickBank(cw, "", "State Bank of India");
        assertEquals("State Bank of India", cw.spnBank.getSelectedItem());
    }

    @Test
    public void aMiniStatementShowsItsTable() {
        answerPid(capture(fillMini(1)), GOOD_PID);

        ReceiptActivity receipt = receipt();
        assertEquals("Customer Copy - Mini Statement / Balance", ((TextView) receipt.findViewById(R.id.service_heading)).getText().toString());
        assertEquals("12500.00", rows(receipt.findViewById(R.id.main_view)).get("Available Balance"));
        TableLayout table = receipt.findViewById(R.id.miniStatementTable);
        // A header row plus three statement lines.
        assertEquals(4, table.getChildCount());
        assertEquals("Narration", ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(3)).getText().toString());
        // The trailing space is kept from the statement text as sent.
        assertEquals("UPI GROCERY STORE ", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(3)).getText().toString());
        assertEquals("2026-01-02", ((TextView) ((TableRow) table.getChildAt(3)).getChildAt(0)).getText().toString());
    }

    @Test
    public void deviceAndServerRefusalsAreShown() {
        AepsUiFragment cw = fillWithdrawal("1000");
        // An RD service that is not ready
        cw.btnCapture.performClick();
        // The first capture tap asks the RD service for its info, not for a capture.
        Intent info = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(info, Activity.RESULT_OK, new Intent().putExtra("RD_SERVICE_INFO", "<RDService status=\"NOTREADY\" info=\"Morpho\"/>"));
        // A NOTREADY status toasts an error and no capture is started.
        assertEquals("Some error occurred!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        // A capture the device refused
        answerPid(capture(cw), "<PidData><Resp errCode=\"720\" errInfo=\"Device not ready\"/></PidData>");
        assertEquals("Device not ready", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("/api/aeps/transaction"));

        // The server refuses what the customer's account can't pay
        pickBank(cw, "hdfc", "HDFC Bank");
        cw.etAadhaarNo.getEditText().setText("345678901238");
        answerPid(capture(cw), GOOD_PID);
        assertEquals("Insufficient balance in the customer's account", message());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals(5000.0, server.agentByMobile(MOBILE).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aCancelledCaptureIsToldAndCaptureWorksAgain() {
        AepsUiFragment cw = fillWithdrawal("1000");
        // The RD service sends no intent back when the agent cancels it
        shadowOf(home).receiveResult(capture(cw), Activity.RESULT_CANCELED, null);
        assertEquals("Empty Response!", message());
        assertTrue(cw.btnCapture.isClickable());
        answerPid(capture(cw), GOOD_PID);
        assertTrue(server.calls.contains("/api/aeps/transaction"));
    }

    @Test
    public void withoutANetworkNothingIsSentAndAWifiOnlyDeviceSends() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE));
        // a tablet without a mobile radio, its wifi off
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        AepsUiFragment cw = fillWithdrawal("1000");
        answerPid(capture(cw), GOOD_PID);
        assertTrue(ShadowToast.showedToast(home.getString(R.string.check_connection)));
        assertFalse(server.calls.contains("/api/aeps/transaction"));

        // A connected Wi-Fi network alone is enough for the transaction to go through.
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        answerPid(capture(cw), GOOD_PID);
        assertEquals("Customer Copy - Cash Withdrawal", ((TextView) receipt().findViewById(R.id.service_heading)).getText().toString());
    }

    @Test
    public void theProviderGridIsBuiltWhenItsPreparationRunsInTheBackground() throws Exception {
        AepsUiFragment cw = tab(0);
        // The adapter is cleared, then the preparation task runs on its own thread. join waits for
        // it, so the grid is rebuilt before the assertion.
        cw.proBankAdapter = null;
        Thread background = new Thread(() -> cw.new PrepareViewData().doInBackground());
        background.start();
        background.join();
        assertEquals(3, cw.proBankAdapter.getItemCount());
    }

    @Test
    public void aTabWithoutProvidersOrABankWithoutItsFlagIsPreparedAndABadConfigurationIsTold() {
        // Takes the intent the example launcher starts and edits its JSON extras before building a
        // new home.
        AepsExample.start(caller, server.url());
        Intent intent = started(caller);
        // Removes the empty providerBanks array and a bank's minibalance flag; the mini tab still
        // lists both banks.
        intent.putExtra("tabs", intent.getStringExtra("tabs").replace(", \"providerBanks\": []", ""));
        intent.putExtra("jsonBankList", intent.getStringExtra("jsonBankList").replace("\"minibalance\": false, ", ""));
        home = Robolectric.buildActivity(AepsHome.class, intent).setup().get();
        idle();
        AepsUiFragment mini = tab(1);
        assertEquals(2, mini.spnBank.getAdapter().getCount());
        pickBank(mini, "", "HDFC Bank");
        assertEquals("102", mini.bankNameCode);

        // An unparsable typeOptions is reported as a message that joins null with the JSON
        // parser's error text.
        intent.putExtra("typeOptions", "{");
        home = Robolectric.buildActivity(AepsHome.class, intent).setup().get();
        idle();
        assertEquals("null : End of input at character 1 of {", message());
    }

    /** The receipt's rows, title to value. */
    public static Map<String, String> rows(TableLayout table) {
        // Maps each row's first cell to its third, skipping the middle cell; a repeated title
        // keeps the last value.
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            rows.put(((TextView) row.getChildAt(0)).getText().toString(), ((TextView) row.getChildAt(2)).getText().toString());
        }
        return rows;
    }
}
