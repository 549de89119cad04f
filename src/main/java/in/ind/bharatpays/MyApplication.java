/*
 * Application subclass that, when the process starts, builds the shared Volley request queue,
 * publishes itself through a static field and, on Android 8.0 and later, registers the
 * notification channel "channel1". Other code reaches the queue through
 * getInstance().getRequestQueue(), which is null until onCreate has run. setConnectivityListener
 * stores the listener in a static field of ConnectivityReceiver, so one listener is shared across
 * the app and each call replaces the previous one.
 */
package in.ind.bharatpays;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;

import com.android.volley.RequestQueue;

import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.ConnectivityReceiver;

public class MyApplication
        extends Application
{
    public static MyApplication instance;

    public RequestQueue requestQueue;

    public static synchronized MyApplication getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        requestQueue = AppUtils.newRequestQueue(this);

        // Set only after the queue is built, so getInstance returns null before onCreate has run.
        instance = this;
        // Notification channels exist only from API 26 (O), so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Notifications posted to "channel1" get the settings below.
            NotificationChannel channel = new NotificationChannel("channel1", "NOTIFICATION_CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("All Notification recivieved by admin");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Values alternate off and on durations in milliseconds, starting with the delay
            // before the first vibration.
            channel.setVibrationPattern(new long[] { 100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L });
            notificationManager.createNotificationChannel(channel);
        }
    }

    public RequestQueue getRequestQueue()
    {
        return requestQueue;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityListener listener)
    {
        ConnectivityReceiver.connectivityListener = listener;
    }
}
