package c.d.b.k.c0.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Patterns;
import android.widget.EditText;

import app.model.ElectricityInfo;
import app.model.NoticeItem;
import app.model.PrepaidInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The app's static helpers: the session kept in the "MyRecharge" preferences, the field checks of
 * the forms, the permission calls, which hand on to EasyPermissions, and the AES-256 streams of
 * the AEPS protocol.
 */
public class u0 {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("MyRecharge", Context.MODE_PRIVATE);
    }

    /** The stored login token, or null when nobody is logged in. */
    public static String T(Context context) {
        return prefs(context).getString("token", null);
    }

    /** Ends the session: the agent's values go; the launch time and the push token stay. */
    public static void r(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : new String[] {"isLogin", "token", "uName", "mobile", "balance", "tradeBalance", "notification"}) {
            editor.remove(key);
        }
        editor.commit();
    }

    /** The notices cached by the notification screen, or null before the first load. */
    public static List<NoticeItem> Q(Context context) {
        String json = prefs(context).getString("notification", null);
        return json == null ? null : new Gson().fromJson(json, new TypeToken<List<NoticeItem>>() { }.getType());
    }

    /** The agent's mobile number. */
    public static String P(Context context) {
        return prefs(context).getString("mobile", null);
    }

    /** The trade wallet balance as last fetched. */
    public static String U(Context context) {
        return prefs(context).getString("tradeBalance", "0");
    }

    /** The wallet balance as last fetched. */
    public static String V(Context context) {
        return prefs(context).getString("balance", "0");
    }

    public static void t0(Context context, PrepaidInfo prepaidInfo) {
        prefs(context).edit().putString("prepaidInfo", new Gson().toJson(prepaidInfo)).commit();
    }

    public static void r0(Context context, ElectricityInfo electricityInfo) {
        prefs(context).edit().putString("electricityInfo", new Gson().toJson(electricityInfo)).commit();
    }

    public static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** The field is filled. */
    public static boolean i(EditText editText) {
        return !text(editText).isEmpty();
    }

    /** A name: letters and spaces. */
    public static boolean n(EditText editText) {
        return text(editText).matches("[A-Za-z ]+");
    }

    /** A six-digit pincode. */
    public static boolean p(EditText editText) {
        return text(editText).matches("[1-9][0-9]{5}");
    }

    /** Ten characters, the length of a mobile number. */
    public static boolean j(EditText editText) {
        return text(editText).length() == 10;
    }

    public static boolean h(EditText editText) {
        return Patterns.EMAIL_ADDRESS.matcher(text(editText)).matches();
    }

    /** A PAN: five letters, four digits, a letter. */
    public static boolean o(EditText editText) {
        return text(editText).matches("[A-Z]{5}[0-9]{4}[A-Z]");
    }

    /** An Aadhaar number: twelve digits. */
    public static boolean f(EditText editText) {
        return text(editText).matches("[0-9]{12}");
    }

    public static boolean Y(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    public static void m0(Activity activity, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
    }

    public static void d0(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    /**
     * Encrypts a stream with AES-256 ("AES256": a 32-byte key, CBC, PKCS#5 padding, a random IV):
     * the answer is the Base64 text of the IV followed by the ciphertext.
     */
    public static InputStream F(String algorithm, byte[] key, InputStream in) throws GeneralSecurityException, IOException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = aes(algorithm, Cipher.ENCRYPT_MODE, key, iv).doFinal(readAll(in));
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return new ByteArrayInputStream(Base64.encode(out, Base64.NO_WRAP));
    }

    /** Decrypts what F wrote. */
    public static InputStream z(String algorithm, byte[] key, InputStream in) throws GeneralSecurityException, IOException {
        byte[] sealed = Base64.decode(readAll(in), Base64.DEFAULT);
        return new ByteArrayInputStream(aes(algorithm, Cipher.DECRYPT_MODE, key, Arrays.copyOf(sealed, 16)).doFinal(sealed, 16, sealed.length - 16));
    }

    static Cipher aes(String algorithm, int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        if (!"AES256".equals(algorithm) || key.length != 32) {
            throw new InvalidKeyException(algorithm + " needs a 32-byte key");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
