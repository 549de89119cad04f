/*
 * Volley string request for the KYC details fetch, whose POST form body carries only the stored
 * user token.
 */
package app.kyc;

import in.ind.bharatpays.activity.kyc.KycActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class KycDetailsRequest extends com.android.volley.toolbox.StringRequest {
        public final KycActivity activity;

        public KycDetailsRequest(KycActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            this.activity = activity;
        }

        @Override
        public Map<String, String> getParams() {

            // StringRequest encodes this map as the form body, so "token" is the only field the
            // server receives.
            Map<String, String> params = new HashMap<>();
            params.put("token", AppUtils.getToken(activity.context));
            return params;
        }
    }
