/*
 * Success callback for the prepaid offers lookup: it parses the reply with Gson into
 * ActionResponse and passes it to PrepaidActivity.showOffers.
 */
package app.bill.dialog;

import app.model.ActionResponse;

import com.android.volley.Response;
import com.google.gson.Gson;

import in.ind.bharatpays.activity.recharge.PrepaidActivity;

public class PrepaidOffersListener implements Response.Listener<String> {

    public final PrepaidActivity activity;

    public PrepaidOffersListener(PrepaidActivity prepaidActivity) {
        activity = prepaidActivity;
    }

    @Override
    public void onResponse(String response) {
        ActionResponse mainResponse = new Gson().fromJson(response, ActionResponse.class);
        // A null parse result, or any code other than "1", shows nothing, but the loader is still
        // dismissed.
        if (mainResponse != null && "1".equals(mainResponse.success)) {
            PrepaidActivity.showOffers(activity, mainResponse);
        }
        PrepaidActivity.dismissLoader(activity);
    }
}
