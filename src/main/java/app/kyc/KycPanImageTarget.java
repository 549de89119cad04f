/*
 * Glide target that shows a loaded bitmap in the PAN card image view, which KycSaveRequest later
 * encodes for upload.
 */
package app.kyc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycPanImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final KycActivity activity;

    public KycPanImageTarget(KycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        activity.panCardImage.setImageBitmap(resource);
        activity.panCardImage.buildDrawingCache();
    }

    /**
     * Nothing is cleared, so the view keeps the last loaded bitmap.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
