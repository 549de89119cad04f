/*
 * Run from the splash screen. It starts MainActivity and finishes the splash, so pressing back
 * does not return to it.
 */
package app.base;

import in.ind.bharatpays.activity.SplashActivity;
import in.ind.bharatpays.activity.dashboard.MainActivity;

/**
 * Leaves the splash for the dashboard.
 */
public class OpenMainRunnable implements Runnable {

    public final SplashActivity activity;

    public OpenMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openScreen(MainActivity.class);
        activity.finish();
    }
}
