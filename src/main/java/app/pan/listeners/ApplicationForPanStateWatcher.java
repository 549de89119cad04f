/*
 * Watches the state field, and when its text equals a known state name it shows progress and
 * queues a POST for that state's districts. DistrictResponseListener fills the district list from
 * the reply, and DistrictErrorListener ends the progress on failure. Only afterTextChanged does
 * any work.
 */
package app.pan.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.volley.Request;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

public class ApplicationForPanStateWatcher implements TextWatcher {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanStateWatcher(ApplicationForPanActivity activity) {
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
        String selectedStateName = this.activity.stateSpinner.getText().toString();
        // Load the districts of the selected state
        for (int index = 0; index < this.activity.stateNames.length; index++) {
            String stateName = this.activity.stateNames[index];
            if (selectedStateName.equals(stateName)) {
                String stateCode = this.activity.stateList.get(index).id;
                this.activity.showProgress();
                ApplicationForPanDistrictRequest districtRequest = new ApplicationForPanDistrictRequest(this.activity, Request.Method.POST,
                        "https://portal.example//api/kyc/get_district",
                        new DistrictResponseListener(this.activity), new DistrictErrorListener(this.activity), stateCode);
                // The district policy gives each attempt a 50000 ms timeout and rethrows on
                // failure, so the request is sent once.
                districtRequest.setRetryPolicy(new ApplicationForPanDistrictRetryPolicy(this.activity));
                MyApplication.getInstance().requestQueue.add(districtRequest);
            }
        }
    }
}
