package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import c.d.b.k.c0.a.u0;

import in.ind.bharatpays.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BalanceLoaderTest extends ServerTest {

    @Test
    public void storesBothBalancesWhereTheScreensReadThemAlsoForAScreenWithoutThem() throws Exception {
        login();
        new BalanceLoader(Robolectric.setupActivity(Activity.class)).fetchBalance();
        settle();
        assertEquals("5000.00", u0.V(RuntimeEnvironment.getApplication()));
        assertEquals("2500.00", u0.U(RuntimeEnvironment.getApplication()));
        assertEquals("2500.00", common.util.AppUtils.getTradeBalance(RuntimeEnvironment.getApplication()));
    }
}
