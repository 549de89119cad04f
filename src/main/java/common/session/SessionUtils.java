package common.session;

import android.content.Context;

import c.d.b.k.c0.a.u0;

/**
 * Session values of the fund screens; the token is u0's.
 */
public class SessionUtils {

    public static String getToken(Context context) {
        return u0.T(context);
    }

    /** The remark sent with a fund request and as the UPI note: the agent's name. */
    public static String getRemark(Context context) {
        return u0.prefs(context).getString("uName", "");
    }
}
