/*
 * Checks the AePS report opened as the second history entry of the dashboard drawer. The default
 * range is empty. The range 3 to 5 November 2026 lists three transactions with status colours and
 * a See More toggle. A second search after the stub's record changes must rebind the status
 * colour. background() reads the colour of a view's ColorDrawable background, so it expects the
 * status layout to have a plain colour background.
 */
package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import in.ind.bharatpays.R;

import org.junit.Test;

import stub.StubServer;

public class AepsReportActivityTest extends ReportTest {

    public static int background(View row, int id) {
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void theDrawersIciciHistoryListsTheRangesAepsTransactionsWithTheirDetails() throws Exception {
        dashboard();
        AepsReportActivity report = history(2, AepsReportActivity.class);
        assertEquals("AePS Transaction Report", report.tv_title.getText().toString());
        // The default date range holds no transactions, so the first search shows the empty
        // message.
        search(report);
        assertEquals("No Record Found", report.tv_msg.getText().toString());

        // Months count from 0, so 10 is November, matching the 2026-11-03 date shown below.
        pick(report, R.id.et_from_date, 2026, 10, 3);
        pick(report, R.id.et_to_date, 2026, 10, 5);
        search(report);
        assertEquals(View.GONE, report.tv_msg.getVisibility());
        assertEquals(3, rows(report));
        View pending = row(report, 0);
        assertEquals("PENDING", text(pending, R.id.tv_status));
        assertEquals("₹1000.00", text(pending, R.id.tv_amount));
        // Pending is drawn amber (#FFC107) and success green (#4CAF50). The details block ll_3
        // stays hidden until See More is tapped, and it hides again on the second tap.
        assertEquals(Color.parseColor("#FFC107"), background(pending, R.id.lay_status));
        assertEquals(View.GONE, pending.findViewById(R.id.ll_3).getVisibility());
        pending.findViewById(R.id.tv_see_more).performClick();
        assertEquals(View.VISIBLE, pending.findViewById(R.id.ll_3).getVisibility());
        assertEquals("See Less...", text(pending, R.id.tv_see_more));
        assertEquals("MT88120003", text(pending, R.id.tv_txn_id));
        assertEquals("AEPS1003", text(pending, R.id.tv_order_id));
        pending.findViewById(R.id.tv_see_more).performClick();
        assertEquals(View.GONE, pending.findViewById(R.id.ll_3).getVisibility());

        // The stub's first aeps_txns record is the one shown in row 2, which the next test relies
        // on.
        View success = row(report, 2);
        assertEquals("Cash Withdrawal", text(success, R.id.tv_txn_type));
        assertEquals("18240.50", text(success, R.id.tv_available_balance));
        assertEquals("2026-11-03 10:15:00", text(success, R.id.tv_date));
        assertEquals(Color.parseColor("#4CAF50"), background(success, R.id.lay_status));
    }

    @Test
    public void aFailedTransactionShowsRedInTheRowThatShowedItAsASuccess() throws Exception {
        dashboard();
        AepsReportActivity report = history(2, AepsReportActivity.class);
        pick(report, R.id.et_from_date, 2026, 10, 3);
        pick(report, R.id.et_to_date, 2026, 10, 5);
        search(report);
        View row = row(report, 2);
        assertEquals(Color.parseColor("#4CAF50"), background(row, R.id.lay_status));
        // Setting the stored record to FAILED and searching again must turn the same row red
        // (#F44336) instead of keeping the green from before.
        StubServer.records(agent(), "aeps_txns").get(0).getAsJsonObject().addProperty("status", "FAILED");
        search(report);
        // assertSame confirms that the view was reused, so the test checks a rebind rather than a
        // fresh view.
        assertSame(row, row(report, 2));
        assertEquals("FAILED", text(row, R.id.tv_status));
        assertEquals(Color.parseColor("#F44336"), background(row, R.id.lay_status));
    }
}
