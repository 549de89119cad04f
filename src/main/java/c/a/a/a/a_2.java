package c.a.a.a;

import android.widget.EditText;

import common.util.AppUtils;

import java.util.Map;

/**
 * The report, KYC and PAN listeners' helpers, under the names those files call; the bodies are
 * AppUtils'.
 */
public class a_2 {

    public static Object A(String json, Class<?> type) {
        return AppUtils.fromJson(json, type);
    }

    public static String D(int number, StringBuilder builder) {
        return AppUtils.appendNumber(number, builder);
    }

    public static StringBuilder j(String start) {
        return helper.util.AppUtils.messageBuilder(start);
    }

    public static void s(EditText editText, Map<String, String> params, String key) {
        AppUtils.putInput(editText, params, key);
    }

    public static void w(StringBuilder builder, int year, String separator, String month, String separator2) {
        AppUtils.appendDate(builder, year, separator, month, separator2);
    }

    public static void y(StringBuilder builder, String day, EditText editText) {
        AppUtils.setDate(builder, day, editText);
    }
}
