package app.pan.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

/**
 * When the state text changes, fetches the districts for the matching state.
 */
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
            // If the text matches no state, no request is sent. Each name that matches sends its
            // own request.
            if (selectedStateName.equals(stateName)) {
                String stateCode = this.activity.stateList.get(index).id;
                String url = "https://portal.example//api/kyc/get_district";
                this.activity.showProgress();
                c.a.b.p.b_2 listener = new DistrictResponseListener(this.activity);
                c.a.b.p.a_2 errorListener = new DistrictErrorListener(this.activity);
                c.a.b.n stringRequest = new ApplicationForPanStateRequest(this.activity, 1, url, listener, errorListener, stateCode);
                // Sets the 50000 ms retry policy before the request is queued.
                stringRequest.n_2 = new ApplicationForPanRetryPolicy(this.activity);
                MyApplication.getInstance().requestQueue.a(stringRequest);
            }
        }
    }
}
