/*
 * Handles the settlement bank list reply by parsing the JSON into UserBankResponse and branching
 * on its success flag. On "0" the server message goes to a toast and to the empty-state text. On
 * "1" that text is hidden and data.userBank is passed to
 * SettlementBankDetailsActivity.showBankList. Any other flag only ends the progress, which
 * hideProgress does after every reply.
 */
package app.dashboard.api;

import android.view.View;

import com.android.volley.Response;

import app.model.UserBankResponse;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;
import in.ind.bharatpays.util.AppUtils;

public class SettlementBankListListener implements Response.Listener<String> {

    public final SettlementBankDetailsActivity activity;

    public SettlementBankListListener(SettlementBankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        UserBankResponse settlementResponse;

        settlementResponse = AppUtils.fromJson(response, UserBankResponse.class);
        String status = settlementResponse.success;
        String message = settlementResponse.message;

        if (status.equals("0")) {

            activity.showToast(message);

            activity.progressBar.setVisibility(View.GONE);
            // The same message goes into both the toast and the empty-state text, so it stays on
            // screen after the toast fades.
            activity.noBankText.setVisibility(View.VISIBLE);
            activity.noBankText.setText(message);
        }
        // Reads data.userBank only on "1", so the data object must be present in a success
        // response.
        if (status.equals("1")) {

            activity.noBankText.setVisibility(View.GONE);

            SettlementBankDetailsActivity.showBankList(activity, settlementResponse.data.userBank);
        }

        activity.hideProgress();
    }
}
