package app.dashboard.api;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;

import app.model.ActionResponse;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * Answer of the create call: shows the server's message and, when the account was saved, puts the
 * form back to adding a new bank and loads the list again so it shows.
 */
public class SettlementBankSaveListener implements Response.Listener<String> {

    public final SettlementBankDetailsActivity activity;

    public SettlementBankSaveListener(SettlementBankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ActionResponse actionResponse = AppUtils.fromJson(response, ActionResponse.class);
        // Dismissed before the branch, so a refused save also frees the screen.
        activity.dismissProgress();
        // The server's message is shown on success and on refusal.
        activity.showToast(actionResponse.message);
        if ("1".equals(actionResponse.success)) {
            // Clearing selectedAction along with the button text and title puts the form back to
            // adding a bank.
            activity.selectedAction = "";
            activity.submitButton.setText(activity.getString(R.string.submit));
            activity.bankDetailTitle.setText(activity.getString(R.string.add_bank_detail));
            // Shown before the reload is queued; the "0" branch of SettlementBankListListener and
            // SettlementBankListErrorListener hide it again.
            activity.progressBar.setVisibility(View.VISIBLE);
            SettlementBankListRequest request = new SettlementBankListRequest(activity, Request.Method.POST, SettlementBankListRequest.URL, new SettlementBankListListener(activity), new SettlementBankListErrorListener(activity));
            request.setRetryPolicy(new SettlementBankListRetryPolicy(activity));
            // Goes through the application's shared request queue.
            MyApplication.getInstance().requestQueue.add(request);
        }
    }
}
