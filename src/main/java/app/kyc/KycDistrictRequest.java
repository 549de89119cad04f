package app.kyc;

import c.d.b.k.c0.a.u0;

import in.ind.bharatpays.activity.kyc.KycActivity;

import java.util.HashMap;
import java.util.Map;

public class KycDistrictRequest extends c.a.b.w.h_2 {
        public final KycActivity activity;
        public final String stateId;

        public KycDistrictRequest(KycActivity activity, int method, String url, c.a.b.p.b_2 listener, c.a.b.p.a_2 errorListener, String stateId) {
            super(method, url, listener, errorListener);
            this.activity = activity;
            this.stateId = stateId;
        }

        /**
         * Only the token and the state id are sent. The state id is captured when the request is
         * built, so later spinner changes do not affect a request already queued.
         */
        @Override
        public Map<String, String> s() {

            Map<String, String> params = new HashMap<>();
            params.put("token", u0.T(activity.context));
            params.put("state_id", stateId);

            return params;
        }
    }
