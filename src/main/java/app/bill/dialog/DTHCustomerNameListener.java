/*
 * Success callback for the DTH customer-name lookup. It checks the raw JSON shape first, then
 * parses the same text with Gson into DthCustomerResponse and shows the first record's customer
 * name in customerInfo. The loader is hidden after the try, including after a JSONException.
 */
package app.bill.dialog;

import android.view.View;

import app.model.MonthlyRechargeRecord;
import app.model.DthCustomerResponse;

import com.android.volley.Response;
import com.google.gson.Gson;

import in.ind.bharatpays.activity.recharge.DTHActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DTHCustomerNameListener implements Response.Listener<String> {

    public final DTHActivity activity;

    public DTHCustomerNameListener(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // getJSONObject throws JSONException when data is missing or is not an object, which
            // skips every view update.
            JSONObject dataObject = jsonResponse.getJSONObject("data");
            if (!dataObject.isNull("records")) {
                // The array check comes before the Gson parse, because records is bound into a
                // list. Any other non-null value is shown as not found.
                if (dataObject.get("records") instanceof JSONArray) {
                    DthCustomerResponse status = new Gson().fromJson(response, DthCustomerResponse.class);
                    if ("1".equals(status.success)) {
                        List<MonthlyRechargeRecord> monthlyRechargeRecords = status.data.records;
                        // Only the first record's name is shown; the view stays hidden when there
                        // is no record or its name is null.
                        if (!monthlyRechargeRecords.isEmpty() && monthlyRechargeRecords.get(0).customerName != null) {
                            String message = monthlyRechargeRecords.get(0).customerName;
                            activity.customerInfo.setVisibility(View.VISIBLE);
                            activity.customerInfo.setText(message);
                        }

                    }
                } else {
                    activity.customerInfo.setVisibility(View.VISIBLE);
                    activity.customerInfo.setText("Customer Not Found.");
                }
            }
        } catch (JSONException e) {
            // Parse errors are only logged; the loader call after the catch still runs.
            e.printStackTrace();
        }
        DTHActivity.hideLoaderAfterCustomerName(activity);
    }
}
