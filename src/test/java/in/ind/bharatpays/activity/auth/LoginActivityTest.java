/*
 * Exercises the login screen against the stub server. A good login stores the session and the
 * lists fetched with it, then opens the dashboard. A wrong password keeps the screen and shows the
 * server's message, and empty fields stop at the first field's error without sending a request.
 */
package in.ind.bharatpays.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;

import app.model.BankItem;
import app.model.PrepaidInfo;

import com.google.gson.Gson;

import in.ind.bharatpays.R;
import in.ind.bharatpays.ServerTest;
import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.util.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {

    @Test
    public void storesTheSessionAndOpensTheDashboard() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_mobile, MOBILE);
        type(login, R.id.et_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // settle waits until no queued request is pending, including any the login reply sets off,
        // before the saved values are read.
        settle();

        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("Ravi Kumar", prefs().getString("uName", null));
        assertNotNull(AppUtils.getToken(RuntimeEnvironment.getApplication()));
        // Index 1 reads the second bank of the stored JSON array, so the saved order must follow
        // the server's.
        assertEquals("HDFC Bank", new Gson().fromJson(prefs().getString("bankList", null), BankItem[].class)[1].name);
        assertEquals("Airtel", new Gson().fromJson(prefs().getString("prepaidInfo", null), PrepaidInfo.class).operator.get(0).name);
        assertEquals("Tata Play", AppUtils.getSavedDthInfo(login).operator.get(0).name);
        assertEquals("BSES Rajdhani", AppUtils.getSavedElectricityInfo(login).operator.get(0).name);
        // started returns the intent the screen started, and isFinishing shows that login called
        // finish.
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_mobile, MOBILE);
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        settle();

        // The toast text is the server's own message.
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertNull(AppUtils.getToken(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyFieldShowsItsErrorAndSendsNothing() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.btn_login).performClick();
        // Mobile is checked first: with both fields empty, only its error is asserted.
        assertEquals(login.getString(R.string.ValidationEmptyMobile), ((TextInputLayout) login.findViewById(R.id.mobile_text_input)).getError());

        type(login, R.id.et_mobile, MOBILE);
        login.findViewById(R.id.btn_login).performClick();
        // A valid mobile clears its earlier error before the password check sets its own.
        assertNull(((TextInputLayout) login.findViewById(R.id.mobile_text_input)).getError());
        assertEquals(login.getString(R.string.ValidationEmptyPassword), ((TextInputLayout) login.findViewById(R.id.password_text_input)).getError());
        settle();
        // calls stays empty, so a failed check sends no request; settle returns at once when
        // nothing is pending.
        assertTrue(server.calls.isEmpty());
    }
}
