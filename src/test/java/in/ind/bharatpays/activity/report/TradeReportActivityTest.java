package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import in.ind.bharatpays.R;

import org.junit.Test;

import stub.StubServer;

public class TradeReportActivityTest extends ReportTest {

    @Test
    public void theDrawersTradeWalletHistoryListsTheTradeLedgerCreditsAndDebits() throws Exception {
        dashboard();
        TradeReportActivity report = history(1, TradeReportActivity.class);
        assertEquals("Trade Wallet Report", ((TextView) report.findViewById(R.id.title_toolbar)).getText().toString());
        search(report);
        assertEquals("No Record Found", report.messageView.getText().toString());

        StubServer.move(agent(), "trade_balance", -500, "Wallet Transfer", "ORD501");
        StubServer.move(agent(), "trade_balance", 120, "AePS Commission", "ORD502");
        search(report);
        assertEquals(View.GONE, report.messageView.getVisibility());
        assertEquals(2, rows(report));
        View credit = row(report, 0);
        assertEquals("AePS Commission", text(credit, R.id.tv_txn_type));
        assertEquals("+120.00", text(credit, R.id.tv_amount));
        assertEquals(Color.parseColor("#4CAF50"), ((TextView) credit.findViewById(R.id.tv_amount)).getCurrentTextColor());
        assertEquals("Balance : \u00a0₹2120.00", text(credit, R.id.tv_balance));
        View debit = row(report, 1);
        assertEquals("-500.00", text(debit, R.id.tv_amount));
        assertEquals(Color.parseColor("#F44336"), ((TextView) debit.findViewById(R.id.tv_amount)).getCurrentTextColor());
        assertEquals("Order Id : \u00a0ORD501", text(debit, R.id.tv_order_id));
    }
}
