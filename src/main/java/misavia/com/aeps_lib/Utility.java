/*
 * Gathers helpers for an Android library: string encryption and decryption through AesStreams,
 * date and time formatting and day counting, e-mail, password and mobile-number checks, runtime
 * storage-permission prompts, alert and progress dialogs, connectivity and IP lookup, MD5,
 * Adler-32, Base64 and XML parsing. Most members are static and independent of each other. The
 * encryption calls and getFormattedDate(long) need the shared instance from getInstance.
 * getDateDiff passes its inputs through dateInFormat before parsing them, and getKeyTitle,
 * putValues and putTitles all read or replace the static keyValue map.
 */
package misavia.com.aeps_lib;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Adler32;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Utility{

    /**
     * Shared instance, created on first call to getInstance and reused after that.
     */
    public static Utility utility;
    /**
     * Last key passed to encryptBody; decrypt does not read this field or headerKey.
     */
    public static String bodyKey;
    public static String headerKey;
    /**
     * Maps a normalised key (spaces removed, lower case) to a display title; filled by putValues
     * with defaults or replaced by putTitles.
     */
    public static Map<String, String> keyValue;

    public static Utility getInstance() {
        if (utility == null) {
            utility = new Utility();
        }
        return utility;
    }


    /**
     * Feeds the string's default-charset bytes and the key bytes to AesStreams under the name
     * "AES256", then drains the returned stream as UTF-8. Any exception is printed and the result
     * stays "", so callers cannot tell a failure from empty output.
     */
    private String encrypt(String string, String key) {
        String encryptedString = "";
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(string.getBytes());
            InputStream inputStream = AesStreams.encrypt("AES256", key.getBytes(), byteArrayInputStream);
            encryptedString = getStringFromInputStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptedString;

    }

    public String encryptHeader(String string, String key) {
        // Records the key in the static headerKey before delegating to the shared encrypt path.
        headerKey = key;
        return encrypt(string, key);
    }
    public String encryptBody(String string, String key) {
        bodyKey = key;
        return encrypt(string, key);
    }

    /**
     * Mirror of encrypt: the input's bytes go through AesStreams.decrypt and are read back as
     * UTF-8; any failure yields "".
     */
    public String decrypt(String string, String key) {
        String decryptedString = "";
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(string.getBytes());
            InputStream inputStream = AesStreams.decrypt("AES256", key.getBytes(), byteArrayInputStream);
            decryptedString = getStringFromInputStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return decryptedString;
    }

    // convert InputStream to String
    public static String getStringFromInputStream(InputStream is) {

        // Reads one byte at a time into a buffer and decodes everything only at the end, so a
        // multi-byte UTF-8 character is never split across reads.
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int result = 0;
        try {
            result = bis.read();
            while (result != -1) {
                byte b = (byte) result;
                buf.write(b);
                result = bis.read();
            }
            // Returned from inside the try; the trailing "" is reached only when reading or
            // decoding throws.
            return buf.toString("UTF-8");

        } catch (IOException e) {

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    public static String getCurrentTimeStamp() {
        String date = "";
        try {

            // Locale.US keeps digits and separators ASCII whatever the device locale; the clock is
            // read in the device's default time zone, e.g. "2021-03-05 14:07:09".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Calendar c = Calendar.getInstance();
            date = sdf.format(c.getTime());
            Log.d("Connection", "Formated Current Date: " + date);

            if (date != null) date = date.trim();
        } catch (Exception e) {

        }

        return date;
    }

    public static String getCurrentyyyyMMddDate() {
        String date = "";
        try {

            // Compact form with no separators, e.g. "20210305"; any exception leaves "".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Calendar c = Calendar.getInstance();
            date = sdf.format(c.getTime());
            Log.d("Connection", "Formated Current Date: " + date);

            if (date != null) date = date.trim();
        } catch (Exception e) {

        }

        return date;
    }

    public static String getCurrentDate(){
        String date = "";
        try {

            // Month is an English abbreviation because of Locale.US, e.g. "05-Mar-2021".
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            Calendar c = Calendar.getInstance();
            date = sdf.format(c.getTime());

            if (date != null) date = date.trim();
        } catch (Exception e) {}

        return date;
    }

    /**
     * Turns a d-M-yyyy string into yyyy-MM-dd, padding day and month to two digits; a string whose
     * first part already has four characters is returned unchanged.
     */
    public static String dateInFormat(String dateIn) {
        String date = "";
        try {
            // dd-MM-yyyy to yyyy-MM-dd
            if (dateIn.split("-")[0].length() != 4) {
                // Example: "5-3-2021" splits into ["5","3","2021"] and builds "2021-" + "03-" +
                // "05". With fewer than three parts this first index throws before anything is
                // appended, so "" comes back; null input also ends in "".
                date += dateIn.split("-")[2].trim() + "-";
                if (dateIn.split("-")[1].trim().length() == 1)
                    date += "0" + dateIn.split("-")[1].trim() + "-";
                else
                    date += dateIn.split("-")[1].trim() + "-";
                if(dateIn.split("-")[0].trim().length() == 1)
                    date += "0" + dateIn.split("-")[0].trim();
                else
                    date += dateIn.split("-")[0].trim();

            } else {
                // already in yyyy-MM-dd
                date = dateIn;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }

    public static boolean checkEmailId(String emailId) {
        String domain = "";
        boolean emailflag = true;
        String sourceString = emailId;
        // Pattern.split drops trailing empty strings, so "name@" yields one part and is rejected
        // by the length check below.
        String[] temp = Pattern.compile("@").split(sourceString);
        if (temp.length == 2 && temp[0].length() < 31) {
            // Inside this character class '*' is a literal, so the class also admits '*'; the
            // second pattern exists to reject any local part that contains one.
            String RegExp1 = "[[_.]*[a-z]*[0-9]*[A-Z]*]+";
            String RegExp2 = "[*]+";
            Pattern p = Pattern.compile(RegExp1);
            Pattern p1 = Pattern.compile(RegExp2);
            Matcher m = p.matcher(temp[0]);
            Matcher m1 = p1.matcher(temp[0]);
            boolean b = m.matches();
            boolean b1 = m1.find();
            if (b == true && b1 == false) {
                emailflag = true;
            } else {
                return false;
            }
            String sourceString1 = temp[1];
            String[] temp1 = Pattern.compile("[.]").split(sourceString1);
            if (temp1.length > 1 && temp1.length < 4) {
                emailflag = checkDomain(temp1[0]);

                // The second domain part must be 2 or 3 characters long, e.g. "co" or "com"; "c"
                // or "info" returns false.
                if (temp1[1].length() > 1 && temp1[1].length() < 4)
                    emailflag = checkDomain(temp1[1]) && emailflag;
                else
                    return false;

                // a third part is only checked when it has two letters
                if (temp1.length == 3) {
                    if (temp1[2].length() == 2) {
                        domain = temp1[2];
                        emailflag = checkDomain(domain) && emailflag;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

        return emailflag;
    }

    /**
     * Whole-string match: only ASCII letters pass, plus a literal '*' that the nested class syntax
     * also admits; an empty string fails because of the '+'.
     */
    public static boolean checkDomain(String domain1) {
        String DOMAIN_NAME = "[[a-z]*[A-Z]*]+";
        Pattern pattern = Pattern.compile(DOMAIN_NAME);
        Matcher matcher = pattern.matcher(domain1);
        boolean b1 = matcher.matches();
        return b1;
    }

    /**
     * The dialog is already shown and not cancellable on return, so the caller must dismiss it; if
     * show throws, the exception is printed and the unshown dialog is still returned.
     */
    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progress = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        try {
            progress.setCancelable(false);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress.show();
        }catch(Exception e){
            e.printStackTrace();
        }
        return progress;
    }

    /**
     * Counts whole days from strDate1 to strDate2 after both pass through dateInFormat. Example:
     * "01-01-2021" and "10-01-2021" give 9; a later first date gives a negative count.
     */
    public static int getDateDiff(String strDate1,String strDate2){
        int diffDays = 0;
        try {
            String date1 = dateInFormat(strDate1);
            String date2 = dateInFormat(strDate2);

            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);


            Date d1 = myFormat.parse(date1);
            Date d2 = myFormat.parse(date2);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            // days (long)
            diffDays = (int) (diff / (24 * 60 * 60 * 1000));

        }catch (Exception e){
            Log.d("Lib getDateDiff : ",e.toString());
        }
        return diffDays;
    }

    /**
     * Returns true when the permission is held or the OS grants at install time (below API 23).
     * Otherwise it starts a request, either directly or after a rationale dialog, and returns
     * false; the answer arrives later in the activity's permission callback with permissionRequest
     * as its code. context must be an AppCompatActivity, or the cast throws.
     */
    public static boolean checkPermissionFor(final Context context, final String permission, final int permissionRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                final AppCompatActivity appCompatActivity = ((AppCompatActivity) context);
                // The system reports that a rationale should be shown after an earlier denial; the
                // request is then made only when the user taps the positive button.
                if (ActivityCompat.shouldShowRequestPermissionRationale(appCompatActivity, permission)) {
                    final AlertDialog.Builder builder =
                            new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setMessage("External storage permission is necessary")
                            .setTitle("Permission necessary");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, permissionRequest);
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    ActivityCompat.requestPermissions(appCompatActivity, new String[]{permission}, permissionRequest);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Request code used by every request checkPermission makes, for both read and write storage.
     */
    public final static int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * Checks read storage first and only then write storage, returning false as soon as either is
     * missing and a request or rationale dialog has been started; true only when both are granted
     * or the API is below 23. context must be an AppCompatActivity.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkPermission(final Context context)
    {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= android.os.Build.VERSION_CODES.M)
        {
            int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                AppCompatActivity activity = (AppCompatActivity) context;
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setMessage("External storage permission is necessary");
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((android.app.Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    // Without a rationale both storage permissions are requested together, whereas
                    // the rationale button above asks for read only.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            }else{
                result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    AppCompatActivity activity = (AppCompatActivity) context;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                        alertBuilder.setCancelable(true);
                        alertBuilder.setMessage("External storage permission is necessary");
                        alertBuilder.setTitle("Permission necessary");
                        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((android.app.Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                            }
                        });
                        AlertDialog alert = alertBuilder.create();
                        alert.show();
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    }
                    return false;
                }
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Not cancellable by back or outside touch, so the OK button, which cancels the dialog, is the
     * way to close it.
     */
    public static void showMessageDialogue(Context context, String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
        builder.setPositiveButton("OK", dialogClickListener);
        builder.show();
    }

    public static void log(String message){
        Log.d("Events", message);
    }

    private Drawable LoadImageFromWebOperations(String url) {
        try {
            InputStream is = (InputStream) new URL(url).getContent();
            Drawable d = Drawable.createFromStream(is, "src name");
            return d;
        } catch (Exception e) {
            System.out.println("Exc=" + e);
            return null;
        }
    }

    public interface NewSelectedDate {
        void updateCounter(int year, int month, int day);
        void updateStartDate(String fromdate);
        void updateEndDate(String endDate);

    }

    /**
     * Connected means Wi-Fi or mobile data reports connected; when neither does, a long toast with
     * the check_connection string is shown and false returned. The mobile entry may be null and is
     * treated as not connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mDataMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        Log.i("PW","Wifi: "+mWifi.isConnected());
        Log.i("PW","Mobile: "+(mDataMobile != null && mDataMobile.isConnected()));
        if (!mWifi.isConnected() && (mDataMobile == null || !mDataMobile.isConnected())) {
            Toast.makeText(context, context.getResources().getString(R.string.check_connection), Toast.LENGTH_LONG).show();
            return false;
        }else{
            return true;
        }
    }

    /**
     * Same test as isNetworkConnected, logged but with no toast.
     */
    public static boolean isNetworkConnectedNOToast(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mDataMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        Log.i("PW","Wifi: "+mWifi.isConnected());
        Log.i("PW","Mobile: "+(mDataMobile != null && mDataMobile.isConnected()));
        return (mWifi.isConnected() || (mDataMobile != null && mDataMobile.isConnected()));
    }

    /**
     * Returns the first non-loopback address of the requested family across all interfaces, or ""
     * if none matches or enumeration throws. A ':' in the text marks IPv6.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        boolean isIPv4 = hostAddress.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4) {
                                return hostAddress;
                            }
                        } else if (!isIPv4) {
                            // drop the IPv6 zone suffix
                            int zoneIndex = hostAddress.indexOf('%');
                            // Example: "fe80::1%wlan0" becomes "FE80::1"; IPv4 addresses are
                            // returned exactly as reported.
                            return zoneIndex < 0 ? hostAddress.toUpperCase()
                                    : hostAddress.substring(0, zoneIndex).toUpperCase();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Matching ignores surrounding spaces and case; three provider names map to fixed numeric
     * strings and anything else gives "". A null argument throws.
     */
    public static String getProviderId(String provider) {
        switch (provider.trim().toUpperCase()) {
            case "FINGPAY":
                return "7";
            case "YBL":
                return "3";
            case "RBL":
                return "1";
            default:
                return "";
        }
    }

    /**
     * The title comes from the app_name resource; OK finishes the activity only when end is true,
     * and the dialog cannot be dismissed any other way.
     */
    public static void displayFinishAlert(final FragmentActivity activity, String message, final boolean end){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        String title = activity.getResources().getString(R.string.app_name);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(end) {
                    activity.finish();
                }
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Builds dd/MM/yy from numbers, padding day and month below 10. Example: (5, 3, 2021) gives
     * "05/03/21". The year keeps everything after its first two digits, so it needs at least two
     * digits or substring throws.
     */
    public static String getFormattedDate(int day, int month, int year){
        String d;
        if(day<10){
            d = "0"+day;
        }else{
            d = String.valueOf(day);
        }

        String m;
        if(month<10){
            m = "0"+month;
        }else{
            m = String.valueOf(month);
        }

        String y = String.valueOf(year);
        y = y.substring(2);

        return d+"/"+m+"/"+y;
    }

    public String getFormattedDate(long time){
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months count from 0, hence the +1 before passing the month on; the date is read
        // in the device's default zone.
        return getFormattedDate(calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.YEAR));
    }

    /**
     * Shows a millisecond time as h:mm AM/PM at a fixed UTC+5:30, whatever the device zone.
     */
    public static String getFormattedTime(long time){
        // shift by +5:30 and read the fields in GMT
        Date date = new Date(time + 19800000L);
        System.out.println("System TimeZone : "+TimeZone.getDefault().getID());
        System.out.println("Date is "+date.toString());
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTimeZone(TimeZone.getTimeZone("GMT"));
        }catch(Exception e){

        }
        cal.setTime(date);
        int minute = cal.get(Calendar.MINUTE);
        int h = cal.get(Calendar.HOUR);
        // Calendar.HOUR runs 0 to 11, so 0 is shown as 12 for noon and midnight.
        h = h == 0 ? 12 : h;
        // AM_PM is 0 for AM and 1 for PM, which picks the suffix below.
        int m = cal.get(Calendar.AM_PM);
        String stringMin = String.valueOf(minute);
        if (minute < 10) {
            stringMin = "0" + stringMin;
        }

        String time_string;
        if(m==0){
            time_string = h+":" + stringMin + " AM";
        }else{
            time_string = h+":" + stringMin + " PM";
        }
        return time_string;
    }

    /**
     * The lookaheads need at least one uppercase letter, one lowercase letter, one digit and one
     * non-word character anywhere in the string. Then 8 to 15 characters from letters, digits and
     * $@!%*?& must follow the start.
     */
    public static boolean validatePassword(String password) {
        String regex = "^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)(?=.*\\W)[A-Za-z\\d$@$!%*?&]{8,15}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        return matcher.find();
    }

    /**
     * True when the first character is 0 through 5, e.g. "5123456789"; a number starting 6 to 9
     * gives false. An empty string throws on substring.
     */
    public static boolean hasInvalidMobilePrefix(String mobileNo) {
        if(mobileNo.substring(0,1).equals("0") || mobileNo.substring(0,1).equals("1") ||
                mobileNo.substring(0,1).equals("2") || mobileNo.substring(0,1).equals("3") ||
                mobileNo.substring(0,1).equals("4") || mobileNo.substring(0,1).equals("5"))
        return true;
        else
        return false;
    }

    public static String decodeBase64(String result) {
        // Decoded bytes become a String in the platform default charset; malformed Base64 makes
        // Base64.decode throw.
        byte[] data = Base64.decode(result, Base64.DEFAULT);
        return new String(data);
    }

    public static String encodeBase64(String result) {
        // DEFAULT flags wrap the encoded text into lines and end it with a newline, so the result
        // may contain line breaks.
        byte[] data = Base64.encode(result.getBytes(), Base64.DEFAULT);
        return new String(data);
    }

    /**
     * Lowercase hex MD5 of the default-charset bytes, always 32 characters when the algorithm
     * exists. Each byte is masked to 0 to 255 and padded, e.g. 0x0A becomes "0a" rather than "a".
     */
    public static String newMd5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            byte[] hash = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte value : hash) {
                String hex = Integer.toHexString(value & 0xff);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses the whole string as one XML document; a configuration, syntax or I/O error is printed
     * and null returned, so callers must check for null.
     */
    public static Document XMLFromString(String xml) {
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory
                .newInstance();

        DocumentBuilder db;
        try {

            db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);

        } catch (ParserConfigurationException e) {
            System.out.println("XML parse error: " + e.getMessage());
            return null;
        } catch (SAXException e) {
            System.out.println("Wrong XML file structure: " + e.getMessage());
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            System.out.println("I/O exeption: " + e.getMessage());
            return null;
        }
        return doc;

    }

    /**
     * Reads the two coordinates saved in the "GPS_DATA" preferences as strings and returns them as
     * a query fragment that starts with '&', e.g. "&latitude=0.0&longitude=0.0" when nothing was
     * saved.
     */
    public static String getGpsData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("GPS_DATA", Context.MODE_PRIVATE);
        String latitude = prefs.getString("GpsLatitude", "0.0"); //"0.0" is the default value.
        String longitude = prefs.getString("GpsLongitude", "0.0"); //"0.0" is the default value.
        Log.e("Kiran","GPS SAVED DATA-> (Latitude: " + latitude + ", Longitude: " + longitude + ")");
        return "&latitude="+latitude+"&longitude="+longitude;
    }

    public static void sendReportEmail(Context context, String subject, String message){
    }

    public static String getSDKVersion(Context context) {
        return "2.8";
    }
    public static Integer getSDKVersionCode(Context context) {
        return 28;
    }

    /**
     * Replaces keyValue with a fresh map of the default titles; keys are already in the normalised
     * form getKeyTitle looks up.
     */
    public static void putValues(){
        keyValue = new HashMap<>();
        keyValue.put("aepsmode", "AEPS Mode");
        keyValue.put("timestamp", "Date & Time");
        keyValue.put("terminalid", "Terminal ID");
        keyValue.put("agentid", "Agent ID");
        keyValue.put("bcname", "BC Name");
        keyValue.put("bclocation", "BC Location");
        keyValue.put("aadhar", "Aadhar No");
        keyValue.put("rrn", "RRN");
        keyValue.put("stan", "STAN");
        keyValue.put("matmreqid", "mATM Req ID");
        keyValue.put("uidaiauthcode", "UIDAI Auth Code");
        keyValue.put("txnstatus", "Transaction Status");
        keyValue.put("txnamt", "Transaction Amount");
        keyValue.put("accountbal", "Account Balance");
        keyValue.put("accountno", "Account No");
        keyValue.put("responsecode", "Status Code");
        keyValue.put("responsemsg", "Status Message");
        keyValue.put("cardnumber", "Card No.");
        keyValue.put("availablebalance", "Available Balance");
        keyValue.put("transactiondatetime", "Date & Time");
        keyValue.put("balanceenquirystatus", "Balance Enquiry Status");
    }

    /**
     * Fills the defaults only when the map is null or empty, so titles set by putTitles are kept.
     * Example: "Txn Amt" normalises to "txnamt" and gives "Transaction Amount"; an unknown key
     * gives null.
     */
    public static String getKeyTitle(String key){
        if(keyValue == null || keyValue.size() == 0){
            putValues();
        }
        return keyValue.get(key.replace(" ", "").toLowerCase());
    }

    /**
     * Replaces the shared map with the JSON object's entries, keys normalised the same way as in
     * getKeyTitle. If a value cannot be read as a string, the map keeps only the entries added
     * before it; an empty object leaves an empty map that getKeyTitle will refill with defaults.
     */
    public static void putTitles(JSONObject tagValues) {
        try {
            keyValue = new HashMap<>();
            Iterator<?> keys = tagValues.keys();

            while( keys.hasNext() ){
                String key = (String)keys.next();
                keyValue.put(key.replace(" ", "").toLowerCase(), tagValues.getString(key));
            }
        }catch(JSONException e){
            e.getMessage();
        }
    }

    /**
     * Adler-32 over the default-charset bytes; getValue is unsigned, so the text is a decimal from
     * 0 to 4294967295 and never negative.
     */
    public static String getChecksum(String data) {
        byte[] buffer = data.getBytes();
        Adler32 adler = new Adler32();
        adler.update(buffer, 0, buffer.length);
        return String.valueOf(adler.getValue());
    }
}
