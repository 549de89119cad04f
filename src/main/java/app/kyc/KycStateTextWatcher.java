/*
 * Watches the state field and, when its text equals a known state name, fetches that state's
 * districts. It finds the state id by index, shows progress, and queues a POST district request.
 * That request's listeners fill the districts and dismiss the progress.
 */
package app.kyc;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.volley.Request;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycStateTextWatcher implements TextWatcher {
    public final KycActivity activity;

    public KycStateTextWatcher(KycActivity activity) {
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
        String name = activity.stateSpinner.getText().toString();
        // Text that matches no name sends no request. The loop does not break, so each matching
        // index queues its own request.
        for (int i = 0; i < activity.stateNames.length; i++) {
            if (name.equals(activity.stateNames[i])) {

                // The index into stateNames is used to read stateList, so the two must stay
                // aligned.
                String stateId = activity.stateList.get(i).id ;
                activity.showProgress();
                KycDistrictRequest kycDistrictRequest = new KycDistrictRequest(activity, Request.Method.POST,
                        "https://payments.example//api/kyc/get_district",
                        new KycDistrictListener(activity),
                        new KycDistrictErrorListener(activity), stateId);
                // The request gets a fixed 50000 timeout from this policy and is not retried.
                kycDistrictRequest.setRetryPolicy(new KycDistrictRetryPolicy(activity));
                MyApplication.getInstance().requestQueue.add(kycDistrictRequest);
            }
        }
    }
}
