package app.dashboard.api;

import android.view.View;

import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

/**
 * A failed bank list request: the error text as for the other settlement calls, and the list's
 * progress bar goes.
 */
public class SettlementBankListErrorListener extends SettlementBankErrorListener {

    public SettlementBankListErrorListener(SettlementBankDetailsActivity activity) {
        super(activity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The toast and loader dialog come first; the list's own progress bar is a separate view,
        // so it is hidden here.
        super.onErrorResponse(error);
        activity.progressBar.setVisibility(View.GONE);
    }
}
