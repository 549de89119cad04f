/*
 * Tests cover the DTH recharge screen as the recharge hub opens it. They check where the operator
 * list comes from, the subscriber-name lookup, a confirmed recharge and a refused one, and how
 * empty, partial or refused replies leave the screen. Each test reaches the screen through dth(),
 * reads balances and rows through agent() and StubServer.records, and swaps single replies through
 * server.routes.
 */
package in.ind.bharatpays.activity.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import in.ind.bharatpays.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class DTHActivityTest extends RechargeTest {

    /**
     * This is created on the first dth() call and reused, so later calls in one test open a new
     * DTH screen from the same hub.
     */
    public RechargeMainActivity hub;

    public DTHActivity dth() throws Exception {
        if (hub == null) {
            hub = hub();
        }
        DTHActivity dth = click(hub, R.id.cv_dth_recharge, DTHActivity.class);
        settle();
        return dth;
    }

    public static void fill(DTHActivity dth, String number, String operator, String amount) {
        dth.et_dth_no.setText(number);
        // Passing false sets the operator text without filtering the dropdown.
        dth.networkSpinner.setText(operator, false);
        dth.et_amount.setText(amount);
    }

    @Test
    public void operatorsComeFromTheLoginCacheElseFromTheServer() throws Exception {
        DTHActivity dth = dth();
        // The operators cached at login fill the list, so no fetch is made. Removing dthInfo
        // forces the server fetch, and its reply is saved back to that cache.
        assertFalse(server.calls.contains("/api/dashboard/get_dth_data"));
        assertEquals("Dish TV", dth.networkSpinner.getAdapter().getItem(1));

        prefs().edit().remove("dthInfo").commit();
        dth = dth();
        assertTrue(server.calls.contains("/api/dashboard/get_dth_data"));
        assertEquals(2, dth.networkSpinner.getAdapter().getCount());
        assertTrue(prefs().getString("dthInfo", "").contains("Tata Play"));
    }

    @Test
    public void theCustomerNameLinkShowsTheSubscribersNameOrThatThereIsNone() throws Exception {
        DTHActivity dth = dth();
        dth.customerNameLookup.performClick();
        // The number is checked first, then the operator, and neither failure sends the lookup
        // request.
        assertEquals(dth.getString(R.string.ValidationEmptyDth), dth.layout_dth_no.getError());
        fill(dth, "1012345678", "", "");
        dth.customerNameLookup.performClick();
        assertEquals(dth.getString(R.string.ValidationNetwork), dth.layout_network_opt.getError());
        assertFalse(server.calls.contains("/api/dashboard/get_offer"));

        fill(dth, "1012345678", "Tata Play", "");
        dth.customerNameLookup.performClick();
        settle();
        assertEquals(View.VISIBLE, dth.customerInfo.getVisibility());
        assertEquals("Vikas Rao", dth.customerInfo.getText().toString());
        fill(dth, "1099999999", "Tata Play", "");
        dth.customerNameLookup.performClick();
        settle();
        // 1099999999 has no subscriber, so the info line says so instead of showing a name.
        assertEquals("Customer Not Found.", dth.customerInfo.getText().toString());
    }

    @Test
    public void aConfirmedRechargeDebitsTheWalletAndARefusalShowsTheServersMessage() throws Exception {
        DTHActivity dth = dth();
        fill(dth, "1012345678", "Tata Play", "0");
        dth.proceed.performClick();
        // An amount of 0 is refused before any confirmation dialog.
        assertEquals(dth.getString(R.string.ValidationAmount), dth.layout_amount.getError());

        fill(dth, "1012345678", "Tata Play", "300");
        dth.proceed.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Recharge of 300.00 to 1012345678 successful", snackbar(dth));
        // The balance is 5000 - 300 = 4700. The recharge row keeps the operator name, and the
        // number in its mobile field.
        assertEquals(4700.0, agent().get("balance").getAsDouble(), 0.001);
        JsonObject row = StubServer.records(agent(), "recharges").get(0).getAsJsonObject();
        assertEquals("Tata Play", row.get("opr_name").getAsString());
        assertEquals("1012345678", row.get("mobile").getAsString());

        fill(dth, "1012345678", "Tata Play", "9000");
        dth.proceed.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // 9000 exceeds the 4700 left, so the server's message is shown and the balance stays the
        // same.
        assertEquals("Insufficient wallet balance", snackbar(dth));
        assertEquals(4700.0, agent().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aLookupWithNoRecordOrNoSuccessShowsNoNameAndHidesTheLoader() throws Exception {
        DTHActivity dth = dth();
        fill(dth, "1012345678", "Tata Play", "");
        // The first reply has success but no records, and the second has a record but no success
        // flag. Neither shows a name, and the loader is hidden after both.
        server.routes.put("/api/dashboard/get_offer", params -> "{\"success\":\"1\",\"data\":{\"status\":1,\"records\":[]}}");
        dth.customerNameLookup.performClick();
        settle();
        server.routes.put("/api/dashboard/get_offer", params -> "{\"data\":{\"records\":[{\"customerName\":\"Vikas Rao\"}]}}");
        dth.customerNameLookup.performClick();
        settle();
        assertEquals(View.GONE, dth.customerInfo.getVisibility());
        assertFalse(dth.progressDialog.isShowing());
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        DTHActivity dth = dth();
        refuseRequests();
        fill(dth, "1012345678", "Tata Play", "300");
        dth.customerNameLookup.performClick();
        settle();
        // A refused lookup toasts the error and hides the loader. A refused recharge also hides
        // it.
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(dth.progressDialog.isShowing());
        dth.proceed.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(dth.progressDialog.isShowing());
        // Without cached operators the new screen must fetch them, and the refused fetch closes
        // it.
        prefs().edit().remove("dthInfo").commit();
        assertTrue(dth().isFinishing());
    }
}
