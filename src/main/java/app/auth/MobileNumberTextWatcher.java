/*
 * Watches the mobile field of the sign-up form. After any edit, if the verified checkbox is
 * ticked, it calls onVerified(false), makes the field editable by touch again and shows the verify
 * row. If the box is unticked, nothing changes.
 */
package app.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import in.ind.bharatpays.activity.auth.SignUpActivity;

/**
 * A change to the mobile number undoes its verification, so the new number must be verified
 * again.
 */
public class MobileNumberTextWatcher implements TextWatcher {

    public final SignUpActivity activity;

    public MobileNumberTextWatcher(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without this guard the reset would run on every keystroke, even before any verification.
        if (activity.cbVerifiedMobile.isChecked()) {
            activity.onVerified(false);
            activity.mobileInput.setFocusableInTouchMode(true);
            activity.mobileInput.setClickable(true);
            activity.mobileVerifyLayout.setVisibility(View.VISIBLE);
        }
    }
}
