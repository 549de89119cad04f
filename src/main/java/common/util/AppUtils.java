package common.util;

import android.content.Context;
import android.widget.EditText;

import app.model.DthInfo;
import app.model.ElectricityInfo;

import c.d.b.k.c0.a.u0;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Helpers of the fund, bill and dashboard screens; the session and field checks are u0's.
 */
public class AppUtils {

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static void putInput(EditText editText, Map<String, String> params, String key) {
        params.put(key, editText.getText().toString());
    }

    public static void putText(EditText editText, Map<String, String> params, String key) {
        putInput(editText, params, key);
    }

    public static String appendNumber(int number, StringBuilder builder) {
        return builder.append(number).toString();
    }

    public static void appendDate(StringBuilder builder, int year, String separator, String month, String separator2) {
        builder.append(year).append(separator).append(month).append(separator2);
    }

    public static void setDate(StringBuilder builder, String day, EditText editText) {
        editText.setText(builder.append(day).toString());
    }

    public static String getToken(Context context) {
        return u0.T(context);
    }

    public static String getBalance(Context context) {
        return u0.V(context);
    }

    public static String getTradeBalance(Context context) {
        return u0.U(context);
    }

    public static boolean isFilled(EditText editText) {
        return u0.i(editText);
    }

    /** An amount above zero. */
    public static boolean isValidAmount(EditText editText) {
        try {
            return Double.parseDouble(u0.text(editText)) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void saveDthInfo(Context context, DthInfo dthInfo) {
        u0.prefs(context).edit().putString("dthInfo", new Gson().toJson(dthInfo)).commit();
    }

    public static DthInfo getSavedDthInfo(Context context) {
        return fromJson(u0.prefs(context).getString("dthInfo", null), DthInfo.class);
    }

    public static void saveElectricityInfo(Context context, ElectricityInfo electricityInfo) {
        u0.r0(context, electricityInfo);
    }

    public static ElectricityInfo getSavedElectricityInfo(Context context) {
        return fromJson(u0.prefs(context).getString("electricityInfo", null), ElectricityInfo.class);
    }
}
