/*
 * Robolectric tests for the PSA coupon purchase screen, which is opened from the hub. When it
 * opens, the screen shows the coupon price and PSA id from the stub server. Typing a count
 * recomputes the total straight away. The purchase button checks the count, then asks for
 * confirmation: the positive button sends the purchase, which stores a coupon record and debits
 * the wallet, and the negative button sends nothing. The tests also cover a balance too low for
 * the total, an agent whose registration is not approved, refused requests, and a missing coupon
 * charge.
 */
package in.ind.bharatpays.activity.utipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;

import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PurchasePsaCouponActivityTest extends PanTest {

    /**
     * Only shows a dialog when a count has been typed. Otherwise the click just sets a field
     * error, and the dialog returned would be stale or null.
     */
    public static AlertDialog confirm(PurchasePsaCouponActivity screen) {
        screen.findViewById(R.id.btn_purchase).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void buysTheChosenCouponsFromTheWallet() throws Exception {
        UtiPanActivity hub = hub();
        PurchasePsaCouponActivity screen = openFromHub(hub, R.id.cv_coupon_purchase, PurchasePsaCouponActivity.class);
        // The price is the PSA's coupon_charge on the stub server. Removing that charge leaves the
        // total empty.
        assertEquals("107", text(screen, R.id.et_coupon_price));
        assertEquals("PSA Id: PSA1029384", text(screen, R.id.tv_psa_id));
        assertFalse(screen.isFinishing());
        assertFalse(screen.progressDialog.isShowing());

        type(screen, R.id.coupon_count_spinner, "5");
        // The total is recomputed as soon as the count changes: 5 × 107 = 535.
        assertEquals("535", text(screen, R.id.et_total_price));
        AlertDialog dialog = confirm(screen);
        // The rendered message contains non-breaking spaces, which are swapped for plain spaces.
        // The doubled spaces around the count are part of the expected text.
        assertEquals("Are you sure want to purchase  5 Coupon  ", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().replace('\u00a0', ' '));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals("5 coupons purchased successfully", snackbar(screen));
        assertFalse(screen.isFinishing());
        assertFalse(screen.progressDialog.isShowing());
        JsonArray coupons = agent().getAsJsonArray("coupons");
        assertEquals(1, coupons.size());
        // The stored coupon amount is the same total, given with two decimals.
        assertEquals("535.00", coupons.get(0).getAsJsonObject().get("amount").getAsString());
        // The hub reloads the balance on resume. 4465.00 = 5000 − 535, so the seeded wallet holds
        // 5000.
        hub.onResume();
        settle();
        assertEquals("4465.00", AppUtils.getBalance(hub));
    }

    @Test
    public void aCountIsRequiredCancelSendsNothingAndARefusalIsShown() throws Exception {
        PurchasePsaCouponActivity screen = openFromHub(hub(), R.id.cv_coupon_purchase, PurchasePsaCouponActivity.class);
        screen.findViewById(R.id.btn_purchase).performClick();
        // With no count, the click sets an error on the count field and opens no dialog.
        assertEquals(screen.getString(R.string.validationSelectCoupon), ((TextInputLayout) screen.findViewById(R.id.coupon_count_text_input)).getError().toString());

        type(screen, R.id.coupon_count_spinner, "30");
        // 30 × 107 = 3210.
        assertEquals("3210", text(screen, R.id.et_total_price));
        // Clears the call log so the emptiness check covers only the cancelled dialog.
        server.calls.clear();
        confirm(screen).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.calls.isEmpty());

        // 3000 is below the 3210 total, so the server refuses the purchase.
        agent().addProperty("balance", 3000.0);
        confirm(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        // A refused purchase adds no coupons array to the agent at all.
        assertFalse(agent().has("coupons"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anAgentWithoutAnApprovedRegistrationIsSentToRegister() throws Exception {
        UtiPanActivity hub = hub();
        // The status is changed before the screen opens, because the screen checks it during its
        // opening. It then toasts the status, starts the PAN application screen and finishes.
        registration().addProperty("status", "Pending");
        PurchasePsaCouponActivity screen = openFromHub(hub, R.id.cv_coupon_purchase, PurchasePsaCouponActivity.class);
        assertEquals("Your PSA registration is Pending", ShadowToast.getTextOfLatestToast());
        assertEquals(ApplicationForPanActivity.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedRequestsEndInTheirErrorListeners() throws Exception {
        UtiPanActivity hub = hub();
        PurchasePsaCouponActivity screen = openFromHub(hub, R.id.cv_coupon_purchase, PurchasePsaCouponActivity.class);
        // Requests are refused after opening, so the opening loads succeed and only the purchase
        // is refused.
        refuseRequests();
        type(screen, R.id.coupon_count_spinner, "5");
        confirm(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.progressDialog.isShowing());
        // This screen finishes after the purchase error, whereas the report screen stays open.
        assertTrue(screen.isFinishing());
        // With requests still refused, a fresh screen finishes straight away, because its own
        // opening request fails.
        assertTrue(openFromHub(hub, R.id.cv_coupon_purchase, PurchasePsaCouponActivity.class).isFinishing());
        assertFalse(agent().has("coupons"));
    }

    @Test
    public void aCountPickedWithNoPriceLeavesTheTotalEmpty() throws Exception {
        UtiPanActivity hub = hub();
        // Removes the charge before the screen opens, so it has no price to multiply by.
        server.data.getAsJsonObject("psa").remove("coupon_charge");
        PurchasePsaCouponActivity screen = openFromHub(hub, R.id.cv_coupon_purchase, PurchasePsaCouponActivity.class);
        type(screen, R.id.coupon_count_spinner, "5");
        assertEquals("", text(screen, R.id.et_total_price));
    }
}
