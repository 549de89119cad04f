/*
 * Drives the recharge history reached from the recharge hub: the report is built from the intent
 * the hub's history card starts, searched, and its rows are checked against recharges made
 * directly on the stub server's prepaid route. The ActivityController is kept in a field so the
 * dispute test can recreate the screen while its dialog is open. The second test reuses the shared
 * date-picker check from ReportDatePickersTest.
 */
package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.recharge.RechargeMainActivity;
import in.ind.bharatpays.activity.recharge.RechargeTest;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class RechargeReportActivityTest extends RechargeTest {

    /**
     * Kept so a test can call recreate() on the same report; report() assigns it each time it
     * opens one.
     */
    public ActivityController<RechargeReportActivity> screen;

    public RechargeReportActivity report() throws Exception {
        RechargeMainActivity hub = hub();
        hub.findViewById(R.id.cv_transaction_history).performClick();
        // started(hub) supplies the intent the card click launched, so the report gets the extras
        // the hub passes; setup() takes the activity through to resumed.
        screen = Robolectric.buildActivity(RechargeReportActivity.class, started(hub)).setup();
        settle();
        return screen.get();
    }

    /** A recharge the agent made, straight through the stand-in. */
    public void recharge(String mobile, String operatorId, String amount) throws Exception {
        // Builds the same parameter map as act() in ReportTest, but this class extends
        // RechargeTest, and the route's reply is not checked here.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppUtils.getToken(main));
        params.put("mobile", mobile);
        params.put("api_opr_id", operatorId);
        params.put("amount", amount);
        server.routes.get("/api/recharge/prepaid").answer(params);
    }

    public View row(RechargeReportActivity report, int position) {
        // Runs queued main-thread work first so the adapter's rows are laid out before one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return row(report.recycle_view, position);
    }

    @Test
    public void theHistoryListsTheDaysRechargesAndADisputeShowsOnItsRow() throws Exception {
        RechargeReportActivity report = report();
        // Opening the report makes no report request; records load only on search, which is why
        // the first search shows the empty message.
        assertFalse(server.calls.contains("/api/report/recharge_report"));
        report.btn_search.performClick();
        settle();
        assertEquals(View.VISIBLE, report.tv_msg.getVisibility());
        assertEquals("No Record Found", report.tv_msg.getText().toString());

        // Operator id 1 is listed as Airtel, and the amount gains a rupee sign and two decimals,
        // so 199 becomes ₹199.00.
        recharge("9812345678", "1", "199");
        report.btn_search.performClick();
        settle();
        assertEquals(View.GONE, report.tv_msg.getVisibility());
        View row = row(report, 0);
        assertEquals("9812345678", text(row, R.id.tv_mobile));
        assertEquals("Airtel", text(row, R.id.tv_Operator));
        assertEquals("₹199.00", text(row, R.id.tv_amount));
        assertEquals("Success", text(row, R.id.tv_status));
        assertEquals(View.GONE, row.findViewById(R.id.tv_dispute_status).getVisibility());

        row.findViewById(R.id.btn_dispute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the dialog stays open through a turn of the phone, on the report made again
        report = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Fetched after recreation, so the dialog typed into is the one the recreated report
        // shows.
        AlertDialog dispute = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dispute.findViewById(R.id.et_remark)).setText("Talktime not received");
        dispute.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Dispute raised", ShadowToast.getTextOfLatestToast());
        // The stored record of the agent's first recharge changes to Pending, not only the row
        // text.
        assertEquals("Pending", StubServer.records(agent(), "recharges").get(0).getAsJsonObject().get("dispute_status").getAsString());
        // Rows are read from the recreated report; the dispute label replaces the dispute button.
        row = row(report, 0);
        assertEquals("Dispute: Pending", text(row, R.id.tv_dispute_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_dispute_status).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_dispute).getVisibility());
    }

    @Test
    public void thePickerOpensOnTheMonthLastPicked() throws Exception {
        ReportDatePickersTest.picksAndReopensOnThePickedDate(report());
    }
}
