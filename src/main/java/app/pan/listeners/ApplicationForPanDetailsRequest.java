/*
 * Volley string request for the registration details whose only parameter is the user's token,
 * read from the activity's context.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplicationForPanDetailsRequest extends com.android.volley.toolbox.StringRequest {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanDetailsRequest(ApplicationForPanActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads these params when it encodes a POST or PUT body, so the token is fetched at
        // send time, not when the request is built.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", AppUtils.getToken(activity.context));
        return hashMap;
    }
}
