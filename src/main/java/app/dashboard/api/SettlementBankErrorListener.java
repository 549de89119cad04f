package app.dashboard.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

/**
 * Reports a failed settlement bank request as a toast with the error text, then always
 * dismisses the progress indicator.
 */
public class SettlementBankErrorListener implements Response.ErrorListener {
    public final SettlementBankDetailsActivity activity;

    public SettlementBankErrorListener(SettlementBankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A VolleyError without a message gives "error : null"; subclasses call this first, then
        // hide their own views.
        activity.showToast("error : " + error.getMessage());
        activity.dismissProgress();
    }
}
