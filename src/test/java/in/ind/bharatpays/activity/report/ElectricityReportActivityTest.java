/*
 * Checks the electricity bill report reached from the bill payment hub's history card. A bill paid
 * through the stub's electricity endpoint appears as one row with its operator, amount, customer
 * and due date. The exported PDF contains the title, the searched range and that row, and a range
 * with no bills hides the download and open links. fromBillHub() opens the dashboard's first entry
 * page and settles after each screen starts, so their loads finish first.
 */
package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.dashboard.DashboardScreens;
import in.ind.bharatpays.activity.recharge.BillPayMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ElectricityReportActivityTest extends ReportTest {

    public ElectricityReportActivity fromBillHub() throws Exception {
        dashboard();
        DashboardScreens.clickEntry(main, 0, R.id.tv_bill_payment);
        BillPayMainActivity hub = follow(main, BillPayMainActivity.class);
        settle();
        hub.findViewById(R.id.cv_transaction_history).performClick();
        ElectricityReportActivity report = follow(hub, ElectricityReportActivity.class);
        settle();
        return report;
    }

    @Test
    public void theBillHubsHistoryListsThePaidBillsAndTheirPdfOpens() throws Exception {
        ElectricityReportActivity report = fromBillHub();
        assertEquals("Electricity Bill Txn Report", report.tv_title.getText().toString());
        // Pays a bill of 842 for operator id 21 directly on the stub, so the report has one
        // record; the row shows that operator as BSES Rajdhani.
        act("/api/recharge/electricity", "customer_id", "100200300", "api_opr_id", "21", "amount", "842",
                "name", "Sunita Devi", "due_date", "2026-12-20", "type", "0");
        search(report);
        assertEquals(1, rows(report));
        View row = row(report, 0);
        assertEquals("BSES Rajdhani", text(row, R.id.tv_operator));
        assertEquals("₹842.00", text(row, R.id.tv_amount));
        // The customer line joins the id and the name with two spaces.
        assertEquals("100200300  Sunita Devi", text(row, R.id.tv_customer));
        assertEquals("Due Date : 2026-12-20", text(row, R.id.tv_due_date));
        assertEquals("Success", text(row, R.id.tv_status));

        String pdf = exportAndOpen(report, "ReportFiles");
        assertTrue(pdf, pdf.contains("Wallet Transaction Report"));
        assertTrue(pdf, pdf.contains(report.fromDate + " To " + report.toDate));
        // In the PDF row, the serial number is followed by a space, and then the date, operator
        // and amount run together with no separators.
        assertTrue(pdf, pdf.contains("1 " + text(row, R.id.tv_date) + "BSES Rajdhani842.00"));

        // A single day, 5 January 2026 (month 0), has no bills, so the empty message shows and
        // both links hide.
        pick(report, R.id.et_from_date, 2026, 0, 5);
        pick(report, R.id.et_to_date, 2026, 0, 5);
        search(report);
        assertEquals("No Record Found", report.tv_msg.getText().toString());
        assertEquals(View.GONE, report.tv_download.getVisibility());
        assertEquals(View.GONE, report.tv_open_pdf.getVisibility());
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        ElectricityReportActivity report = fromBillHub();
        refuseRequests();
        search(report);
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(report.progressDialog.isShowing());
        // A refused search must close both the progress dialog and the progress bar.
        assertEquals(View.GONE, report.progress.getVisibility());
    }
}
