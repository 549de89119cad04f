/*
 * Success callback for the prepaid recharge: it parses the reply with Gson into OperatorsResponse,
 * branches on its success code, and after the try dismisses the loader.
 */
package app.bill.dialog;

import app.model.OperatorsResponse;
import app.model.PrepaidInfo;

import com.android.volley.Response;
import com.google.gson.Gson;

import in.ind.bharatpays.activity.recharge.PrepaidActivity;
import in.ind.bharatpays.util.AppUtils;

public class PrepaidRechargeListener implements Response.Listener<String> {

    public final PrepaidActivity activity;

    public PrepaidRechargeListener(PrepaidActivity prepaidActivity) {
        activity = prepaidActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            OperatorsResponse rechargeResponse = new Gson().fromJson(response, OperatorsResponse.class);
            // A null parse result or a missing success throws NullPointerException here. catch
            // (Exception) logs it, and the loader call below still runs.
            String status = rechargeResponse.success;
            String message = rechargeResponse.message;
            // Code 1 clears the four form fields, shows the message in a snackbar and opens the
            // recharge report.
            if (status.equals("1")) {
                activity.amountEdit.setText("");
                activity.mobileEdit.setText("");
                activity.networkSpinner.setText("");
                activity.circleSpinner.setText("");
                activity.showSnackbar(activity.prepaidLayout, message);
                PrepaidActivity.openRechargeReport(activity);
            } else {
                // Code 2 shows the message, saves the returned operator as a PrepaidInfo with
                // success 1, and refills the spinners from it.
                if (status.equals("2")) {
                    PrepaidActivity.showStatus(activity, message);
                    PrepaidInfo prepaidInfo = new PrepaidInfo();
                    prepaidInfo.operator = rechargeResponse.operator;
                    prepaidInfo.success = "1";
                    AppUtils.savePrepaidInfo(activity.context, prepaidInfo);
                    activity.fillSpinners(prepaidInfo);
                } else {
                    // Any other code shows the message as info and still opens the recharge
                    // report.
                    PrepaidActivity.showInfo(activity, message);
                    PrepaidActivity.openRechargeReport(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrepaidActivity.dismissLoaderAfterRecharge(activity);
    }
}
