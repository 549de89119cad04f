/*
 * Reads the settlement charge from the charge reply. When success is "1", it stores the charge on
 * the activity and shows it in a label made visible; progress is dismissed in every case.
 */
package app.fundtransfer.api;

import android.view.View;

import com.android.volley.Response;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FundTransferChargeListener implements Response.Listener<String> {

    private final FundTransferActivity activity;

    public FundTransferChargeListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            String success = reply.getString("success");
            // Read before the success check, so a reply without settlement_charge throws even when
            // it reports failure, and the label is left unchanged.
            String charge = reply.getString("settlement_charge");
            if (success.equals("1")) {
                activity.charges = charge;
                // Example: a charge of "10" shows as Extra charges: ₹10.
                activity.chargesText.setText("Extra charges: ₹" + charge);
                activity.chargesText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FundTransferActivity.dismissProgressOnCharge(activity);
    }

}
