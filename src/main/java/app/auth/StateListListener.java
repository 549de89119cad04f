/*
 * Success side of the state list request. The JSON answer becomes a StateListResponse. On a
 * success of "1", SignUpActivity.populateStates receives it; otherwise the server's message is
 * toasted. The progress dialog closes in both cases, after the picker has been handled.
 */
package app.auth;

import com.android.volley.Response;

import app.model.StateListResponse;

import in.ind.bharatpays.activity.auth.SignUpActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * State list answer: fills the state picker, or shows the server's message.
 */
public class StateListListener implements Response.Listener<String> {

    public final SignUpActivity activity;

    public StateListListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        StateListResponse stateResponse = AppUtils.fromJson(response, StateListResponse.class);
        if ("1".equals(stateResponse.success)) {
            SignUpActivity.populateStates(activity, stateResponse);
        } else {
            activity.showToast(stateResponse.message);
        }
        activity.hideProgress();
    }
}
