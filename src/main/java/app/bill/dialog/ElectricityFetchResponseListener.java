package app.bill.dialog;

import android.view.View;

import app.model.BillFetchResponse;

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
                    BillFetchResponse infoItems = new Gson().fromJson(response, BillFetchResponse.class);
                    if ("1".equals(infoItems.success)) {
                        // data.status picks the layout: 0 shows a single info line, 1 may show the
                        // full bill, and any other value, or no record, leaves the views untouched.
                        if (infoItems.data.status != null && !infoItems.data.records.isEmpty()) {
                            int recordSize = infoItems.data.status;
                            if (recordSize == 0) {
                                activity.billlist = (ArrayList) infoItems.data.records;
                                String message = "Not Applicable";
                                // The message falls back to "Not Applicable" when the first record
                                // has no value here.
                                if (activity.billlist.get(0).desc != null)
                                    message = activity.billlist.get(0).desc;
                                activity.customerInfo.setText(message);
                                activity.customerInfo.setVisibility(View.VISIBLE);
                                activity.bill_detail_layout.setVisibility(View.GONE);
                            }
                            if (recordSize == 1) {
                                activity.billlist = (ArrayList) infoItems.data.records;
                                // Within status 1, this per-record flag picks the layout: 0 shows
                                // the info text (as a toast as well), 1 fills the bill fields.
                                int success = activity.billlist.get(0).status;
                                if (success == 0) {
                                    String info = activity.billlist.get(0).desc;
                                    activity.showToast(info);
                                    activity.customerInfo.setText(info);
                                    activity.customerInfo.setVisibility(View.VISIBLE);
                                    activity.bill_detail_layout.setVisibility(View.GONE);
                                }
                                if (success == 1) {
                                    activity.customerInfo.setVisibility(View.GONE);
                                    activity.bill_detail_layout.setVisibility(View.VISIBLE);
                                    String name = activity.billlist.get(0).customerName;
                                    String number = activity.billlist.get(0).billNumber;
                                    String date = activity.billlist.get(0).billDate;
                                    String amount = activity.billlist.get(0).billAmount;
                                    String dueDate = activity.billlist.get(0).dueDate;
                                    // These two values are kept for the payment request, which
                                    // sends them as "name" and "due_date".
                                    activity.board_id = name;
                                    activity.cust_no = dueDate;
                                    activity.c_name.setText(name);
                                    activity.c_no.setText(number);
                                    activity.b_date.setText(date);
                                    activity.b_bo.setText(amount);
                                    activity.d_date.setText(dueDate);
                                    // The amount field is pre-filled with the fetched bill amount.
                                    activity.et_amount.setText(amount);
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
