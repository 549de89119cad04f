/*
 * Success callback for the electricity bill fetch. It checks the raw JSON shape, parses the same
 * text with Gson into BillFetchResponse and stores the records in activity.billlist. From the two
 * status flags it either shows an info line in customerInfo or fills the bill views,
 * customer_name, due_date and the amount field used by the later payment. The loader is hidden
 * after the try.
 */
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

public class ElectricityFetchResponseListener implements Response.Listener<String> {

    public final ElectricyBillActivity activity;

    public ElectricityFetchResponseListener(ElectricyBillActivity electricyBillActivity) {
        activity = electricyBillActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // getJSONObject throws when data is missing or is not an object. Control then jumps to
            // the catch and leaves the views as they were.
            JSONObject dataObject = jsonResponse.getJSONObject("data");
            if (!dataObject.isNull("records")) {
                // Only an array reaches Gson. A null or non-array records value changes nothing
                // here, whereas the DTH listener shows not found for a non-array.
                if (dataObject.get("records") instanceof JSONArray) {
                    BillFetchResponse billResponse = new Gson().fromJson(response, BillFetchResponse.class);
                    if ("1".equals(billResponse.success)) {
                        // data.status picks the layout: 0 shows a single info line, 1 may show the
                        // full bill, and any other value, or no record, leaves the views untouched.
                        if (billResponse.data.status != null && !billResponse.data.records.isEmpty()) {
                            int status = billResponse.data.status;
                            if (status == 0) {
                                // Gson builds List fields as ArrayList, which this raw cast relies
                                // on.
                                activity.billlist = (ArrayList) billResponse.data.records;
                                String message = "Not Applicable";
                                // For status 0 the text falls back to Not Applicable when the
                                // first record has no desc.
                                if (activity.billlist.get(0).desc != null)
                                    message = activity.billlist.get(0).desc;
                                activity.customerInfo.setText(message);
                                activity.customerInfo.setVisibility(View.VISIBLE);
                                activity.bill_detail_layout.setVisibility(View.GONE);
                            }
                            if (status == 1) {
                                activity.billlist = (ArrayList) billResponse.data.records;
                                // Within status 1, this per-record flag picks the layout: 0 shows
                                // the info text (as a toast as well), 1 fills the bill fields.
                                int recordStatus = activity.billlist.get(0).status;
                                if (recordStatus == 0) {
                                    // This branch has no Not Applicable fallback; desc is used as
                                    // it is.
                                    String info = activity.billlist.get(0).desc;
                                    activity.showToast(info);
                                    activity.customerInfo.setText(info);
                                    activity.customerInfo.setVisibility(View.VISIBLE);
                                    activity.bill_detail_layout.setVisibility(View.GONE);
                                }
                                if (recordStatus == 1) {
                                    activity.customerInfo.setVisibility(View.GONE);
                                    activity.bill_detail_layout.setVisibility(View.VISIBLE);
                                    String name = activity.billlist.get(0).customerName;
                                    String number = activity.billlist.get(0).billNumber;
                                    String date = activity.billlist.get(0).billDate;
                                    String amount = activity.billlist.get(0).billAmount;
                                    String dueDate = activity.billlist.get(0).dueDate;
                                    // These are stored on the activity because
                                    // ElectricityPayRequest later sends them as name and due_date.
                                    activity.customer_name = name;
                                    activity.due_date = dueDate;
                                    activity.c_name.setText(name);
                                    activity.b_no.setText(number);
                                    activity.b_date.setText(date);
                                    activity.b_amount.setText(amount);
                                    activity.d_date.setText(dueDate);
                                    // The fetched bill amount is also copied into et_amount, which
                                    // ElectricityPayRequest sends as amount, so it becomes the
                                    // default payment value.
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
        // This call is outside the try, so it runs after success, after a status with no matching
        // branch, and after a JSONException.
        ElectricyBillActivity.hideLoaderAfterBillFetch(activity);
    }
}
