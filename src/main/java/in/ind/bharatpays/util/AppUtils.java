package in.ind.bharatpays.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.widget.EditText;

import app.model.DthInfo;
import app.model.ElectricityInfo;
import app.model.NoticeItem;
import app.model.PrepaidInfo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * The app's static helpers: the session kept in the "MyRecharge" preferences, the field checks of
 * the forms and the Volley request queue.
 */
public class AppUtils {

    /**
     * Builds the app's Volley request queue. When the setting api.url (a system property) holds an
     * address, every request goes there instead: scheme and host replaced, path kept. Unset, the
     * URLs stay as written.
     */
    public static RequestQueue newRequestQueue(Context context) {
        // The rewriter runs for every request, so a change to api.url applies from the next
        // request on.
        return Volley.newRequestQueue(context, new HurlStack(url -> {
            String base = System.getProperty("api.url");
            return base == null ? url : url.replaceFirst("^https?://[^/]+/+", base + "/");
        }));
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // Gson gives null for a null or empty string, which is why the getSaved methods return
        // null before anything is saved.
        return new Gson().fromJson(json, type);
    }

    public static SharedPreferences prefs(Context context) {
        // Every helper reads and writes this one private file; a different name would be a
        // separate store.
        return context.getSharedPreferences("MyRecharge", Context.MODE_PRIVATE);
    }

    /** The stored login token, or null when nobody is logged in. */
    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    /** Ends the session: the agent's values go; the launch time and the push token stay. */
    public static void clearSession(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // bankList and the prepaid, DTH and electricity info are not listed and also stay after
        // this.
        for (String key : new String[] {"isLogin", "token", "uName", "mobile", "balance", "tradeBalance", "notification"}) {
            editor.remove(key);
        }
        // commit is synchronous, so a read right after finds the session gone.
        editor.commit();
    }

    /** The notices cached by the notification screen, or null before the first load. */
    public static List<NoticeItem> getNotifications(Context context) {
        String json = prefs(context).getString("notification", null);
        // The anonymous TypeToken carries the generic type List<NoticeItem>, which a Class object
        // can't.
        return json == null ? null : new Gson().fromJson(json, new TypeToken<List<NoticeItem>>() { }.getType());
    }

    /** The agent's mobile number. */
    public static String getMobile(Context context) {
        return prefs(context).getString("mobile", null);
    }

    /** The agent's name, sent as the remark of a fund request and as the UPI note. */
    public static String getUserName(Context context) {
        // Defaults to "" where getMobile and getToken default to null.
        return prefs(context).getString("uName", "");
    }

    /** The trade wallet balance as last fetched. */
    public static String getTradeBalance(Context context) {
        // Stored as text; "0" before the first fetch.
        return prefs(context).getString("tradeBalance", "0");
    }

    /** The wallet balance as last fetched. */
    public static String getBalance(Context context) {
        return prefs(context).getString("balance", "0");
    }

    public static void savePrepaidInfo(Context context, PrepaidInfo prepaidInfo) {
        // A null info is stored as "null", which reads back as null.
        prefs(context).edit().putString("prepaidInfo", new Gson().toJson(prepaidInfo)).commit();
    }

    /** The prepaid operators and circles as last saved, or null before any. */
    public static PrepaidInfo getSavedPrepaidInfo(Context context) {
        return fromJson(prefs(context).getString("prepaidInfo", null), PrepaidInfo.class);
    }

    public static void saveDthInfo(Context context, DthInfo dthInfo) {
        prefs(context).edit().putString("dthInfo", new Gson().toJson(dthInfo)).commit();
    }

    public static DthInfo getSavedDthInfo(Context context) {
        return fromJson(prefs(context).getString("dthInfo", null), DthInfo.class);
    }

    public static void saveElectricityInfo(Context context, ElectricityInfo electricityInfo) {
        prefs(context).edit().putString("electricityInfo", new Gson().toJson(electricityInfo)).commit();
    }

    public static ElectricityInfo getSavedElectricityInfo(Context context) {
        return fromJson(prefs(context).getString("electricityInfo", null), ElectricityInfo.class);
    }

    public static String text(EditText editText) {
        // Trimmed, so every check below ignores leading and trailing spaces.
        return editText.getText().toString().trim();
    }

    public static void putInput(EditText editText, Map<String, String> params, String key) {
        // Unlike text(), the value is not trimmed.
        params.put(key, editText.getText().toString());
    }

    /** The field is filled. */
    public static boolean isFilled(EditText editText) {
        return !text(editText).isEmpty();
    }

    /** A name: letters and spaces. */
    public static boolean isValidName(EditText editText) {
        // ASCII letters only, so digits and accented letters fail. A field of only spaces trims to
        // empty and fails.
        return text(editText).matches("[A-Za-z ]+");
    }

    /** A six-digit pincode. */
    public static boolean isValidPinCode(EditText editText) {
        // The first digit can't be 0: "110001" passes, "012345" fails.
        return text(editText).matches("[1-9][0-9]{5}");
    }

    /** Ten characters, the length of a mobile number and of a PAN. */
    public static boolean hasTenCharacters(EditText editText) {
        // Counts characters of any kind: "9876543210" and "ABCDE1234F" both pass.
        return text(editText).length() == 10;
    }

    public static boolean isValidEmail(EditText editText) {
        return Patterns.EMAIL_ADDRESS.matcher(text(editText)).matches();
    }

    /** A PAN: five letters, four digits, a letter. */
    public static boolean isValidPan(EditText editText) {
        // Capitals only: "abcde1234f" fails.
        return text(editText).matches("[A-Z]{5}[0-9]{4}[A-Z]");
    }

    /** An Aadhaar number: twelve digits. */
    public static boolean isValidAadhar(EditText editText) {
        return text(editText).matches("[0-9]{12}");
    }

    /** An amount above zero. */
    public static boolean isValidAmount(EditText editText) {
        try {
            // Anything parseDouble takes counts, so "1e3" passes as 1000. "0", "-5" and NaN fail;
            // text that isn't a number fails through the catch.
            return Double.parseDouble(text(editText)) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
