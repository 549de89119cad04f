package in.ind.bharatpays.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import app.base.BaseActivity;
import app.base.OpenLoginRunnable;
import app.base.OpenMainRunnable;

import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Launch screen that records the launch time, asks for storage permissions, then opens the main or
 * login screen.
 */
public class SplashActivity extends BaseActivity {
    public Context context;
    public long CurrentTime;

    /**
     * Opens the main screen when AppUtils.getToken returns non-null. Otherwise it calls
     * AppUtils.clearSession and opens login.
     * Either way the screen opens after 150 ms on this thread's handler.
     */
    public final void navigateToNext() {
        if (AppUtils.getToken(this.context) != null) {
            new Handler().postDelayed(new OpenMainRunnable(this), 150L);
        } else {
            AppUtils.clearSession(this.context);
            new Handler().postDelayed(new OpenLoginRunnable(this), 150L);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        this.context = this;
        ContentResolver contentResolver = getContentResolver();

        Settings.Secure.getString(contentResolver, "android_id");
        // Launch time in epoch milliseconds, stored as curDate in the "MyRecharge" preferences.
        // commit writes synchronously before the permission check.
        this.CurrentTime = new Date(System.currentTimeMillis()).getTime();
        SharedPreferences.Editor editor = this.context.getSharedPreferences("MyRecharge", MODE_PRIVATE).edit();
        editor.putLong("curDate", this.CurrentTime);
        editor.commit();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                navigateToNext();
                return;
            }
            ArrayList<String> arrayList1 = new ArrayList<String>();
            ArrayList<String> arrayList2 = new ArrayList<String>();
            // Each call adds the permission to arrayList2 when it is not granted. The label goes
            // to arrayList1 only when it is missing and no rationale is to be shown.
            if (!collectMissingPermission(arrayList2, "android.permission.WRITE_EXTERNAL_STORAGE")) arrayList1.add("Write Storage");
            if (!collectMissingPermission(arrayList2, "android.permission.READ_EXTERNAL_STORAGE")) arrayList1.add("Read Storage");
            // Request code 111 brings the answer back to onRequestPermissionsResult. With nothing
            // missing, navigation proceeds at once.
            if (arrayList2.size() > 0) {
                requestPermissions(arrayList2.toArray(new String[arrayList2.size()]), 111);
            } else {
                navigateToNext();
            }
        }else{
            navigateToNext();
        }

    }

    @SuppressLint({"WrongConstant"})
    public final boolean collectMissingPermission(List<String> paramList, String paramString) {
        // Returns true when the permission is granted or the API is below 23. Otherwise it records
        // the permission and returns whether a rationale should be shown. Non-short-circuit & runs
        // both the add and the rationale check.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(paramString) == 0) ? true : paramList.add(paramString) & shouldShowRequestPermissionRationale(paramString);
    }

    @Override
    public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfint) {
        if (paramInt == 111) {
            // Both permissions default to granted (0), so one absent from the results counts as
            // granted.
            HashMap hashMap = new HashMap();
            hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
            hashMap.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));
            // The arrays are parallel: index i pairs a permission with its grant result,
            // overwriting the default.
            for (paramInt = 0; paramInt < paramArrayOfString.length; paramInt++)
                hashMap.put(paramArrayOfString[paramInt], Integer.valueOf(paramArrayOfint[paramInt]));
            if (((Integer)hashMap.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() == 0 &&
                    ((Integer)hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() == 0) {
                // Creates the app folder at the external storage root once both permissions are
                // granted.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath().concat("/BharatPays"));
                if (!file.exists()) file.mkdir();
                navigateToNext();
            } else if (Build.VERSION.SDK_INT >= 23) {
                // Duration 1 is Toast.LENGTH_LONG. The activity then closes, so the user must
                // relaunch.
                Toast.makeText(getApplicationContext(), "Storage Permissions Required.\nRelaunch App or allow permissions in Applications Settings", 1).show();
                finish();
            }
        } else {
            // Other request codes get the default handling.
            super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfint);
        }
    }
}
