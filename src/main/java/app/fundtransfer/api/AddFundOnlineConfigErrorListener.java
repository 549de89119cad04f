/*
 * When the add-fund configuration request fails, shows the error text through
 * AddFundOnlineActivity.showRequestError and dismisses the progress indicator. It then finishes
 * the activity, so the screen closes rather than staying open without a configuration.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.AddFundOnlineActivity;

public class AddFundOnlineConfigErrorListener implements Response.ErrorListener {
    public final AddFundOnlineActivity activity;

    public AddFundOnlineConfigErrorListener(AddFundOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AddFundOnlineActivity.showRequestError(activity, "error : " + error.getMessage());
        activity.dismissProgress();
        activity.finish();
    }
}
