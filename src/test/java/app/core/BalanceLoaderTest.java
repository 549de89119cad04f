/*
 * Logs the seeded agent in, runs BalanceLoader.fetchBalance on a bare activity that has none of
 * the app's balance views, and waits for its request. It then checks that both balances the stub
 * server returns are saved where AppUtils reads them.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import in.ind.bharatpays.ServerTest;
import in.ind.bharatpays.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BalanceLoaderTest extends ServerTest {

    @Test
    public void storesBothBalancesWhereTheScreensReadThemAlsoForAScreenWithoutThem() throws Exception {
        login();
        new BalanceLoader(Robolectric.setupActivity(Activity.class)).fetchBalance();
        settle();
        assertEquals("5000.00", AppUtils.getBalance(RuntimeEnvironment.getApplication()));
        assertEquals("2500.00", AppUtils.getTradeBalance(RuntimeEnvironment.getApplication()));
    }
}
