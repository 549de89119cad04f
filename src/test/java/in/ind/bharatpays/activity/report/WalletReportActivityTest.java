/*
 * Covers the wallet history reached from a dashboard entry: its date fields default to today, and
 * a search lists the day's recharge, coupon purchase and trade-wallet transfer newest first, with
 * colored amounts and running balances. The PDF export is then opened and its text read. A second
 * test checks that a range with no moves hides the list and the download link, and that a search
 * against a stopped server shows an error toast and hides the progress bar.
 */
package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.dashboard.DashboardScreens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WalletReportActivityTest extends ReportTest {

    public WalletReportActivity walletPage() throws Exception {
        dashboard();
        DashboardScreens.clickEntry(main, 2, R.id.tv_wallet_history);
        WalletReportActivity report = follow(main, WalletReportActivity.class);
        settle();
        return report;
    }

    @Test
    public void theWalletPageListsTheDaysMovesAndTheirPdfOpensInAViewer() throws Exception {
        WalletReportActivity report = walletPage();
        // Locale.ROOT keeps the pattern's digits fixed, so the string can be compared with what
        // the date fields show.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        assertEquals("Wallet Report", report.titleView.getText().toString());
        assertEquals(today, report.fromDateInput.getText().toString());
        assertEquals(today, report.toDateInput.getText().toString());

        act("/api/recharge/prepaid", "mobile", "9812345678", "api_opr_id", "1", "amount", "199");
        act("/api/psa/coupon_purchase", "coupon", "5");
        act("/api/fund_transfer/transfer_balance", "amount", "500");
        search(report);
        assertEquals(3, rows(report));
        View credit = row(report, 0);
        assertEquals("Fund Transfer from Trade Wallet", text(credit, R.id.tv_txn_type));
        assertEquals("+500.00", text(credit, R.id.tv_amount));
        assertEquals(Color.parseColor("#4CAF50"), ((TextView) credit.findViewById(R.id.tv_amount)).getCurrentTextColor());
        // Working back from the newest row: 4766 - 500 + 535 + 199 gives 5000.00 before the three
        // moves.
        assertEquals("Balance : \u00a0₹4766.00", text(credit, R.id.tv_balance));
        View debit = row(report, 1);
        assertEquals("PSA Coupon Purchase", text(debit, R.id.tv_txn_type));
        assertEquals("-535.00", text(debit, R.id.tv_amount));
        assertEquals(Color.parseColor("#F44336"), ((TextView) debit.findViewById(R.id.tv_amount)).getCurrentTextColor());
        assertEquals("Recharge", text(row(report, 2), R.id.tv_txn_type));

        String pdf = exportAndOpen(report, "PayWallet");
        assertTrue(pdf, pdf.contains("Wallet Transaction Report"));
        assertTrue(pdf, pdf.contains(today + " To " + today));
        // The extracted PDF text runs the type and amount columns together with no space between
        // them.
        assertTrue(pdf, pdf.contains("Fund Transfer from Trade Wallet+500.00"));
        assertTrue(pdf, pdf.contains("Recharge-199.00"));
    }

    @Test
    public void aRangeWithoutMovesShowsTheMessageAndNoDownloadAndAFailedCallSaysSo() throws Exception {
        WalletReportActivity report = walletPage();
        act("/api/recharge/prepaid", "mobile", "9812345678", "api_opr_id", "1", "amount", "199");
        search(report);
        assertEquals(View.VISIBLE, report.downloadView.getVisibility());

        // A two-day range set by hand replaces today's range and returns no moves.
        pick(report, R.id.et_from_date, 2026, 0, 5);
        pick(report, R.id.et_to_date, 2026, 0, 6);
        search(report);
        assertEquals("No Record Found", report.messageView.getText().toString());
        assertEquals(View.VISIBLE, report.messageView.getVisibility());
        assertEquals(View.GONE, report.reportList.getVisibility());
        assertEquals(View.GONE, report.downloadView.getVisibility());

        // With the server stopped the search fails, and its error path must still hide the
        // progress bar.
        server.stop();
        search(report);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("error : "));
        assertEquals(View.GONE, report.progressBar.getVisibility());
    }
}
