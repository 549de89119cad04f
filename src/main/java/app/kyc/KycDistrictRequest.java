/*
 * Volley string request that asks for the districts of one state, posting the user token together
 * with the state id.
 */
package app.kyc;

import in.ind.bharatpays.activity.kyc.KycActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class KycDistrictRequest extends com.android.volley.toolbox.StringRequest {
        public final KycActivity activity;
        /**
         * Id of the state chosen in KycStateTextWatcher, captured at construction time.
         */
        public final String stateId;

        public KycDistrictRequest(KycActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String stateId) {
            super(method, url, listener, errorListener);
            this.activity = activity;
            this.stateId = stateId;
        }

        @Override
        public Map<String, String> getParams() {

            Map<String, String> params = new HashMap<>();
            params.put("token", AppUtils.getToken(activity.context));
            // The id is sent exactly as it was passed in.
            params.put("state_id", stateId);

            return params;
        }
    }
