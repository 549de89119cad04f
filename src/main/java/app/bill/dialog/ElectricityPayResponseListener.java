/*
 * Parses the payment reply with Gson into OperatorLookupResponse and branches on its success code.
 */
package app.bill.dialog;

import app.model.ElectricityInfo;
import app.model.OperatorLookupResponse;

import com.android.volley.Response;
import com.google.gson.Gson;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * Handles the payment reply. An empty reply, or one without success, shows its message as a
 * failure; the loader is hidden either way.
 */
public class ElectricityPayResponseListener implements Response.Listener<String> {

    public final ElectricyBillActivity activity;

    public ElectricityPayResponseListener(ElectricyBillActivity electricyBillActivity) {
        activity = electricyBillActivity;
    }

    @Override
    public void onResponse(String response) {
        OperatorLookupResponse paymentResponse = new Gson().fromJson(response, OperatorLookupResponse.class);
        // Gson returns null for empty input. Status and message then stay null, and the reply
        // falls through to the failure branch.
        String status = paymentResponse == null ? null : paymentResponse.success;
        String message = paymentResponse == null ? null : paymentResponse.message;
        // Code 1 clears the amount, customer number and board fields before showing the snackbar,
        // which leaves an empty form.
        if ("1".equals(status)) {
            activity.et_amount.setText("");
            activity.et_customer_no.setText("");
            activity.et_board.setText("");
            activity.showSnackbar(activity.electricity_layout, message);
        } else if ("2".equals(status)) {
            ElectricityInfo electricityInfo = new ElectricityInfo();
            electricityInfo.operator = paymentResponse.operator;
            electricityInfo.status = "1";
            AppUtils.saveElectricityInfo(activity.context, electricityInfo);
        } else {
            ElectricyBillActivity.showPaymentFailure(activity, message);
        }
        ElectricyBillActivity.hideLoaderAfterPayment(activity);
    }
}
