/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications and saves refreshed
 * tokens to shared preferences. onMessageReceived stamps a time and copies title, body and
 * click_action from the data payload into instance fields. It then hands them to showNotification,
 * whose notification starts an Intent with the click_action string as its action when tapped. A
 * static counter gives each notification its id and request code, so a new notification does not
 * replace earlier ones.
 */
package in.ind.bharatpays.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;

import in.ind.bharatpays.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private List<String> smslist = new ArrayList<String>();
    /**
     * When a message has no data payload, title, body and clickAction keep what an earlier message
     * on this instance set, starting from empty strings.
     */
    public String timestamp = "", title = "", body = "", clickAction = "";
    /**
     * Static, so it counts across service instances in one process: ids go 0, 1, 2 and so on, and
     * start again at 0 after a process restart.
     */
    public static int notificationId = 0;

    public MyFirebaseMessagingService() {
    }

    // Stores the new messaging token
    @Override
    public void onNewToken(String token) {
        // commit writes synchronously, so the token is stored under fireTokenID before this method
        // returns.
        SharedPreferences.Editor editor = getSharedPreferences("MyRecharge", MODE_PRIVATE).edit();
        editor.putString("fireTokenID", token);
        editor.commit();
    }

    // Handles an incoming message
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        // Day-month-year with 24-hour time, in the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        timestamp = dateFormat.format(date);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Map.get yields null for an absent key, so any of these three may be null.
            title = remoteMessage.getData().get("title");
            body = remoteMessage.getData().get("body");
            clickAction = remoteMessage.getData().get("click_action");
        }

        // Any exception while building or posting is printed and swallowed, so one bad message
        // does not crash the service.
        try {
            showNotification(body, title, clickAction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNotification(String messageBody, String messageTitle, String clickAction) {

        String notificationChannelId = "channel1";
        // An implicit intent: the activity started is one that declares an intent filter for this
        // action string.
        Intent intent = new Intent(clickAction);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pushnotification", "yes");
        // The notification's id as request code with FLAG_ONE_SHOT, so each notification has a
        // pending intent of its own, sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, notificationChannelId);
        notificationBuilder.setContentTitle(messageTitle);
        notificationBuilder.setContentText(messageBody);
        // small icon
        notificationBuilder.setSmallIcon(R.drawable.app_logo);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSound);
        // accent color, content intent, channel and priority
        notificationBuilder.setColor(Color.RED);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setChannelId(notificationChannelId);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Posted before the increment, so this id equals the pending intent's request code above.
        mNotificationManager.notify(notificationId, notificationBuilder.build());
        notificationId++;
    }
}
