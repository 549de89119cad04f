/*
 * Robolectric tests for the coupon report screen, which is opened from the UTI PAN hub. Purchases
 * are seeded by calling the stub server's purchase route directly, so the report opens over known
 * data. The tests then drive the search button, the two date pickers and the required-date check.
 * They look at what the screen shows: the request it sends, its rows and their formatted money,
 * the empty-range message, and the toast and progress state after a refused request. Each
 * request-sending click is followed by settle() before any assertion.
 */
package in.ind.bharatpays.activity.utipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import in.ind.bharatpays.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PurchaseCouponHistoryActivityTest extends PanTest {

    /**
     * Formats with Locale.ROOT so the digits stay ASCII whatever the default locale is. The result
     * must match the from-date the screen fills in when it opens.
     */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /**
     * Records a purchase of the given count for the logged-in agent, using the token stored in
     * preferences. This skips the purchase screen. It must run before the report is opened for the
     * rows to be there.
     */
    public void buy(String count) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("token", prefs().getString("token", null));
        params.put("coupon", count);
        server.routes.get("/api/psa/coupon_purchase").answer(params);
    }

    /**
     * Returns whatever dialog was shown last, cast to a date picker. If the tap opened no dialog,
     * or a different kind, the cast or a later call fails the test.
     */
    public static DatePickerDialog picker(PurchaseCouponHistoryActivity screen, int field) {
        tapIcon(screen.findViewById(field));
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheCouponsBoughtInTheDateRange() throws Exception {
        UtiPanActivity hub = hub();
        buy("5");
        buy("10");
        // The report is opened only after both purchases exist.
        PurchaseCouponHistoryActivity screen = openFromHub(hub, R.id.cv_coupon_report, PurchaseCouponHistoryActivity.class);
        assertEquals("Coupon Report", text(screen, R.id.title_toolbar));
        // The from-date defaults to today, so a search with no edits covers the purchases just
        // made.
        assertEquals(today(), text(screen, R.id.et_from_date));
        screen.findViewById(R.id.btn_search).performClick();
        settle();

        assertTrue(server.calls.contains("/api/psa/coupon_purchase_report"));
        assertFalse(screen.isFinishing());
        assertFalse(screen.progressDialog.isShowing());
        RecyclerView list = screen.findViewById(R.id.rv_report);
        // One row per seeded purchase.
        assertEquals(2, list.getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView has no child views, and getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Child 1 is the second purchase, of 10 coupons, so rows come in purchase order.
        View row = list.getChildAt(1);
        assertEquals("Coupons : 10", text(row, R.id.tv_coupon));
        // The amount is count times price: 10 × 107.00 = 1070.00.
        assertEquals("₹1070.00", text(row, R.id.tv_amount));
        assertEquals("Price : ₹107.00", text(row, R.id.tv_coupon_price));
        assertEquals("Success", text(row, R.id.tv_status));
    }

    @Test
    public void thePickerOpensOnTheFieldsMonthAndWritesThePickedDate() throws Exception {
        PurchaseCouponHistoryActivity screen = openFromHub(hub(), R.id.cv_coupon_report, PurchaseCouponHistoryActivity.class);
        DatePickerDialog picker = picker(screen, R.id.et_from_date);
        // DatePicker months are zero-based, so 2 is March and the field reads 2024-03-15.
        picker.updateDate(2024, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-03-15", text(screen, R.id.et_from_date));

        // The to-date picker opens on the date just picked (2024, month 2, day 15), not on today.
        picker = picker(screen, R.id.et_to_date);
        assertEquals(2024, picker.getDatePicker().getYear());
        assertEquals(2, picker.getDatePicker().getMonth());
        assertEquals(15, picker.getDatePicker().getDayOfMonth());
    }

    @Test
    public void anEmptyRangeShowsTheMessageAndADateIsRequired() throws Exception {
        UtiPanActivity hub = hub();
        buy("5");
        PurchaseCouponHistoryActivity screen = openFromHub(hub, R.id.cv_coupon_report, PurchaseCouponHistoryActivity.class);
        // A January 2024 range, expected to hold none of the seeded purchases.
        type(screen, R.id.et_from_date, "2024-01-01");
        type(screen, R.id.et_to_date, "2024-01-31");
        screen.findViewById(R.id.btn_search).performClick();
        settle();
        assertEquals("No record found", text(screen, R.id.tv_msg));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_msg).getVisibility());
        // With no records, the list is hidden and only the message shows.
        assertEquals(View.GONE, screen.findViewById(R.id.rv_report).getVisibility());
        assertFalse(screen.isFinishing());

        // Clears the call log so the emptiness check below sees only what the blank-date search
        // sends.
        server.calls.clear();
        type(screen, R.id.et_to_date, "");
        screen.findViewById(R.id.btn_search).performClick();
        // The error is set during the click itself, before the looper is idled.
        assertEquals(screen.getString(R.string.ValidationDate), ((TextInputLayout) screen.findViewById(R.id.to_text_input)).getError().toString());
        // Idles first so any request the click posted would already be recorded. None is.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.calls.isEmpty());
    }

    @Test
    public void aRefusedSearchEndsInItsErrorListener() throws Exception {
        PurchaseCouponHistoryActivity screen = openFromHub(hub(), R.id.cv_coupon_report, PurchaseCouponHistoryActivity.class);
        // Requests are refused only after the screen has opened, so only the search fails.
        refuseRequests();
        screen.findViewById(R.id.btn_search).performClick();
        settle();
        // The error listener's toast puts the error's message after "error : ", and here that
        // message is null.
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.progressDialog.isShowing());
        // Both the dialog and the inline progress view are hidden after a failure.
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }
}
