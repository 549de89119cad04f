/*
 * Checks that drawer group 1 opens ProfileActivity with the "Profile" toolbar title and the same
 * agent name the dashboard header shows.
 */
package in.ind.bharatpays.activity.dashboard;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import in.ind.bharatpays.R;
import in.ind.bharatpays.ServerTest;

import org.junit.Test;

public class ProfileActivityTest extends ServerTest {

    @Test
    public void theDrawersProfileShowsTheAgentsName() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        MainActivityTest.clickGroup(main, 1);
        ProfileActivity profile = follow(main, ProfileActivity.class);
        assertEquals("Profile", ((TextView) profile.findViewById(R.id.title_toolbar)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) profile.findViewById(R.id.et_user_name)).getText().toString());
    }
}
