/*
 * Tests the offline payment request screen, where an agent reports a payment into one of the
 * listed bank accounts with its mode, reference, date, amount and a proof image. requestScreen
 * reaches the screen from the hub. openPicker and pickDate drive the calendar icon and picker of a
 * date field, and FundTest.pickImage runs the cropper round trip for the proof. After submit and
 * settle, the tests read the result dialog and the server's fund_requests rows. They also cover
 * the order of field checks for each pay mode, the picker reopening on the picked date, a request
 * the server rejects, and a refused request.
 */
package in.ind.bharatpays.activity.fundtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import in.ind.bharatpays.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class PaymentRequestOfflineActivityTest extends FundTest {

    public PaymentRequestOfflineActivity requestScreen() throws Exception {
        AddFundMainActivity hub = fromFundTab(R.id.tv_add_fund, AddFundMainActivity.class);
        hub.payRequestCard.performClick();
        PaymentRequestOfflineActivity screen = follow(hub, PaymentRequestOfflineActivity.class);
        settle();
        return screen;
    }

    /** Taps a date field's calendar icon and returns the picker it opens. */
    public static DatePickerDialog openPicker(TextInputEditText field) {
        // Only an ACTION_UP is sent, at the field's right edge minus one and at y = 1, which is
        // the end where the calendar icon sits.
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight() - 1, 1, 0);
        field.dispatchTouchEvent(up);
        // The cast assumes that the tap opened a DatePickerDialog at once, so it is the latest
        // dialog.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    public static void pickDate(TextInputEditText field, int year, int month, int day) {
        DatePickerDialog picker = openPicker(field);
        // The month is zero-based, as in DatePicker, so a month of 2 shows as 03 in the field.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsAPaymentRequestWithItsProof() throws Exception {
        PaymentRequestOfflineActivity request = requestScreen();
        assertEquals("Add Payment Request", request.titleText.getText().toString());
        assertEquals("HDFC Bank - 50200012345678", request.toBankSpinner.getAdapter().getItem(0));
        request.fromBankSpinner.setText("ICICI Bank");
        request.toBankSpinner.setText("HDFC Bank - 50200012345678");
        request.payModeSpinner.setText("Net Banking");
        // Net Banking shows the online reference fields and hides the cheque fields.
        assertEquals(View.VISIBLE, request.onlineLayout.getVisibility());
        assertEquals(View.GONE, request.chequeLayout.getVisibility());
        type(request, R.id.et_transaction_no, "UTR998877");
        pickDate(request.transactionDateInput, 2025, 2, 5);
        // pickDate with 2025, 2, 5 gives 2025-03-05: the zero-based month is moved up by one, and
        // the date is written as year-month-day with two-digit month and day.
        assertEquals("2025-03-05", request.transactionDateInput.getText().toString());
        type(request, R.id.et_fund_amount, "2500");
        type(request, R.id.et_remark, "Deposit at branch");
        // A 600x400 PNG, registered under a gallery content uri, goes through the cropper and
        // comes back to the proof slot.
        pickImage(request, request.payProofImage, picture("slip", 600, 400));
        assertTrue(request.payProofImage.getDrawable() instanceof BitmapDrawable);
        // payProofLayout is hidden once the proof image is set.
        assertEquals(View.GONE, request.payProofLayout.getVisibility());

        request.submitButton.performClick();
        settle();
        // A Success title means the request was accepted, and confirming the dialog closes the
        // screen.
        assertEquals("Success", dialogTitle());
        confirm();
        assertTrue(request.isFinishing());
        JsonObject saved = StubServer.records(agent(), "fund_requests").get(0).getAsJsonObject();
        // The account number after the dash of the to-bank is saved as ac_no, the mode as
        // txn_type, and 2500 as 2500.00.
        assertEquals("50200012345678", saved.get("ac_no").getAsString());
        assertEquals("Net Banking", saved.get("txn_type").getAsString());
        assertEquals("2500.00", saved.get("amount").getAsString());
        assertEquals("UTR998877", saved.get("utr").getAsString());
        assertEquals("Pending", saved.get("status").getAsString());
        // has_proof records that the image was sent with the request.
        assertTrue(saved.get("has_proof").getAsBoolean());
    }

    @Test
    public void checksTheFieldsOfTheChosenModeInTurn() throws Exception {
        PaymentRequestOfflineActivity request = requestScreen();
        // The errors come in this order: from bank, to bank, pay mode, then the fields of the
        // chosen mode.
        request.submitButton.performClick();
        assertEquals(request.getString(R.string.ValidationFromBank), request.fromBankLayout.getError());
        request.fromBankSpinner.setText("ICICI Bank");
        request.submitButton.performClick();
        assertEquals(request.getString(R.string.ValidationToBank), request.toBankLayout.getError());
        request.toBankSpinner.setText("HDFC Bank - 50200012345678");
        request.submitButton.performClick();
        assertEquals(request.getString(R.string.ValidationPayMode), request.payModeLayout.getError());

        // Cheque mode shows only the cheque fields and asks for the cheque number before the
        // cheque date.
        request.payModeSpinner.setText("Cheque");
        assertEquals(View.VISIBLE, request.chequeLayout.getVisibility());
        assertEquals(View.GONE, request.onlineLayout.getVisibility());
        request.submitButton.performClick();
        assertEquals(request.getString(R.string.ValidationChequeNo), request.chequeNoLayout.getError());
        type(request, R.id.et_chq_no, "000123");
        request.submitButton.performClick();
        assertEquals(request.getString(R.string.ValidationDate), request.chequeDateLayout.getError());

        // The transaction date's error shows on its own field, not on the number's.
        request.payModeSpinner.setText("Online");
        type(request, R.id.et_transaction_no, "UTR1");
        request.submitButton.performClick();
        assertEquals(request.getString(R.string.ValidationDate), request.transactionDateLayout.getError());
        // A null error on the number's layout shows that the number itself passed.
        assertNull(request.transactionNoLayout.getError());

        // Cash shows neither group, so only the amount is left to check, and 0 is refused.
        request.payModeSpinner.setText("Cash");
        assertEquals(View.GONE, request.chequeLayout.getVisibility());
        assertEquals(View.GONE, request.onlineLayout.getVisibility());
        type(request, R.id.et_fund_amount, "0");
        request.submitButton.performClick();
        assertEquals(request.getString(R.string.ValidationAmount), request.fundAmountLayout.getError());
        // No save call is made at all, because every tap stopped at a check.
        assertFalse(server.calls.contains("/api/payment_request/save_payment_request"));
    }

    @Test
    public void theNextPickerOpensOnThePickedMonth() throws Exception {
        PaymentRequestOfflineActivity request = requestScreen();
        request.payModeSpinner.setText("Cheque");
        // Month 11 is the twelfth, shown as 2025-12-20.
        pickDate(request.chequeDateInput, 2025, 11, 20);
        assertEquals("2025-12-20", request.chequeDateInput.getText().toString());
        // The picker reopens on the picked date rather than on today, with the year, the
        // zero-based month and the day kept.
        DatePickerDialog again = openPicker(request.chequeDateInput);
        assertEquals(2025, again.getDatePicker().getYear());
        assertEquals(11, again.getDatePicker().getMonth());
        assertEquals(20, again.getDatePicker().getDayOfMonth());
    }

    @Test
    public void aRefusedRequestShowsTheServersMessageAndCloses() throws Exception {
        PaymentRequestOfflineActivity request = requestScreen();
        request.fromBankSpinner.setText("ICICI Bank");
        // The server answers this to-bank with "Invalid payment request"; Cash keeps the rest of
        // the form down to the amount.
        request.toBankSpinner.setText("Some Other Bank - 111");
        request.payModeSpinner.setText("Cash");
        type(request, R.id.et_fund_amount, "700");
        request.submitButton.performClick();
        settle();
        assertEquals("Error", dialogTitle());
        assertEquals("Invalid payment request", dialogMessage());
        confirm();
        // The rejected request also closes the screen after its dialog, and no row is stored.
        assertTrue(request.isFinishing());
        assertEquals(0, StubServer.records(agent(), "fund_requests").size());
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        PaymentRequestOfflineActivity request = requestScreen();
        refuseRequests();
        request.fromBankSpinner.setText("ICICI Bank");
        request.toBankSpinner.setText("HDFC Bank - 50200012345678");
        request.payModeSpinner.setText("Cash");
        type(request, R.id.et_fund_amount, "700");
        request.submitButton.performClick();
        settle();
        // While requests are refused, the toast names the Volley AuthFailureError class and the
        // progress dialog is closed.
        assertEquals("error : com.android.volley.AuthFailureError", ShadowToast.getTextOfLatestToast());
        assertFalse(request.progressDialog.isShowing());
        request = open(PaymentRequestOfflineActivity.class);
        settle();
        // A fresh screen opened while requests are still refused finishes itself.
        assertTrue(request.isFinishing());
    }
}
