/*
 * Reports a failed save request for the UPI add-fund screen and hides the progress indicator,
 * leaving the screen open.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.AddUPIFundActivity;

public class AddUPIFundSaveErrorListener implements Response.ErrorListener {

    private final AddUPIFundActivity activity;

    public AddUPIFundSaveErrorListener(AddUPIFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Concatenates the whole error, so the text includes the error's class name as well as its
        // message.
        AddUPIFundActivity.showSaveError(activity, "error : " + error);
        activity.dismissProgress();
    }

}
