package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the image cropper library's crop screen (not served here). It asks for an image
 * (a gallery or camera app answers) and hands the picked image back as the crop result, with no
 * cropping of its own.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                // Both URIs are the picked image itself, whereas the library hands back a new file
                // holding the crop.
                CropImage.ActivityResult result = new CropImage.ActivityResult(data.getData(), data.getData(), null);
                setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
