/*
 * Drives the prepaid recharge screen under Robolectric against the stub server, each test reaching
 * it from the recharge hub through prepaid(). The tests cover where the operator and circle lists
 * come from: the cached "prepaidInfo" preference or the server. They also cover field-by-field
 * validation, the offers dialog surviving a stop and a recreation, and a confirmed and a refused
 * recharge, with the balance read from the stub's agent record. Empty or failing replies and the
 * contact picker behind the READ_CONTACTS permission are tested too. fill() and confirm() are
 * shared by several tests. confirm() casts the latest dialog to AlertDialog, so the form must
 * already pass validation when it is called.
 */
package in.ind.bharatpays.activity.recharge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.bill.dialog.OffersDialogFragment;

import com.google.gson.JsonObject;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.report.RechargeReportActivity;
import in.ind.bharatpays.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class PrepaidActivityTest extends RechargeTest {

    /**
     * Kept across calls to prepaid(), so a second call reuses the same hub rather than logging in
     * again; one test sets it itself before changing the server's routes.
     */
    public RechargeMainActivity hub;
    /**
     * Controller of the last screen prepaid() built; the offers test drives that screen's
     * lifecycle (pause, stop, restart, recreate) through it.
     */
    public ActivityController<PrepaidActivity> screen;

    /**
     * Clicks the hub's prepaid card, builds the activity from the intent that click started, runs
     * it through setup() and settles pending work, so the returned screen has loaded its lists.
     * Each call builds a new screen, so a test that changes the cache or a route and then calls it
     * again sees the new data.
     */
    public PrepaidActivity prepaid() throws Exception {
        if (hub == null) {
            hub = hub();
        }
        hub.findViewById(R.id.cv_prepaid).performClick();
        screen = Robolectric.buildActivity(PrepaidActivity.class, started(hub)).setup();
        settle();
        return screen.get();
    }

    /**
     * Sets the three fields directly; the network is set with filtering off (the false argument)
     * so the dropdown does not open. Tests pass empty strings to leave a field blank.
     */
    public static void fill(PrepaidActivity prepaid, String mobile, String network, String amount) {
        prepaid.mobileEdit.setText(mobile);
        prepaid.networkSpinner.setText(network, false);
        prepaid.amountEdit.setText(amount);
    }

    /** Taps Proceed and confirms; returns the confirmation's text. */
    public String confirm(PrepaidActivity prepaid) throws Exception {
        // The message is read before the positive button is clicked, since that click dismisses
        // the dialog; settle() then lets the recharge request and its reply run.
        prepaid.proceedButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return message;
    }

    @Test
    public void operatorsAndCirclesComeFromTheLoginCacheElseFromTheServer() throws Exception {
        PrepaidActivity prepaid = prepaid();
        // With the login cache in place, no request for the prepaid data is made, and the adapters
        // hold 3 operators and 2 circles from that cache.
        assertFalse(server.calls.contains("/api/dashboard/get_prepaid_data"));
        assertEquals(3, prepaid.networkSpinner.getAdapter().getCount());
        assertEquals("Airtel", prepaid.networkSpinner.getAdapter().getItem(0));
        assertEquals(2, prepaid.circleSpinner.getAdapter().getCount());

        // Removing the cached entry makes the new screen fetch the lists, and the reply is written
        // back to the same preference, as the Delhi NCR check shows.
        prefs().edit().remove("prepaidInfo").commit();
        prepaid = prepaid();
        assertTrue(server.calls.contains("/api/dashboard/get_prepaid_data"));
        assertEquals(3, prepaid.networkSpinner.getAdapter().getCount());
        assertEquals("Mumbai", prepaid.circleSpinner.getAdapter().getItem(1));
        assertTrue(prefs().getString("prepaidInfo", "").contains("Delhi NCR"));
    }

    @Test
    public void theFormIsCheckedFieldByFieldAndNothingIsSentUntilItPasses() throws Exception {
        PrepaidActivity prepaid = prepaid();
        // Offers and Proceed share the mobile checks: a blank number gives ValidationEmptyMobile,
        // and nine digits (981234567) give ValidationMobile.
        prepaid.offersView.performClick();
        assertEquals(prepaid.getString(R.string.ValidationEmptyMobile), prepaid.mobileLayout.getError());
        fill(prepaid, "981234567", "", "");
        prepaid.offersView.performClick();
        assertEquals(prepaid.getString(R.string.ValidationMobile), prepaid.mobileLayout.getError());
        fill(prepaid, "9812345678", "", "");
        // A ten-digit number clears the mobile error and the check moves on to the network, then
        // the amount; an amount of 0 is refused like a blank one.
        prepaid.proceedButton.performClick();
        assertNull(prepaid.mobileLayout.getError());
        assertEquals(prepaid.getString(R.string.ValidationNetwork), prepaid.networkLayout.getError());
        fill(prepaid, "9812345678", "Airtel", "");
        prepaid.proceedButton.performClick();
        assertEquals(prepaid.getString(R.string.ValidationAmount), prepaid.amountLayout.getError());
        fill(prepaid, "9812345678", "Airtel", "0");
        prepaid.proceedButton.performClick();
        assertEquals(prepaid.getString(R.string.ValidationAmount), prepaid.amountLayout.getError());
        // No confirmation dialog appeared and neither offers nor a recharge was requested, so
        // every failure stopped before any request.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(server.calls.contains("/api/dashboard/get_offer"));
        assertFalse(server.calls.contains("/api/recharge/prepaid"));
    }

    @Test
    public void theOperatorsOffersAreListedAndTheChosenOneFillsTheAmount() throws Exception {
        PrepaidActivity prepaid = prepaid();
        fill(prepaid, "9812345678", "Jio", "");
        // the offers come while the screen is stopped, and show when it is back
        screen.pause().stop();
        prepaid.offersView.performClick();
        settle();
        screen.restart().resume();
        // the list stays open through a turn of the phone, on the screen made again
        prepaid = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by the fragment tag "tag"; finding it after recreate() shows that
        // the fragment manager restored it on the new screen.
        OffersDialogFragment offers = (OffersDialogFragment) prepaid.getSupportFragmentManager().findFragmentByTag("tag");
        RecyclerView list = offers.getView().findViewById(R.id.rv_offers);
        // The list is measured and laid out by hand at 1080 by 1920 so that its view holders exist
        // before findViewHolderForAdapterPosition is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("₹239", ((TextView) second.findViewById(R.id.tv_price)).getText().toString());
        // Clicking the second offer (₹239) puts the bare number 239 in the amount field and
        // removes the dialog fragment.
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("239", prepaid.amountEdit.getText().toString());
        assertNull(prepaid.getSupportFragmentManager().findFragmentByTag("tag"));
    }

    @Test
    public void aConfirmedRechargeDebitsTheWalletClearsTheFormAndOpensTheReport() throws Exception {
        PrepaidActivity prepaid = prepaid();
        fill(prepaid, "9812345678", "Airtel", "199");
        String message = confirm(prepaid);
        // The assertion message is the dialog text itself, so a failure shows what was actually
        // confirmed.
        assertTrue(message, message.contains("9812345678") && message.contains("Airtel") && message.contains("₹199"));
        // The stub agent's balance goes from 5000 to 4801 after the 199 recharge; 5000 is the
        // starting balance that the refusal test sees unchanged.
        assertEquals(4801.0, agent().get("balance").getAsDouble(), 0.001);
        JsonObject row = StubServer.records(agent(), "recharges").get(0).getAsJsonObject();
        assertEquals("9812345678", row.get("mobile").getAsString());
        assertEquals("Airtel", row.get("opr_name").getAsString());
        // The stub stores the amount with two decimals, so 199 becomes "199.00".
        assertEquals("199.00", row.get("amount").getAsString());
        // Joining the three fields checks in one assertion that all of them were cleared.
        assertEquals("", prepaid.mobileEdit.getText().toString() + prepaid.amountEdit.getText() + prepaid.networkSpinner.getText());
        assertEquals("Recharge of 199.00 to 9812345678 successful", snackbar(prepaid));

        // After success the recharge report is started with the extra key "1", and building that
        // report lists just the one recharge made.
        Intent report = started(prepaid);
        assertEquals("1", report.getStringExtra("key"));
        RechargeReportActivity reportScreen = open(RechargeReportActivity.class, report);
        settle();
        assertEquals(1, reportScreen.transactions.size());
        assertEquals("9812345678", reportScreen.transactions.get(0).mobile);

        // back on the hub, the balance is fetched again and shown
        RechargeMainActivity again = click(main, R.id.tv_recharge, RechargeMainActivity.class);
        settle();
        // Both the stored balance and the hub's label show the debited amount with two decimals.
        assertEquals("4801.00", AppUtils.getBalance(prepaid));
        assertEquals("4801.00", text(again, R.id.tv_balance));
    }

    @Test
    public void aRefusalShowsTheServersMessageAndAChangedOperatorListIsTakenUp() throws Exception {
        PrepaidActivity prepaid = prepaid();
        // 6000 exceeds the 5000 balance, so the server refuses: its message appears as a toast,
        // nothing is debited, the number stays in the field, and the report is still started.
        fill(prepaid, "9812345678", "Airtel", "6000");
        confirm(prepaid);
        assertEquals("Insufficient wallet balance", ShadowToast.getTextOfLatestToast());
        assertEquals(5000.0, agent().get("balance").getAsDouble(), 0.001);
        assertEquals("9812345678", prepaid.mobileEdit.getText().toString());
        assertEquals(RechargeReportActivity.class.getName(), started(prepaid).getComponent().getClassName());

        // A cache holding only an operator the server does not list ("Old Telecom", id 9) makes
        // the next screen offer just that operator.
        prefs().edit().putString("prepaidInfo", "{\"success\":\"1\",\"operator\":[{\"id\":\"9\",\"name\":\"Old Telecom\"}],\"circle\":[{\"id\":\"1\",\"name\":\"Delhi NCR\"}]}").commit();
        prepaid = prepaid();
        assertEquals(1, prepaid.networkSpinner.getAdapter().getCount());
        fill(prepaid, "9812345678", "Old Telecom", "10");
        // Recharging with it is refused with the operator-list message, and the lists are
        // reloaded: the spinner goes back to 3 operators, the cache now names Airtel, and the
        // balance is unchanged.
        confirm(prepaid);
        assertEquals("The operator list has changed, choose the operator again", ShadowToast.getTextOfLatestToast());
        assertEquals(3, prepaid.networkSpinner.getAdapter().getCount());
        assertTrue(prefs().getString("prepaidInfo", "").contains("Airtel"));
        assertEquals(5000.0, agent().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aReplyWithoutSuccessLeavesTheScreenOpenWithNoOffers() throws Exception {
        // Opening the hub first lets the login run with the normal replies; the cache is removed
        // after it so that the screen has to fetch the lists.
        hub = hub();
        prefs().edit().remove("prepaidInfo").commit();
        // An empty body and a body with a status but no success both leave the screen open instead
        // of finishing it.
        server.routes.put("/api/dashboard/get_prepaid_data", params -> "");
        assertFalse(prepaid().isFinishing());
        server.routes.put("/api/dashboard/get_prepaid_data", params -> "{\"status\":\"1\"}");
        PrepaidActivity prepaid = prepaid();
        assertFalse(prepaid.isFinishing());
        fill(prepaid, "9812345678", "Jio", "");
        // Each offers reply, empty or without success, must close the progress dialog and open no
        // offers dialog; each lambda captures the value of reply for its own pass of the loop.
        for (String reply : new String[] {"", "{\"message\":\"No offers\"}"}) {
            server.routes.put("/api/dashboard/get_offer", params -> reply);
            prepaid.offersView.performClick();
            settle();
            assertFalse(prepaid.progressDialog.isShowing());
        }
        assertNull(prepaid.getSupportFragmentManager().findFragmentByTag("tag"));
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        PrepaidActivity prepaid = prepaid();
        // Requests are refused only after the screen is built, so its lists still load. The offers
        // request then ends in the toast "error : null" with the progress dialog closed, and the
        // recharge does the same.
        refuseRequests();
        fill(prepaid, "9812345678", "Jio", "");
        prepaid.offersView.performClick();
        settle();
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(prepaid.progressDialog.isShowing());
        fill(prepaid, "9812345678", "Airtel", "199");
        confirm(prepaid);
        assertFalse(prepaid.progressDialog.isShowing());
        // Unlike an empty reply, a failed fetch of the lists once the cache is gone finishes the
        // screen.
        prefs().edit().remove("prepaidInfo").commit();
        assertTrue(prepaid().isFinishing());
    }

    @Test
    public void theContactIconAsksForThePermissionThenPutsThePickedNumberInTheField() throws Exception {
        // Registers ContactsStore under the contacts authority, so the screen's contact queries
        // reach it.
        Robolectric.setupContentProvider(ContactsStore.class, ContactsContract.AUTHORITY);
        PrepaidActivity prepaid = prepaid();
        tapRightIcon(prepaid.mobileEdit);
        ShadowActivity.PermissionsRequest request = shadowOf(prepaid).getLastRequestedPermission();
        // Before the permission is held, the tap only requests READ_CONTACTS with code 101 and
        // starts no picker.
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
        Intent asked = started(prepaid);
        assertTrue(asked == null || !Intent.ACTION_PICK.equals(asked.getAction()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Granting the permission both in the shadow application and through the callback makes
        // the screen open the contacts picker.
        prepaid.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent pick = started(prepaid);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        // Returning contact 7 leads the screen to query ContactsStore; the stored "+91 98123
        // 45678" arrives in the field as 9812345678, without the country code and spaces.
        shadowOf(prepaid).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("9812345678", prepaid.mobileEdit.getText().toString());

        // with the permission held, the icon opens the picker at once
        tapRightIcon(prepaid.mobileEdit);
        assertEquals(Intent.ACTION_PICK, started(prepaid).getAction());
    }

    /**
     * Sends a down and then an up touch 4 pixels inside the field's right edge, at half its
     * height, where the end icon sits. The width check fails the test early if the field has not
     * been laid out, since the touch would then land at a negative x.
     */
    public static void tapRightIcon(View field) {
        long now = SystemClock.uptimeMillis();
        assertTrue(field.getWidth() > 0);
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, field.getWidth() - 4, field.getHeight() / 2f, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getWidth() - 4, field.getHeight() / 2f, 0));
    }

    /** The phone's contacts: contact 7 has one number, with the country code and spaces. */
    public static class ContactsStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers two queries. The URI path /contacts/7 gives one row with id 7 and a phone flag
         * of 1. The phone table with the selection exactly the CONTACT_ID column followed by " =
         * 7" gives one number. Any other query gets an empty phone cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.getPath().equals("/contacts/7")) {
                MatrixCursor contact = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                contact.addRow(new Object[] {"7", "1"});
                return contact;
            }
            MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI) && selection.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = 7")) {
                phones.addRow(new Object[] {"+91 98123 45678"});
            }
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
