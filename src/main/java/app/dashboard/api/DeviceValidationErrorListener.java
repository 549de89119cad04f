package app.dashboard.api;

import in.ind.bharatpays.activity.dashboard.MainActivity;

/**
 * Error listener of the device validation; the same handling as the bank details call.
 */
public class DeviceValidationErrorListener extends DashboardErrorListener {

    /**
     * Adds nothing to DashboardErrorListener.
     */
    public DeviceValidationErrorListener(MainActivity activity) {
        super(activity);
    }
}
