package app.dashboard.api;

import in.ind.bharatpays.activity.dashboard.MainActivity;

/**
 * Retry policy of the device validation; the same values as the bank details call.
 */
public class DeviceValidationRetryPolicy extends DashboardRetryPolicy {

    /**
     * Adds nothing to DashboardRetryPolicy.
     */
    public DeviceValidationRetryPolicy(MainActivity activity) {
        super(activity);
    }
}
