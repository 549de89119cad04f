/*
 * Run from the splash screen. It starts LoginActivity and finishes the splash, so pressing back
 * does not return to it.
 */
package app.base;

import in.ind.bharatpays.activity.SplashActivity;
import in.ind.bharatpays.activity.auth.LoginActivity;

/**
 * Leaves the splash for the login screen.
 */
public class OpenLoginRunnable implements Runnable {

    public final SplashActivity activity;

    public OpenLoginRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openScreen(LoginActivity.class);
        activity.finish();
    }
}
