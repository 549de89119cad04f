package b.v;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Builds the app's Volley request queue. When the setting api.url (a system property) holds an
 * address, every request goes there instead: scheme and host replaced, path kept. Unset, the URLs
 * stay as written.
 */
public class t {

    public static RequestQueue m0(Context context) {
        return Volley.newRequestQueue(context, new HurlStack(url -> {
            String base = System.getProperty("api.url");
            return base == null ? url : url.replaceFirst("^https?://[^/]+/+", base + "/");
        }));
    }
}
