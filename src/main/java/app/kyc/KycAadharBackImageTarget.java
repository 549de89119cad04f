/*
 * Glide target that puts a loaded bitmap into the activity's back-side image view, where
 * KycSaveRequest later reads it as a BitmapDrawable and encodes it for upload.
 */
package app.kyc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycAadharBackImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final KycActivity activity;

    public KycAadharBackImageTarget(final KycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

        activity.backSideImage.setImageBitmap(resource);

        activity.backSideImage.buildDrawingCache();

    }

    /**
     * Nothing is done here, so the view keeps the last bitmap it was given.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
