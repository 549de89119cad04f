/*
 * Date picker callback of the sign-up form. It formats the chosen date and writes it into the
 * birth date field it was given, using the activity's padTwoDigits helper for the month and the
 * day.
 */
package app.auth;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.activity.auth.SignUpActivity;

/**
 * Writes the picked birth date into the field as yyyy-MM-dd.
 */
public class BirthDateListener implements DatePickerDialog.OnDateSetListener {

    public final SignUpActivity activity;
    public final TextInputEditText dateInput;

    public BirthDateListener(SignUpActivity activity, TextInputEditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is 0-based.
        dateInput.setText(year + "-" + activity.padTwoDigits(month + 1) + "-" + activity.padTwoDigits(dayOfMonth));
    }
}
