/*
 * Base for the UTI PAN tests: hub() logs in, opens the dashboard and follows its UTI PAN entry to
 * the hub, and openFromHub clicks a hub card and follows to the screen it starts. tapIcon sends
 * the touch that opens a date field's picker. registration() hands tests the first registration
 * record in the server's data, to read or edit.
 */
package in.ind.bharatpays.activity.utipan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import in.ind.bharatpays.R;
import in.ind.bharatpays.ServerTest;
import in.ind.bharatpays.activity.dashboard.MainActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * Opens the UTI PAN screens the way the app does: logged in, from the dashboard's Home entry.
 */
public abstract class PanTest extends ServerTest {

    public UtiPanActivity hub() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        main.findViewById(R.id.tv_uti_pan).performClick();
        UtiPanActivity hub = follow(main, UtiPanActivity.class);
        // Clears the application's queue of started activities, so the next lookup sees only what
        // the hub starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        settle();
        return hub;
    }

    public <T extends Activity> T openFromHub(UtiPanActivity hub, int card, Class<T> screen) throws Exception {
        hub.findViewById(card).performClick();
        T activity = follow(hub, screen);
        settle();
        return activity;
    }

    /** A finger lifted on the right-hand icon of a date field. */
    public static void tapIcon(View field) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal; x at the view's right edge and y of 1 put the lift
        // on the field's end icon.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight(), 1, 0);
        field.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public JsonObject registration() {
        // The returned object is the element held in the server's data, so edits made through it
        // change what the server reads.
        return server.data.getAsJsonObject("psa").getAsJsonArray("registrations").get(0).getAsJsonObject();
    }
}
