/*
 * On each broadcast, works out through BaseActivity.isNetworkAvailable whether a network is up and
 * passes that to the one static listener, if one is set.
 */
package in.ind.bharatpays.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.base.BaseActivity;

/**
 * Tells the screen in front when the network comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * One listener at a time: setting it replaces the last one, and null silences the receiver.
     */
    public static ConnectivityListener connectivityListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityListener != null) {
            connectivityListener.onNetworkChanged(BaseActivity.isNetworkAvailable(context));
        }
    }

    public interface ConnectivityListener {
        void onNetworkChanged(boolean isConnected);
    }
}
