package app.kyc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import in.ind.bharatpays.activity.kyc.KycActivity;

/**
 * Puts the loaded Aadhaar back bitmap into backSideImage. The save request later reads it back
 * from the view.
 */
public class KycAadharBackImageTarget extends c.b.a.q.h.c_2 {
    public final KycActivity activity;

    public KycAadharBackImageTarget(final KycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object o, c.b.a.q.i.b_2 transition) {
        Bitmap resource = (Bitmap) o;

        activity.backSideImage.setImageBitmap(resource);

        activity.backSideImage.buildDrawingCache();

    }

    /**
     * Clearing the target does nothing, so the previous bitmap stays visible.
     */
    @Override
    public void h(Drawable placeholder) {
    }
}
