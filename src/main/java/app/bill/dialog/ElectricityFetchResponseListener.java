package app.bill.dialog;

import android.view.View;

import app.model.TelBillResponse;

import com.android.volley.Response;
import com.google.gson.Gson;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the bill-fetch reply. The loader is hidden on every path, including a JSON failure.
 */
public class ElectricityFetchResponseListener implements Response.Listener<String> {

    public final ElectricyBillActivity activity;

    public ElectricityFetchResponseListener(ElectricyBillActivity electricyBillActivity) {
        activity = electricyBillActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            JSONObject dataObject = jsonResponse.getJSONObject("data");
            if (!dataObject.isNull("records")) {
                if (dataObject.get("records") instanceof JSONArray) {
                    TelBillResponse infoItems = new Gson().fromJson(response, TelBillResponse.class);
                    if (infoItems.success.equals("1")) {
                        // data.code picks the layout: 0 shows a single info line, 1 may show the
                        // full bill, and any other value leaves the views untouched.
                        if (infoItems.data.code != null) {
                            int recordSize = infoItems.data.code;
                            if (recordSize == 0) {
                                activity.billItems = (ArrayList) infoItems.data.records;
                                String message = "Not Applicable";
                                // The message falls back to "Not Applicable" when the first record
                                // has no value here.
                                if (activity.billItems.get(0).lastRechargeAmount != null)
                                    message = activity.billItems.get(0).lastRechargeAmount;
                                activity.customerInfoView.setText(message);
                                activity.customerInfoView.setVisibility(View.VISIBLE);
                                activity.billDetailsLayout.setVisibility(View.GONE);
                            }
                            if (recordSize == 1) {
                                activity.billItems = (ArrayList) infoItems.data.records;
                                // Within code 1, this per-record flag picks the layout: 0 shows
                                // the info text (as a toast as well), 1 fills the bill fields.
                                int success = activity.billItems.get(0).lastRechargeDate;
                                if (success == 0) {
                                    String info = activity.billItems.get(0).lastRechargeAmount;
                                    activity.showToast(info);
                                    activity.customerInfoView.setText(info);
                                    activity.customerInfoView.setVisibility(View.VISIBLE);
                                    activity.billDetailsLayout.setVisibility(View.GONE);
                                }
                                if (success == 1) {
                                    activity.customerInfoView.setVisibility(View.GONE);
                                    activity.billDetailsLayout.setVisibility(View.VISIBLE);
                                    String name = activity.billItems.get(0).monthlyRecharge;
                                    String number = activity.billItems.get(0).balance;
                                    String date = activity.billItems.get(0).customerName;
                                    String amount = activity.billItems.get(0).status;
                                    String dueDate = activity.billItems.get(0).nextRechargeDate;
                                    // These two values are kept for the payment request, which
                                    // sends them as "name" and "due_date".
                                    activity.selectedBoardId = name;
                                    activity.selectedCustomerNo = dueDate;
                                    activity.customerNameView.setText(name);
                                    activity.billNumberView.setText(number);
                                    activity.billDateView.setText(date);
                                    activity.billAmountView.setText(amount);
                                    activity.dueDateView.setText(dueDate);
                                    // The amount field is pre-filled with the fetched bill amount.
                                    activity.amountInput.setText(amount);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ElectricyBillActivity.hideLoaderAfterRecharge(activity);
    }
}
