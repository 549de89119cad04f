/*
 * Opens the trade wallet report from the drawer's History group, checks that an empty search shows
 * the message, then makes a transfer to the wallet and an IMPS settlement through the stub routes
 * and checks both rows, newest first.
 */
package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import in.ind.bharatpays.R;

import org.junit.Test;

public class TradeReportActivityTest extends ReportTest {

    @Test
    public void theDrawersTradeWalletHistoryListsTheTransfersOutOfTheTradeWallet() throws Exception {
        dashboard();
        TradeReportActivity report = history(1, TradeReportActivity.class);
        assertEquals("Trade Wallet Report", ((TextView) report.findViewById(R.id.title_toolbar)).getText().toString());
        search(report);
        assertEquals("No Record Found", report.messageView.getText().toString());

        act("/api/fund_transfer/transfer_balance", "amount", "500");
        act("/api/fund_transfer/transfer_online", "bank_id", "1", "type", "imps", "amount", "1500");
        search(report);
        assertEquals(View.GONE, report.messageView.getVisibility());
        assertEquals(2, rows(report));
        View settlement = row(report, 0);
        // The settlement is the 1500 asked plus a 5.00 charge, so -1505.00, leaving 2000.00 -
        // 1505.00 = 495.00.
        assertEquals("Settlement IMPS (charge 5.00)", text(settlement, R.id.tv_txn_type));
        assertEquals("-1505.00", text(settlement, R.id.tv_amount));
        assertEquals("Balance : \u00a0₹495.00", text(settlement, R.id.tv_balance));
        View toWallet = row(report, 1);
        assertEquals("Fund Transfer to Wallet", text(toWallet, R.id.tv_txn_type));
        assertEquals("-500.00", text(toWallet, R.id.tv_amount));
        assertEquals("Balance : \u00a0₹2000.00", text(toWallet, R.id.tv_balance));
        // The order id label's prefix, non-breaking space included, is cut off so the rest can be
        // matched to the adapter's item.
        assertEquals(report.reportItems.get(1).orderId, text(toWallet, R.id.tv_order_id).substring("Order Id : \u00a0".length()));
    }
}
