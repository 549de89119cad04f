/*
 * Glide target that shows a loaded bitmap in the profile image view. KycSaveRequest casts that
 * view's drawable to BitmapDrawable to build the photo field.
 */
package app.kyc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycPhotoImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
        public final KycActivity activity;

        public KycPhotoImageTarget(final KycActivity activity) {

            this.activity = activity;
        }

        @Override
        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

            activity.profileImage.setImageBitmap(resource);
            activity.profileImage.buildDrawingCache();

        }

    /**
     * Left empty, so the profile view is not reset on clear.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
