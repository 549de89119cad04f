/*
 * Checks the fund transaction report reached from the add fund hub. A UPI payment request and an
 * online IMPS transfer made on the stub both appear, the transfer first, with their details,
 * status text and status colour. The exported PDF lists both rows and the range, and a range
 * without records shows the message and hides the download and open links. The error test opens
 * the same report as the third history entry of the drawer and refuses requests only after it
 * opens.
 */
package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.dashboard.DashboardScreens;
import in.ind.bharatpays.activity.fundtransfer.AddFundMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FundTxnReportActivityTest extends ReportTest {

    public static int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void theAddFundHistoryListsTheDaysFundsAddedAndMovedAndTheirPdfOpens() throws Exception {
        dashboard();
        DashboardScreens.clickEntry(main, 1, R.id.tv_add_fund);
        AddFundMainActivity hub = follow(main, AddFundMainActivity.class);
        settle();
        hub.findViewById(R.id.cv_transaction_history).performClick();
        FundTxnReportActivity report = follow(hub, FundTxnReportActivity.class);
        assertEquals("Fund Txn Report", report.titleText.getText().toString());

        // Two funding actions on the stub: a UPI request of 1000 that stays Pending, and an IMPS
        // transfer of 1500 that succeeds.
        act("/api/upi/save_payment_request", "bank_id", "1", "amount", "1000", "txn_id", "UPI778899", "remark", "Top up");
        act("/api/fund_transfer/transfer_online", "bank_id", "1", "type", "imps", "amount", "1500");
        search(report);
        assertEquals(2, rows(report));
        // The later transfer is row 0 and the earlier UPI request is row 1.
        View transfer = row(report, 0);
        assertEquals("Online", text(transfer, R.id.tv_type));
        assertEquals("₹1500.00", text(transfer, R.id.tv_amount));
        assertEquals("A/c No : 30123456789", text(transfer, R.id.tv_ac_no));
        assertEquals("IMPS", text(transfer, R.id.tv_txn_type));
        assertEquals("Success", text(transfer, R.id.tv_status));
        // The status text is coloured green (#4CAF50) for Success and amber (#FFC107) for Pending.
        assertEquals(Color.parseColor("#4CAF50"), color(transfer, R.id.tv_status));
        View upi = row(report, 1);
        assertEquals("UPI", text(upi, R.id.tv_type));
        assertEquals("UTR : UPI778899", text(upi, R.id.tv_utr));
        assertEquals("Pending", text(upi, R.id.tv_status));
        assertEquals(Color.parseColor("#FFC107"), color(upi, R.id.tv_status));

        String pdf = exportAndOpen(report, "SampleWallet");
        assertTrue(pdf, pdf.contains("Wallet Transaction Report"));
        assertTrue(pdf, pdf.contains(report.fromDate + " To " + report.toDate));
        // Each PDF row starts with its serial number and date, and then the type and amount run
        // together: 1 is the transfer and 2 the UPI request.
        assertTrue(pdf, pdf.contains("1 " + text(transfer, R.id.tv_date) + "IMPS1500.00"));
        assertTrue(pdf, pdf.contains("2 " + text(upi, R.id.tv_date) + "UPI1000.00"));

        // 5 January 2026 (months count from 0) has no records.
        pick(report, R.id.et_from_date, 2026, 0, 5);
        pick(report, R.id.et_to_date, 2026, 0, 5);
        search(report);
        assertEquals(View.VISIBLE, report.messageText.getVisibility());
        assertEquals(View.GONE, report.downloadText.getVisibility());
        assertEquals(View.GONE, report.openPdfText.getVisibility());
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        dashboard();
        FundTxnReportActivity report = history(3, FundTxnReportActivity.class);
        // Refusing after the screen opens makes only the search fail, and that failure must close
        // both the progress dialog and the progress bar.
        refuseRequests();
        search(report);
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(report.progressDialog.isShowing());
        assertEquals(View.GONE, report.progressBar.getVisibility());
    }
}
