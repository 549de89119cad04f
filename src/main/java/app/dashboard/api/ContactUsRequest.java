/*
 * Volley string request for the contact screen. Its POST body carries only the agent's stored
 * token, read through the activity's context.
 */
package app.dashboard.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.dashboard.ContactUsActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Contact request: the stored token names the agent whose admin, MD and distributor are asked for.
 */
public class ContactUsRequest extends StringRequest {

    public final ContactUsActivity activity;

    public ContactUsRequest(ContactUsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley calls getParams when it builds the body, so the token is the one stored at send
        // time.
        params.put("token", AppUtils.getToken(activity.context));
        return params;
    }
}
