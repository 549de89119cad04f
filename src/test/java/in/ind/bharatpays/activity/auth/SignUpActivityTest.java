/*
 * Drives the sign-up screen end to end against the stub server, which records each request path in
 * calls and keeps the OTPs it sends in data. openFromLogin reaches the screen through the login
 * link and waits for its state list. choose picks drop-down entries, verifyMobile runs the OTP
 * round trip with a right or wrong code, and fill completes the form apart from gender and
 * verification. The tests cover navigation, the state and district lists, the mobile and email
 * checks, the date picker, the validation order, a full registration followed by a login, and a
 * refused request.
 */
package in.ind.bharatpays.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import in.ind.bharatpays.R;
import in.ind.bharatpays.ServerTest;
import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.util.MaterialBetterSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignUpActivityTest extends ServerTest {

    /**
     * Not among the seeded agents, unlike MOBILE, so the mobile check lets it through to the OTP
     * step.
     */
    public static final String NEW_MOBILE = "9123456780";

    /** The sign-up screen as the login screen's link opens it, with its states loaded. */
    public SignUpActivity openFromLogin() throws InterruptedException {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.tv_sign_up).performClick();
        // Building the screen from this intent, not a fresh one, gives it whatever extras the
        // login link adds.
        Intent intent = started(login);
        assertEquals(SignUpActivity.class.getName(), intent.getComponent().getClassName());
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        // The screen asks for the state list on creation; settle waits for it so the spinner has
        // entries.
        settle();
        return signUp;
    }

    /** Picks an entry the drop-down picker's list offers: a tap on it writes its text. */
    public void choose(MaterialBetterSpinner spinner, String name) throws InterruptedException {
        // Text is written only when the name is an entry in the adapter, so a name that is not
        // offered leaves the field unchanged.
        ListAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(name)) {
                // Passing false keeps the field from filtering and opening its pop-up list while
                // the text is set.
                spinner.setText(name, false);
            }
        }
        // Picking a state fetches that state's districts, so settle waits for the request before
        // the next choice.
        settle();
    }

    /** Asks for an OTP for the number typed and enters the code the server sent, or a wrong one. */
    public void verifyMobile(SignUpActivity signUp, boolean rightCode) throws InterruptedException {
        signUp.findViewById(R.id.btn_verify_mobile).performClick();
        // Waits for the mobile check and the OTP request before the code is read from the server's
        // data.
        settle();
        String otp = server.data.getAsJsonObject("otps").get(NEW_MOBILE).getAsString();
        // A wrong code keeps the first five characters and swaps the sixth for one that differs:
        // 482915 becomes 482911, and 482911 becomes 482912.
        String typed = rightCode ? otp : otp.substring(0, 5) + (otp.charAt(5) == '1' ? '2' : '1');
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_otp)).setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only idles the main looper, so whatever the OK button posts runs before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static CharSequence error(SignUpActivity signUp, int layout) {
        // Null when the layout shows no error.
        return ((TextInputLayout) signUp.findViewById(layout)).getError();
    }

    @Test
    public void theLoginLinkOpensSignUpAndItsLoginLinkAndBackReturn() throws Exception {
        SignUpActivity signUp = openFromLogin();
        signUp.findViewById(R.id.tvLogin).performClick();
        // Both exits finish the screen; a second openFromLogin gives a fresh screen on which to
        // try the back button.
        assertTrue(signUp.isFinishing());

        SignUpActivity again = openFromLogin();
        again.findViewById(R.id.btn_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void fillsTheStatesAndTheChosenStatesDistricts() throws Exception {
        SignUpActivity signUp = openFromLogin();
        assertTrue(server.calls.contains("/api/registration/get_state_data"));
        // The seeded list has two states, with Delhi first.
        assertEquals(2, signUp.stateSpinner.getAdapter().getCount());
        assertEquals("Delhi", signUp.stateSpinner.getAdapter().getItem(0));

        choose(signUp.stateSpinner, "Maharashtra");
        assertEquals("Maharashtra", signUp.stateSpinner.getText().toString());
        assertEquals(2, signUp.districtSpinner.getAdapter().getCount());
        assertEquals("Pune", signUp.districtSpinner.getAdapter().getItem(1));
        // districtIds runs parallel to the district adapter, so position 1 holds Pune's id.
        assertEquals("272", signUp.districtIds[1]);

        choose(signUp.districtSpinner, "Pune");
        choose(signUp.stateSpinner, "Delhi");
        // Changing the state clears the district already picked and reloads the list for the new
        // state.
        assertEquals("", signUp.districtSpinner.getText().toString());
        assertEquals("South Delhi", signUp.districtSpinner.getAdapter().getItem(1));
    }

    @Test
    public void theRightOtpVerifiesAndLocksTheNumberAWrongOneDoesNot() throws Exception {
        SignUpActivity signUp = openFromLogin();
        CheckBox verified = signUp.findViewById(R.id.cb_verified_mob);
        type(signUp, R.id.et_mobile, NEW_MOBILE);
        verifyMobile(signUp, false);
        assertTrue(server.calls.contains("/api/registration/check_mobile"));
        // A wrong code is rejected with a toast and leaves the verified box unchecked, after the
        // mobile check request has been made.
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(verified.isChecked());

        verifyMobile(signUp, true);
        assertTrue(verified.isChecked());
        // A verified number is locked against edits and its verify row is hidden.
        assertFalse(signUp.mobileInput.isFocusable());
        assertEquals(View.GONE, signUp.findViewById(R.id.ll_mobile_verify).getVisibility());

        // Changing the text in code is enough to undo the verification and bring the verify row
        // back.
        type(signUp, R.id.et_mobile, "9123456789");
        assertFalse(verified.isChecked());
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.ll_mobile_verify).getVisibility());
    }

    @Test
    public void aRegisteredNumberGetsTheServersMessageAndNoOtp() throws Exception {
        SignUpActivity signUp = openFromLogin();
        type(signUp, R.id.et_mobile, MOBILE);
        signUp.findViewById(R.id.btn_verify_mobile).performClick();
        settle();
        // MOBILE is the seeded agent's number, so the mobile check refuses it with the server's
        // message and send_otp is never called.
        assertEquals("Mobile number already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("/api/registration/send_otp"));
        // The latest dialog may be null or of another kind; it only must not be the OTP dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void theEmailCheckIsTheFormatOnTheDevice() throws Exception {
        SignUpActivity signUp = openFromLogin();
        type(signUp, R.id.et_email, "asha@example");
        signUp.findViewById(R.id.btn_verify_email).performClick();
        // The string has no dot after the @, so it fails the format check on the device.
        assertEquals(signUp.getString(R.string.ValidationEmail), error(signUp, R.id.email_text_input));

        type(signUp, R.id.et_email, "asha@example.com");
        signUp.findViewById(R.id.btn_verify_email).performClick();
        assertNull(error(signUp, R.id.email_text_input));
        settle();
        // The one call is the state list requested when the screen opened, so verifying the email
        // sent nothing.
        assertEquals(1, server.calls.size());
    }

    @Test
    public void theBirthDateIconOpensThePickerThatWritesTheDate() throws Exception {
        SignUpActivity signUp = openFromLogin();
        EditText dob = signUp.findViewById(R.id.et_dob);
        long now = SystemClock.uptimeMillis();
        // A down and an up near the right edge land on the field's end icon rather than its text.
        dob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, dob.getRight() - 2, 5, 0));
        dob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dob.getRight() - 2, 5, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero here, so 4 is May, written back as 1990-05-07.
        picker.updateDate(1990, 4, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-05-07", dob.getText().toString());
    }

    /** Fills every field but the gender and the verification. */
    public void fill(SignUpActivity signUp, String email) throws InterruptedException {
        type(signUp, R.id.et_first_name, "Asha");
        type(signUp, R.id.et_last_name, "Verma");
        type(signUp, R.id.et_mobile, NEW_MOBILE);
        type(signUp, R.id.et_password, "asha@321");
        // The email is a parameter so that one test can pass an address that is already
        // registered.
        type(signUp, R.id.et_email, email);
        type(signUp, R.id.et_dob, "1990-05-07");
        choose(signUp.stateSpinner, "Delhi");
        choose(signUp.districtSpinner, "New Delhi");
        type(signUp, R.id.et_city, "Delhi");
        type(signUp, R.id.et_address, "12 Park Street");
    }

    @Test
    public void aNewAgentSignsUpAndThenLogsIn() throws Exception {
        SignUpActivity signUp = openFromLogin();
        fill(signUp, "asha.verma@example.com");
        ((RadioButton) signUp.findViewById(R.id.radioButtonFemale)).setChecked(true);
        verifyMobile(signUp, true);
        signUp.findViewById(R.id.btnSignUp).performClick();
        settle();
        // Submitting calls check_email before the agent record is created.
        assertTrue(server.calls.contains("/api/registration/check_email"));

        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the success dialog starts the login screen, and that intent is used to build it.
        Intent toLogin = started(signUp);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.et_mobile, NEW_MOBILE);
        type(login, R.id.et_password, "asha@321");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("Asha Verma", prefs().getString("uName", null));
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());

        com.google.gson.JsonObject agent = server.agentByMobile(NEW_MOBILE);
        assertEquals("Female", agent.get("gender").getAsString());
        // The ids reach the server, not the names: 7 and 71 are the ids the stub's lists give
        // Delhi and New Delhi.
        assertEquals("7", agent.get("state_id").getAsString());
        assertEquals("71", agent.get("district_id").getAsString());
    }

    @Test
    public void aTakenEmailIsRefused() throws Exception {
        SignUpActivity signUp = openFromLogin();
        // This is the seeded agent's email, so check_email refuses it.
        fill(signUp, "ravi.kumar@example.com");
        ((RadioButton) signUp.findViewById(R.id.radioButtonMale)).setChecked(true);
        verifyMobile(signUp, true);
        signUp.findViewById(R.id.btnSignUp).performClick();
        settle();
        assertEquals("Email already registered", ShadowToast.getTextOfLatestToast());
        // No agent is created for the new number and no screen is started.
        assertNull(server.agentByMobile(NEW_MOBILE));
        assertNull(started(signUp));
    }

    @Test
    public void theFormIsCheckedInOrderEachFailureOnItsField() throws Exception {
        SignUpActivity signUp = openFromLogin();
        View submit = signUp.findViewById(R.id.btnSignUp);
        submit.performClick();
        assertEquals(signUp.getString(R.string.ValidationFirstName), error(signUp, R.id.first_name_text_input));
        type(signUp, R.id.et_first_name, "Asha1");
        submit.performClick();
        // A digit in the name gives the validity message rather than the empty-field one.
        assertEquals(signUp.getString(R.string.ValidationValidFirstName), error(signUp, R.id.first_name_text_input));
        type(signUp, R.id.et_first_name, "Asha");
        submit.performClick();
        assertNull(error(signUp, R.id.first_name_text_input));
        assertEquals(signUp.getString(R.string.ValidationLastName), error(signUp, R.id.last_name_text_input));
        type(signUp, R.id.et_last_name, "Verma");
        // Five digits fail the mobile length check.
        type(signUp, R.id.et_mobile, "91234");
        submit.performClick();
        assertEquals(signUp.getString(R.string.ValidationMobile), error(signUp, R.id.mobile_text_input));
        type(signUp, R.id.et_mobile, NEW_MOBILE);
        type(signUp, R.id.et_password, "abc12");
        submit.performClick();
        // Five characters fail the password length check, and six pass.
        assertEquals(signUp.getString(R.string.ValidationPasswordLength), error(signUp, R.id.password_text_input));
        type(signUp, R.id.et_password, "abc123");
        type(signUp, R.id.et_email, "asha.verma@example.com");

        RadioButton male = signUp.findViewById(R.id.radioButtonMale);
        submit.performClick();
        // Gender has no error text; instead the male button's text turns red. The date of birth
        // still has no error, which shows gender is checked first.
        assertEquals(signUp.getColor(R.color.red), male.getCurrentTextColor());
        assertNull(error(signUp, R.id.dob_text_input));
        male.setChecked(true);
        // Checking the button turns its text back to gray at once, before any submit.
        assertEquals(signUp.getColor(R.color.gray), male.getCurrentTextColor());
        submit.performClick();
        assertEquals(signUp.getString(R.string.ValidationDateOfBirth), error(signUp, R.id.dob_text_input));
        type(signUp, R.id.et_dob, "1990-05-07");
        submit.performClick();
        assertEquals(signUp.getString(R.string.ValidationState), error(signUp, R.id.state_text_input));
        choose(signUp.stateSpinner, "Delhi");
        submit.performClick();
        assertEquals(signUp.getString(R.string.ValidationDistrict), error(signUp, R.id.district_text_input));
        choose(signUp.districtSpinner, "South Delhi");
        submit.performClick();
        assertEquals(signUp.getString(R.string.ValidationCity), error(signUp, R.id.city_text_input));
        type(signUp, R.id.et_city, "Delhi");
        submit.performClick();
        // Every field passes but the mobile is not verified, which stops with a toast before the
        // email check is sent.
        assertEquals("Please Verify Mobile No.", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(server.calls.contains("/api/registration/check_email"));
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        SignUpActivity signUp = openFromLogin();
        // From here api.url points at the server that answers 401, so every later request fails.
        refuseRequests();
        type(signUp, R.id.et_mobile, NEW_MOBILE);
        signUp.findViewById(R.id.btn_verify_mobile).performClick();
        settle();
        // The failed mobile check opens no OTP dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        open(SignUpActivity.class);
        settle();
        // The new screen's state-list request fails too, and the latest toast is what its error
        // listener shows.
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
    }
}
