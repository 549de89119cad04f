/*
 * Glide target that places a loaded bitmap into the activity's front-side image view.
 * KycSaveRequest casts that view's drawable to BitmapDrawable when it builds the upload.
 */
package app.kyc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycAadharFrontImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
        public final KycActivity activity;

        public KycAadharFrontImageTarget(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

            activity.frontSideImage.setImageBitmap(resource);
            activity.frontSideImage.buildDrawingCache();

        }

    /**
     * Left empty, so clearing the load does not blank the front-side view.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
