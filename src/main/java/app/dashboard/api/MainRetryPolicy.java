package app.dashboard.api;

import in.ind.bharatpays.activity.dashboard.MainActivity;

/**
 * Retry policy of the device validation; the same values as the bank details call.
 */
public class MainRetryPolicy extends MainRetryPolicy2 {

    public MainRetryPolicy(MainActivity activity) {
        super(activity);
    }
}
