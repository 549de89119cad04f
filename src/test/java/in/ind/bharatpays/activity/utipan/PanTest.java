package in.ind.bharatpays.activity.utipan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import in.ind.bharatpays.R;
import in.ind.bharatpays.ServerTest;
import in.ind.bharatpays.activity.dashboard.MainActivity;

import org.robolectric.Robolectric;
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
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        settle();
        return hub;
    }

    /** Builds the screen the activity just started, checking that it is the one expected. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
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
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight(), 1, 0);
        field.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public JsonObject agent() {
        return server.agentByMobile(MOBILE);
    }

    public JsonObject registration() {
        return server.data.getAsJsonObject("psa").getAsJsonArray("registrations").get(0).getAsJsonObject();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar showing on the activity, or null. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView view = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    public static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
