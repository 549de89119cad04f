/*
 * Covers the notice list. Today's notices load when the screen opens, the load-more button steps
 * back one day per click, and a swipe reloads today's notices alone. Preferences keep a cached
 * list that is shown when today has none. Tests reach the screen from the dashboard's bell or its
 * tab page, or open it directly, and read rows through title().
 */
package in.ind.bharatpays.activity.dashboard;

import static in.ind.bharatpays.activity.dashboard.DashboardScreens.clickEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.NoticeItem;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import in.ind.bharatpays.R;
import in.ind.bharatpays.ServerTest;
import in.ind.bharatpays.activity.auth.LoginActivity;
import in.ind.bharatpays.util.AppUtils;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NotificationActivityTest extends ServerTest {

    /**
     * Reads the title text of the row at the given adapter position in the screen's recycler view.
     */
    public static String title(NotificationActivity screen, int position) {
        return ((TextView) row(screen.recyclerView, position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void theBellShowsTodaysNoticesAndLoadMoreAddsEarlierDays() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        main.findViewById(R.id.main_notification).performClick();
        NotificationActivity screen = follow(main, NotificationActivity.class);
        settle();
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals("Service update", title(screen, 0));
        // Each row's date reads as today's date followed by the notice's time of day.
        assertEquals(LocalDate.now() + " 09:30:00", ((TextView) row(screen.recyclerView, 0).findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.GONE, screen.noNotificationText.getVisibility());
        // The notices loaded for today are also saved to the cache that AppUtils.getNotifications
        // reads back.
        List<NoticeItem> cached = AppUtils.getNotifications(screen);
        assertEquals("Holiday settlement", cached.get(1).title);

        // Yesterday has none: its message shows and the list stays.
        screen.loadMoreButton.performClick();
        settle();
        assertEquals("No notification on " + LocalDate.now().minusDays(1), ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        // The second click reaches two days back, which has one notice. It is appended after
        // today's two, making three, while the cache still holds only today's two.
        screen.loadMoreButton.performClick();
        settle();
        assertEquals(3, screen.adapter.getItemCount());
        assertEquals("New commission slab", title(screen, 2));
        assertEquals(2, AppUtils.getNotifications(screen).size());

        // A swipe (its listener, which the host's spinner animation would call) reloads today's
        // notices alone, and the spinner stops when they come.
        Field swipe = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The listener field is private, so reflection must open it first. If the library renames
        // the field, getDeclaredField throws and the test fails.
        swipe.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) swipe.get(screen.swipeRefresh)).onRefresh();
        assertTrue(screen.swipeRefresh.isRefreshing());
        settle();
        assertEquals(2, screen.adapter.getItemCount());
        assertFalse(screen.swipeRefresh.isRefreshing());
    }

    @Test
    public void theSupportPageShowsTheCachedNoticesWhenTodayHasNone() throws Exception {
        JsonArray notices = server.list("notices");
        // Iterating a deep copy lets the loop remove entries from the server's array without
        // disturbing its own iteration. remove matches by equality, so each copied element finds
        // its twin in the original array.
        for (JsonElement notice : notices.deepCopy()) {
            if (notice.getAsJsonObject().get("days_ago").getAsInt() == 0) {
                notices.remove(notice);
            }
        }
        login();
        // The cached list holds one notice. With today's notices removed on the server, that
        // cached notice is what the screen lists.
        prefs().edit().putString("notification", "[{\"title\":\"Kept notice\",\"message\":\"From before\",\"created_at\":\"2026-01-01 10:00:00\"}]").commit();
        MainActivity main = open(MainActivity.class);
        settle();
        clickEntry(main, 3, R.id.tv_notifications);
        NotificationActivity screen = follow(main, NotificationActivity.class);
        settle();
        assertEquals("No notification on " + LocalDate.now(), ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("Kept notice", title(screen, 0));
        assertEquals(View.GONE, screen.noNotificationText.getVisibility());
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        login();
        // Both the first load and the later load-more click fail, and each leaves its own toast,
        // so two are counted.
        refuseRequests();
        NotificationActivity screen = open(NotificationActivity.class);
        settle();
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        screen.loadMoreButton.performClick();
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutASessionItOpensLogin() {
        // No login precedes this, so creating the screen sends the user to LoginActivity and
        // finishes the screen.
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).create().get();
        assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
