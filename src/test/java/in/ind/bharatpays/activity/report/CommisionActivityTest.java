package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    public static View tableRow(AlertDialog dialog, int position) {
        RecyclerView table = dialog.findViewById(R.id.rv_commission);
        return row(table, position);
    }

    public static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    public CommisionActivity fromDrawer() throws Exception {
        main.expandableListView.performItemClick(null, 6, 6);
        CommisionActivity screen = follow(main, CommisionActivity.class);
        settle();
        return screen;
    }

    @Test
    public void myCommissionLoadsTheSlabsAndEachCardShowsItsTable() throws Exception {
        dashboard();
        CommisionActivity screen = fromDrawer();
        assertEquals("Commision Report", screen.tv_title.getText().toString());
        assertTrue(server.calls.contains("/api/report/commission_report"));

        AlertDialog recharge = card(screen, R.id.cv_recharge_commission);
        assertEquals("Recharge Commission", title(recharge));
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
        assertEquals("Minimum", text(tableRow(aeps, 0), R.id.txtMinimum));
        View slab = tableRow(aeps, 2);
        assertEquals("2", text(slab, R.id.txtSrNo));
        assertEquals("1001", text(slab, R.id.txtMinimum));
        assertEquals("3000", text(slab, R.id.txtMaximum));
        assertEquals("6", text(slab, R.id.txtCommision));
        aeps.dismiss();

        AlertDialog settlement = card(screen, R.id.cv_bank_settlement);
        assertEquals("NEFT/RTGS", text(tableRow(settlement, 0), R.id.txtNr));
        assertEquals("10", text(tableRow(settlement, 2), R.id.txtImps));
        settlement.dismiss();

        AlertDialog electricity = card(screen, R.id.cv_ele_commission);
        assertEquals("Electricity Commission", title(electricity));
        assertEquals("50000", text(tableRow(electricity, 2), R.id.txtMaximum));
        assertEquals("0.75", text(tableRow(electricity, 2), R.id.txtCommision));
        electricity.dismiss();

        AlertDialog psa = card(screen, R.id.cv_psa_commision);
        assertEquals("Coupon Price : ₹107\nRetailer Charge : ₹7", ((TextView) psa.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        dashboard();
        refuseRequests();
        CommisionActivity screen = fromDrawer();
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.progressDialog.isShowing());
    }
}
