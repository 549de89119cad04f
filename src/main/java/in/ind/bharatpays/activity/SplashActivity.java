/*
 * Launch screen that records the launch time in preferences and makes sure external storage read
 * and write permissions are granted on Android 6.0 and later. It then routes to the main or login
 * screen depending on whether a saved token exists. When permissions are missing, onCreate
 * requests them with code 111, and the flow resumes in onRequestPermissionsResult. That callback
 * either creates a BharatPays folder in external storage and continues, or shows a message and
 * closes. navigateToNext is the single exit used by every path that continues.
 */
package in.ind.bharatpays.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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

public class SplashActivity extends BaseActivity {
    public Context context;
    /**
     * Launch time in milliseconds since the epoch, also saved as "curDate".
     */
    public long currentTime;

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
        // Same value as System.currentTimeMillis(); the Date wrapper does not change it.
        this.currentTime = new Date(System.currentTimeMillis()).getTime();
        SharedPreferences.Editor editor = this.context.getSharedPreferences("MyRecharge", MODE_PRIVATE).edit();
        editor.putLong("curDate", this.currentTime);
        // commit writes synchronously, so the value is stored before the permission check runs.
        editor.commit();

        // Runtime permissions start at API 23 (M); below that, install-time grants apply and the
        // flow goes straight on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                navigateToNext();
                return;
            }
            ArrayList<String> permissionLabels = new ArrayList<String>();
            ArrayList<String> missingPermissions = new ArrayList<String>();
            // Each call adds the permission to missingPermissions when it is not granted. The label
            // goes to permissionLabels only when it is missing and no rationale is to be shown.
            if (!collectMissingPermission(missingPermissions, "android.permission.WRITE_EXTERNAL_STORAGE")) permissionLabels.add("Write Storage");
            if (!collectMissingPermission(missingPermissions, "android.permission.READ_EXTERNAL_STORAGE")) permissionLabels.add("Read Storage");
            // Only ungranted permissions are requested; when both are already granted no dialog
            // appears and navigation starts at once.
            if (missingPermissions.size() > 0) {
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 111);
            } else {
                navigateToNext();
            }
        }else{
            navigateToNext();
        }

    }

    @SuppressLint({"WrongConstant"})
    public final boolean collectMissingPermission(List<String> missingPermissions, String permission) {
        // Uses & rather than &&, so shouldShowRequestPermissionRationale still runs after add;
        // ArrayList.add returns true, which makes the result equal to the rationale flag.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) ? true : missingPermissions.add(permission) & shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            // Both permissions default to granted, so one missing from the results counts as
            // granted; for example, results holding only READ as granted still pass the check
            // below.
            HashMap<String, Integer> grants = new HashMap<>();
            grants.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(PackageManager.PERMISSION_GRANTED));
            grants.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(PackageManager.PERMISSION_GRANTED));
            for (int i = 0; i < permissions.length; i++)
                grants.put(permissions[i], Integer.valueOf(grantResults[i]));
            // Either permission denied, for example WRITE granted but READ denied, leads to the
            // else branch.
            if (grants.get("android.permission.READ_EXTERNAL_STORAGE").intValue() == PackageManager.PERMISSION_GRANTED &&
                    grants.get("android.permission.WRITE_EXTERNAL_STORAGE").intValue() == PackageManager.PERMISSION_GRANTED) {
                // The path is the external storage root plus "/BharatPays", and the folder is
                // created only when absent.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath().concat("/BharatPays"));
                if (!file.exists()) file.mkdir();
                navigateToNext();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The activity then closes, so the user must relaunch.
                Toast.makeText(getApplicationContext(), "Storage Permissions Required.\nRelaunch App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            // Other request codes go to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
