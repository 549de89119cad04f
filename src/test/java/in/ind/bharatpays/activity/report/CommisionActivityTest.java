/*
 * Checks the commission screen opened from the dashboard drawer. It loads the slabs from the
 * commission report endpoint, and each card opens an AlertDialog. Most dialogs hold a RecyclerView
 * table whose row 0 is a header and whose later rows are data; the PSA card holds a text message.
 * card() idles the main looper after the click, so anything the click posted runs before the
 * latest dialog is read. One test scrolls each table until the header's view is reused for data
 * and checks that it loses the header look; another checks the error path.
 */
package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import in.ind.bharatpays.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommisionActivityTest extends ReportTest {

    /** Clicks the card and returns the dialog it shows. */
    public static AlertDialog card(CommisionActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Uses the shared row(RecyclerView, int) helper on the dialog's rv_commission table; position
     * 0 is the header row.
     */
    public static View tableRow(AlertDialog dialog, int position) {
        RecyclerView table = dialog.findViewById(R.id.rv_commission);
        return row(table, position);
    }

    public static String title(AlertDialog dialog) {
        // Reads the title that the AppCompat dialog puts in its alertTitle view.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    public CommisionActivity fromDrawer() throws Exception {
        // Drawer item 6 is the commission entry; the click passes 6 as both position and id, with
        // no view.
        main.expandableListView.performItemClick(null, 6, 6);
        CommisionActivity screen = follow(main, CommisionActivity.class);
        settle();
        return screen;
    }

    /**
     * Scrolls the table, one row high and keeping no row aside, a row at a time until the header's
     * view comes back as a data row; checks that row's cell shows the cells' dark plain text.
     */
    public static void recycledHeaderIsPlain(AlertDialog dialog, int cell) {
        RecyclerView table = dialog.findViewById(R.id.rv_commission);
        // With no cached views and a table 1 pixel high, a row scrolled out goes straight to the
        // recycled pool. It is then reused for the next position, so the header's view comes back
        // bound as a data row.
        table.setItemViewCacheSize(0);
        table.scrollToPosition(0);
        table.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 1080, 1);
        View header = table.getChildAt(0);
        assertEquals(0, table.getChildAdapterPosition(header));
        // Each step scrolls by the bottom of the first child, one row's height; at most three
        // steps are tried, until the header view's adapter position is past 0.
        for (int i = 0; i < 3 && table.getChildAdapterPosition(header) <= 0; i++) {
            table.scrollBy(0, table.getChildAt(0).getBottom());
        }
        assertTrue(table.getChildAdapterPosition(header) > 0);
        TextView text = header.findViewById(cell);
        // Data cells must be #212121 and not bold; a header style left on the reused view would
        // fail here.
        assertEquals(Color.parseColor("#212121"), text.getCurrentTextColor());
        assertFalse(text.getTypeface() != null && text.getTypeface().isBold());
        // Dismissing the dialog lets the next card() call find its own dialog as the latest one.
        dialog.dismiss();
    }

    @Test
    public void myCommissionLoadsTheSlabsAndEachCardShowsItsTable() throws Exception {
        dashboard();
        CommisionActivity screen = fromDrawer();
        assertEquals("Commision Report", screen.tv_title.getText().toString());
        assertTrue(server.calls.contains("/api/report/commission_report"));

        AlertDialog recharge = card(screen, R.id.cv_recharge_commission);
        assertEquals("Recharge Commission", title(recharge));
        // Row 0 holds the column names, so data starts at row 1: Airtel at 2.50 is not flat, while
        // the DTH row at position 3 is flat.
        assertEquals("Operator Name", text(tableRow(recharge, 0), R.id.txtOprName));
        View airtel = tableRow(recharge, 1);
        assertEquals("Airtel", text(airtel, R.id.txtOprName));
        assertEquals("2.50", text(airtel, R.id.txtCommision));
        assertEquals(false, ((CheckBox) airtel.findViewById(R.id.ckIsFlate)).isChecked());
        View dth = tableRow(recharge, 3);
        assertEquals("DTH", text(dth, R.id.txtServiceType));
        assertEquals(true, ((CheckBox) dth.findViewById(R.id.ckIsFlate)).isChecked());
        recharge.dismiss();

        AlertDialog aeps = card(screen, R.id.cv_aeps_commision);
        // In the AEPS table, row 2 is the second slab: 1001 to 3000, earning 6.
        assertEquals("Minimum", text(tableRow(aeps, 0), R.id.txtMinimum));
        View slab = tableRow(aeps, 2);
        assertEquals("2", text(slab, R.id.txtSrNo));
        assertEquals("1001", text(slab, R.id.txtMinimum));
        assertEquals("3000", text(slab, R.id.txtMaximum));
        assertEquals("6", text(slab, R.id.txtCommision));
        aeps.dismiss();

        AlertDialog settlement = card(screen, R.id.cv_bank_settlement);
        // The settlement table's header names the NEFT/RTGS column; row 2 shows 10 for IMPS.
        assertEquals("NEFT/RTGS", text(tableRow(settlement, 0), R.id.txtNr));
        assertEquals("10", text(tableRow(settlement, 2), R.id.txtImps));
        settlement.dismiss();

        AlertDialog electricity = card(screen, R.id.cv_ele_commission);
        assertEquals("Electricity Commission", title(electricity));
        assertEquals("50000", text(tableRow(electricity, 2), R.id.txtMaximum));
        assertEquals("0.75", text(tableRow(electricity, 2), R.id.txtCommision));
        electricity.dismiss();

        AlertDialog psa = card(screen, R.id.cv_psa_commision);
        // The PSA card shows a plain message with the coupon price and the retailer charge instead
        // of a table.
        assertEquals("Coupon Price : ₹107\nRetailer Charge : ₹7", ((TextView) psa.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aHeaderRowScrolledBackInAsADataRowKeepsNoHeaderStyle() throws Exception {
        dashboard();
        CommisionActivity screen = fromDrawer();
        recycledHeaderIsPlain(card(screen, R.id.cv_recharge_commission), R.id.txtOprName);
        recycledHeaderIsPlain(card(screen, R.id.cv_aeps_commision), R.id.txtMinimum);
        recycledHeaderIsPlain(card(screen, R.id.cv_bank_settlement), R.id.txtImps);
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        dashboard();
        // Requests are refused before the screen opens, so its load of the slabs ends in the error
        // toast with the progress dialog closed.
        refuseRequests();
        CommisionActivity screen = fromDrawer();
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.progressDialog.isShowing());
    }
}
