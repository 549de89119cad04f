package app.kyc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import in.ind.bharatpays.activity.kyc.KycActivity;

/**
 * Puts the loaded PAN card bitmap into panCardImage. The save request reads that bitmap back from
 * the view.
 */
public class KycPanImageTarget extends c.b.a.q.h.c_2 {
    public final KycActivity activity;

    public KycPanImageTarget(KycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object o, c.b.a.q.i.b_2 transition) {
        Bitmap resource = (Bitmap) o;
        activity.panCardImage.setImageBitmap(resource);
        activity.panCardImage.buildDrawingCache();
    }

    /**
     * Clearing the target does nothing, so the last bitmap stays on screen.
     */
    @Override
    public void h(Drawable placeholder) {

    }
}
