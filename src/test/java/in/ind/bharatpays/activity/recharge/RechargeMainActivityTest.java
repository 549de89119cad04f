/*
 * Checks the recharge hub reached from the dashboard: its title, the wallet and trade balances,
 * the cards that open the prepaid, DTH and report screens, and the postpaid card.
 */
package in.ind.bharatpays.activity.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.report.RechargeReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RechargeMainActivityTest extends RechargeTest {

    @Test
    public void theDashboardOpensTheHubWithTheBalancesAndItsEntries() throws Exception {
        hub();
        // the hub shows the stored balances, which its own visit has just fetched
        RechargeMainActivity hub = click(main, R.id.tv_recharge, RechargeMainActivity.class);
        assertEquals("Recharge", text(hub, R.id.title_toolbar));
        assertEquals("5000.00", text(hub, R.id.tv_balance));
        assertEquals("2500.00", text(hub, R.id.tv_trade_balance));
        click(hub, R.id.cv_prepaid, PrepaidActivity.class);
        click(hub, R.id.cv_dth_recharge, DTHActivity.class);
        click(hub, R.id.cv_transaction_history, RechargeReportActivity.class);
        // Postpaid shows only the "Comming soon..." toast and starts no activity.
        hub.findViewById(R.id.cv_postpaid).performClick();
        assertEquals("Comming soon...", ShadowToast.getTextOfLatestToast());
        assertNull(started(hub));
    }
}
