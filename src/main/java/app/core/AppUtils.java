package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Helpers of the report and commission rows.
 */
public class AppUtils {

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return helper.util.AppUtils.inflate(parent, layout, root, attach);
    }

    public static void setPrefixedText(String prefix, String value, TextView textView) {
        helper.util.AppUtils.setAmountText(prefix, value, textView);
    }
}
