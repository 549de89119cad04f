/*
 * Fetches the settlement charge whenever the watched text changes to a non-empty value while an
 * amount is entered. The new text picks the type code. A charge request built with that code is
 * queued on the application's shared Volley queue, with progress shown.
 */
package app.fundtransfer.api;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.volley.Request;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

public class TransferTypeWatcher implements TextWatcher {

    public final FundTransferActivity activity;

    public TransferTypeWatcher(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Any type other than the first one is sent as "nr"
        String transType = "nr";
        if (s.toString().equals(activity.transferTypes[0]))
            transType = "imps";

        // Empty text or an empty amount sends nothing. Each qualifying change queues a fresh
        // request, so several quick edits send several requests.
        if (!(s.toString().equals(""))) {
            if (!(activity.amountInput.getText().toString() == null) && !(activity.amountInput.getText().toString().equals(""))) {

                activity.showProgress();
                Request transferSettlementRequest = new FundTransferChargeRequest(activity, Request.Method.POST, "https://payments.example//api/fund_transfer/get_settlement_charge",
                        new FundTransferChargeListener(activity),
                        new FundTransferChargeErrorListener(activity),
                        transType
                );

                // The retry policy is set before the request joins the queue, where it may be
                // dispatched at once.
                transferSettlementRequest.setRetryPolicy(new FundTransferChargeRetryPolicy(activity));
                MyApplication.getInstance().requestQueue.add(transferSettlementRequest);
            }
        }
    }
}
