/*
 * Volley string request for device validation. Its body carries only the stored token, read
 * through the dashboard activity's context.
 */
package app.dashboard.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Device validation request: the stored token.
 */
public class DeviceValidationRequest extends StringRequest {

    public final MainActivity activity;

    public DeviceValidationRequest(MainActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // getParams runs when Volley builds the body, so the token is read when the request is
        // sent.
        params.put("token", AppUtils.getToken(activity.context));
        return params;
    }
}
