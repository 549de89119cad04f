package app.support.util;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import c.d.b.k.c0.a.u0;

/**
 * Helpers of the wallet report, under the names it calls; the bodies are u0's.
 */
public class AppUtils {

    /** A date the picker wrote is there. */
    public static boolean isDateValid(EditText editText) {
        return u0.i(editText);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return u0.Y(context, permissions);
    }

    public static void requestPermission(Activity activity, String rationale, int requestCode, String[] permissions) {
        u0.m0(activity, rationale, requestCode, permissions);
    }

    public static void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        u0.d0(requestCode, permissions, grantResults, receiver);
    }
}
