package a.a.a.a;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

/**
 * The library's view helper: names a view that shows only an image.
 */
public class a_2 {

    /** A long press on the view shows the name, which is also what accessibility reads. */
    public static void h0(View view, CharSequence name) {
        TooltipCompat.setTooltipText(view, name);
    }
}
