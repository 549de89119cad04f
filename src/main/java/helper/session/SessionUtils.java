package helper.session;

import android.content.Context;

import c.d.b.k.c0.a.u0;

/**
 * The session values the PAN screens read; the bodies are u0's.
 */
public class SessionUtils {

    public static String getToken(Context context) {
        return u0.T(context);
    }
}
