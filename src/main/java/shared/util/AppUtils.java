package shared.util;

import android.widget.EditText;

import c.d.b.k.c0.a.u0;

/**
 * Field checks of the sign-up form; each is u0's.
 */
public class AppUtils {

    public static boolean isFilled(EditText editText) {
        return u0.i(editText);
    }

    public static boolean isValidName(EditText editText) {
        return u0.n(editText);
    }

    public static boolean isValidMobile(EditText editText) {
        return u0.j(editText);
    }

    public static boolean isValidEmail(EditText editText) {
        return u0.h(editText);
    }
}
