/*
 * Tests the Fund Transfer screen, which moves trade balance either into the wallet or out to the
 * agent's settlement bank. fromDrawer opens the screen from the dashboard drawer. fill sets the
 * amount and destination, and for a bank also the transfer type and bank. submitAndConfirm taps
 * Submit, checks that the confirmation names the destination, and confirms it. The assertions then
 * read the agent's balances and the server's ledger and transfer rows; the trade balance starts at
 * 2500 and the wallet at 5000.
 */
package in.ind.bharatpays.activity.fundtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.activity.dashboard.MainActivityTest;
import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class FundTransferActivityTest extends FundTest {

    /**
     * The first settlement bank offered, written as bank name, dash, account number; only the
     * number 30123456789 is stored as the transfer's ac_no.
     */
    public static final String SBI = "State Bank of India - 30123456789";

    /** Opens Fund Transfer from the drawer. */
    public FundTransferActivity fromDrawer() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        // Group 5 of the dashboard's drawer leads to Fund Transfer, as the follow() on the next
        // line requires.
        MainActivityTest.clickGroup(main, 5);
        FundTransferActivity screen = follow(main, FundTransferActivity.class);
        settle();
        return screen;
    }

    public void fill(FundTransferActivity transfer, String amount, String to, String type, String bank) throws Exception {
        type(transfer, R.id.et_amount, amount);
        transfer.transferToSpinner.setText(to);
        // A null type means a wallet transfer, which has no type or bank field to fill.
        if (type != null) {
            transfer.transferTypeSpinner.setText(type);
            // settle() lets whatever choosing the type started finish before the bank is set; the
            // charge in chargesText depends on the type.
            settle();
            transfer.toBankSpinner.setText(bank);
        }
    }

    public void submitAndConfirm(FundTransferActivity transfer) throws Exception {
        transfer.submitButton.performClick();
        // The confirmation dialog's message must name the chosen destination before the transfer
        // is confirmed.
        assertTrue(dialogMessage().contains(transfer.transferToSpinner.getText().toString()));
        confirm();
        settle();
    }

    @Test
    public void movesTradeBalanceIntoTheWallet() throws Exception {
        FundTransferActivity transfer = fromDrawer();
        assertEquals("Fund Transfer", transfer.titleText.getText().toString());
        assertEquals("Wallet", transfer.transferToSpinner.getAdapter().getItem(0));
        fill(transfer, "1000", "Wallet", null, null);
        // A wallet transfer keeps the online/offline fields hidden.
        assertEquals(View.GONE, transfer.onlineOfflineLayout.getVisibility());
        submitAndConfirm(transfer);

        assertEquals("Amount transferred to your wallet", dialogMessage());
        assertEquals("", transfer.amountInput.getText().toString());
        // 2500 - 1000 leaves 1500 of trade balance, and 5000 + 1000 gives a 6000 wallet, so a
        // wallet transfer carries no charge.
        assertEquals(1500.0, balance("trade_balance"), 0.001);
        assertEquals(6000.0, balance("balance"), 0.001);
        JsonObject ledger = StubServer.records(agent(), "trade_balance_ledger").get(0).getAsJsonObject();
        // The trade ledger records the debit as type D for the full amount.
        assertEquals("D", ledger.get("type").getAsString());
        assertEquals("1000.00", ledger.get("amount").getAsString());
        JsonObject row = StubServer.records(agent(), "fund_transfers").get(0).getAsJsonObject();
        assertEquals("Wallet", row.get("type").getAsString());
        assertEquals("Success", row.get("status").getAsString());
    }

    @Test
    public void theFundTransferTabOpensItAndItOpensTheSettlementBanks() throws Exception {
        FundTransferActivity transfer = fromFundTab(R.id.tv_fund_transfer, FundTransferActivity.class);
        // Three options, matching the three destinations these tests choose from: Wallet, online
        // bank account and offline bank account.
        assertEquals(3, transfer.options.length);
        // The add-bank link opens the settlement bank details screen.
        transfer.addBankText.performClick();
        assertEquals(SettlementBankDetailsActivity.class.getName(), started(transfer).getComponent().getClassName());
    }

    @Test
    public void settlesToTheAgentsBankByImpsOrNeftWithItsCharge() throws Exception {
        FundTransferActivity transfer = fromDrawer();
        assertEquals(SBI, transfer.toBankSpinner.getAdapter().getItem(0));
        fill(transfer, "1000", "Online - Bank Account", "IMPS", SBI);
        assertEquals(View.VISIBLE, transfer.onlineOfflineLayout.getVisibility());
        // IMPS on 1000 shows a charge of 5.00 once the type, amount and bank are all set.
        assertEquals("Extra charges: ₹5.00", transfer.chargesText.getText().toString());
        assertEquals(View.VISIBLE, transfer.chargesText.getVisibility());
        submitAndConfirm(transfer);
        // 2500 - 1000 - 5 = 1495, so the charge is debited together with the amount.
        assertEquals(1495.0, balance("trade_balance"), 0.001);

        assertEquals("", transfer.amountInput.getText().toString());

        // An amount typed after the type gets the charge of that amount.
        transfer.transferToSpinner.setText("Offline - Bank Account");
        transfer.transferTypeSpinner.setText("NEFT/RTGS");
        // The amount is typed after the type, and the charge still follows it.
        type(transfer, R.id.et_amount, "400");
        settle();
        transfer.toBankSpinner.setText(SBI);
        // NEFT/RTGS on 400 shows a charge of 3.00.
        assertEquals("Extra charges: ₹3.00", transfer.chargesText.getText().toString());
        submitAndConfirm(transfer);
        // 1495 - 400 - 3 = 1092.
        assertEquals(1092.0, balance("trade_balance"), 0.001);

        JsonArray rows = StubServer.records(agent(), "fund_transfers");
        JsonObject imps = rows.get(0).getAsJsonObject();
        assertEquals("30123456789", imps.get("ac_no").getAsString());
        assertEquals("IMPS", imps.get("txn_type").getAsString());
        assertEquals("Success", imps.get("status").getAsString());
        // IMPS is recorded as Success with a non-empty UTR, while NEFT/RTGS below stays Pending.
        assertFalse(imps.get("utr").getAsString().isEmpty());
        JsonObject neft = rows.get(1).getAsJsonObject();
        assertEquals("NEFT/RTGS", neft.get("txn_type").getAsString());
        assertEquals("Pending", neft.get("status").getAsString());
    }

    @Test
    public void checksTheFormAndTheTradeBalance() throws Exception {
        FundTransferActivity transfer = fromDrawer();
        // Each tap fills one more field, so the errors appear in turn: amount, destination, type,
        // then bank.
        transfer.submitButton.performClick();
        assertEquals(transfer.getString(R.string.ValidationAmount), transfer.amountLayout.getError());
        type(transfer, R.id.et_amount, "100");
        transfer.submitButton.performClick();
        assertEquals(transfer.getString(R.string.validationTransTo), transfer.transferToLayout.getError());
        transfer.transferToSpinner.setText("Online - Bank Account");
        transfer.submitButton.performClick();
        assertEquals(transfer.getString(R.string.validationTransType), transfer.transferTypeLayout.getError());
        transfer.transferTypeSpinner.setText("IMPS");
        settle();
        transfer.submitButton.performClick();
        assertEquals(transfer.getString(R.string.validationtobank), transfer.toBankLayout.getError());

        // Into the wallet, the amount must stay under the trade balance (2500).
        fill(transfer, "2500", "Wallet", null, null);
        transfer.submitButton.performClick();
        // 2500 against a trade balance of 2500 is still refused, so "under" here is strict.
        assertEquals("Not enough balance.", ShadowToast.getTextOfLatestToast());
        // To a bank, the amount and its charge must not pass it.
        fill(transfer, "2498", "Online - Bank Account", "IMPS", SBI);
        // The toast is reset so that the next assertion cannot pass on the earlier toast; 2498
        // plus the 5 IMPS charge makes 2503, which passes 2500.
        ShadowToast.reset();
        transfer.submitButton.performClick();
        assertEquals("Not enough balance.", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // Idling and settling before this check ensures that a refused transfer sent no request
        // later.
        assertFalse(server.calls.contains("/api/fund_transfer/transfer_online"));
        assertEquals(2500.0, balance("trade_balance"), 0.001);
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        FundTransferActivity transfer = fromDrawer();
        refuseRequests();
        fill(transfer, "1000", "Wallet", null, null);
        submitAndConfirm(transfer);
        // On this screen the wallet transfer's error toast shows null, where the other fund
        // screens show the Volley error class.
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(transfer.progressDialog.isShowing());
        fill(transfer, "1000", "Online - Bank Account", "IMPS", SBI);
        settle();
        submitAndConfirm(transfer);
        transfer.transferToSpinner.setText("Offline - Bank Account");
        // The online and offline bank transfers also go through confirmation and fail. The
        // progress dialog must be gone after both.
        submitAndConfirm(transfer);
        assertFalse(transfer.progressDialog.isShowing());
        open(FundTransferActivity.class);
        settle();
        // After three refused transfers, the trade balance is still 2500.
        assertEquals(2500.0, balance("trade_balance"), 0.001);
    }
}
