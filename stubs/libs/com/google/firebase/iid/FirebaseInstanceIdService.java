package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's instance-id service, which no registry here serves. The app's subclass
 * adds nothing to it, and new tokens reach the messaging service's onNewToken, so it binds to
 * nothing and does nothing.
 */
public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
