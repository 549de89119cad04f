/*
 * Covers the UPI add-fund screen: it hands a payment link to an installed UPI app, and the app's
 * answer decides whether a pending request is saved on the server. installUpiApp registers a
 * package whose activity answers upi view intents. upiScreen reaches the screen from the hub. pay
 * fills the form, taps Proceed and confirms the dialog so the link is started. Answers are then
 * fed back with receiveResult, as the UPI app would return them, and settle() lets the save
 * request finish. Other tests check the path with no app, the order of the form checks and a
 * refused save.
 */
package in.ind.bharatpays.activity.fundtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.net.NoAppDialogFragment;

import in.ind.bharatpays.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class AddUPIFundActivityTest extends FundTest {

    /**
     * Package name given to the UPI app that installUpiApp registers; the pay intent must name
     * this package.
     */
    public static final String BHIM = "in.org.npci.upiapp";

    /** Installs a UPI app that answers upi://pay links. */
    public static void installUpiApp() {
        ComponentName app = new ComponentName(BHIM, BHIM + ".PayActivity");
        // The filter matches ACTION_VIEW with the default category and the upi scheme. This is
        // what lets the package manager resolve the screen's upi pay intent to this activity;
        // without it, the no-app path runs instead.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        // The activity is added to the package manager before the filter, because the filter is
        // attached to that activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    public AddUPIFundActivity upiScreen() throws Exception {
        AddFundMainActivity hub = fromFundTab(R.id.tv_add_fund, AddFundMainActivity.class);
        hub.upiCard.performClick();
        AddUPIFundActivity screen = follow(hub, AddUPIFundActivity.class);
        settle();
        return screen;
    }

    /** Fills the form, proceeds and confirms: the UPI app (if any) is started. */
    public static void pay(AddUPIFundActivity upi, String upiId, String amount) {
        // The UPI id is set directly as text; the first entry of the id list is checked separately
        // in the first test.
        upi.upiIdSpinner.setText(upiId);
        type(upi, R.id.et_amount, amount);
        type(upi, R.id.et_upi_holder_name, "Ravi Kumar");
        upi.proceedButton.performClick();
        // Proceed only opens a confirmation dialog. The UPI app is started only after confirm().
        assertTrue(dialog().isShowing());
        confirm();
    }

    @Test
    public void paysAnAdminUpiIdFromAUpiAppAndRecordsTheRequest() throws Exception {
        installUpiApp();
        AddUPIFundActivity upi = upiScreen();
        assertEquals("adminservices@okhdfc", upi.upiIdSpinner.getAdapter().getItem(0));
        pay(upi, "adminservices@okhdfc", "500");

        // The link must target the installed app's package and carry the payee as pa, the amount
        // exactly as typed as am, and INR as cu.
        Intent payIntent = started(upi);
        assertEquals(BHIM, payIntent.getPackage());
        Uri link = payIntent.getData();
        assertEquals("upi", link.getScheme());
        assertEquals("adminservices@okhdfc", link.getQueryParameter("pa"));
        assertEquals("500", link.getQueryParameter("am"));
        assertEquals("INR", link.getQueryParameter("cu"));

        // The response extra is a key=value string joined by &. Here responseCode 00 with
        // Status=SUCCESS leads to the save, and txnRef TR5521 becomes the request's utr.
        shadowOf(upi).receiveResult(payIntent, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=AXI123&responseCode=00&Status=SUCCESS&txnRef=TR5521"));
        settle();
        assertTrue(server.calls.contains("/api/upi/save_payment_request"));
        assertEquals("Your UPI payment request is submitted", ShadowToast.getTextOfLatestToast());
        JsonArray payments = StubServer.records(agent(), "fund_payments");
        assertEquals(1, payments.size());
        JsonObject payment = payments.get(0).getAsJsonObject();
        assertEquals("adminservices@okhdfc", payment.get("ac_no").getAsString());
        // The typed 500 is stored as 500.00, and the holder name typed in the form is stored as
        // the remark.
        assertEquals("500.00", payment.get("amount").getAsString());
        assertEquals("TR5521", payment.get("utr").getAsString());
        // A UPI request is recorded as Pending, whereas a paid gateway checkout is recorded as
        // Success.
        assertEquals("Pending", payment.get("status").getAsString());
        assertEquals("Ravi Kumar", payment.get("remark").getAsString());
    }

    @Test
    public void aFailedOrCancelledPaymentIsNotSaved() throws Exception {
        installUpiApp();
        AddUPIFundActivity upi = upiScreen();
        pay(upi, "adminservices@oksbi", "300");
        Intent payIntent = started(upi);
        shadowOf(upi).receiveResult(payIntent, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=AXI124&responseCode=ZD&Status=FAILURE&txnRef=TR5522"));
        // A RESULT_OK answer whose Status is FAILURE gets the combined "not success or cancelled"
        // toast, and nothing is sent.
        assertEquals("Not success or Payment cancelled by user.", ShadowToast.getTextOfLatestToast());

        // pay() runs again on the same screen to reach the RESULT_CANCELED path, which returns no
        // data intent.
        pay(upi, "adminservices@oksbi", "300");
        shadowOf(upi).receiveResult(started(upi), Activity.RESULT_CANCELED, null);
        // With a cancelled result, the toast drops the "Not success" part.
        assertEquals("Payment cancelled by user.", ShadowToast.getTextOfLatestToast());
        // settle() before the check ensures that neither answer left a save request still in
        // flight.
        settle();
        assertFalse(server.calls.contains("/api/upi/save_payment_request"));
    }

    @Test
    public void withoutAUpiAppItSaysSo() throws Exception {
        // installUpiApp is not called here, so no activity resolves the upi intent.
        AddUPIFundActivity upi = upiScreen();
        pay(upi, "adminservices@okhdfc", "500");
        // Idling the main looper lets the no-app toast and dialog appear before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No App Available", ShadowToast.getTextOfLatestToast());
        // The dialog fragment is looked up by the tag "dialog", which the screen adds it under.
        DialogFragment noApp = (DialogFragment) upi.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(noApp instanceof NoAppDialogFragment);
        assertTrue(noApp.getDialog().isShowing());
    }

    @Test
    public void checksTheUpiIdAmountAndHolderNameInTurn() throws Exception {
        AddUPIFundActivity upi = upiScreen();
        // Each tap fills one more field. The error each tap leaves shows that the checks run in
        // the order UPI id, amount, holder name, and stop at the first one that fails.
        upi.proceedButton.performClick();
        assertEquals(upi.getString(R.string.ValidationUPI), upi.upiIdLayout.getError());

        upi.upiIdSpinner.setText("adminservices@okhdfc");
        upi.proceedButton.performClick();
        assertEquals("Please Input Valid Amount", upi.amountInput.getError());

        type(upi, R.id.et_amount, "500");
        upi.proceedButton.performClick();
        assertEquals("Please Input UPI Holder Name", upi.upiHolderNameInput.getError());
        // The holder name's layout turns its error display on. The final tap, with the name
        // filled, turns it off again and opens the confirmation dialog.
        assertTrue(upi.upiHolderNameLayout.isErrorEnabled());

        type(upi, R.id.et_upi_holder_name, "Ravi Kumar");
        upi.proceedButton.performClick();
        assertFalse(upi.upiHolderNameLayout.isErrorEnabled());
        assertNotNull(dialog());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        installUpiApp();
        AddUPIFundActivity upi = upiScreen();
        refuseRequests();
        pay(upi, "adminservices@okhdfc", "500");
        // The UPI app answers with success, so the save request is sent, and it is refused.
        shadowOf(upi).receiveResult(started(upi), Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=AXI125&responseCode=00&Status=SUCCESS&txnRef=TR5523"));
        settle();
        assertEquals("error : com.android.volley.AuthFailureError", ShadowToast.getTextOfLatestToast());
        upi = open(AddUPIFundActivity.class);
        settle();
        // While requests are still refused, a freshly opened screen finishes itself.
        assertTrue(upi.isFinishing());
    }
}
