package lib.common.ui.form.input.util;

import android.app.Activity;
import android.widget.EditText;

import c.d.b.k.c0.a.u0;

import com.theartofdev.edmodo.cropper.CropImage;

/**
 * Field checks and the image picker of the offline payment request form.
 */
public class AppUtils {

    public static boolean isValid(EditText editText) {
        return u0.i(editText);
    }

    public static boolean isValidAmount(EditText editText) {
        return common.util.AppUtils.isValidAmount(editText);
    }

    public static ImagePicker getImagePicker() {
        return new ImagePicker();
    }

    /** Picks an image through the cropper, which answers with CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
    public static class ImagePicker {

        public void pick(Activity activity) {
            CropImage.activity().start(activity);
        }
    }
}
