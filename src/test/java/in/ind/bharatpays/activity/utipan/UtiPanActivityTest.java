/*
 * Robolectric tests for the UTI PAN hub. They check its title, that resuming the hub fetches the
 * balance again, and that its three cards start the coupon purchase, coupon report and PAN
 * application screens. The application card starts nothing when there is no network.
 */
package in.ind.bharatpays.activity.utipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import org.junit.Test;

public class UtiPanActivityTest extends PanTest {

    @Test
    public void opensFromHomeFetchesTheBalancesAndOpensItsThreeScreens() throws Exception {
        UtiPanActivity hub = hub();
        assertEquals("UTI PAN", text(hub, R.id.title_toolbar));
        // Cleared so that the check below proves the resume itself called get_balance.
        server.calls.clear();
        // The server balance is changed after the hub opens, so showing 4321.00 proves the value
        // was refetched.
        agent().addProperty("balance", 4321.0);
        hub.onResume();
        settle();
        assertTrue(server.calls.contains("/api/dashboard/get_balance"));
        assertEquals("4321.00", AppUtils.getBalance(hub));

        hub.findViewById(R.id.cv_coupon_purchase).performClick();
        assertEquals(PurchasePsaCouponActivity.class.getName(), started(hub).getComponent().getClassName());
        hub.findViewById(R.id.cv_coupon_report).performClick();
        assertEquals(PurchaseCouponHistoryActivity.class.getName(), started(hub).getComponent().getClassName());
        hub.findViewById(R.id.cv_app_for_pan).performClick();
        assertEquals(ApplicationForPanActivity.class.getName(), started(hub).getComponent().getClassName());
    }

    @Test
    public void registrationNeedsANetwork() throws Exception {
        UtiPanActivity hub = hub();
        // Clearing the active network makes the device look offline. The card then starts no
        // activity and shows the no_internet snackbar instead.
        shadowOf((ConnectivityManager) hub.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        hub.findViewById(R.id.cv_app_for_pan).performClick();
        assertNull(started(hub));
        assertEquals(hub.getString(R.string.no_internet), snackbar(hub));
    }
}
