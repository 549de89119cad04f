/*
 * Request used on the add-fund-online screen whose only form parameter is the user token. The
 * token is read from the activity's context each time Volley builds the body. URL, method and
 * listeners come from the caller.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.fundtransfer.AddFundOnlineActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class AddFundOnlineRequest extends StringRequest {

    public final AddFundOnlineActivity activity;

    public AddFundOnlineRequest(AddFundOnlineActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppUtils.getToken(activity.context));

        return params;
    }
}
