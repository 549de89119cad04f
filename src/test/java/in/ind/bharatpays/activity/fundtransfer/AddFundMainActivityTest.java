/*
 * Checks the Add Fund hub reached from the dashboard's Fund transfer tab: it shows the wallet and
 * trade balances the dashboard fetched, and each of its three cards starts its own add-fund
 * screen.
 */
package in.ind.bharatpays.activity.fundtransfer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import in.ind.bharatpays.R;

import org.junit.Test;

public class AddFundMainActivityTest extends FundTest {

    @Test
    public void showsTheBalancesAndOpensTheThreeWaysToAddFund() throws Exception {
        AddFundMainActivity hub = fromFundTab(R.id.tv_add_fund, AddFundMainActivity.class);
        assertEquals("Add Fund", hub.titleToolbar.getText().toString());
        // The balances the dashboard fetched.
        assertEquals("5000.00", ((TextView) hub.findViewById(R.id.tv_balance)).getText().toString());
        // 5000.00 and 2500.00 are the starting wallet and trade balances that the other fund tests
        // also begin from.
        assertEquals("2500.00", ((TextView) hub.findViewById(R.id.tv_trade_balance)).getText().toString());

        // Each click is checked right after it is made, so started(hub) returns the intent that
        // this card launched.
        hub.upiCard.performClick();
        assertEquals(AddUPIFundActivity.class.getName(), started(hub).getComponent().getClassName());
        hub.gatewayCard.performClick();
        assertEquals(AddFundOnlineActivity.class.getName(), started(hub).getComponent().getClassName());
        hub.payRequestCard.performClick();
        assertEquals(PaymentRequestOfflineActivity.class.getName(), started(hub).getComponent().getClassName());
    }
}
