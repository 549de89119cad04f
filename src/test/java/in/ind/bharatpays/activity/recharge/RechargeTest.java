package in.ind.bharatpays.activity.recharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import in.ind.bharatpays.R;
import in.ind.bharatpays.ServerTest;
import in.ind.bharatpays.activity.dashboard.MainActivity;

import org.robolectric.Robolectric;

/**
 * Helpers of the recharge and bill tests: the way from the dashboard to the screens.
 */
public abstract class RechargeTest extends ServerTest {

    public MainActivity main;

    /** Builds the screen the intent starts. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails unless the intent targets the expected screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view and builds the screen it starts. */
    public static <T extends Activity> T click(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return follow(from, screen);
    }

    /** Logs in and opens the recharge hub from the dashboard's Home page. */
    public RechargeMainActivity hub() throws Exception {
        login();
        main = open(MainActivity.class);
        settle();
        // the login's start of the dashboard
        while (started(main) != null) { }
        RechargeMainActivity hub = click(main, R.id.tv_recharge, RechargeMainActivity.class);
        settle();
        return hub;
    }
}
