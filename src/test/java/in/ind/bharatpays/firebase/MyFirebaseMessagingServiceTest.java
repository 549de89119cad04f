/*
 * Robolectric tests that deliver raw Firebase messaging intents to the service this app's manifest
 * registers. A data message with a title, body and click_action posts a notification on channel1.
 * Tapping that notification starts a screen that resolves to NotificationActivity and carries
 * pushnotification=yes. Delivering the same message twice posts two notifications. A new-token
 * event stores the token in the MyRecharge preferences under fireTokenID.
 */
package in.ind.bharatpays.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import in.ind.bharatpays.activity.dashboard.NotificationActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * The Robolectric application, used for the package manager, the notification manager, started
     * activities and preferences.
     */
    public final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push intent to the service the manifest registers for messaging events. */
    public void deliver(Intent push) {
        // Resolves the messaging action within this package, so the test fails if the manifest
        // sends it to another class. A missing registration fails at the next line.
        ResolveInfo service = app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), service.serviceInfo.name);
        // Builds a new service instance for each delivery. startCommand hands the intent over as a
        // started-service call, and that is the path through which FirebaseMessagingService
        // dispatches its messaging events.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    @Test
    public void eachDataMessageBecomesANotificationThatOpensItsScreen() throws Exception {
        // A data-only message: title, body and click_action are data keys, and "from" is the
        // sender.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "1234567890")
                .putExtra("title", "Service update")
                .putExtra("body", "Electricity bill payment is back.")
                .putExtra("click_action", "NotificationActivity");
        // Delivered twice so the test can check that the second notification does not replace the
        // first.
        deliver(push);
        deliver(push);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification notification : posted) {
            assertEquals("channel1", notification.getChannelId());
            assertEquals("Service update", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Electricity bill payment is back.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // Fires the notification's tap intent; Robolectric records the activity it starts.
            notification.contentIntent.send();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals("yes", opened.getStringExtra("pushnotification"));
            // Resolved through the package manager, so the check passes whether the intent names
            // the class directly or only an action it handles.
            assertEquals(NotificationActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        }
    }

    @Test
    public void aNewTokenIsKept() {
        // The NEW_TOKEN action with a token extra reaches the service's new-token handling.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-token-1"));
        assertEquals("push-token-1", app.getSharedPreferences("MyRecharge", Context.MODE_PRIVATE).getString("fireTokenID", null));
    }
}
