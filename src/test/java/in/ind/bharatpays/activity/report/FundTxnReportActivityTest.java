package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import in.ind.bharatpays.R;

import org.junit.Test;

import stub.StubServer;

public class FundTxnReportActivityTest extends ReportTest {

    public void transfer(String acNo, String amount, String status, String utr, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("ac_no", acNo);
        row.addProperty("txn_type", "IMPS");
        row.addProperty("amount", amount);
        row.addProperty("parent_remark", "");
        row.addProperty("status", status);
        row.addProperty("bank_status", status);
        row.addProperty("utr", utr);
        row.addProperty("type", type);
        row.addProperty("created_at", StubServer.now());
        StubServer.records(agent(), "transfers").add(row);
    }

    @Test
    public void theDrawersFundHistoryListsTheDaysTransfersAndTheirPdfOpens() throws Exception {
        dashboard();
        FundTxnReportActivity report = history(3, FundTxnReportActivity.class);
        assertEquals("Fund Txn Report", report.titleText.getText().toString());
        transfer("30123456789", "1500.00", "Success", "UTR4411", "Bank");
        search(report);
        assertEquals(1, rows(report));
        View row = row(report, 0);
        assertEquals("Bank", text(row, R.id.tv_type));
        assertEquals("₹1500.00", text(row, R.id.tv_amount));
        assertEquals("A/c No : 30123456789", text(row, R.id.tv_ac_no));
        assertEquals("UTR : UTR4411", text(row, R.id.tv_utr));
        assertEquals("Success", text(row, R.id.tv_status));

        String pdf = exportAndOpen(report, "SampleWallet");
        assertTrue(pdf, pdf.contains("Wallet Transaction Report"));
        assertTrue(pdf, pdf.contains(report.fromDate + " To " + report.toDate));

        pick(report, R.id.et_from_date, 2026, 0, 5);
        pick(report, R.id.et_to_date, 2026, 0, 5);
        search(report);
        assertEquals(View.VISIBLE, report.messageText.getVisibility());
        assertEquals(View.GONE, report.downloadText.getVisibility());
        assertEquals(View.GONE, report.openPdfText.getVisibility());
    }
}
