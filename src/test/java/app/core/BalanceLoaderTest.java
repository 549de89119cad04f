package app.core;

import static org.junit.Assert.assertEquals;

import c.d.b.k.c0.a.u0;

import in.ind.bharatpays.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BalanceLoaderTest extends ServerTest {

    @Test
    public void storesBothBalancesWhereTheScreensReadThem() throws Exception {
        login();
        new BalanceLoader(RuntimeEnvironment.getApplication()).fetchBalance();
        settle();
        assertEquals("5000.00", u0.V(RuntimeEnvironment.getApplication()));
        assertEquals("2500.00", u0.U(RuntimeEnvironment.getApplication()));
        assertEquals("2500.00", common.util.AppUtils.getTradeBalance(RuntimeEnvironment.getApplication()));
    }
}
