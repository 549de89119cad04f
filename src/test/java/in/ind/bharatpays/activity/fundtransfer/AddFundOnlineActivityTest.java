/*
 * Drives the gateway add-fund screen from the hub, through checkout, to the wallet credit.
 * onlineScreen reaches the screen the way a user does. proceed types an amount, taps Proceed and
 * lets the main looper and pending requests finish, so each test can then check toasts, the
 * server's recorded calls and the agent's balances. The tests cover a paid checkout, an unpaid
 * checkout, the amount and limit checks with a disabled gateway, and a refused server request.
 */
package in.ind.bharatpays.activity.fundtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import in.ind.bharatpays.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class AddFundOnlineActivityTest extends FundTest {

    public AddFundOnlineActivity onlineScreen() throws Exception {
        AddFundMainActivity hub = fromFundTab(R.id.tv_add_fund, AddFundMainActivity.class);
        hub.gatewayCard.performClick();
        AddFundOnlineActivity screen = follow(hub, AddFundOnlineActivity.class);
        // settle() lets the requests the screen makes on opening finish before the test types into
        // it.
        settle();
        return screen;
    }

    public void proceed(AddFundOnlineActivity online, String amount) throws Exception {
        type(online, R.id.et_amount2, amount);
        online.proceedButton.performClick();
        // Idling the main looper first runs the work the click posted, and settle() then lets the
        // requests that work started finish.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    @Test
    public void aPaidCheckoutCreditsTheWallet() throws Exception {
        AddFundOnlineActivity online = onlineScreen();
        assertEquals("Add Fund (Online)", online.titleToolbar.getText().toString());
        // Makes the next checkout end paid. Without it, as in the next test, the checkout answers
        // as cancelled by the user.
        Checkout.payNext();
        proceed(online, "1000");

        assertTrue(server.calls.contains("/api/payment_request/razorpay_payment"));
        assertEquals("Fund added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(online.isFinishing());
        // The wallet starts at 5000, and the 1000 paid brings it to 6000.
        assertEquals(6000.0, balance("balance"), 0.001);
        JsonObject payment = StubServer.records(agent(), "fund_payments").get(0).getAsJsonObject();
        assertEquals("1000.00", payment.get("amount").getAsString());
        assertEquals("Gateway", payment.get("type").getAsString());
        assertEquals("Success", payment.get("status").getAsString());

        // The hub fetches the balances as it comes back; opened again, it shows the new one.
        AddFundMainActivity hub = open(AddFundMainActivity.class);
        settle();
        hub = open(AddFundMainActivity.class);
        assertEquals("6000.00", ((TextView) hub.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void anUnpaidCheckoutShowsTheGatewaysErrorAndCreditsNothing() throws Exception {
        AddFundOnlineActivity online = onlineScreen();
        proceed(online, "1000");
        assertEquals("Payment error please try again", ShadowToast.getTextOfLatestToast());
        // The response text carries the gateway's raw error code and message, while the toast
        // gives the shorter wording.
        assertEquals("payment error: ErrorCode 0 msg: Payment processing cancelled by user", online.responseText.getText().toString());
        assertFalse(server.calls.contains("/api/payment_request/razorpay_payment"));
        assertEquals(5000.0, balance("balance"), 0.001);
    }

    @Test
    public void theLimitAndADisabledGatewayStopCheckout() throws Exception {
        AddFundOnlineActivity online = onlineScreen();
        type(online, R.id.et_amount2, "");
        online.proceedButton.performClick();
        // An empty amount stops at the field error before any limit or gateway check is made.
        assertEquals("Please Input Valid Amount", online.amountInput.getError());

        // The amount plus today's gateway payments must not pass the limit. No checkout opens:
        // its answer would show in the response text.
        proceed(online, "50001");
        assertEquals(View.VISIBLE, online.messageText.getVisibility());
        assertEquals("Transaction Limit - 50000", online.messageText.getText().toString());
        assertEquals("", online.responseText.getText().toString());
        // An amount past the range of an int is refused the same way.
        proceed(online, "9999999999");
        assertEquals("Transaction Limit - 50000", online.messageText.getText().toString());
        assertEquals("", online.responseText.getText().toString());

        // The gateway status is changed in the server's data, and only a freshly opened and
        // settled screen picks it up.
        server.data.getAsJsonObject("payment_gateway").addProperty("razorpay_status", "DISABLE");
        online = open(AddFundOnlineActivity.class);
        settle();
        // 100 is well inside the limit, so only the disabled status can stop this checkout, and
        // the Disabled dialog appears instead.
        proceed(online, "100");
        assertEquals("Disabled", dialogTitle());
        assertEquals("Your Razorpay Payment is Disabled. Contact to Admin", dialogMessage());
        assertEquals("", online.responseText.getText().toString());
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        AddFundOnlineActivity online = onlineScreen();
        // From here on, requests fail, and the screen receives them as a Volley AuthFailureError,
        // as the toast below shows.
        refuseRequests();
        Checkout.payNext();
        proceed(online, "1000");
        assertEquals("error : com.android.volley.AuthFailureError", ShadowToast.getTextOfLatestToast());
        // The progress dialog opened for the credit request must be dismissed in the error path
        // too.
        assertFalse(online.progressDialog.isShowing());
        // A screen opened while requests are refused finishes itself once its startup request
        // fails.
        online = open(AddFundOnlineActivity.class);
        settle();
        assertTrue(online.isFinishing());
    }
}
