package in.ind.bharatpays;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.android.volley.RequestQueue;

import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.ConnectivityReceiver;

public class MyApplication
        extends Application
{
    public static MyApplication clr;

    public RequestQueue requestQueue;

    public static synchronized MyApplication getInstance()
    {
        return clr;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        requestQueue = AppUtils.newRequestQueue(this);

        // Set only after the queue is built, so getInstance returns null before onCreate has run.
        clr = this;
        // Notification channels exist only from API 26. Older versions create none.
        if (Build.VERSION.SDK_INT >= 26)
        {
            NotificationManager localNotificationManager = getSystemService(NotificationManager.class);
            // Importance 3 is IMPORTANCE_DEFAULT. Notifications posted to "channel1" get the
            // settings below.
            NotificationChannel localNotificationChannel = new NotificationChannel("channel1", "NOTIFICATION_CHANNEL", 3);
            localNotificationChannel.setDescription("All Notification recivieved by admin");
            localNotificationChannel.enableLights(true);
            // -65536 is 0xFFFF0000, opaque red in ARGB.
            localNotificationChannel.setLightColor(-65536);
            localNotificationChannel.enableVibration(true);
            // Alternating off and on durations in milliseconds, starting with a 100 ms wait before
            // the first vibration.
            localNotificationChannel.setVibrationPattern(new long[] { 100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L });
            localNotificationManager.createNotificationChannel(localNotificationChannel);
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
