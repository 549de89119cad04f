/*
 * Compares a typed code with one already held, with no network call. show builds an AlertDialog
 * around the dialog_otp_verification layout. Its Verify button trims the entered text and tests it
 * for exact equality with otp. The outcome, true or false, goes to the listener each time Verify
 * is tapped, and a mismatch also shows a toast.
 */
package app.net;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import in.ind.bharatpays.R;

/**
 * Asks for the OTP sent to a mobile number and checks it against the code the server's OTP
 * answer gave; the result goes to the listener.
 */
public class OtpVerificationDialog {

    public interface VerificationListener {
        void onVerified(boolean success);
    }

    public final String mobile;
    public final String otp;
    public final VerificationListener listener;

    public OtpVerificationDialog(String mobile, String otp, VerificationListener listener) {
        this.mobile = mobile;
        this.otp = otp;
        this.listener = listener;
    }

    public void show(final Context context) {
        final View view = View.inflate(context, R.layout.dialog_otp_verification, null);
        new AlertDialog.Builder(context)
                .setTitle(R.string.signup_verify_otp)
                .setMessage(context.getString(R.string.signup_otp_sent_to, mobile))
                .setView(view)
                .setPositiveButton(R.string.signup_verify, (dialog, which) -> {
                    // Only the typed text is trimmed: a held "4821" matches a typed " 4821 ", but
                    // a held value with spaces never matches.
                    boolean verified = otp.equals(((EditText) view.findViewById(R.id.et_otp)).getText().toString().trim());
                    if (!verified) {
                        Toast.makeText(context, R.string.signup_invalid_otp, Toast.LENGTH_SHORT).show();
                    }
                    listener.onVerified(verified);
                })
                .show();
    }
}
