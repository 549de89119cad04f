/*
 * Exercises the dashboard: the drawer header and groups, the tab pager and its back-button steps,
 * the home banner slider, and drawer actions that start other screens or log out. It also shows
 * how a session the server refuses differs from a request that fails. clickGroup picks a drawer
 * group by index and is shared with the other dashboard tests.
 */
package in.ind.bharatpays.activity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.smarteist.autoimageslider.SliderView;

import in.ind.bharatpays.R;
import in.ind.bharatpays.ServerTest;
import in.ind.bharatpays.activity.auth.LoginActivity;
import in.ind.bharatpays.activity.kyc.KycActivityTest;
import in.ind.bharatpays.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServerTest {

    /**
     * Clicks a drawer group by index with no view, passing the index as both position and id.
     * Indexes count groups from the top, so group 11 is the last of the twelve groups the adapter
     * reports.
     */
    public static void clickGroup(MainActivity main, int group) {
        main.expandableListView.performItemClick(null, group, group);
    }

    @Test
    public void showsTheAgentsDrawerTabsAndPagesAndStepsBack() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        assertEquals("Ravi Kumar", ((TextView) main.navigationView.getHeaderView(0).findViewById(R.id.tv_profile_name)).getText().toString());
        assertEquals(12, main.expandableAdapter.getGroupCount());
        assertEquals(5, MainActivity.tabLayout.getTabCount());

        // the Wallet page shows the balances the server holds, on its first visit after login
        MainActivity.tabLayout.getTabAt(2).select();
        settle();
        assertEquals(2, MainActivity.viewPager.getCurrentItem());
        assertEquals("5000.00", ((TextView) main.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("2500.00", ((TextView) main.findViewById(R.id.tv_trade_balance)).getText().toString());

        // Opening without animation puts the drawer open at once. The first back press then closes
        // it, and that close is animated.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Fifty 20 ms steps advance the clock one second. computeScroll() pushes the drawer's
        // close animation forward on each step so that isDrawerOpen turns false.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            main.drawerLayout.computeScroll();
        }
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With the drawer closed, back moves from the Wallet tab to the first tab instead of
        // leaving the screen, and no AlertDialog appears.
        main.onBackPressed();
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Only a back press while the first tab is showing opens an AlertDialog.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theHomePageShowsTheBannersAndATapOpensItsLink() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        SliderView slider = main.findViewById(R.id.imageSlider);
        assertEquals(2, slider.getAdapter().getCount());
        View offer = slider.getChildAt(0);
        View festival = slider.getChildAt(1);
        // Image loading completes outside the test's own steps, so the test waits until the offer
        // slide has a drawable and the festival slide holds an animated GifDrawable.
        KycActivityTest.waitFor(() -> ((ImageView) offer.findViewById(R.id.iv_auto_image_slider)).getDrawable() != null
                && ((ImageView) festival.findViewById(R.id.iv_gif_container)).getDrawable() instanceof GifDrawable);
        // Each slide shows either a still image or a GIF, and the view it does not use is GONE.
        assertEquals(View.GONE, offer.findViewById(R.id.iv_gif_container).getVisibility());
        assertEquals(View.GONE, festival.findViewById(R.id.iv_auto_image_slider).getVisibility());
        festival.performClick();
        Intent link = started(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://offers.example/festival", link.getDataString());
    }

    @Test
    public void drawerItemsWithoutScreensRateUsAndLogout() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        // Group 4 has no screen and only toasts its message. Group 9 opens the app's store page,
        // whose URL is built from the package name.
        clickGroup(main, 4);
        assertEquals("Comming soon...", ShadowToast.getTextOfLatestToast());
        clickGroup(main, 9);
        Intent store = started(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());

        // Logging out clears the token and the isLogin flag, starts LoginActivity and finishes the
        // dashboard.
        clickGroup(main, 11);
        assertNull(AppUtils.getToken(main));
        assertFalse(prefs().getBoolean("isLogin", false));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSessionTheServerRefusesGoesBackToLogin() throws Exception {
        // The session is seeded in preferences without login(), so the stored token "stale" is one
        // the server refuses. The dashboard still makes its device validation and bank details
        // calls before returning to login.
        prefs().edit().putBoolean("isLogin", true).putString("token", "stale").commit();
        MainActivity main = open(MainActivity.class);
        settle();
        assertTrue(server.calls.contains("/api/device_validation"));
        assertTrue(server.calls.contains("/api/dashboard/get_admin_bank_details"));
        // showedToast matches any toast shown so far, not only the latest one.
        assertTrue(ShadowToast.showedToast("Session expired, please login again"));
        assertNull(AppUtils.getToken(main));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListenerAndTheSessionStays() throws Exception {
        login();
        // Here requests fail outright instead of being refused. Only the error toast appears, and
        // both the token and the screen are kept.
        refuseRequests();
        MainActivity main = open(MainActivity.class);
        settle();
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertNotNull(AppUtils.getToken(main));
    }

    @Test
    public void withoutALoginItOpensLogin() {
        // Without login() there is no session, so create() alone starts LoginActivity and finishes
        // the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNotNull(main);
    }
}
