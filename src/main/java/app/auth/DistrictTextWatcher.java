/*
 * Loads the district list whenever the watched text changes and the state picker then holds a
 * known state. afterTextChanged looks the text up in the activity's parallel stateNames and
 * stateIds arrays, shows the progress dialog and posts the matching id through the app's shared
 * Volley queue. The answer is parsed into DistrictListResponse: a success of "1" hands it to
 * SignUpActivity.populateDistricts, and anything else shows the server's message. The dialog
 * closes either way, and network failures go to SignUpErrorListener, which closes it too.
 */
package app.auth;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.model.DistrictListResponse;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.activity.auth.SignUpActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * When the state picker's text is a known state, fetches that state's districts for the district
 * picker.
 */
public class DistrictTextWatcher implements TextWatcher {

    public final SignUpActivity activity;

    public DistrictTextWatcher(SignUpActivity activity) {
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
        // Reads the state picker itself rather than s, so the result is the same whichever field
        // this watcher is attached to.
        String name = activity.stateSpinner.getText().toString();
        // The loop does not stop at a match, so a name listed twice sends one request per entry.
        for (int i = 0; i < activity.stateNames.length; i++) {
            if (name.equals(activity.stateNames[i])) {
                // Copied to a final local so the anonymous request's getParams can still read it
                // when Volley builds the body.
                final String stateId = activity.stateIds[i];
                activity.showProgress();
                StringRequest districtRequest = new StringRequest(Request.Method.POST, "https://payments.example//api/kyc/get_district", response -> {
                    DistrictListResponse districtResponse = AppUtils.fromJson(response, DistrictListResponse.class);
                    // Comparing against the literal keeps a missing success value (null) on the
                    // message branch instead of throwing.
                    if ("1".equals(districtResponse.success)) {
                        SignUpActivity.populateDistricts(activity, districtResponse);
                    } else {
                        activity.showToast(districtResponse.message);
                    }
                    activity.hideProgress();
                }, new SignUpErrorListener(activity)) {
                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("state_id", stateId);
                        return params;
                    }
                };
                // SignUpRetryPolicy rethrows on the first retry, so a timeout or failure goes
                // straight to the error listener.
                districtRequest.setRetryPolicy(new SignUpRetryPolicy(activity));
                MyApplication.getInstance().requestQueue.add(districtRequest);
            }
        }
    }
}
