package app.pan.listeners;

import c.d.b.k.c0.a.u0;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Form body for the status request, which carries only the session token.
 */
public class ApplicationForPanStatusRequest extends c.a.b.w.h_2 {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanStatusRequest(ApplicationForPanActivity activity, int method, String url, c.a.b.p.b_2 listener, c.a.b.p.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> s() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", u0.T(activity.context));
        return hashMap;
    }
}
