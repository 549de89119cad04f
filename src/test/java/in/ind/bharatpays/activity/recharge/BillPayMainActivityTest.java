/*
 * A single test logs in, opens the dashboard and checks the bill-payment hub it opens. It checks
 * the title, the two balances, the electricity entry and the transaction-history entry.
 */
package in.ind.bharatpays.activity.recharge;

import static org.junit.Assert.assertEquals;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.activity.report.ElectricityReportActivity;

import org.junit.Test;

public class BillPayMainActivityTest extends RechargeTest {

    @Test
    public void theDashboardOpensTheBillHubWithTheBalancesAndItsEntries() throws Exception {
        login();
        main = open(MainActivity.class);
        settle();
        // Each started(main) call is expected to take one started activity, so this loop clears
        // the dashboard's launches. Later started() calls then see only what the clicks launch.
        while (started(main) != null) { }
        click(main, R.id.tv_bill_payment, BillPayMainActivity.class);
        settle();
        // the hub shows the stored balances, which its own visit has just fetched
        BillPayMainActivity hub = click(main, R.id.tv_bill_payment, BillPayMainActivity.class);
        assertEquals("Bill Payment", text(hub, R.id.title_toolbar));
        assertEquals("5000.00", text(hub, R.id.tv_balance));
        assertEquals("2500.00", text(hub, R.id.tv_trade_balance));
        ElectricyBillActivity bill = click(hub, R.id.cv_ele_bill, ElectricyBillActivity.class);
        assertEquals("Electricity Bill Pay", text(bill, R.id.title_toolbar));
        hub.findViewById(R.id.cv_transaction_history).performClick();
        assertEquals(ElectricityReportActivity.class.getName(), started(hub).getComponent().getClassName());
    }
}
