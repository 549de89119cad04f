package support.util.form.input.check.common;

import android.widget.EditText;

import c.d.b.k.c0.a.u0;

/**
 * Field checks of the UPI and fund transfer forms; the bodies are u0's and common.util.AppUtils'.
 */
public class AppUtils {

    public static boolean isNotEmpty(EditText editText) {
        return u0.i(editText);
    }

    public static boolean isValidAmount(EditText editText) {
        return common.util.AppUtils.isValidAmount(editText);
    }
}
