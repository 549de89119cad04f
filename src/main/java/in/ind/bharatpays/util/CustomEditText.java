/*
 * On a finger lift, works out which compound drawable, if any, was tapped and reports its side to
 * the listener, consuming the event. Any other touch goes to the normal text-field handling.
 */
package in.ind.bharatpays.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.common.DrawableClickListener;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A text field that tells its listener when one of its compound drawables is tapped.
 */
public class CustomEditText extends TextInputEditText {

    public DrawableClickListener listener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener set, nothing is intercepted.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // left, top, right, bottom
            Drawable[] drawables = getCompoundDrawables();
            float x = event.getX(), y = event.getY();
            DrawableClickListener.Side side = null;
            // The sides are tried left, right, top, bottom, and the first match wins. A left hit
            // needs x at most the left padding plus the icon width: with 16 padding and a 48-pixel
            // icon, x up to 64.
            if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
                side = DrawableClickListener.Side.LEFT;
            } else if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
                side = DrawableClickListener.Side.RIGHT;
            } else if (drawables[1] != null && y <= getPaddingTop() + drawables[1].getBounds().height()) {
                side = DrawableClickListener.Side.TOP;
            } else if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
                side = DrawableClickListener.Side.BOTTOM;
            }
            if (side != null) {
                listener.onClick(side);
                // Returning true keeps the field from also treating the lift as a tap on its text.
                return true;
            }
        }
        // A touch that misses every drawable gets the field's usual behaviour.
        return super.onTouchEvent(event);
    }
}
