/*
 * Volley string request that asks for the districts of one state. It posts the user's token and
 * the state id fixed when the request was built.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplicationForPanDistrictRequest extends com.android.volley.toolbox.StringRequest {
    public final ApplicationForPanActivity activity;

    public final String stateId;

    public ApplicationForPanDistrictRequest(ApplicationForPanActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String stateId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.stateId = stateId;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", AppUtils.getToken(activity.context));
        // The id comes from the stateList entry whose name matched in
        // ApplicationForPanStateWatcher, and it is sent exactly as given.
        hashMap.put("state_id", stateId);
        return hashMap;
    }
}
