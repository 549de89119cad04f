package helper.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

/**
 * Helpers of the list rows and the PAN screens.
 */
public class AppUtils {

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static void setAmountText(String prefix, String value, TextView textView) {
        textView.setText(prefix + value);
    }

    public static String wrap(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    public static StringBuilder messageBuilder(String start) {
        return new StringBuilder(start);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return common.util.AppUtils.fromJson(json, type);
    }

    public static void putDate(EditText editText, Map<String, String> params, String key) {
        common.util.AppUtils.putInput(editText, params, key);
    }
}
