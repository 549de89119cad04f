package in.ind.bharatpays.activity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.ind.bharatpays.ServerTest;

import org.robolectric.Robolectric;

/**
 * Reaches screens the way the dashboard opens them, and lays lists out to read their rows.
 */
public class DashboardScreens {

    /** Opens the screen the activity just started, after checking it is the one expected. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = ServerTest.started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks an entry of one of the dashboard's tab pages. */
    public static void clickEntry(MainActivity main, int tab, int id) {
        MainActivity.tabLayout.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
    }

    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
