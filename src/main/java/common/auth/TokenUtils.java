package common.auth;

import android.content.Context;

import c.d.b.k.c0.a.u0;

public class TokenUtils {

    public static String getToken(Context context) {
        return u0.T(context);
    }
}
