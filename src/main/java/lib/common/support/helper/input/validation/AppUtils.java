package lib.common.support.helper.input.validation;

import android.widget.EditText;

import c.d.b.k.c0.a.u0;

import com.theartofdev.edmodo.cropper.CropImage;

/**
 * Field checks and the image cropper of the KYC form; the checks are u0's.
 */
public class AppUtils {

    public static CropImage.ActivityBuilder cropImage() {
        return CropImage.activity();
    }

    public static boolean isNotEmpty(EditText editText) {
        return u0.i(editText);
    }

    public static boolean isValidName(EditText editText) {
        return u0.n(editText);
    }

    public static boolean isValidEmail(EditText editText) {
        return u0.h(editText);
    }

    public static boolean isValidPinCode(EditText editText) {
        return u0.p(editText);
    }

    /** A PAN has ten characters. */
    public static boolean isPanLengthValid(EditText editText) {
        return u0.j(editText);
    }

    public static boolean isPanPatternValid(EditText editText) {
        return u0.o(editText);
    }

    public static boolean isAadharValid(EditText editText) {
        return u0.f(editText);
    }
}
