/*
 * Drives SplashActivity through three cases: storage permission already held, granted on request,
 * or refused. When permission is held, the saved login decides between the login screen and the
 * dashboard.
 */
package in.ind.bharatpays.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import in.ind.bharatpays.ServerTest;
import in.ind.bharatpays.activity.auth.LoginActivity;
import in.ind.bharatpays.activity.dashboard.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends ServerTest {

    /**
     * Hides ServerTest's STORAGE path inside this class.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    static void after150ms() {
        // Advances the main looper's clock by 200 ms, so anything posted with a delay up to that
        // long runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void opensLoginWithoutTokenAndDashboardWithOne() {
        // Granted before opening, so the permission request is skipped and the held-permission
        // path runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashActivity splash = open(SplashActivity.class);
        assertTrue(prefs().getLong("curDate", 0) > 0);
        after150ms();
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // commit writes synchronously, so the second splash sees the token and the login flag.
        prefs().edit().putString("token", "abc").putBoolean("isLogin", true).commit();
        splash = open(SplashActivity.class);
        after150ms();
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void asksForStorageAndGoesOnOnlyWhenGranted() {
        SplashActivity splash = open(SplashActivity.class);
        assertEquals(111, shadowOf(splash).getLastRequestedPermission().requestCode);
        // getNextStartedActivity removes what it returns, so this drains anything started on open
        // and the null check below sees only what the delay brings.
        started(splash);
        after150ms();
        assertNull(started(splash));

        splash.onRequestPermissionsResult(111, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        after150ms();
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());

        splash = open(SplashActivity.class);
        started(splash);
        // A single denied entry is enough for the refusal path.
        splash.onRequestPermissionsResult(111, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        after150ms();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Storage Permissions Required."));
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }
}
